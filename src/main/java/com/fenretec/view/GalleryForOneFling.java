/*
 * Adds two fling handlers that take start and end points: one moves the selection by exactly one
 * item, and the other turns the swipe direction into a D-pad key press. The right-swipe branch of
 * onGalleryFling reads the item count from the adapter saved by setAdapter(BaseAdapter).
 */
package com.fenretec.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.BaseAdapter;
import android.widget.Gallery;

public class GalleryForOneFling extends Gallery
{

    /**
     * Only setAdapter(BaseAdapter) assigns this, so it stays null when an adapter is set through
     * any other route.
     */
    private BaseAdapter mBaseAdapter;

    public GalleryForOneFling ( Context context, AttributeSet attrs )
    {
        super( context, attrs );
    }

	public boolean onGalleryFling ( PointF e1, PointF e2, float velocityX, float velocityY )
    {
        final int currentPosition = getSelectedItemPosition();

        
        // An end point to the right of the start selects the previous item; at position 0 nothing
        // changes.
        if ( e2.x > e1.x )
        {
            // swiped left
            //
            if ( currentPosition > 0 )
            {
                setSelection( currentPosition - 1, true );
                Log.i("GALLERY", "LEFT");
            }
        }
        else if ( e2.x < e1.x )
        {
            // swiped right
            //
            if ( currentPosition < mBaseAdapter.getCount() - 1 )
            {
            	// The step stays within the adapter's count: with 5 items, position 3 moves to 4,
            	// but at position 4 the check 4 < 4 fails.
            	setSelection( currentPosition + 1, true );
            	Log.i("GALLERY", "RIGHT");
            }
        }
        else
        {
            // no swiping in X direction - nothing to do
            //
        }

        // we handled it.
        //
        return true;
    }
    

    /**
     * Translates a horizontal fling into a D-pad key press.
     */
	public boolean onPointFling ( PointF e1, PointF e2, float velocityX, float velocityY )
    {
    	// Every branch sets result to true, so this method always returns true.
    	boolean result = false;
    	int keyCodeFlag = 0;
    	
        if ( e2.x > e1.x )
        {
        	keyCodeFlag = KeyEvent.KEYCODE_DPAD_LEFT;
        	result = true;
        }
        else if ( e2.x < e1.x )
        {
        	keyCodeFlag = KeyEvent.KEYCODE_DPAD_RIGHT;
        	result = true;
        }
        else    
        {
        	// Equal x values send DPAD_CENTER instead of doing nothing.
        	keyCodeFlag = KeyEvent.KEYCODE_DPAD_CENTER;
        	result = true;
        }
        
        // Only an ACTION_DOWN event is passed directly to this view's onKeyDown; no matching
        // ACTION_UP follows.
        onKeyDown(keyCodeFlag, new KeyEvent(KeyEvent.ACTION_DOWN, keyCodeFlag));
        
        return result;
    }    
    
    /**
     * This overload stores the adapter for the count check in onGalleryFling and passes it on to
     * Gallery.
     */
    public void setAdapter ( BaseAdapter adapter )
    {
        // The adapter is saved before it is handed to Gallery so onGalleryFling can read its
        // count.
        mBaseAdapter = adapter;
        super.setAdapter( adapter );
    }
}

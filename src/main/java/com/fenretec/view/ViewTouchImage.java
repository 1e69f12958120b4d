/*
 * An image view that the user drags with one finger and pinch-zooms with two. Each gesture redraws
 * from the matrix saved when it began, adding one translation or one scale about the fingers'
 * midpoint.
 */
package com.fenretec.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An image that one finger drags and two fingers pinch-zoom, about the point between them.
 */
public class ViewTouchImage extends ImageView {

	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;

	private Matrix mMatrix = new Matrix();
	private Matrix mSavedMatrix = new Matrix();
	private PointF mStart = new PointF();
	private PointF mMid = new PointF();
	/**
	 * Replaced on every second-finger press before ZOOM can start, so the zoom ratio divides by a
	 * measured spacing.
	 */
	private float mStartDistance = 1f;
	private int mMode = NONE;

	public ViewTouchImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mSavedMatrix.set(mMatrix);
			mStart.set(event.getX(), event.getY());
			mMode = DRAG;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			mStartDistance = distance(event);
			// Fingers 10 pixels apart or closer leave the mode unchanged, so a drag just
			// continues.
			if (mStartDistance > 10f) {
				mSavedMatrix.set(mMatrix);
				mMid.set((event.getX(0) + event.getX(1)) / 2,
						(event.getY(0) + event.getY(1)) / 2);
				mMode = ZOOM;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mMode == DRAG) {
				mMatrix.set(mSavedMatrix);
				mMatrix.postTranslate(event.getX() - mStart.x, event.getY() - mStart.y);
			} else if (mMode == ZOOM) {
				// Fingers 100 pixels apart at the press and 200 now give scale 2.
				float scale = distance(event) / mStartDistance;
				mMatrix.set(mSavedMatrix);
				mMatrix.postScale(scale, scale, mMid.x, mMid.y);
			}
			setImageMatrix(mMatrix);
			break;
		case MotionEvent.ACTION_UP:
		// Lifting any finger ends the gesture; the next press starts a new one.
		case MotionEvent.ACTION_POINTER_UP:
			mMode = NONE;
			break;
		}
		// Consuming the first press lets the view receive the rest of the gesture's events.
		return true;
	}

	/**
	 * Reads pointers 0 and 1, so it is only called once a second finger is down.
	 */
	private float distance(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}
}

/*
 * Prepares a bundled font and serves as a launcher screen whose four buttons each open the tabbed
 * screen. On creation it joins the font's split asset parts into one file, stored where getFile
 * chooses, then loads that file into the static mFace. createFile has to finish before getTypeface
 * runs, because the typeface is read from the joined file. Clicks go to onClick, which passes the
 * clicked button's id to Tab as the "page" extra.
 */
package com.fenretec.hyosungcg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MainView extends Activity implements View.OnClickListener{
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        findViewById(R.id.btn_price).setOnClickListener(this);
        findViewById(R.id.btn_favorite).setOnClickListener(this);
        findViewById(R.id.btn_agricultural).setOnClickListener(this);
        findViewById(R.id.btn_hyosung).setOnClickListener(this);
        
        // The size argument is the byte count the joined file must have, and a file of any other
        // length is rebuilt. The five parts are appended in the order listed.
        createFile(this, "nanumgothic_b.ttf",4345840,
    			"nanumgothic_bold_001",
    			"nanumgothic_bold_002",
    			"nanumgothic_bold_003",
    			"nanumgothic_bold_004",
    			"nanumgothic_bold_005");
        
        mFace = getTypeface(this, "nanumgothic_b.ttf");

	}
	
	@Override
	public void onClick(View v) {
		// Each case builds the same intent, so the only thing that differs for the receiver is the
		// id stored under "page".
		switch(v.getId()){
			case R.id.btn_price:
				Intent intent = new Intent(this, Tab.class);
				intent.putExtra("page", v.getId());
				startActivity(intent);
				break;
			case R.id.btn_favorite:
				Intent intent1 = new Intent(this, Tab.class);
				intent1.putExtra("page", v.getId());
				startActivity(intent1);
				break;
			case R.id.btn_agricultural:
				Intent intent2 = new Intent(this, Tab.class);
				intent2.putExtra("page", v.getId());
				startActivity(intent2);
				break;
			case R.id.btn_hyosung:
				Intent intent3 = new Intent(this, Tab.class);
				intent3.putExtra("page", v.getId());
				startActivity(intent3);
				break;
		}
	}

	/**
	 * Static, so it outlives this activity; it stays null until onCreate has run getTypeface.
	 */
	public static Typeface mFace;
	
	 public static Typeface getTypeface(Context c, String fontname) {
	        File f = getFile(c, fontname);
	        return Typeface.createFromFile(f);

	    }

	 // Joins the split font parts from assets/fonts into one file unless it already exists with the expected size.
	 public static void createFile(Context c, String destFile, int filesize, String... fromFiles) {
		    File f = getFile(c, destFile);
		    // Because the length must match exactly, a partly written file from an earlier failed
		    // run is rebuilt rather than reused.
		    if (f.isFile() && f.length() == filesize)
		      return;

		    try {
		      byte[] buf = new byte[4096];
		      int size;

		      // FileOutputStream truncates any existing file, so parts are never appended to stale
		      // content.
		      FileOutputStream fos = new FileOutputStream(f);
		      AssetManager am = c.getAssets();
		      InputStream is;

		      for (String splittedFile : fromFiles) {
		        is = am.open("fonts/" + splittedFile);

		        while (true) {
		          size = is.read(buf);
		          if (size == -1)
		            break;
		          fos.write(buf, 0, size);
		        }
		        is.close();
		      }
		      fos.close();

		    } catch (IOException e) {
		      Log.v("FileUtils", e.getMessage());
		    }
		  }

	 public static File getFile(Context c, String destFile) {
		    File f;
		    String state = Environment.getExternalStorageState();
		    // Both startup steps call this, so they agree on the location only while the mounted
		    // state stays the same between the two calls.
		    if (Environment.MEDIA_MOUNTED.equals(state)) {
		      f = new File(c.getExternalFilesDir(null), destFile);
		    } else {
		      f = new File(c.getFilesDir().getPath(), destFile);
		    }
		    return f;
		  } 
}

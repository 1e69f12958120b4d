/*
 * Builds a four-tab screen inside an ActivityGroup, with each tab hosting its own activity through
 * the group's local activity manager. It then picks the tab shown first from the "page" extra of
 * the launching intent. The order of the addTab calls fixes the indexes 0 to 3 that setCurrentTab
 * uses below.
 */
package com.fenretec.hyosungcg;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TabHost;

public class Tab extends ActivityGroup{
	/** Tab Panel**/
	TabHost mTab;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.tab);

		mTab = (TabHost)findViewById(R.id.tabhost);
		// Passing the local activity manager is required because each tab's content is an Intent;
		// without this setup, adding an intent-based tab throws IllegalStateException.
		mTab.setup(getLocalActivityManager());

		LayoutInflater inflater = LayoutInflater.from(this);
		inflater.inflate(R.layout.tab, 
				mTab.getTabContentView(), 
				true);
		
		Intent intent = getIntent();
		// Precondition: the intent must carry a "page" extra whose string form parses as an int.
		// No extras gives a NullPointerException, and a non-numeric value gives a
		// NumberFormatException.
		int buttonId = Integer.parseInt(intent.getExtras().get("page").toString());
		
		
		mTab.addTab(mTab.newTabSpec("PRICE_TAB")
				.setIndicator("시세조회",
						getResources().getDrawable(R.drawable.tab_pri))
				.setContent(new Intent(this, PriceActivity.class)));
		
		mTab.addTab(mTab.newTabSpec("FAVORITE_TAB")
				.setIndicator("관심품목"
						,getResources().getDrawable(R.drawable.tab_fav))
				.setContent(new Intent(this, FavoriteActivity.class)));
		mTab.addTab(mTab.newTabSpec("AGRICULTURAL_TAB")
				.setIndicator("몸에 좋은 농산물"
						,getResources().getDrawable(R.drawable.tab_agr))
				.setContent(new Intent(this, AgricultureActivity.class)));
		
		// Only this tab's intent gets FLAG_ACTIVITY_CLEAR_TOP.
		mTab.addTab(mTab.newTabSpec("HYOSUNG_INFO_TAB")
				.setIndicator("가나다농산",getResources().getDrawable(R.drawable.tab_hyo))
				.setContent(new Intent(this,HyosungInfoActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)));
		
		// the "page" extra holds the id of the button that opened this screen
		if(buttonId == R.id.btn_price)
		{
			// An id that matches none of the four buttons leaves TabHost on whichever tab it
			// already shows.
			mTab.setCurrentTab(0);
		}else if(buttonId == R.id.btn_favorite){
			mTab.setCurrentTab(1);
		}else if(buttonId == R.id.btn_agricultural){
			mTab.setCurrentTab(2);
		}else if(buttonId == R.id.btn_hyosung){
			mTab.setCurrentTab(3);
		}
		
	}
	
	
}

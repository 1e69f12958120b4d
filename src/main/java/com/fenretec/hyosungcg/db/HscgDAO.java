/*
 * Stores and reads the user's favorite items through the shared DBHelper, taking every SQL text
 * from string resources. Each FavorDTO carries a name and a category code. selectMyHs loads all
 * rows, and selectFruits and selectVegs filter that full list in memory by category "f" or "v".
 * Names identify rows for both the duplicate check and deletion.
 */
package com.fenretec.hyosungcg.db;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;

import com.fenretec.hyosungcg.R;
import com.fenretec.hyosungcg.dto.FavorDTO;

import java.util.ArrayList;

public class HscgDAO {

	private DBHelper mDbHelper;
	private Resources res;
	private Context ctx;


	public HscgDAO(Context _ctx) {
        res = _ctx.getResources();
        mDbHelper = DBHelper.getInstance(_ctx);
        ctx = _ctx;
	}
	
	/**
	 * Adds a favorite item unless one with the same name already exists.
	 */
public boolean insertMyHs(String _name, String _category){
		
		String[] bindArgsForSelect = {_name};
		String selectSql = res.getString(R.string.selec_favor);
		String[] bindArgs = {_name,_category};
		Cursor result = mDbHelper.select(selectSql,bindArgsForSelect);
		result.moveToFirst();
		// The count query must return its count in column 0. Example: inserting "apple" when it
		// exists gives count 1, so the method returns false without inserting. A null cursor from
		// select throws here.
		int count = result.getInt(0);
		result.close();
		if(count > 0){
			return false;			
		}else{
			return mDbHelper.insert(res.getString(R.string.insert_my),bindArgs);			
		}
	}
	
	public ArrayList<FavorDTO> selectMyHs(){
		Cursor result = null;
		ArrayList<FavorDTO> list = new ArrayList<FavorDTO>();
		result = mDbHelper.select(res.getString(R.string.select_my));
		if(result != null){
			result.moveToFirst();
			// Column 0 is read as the name and column 1 as the category, so the select_my resource
			// must list them in that order.
			while(!result.isAfterLast()){
				FavorDTO dto = new FavorDTO();
				dto.name = result.getString(0);
				dto.category = result.getString(1);
				MinzLog.i(" name" + dto.name + " cate" + dto.category);
				list.add(dto);
				result.moveToNext();
			}
			result.close();
			return list;
		}
		return list;
	}
	
	public ArrayList<FavorDTO> selectFruits(){
		ArrayList<FavorDTO> frList = new ArrayList<FavorDTO>();
		ArrayList<FavorDTO> list = selectMyHs();
		for(int i=0;i<list.size();i++){
			// A row whose category is null throws here.
			if(list.get(i).category.equals("f")){
				frList.add(list.get(i));
			}
		}
		return frList;
	}
	public ArrayList<FavorDTO> selectVegs(){
		ArrayList<FavorDTO> vegList = new ArrayList<FavorDTO>();
		ArrayList<FavorDTO> list = selectMyHs();
		for(int i=0;i<list.size();i++){
			if(list.get(i).category.equals("v")){
				vegList.add(list.get(i));
			}
		}
		return vegList;
	}

	public boolean deleteHs(FavorDTO dto){
		String[] bindArgs = {dto.name};
		// Deletes by name alone; every row with that name goes, whatever its category.
		return mDbHelper.delete(res.getString(R.string.delete_my),bindArgs);
		
	}
}

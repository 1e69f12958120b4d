/*
 * Wraps one SQLite file for the app. SQLiteOpenHelper creates the schema from a string resource on
 * first open, and getInstance hands out one shared helper. Each data method follows the same
 * pattern: open a writable database into mDb, run one statement, then close both mDb and the
 * helper in finally, so no connection stays open between calls. Write methods turn an SQLException
 * into a false return. select and rawQuery hand back a Cursor, or null.
 */
package com.fenretec.hyosungcg.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.fenretec.hyosungcg.R;

public class DBHelper extends SQLiteOpenHelper {
	private static final String TAG = "DBHelper";
  private static final String DATABASE_NAME = "sbs.sqlite";
  /**
   * Passed to the superclass; raising it makes SQLiteOpenHelper call onUpgrade on the next open.
   */
  private static int DATABASE_VERSION = 1;
  private static final String DB_PATH_WITH_NAME = "/data/com.example.quote/sbs.db";

  private static DBHelper dbHelper = null;
  private SQLiteDatabase mDb = null;
  private Context mContext = null;
  private Resources res = null;

  public DBHelper(Context _context) {
          super(_context, DATABASE_NAME, null, DATABASE_VERSION);
          this.mContext = _context;
          res = mContext.getResources();
  }

  public static DBHelper getInstance(Context ctx) {
      if (dbHelper == null) {
          // The Context given on the first call is kept by the shared instance; later calls ignore
          // their ctx argument.
          dbHelper = new DBHelper(ctx);
      }
      return dbHelper;
  }

  public int getVersion() {
      SQLiteDatabase db = getReadableDatabase();
      return db.getVersion();
  }

  /**
   * Calls onUpgrade directly on a readable database, outside the helper's own version check, and
   * leaves the stored version number unchanged.
   */
  public void setDbUpgrade(int old_version, int new_version) {
      SQLiteDatabase _db = getReadableDatabase();
      onUpgrade(_db, old_version, new_version);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
      Log.i(TAG, "onCreate");
      db.execSQL(res.getString(R.string.create_hs_table));
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      Log.w(TAG, "Upgrading db from version" + oldVersion + " to"
              + newVersion + ", which will destroy all old data");
      // Reruns the create statement from the resource and drops nothing itself, so that SQL alone
      // decides what happens when the table already exists.
      onCreate(db);
  }

  private void dbOpen() throws SQLException {
    mDb = getWritableDatabase();
  }

  /**
   * Closes mDb first, then the helper, which also closes any database it still holds.
   */
  private void dbClose(){
      if(mDb != null)
        mDb.close();
      this.close();
  }

  /**
   * Runs a bound query and moves the cursor to its first row. On any exception it prints the trace
   * and returns null if rawQuery never returned. The finally block closes the database before the
   * cursor is handed back.
   */
  public Cursor select(String sql, String[] param){
      Cursor mCursor = null;
      try {
          dbOpen();
          mCursor = mDb.rawQuery(sql, param);
          if (mCursor != null) {
              mCursor.moveToFirst();
          }
      } catch(Exception e){
          e.printStackTrace();
      } finally{
          dbClose();
      }
      return mCursor;
  }

  public Cursor select(String sql){
      return select(sql, null);
  }

  /**
   * A failure here gives false with nothing logged, unlike the two-argument overload, which prints
   * the trace.
   */
  public boolean insert(String sql){
      boolean ret = true;

      try {
          dbOpen();
          mDb.execSQL(sql);
      } catch(SQLException e){
          ret = false;
      } finally {
          dbClose();
      }
      return ret;
  }

  public boolean insert(String sql, String[] param){
      boolean ret = true;

      try {
          dbOpen();
          mDb.execSQL(sql, param);
      } catch(SQLException e){
          e.printStackTrace();
          ret = false;
      } finally {
          dbClose();
      }
      return ret;
  }

  /**
   * Pairs column[i] with param[i], so param must be at least as long as column; a shorter param
   * throws inside the try and yields false. Example: column {"name","category"} with param
   * {"a","f"} inserts one row.
   */
  public boolean insert(String table, String[] column, String[] param) {
      boolean ret = true;
      try {
          dbOpen();
          ContentValues contentValue = new ContentValues();
          for (int i = 0; i < column.length; i++) {
              contentValue.put(column[i], param[i]);
          }
          // SQLiteDatabase.insert returns -1 when the row could not be inserted.
          if (mDb.insert(table, null, contentValue) < 0) {
              ret = false;
          }
      } catch (Exception e) {
          ret = false;
      } finally {
          dbClose();
      }
      return ret;
  }

  public boolean update(String sql){
      boolean ret = true;

      try {
          dbOpen();
          mDb.execSQL(sql);
      } catch(SQLException e){
          ret = false;
      } finally {
          dbClose();
      }
      return ret;
  }

  public boolean update(String sql, String[] param){
      boolean ret = true;

      try {
          dbOpen();
          mDb.execSQL(sql, param);
      } catch(SQLException e){
          e.printStackTrace();
          ret = false;
      } finally {
          dbClose();
      }
      return ret;
  }

  public boolean delete(String sql){
      boolean ret = true;

      try {
          dbOpen();
          mDb.execSQL(sql);
      } catch(SQLException e){
          ret = false;
      } finally {
          dbClose();
      }
      return ret;
  }

  public boolean delete(String sql, String[] params){
      boolean ret = true;

      try{
          dbOpen();
          mDb.execSQL(sql, params);
      } catch(SQLException e){
          ret = false;
      } finally {
          dbClose();
      }
      return ret;
  }

  public boolean drop(String sql){
      boolean ret = true;

      try{
          dbOpen();
          mDb.execSQL(sql);
      }catch (SQLException e) {
          ret = false;
      }finally {
          dbClose();
      }
      return ret;
  }

  /**
   * Unlike select, this catches only SQLException and does not move the cursor to the first row.
   */
  public Cursor rawQuery(String sql){
      Cursor cursor = null;

      try {
          dbOpen();
          cursor = mDb.rawQuery(sql, null);
          cursor.getCount(); // reads the rows before dbClose, leaving the cursor before the first
      } catch (SQLException e) {
          // An SQLException gives null rather than a partly read cursor.
          cursor = null;
      } finally {
          dbClose();
      }
      return cursor;
  }
}

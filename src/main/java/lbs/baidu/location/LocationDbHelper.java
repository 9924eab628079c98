/*
 * Opens or creates location.db at schema version 1 and builds the single location table on first
 * open; onUpgrade does nothing.
 */
package lbs.baidu.location;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 地理位置数据帮助类
 */
public final class LocationDbHelper extends SQLiteOpenHelper {

	final  LocationDao dao;
	/**
	 * 数据库构造器
	 * 
	 * @param dao
	 * @param context
	 */
	public LocationDbHelper(LocationDao dao, Context context) {
		super(context, "location.db", null, 1);
		this.dao = dao;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		StringBuffer sb = new StringBuffer();
		sb.append("CREATE TABLE IF NOT EXISTS [location] ( \n");
		sb.append("[user] VARCHAR,\n");
		sb.append("[city] VARCHAR,\n");
		sb.append("[address] VARCHAR,\n");
		// Every column is text: the DAO writes coordinates with String.valueOf and parses them
		// back, and its column names must match this spelling exactly.
		sb.append("[longtitude] VARCHAR,\n");
		sb.append("[latitude] VARCHAR\n");
		sb.append(") \n");
		db.execSQL(sb.toString());
	}
}

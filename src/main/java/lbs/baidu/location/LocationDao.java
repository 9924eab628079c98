/*
 * Keeps one location row per user key in SQLite. Each call opens the database through the helper
 * and closes it before returning. Save replaces the user's row inside a transaction, and load
 * reads it back. Errors are printed and swallowed, so callers get null or no write rather than an
 * exception.
 */
package lbs.baidu.location;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 定位数据持久化
 * 
 */
public final class LocationDao {

	private Context context;

	/**
	 * 构造器
	 * 
	 * @param context
	 */
	public LocationDao(Context context){
		this.context = context;
	}

	private SQLiteDatabase openDatabase() {
		LocationDbHelper dbHelper = new LocationDbHelper(this, context);
		return dbHelper.getWritableDatabase();
	}

	/**
	 * Each close is tried on its own, so a failure closing the database still lets the cursor
	 * close.
	 */
	private static void closeQuietly(SQLiteDatabase db, Cursor cursor) {

		try {
			if (db != null)
				db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (cursor != null)
				cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 读取定位数据
	 * 
	 * @param userKey
	 * @return
	 */
	public LocationInfo loadLocation(String userKey) {

		Cursor cursor = null;
		SQLiteDatabase db = null;
		LocationInfo result = null;
		try {
			db = this.openDatabase();
			cursor = db.rawQuery("select * from location where user=?", new String[]{userKey});
			// If several rows match, the last one wins; with no match, result stays null.
			while (cursor.moveToNext()) {
				result = new LocationInfo();
				result.address = cursor.getString(cursor.getColumnIndex("address"));
				result.city = cursor.getString(cursor.getColumnIndex("city"));
				// Coordinates are stored as text and parsed here, and province is never stored, so
				// it comes back empty. A non-numeric value throws into the catch, and the
				// already-created result is returned with defaults for the unread fields.
				result.longitude = Double.valueOf(cursor.getString(cursor.getColumnIndex("longtitude")));
				result.latitude = Double.valueOf(cursor.getString(cursor.getColumnIndex("latitude")));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			LocationDao.closeQuietly(db, cursor);
		}
		return result;
	}

	/**
	 * 保存定位数据
	 * 
	 * @param userKey
	 * @param values
	 */
	public void saveLocation(String userKey, LocationInfo values) {

		if (values == null)
			return;
		SQLiteDatabase db = null;
		try {
			db = this.openDatabase();
			db.beginTransaction();
			// Deleting first keeps one row per user. If the insert throws, the transaction is
			// never marked successful, so endTransaction rolls back the delete too.
			db.delete("location", "user=?", new String[]{userKey});
			ContentValues contentValues = new ContentValues();
			contentValues.put("user", userKey);
			contentValues.put("address", values.address);
			contentValues.put("city", values.city);
			contentValues.put("longtitude", String.valueOf(values.longitude));
			contentValues.put("latitude", String.valueOf(values.latitude));
			db.insert("location", null, contentValues);
			db.setTransactionSuccessful();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// Runs in finally; if openDatabase threw, db is still null and there is no transaction.
			if (db != null) db.endTransaction();
			LocationDao.closeQuietly(db, null);
		}
	}
}

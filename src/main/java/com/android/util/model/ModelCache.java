package com.android.util.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.util.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * A SQLite store of model entries: one row of key, value, uid and model per entry, the key
 * unique. Rows load in the order they were saved.
 */
public final class ModelCache extends SQLiteOpenHelper {

	private static final String TABLE = "model_cache";
	private static ModelCache instance;

	private ModelCache(Context context) {
		// Version 1; onCreate runs only when the database file does not exist yet.
		super(context, "model_cache.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (key TEXT PRIMARY KEY, value TEXT, uid INTEGER,"
				+ " model TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Built lazily on the application context, so AppContext.init must run first; the helper keeps
	 * the opened database.
	 */
	private static synchronized SQLiteDatabase db() {
		if (instance == null) {
			instance = new ModelCache(AppContext.getContext());
		}
		return instance.getWritableDatabase();
	}

	private static ContentValues toValues(ModelEntry entry) {
		ContentValues values = new ContentValues();
		values.put("key", entry.getKey());
		values.put("value", entry.getValue());
		values.put("uid", entry.getUid());
		values.put("model", entry.getModel());
		return values;
	}

	/** Inserts the entry, replacing a row with the same key. */
	public static synchronized boolean save(ModelEntry entry) {
		// REPLACE deletes the old row and inserts a new one, so a re-saved key gets a new rowid
		// and loads in its new place.
		return db().insertWithOnConflict(TABLE, null, toValues(entry),
				SQLiteDatabase.CONFLICT_REPLACE) != -1;
	}

	public static synchronized boolean saveAll(List<? extends ModelEntry> entries) {
		SQLiteDatabase db = db();
		db.beginTransaction();
		try {
			// save re-enters the same lock. A failed save returns before setTransactionSuccessful,
			// so endTransaction rolls back the whole batch; an empty list returns true.
			for (ModelEntry entry : entries) {
				if (!save(entry)) {
					return false;
				}
			}
			db.setTransactionSuccessful();
			return true;
		} finally {
			db.endTransaction();
		}
	}

	/** Rewrites the row with the entry's key; false when there is none. */
	public static synchronized boolean update(ModelEntry entry) {
		return db().update(TABLE, toValues(entry), "key = ?", new String[] { entry.getKey() }) > 0;
	}

	public static synchronized boolean delete(ModelEntry entry) {
		return db().delete(TABLE, "key = ?", new String[] { entry.getKey() }) > 0;
	}

	/** Deletes every row of a model. */
	public static synchronized boolean deleteModel(String model) {
		return deleteWhere("model", model);
	}

	/** Deletes the rows whose column (key, value, uid or model) holds the value. */
	public static synchronized boolean deleteWhere(String column, String value) {
		// column goes into the SQL text as given, so it must be one of the four column names; only
		// value is bound.
		return db().delete(TABLE, column + " = ?", new String[] { value }) > 0;
	}

	/** Every stored entry of the model of the given one, rebuilt through its fromValue. */
	public static synchronized <T extends ModelEntry> List<T> loadByModel(T entry) {
		return loadWhere(entry, "model", entry.getModel());
	}

	@SuppressWarnings("unchecked")
	public static synchronized <T extends ModelEntry> List<T> loadWhere(T entry, String column,
			String value) {
		List<T> list = new ArrayList<T>();
		Cursor cursor = db().query(TABLE, new String[] { "value" }, column + " = ?",
				new String[] { value }, null, null, "rowid");
		try {
			while (cursor.moveToNext()) {
				Object item = entry.fromValue(cursor.getString(0));
				if (item != null) {
					list.add((T) item);
				}
			}
		} finally {
			cursor.close();
		}
		return list;
	}
}

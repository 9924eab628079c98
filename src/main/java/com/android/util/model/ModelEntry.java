package com.android.util.model;

/**
 * An object that ModelCache can store: a unique key, its text value, an owner id and the model
 * (kind) it belongs to, and the way back from the value.
 */
public interface ModelEntry {

	/**
	 * The row's primary key; saving another entry with the same key replaces that row.
	 */
	String getKey();

	String getValue();

	long getUid();

	String getModel();

	/** Rebuilds an entry from a stored value; null skips the row. */
	Object fromValue(String value);
}

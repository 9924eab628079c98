package com.photoselector.model;

import java.io.Serializable;

/**
 * One picture from the device, by its file path.
 */
public class PhotoItem implements Serializable {

	/**
	 * Kept fixed because PhotoItem travels in Intent extras as a Serializable.
	 */
	private static final long serialVersionUID = 1L;

	private String path;

	public PhotoItem(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}
}

/*
 * Backs a grid of picture thumbnails from a list of PhotoItem. setItems swaps in a new list and
 * refreshes the grid. Each cell is inflated once and reused, and its image is loaded from the
 * item's file path. The row id is simply the position.
 */
package com.photoselector.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.photoselector.R;
import com.photoselector.model.PhotoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picture thumbnails, loaded through the app's Universal Image Loader.
 */
final class PhotoAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<PhotoItem> items = new ArrayList<PhotoItem>();

	PhotoAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	final void setItems(List<PhotoItem> items) {
		// The given list is kept as is, not copied, so later changes to it show only after a
		// refresh.
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final PhotoItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Ids are positions, so they are not stable when the list changes.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused; only a new one is inflated, and it is not attached to the
		// parent here.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.photoselector_item, parent, false);
		}
		ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_photo_ps);
		// The bare path is turned into a file URI for the image loader. The loader is called on
		// every bind, so a reused cell gets the image for its new position.
		ImageLoader.getInstance().displayImage(
				ImageDownloader.Scheme.FILE.wrap(getItem(position).getPath()), imageView);
		return convertView;
	}
}

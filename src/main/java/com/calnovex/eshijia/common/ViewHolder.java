/*
 * Caches a list row's child views so an adapter looks up each id only once per row view. The
 * holder stores itself as the row view's tag, so a recycled convertView brings back the same
 * holder and its cached children, with only the position changed. Each setter looks up its view
 * through findView and returns this so calls can be chained. setSelected, setBackgroundResource
 * and setTextColor act on fixed ids that the row layout must contain.
 */
package com.calnovex.eshijia.common;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.image.ImageLoaderHelper;

/**
 * 列表项View持有者，缓存子View以减少findViewById调用<br/>
 * 使用示例：<br/>
 * ViewHolder holder = ViewHolder.obtain(position, convertView, R.layout.xxx, inflater);<br/>
 * TextView view = holder.findView(R.id.xxx);<br/>
 * return holder.getConvertView();
 */
public final class ViewHolder {

    private int position;
    private View convertView;
    /**
     * Maps a view id to its child view and stays valid for as long as this row view is reused.
     */
    private SparseArray<View> views;

    private ViewHolder(int position, View convertView) {
        this.position = position;
        this.convertView = convertView;
        this.views = new SparseArray<View>();
        // The tag is how obtain finds this holder again when the row comes back as a convertView.
        this.convertView.setTag(this);
    }

    public static ViewHolder obtain(int position, View convertView, int layoutId, LayoutInflater mInflater) {

        if (convertView == null) {
            return new ViewHolder(position, mInflater.inflate(layoutId, null));
        }
        // A recycled row must have been built by obtain, because its tag is cast to ViewHolder.
        // Its cached children are kept, so the convertView has to come from the same layoutId.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.position = position;
        return holder;
    }

    public final View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public final <T extends View> T findView(int viewId) {
        // The unchecked cast means a wrong T at the call site fails with ClassCastException only
        // where the result is used.
        T view = (T) views.get(viewId);
        // A null from findViewById is stored too, but get returns null for it, so the search runs
        // again on the next call.
        if (view == null) {
            view = (T) convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public final ViewHolder setVisibility(int viewId, int visibility) {
        findView(viewId).setVisibility(visibility);
        return this;
    }

    public final ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        findView(viewId).setOnClickListener(listener);
        return this;
    }

    public final ViewHolder setText(int viewId, CharSequence text) {
        ((TextView) findView(viewId)).setText(text);
        return this;
    }

    public final ViewHolder setTag(int viewId, Object object) {
        findView(viewId).setTag(object);
        return this;
    }

    public final ViewHolder loadImage(int viewId, String imageUrl, DisplayImageOptions options) {
        ImageView imageView = (ImageView) findView(viewId);
        // Goes through the shared displayer with no listener; the options decide placeholders and
        // caching.
        ImageLoaderHelper.getInstance().displayImage(imageUrl, imageView, null, options);
        return this;
    }

    public final ViewHolder setEnabled(int viewId, boolean enable) {
        findView(viewId).setEnabled(enable);
        return this;
    }

    public final ViewHolder setSelected(boolean selected) {
        // Uses a fixed id, so the row layout needs a view with holderid_for_select.
        findView(R.id.holderid_for_select).setSelected(selected);
        return this;
    }

    public final int getPosition() {
        return position;
    }

    public final ViewHolder setBackgroundResource(int resource) {
        findView(R.id.holderid_for_select).setBackgroundResource(resource);
        return this;
    }

    public final ViewHolder setImageResource(int viewId, int imageId) {
        ((ImageView) findView(viewId)).setImageResource(imageId);
        return this;
    }

    public final ViewHolder setTextColor(int color) {
        ((TextView) findView(R.id.holderid_for_textcolor)).setTextColor(color);
        return this;
    }

}

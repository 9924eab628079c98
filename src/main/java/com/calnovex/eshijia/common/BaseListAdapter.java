/*
 * Generic ListView adapter that keeps the items in a list and, for each row, gets a ViewHolder
 * from ViewHolder.obtain with the given layout id and passes it with the row's item to the
 * subclass's bindView. The constructor copies the given items into a synchronized list, while
 * setItems swaps in the caller's list as is.
 */
package com.calnovex.eshijia.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * ListView的适配器基类<br>
 *
 */
public abstract class BaseListAdapter<E> extends BaseAdapter {
    protected Context context;
    private LayoutInflater inflater;
    private List<E> items;
    private int layoutId;

    public BaseListAdapter(Context context, List<E> list, int i) {
        // A null list leaves the adapter empty; later edits to the caller's list do not reach this
        // copy.
        this.items = Collections.synchronizedList(new ArrayList<E>());
        this.context = context;
        this.layoutId = i;
        this.inflater = LayoutInflater.from(this.context);
        if (list != null) {
            this.items.addAll(list);
        }
    }

    public final Context getContext() {
        return this.context;
    }

    public abstract void bindView(ViewHolder viewHolder, E e);

    /**
     * 设置列表ListView的数据集合并立即更新。此方法不会进行同步操作
     * 
     * @param list 传入要显示在ListView上的数据集合，其类型必须与BaseListAdapter的泛型相符。
     */
    public final void setItems(List<E> list) {
        // The caller's list object becomes the backing list, so later edits to it change what
        // getCount and getItem report.
        this.items = list;
        notifyDataSetChanged();
    }

    public final List<E> getItems() {
        return this.items;
    }

    public int getCount() {
        return this.items.size();
    }

    public E getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so ids move with rows when the data changes.
        return (long) position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        // Hands the recycled row view and layout id to ViewHolder.obtain, then binds the item at
        // this position into it.
        ViewHolder viewHolder = ViewHolder.obtain(position, view, this.layoutId, this.inflater);
        bindView(viewHolder, getItem(position));
        return viewHolder.getConvertView();
    }
}

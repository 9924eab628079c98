/*
 * Pager adapter that shows a list of items as a long loop of pages, reusing a fixed pool of
 * inflated views keyed by position. With more than one item it reports 5000 pages and pools twice
 * as many views as items; position p uses pool view p modulo the pool size, bound to item p modulo
 * the item count. Subclasses supply bindView to fill a view with its item. The constructor copies
 * the given items into a new synchronized list.
 */
package common.widget.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class LoopPagerAdapter<E> extends PagerAdapter {
    private final int loopCount;

    protected Map<Integer, View> viewCache = new HashMap<Integer, View>();

    private List<E> items;

    protected Context context;

    private int layoutId;

    public LoopPagerAdapter(Context context, List<E> items, int layoutId) {
        loopCount = 5000;

        this.items = Collections.synchronizedList(new ArrayList<E>());

        this.context = context;
        this.layoutId = layoutId;
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
        }
        fillCache();
    }

    private void fillCache() {
        viewCache.clear();
        int size = items.size();
        int cacheCount = size;
        if (size > 1) {
            // E.g. 3 items give 6 pooled views, so position 7 uses view 1 bound to item 1.
            cacheCount = size * 2;
        }
        for (int i = 0; i < cacheCount; i++) {
            viewCache.put(i, View.inflate(context, layoutId, null));
        }
    }

    public final List<E> getItems() {
        return items;
    }

    public abstract void bindView(View view, E e);

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Uses the same pool key as instantiateItem, so the view that was added is the one
        // removed.
        position = position % viewCache.size();
        container.removeView(viewCache.get(position));
    }

    @Override
    public int getCount() {
        // One item gives a single page with no looping; none gives zero pages.
        return items.size() > 1 ? loopCount : items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        position = position % viewCache.size();
        View view = viewCache.containsKey(position) ? viewCache.get(position) : null;
        if (view == null) {
            for (Map.Entry<Integer, View> pair : viewCache.entrySet()) {
                view = pair.getValue();
                if (view.getParent() == null) {
                    break;
                }
            }
        }
        if (view == null) {
            view = View.inflate(context, layoutId, null);
            viewCache.put(position, view);
        }
        // addView throws if the view still has a parent; a freshly inflated view then replaces it
        // in the pool.
        try {
            container.addView(view);
        } catch (Exception e) {
            e.printStackTrace();
            view = View.inflate(context, layoutId, null);
            viewCache.put(position, view);
            container.addView(view);
        }
        position = position % items.size();
        bindView(view, items.get(position));
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }
}

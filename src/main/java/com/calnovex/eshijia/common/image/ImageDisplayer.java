package com.calnovex.eshijia.common.image;

import android.widget.ImageView;

import com.b.a.b.d_2;

/**
 * Display abstraction; callers depend on this interface rather than on the loader implementation.
 */
public interface ImageDisplayer {

    /**
     * The listener may be null, as ViewHolder passes.
     */
    void displayImage(String imageUrl, ImageView imageView, com.b.a.b.f.a_2 listener, d_2 options);

}

/*
 * Image loading seam that ImageLoaderHelper hands out, so callers depend only on a URL, a target
 * view, an optional listener and the options.
 */
package com.calnovex.eshijia.common.image;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public interface ImageDisplayer {

    void displayImage(String imageUrl, ImageView imageView, com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener, DisplayImageOptions options);

}

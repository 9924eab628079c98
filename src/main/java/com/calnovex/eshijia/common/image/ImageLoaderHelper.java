/*
 * Builds display options and hands out one shared ImageDisplayer, created on first use as an
 * ImageLoaderImpl.
 */
package com.calnovex.eshijia.common.image;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 图片加载帮助类<br/>
 * 使用示例：<br/>
 * 首先通过 ImageLoaderHelper.createOptions(stubResId) 创建显示配置<br/>
 * 
 * <br/>
 * ImageLoaderHelper.getInstance().displayImage(imageUrl, imageView, null, options);<br/>
 */
public final class ImageLoaderHelper {

    private static ImageDisplayer loader;

    /**
     * The same drawable is shown while loading, for an empty URL and on failure. Images are cached
     * in memory and on disk and decoded as RGB_565, which uses two bytes per pixel instead of
     * four.
     */
    public static DisplayImageOptions createOptions(int stubResId) {
        return new DisplayImageOptions.Builder() //
                .showImageOnLoading(stubResId) //
                .showImageForEmptyUri(stubResId) //
                .showImageOnFail(stubResId) //
                .cacheOnDisk(true).cacheInMemory().decodingOptions(ImageLoaderImpl.createDecodeOptions()) //
                .bitmapConfig(Bitmap.Config.RGB_565) //
                .build();
    }

    /**
     * Synchronized so two first callers on different threads cannot create two loaders; every
     * later call returns the same instance.
     */
    public static synchronized ImageDisplayer getInstance() {
        if (loader == null) {
            loader = new ImageLoaderImpl();
        }
        return loader;
    }
}

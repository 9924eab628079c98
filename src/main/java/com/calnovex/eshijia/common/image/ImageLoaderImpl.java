/*
 * Implements ImageDisplayer by passing each call to the library's ImageLoader singleton, which has
 * to be initialised with a configuration before displayImage is used. It also holds three shared
 * option sets. plainOptions has no placeholder and caches both in memory and on disk.
 * cachedOptions and uncachedOptions show the app icon as placeholder and differ only in where they
 * cache. All three decode as RGB_565 to save memory.
 */
package com.calnovex.eshijia.common.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.calnovex.eshijia.R;

public final class ImageLoaderImpl implements ImageDisplayer {

    /**
     * RGB_565 halves bitmap memory by dropping alpha. inPurgeable and inInputShareable let older
     * Android versions reclaim decoded pixels, and are ignored from Android 5.0 on. A new Options
     * object is made on each call, so the option sets do not share one.
     */
    public static BitmapFactory.Options createDecodeOptions() {
        BitmapFactory.Options decodingOptions = new BitmapFactory.Options();
        decodingOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        decodingOptions.inPurgeable = true;
        decodingOptions.inInputShareable = true;
        return decodingOptions;
    }

    /**
     * No placeholder images are set here, unlike the two sets below.
     */
    public static DisplayImageOptions plainOptions = new DisplayImageOptions.Builder() //
            .cacheInMemory().cacheOnDisk(true) //
            .decodingOptions(ImageLoaderImpl.createDecodeOptions()) //
            .bitmapConfig(Bitmap.Config.RGB_565)//
            .build();

    /**
     * Caches on disk only and shows the app icon while loading, for an empty URL and on failure.
     */
    public static DisplayImageOptions cachedOptions = new DisplayImageOptions.Builder() //
            .showImageOnLoading(R.drawable.application_icon) //
            .showImageForEmptyUri(R.drawable.application_icon) //
            .showImageOnFail(R.drawable.application_icon) //
            .cacheOnDisk(true) //
            .decodingOptions(ImageLoaderImpl.createDecodeOptions()) //
            .bitmapConfig(Bitmap.Config.RGB_565) //
            .build();

    /**
     * Matches cachedOptions, but caches in memory instead of on disk.
     */
    public static DisplayImageOptions uncachedOptions = new DisplayImageOptions.Builder() //
            .showImageOnLoading(R.drawable.application_icon) //
            .showImageForEmptyUri(R.drawable.application_icon) //
            .showImageOnFail(R.drawable.application_icon) //
            .cacheInMemory() //
            .decodingOptions(ImageLoaderImpl.createDecodeOptions()) //
            .bitmapConfig(Bitmap.Config.RGB_565) //
            .build();

    @Override
    public final void displayImage(String imageUrl, ImageView imageView, com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener,
            DisplayImageOptions options) {
        // The library takes options before the listener, the reverse of this interface's order.
        ImageLoader.getInstance().displayImage(imageUrl, imageView, options, listener);
    }

}

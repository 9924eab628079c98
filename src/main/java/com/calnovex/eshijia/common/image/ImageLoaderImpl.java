package com.calnovex.eshijia.common.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.calnovex.eshijia.R;

public final class ImageLoaderImpl implements ImageDisplayer {

    /**
     * RGB_565 uses 2 bytes per pixel instead of 4, so a 100x100 bitmap takes about 20 KB rather
     * than 40 KB, but it has no alpha channel.
     */
    public static BitmapFactory.Options createDecodeOptions() {
        BitmapFactory.Options decodingOptions = new BitmapFactory.Options();
        decodingOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        // The purgeable and input-shareable flags let the system reclaim bitmap memory and
        // re-decode the image when needed.
        decodingOptions.inPurgeable = true;
        decodingOptions.inInputShareable = true;
        return decodingOptions;
    }

    /**
     * These option sets are static and shared, so every caller uses the same instances.
     */
    public static d_2 plainOptions = new e_2() //
            .a().b() //
            .a(ImageLoaderImpl.createDecodeOptions()) //
            .a(Bitmap.Config.RGB_565)//
            .c();

    /**
     * Uses the app icon for every placeholder slot.
     */
    public static d_2 cachedOptions = new e_2() //
            .b(R.drawable.application_icon) //
            .c(R.drawable.application_icon) //
            .a(R.drawable.application_icon) //
            .b() //
            .a(ImageLoaderImpl.createDecodeOptions()) //
            .a(Bitmap.Config.RGB_565) //
            .c();

    /**
     * Matches cachedOptions except for the single a() call in place of b().
     */
    public static d_2 uncachedOptions = new e_2() //
            .b(R.drawable.application_icon) //
            .c(R.drawable.application_icon) //
            .a(R.drawable.application_icon) //
            .a() //
            .a(ImageLoaderImpl.createDecodeOptions()) //
            .a(Bitmap.Config.RGB_565) //
            .c();

    @Override
    public final void displayImage(String paramString, ImageView paramImageView, com.b.a.b.f.a_2 paramI,
            d_2 options) {
        // The listener and the options change places when passed on.
        f_2.a().a(paramString, paramImageView, options, paramI);
    }

}

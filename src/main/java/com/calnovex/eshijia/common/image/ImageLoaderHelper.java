package com.calnovex.eshijia.common.image;

import android.graphics.Bitmap;

import com.b.a.b.d_2;
import com.b.a.b.e_2;

/**
 * 图片加载帮助类<br/>
 * 使用示例：<br/>
 * 首先通过 ImageLoaderHelper.createOptions(stubResId) 创建显示配置<br/>
 * 
 * <br/>
 * ImageLoaderHelper.getInstance().displayImage(imageUrl, imageView, null, options);<br/>
 */
public final class ImageLoaderHelper {

    /**
     * Created lazily and shared across the whole process.
     */
    private static ImageDisplayer loader;

    /**
     * Builds display options that use stubResId for all three placeholder slots, together with
     * RGB_565 decoding.
     */
    public static d_2 createOptions(int stubResId) {
        return new e_2() //
                .b(stubResId) //
                .c(stubResId) //
                .a(stubResId) //
                .b().a().a(ImageLoaderImpl.createDecodeOptions()) //
                .a(Bitmap.Config.RGB_565) //
                .c();
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized ImageDisplayer getInstance() {
        if (loader == null) {
            loader = new ImageLoaderImpl();
        }
        return loader;
    }
}

/*
 * Shows a downloaded avatar bitmap in the user page header and then builds the header's blurred
 * background from it.
 */
package com.calnovex.eshijia.core.ui.user.frag;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.calnovex.eshijia.util.BlurBackgroundHelper;

final class AvatarLoadListener extends SimpleImageLoadingListener {

    final UserFrag userFrag;

    AvatarLoadListener(final UserFrag frag) {
        this.userFrag = frag;
    }

    @Override public final void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
        // The loader already displays into avatarView; this copies the same bitmap into the
        // separate avatarImage view that is passed to the blur helper as its source.
        userFrag.avatarImage.setImageBitmap(loadedImage);
        new BlurBackgroundHelper(userFrag.getActivity()).applyBlurBackground(userFrag.avatarImage,
                userFrag.avatarContainer);
    }

}

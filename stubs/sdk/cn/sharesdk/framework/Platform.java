// Stand-in for ShareSDK's Platform: share() hands the title, text, link and image to Android's own
// share intent (ACTION_SEND in a chooser, as a new task), then reports onComplete to the listener,
// or onError with the exception when the chooser cannot be started.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.HashMap;

public class Platform {

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    private static final int ACTION_SHARE = 9;

    public static class ShareParams {

        String title;
        String text;
        String titleUrl;
        String url;
        String site;
        String siteUrl;
        String imagePath;
        Bitmap imageData;
        int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        /**
         * share() stores shareType but never reads it, and it ignores site and siteUrl as well. In
         * ShareSDK, shareType picks the form of the content that is sent.
         */
        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }

    private final Context context;
    private final String name;
    private PlatformActionListener listener;

    Platform(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        try {
            String link = !TextUtils.isEmpty(params.url) ? params.url : params.titleUrl;
            String text = params.text == null ? "" : params.text.trim();
            if (!TextUtils.isEmpty(link) && !text.contains(link)) {
                text = text.length() == 0 ? link : text + " " + link;
            }
            Intent send = new Intent(Intent.ACTION_SEND);
            send.putExtra(Intent.EXTRA_SUBJECT, params.title);
            send.putExtra(Intent.EXTRA_TEXT, text);
            Uri image = image(params);
            if (image != null) {
                send.setType("image/*");
                send.putExtra(Intent.EXTRA_STREAM, image);
                send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                send.setType("text/plain");
            }
            Intent chooser = Intent.createChooser(send, params.title);
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(this, ACTION_SHARE, e);
            }
            return;
        }
        // onComplete fires as soon as the chooser has started, whether or not anything is shared,
        // and onCancel is never called. ShareSDK reports completion or cancellation from the
        // platform itself.
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    /** A content uri for the image (the file path first, else the bitmap), or null without one. */
    @SuppressWarnings("deprecation")
    private Uri image(ShareParams params) {
        String uri = null;
        try {
            if (!TextUtils.isEmpty(params.imagePath)) {
                uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), params.imagePath,
                        name, params.title);
            } else if (params.imageData != null && !params.imageData.isRecycled()) {
                uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), params.imageData,
                        name, params.title);
            }
        } catch (Exception e) {
            // The share goes on without the image.
            e.printStackTrace();
        }
        return uri != null ? Uri.parse(uri) : null;
    }
}

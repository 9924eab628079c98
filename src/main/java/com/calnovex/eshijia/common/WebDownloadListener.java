/*
 * Hands any WebView download to another app by firing ACTION_VIEW for the download URL, instead of
 * fetching the file inside the app. An exception, such as no activity to handle the URL, is caught
 * and printed, and the download is dropped without telling the user.
 */
package com.calnovex.eshijia.common;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

final class WebDownloadListener implements DownloadListener {

    final WebViewFrag fragment;

    WebDownloadListener(WebViewFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition,
            String mimetype, long contentLength) {
        try {
            Uri localUri = Uri.parse(url);
            Intent localIntent = new Intent("android.intent.action.VIEW", localUri);
            fragment.startActivity(localIntent);
            return;
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

}

/*
 * Drives the fragment's progress bar from page load events and sends phone links to the dialer
 * instead of letting the WebView load them. A page start shows the bar at 1, each loaded resource
 * copies the WebView's current progress, and a page finish sets 100 and hides the bar, so the
 * fragment's progressBar must exist before any page loads. Any certificate error stops the load.
 */
package com.calnovex.eshijia.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class FragWebViewClient extends WebViewClient {

    final WebViewFrag fragment;

    FragWebViewClient(WebViewFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadResource(WebView paramWebView, String paramString) {
        fragment.progressBar.setProgress(paramWebView.getProgress());
        super.onLoadResource(paramWebView, paramString);
    }

    @Override
    public final void onPageFinished(WebView paramWebView, String paramString) {
        fragment.progressBar.setProgress(100);
        fragment.progressBar.setVisibility(View.GONE);
        super.onPageFinished(paramWebView, paramString);
    }

    @Override
    public final void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap) {
        fragment.progressBar.setProgress(1);
        fragment.progressBar.setVisibility(View.VISIBLE);
        super.onPageStarted(paramWebView, paramString, paramBitmap);
    }

    @Override
    public final void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2) {
        super.onReceivedError(paramWebView, paramInt, paramString1, paramString2);
    }

    @Override
    public final void onReceivedSslError(WebView paramWebView, SslErrorHandler paramSslErrorHandler,
            SslError paramSslError) {
        // Cancelling the handler aborts the page on any certificate error, and the user gets no
        // prompt to continue.
        paramSslErrorHandler.cancel();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
        String str = "";
        boolean bool = false;
        if (paramString.startsWith("wtai://wp/mc;"))
            str = paramString.substring(13);
        else if (paramString.startsWith("tel:"))
            str = paramString.substring(4);
        if ((str != null) && (!"".equals(str))) {
            // Both link forms are rebuilt as a tel: URI with the number trimmed. ACTION_DIAL opens
            // the dialer with the number filled in but does not place the call, and returning true
            // keeps the WebView from loading the original link.
            String str2 = "tel:" + str.trim();
            Uri localUri2 = Uri.parse(str2);
            Intent localIntent2 = new Intent("android.intent.action.DIAL", localUri2);
            fragment.startActivity(localIntent2);
            bool = true;
        }

        return bool;
    }

}

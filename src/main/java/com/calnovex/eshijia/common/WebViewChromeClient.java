/*
 * Handles page-side events for WebViewFrag. JavaScript alerts are confirmed at once with no dialog
 * shown. Each received title and the current URL are stored on the fragment. The title bar takes
 * the page title only when the fragment's setTitle flag is on and its title text is still empty,
 * so a title set beforehand is kept.
 */
package com.calnovex.eshijia.common;

import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebViewChromeClient extends WebChromeClient {

    final WebViewFrag fragment;

    WebViewChromeClient(WebViewFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onJsAlert(WebView paramWebView, String paramString1, String paramString2,
            JsResult paramJsResult) {
        // Confirming and returning true lets the page script continue as if OK had been pressed.
        paramJsResult.confirm();
        return true;
    }

    @Override
    public final void onReceivedTitle(WebView paramWebView, String paramString) {
        super.onReceivedTitle(paramWebView, paramString);
        fragment.fallbackTitle = paramString;
        fragment.fallbackUrl = paramWebView.getUrl();
        String str = fragment.getTitleBar().titleText.getText().toString();

        if (fragment.setTitle && TextUtils.isEmpty(str)) {
            fragment.getTitleBar().titleText.setText(fragment.fallbackTitle);

        }

    }
}

/*
 * Fragment that shows one URL from its arguments in a WebView. Static helpers build argument
 * bundles under the keys URL, CAR_MODEL and SHOW_REFRESH, or a whole FragmentSpec. initViews
 * checks the network and arguments, turns the URL into an absolute one, tags URLs on the H5 host
 * with from=app, sets up the title bar refresh button, an optional book button and the WebView
 * settings, then loads. Back presses walk the web history before leaving, and pause and resume are
 * forwarded to the WebView.
 */
package com.calnovex.eshijia.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import com.android.util.device.NetworkUtil;
import com.calnovex.eshijia.AppConfig;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.core.api.car.model.CarModel;
import com.calnovex.eshijia.core.ui.order.frag.OrderCreaterFrag;
import com.calnovex.eshijia.util.UrlUtils;

/**
 * 此fragment仅支持加载URL, 不支持HTML源码
 */
public class WebViewFrag extends SimpleFrag implements View.OnClickListener {
    /**
     * When present the book button is shown and the refresh button hidden.
     */
    private CarModel carModel;
    String fallbackTitle;
    String fallbackUrl;
    ProgressBar progressBar;
    boolean setTitle;
    private boolean showRefresh;
    private String url;
    private WebView webView;

    public static Bundle newCarArgs(String url, CarModel carModel) {
        Bundle args = new Bundle();
        args.putString("URL", url);
        args.putSerializable("CAR_MODEL", carModel);
        return args;
    }

    /**
     * 创建指定的页面数据参数。
     * 
     * @param tag - Fragment的TAG。
     * @param url 显示的URL。
     * @return Fragment的参数信息指针。
     */
    public static FragmentSpec createFragmentSpec(String tag, String url) {
        Bundle args = new Bundle();
        args.putString("URL", url);
        return new FragmentSpec(tag, WebViewFrag.class, args);
    }

    public static Bundle newUrlArgs(String url) {
        Bundle args = new Bundle();
        args.putString("URL", url);
        return args;
    }

    /**
     * Sets SHOW_REFRESH to false so the title bar refresh button is hidden.
     */
    public static Bundle newUrlArgsNoRefresh(String url) {
        Bundle args = new Bundle();
        args.putString("URL", url);
        args.putBoolean("SHOW_REFRESH", false);
        return args;
    }

    /**
     * Replaces BaseFragment.exitHost, so this fragment always finishes its activity instead of
     * calling onAfterBack.
     */
    public final void exitHost() {
        try {
            if (webView != null) {
                webView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        getActivity().finish();
    }

    public final int getLayoutId() {
        return R.layout.simple_web;
    }

    public final void initViews() {
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            Bundle args = getArguments();
            // Without arguments there is no URL, so the page closes at once.
            if (args == null) {
                exitHost();
                return;
            }
            url = args.getString("URL");
            if (TextUtils.isEmpty(url)) {
                showToast("暂无链接");
                exitHost();
                return;
            }
            // A relative path gets AppConfig.apiHost in front; a value starting with http is kept.
            url = UrlUtils.prependHost(url);
            // E.g. h5Host plus "/p" becomes h5Host plus "/p?from=app", and h5Host plus "/p?id=3"
            // becomes h5Host plus "/p?id=3&from=app"; URLs on other hosts are left unchanged.
            if (url.startsWith(AppConfig.h5Host)) {
                if (url.contains("?")) {
                    url = new StringBuilder(String.valueOf(url)).append("&from=app").toString();
                } else {
                    url = new StringBuilder(String.valueOf(url)).append("?from=app").toString();
                }
            }
            showRefresh = args.getBoolean("SHOW_REFRESH", true);
            carModel = (CarModel) args.getSerializable("CAR_MODEL");
            // None of the static helpers here put SET_TITLE, so it is false unless a caller adds
            // it.
            setTitle = args.getBoolean("SET_TITLE", false);
            // A car page never shows the refresh button, whatever SHOW_REFRESH says.
            if (carModel != null) {
                showRefresh = false;
            }
            webView = findViewById(R.id.webView);
            progressBar = findViewById(R.id.progressBar);
            Button bookButton = findViewById(R.id.bookButton);
            bookButton.setOnClickListener(this);
            if (carModel != null) { // 有车型时才显示该按钮
                bookButton.setVisibility(View.VISIBLE);
            }
            // titleBar must have been set through setTitleBar before initViews runs.
            titleBar.showRightButton();
            titleBar.rightButton.setOnClickListener(this);
            if (!showRefresh) {
                titleBar.rightButton.setVisibility(View.GONE);
            }
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAllowFileAccess(true);
            webSettings.supportZoom();
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webView.loadUrl(url);
            webView.setWebChromeClient(new WebViewChromeClient(this));
            webView.setWebViewClient(new FragWebViewClient(this));
            webView.setDownloadListener(new WebDownloadListener(this));
            return;
        }
        showToast(R.string.network_unavailable);
        exitHost();
    }

    public final boolean handleBackPressed() {
        // Falls back to the default, false, when there is no WebView or no page to return to.
        if (webView == null || !webView.canGoBack()) {
            return super.handleBackPressed();
        }
        webView.goBack();
        return true;
    }

    public void onClick(View v) {
        // The refresh button reloads the current page; the book button starts an order for
        // carModel.
        if (v == titleBar.rightButton) {
            webView.reload();
        } else if (v.getId() == R.id.bookButton) {
            OrderCreaterFrag.startWithCar(hostActivity, carModel);
        }
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onPause() {
        super.onPause();
        try {
            // Called by reflection; any failure, including a null webView after an early exit, is
            // printed and ignored.
            webView.getClass().getMethod("onPause").invoke(webView, new Object[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onResume() {
        super.onResume();
        try {
            webView.getClass().getMethod("onResume").invoke(webView, new Object[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Callback for SimpleListFragment's data loads. It sets the fragment's loading flag on start and
 * hands successful ApiResponse data to onDataLoaded. A failed response shows the server's message
 * as a toast, or a fixed text when that message is empty. On finish it clears the flag, stops the
 * swipe-refresh spinner and hides the loading view.
 */
package com.calnovex.eshijia.common;

import android.text.TextUtils;

import com.android.util.misc.ToastUtil;
import com.android.util.net.callback.ResponseCallback;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.core.api.base.ApiResponse;

final class ListLoadCallback implements ResponseCallback {

    final SimpleListFragment fragment;

    ListLoadCallback(SimpleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStart() {
        fragment.loading = true;
    }

    @Override
    public final void onSuccess(Object data) {
        // The cast assumes the request's parser yields an ApiResponse, and the whole response, not
        // just a payload, goes to onDataLoaded.
        ApiResponse response = (ApiResponse) data;
        if (response.success) {
            fragment.onDataLoaded(data);
        } else {
            ToastUtil.showToast(TextUtils.isEmpty(response.errorMessage) ? "数据加载失败" : response.errorMessage);
        }
    }

    @Override
    public final void onError() {
        ToastUtil.showToastRes(R.string.common_loading_error);
    }

    @Override
    public final void onFinish() {
        fragment.loading = false;
        fragment.listView.setRefreshing(false);
        fragment.hideLoading();
    }
}

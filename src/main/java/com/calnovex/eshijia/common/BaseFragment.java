/*
 * Abstract fragment base that inflates getLayoutId into rootView in onCreateView and then calls
 * initViews, so findViewById and setClickListenerById work only from initViews onward. onCreate
 * stores the host activity in hostActivity, which the loading dialog uses. Pause and destroy flags
 * follow the lifecycle, and toasts are suppressed while the fragment is paused, being removed, or
 * its activity is gone or finishing.
 */
package com.calnovex.eshijia.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.util.log.Logger;
import com.android.util.misc.ToastUtil;
import com.calnovex.eshijia.common.ui.LoadingDialog;

/**
 * 自定义fragment基类
 */
public abstract class BaseFragment extends Fragment {
    /**
     * False from onCreate until onDestroy sets it, for subclasses to check before touching views
     * after async work.
     */
    protected boolean destroyed;
    /**
     * Captured once in onCreate and never refreshed by this class.
     */
    public Context hostActivity;
    private LoadingDialog loadingDialog;
    private boolean paused;
    protected View rootView;

    /**
     * The hashCode suffix tells apart two live instances of the same class, e.g. "ListFrag" plus
     * 1234 gives "ListFrag1234".
     */
    private String getLogTag() {
        return new StringBuilder(String.valueOf(getClass().getSimpleName())).append(hashCode()).toString();
    }

    /**
     * Inside a BaseActivity the host's onAfterBack decides what closing means; any other host
     * activity is simply finished.
     */
    public void exitHost() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).onAfterBack();
        } else {
            getActivity().finish();
        }
    }

    public final void setClickListenerById(int i, View.OnClickListener onClickListener) {
        rootView.findViewById(i).setOnClickListener(onClickListener);
    }

    public final void showToast(String str) {
        FragmentActivity activity = getActivity();
        if (activity != null && !isRemoving() && !activity.isFinishing() && !paused) {
            ToastUtil.showToast(str);
        }
    }

    public final <T extends View> T findViewById(int i) {
        return rootView.findViewById(i);
    }

    protected abstract int getLayoutId();

    public final void showToast(int i) {
        FragmentActivity activity = getActivity();
        if (activity != null && !isRemoving() && !activity.isFinishing() && !paused) {
            ToastUtil.showToastRes(i);
        }
    }

    protected abstract void initViews();

    /**
     * The dialog is created once with hostActivity and reused; it is shown only when not already
     * showing and the activity is not finishing, and since it is non-cancelable it stays until
     * hideLoading.
     */
    protected final void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(hostActivity);
        }
        if (!loadingDialog.isShowing() && !getActivity().isFinishing()) {
            loadingDialog.showNonCancelable();
        }
    }

    /**
     * A no-op when showLoading was never called.
     */
    public final void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        hostActivity = getActivity();
        destroyed = false;
        Logger.log("fragment", "onCreate " + getLogTag());
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Logger.log(Logger.TAG, "onCreateView " + getClass().getSimpleName());
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = layoutInflater.inflate(getLayoutId(), viewGroup, false);
        // Must follow the assignment above, since initViews looks views up through rootView.
        initViews();
        return rootView;
    }

    public void onDestroy() {
        super.onDestroy();
        Logger.log("fragment", "onDestroy " + getLogTag());
        destroyed = true;
    }

    public void onPause() {
        Logger.log("fragment", "onPause " + getLogTag());
        super.onPause();
        paused = true;
    }

    public void onResume() {
        Logger.log("fragment", "onResume " + getLogTag());
        super.onResume();
        paused = false;
    }

    public void onStop() {
        super.onStop();
        Logger.log(Logger.TAG, "onStop " + getClass().getSimpleName());
    }
}

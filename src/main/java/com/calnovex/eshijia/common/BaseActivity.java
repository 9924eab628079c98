/*
 * Abstract base for the app's screens that logs every lifecycle callback under the activity's
 * simple name and reports resume and pause to MobclickAgent. onCreate sets the content view from
 * getLayoutId and then calls initViews, so subclasses can look up views there. A paused flag, set
 * in onPause and cleared in onResume, gates showToast. Back presses and destruction hide the soft
 * keyboard, and back presses then call the subclass hook onAfterBack.
 */
package com.calnovex.eshijia.common;

import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.view.inputmethod.InputMethodManager;

import com.android.util.log.Logger;
import com.android.util.misc.ToastUtil;
import com.calnovex.eshijia.R;
import com.umeng.analytics.MobclickAgent;

import java.util.Iterator;
import java.util.List;

/**
 * 	子类需实现的抽象方法：1. getLayoutId 获取布局 2. initViews 初始化布局 3. onAfterBack 返回时的处理
 *
 */
public abstract class BaseActivity extends SwipeBackActivity {
    private String activityName;
    /**
     * Only showToast reads this flag, so a toast requested between onPause and onResume is
     * dropped, not queued.
     */
    private boolean paused;

    /**
     * Uses the decor view's window token with flags 0; it does nothing visible when the keyboard
     * is already closed.
     */
    private void hideKeyboard() {
        ((InputMethodManager) getBaseContext().getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    public abstract int getLayoutId();

    public final void showToast(String str) {
        if (!isFinishing() && !paused) {
            ToastUtil.showToast(str);
        }
    }

    public abstract void initViews();

    /**
     * Runs from onBackPressed after super.onBackPressed, so the back stack may already be popped
     * or the activity finishing when it runs; BaseFragment.exitHost also calls it.
     */
    public abstract void onAfterBack();

    /**
     * super hands a result that a fragment asked for to that fragment; every result is then
     * forwarded to all attached fragments, so each fragment must check requestCode itself.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The null and empty checks let an activity without fragments skip the loop.
        List fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && !fragments.isEmpty()) {
            Iterator it = fragments.iterator();
            while (it.hasNext()) {
                ((Fragment) it.next()).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public void onBackPressed() {
        // The keyboard is hidden after the default back handling and before onAfterBack.
        super.onBackPressed();
        hideKeyboard();
        onAfterBack();
        Logger.log(Logger.TAG, "onBackPressed " + getClass().getSimpleName());
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Cached once so the later lifecycle log lines can reuse it.
        activityName = getClass().getSimpleName();
        Logger.log("activity", "onCreate " + activityName + ",pid=" + Process.myPid());
        int layoutId = getLayoutId();
        // A layout id of 0 or less skips setContentView but still reaches initViews, so a subclass
        // can build its views itself.
        if (layoutId > 0) {
            try {
                setContentView(layoutId);
            } catch (Exception e) {
                e.printStackTrace();
                finish();
                overridePendingTransition(R.anim.zoom_enter2, R.anim.zoom_exit2);
                return;
            }
        }
        initViews();
    }

    protected void onDestroy() {
        super.onDestroy();
        Logger.log("activity", "onDestroy " + activityName);

        // Any exception from hiding the keyboard is swallowed so destruction still completes.
        try {
            hideKeyboard();
        } catch (Exception e) {
        }
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.log("activity", "onNewIntent " + activityName);
    }

    protected void onPause() {
        super.onPause();
        Logger.log("activity", "onPause " + activityName);
        paused = true;
        MobclickAgent.onPause(this);
    }

    protected void onRestoreInstanceState(Bundle bundle) {
        Logger.log("activity", "onRestoreInstanceState " + activityName);

        try {
            // A failing restore is printed and ignored; the activity keeps running without the
            // restored view state.
            super.onRestoreInstanceState(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onResume() {
        super.onResume();
        Logger.log("activity", "onResume " + activityName);
        paused = false;
        MobclickAgent.onResume(this);
    }

    protected void onSaveInstanceState(Bundle bundle) {
        Logger.log("activity", "onSaveInstanceState " + activityName);
        super.onSaveInstanceState(bundle);
    }

    protected void onStart() {
        super.onStart();
        Logger.log("activity", "onStart " + activityName);
    }

    protected void onStop() {
        super.onStop();
        Logger.log("activity", "onStop " + activityName);
    }
}

/*
 * Activity base that can attach a SwipeBackLayout so the screen closes by swiping; finish and
 * startActivity only call through to the framework.
 */
package com.calnovex.eshijia.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;

import com.calnovex.eshijia.R;
import com.calnovex.eshijia.core.ui.TabAct;

import common.widget.SwipeBackLayout;

/**
 * Activity基类,可通过SwipeBackLayout滑动返回
 */
public class SwipeBackActivity extends FragmentActivity {
    protected SwipeBackLayout swipeBackLayout;

    public void finish() {
        super.finish();
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Attaches only for a SimpleFragAct that is not a TabAct and only when the intent carries
        // SWIPE_FINISH true; the extra defaults to false.
        if (!(this instanceof TabAct) && (this instanceof SimpleFragAct) && getIntent().getBooleanExtra("SWIPE_FINISH", false)) {
            // Inflated without a parent because attachToActivity places the layout into the
            // activity.
            swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(this).inflate(R.layout.swipe_back_layout, null);
            swipeBackLayout.attachToActivity(this);
        }
    }

    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }
}

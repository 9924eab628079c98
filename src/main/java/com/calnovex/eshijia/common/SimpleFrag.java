/*
 * Fragment base for fragments shown inside an activity with a title bar: the host hands in the
 * TitleBarView, and handleBackPressed lets a fragment consume the back press.
 */
package com.calnovex.eshijia.common;

import com.calnovex.eshijia.common.ui.TitleBarView;

/**
 * 集成自定义title的fragment基类，一般与Activity给碎片栈使用的
 */
public abstract class SimpleFrag extends BaseFragment {
    public TitleBarView titleBar;

    public final void setTitleBar(TitleBarView titleBarView) {
        titleBar = titleBarView;
    }

    public final TitleBarView getTitleBar() {
        return titleBar;
    }

    /**
     * Returning true means the press was handled here; WebViewFrag does so after stepping back in
     * web history.
     */
    public boolean handleBackPressed() {
        return false;
    }
}

/*
 * Full-screen dialog that inflates common_dialog, keeps its root and container views, and lets
 * callers swap the container's child. A field mirrors the cancel settings, and
 * DismissOnClickListener reads it when the root view is tapped.
 */
package common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import common.widget.R;

/**
 * 内容容器Dialog
 */
public final class ContentDialog extends Dialog implements DialogInterface {

    private RelativeLayout root;
    private LinearLayout container;
    /**
     * Both setCancelable and setCanceledOnTouchOutside write this, so the last call wins. For
     * example, setCanceledOnTouchOutside(false) after setCancelable(true) makes root taps do
     * nothing.
     */
    boolean cancelable = true;

    public ContentDialog(Context context, int theme) {
        super(context, theme);

        // 读取布局文件
        View v = View.inflate(context, R.layout.common_dialog, null);

        root = (RelativeLayout) v.findViewById(R.id.main);
        container = (LinearLayout) v.findViewById(R.id.container);

        setContentView(v);

        // A tap on the root view dismisses the dialog only while cancelable is true.
        root.setOnClickListener(new DismissOnClickListener(this));
    }

    public final View getRoot() {
        return root;
    }

    /**
     * 设置内容容器的子View
     *
     * @param view 内容容器的子View
     */
    public final void setContent(View view) {
        // Earlier children are removed, so each setContent call leaves exactly the new view in the
        // container.
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        container.addView(view);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置占满整个屏幕
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Widens the window to MATCH_PARENT in both directions once the dialog is created.
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    @Override
    public final void setCancelable(boolean flag) {
        super.setCancelable(flag);
        cancelable = flag;
    }

    @Override
    public final void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        cancelable = cancel;
    }
}

/*
 * Chainable wrapper around a ContentDialog. The constructor builds the dialog, makes it cancelable
 * and attaches a ShowListener that plays the animator when the dialog appears. setView binds a
 * DialogContent to this wrapper and installs its view, and show displays the dialog. dismiss hides
 * it and removes any pending dismissTask from the shared main-thread handler.
 */
package common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import common.widget.R;
import common.widget.anim.PivotAnimator;

/**
 * 公用Dialog
 */
public final class CommonDialog {

    /**
     * When posted to handler this closes the dialog; dismiss removes it so a pending timed close
     * cannot fire after a manual one.
     */
    Runnable dismissTask = new DismissTask(this);

    ContentDialog dialog;
    PivotAnimator animator;

    /**
     * -1 means no override; ShowListener uses the absolute value of anything else as the animation
     * duration.
     */
    int animDelay = -1;

    /**
     * Message处理器，主要处理定时关闭过程消息
     */
    protected static Handler handler = null;

    /**
     * return a dialog instance with a custom style
     */
    public CommonDialog(Context context) {
        this(context, R.style.Dialog_untran);
    }

    /**
     * return a dialog instance with a custom style
     */
    public  CommonDialog(Context context, int style) {

        // init handler, just one
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        // The one-argument constructor passes R.style.Dialog_untran here.
        dialog = new ContentDialog(context, style);
        dialog.setCancelable(true);

        // 播放显示动画
        dialog.setOnShowListener(new ShowListener(this));
    }

    /**
     * 设置该对话框能点击外部关闭
     */
    public final CommonDialog cancelOnTouchOutside() {
        dialog.setCanceledOnTouchOutside(true);
        return this;
    }

    /**
     * 将对话框内容容器的显示区域替换为另一个View，这个方法不会关闭当前的Dialog，如果要关闭请调用{@code dismiss()}
     *
     * @param view Dialog中间区域的view
     */
    public final CommonDialog setView(DialogContent view) {
        // The content gets its dialog reference before createView, so initViews can already call
        // dismiss.
        view.setDialog(this);

        dialog.setContent(view.createView());
        return this;
    }

    /**
     * 设置该对话框能通过手机back键取消
     */
    public final CommonDialog setCancelable() {
        dialog.setCancelable(true);
        return this;
    }

    /**
     * 显示对话框，设置好{@code CommonDialog}对象的各个参数后，请调用本方法
     * <p/>
     * <b>注意：最后一行必须调用这个方法，否则不能显示对话框</b>
     */
    public final Dialog show() {
        return showDialog();
    }

    /**
     * 显示对话框
     *
     * @return 显示的dialog
     */
    private Dialog showDialog() {
        // An exception from show is printed and swallowed; the dialog is still returned.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * 关闭对话框
     */
    public final void dismiss() {

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Runs even when the dialog was not showing, so a queued timed dismiss is always
        // cancelled.
        handler.removeCallbacks(dismissTask);
    }

}

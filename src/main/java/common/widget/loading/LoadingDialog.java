/*
 * Transparent loading dialog built from a CommonDialog and a LoadingView. The constructor is
 * private, so show is the entry point that builds and displays it in one step.
 */
package common.widget.loading;

import android.content.Context;

import common.widget.R;
import common.widget.dialog.CommonDialog;

/**
 * 加载框，显示“加载中”
 */
public final class LoadingDialog {

    private CommonDialog dialog;

    private LoadingDialog(Context context, String message) {
        // 设置透明无边框对话框样式
        dialog = new CommonDialog(context, R.style.Dialog_tran);
        // Both calls set ContentDialog's cancelable flag to true, so tapping the root area and
        // pressing back each close it.
        dialog.cancelOnTouchOutside();
        dialog.setCancelable();
        // 加载对话框内容
        dialog.setView(new LoadingView(context, message));
    }

    /**
     * 显示加载框
     *
     * @param context 上下文环境
     * @param message 信息
     * @return 加载框
     */
    public static LoadingDialog show(Context context, String message) {
        LoadingDialog dialog = new LoadingDialog(context, message);
        dialog.dialog.show();
        return dialog;
    }

    /**
     * 消失加载框
     *
     * @return 加载框
     */
    public final LoadingDialog dismiss() {
        dialog.dismiss();
        return this;
    }

}

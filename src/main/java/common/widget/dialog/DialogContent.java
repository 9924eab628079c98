/*
 * Base for dialog bodies. CommonDialog.setView calls setDialog and then createView, which inflates
 * getLayoutId()'s layout into contentView before calling initViews. This lets subclasses use
 * findView inside initViews. findView requires createView to have run, and dismiss requires
 * setDialog.
 */
package common.widget.dialog;

import android.content.Context;
import android.view.View;

public abstract class DialogContent {

    protected CommonDialog dialog;
    protected Context context;

    protected View contentView;

    public DialogContent(Context context) {
        this.context = context;
    }

    /**
     * 创建View
     */
    protected final View createView() {
        int layoutId = getLayoutId();
        // Inflated with no parent, so the view is attached only when ContentDialog.setContent adds
        // it.
        contentView = View.inflate(context, layoutId, null);
        initViews();

        return contentView;
    }

    /**
     * 获取该对话框的内容对应的布局id
     *
     * @return 布局id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected abstract void initViews();

    /**
     * 根据id在contentView中获取对应的View
     *
     * @param id 控件id
     * @return 控件View，需要强转
     */
    protected final View findView(int id) {
        return contentView.findViewById(id);
    }

    /**
     * 设置宿主对话框
     */
    public final void setDialog(CommonDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * 获取context
     */
    public final Context getContext() {
        return context;
    }

    /**
     * 消失对话框
     */
    public final void dismiss() {
        // Delegates to the host CommonDialog, which also cancels any pending timed dismiss.
        dialog.dismiss();
    }

}

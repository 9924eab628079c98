/*
 * On show, plays the owner's animator centred on the dialog root. When animDelay is not -1 it
 * first sets the duration to abs(animDelay), so -300 gives 300.
 */
package common.widget.dialog;

import android.content.DialogInterface;

/**
 * 显示弹框监听器
 */
final class ShowListener implements DialogInterface.OnShowListener {

   final CommonDialog owner;

    ShowListener(CommonDialog commonDialog){
        this.owner = commonDialog;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onShow(DialogInterface dialog) {
        if (owner.animator != null) {
            //如果动画延时存在则取代方法默认值
            if (owner.animDelay != -1) {
                owner.animator.setDuration(Math.abs(owner.animDelay));
            }
            owner.animator.centerPivot(owner.dialog.getRoot());
        }

    }
}

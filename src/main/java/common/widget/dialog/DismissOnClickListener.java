/*
 * Click listener that closes its ContentDialog, but only while that dialog's cancelable flag is
 * true.
 */
package common.widget.dialog;

import android.view.View;

/**
 * 可以消失的点击事件
 */
final class DismissOnClickListener implements View.OnClickListener {

    final ContentDialog dialog;

    DismissOnClickListener(ContentDialog dialog){
        this.dialog = dialog;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onClick(View v) {
        if (dialog.cancelable) {
            dialog.dismiss();
        }
    }
}

/*
 * Runnable that closes its CommonDialog; CommonDialog.dismiss removes it from the shared handler.
 */
package common.widget.dialog;

/**
 * 定时消失Handler Runnable
 */
final class DismissTask implements Runnable{

    final CommonDialog owner;

    DismissTask(CommonDialog commonDialog){
        this.owner = commonDialog;
    }

    @Override
    public final void run() {
        owner.dismiss();
    }
}

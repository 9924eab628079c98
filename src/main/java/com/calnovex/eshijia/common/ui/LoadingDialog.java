/*
 * Loading dialog whose content is built in code: a full-screen RelativeLayout holding a centred
 * one-pixel-tall TextView and a progress bar placed 100 pixels below it. show lets a touch outside
 * close the dialog, while showNonCancelable turns that off before showing.
 */
package com.calnovex.eshijia.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnovex.eshijia.R;

public final class LoadingDialog extends Dialog {
    /**
     * These ids are used only by RelativeLayout rules, so they just need to differ from each other
     * within this layout.
     */
    private final int textViewId = 1;
    private final int progressBarId = 2;
    private Context context = null;

    public LoadingDialog(Context A_context) {
        super(A_context, R.style.LoadingDialog);
        this.context = A_context;
    }

    /**
     * Only outside touches are disabled here; any other way of cancelling is left as the dialog
     * already has it.
     */
    public final void showNonCancelable() {
        setCanceledOnTouchOutside(false);
        super.show();
    }

    public final void dismiss() {
        super.dismiss();
    }

    protected final void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        ViewGroup.LayoutParams localLayoutParams1 = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout localRelativeLayout = new RelativeLayout(context);
        localRelativeLayout.setLayoutParams(localLayoutParams1);
        RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 1);
        localLayoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
        TextView textView = new TextView(context);
        textView.setId(textViewId);
        localRelativeLayout.addView(textView, localLayoutParams2);
        ProgressBar progressBar = new ProgressBar(context);
        // Replaces the bar's default look with this drawable.
        progressBar.setIndeterminateDrawable(context.getResources().getDrawable(
                        R.drawable.expand_progressbar_bg));
        progressBar.setIndeterminate(false);
        progressBar.setId(progressBarId);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // BELOW refers to textViewId, so the text view must carry that id, which is set above.
        layoutParams2.addRule(RelativeLayout.BELOW, textViewId);
        layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Margins are in pixels, not dp, so the gap differs with screen density.
        layoutParams2.setMargins(0, 100, 0, 0);
        localRelativeLayout.addView(progressBar, layoutParams2);
        setContentView(localRelativeLayout);
    }

    public final void show() {
        setCanceledOnTouchOutside(true);
        super.show();
    }
}

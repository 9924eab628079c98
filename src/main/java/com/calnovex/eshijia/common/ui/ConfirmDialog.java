/*
 * Confirmation dialog content with a title, an optional subtitle and up to three buttons,
 * configured through chained setters before its views exist. initViews copies the stored texts
 * into the layout when the base DialogContent builds it, so the setters must run before that. A
 * click always dismisses first, then calls the matching per-button listener if one was given.
 */
package com.calnovex.eshijia.common.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calnovex.eshijia.R;

import common.widget.dialog.DialogContent;

public final class ConfirmDialog extends DialogContent implements
        View.OnClickListener {
    private DialogActionListener listener;
    private TextView titleView;
    private String titleText;
    private String primaryText;
    private View.OnClickListener primaryListener;
    private String secondaryText;
    private View.OnClickListener secondaryListener;
    private String tertiaryText;
    private View.OnClickListener tertiaryListener;
    private TextView primaryView;
    private TextView secondaryView;
    private TextView tertiaryView;
    /**
     * Shown under the title only when non-empty.
     */
    private String subtitle;

    public ConfirmDialog(Context context) {
        super(context);
    }

    public final ConfirmDialog setTitle(String titleText) {
        this.titleText = titleText;
        return this;
    }

    /**
     * Returns this so calls can chain; a null listener makes the button only dismiss.
     */
    public final ConfirmDialog setPrimaryButton(String primaryText, View.OnClickListener primaryListener) {
        this.primaryText = primaryText;
        this.primaryListener = primaryListener;
        return this;
    }

    /**
     * Same as setPrimaryButton with no listener.
     */
    public final ConfirmDialog setPrimaryText(String primaryText) {
        setPrimaryButton(primaryText, null);
        return this;
    }

    public final ConfirmDialog setSecondaryButton(String secondaryText, View.OnClickListener secondaryListener) {
        this.secondaryText = secondaryText;
        this.secondaryListener = secondaryListener;
        return this;
    }

    public final ConfirmDialog setSecondaryText(String secondaryText) {
        setSecondaryButton(secondaryText, null);
        return this;
    }

    @Override
    protected final void initViews() {
        // findView looks up ids in the layout named by getLayoutId.
        titleView = ((TextView) findView(R.id.title));
        primaryView = ((TextView) findView(R.id.btn_primary));
        secondaryView = ((TextView) findView(R.id.btn_secondary));
        tertiaryView = ((TextView) findView(R.id.btn_tertiary));
        primaryView.setOnClickListener(this);
        secondaryView.setOnClickListener(this);
        tertiaryView.setOnClickListener(this);
        // The subtitle row is made visible only for non-empty subtitle text.
        if (!TextUtils.isEmpty(this.subtitle)) {
            findView(R.id.subtitle).setVisibility(View.VISIBLE);
            ((TextView) findView(R.id.subtitle_text)
                    ).setText(this.subtitle);
        }

        titleView.setText(this.titleText);
        // a tertiary button replaces the primary and secondary ones
        if (!TextUtils.isEmpty(this.tertiaryText)) {
            this.tertiaryView.setText(this.tertiaryText);
            this.tertiaryView.setVisibility(View.VISIBLE);
        } else {
            // Each button is made visible only when it has non-empty text; otherwise it keeps the
            // visibility the layout gives it.
            if (!TextUtils.isEmpty(this.primaryText)) {
                this.primaryView.setText(this.primaryText);
                this.primaryView.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(this.secondaryText)) {
                this.secondaryView.setText(this.secondaryText);
                this.secondaryView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.confirm_dialog;
    }

    @Override
    public final void onClick(View v) {
        // Dismissing before calling the listener means a listener that opens another dialog does
        // so after this one is gone.
        dismiss();
        // Identity comparison against the three button views captured in initViews.
        if (v == this.primaryView) {
            if (this.primaryListener != null) {
                this.primaryListener.onClick(v);
            } else if (this.listener != null) {
                DialogActionListener actionListener = this.listener;
            }

        } else if (v == this.secondaryView) {
            if (this.secondaryListener != null) {
                this.secondaryListener.onClick(v);
            } else if (this.listener != null) {
                DialogActionListener actionListener = this.listener;
            }
        } else if (v == this.tertiaryView) {
            if (this.tertiaryListener != null) {
                this.tertiaryListener.onClick(v);
            } else if (this.listener != null) {
                DialogActionListener actionListener = this.listener;
            }
        }
    }
}

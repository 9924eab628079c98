/*
 * Title bar view that inflates its layout into itself and exposes a title, a back button, a right
 * image button and right text. The back button is always shown with its icon; tapping it hides the
 * soft keyboard and calls onAfterBack on the hosting activity. The right button and right text
 * keep the state the layout gives them until showRightButton or setRightText makes them visible.
 */
package com.calnovex.eshijia.common.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.BaseActivity;

public final class TitleBarView extends RelativeLayout implements View.OnClickListener {
    public ImageView backButton;
    public ImageView rightButton;
    public TextView rightText;
    public TextView titleText;

    public TitleBarView(Context paramContext) {
        super(paramContext);
        // Every constructor runs the same setup, so bars created in code and from XML match.
        initViews(getContext());
    }

    public TitleBarView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        initViews(getContext());
    }

    public TitleBarView(Context paramContext, AttributeSet paramAttributeSet,
            int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        initViews(getContext());
    }

    private void initViews(Context paramContext) {
        // attachToRoot true makes the layout's views children of this view, so the findViewById
        // calls below find them.
        LayoutInflater.from(paramContext).inflate(R.layout.title_bar_layout,
                this, true);
        this.titleText = ((TextView) findViewById(R.id.action_title));
        // Looked up as an ImageButton but stored in an ImageView field.
        this.backButton = ((ImageButton) findViewById(R.id.action_bar_button));
        this.rightButton = ((ImageButton) findViewById(R.id.action_bar_right_button));
        this.rightText = ((TextView) findViewById(R.id.actionbar_right_text));
        // The back button always starts shown.
        backButton.setVisibility(View.VISIBLE);
        this.backButton.setImageResource(R.drawable.back_icon);
        this.backButton.setOnClickListener(this);
    }

    public final void showRightButton() {
        this.rightButton.setVisibility(View.VISIBLE);
        // Always sets the camera icon.
        this.rightButton.setImageResource(R.drawable.actionbar_camera);
    }

    /**
     * Resolves the string resource before setting it.
     */
    public final void setTitle(int resId) {
        String title = getResources().getString(resId);
        this.titleText.setText(title);
    }

    public final void setTitle(String title) {
        this.titleText.setText(title);
    }

    public final void setRightText(String text) {
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(text);
    }

    @Override
    public final void onClick(View paramView) {

        // Only a back-button tap in an Activity context goes on; the cast below also requires that
        // activity to be a BaseActivity, and the keyboard is hidden through this view's window
        // token before the back call.
        if ((paramView != this.backButton)
                || (!(getContext() instanceof Activity)))
            return;
        ((InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindowToken(), 0);
        ((BaseActivity) getContext()).onAfterBack();
    }

}

/*
 * Slides the share panel and its toggle button in and out for ShareComponent. show and hide start
 * a pair of 300 ms animations together. This class listens to all four animations and tracks
 * whether one is running, so calls made mid-animation are ignored. When an animation ends it sets
 * the visibility of the owner and of its share layout from the last requested state.
 */
package com.calnovex.eshijia.common.share;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.calnovex.eshijia.R;

final class ShareAnimator implements Animation.AnimationListener {
	final ShareComponent owner;

	private boolean shown, animating;

	private long duration;

	private View toggleButton, menuPanel;

	private Animation panelIn, panelOut, buttonIn, buttonOut;

	public ShareAnimator(ShareComponent owner, View rootView) {
		this.owner = owner;

		duration = 300;

		toggleButton = rootView.findViewById(R.id.share_menu_btn);
		menuPanel = rootView.findViewById(R.id.share_list);
		toggleButton.setOnClickListener(owner);

		Context ctx = rootView.getContext();
		panelIn = AnimationUtils.loadAnimation(ctx, R.anim.common_slide_up);
		panelOut = AnimationUtils.loadAnimation(ctx, R.anim.common_slide_down);
		buttonIn = AnimationUtils.loadAnimation(ctx, R.anim.common_buttton_in);
		buttonOut = AnimationUtils.loadAnimation(ctx,
				R.anim.common_buttton_out);

		panelIn.setDuration(duration);
		panelIn.setAnimationListener(this);

		panelOut.setDuration(duration);
		panelOut.setAnimationListener(this);

		buttonIn.setDuration(duration);
		buttonIn.setAnimationListener(this);

		buttonOut.setDuration(duration);
		buttonOut.setAnimationListener(this);
	}

	public final void show() {
		if (!animating) {
			shown = true;
			toggleButton.startAnimation(buttonIn);
			menuPanel.startAnimation(panelIn);
		}
	}

	public final void hide() {
		if (!animating) {
			shown = false;
			toggleButton.startAnimation(buttonOut);
			menuPanel.startAnimation(panelOut);
		}
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// Runs once per finished animation; since show and hide start two together, this fires
		// twice per transition. Hiding only becomes GONE here, after the slide-down finishes.
		animating = false;

		if (shown) {
			owner.shareLayout.setVisibility(View.VISIBLE);
			owner.setVisibility(View.VISIBLE);
		} else {
			owner.shareLayout.setVisibility(View.GONE);
			owner.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		// Blocks further show and hide calls until an animation ends.
		animating = true;
	}
}

/*
 * Overlay layout made of a background view and a content panel, both inflated from a layout
 * resource. Tapping the background while no animation is running marks the bar hidden. The same
 * tap starts a fade-out on the background and a slide-out on the panel together. The animation
 * callbacks keep isAnimating up to date, and at each end they set the bar's visibility from
 * isShown.
 */
package common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * 浮游层
 * 
 */
public class FloatingBar extends RelativeLayout implements View.OnClickListener,
		Animation.AnimationListener {

	private View floatingBarView;
	private View backgroundView;
	private LinearLayout contentLayout;
	private long animDuration = 300;
	private Animation slideInAnimation;
	private Animation slideOutAnimation;
	private Animation fadeOutAnimation;
	private Animation fadeInAnimation;
	private boolean isAnimating;
	private boolean isShown;

	public FloatingBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FloatingBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		Context cxt = getContext();
		View.inflate(cxt, R.layout.common_floatingbar, this);
		// 内容
		floatingBarView = findViewById(R.id.floatingBar);
		// 背景
		backgroundView = findViewById(R.id.floatingBar_bg);
		backgroundView.setOnClickListener(this);
		// 主panel
		contentLayout = (LinearLayout) findViewById(R.id.floatingBar_content);
		// 动画
		slideInAnimation = AnimationUtils.loadAnimation(cxt,
				R.anim.anim_bottom_in);
		slideOutAnimation = AnimationUtils.loadAnimation(cxt,
				R.anim.anim_bottom_out);
		fadeOutAnimation = AnimationUtils.loadAnimation(cxt,
				R.anim.anim_fade_out);
		fadeInAnimation = AnimationUtils.loadAnimation(cxt, R.anim.anim_fade_in);
		// All four animations share the 300 ms duration and this listener, so a paired fade and
		// slide finish together.
		slideInAnimation.setDuration(animDuration);
		slideInAnimation.setAnimationListener(this);
		slideOutAnimation.setDuration(animDuration);
		slideOutAnimation.setAnimationListener(this);
		fadeOutAnimation.setDuration(animDuration);
		fadeOutAnimation.setAnimationListener(this);
		fadeInAnimation.setDuration(animDuration);
		fadeInAnimation.setAnimationListener(this);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Both animations started by one tap end here, and with isShown false the whole bar
		// becomes GONE.
		isAnimating = false;
		if (isShown) {
			floatingBarView.setVisibility(View.VISIBLE);
		} else {
			floatingBarView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
		isAnimating = true;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.floatingBar_bg) {
			// Taps during a running animation are ignored, so that animation is not restarted
			// midway.
			if (!isAnimating) {
				isShown = false;
				backgroundView.startAnimation(fadeOutAnimation);
				contentLayout.startAnimation(slideOutAnimation);
			}
		}
	}
}

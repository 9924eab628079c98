/*
 * Runs the verify-code button's countdown by posting itself a tick message every second. The
 * remaining time comes from VerifyCodeStore's expiry, not from counting ticks. start disables the
 * button and schedules the first tick; each tick either refreshes the text or, with under 1 second
 * left, clears the expiry, re-enables the button and stops. cancel cannot be undone: later ticks
 * are ignored.
 */
package com.calnovex.eshijia.core.ui.user.model;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

/**
 * 倒计时的Handler
 */
public final class CountdownHandler extends Handler {

	private final int tickMessage = 1;

	private TextView codeButton;
	private boolean cancelled;

	public CountdownHandler(TextView button) {
		codeButton = button;
	}

	private void updateText() {
		long remainMillis = VerifyCodeStore.getExpireTime()
				- System.currentTimeMillis();
		// Integer division truncates, so 59,700 ms left shows 59 seconds.
		int remainSeconds = (int) (remainMillis / 1000);
		codeButton.setText("剩余" + remainSeconds + "秒");
	}

	public final void start() {
		updateText();
		codeButton.setEnabled(false);
		sendMessageDelayed(obtainMessage(tickMessage), 1000);
	}

	public final void cancel() {
		cancelled = true;
		if (hasMessages(tickMessage)) {
			removeMessages(tickMessage);
		}
	}

	@Override
	public final void handleMessage(Message msg) {
		if (cancelled) {
			return;
		}

		switch (msg.what) {
		case tickMessage:
			long remaintime = VerifyCodeStore.getExpireTime()
					- System.currentTimeMillis();
			if (remaintime < 1000) {// 时间差不足1秒，相当于时间耗尽
				// Setting the expiry to -1 makes LoginFrag's restore check skip the countdown next
				// time.
				VerifyCodeStore.setExpireTime(-1);
				codeButton.setEnabled(true);
				codeButton.setText("获取验证码");
				removeMessages(tickMessage);
			} else {
				updateText();
				sendMessageDelayed(obtainMessage(tickMessage), 1000);
			}
			break;

		default:
			break;
		}
	}
}

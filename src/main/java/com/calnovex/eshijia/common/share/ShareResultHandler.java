/*
 * Moves share SDK callbacks onto the main thread. Each PlatformActionListener call becomes an
 * empty message with a what code: error 1, complete 2, cancel 3. handleMessage on the main looper
 * then calls the wrapped listener with a null platform, zero action and null data, so the listener
 * must not rely on those arguments.
 */
package com.calnovex.eshijia.common.share;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

final class ShareResultHandler extends Handler implements PlatformActionListener {
	private PlatformActionListener listener;

	public ShareResultHandler(PlatformActionListener listener) {
		super(Looper.getMainLooper());
		this.listener = listener;
	}

	/***
	 * 处理消息
	 */
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (listener != null) {
			switch (msg.what) {
			case ERROR_WHAT:
				listener.onError(null, 0, null);
				break;
			case COMPLETE_WHAT:
				listener.onComplete(null, 0, null);
				break;
			case CANCEL_WHAT:
				listener.onCancel(null, 0);
				break;
			}
		}
	}

	private final int ERROR_WHAT = 1;
	private final int COMPLETE_WHAT = 2;
	private final int CANCEL_WHAT = 3;

	@Override
	public final void onCancel(Platform platform, int action) {
		this.sendEmptyMessage(CANCEL_WHAT);
	}

	@Override
	public final void onComplete(Platform platform, int action,
			HashMap<String, Object> arg2) {
		this.sendEmptyMessage(COMPLETE_WHAT);
	}

	@Override
	public final void onError(Platform platform, int action, Throwable throwable) {
		if (throwable != null) {
			// The throwable is printed here because it is not passed on to the wrapped listener.
			throwable.printStackTrace();
		}
		this.sendEmptyMessage(ERROR_WHAT);
	}
}

package com.calnovex.eshijia.core.ui.user.model;

import android.text.TextUtils;

import com.android.util.misc.ToastUtil;

/**
 * The SMS code resend timer (kept for the process, so reopening the login page resumes the
 * countdown) and the phone number check of the login page.
 */
public final class VerifyCodeStore {

	/** When the code may be requested again, in ms; -1 when no countdown runs. */
	private static long expireTime = -1;

	/**
	 * Synchronized so reads of the long field are atomic; a plain long is not guaranteed to be.
	 */
	public static synchronized long getExpireTime() {
		return expireTime;
	}

	public static synchronized void setExpireTime(long time) {
		expireTime = time;
	}

	/** A mainland mobile number: 11 digits starting with 1. Toasts why otherwise. */
	public static boolean isValidPhone(String phone) {
		if (TextUtils.isEmpty(phone)) {
			ToastUtil.showToast("请输入手机号码");
			return false;
		}
		// matches needs the whole string to fit, so spaces, a leading +86 or a twelfth digit all
		// fail.
		if (!phone.matches("1\\d{10}")) {
			ToastUtil.showToast("请输入正确的手机号码");
			return false;
		}
		return true;
	}
}

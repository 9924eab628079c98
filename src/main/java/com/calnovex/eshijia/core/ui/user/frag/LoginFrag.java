/*
 * Phone login screen: the user asks for an SMS code, then submits the phone number and code
 * together with the device id through UserApi. Each request shows a LoadingDialog that is passed
 * to its callback, and the loggingIn and fetchingCode flags stop a second request while one is in
 * flight. A CountdownHandler keeps the code button disabled until VerifyCodeStore's expiry time,
 * and initViews resumes it when the page reopens within that window. onLoginSuccess opens the
 * optional LoginRedirect page and closes this one, and onDestroy cancels pending requests and the
 * countdown.
 */
package com.calnovex.eshijia.core.ui.user.frag;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.util.device.NetworkUtil;
import com.android.util.net.task.Cancellable;
import com.android.util.text.TextUtil;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.FragmentSpec;
import com.calnovex.eshijia.common.SimpleFrag;
import com.calnovex.eshijia.common.SimpleFragAct;
import com.calnovex.eshijia.common.WebViewFrag;
import com.calnovex.eshijia.core.api.ApiEndpoints;
import com.calnovex.eshijia.core.user.api.UserApi;
import com.calnovex.eshijia.core.ui.user.model.CountdownHandler;
import com.calnovex.eshijia.core.ui.user.model.VerifyCodeStore;

import common.widget.loading.LoadingDialog;

/**
 * 登录页面
 */
public class LoginFrag extends SimpleFrag implements View.OnClickListener {

	CountdownHandler countdownHandler;
	private final int countdownMillis = 60 * 1000;

	private EditText phoneInput, codeInput;
	private TextView getCodeButton, loginButton;
	/**
	 * Read from TelephonyManager in initViews and sent with every login request.
	 */
	private String deviceId;

	// 指定登录成功后的跳转目标，为null时不跳转
	LoginRedirect loginTarget;

	/**
	 * redirect may be null and is stored as a Serializable in the fragment arguments.
	 */
	public static void start(Context context , LoginRedirect redirect) {
		Bundle args = new Bundle();
		args.putSerializable("PARAM_LOGIN_TARGET", redirect);
		SimpleFragAct.startFragment(context,
				new FragmentSpec(R.string.title_login, LoginFrag.class, args));
	}

	// 登录成功后跳转至指定目标并关闭当前页面
	void onLoginSuccess() {
		// For example, SettingFrag passes LoginRedirect.Feedback, so the feedback page opens after
		// login.
		if (loginTarget != null) {
			SimpleFragAct.startFragment(getActivity(), loginTarget.pageInfo);
		}
		exitHost();
	}

	// 正在发送登录请求与获取验证码请求，防止重复请求
	boolean loggingIn, fetchingCode;

	@Override
	protected final int getLayoutId() {
		return R.layout.ent_frag_login;
	}

	@Override
	protected final void initViews() {
		// 获取设备ID
		TelephonyManager tm = (TelephonyManager) hostActivity
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Fetched once per view creation and reused for every login attempt.
		deviceId = tm.getDeviceId();

		if (getArguments() != null) {
			loginTarget = (LoginRedirect) getArguments().getSerializable(
					"PARAM_LOGIN_TARGET");
		}

		setClickListenerById(R.id.protocolWord, this);
		phoneInput = (EditText) findViewById(R.id.phoneInput);
		codeInput = (EditText) findViewById(R.id.codeInput);
		getCodeButton = (TextView) findViewById(R.id.getCodeButton);
		loginButton = (TextView) findViewById(R.id.loginButton);

		getCodeButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);

		// Created before the restore check so that start can run at once.
		countdownHandler = new CountdownHandler(getCodeButton);
		// 计算剩余时间，用作恢复倒计时
		long expireMillis = VerifyCodeStore.getExpireTime();
		// Example: an expiry 45,000 ms ahead passes, and the countdown resumes at 45 seconds. An
		// expiry under 1 second ahead, or none (0 or -1), leaves the button enabled. The 1 second
		// margin matches the handler's own end test.
		if (expireMillis > 0
				&& (expireMillis - System.currentTimeMillis()) > 1000) {
			// 恢复倒计时
			countdownHandler.start();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.loginButton:
			// 登录按钮
			String phone = TextUtil.getText(phoneInput);
			// 验证电话号码
			if (VerifyCodeStore.isValidPhone(phone)) {
				String code = TextUtil.getText(codeInput);
				if (TextUtils.isEmpty(code)) {
					showToast("请输入验证码");
				} else {
					// While a login is pending, taps are ignored and no second dialog appears.
					if (!loggingIn) {
						if (!NetworkUtil.isAvailable(getActivity())) {
							showToast(R.string.load_error);
							return;
						}
						LoadingDialog loading = LoadingDialog.show(hostActivity, "登录中...");
						// The dialog is handed to the callback, since nothing in this class
						// dismisses it.
						loginRequest = UserApi.login(phone, deviceId,
								code, new LoginCallback(this, loading));
					}
				}
			}
			break;

		case R.id.getCodeButton:
			// 获取验证码
			String phoneNumber = TextUtil.getText(phoneInput);
			// 验证电话号码
			if (VerifyCodeStore.isValidPhone(phoneNumber)) {
				// Unlike login, connectivity is checked here before the busy flag.
				if (!NetworkUtil.isAvailable(getActivity())) {
					showToast(R.string.load_error);
					return;
				}
				if (!fetchingCode) {
					LoadingDialog loading = LoadingDialog.show(hostActivity, "正在获取验证码");
					// Kept in codeRequest so onDestroy can cancel it.
					codeRequest = UserApi.requestVerifyCode(phoneNumber,
							new SmsCodeCallback(this, loading));
				}
			}
			break;

		case R.id.protocolWord:
			// 隐私协议
			SimpleFragAct.startFragment(hostActivity, new FragmentSpec("隐私协议",
					WebViewFrag.class,
					WebViewFrag.newUrlArgs(ApiEndpoints.policyPrivacyUrl)));
			break;

		default:
			break;
		}
	}

	private Cancellable loginRequest;// 登录请求，页面销毁时取消
	private Cancellable codeRequest;// 获取验证码请求，页面销毁时取消

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (loginRequest != null) {
			loginRequest.cancel();
		}

		if (codeRequest != null) {
			codeRequest.cancel();
		}

		// Stops pending ticks so the handler no longer updates a button whose page is gone.
		countdownHandler.cancel();
	}
}

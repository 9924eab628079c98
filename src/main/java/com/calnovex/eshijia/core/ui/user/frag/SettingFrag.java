/*
 * Settings screen with entries for feedback, about, update check and login or logout. Feedback
 * needs a logged-in user and otherwise goes to LoginFrag with a redirect back to feedback. The
 * last entry opens login when signed out and asks for confirmation before logging out when signed
 * in. Busy flags stop duplicate update checks and logouts, and onResume relabels the login or
 * logout entry so it reflects a login done on another page.
 */
package com.calnovex.eshijia.core.ui.user.frag;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.util.device.NetworkUtil;
import com.android.util.misc.ToastUtil;
import com.android.util.net.task.Cancellable;
import com.calnovex.eshijia.AppConfig;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.FragmentSpec;
import com.calnovex.eshijia.common.SimpleFrag;
import com.calnovex.eshijia.common.SimpleFragAct;
import com.calnovex.eshijia.common.WebViewFrag;
import com.calnovex.eshijia.common.ui.ConfirmDialog;
import com.calnovex.eshijia.core.api.ApiEndpoints;
import com.calnovex.eshijia.core.user.api.UserApi;
import com.calnovex.eshijia.core.user.model.UserInfo;

import common.widget.dialog.CommonDialog;
import common.widget.loading.LoadingDialog;
import component.update.UpdateChecker;

/**
 * 用户设置页面
 */
public class SettingFrag extends SimpleFrag implements View.OnClickListener {

	public static void start(Context context) {
		SimpleFragAct.startFragment(context,
				new FragmentSpec(R.string.frag_title_setting, SettingFrag.class));
	}

	/**
	 * Same view as the logoutText entry, kept so onResume can relabel it.
	 */
	TextView authButton;

	// 发送登出请求
	void logout() {
		if (!NetworkUtil.isAvailable(hostActivity)) {
			ToastUtil.showToastRes(R.string.load_error);
		} else {
			// LogoutCallback sets loggingOut while the request runs and dismisses the dialog.
			if (!loggingOut) {
				LoadingDialog loading = LoadingDialog.show(hostActivity, "请稍候");
				logoutRequest = UserApi.logout(new LogoutCallback(this, loading));
			}
		}
	}

	// 版本检测结束，允许再次检测
	void onUpdateCheckFinished() {
		checkingUpdate = false;
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.ent_frag_setting;
	}

	@Override
	protected final void initViews() {
		// 初始化点击项
		setClickListenerById(R.id.userFeedBack, this);
		setClickListenerById(R.id.userAboutUs, this);
		setClickListenerById(R.id.logoutText, this);
		setClickListenerById(R.id.userCheckUpdate, this);

		authButton = (TextView) findViewById(R.id.logoutText);

		TextView versionText = (TextView) findViewById(R.id.setting_version_text);
		// String.format puts AppConfig.versionName into the setting_version_text pattern.
		String versionContent = String.format(
				this.getString(R.string.setting_version_text),
				AppConfig.versionName);
		versionText.setText(versionContent);
	}

	@Override
	public void onClick(View v) {
		// Read on every click so each branch sees the current login state.
		final UserInfo currentUser = UserApi.getCurrentUser();
		switch (v.getId()) {
		case R.id.userFeedBack:
			if (currentUser == null) {
				// The redirect makes the feedback page open once login succeeds.
				LoginFrag.start(hostActivity, LoginRedirect.Feedback);
			} else {
				FeedbackFrag.start(hostActivity);
			}
			break;

		case R.id.userAboutUs:
			SimpleFragAct.startFragment(hostActivity, new FragmentSpec(
					R.string.ent_setting_about_us, WebViewFrag.class,
					WebViewFrag.newUrlArgs(ApiEndpoints.buildAboutUrl())));
			break;

		case R.id.userCheckUpdate:
			if (!NetworkUtil.isAvailable(hostActivity)) {
				ToastUtil.showToastRes(R.string.load_error);
			} else {
				LoadingDialog loading = LoadingDialog.show(hostActivity, "版本检测中...");

				// Set before the call so that a second tap during the check starts nothing.
				if (!checkingUpdate) {
					checkingUpdate = true;
					UpdateChecker.check(new UpdateCallback(this, loading));
				}
			}
			break;

		case R.id.logoutText:
			if (currentUser == null) {
				// No redirect, so after login the login page just closes and returns here, where
				// onResume updates the label.
				LoginFrag.start(hostActivity, null);
			} else {
				// 弹出登出提示
				ConfirmDialog confirmDialog = new ConfirmDialog(hostActivity)
						.setTitle("确定要退出登录吗?").setPrimaryButton("退出", new LogoutConfirmClick(this))
						.setSecondaryText("取消");

				CommonDialog dialog = new CommonDialog(hostActivity);
				dialog.setView(confirmDialog).show();
			}
			break;
		}
	}

	// 因为网络问题，一次操作未完成时，防止用户再次操作
	boolean loggingOut;

	// 保证一次只提交一个更新请求
	boolean checkingUpdate;

	Cancellable logoutRequest;

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (logoutRequest != null) {
			logoutRequest.cancel();
		}
	}

	@Override
	public void onResume() {
		// Also runs on return from LoginFrag, so the label follows a new login.
		super.onResume();
		UserInfo currentUser = UserApi.getCurrentUser();
		authButton.setText(currentUser == null ? "登录" : "退出登录");
	}
}

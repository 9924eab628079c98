/*
 * Nickname editor: it shows the current user's nickname, and on save writes the trimmed new name
 * into that UserInfo and sends it through UserApi.updateUser, with NickNameCallback handling the
 * reply. The saving flag blocks repeated saves, and onDestroy cancels an unfinished request.
 */
package com.calnovex.eshijia.core.ui.user.frag;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.util.device.NetworkUtil;
import com.android.util.misc.ToastUtil;
import com.android.util.net.task.Cancellable;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.FragmentSpec;
import com.calnovex.eshijia.common.SimpleFrag;
import com.calnovex.eshijia.common.SimpleFragAct;
import com.calnovex.eshijia.core.user.api.UserApi;
import com.calnovex.eshijia.core.user.model.UserInfo;

import common.widget.loading.LoadingDialog;

/**
 * 修改昵称页面
 */
public class NickNameFrag extends SimpleFrag implements View.OnClickListener {

	public static void start(Context context) {
		SimpleFragAct.startFragment(context, createParams());
	}

	public static FragmentSpec createParams() {
		return new FragmentSpec(R.string.frag_title_setting_nickname,
				NickNameFrag.class);
	}

	private EditText nameInput;

	private UserInfo currentUser;
	boolean saving;

	@Override
	protected final int getLayoutId() {
		return R.layout.ent_frag_setting_nickname;
	}

	@Override
	protected final void initViews() {
		nameInput = (EditText) findViewById(R.id.ent_setting_name_input);
		setClickListenerById(R.id.ent_setting_name_save, this);

		// Needs a logged-in user, because currentUser is dereferenced on the next line.
		currentUser = UserApi.getCurrentUser();
		String nickname = currentUser.nickname;
		nameInput.setText(nickname);
		if (!TextUtils.isEmpty(nickname)) {
			// Puts the cursor after the existing name, for example at position 4 for a
			// four-character name.
			nameInput.setSelection(nickname.length());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ent_setting_name_save:
			String nickname = nameInput.getText().toString().trim();
			if (TextUtils.isEmpty(nickname)) {
				ToastUtil.showToast("昵称不能为空");
			} else {
				// currentUser gets the new name before the network check, so it is set whether or
				// not a request goes out.
				currentUser.nickname = nickname;
				final UserInfo user = currentUser;
				// Without a connection the click does nothing and shows no message.
				if (NetworkUtil.isAvailable(hostActivity)) {
					if (!saving) {
						LoadingDialog loading = LoadingDialog.show(hostActivity, "请稍候");
						// Kept for onDestroy; the loading dialog is passed to the callback.
						saveRequest = UserApi.updateUser(user,
								new NickNameCallback(this, loading));
					}
				}
			}
			break;
		}
	}

	private Cancellable saveRequest;
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (saveRequest != null) {
			saveRequest.cancel();
		}
	}
}

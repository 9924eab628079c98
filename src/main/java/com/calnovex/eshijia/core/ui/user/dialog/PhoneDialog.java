/*
 * Dialog body that shows a phone number with cancel and confirm buttons. Confirming opens the
 * dialer prefilled with that number, and either button closes the dialog.
 */
package com.calnovex.eshijia.core.ui.user.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.calnovex.eshijia.R;

import common.widget.dialog.DialogContent;

public final class PhoneDialog extends DialogContent implements
		View.OnClickListener {

	private String phone;

	public PhoneDialog(Context context, String phone) {
		super(context);
		this.phone = phone;
	}

	// 初始化视图
	@Override
	protected final void initViews() {
		((TextView) findView(R.id.dialog_phone_text)).setText(phone);
		findView(R.id.phone_dialog_cancle).setOnClickListener(this);
		findView(R.id.phone_dialog_ok).setOnClickListener(this);
	}

	// 获取布局ID
	@Override
	protected final int getLayoutId() {
		return R.layout.ent_dialog_phone;
	}

	// 确定与取消的点击事件
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.phone_dialog_cancle:
			dismiss();
			break;
		case R.id.phone_dialog_ok:
			// ACTION_DIAL only fills in the dialer and leaves placing the call to the user.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
					+ phone));
			// Started from the dialog's context; AboutFrag passes the host activity for it.
			getContext().startActivity(intent);
			dismiss();
			break;

		default:
			break;
		}
	}
}

/*
 * About page with two actions: the legal terms entry opens a web view page for the policy URL, and
 * the hotline entry shows a dialog that can dial the customer service number.
 */
package com.calnovex.eshijia.core.ui.user.frag;

import android.view.View;

import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.FragmentSpec;
import com.calnovex.eshijia.common.SimpleFrag;
import com.calnovex.eshijia.common.SimpleFragAct;
import com.calnovex.eshijia.common.WebViewFrag;
import com.calnovex.eshijia.core.api.ApiEndpoints;
import com.calnovex.eshijia.core.ui.user.dialog.PhoneDialog;

import common.widget.dialog.CommonDialog;

/**
 * 关于
 */
public class AboutFrag extends SimpleFrag implements View.OnClickListener {

	@Override
	protected final int getLayoutId() {
		return R.layout.ent_frag_about;
	}

	@Override
	protected final void initViews() {
		setClickListenerById(R.id.ent_about_law, this);
		setClickListenerById(R.id.ent_about_phone, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ent_about_law:
			String url = ApiEndpoints.policyLawUrl;
			// Uses the no-refresh web view arguments, while the other policy pages use newUrlArgs.
			SimpleFragAct.startFragment(getActivity(), new FragmentSpec(
					"法律条款", WebViewFrag.class, WebViewFrag
							.newUrlArgsNoRefresh(url)));
			break;
		case R.id.ent_about_phone:
			String phone = getActivity().getString(R.string.hotLinePhoneNum);// 客服热线
			// CommonDialog is the frame and PhoneDialog supplies its content view; both are built
			// on the host activity.
			CommonDialog dialog = new CommonDialog(hostActivity);
			PhoneDialog content = new PhoneDialog(hostActivity, phone);
			dialog.setView(content).show();
		}
	}
}

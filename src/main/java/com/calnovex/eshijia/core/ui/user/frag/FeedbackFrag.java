/*
 * Feedback form: it checks the typed text, checks connectivity and posts the trimmed content to
 * the feedback endpoint, with FeedbackCallback handling the reply. The submitting flag blocks
 * duplicate posts, and the kept Cancellable lets onDestroy drop an unfinished request. start and
 * createParams let other screens open the form inside SimpleFragAct.
 */
package com.calnovex.eshijia.core.ui.user.frag;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.util.device.NetworkUtil;
import com.android.util.misc.ToastUtil;
import com.android.util.net.NetClient;
import com.android.util.net.task.Cancellable;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.FragmentSpec;
import com.calnovex.eshijia.common.SimpleFrag;
import com.calnovex.eshijia.common.SimpleFragAct;
import com.calnovex.eshijia.core.api.ApiEndpoints;
import com.calnovex.eshijia.core.api.base.ApiRequest;
import com.calnovex.eshijia.core.api.base.ResponseParser;

/**
 * 意见反馈
 */
public class FeedbackFrag extends SimpleFrag implements View.OnClickListener {

	public static void start(Context context) {
		SimpleFragAct.startFragment(context, createParams());
	}

	public static FragmentSpec createParams() {
		return new FragmentSpec(R.string.frag_title_feedback, FeedbackFrag.class);
	}

	// 保证一次只提交一个反馈请求
	boolean submitting;

	TextView feedbackInput;

	@Override
	protected final int getLayoutId() {
		return R.layout.ent_frag_feedback;
	}

	@Override
	protected final void initViews() {
		feedbackInput = (TextView)findViewById(R.id.ent_feedback_content);
		setClickListenerById(R.id.feedback_confirm_button, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.feedback_confirm_button:
			String content = feedbackInput.getText().toString();
			// The second check rejects whitespace-only input such as three spaces, which trims to
			// empty.
			if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())) {
				ToastUtil.showToastRes(R.string.please_input_feedback);
			} else {
				content = content.trim();
				// Connectivity is checked only after validation, so empty input shows the input
				// prompt first.
				if (!NetworkUtil.isAvailable(hostActivity)) {
					ToastUtil.showToastRes(R.string.load_error);
					return;
				}

				if (!submitting) {
					showLoading();
					FeedbackCallback callback = new FeedbackCallback(this);
					ApiRequest req = new ApiRequest(ApiEndpoints.feedbackUrl,
							callback, new ResponseParser());
					// The trimmed text is sent under the key content.
					req.putValue("content", content);
					// Kept so onDestroy can cancel it; a new submission replaces the reference.
					feedbackRequest = NetClient.getInstance().execute(req);
				}
			}
			break;
		}
	}

	private Cancellable feedbackRequest;
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (feedbackRequest != null) {
			feedbackRequest.cancel();
		}
	}
}

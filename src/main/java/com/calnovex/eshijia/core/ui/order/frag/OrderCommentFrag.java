/*
 * Lets the user rate and comment on the Order passed in through the "param" argument. initViews
 * reads the order, wires the rating bar to RatingChangeListener and resets the score display to
 * zero. The submit button validates score and text, checks connectivity and shows a loading
 * dialog. It then posts orderId, score and content to the comment endpoint, with
 * CommentSubmitCallback receiving the reply. A request is only sent while submitting is false, and
 * the request handle is cancelled in onDestroy.
 */
package com.calnovex.eshijia.core.ui.order.frag;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.util.device.NetworkUtil;
import com.android.util.misc.ToastUtil;
import com.android.util.net.NetClient;
import com.android.util.net.callback.ResponseCallback;
import com.android.util.net.task.Cancellable;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.FragmentSpec;
import com.calnovex.eshijia.common.SimpleFrag;
import com.calnovex.eshijia.common.SimpleFragAct;
import com.calnovex.eshijia.core.api.ApiEndpoints;
import com.calnovex.eshijia.core.order.model.Order;
import com.calnovex.eshijia.core.api.base.ApiRequest;
import com.calnovex.eshijia.core.api.base.ResponseParser;
import com.calnovex.eshijia.util.Analytics;

import common.widget.loading.LoadingDialog;
import common.widget.ratingbar.CommonRationBar;

public class OrderCommentFrag extends SimpleFrag implements View.OnClickListener
{
	private TextView scoreText;

	private TextView emptyScoreText;

	private CommonRationBar ratingBar;

	private EditText commentEdit;

	/**
	 * Package-private so other classes in this package can read and set it; no request is sent
	 * while it is true.
	 */
	boolean submitting;

	private Order order;

	private Cancellable requestHandle;

	/**
	 * A zero score shows the empty-score text instead. Otherwise, e.g., 4.5 becomes "4.5分" with
	 * the three characters of the number enlarged to 60dip. The rating bar is set in both cases.
	 */
	void updateScore(float score)
	{
		if (score == 0)
		{
			emptyScoreText.setVisibility(View.VISIBLE);
			scoreText.setVisibility(View.GONE);
		}
		else
		{
			emptyScoreText.setVisibility(View.GONE);
			scoreText.setVisibility(View.VISIBLE);

			String str = String.valueOf(score);
			SpannableString span = new SpannableString(str+"分");
			AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(60, true);
			span.setSpan(sizeSpan, 0, str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			scoreText.setText(span);
		}

		ratingBar.setRating(score);
	}

	public static void launch(Context context, Order order)
	{
		Bundle args = new Bundle();
		args.putSerializable("param", order);

		FragmentSpec spec = new FragmentSpec(R.string.title_comment_modify, OrderCommentFrag.class, args);
		SimpleFragAct.start(context, spec);
	}

	// ==================================================
	// 覆盖方法SimpleFrag
	// ==================================================

	@Override
	protected int getLayoutId()
	{
		return R.layout.frag_order_comment;
	}

	@Override
	protected void initViews()
	{
		// Must run before any submit, since onClick reads order.id.
		order = (Order) getArguments().getSerializable("param");

		scoreText = (TextView) findViewById(R.id.txt_score);
		emptyScoreText = (TextView) findViewById(R.id.txt_no_score);
		ratingBar = (CommonRationBar) findViewById(R.id.ratingbar);
		ratingBar.enableInteraction();
		ratingBar.setOnRatingChangeListener(new RatingChangeListener(this));
		
		updateScore(0);
		
		commentEdit = (EditText) findViewById(R.id.edit_comment);

		this.setClickListenerById(R.id.btn_submit, this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_submit:
			{
				// Checks run in order (score, then text, then network), so only the first failing
				// check shows a toast. The analytics event is recorded before the network check.
				String content = commentEdit.getText().toString().trim();
				float score = ratingBar.getRating();

				if (score == 0)
				{
					ToastUtil.showToast("请为这次试驾评分");
					return;
				}

				if (TextUtils.isEmpty(content))
				{
					ToastUtil.showToast("评论内容不能为空!");
					return;
				}

				Analytics.trackEvent("ESJ_0003");

				if (!NetworkUtil.isConnected(hostActivity))
				{
					ToastUtil.showToastRes(R.string.network_not_connected);
					return;
				}

				if (!submitting)
				{
					LoadingDialog dialog = LoadingDialog.show(hostActivity, "提交中");
					ResponseCallback callback = new CommentSubmitCallback(this, dialog);

					ApiRequest request = new ApiRequest(ApiEndpoints.orderCommentUrl, callback,
							new ResponseParser());
					request.putValue("orderId", order.id);
					request.putValue("score", score);
					request.putValue("content", content);

					requestHandle = NetClient.getInstance().execute(request);
				}
			}
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		// Null when nothing was submitted; otherwise any request still pending is cancelled when
		// the fragment is destroyed.
		if (requestHandle != null)
		{
			requestHandle.cancel();
		}
	}
}

/*
 * Shows the completion screen after an order is created, with a share panel and a button that
 * opens the order. The Order arrives as the "param" argument. The share prompt shows the points
 * from the SHARE rule, falling back to 100 when no rule is found. Back first closes a visible
 * share panel, and btn_order opens OrderCreaterFrag for the order and exits this host.
 */
package com.calnovex.eshijia.core.ui.order.frag;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.FragmentSpec;
import com.calnovex.eshijia.common.SimpleFrag;
import com.calnovex.eshijia.common.SimpleFragAct;
import com.calnovex.eshijia.common.share.ShareComponent;
import com.calnovex.eshijia.common.share.ShareScene;
import com.calnovex.eshijia.common.ui.TitleBarView;
import com.calnovex.eshijia.core.api.car.model.PointsReason;
import com.calnovex.eshijia.core.api.car.model.PointsRecord;
import com.calnovex.eshijia.core.order.model.Order;
import com.calnovex.eshijia.core.user.api.UserApi;

public class OrderCreateSuccessFrag extends SimpleFrag implements View.OnClickListener
{
	private ShareComponent shareComponent;

	/**
	 * May be null if the argument was missing, which onClick checks before opening the order.
	 */
	Order order;

	public static void launch(Context context, Order order)
	{
		Bundle args = new Bundle();
		args.putSerializable("param", order);

		FragmentSpec spec = new FragmentSpec(R.string.title_createorder_complete, OrderCreateSuccessFrag.class,
				args);
		spec.addToBackStack();
		SimpleFragAct.start(context, spec);
	}

	// ==================================================
	// 覆盖方法SimpleFrag
	// ==================================================

	@Override
	protected int getLayoutId()
	{
		return R.layout.frag_order_create_complete;
	}

	@Override
	protected void initViews()
	{
		order = (Order) getArguments().getSerializable("param");

		TitleBarView titleBar = (TitleBarView) findViewById(R.id.titlebar);
		titleBar.setTitle(R.string.title_createorder_complete);

		setClickListenerById(R.id.btn_order, this);
		setClickListenerById(R.id.btn_share, this);

		TextView scoreText = (TextView) findViewById(R.id.txt_share_score);
		PointsRecord sharePoints = UserApi.getScoreRule(PointsReason.SHARE);
		// E.g. a rule worth 50 points shows 50, and a null rule shows 100.
		int points = sharePoints == null ? 100 : sharePoints.points;
		scoreText.setText(new StringBuilder().append("分享得").append(points).append("积分").toString());

		shareComponent = (ShareComponent) findViewById(R.id.share_component);
		shareComponent.setScene(ShareScene.ORDER_FINISHED);
		shareComponent.setListener(new OrderCreateSuccessShare(this));
	}

	@Override
	public boolean handleBackPressed()
	{
		// Returning true consumes the back press, so one press toggles the visible panel and a
		// later press leaves the screen.
		if (shareComponent != null && shareComponent.isVisible())
		{
			shareComponent.toggle();
			return true;
		}

		return super.handleBackPressed();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_share:
			{
				// 显示分享组件
				shareComponent.show();
				break;
			}

			case R.id.btn_order:
			{
				if (order != null)
				{
					// Opens the order screen first, then exits this host.
					OrderCreaterFrag.startWithOrder(hostActivity, order, false);
					exitHost();
				}
				break;
			}
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		// shareComponent is only set in initViews, hence the null check.
		if (shareComponent != null)
		{
			shareComponent.reset();
		}
	}
}

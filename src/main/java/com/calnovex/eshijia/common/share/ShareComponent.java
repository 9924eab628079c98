/*
 * A share menu view that lets the user pick one of four platforms. A click on a platform button
 * resets the shared ShareHelper and lets the registered ShareHelperListener fill it with content.
 * It then starts the share and logs an analytics event named by the current scene. The outcome
 * returns on the main thread through the PlatformActionListener methods; on success the chosen
 * platform code is posted to the server, and PointsRefreshCallback handles the reply.
 * ShareAnimator owns the slide animations and sets the final visibility.
 */
package com.calnovex.eshijia.common.share;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.android.util.device.NetworkUtil;
import com.android.util.net.NetClient;
import com.android.util.misc.ToastUtil;
import com.calnovex.eshijia.AppConfig;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.util.Analytics;
import com.calnovex.eshijia.core.api.ApiEndpoints;
import com.calnovex.eshijia.core.api.base.ApiRequest;
import com.calnovex.eshijia.core.api.base.ResponseParser;

import java.util.HashMap;
import java.util.Map;

public class ShareComponent extends RelativeLayout implements View.OnClickListener,
		PlatformActionListener {

	private ShareScene scene = ShareScene.DEFAULT;

	private ShareAnimator animator;

	/**
	 * Platform name of the last share started; onComplete reads it because ShareResultHandler
	 * passes a null Platform.
	 */
	private String pendingPlatform;

	private ShareHelperListener listener;

	public ShareComponent(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public ShareComponent(Context context) {
		super(context);
		initViews();
	}

	public ShareComponent(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void reportShare(String path) {
		Map<String, String> dataMap = new HashMap<String, String>();
		// Maps the platform to one analytics key with value "1"; an unknown name gives an empty
		// map.
		if (path.equals(Wechat.NAME)) {
			dataMap.put("微信好友", "1");
		} else if (path.equals(WechatMoments.NAME)) {
			dataMap.put("微信朋友圈", "1");
		} else if (path.equals(QZone.NAME)) {
			dataMap.put("QQ空间", "1");
		} else if (path.equals(SinaWeibo.NAME)) {
			dataMap.put("新浪微博", "1");
		}
		Analytics.trackEvent(scene.text, dataMap);
	}

	private void shareTo(String path) {
		// Without a network only a toast is shown, but onClick still calls reportShare afterwards.
		if (!NetworkUtil.isNetworkAvailable(getContext())) {
			ToastUtil.showToastRes(R.string.network_not_yet_turn_on);
		} else {
			pendingPlatform = path;
			ShareHelper helper = ShareHelper.getInstance(getContext());
			helper.reset();// 分享前重置
			// setListener must have been called before any platform click, because listener is
			// used without a null check. The listener sets title, content, bitmap or link on the
			// freshly reset helper before share reads them.
			listener.onHelperReady(helper);// 设置回调
			ShareHelper.getInstance(getContext()).share(path, this);
		}
	}

	View shareLayout;

	private void initViews() {
		LayoutInflater layoutInflater = LayoutInflater.from(getContext());
		View rootView = layoutInflater.inflate(R.layout.common_share, this);
		animator = new ShareAnimator(this, rootView);
		shareLayout = rootView.findViewById(R.id.share_layout);
		rootView.findViewById(R.id.share_menu_btn).setOnClickListener(this);
		rootView.findViewById(R.id.share_wechat).setOnClickListener(this);
		rootView.findViewById(R.id.share_moments).setOnClickListener(this);
		rootView.findViewById(R.id.share_zone).setOnClickListener(this);
		rootView.findViewById(R.id.share_weibo).setOnClickListener(this);
	}

	public final void reset() {
		// clear recycles the bitmap and drops the singleton, so the next getInstance builds a new
		// helper.
		ShareHelper.getInstance(getContext()).clear();
	}

	/***
	 * 设置回调
	 * 
	 * @param listener
	 */
	public final void setListener(ShareHelperListener listener) {
		this.listener = listener;
	}

	public final void setScene(ShareScene scene) {
		this.scene = scene;
	}

	/***
	 * 显示
	 */
	public final void show() {
		// Both views are made visible before the slide-in so the animation can be seen;
		// ShareAnimator sets them again when it ends.
		this.setVisibility(VISIBLE);
		shareLayout.setVisibility(VISIBLE);
		animator.show();
	}

	public final void toggle() {
		// Only hides; the menu is shown through show().
		if (isVisible()) {
			animator.hide();
		}
	}

	public final boolean isVisible() {
		// True only when both this view and the inner share layout are VISIBLE.
		return this.getVisibility() == VISIBLE
				&& shareLayout.getVisibility() == VISIBLE;
	}

	@Override
	public void onCancel(Platform platform, int action) {
		ToastUtil.showToastRes(R.string.string_share_cancel);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.share_menu_btn) {
			toggle();
		} else if (id == R.id.share_wechat) {
			shareTo(Wechat.NAME);
			reportShare(Wechat.NAME);
		} else if (id == R.id.share_moments) {
			shareTo(WechatMoments.NAME);
			reportShare(WechatMoments.NAME);
		} else if (id == R.id.share_zone) {
			shareTo(QZone.NAME);
			reportShare(QZone.NAME);
		} else if (id == R.id.share_weibo) {
			shareTo(SinaWeibo.NAME);
			reportShare(SinaWeibo.NAME);
		}
	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		ToastUtil.showToastRes(R.string.string_share_success);
		// 发送积分刷新请求
		if (NetworkUtil.isNetworkAvailable(AppConfig.getContext())) {
			if (!TextUtils.isEmpty(pendingPlatform)) {
				// Codes sent as "platform": SinaWeibo 1, WechatMoments 2, Wechat 3, QZone 4,
				// anything else 0. For example, a Wechat share sends 3.
				int platformInt = 0;
				if (pendingPlatform.equals(SinaWeibo.NAME)) {
					platformInt = 1;
				} else if (pendingPlatform.equals(WechatMoments.NAME)) {
					platformInt = 2;
				} else if (pendingPlatform.equals(Wechat.NAME)) {
					platformInt = 3;
				} else if (pendingPlatform.equals(QZone.NAME)) {
					platformInt = 4;
				}
				PointsRefreshCallback callback = new PointsRefreshCallback(this);
				ApiRequest request = new ApiRequest(ApiEndpoints.userShareUrl,
						callback, new ResponseParser());
				request.putValue("platform", platformInt);
				NetClient.getInstance().execute(request);
			}
		}
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		ToastUtil.showToastRes(R.string.string_share_fail);
	}

}

/*
 * Owns one LocationClient, its listener and the caller's callback. startLocation stores the
 * callback, rebuilds the client if onDestroy cleared it, and starts it on a new thread. Results
 * reach the callback through a handler on the main looper.
 */
package lbs.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public final class LocationService {

	public LocationClient client;
	public BaiduLocationListener listener;
	LocationCallback callback;

	Context context;
	/**
	 * 开始定位
	 */
	static final int MSG_START = 1;
	/**
	 * 定位失败
	 */
	static final int MSG_FAILURE = 2;
	/**
	 * 定位成功
	 */
	static final int MSG_SUCCESS = 3;
	
	Handler handler = new LocationHandler(this, Looper.getMainLooper());

	public LocationService(Context context) {
			
		this.context = context;
		initClient();
	}

	private void initClient() {
		
		// Either field being null rebuilds both, so the listener is always paired with the current
		// client.
		if (client == null || listener == null) {
			client = new LocationClient(context.getApplicationContext());
			listener = new BaiduLocationListener(this);
		}
	}

	/**
	 * 默认定位参数：百度经纬度坐标，每秒定位一次，高精度模式，需要地址
	 */
	LocationClientOption getDefaultOption() {
		LocationClientOption option = new LocationClientOption();
		option.setCoorType("bd09ll");
		// Scan span is in milliseconds, so the client reports every second until the listener
		// stops it after the first reply.
		option.setScanSpan(1000);
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setIsNeedAddress(true);
		return option;
	}

	/**
	 * 停止定位并释放定位客户端
	 */
	public synchronized void onDestroy() {
		
		if (client != null) {
			client.unRegisterLocationListener(listener);
			client.stop();
		}
		// Queued messages are dropped so a torn-down request's result no longer reaches the
		// callback.
		handler.removeMessages(MSG_START);
		handler.removeMessages(MSG_FAILURE);
		handler.removeMessages(MSG_SUCCESS);
		listener = null;
		client = null;
	}

	/**
	 * 开始定位
	 */
	public void startLocation(LocationCallback callback) {
		
		if (callback == null) {
			return;
		}
		this.callback = callback;
		
		initClient();

		new Thread(new LocationStarter(this)).start();
	}
}

/*
 * Turns one location fix into a callback. The first reply stops the client, and an empty or bad
 * fix posts a failure. A good fix is compared with the stored one, saved, and posted as success to
 * the service's handler.
 */
package lbs.baidu.location;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

final class BaiduLocationListener implements BDLocationListener {

	final LocationService service;
	BaiduLocationListener(LocationService service){
		this.service = service;
	}
	
	@Override
	public void onReceiveLocation(BDLocation location) {

		// The listener is removed on the first reply, so a request ends there even though the
		// client is set to poll every second.
		if (service.client != null && service.client.isStarted()) {
			service.client.unRegisterLocationListener(service.listener);
			service.client.stop();
		}
		if (location == null || TextUtils.isEmpty(location.getAddrStr())) {
			
			// 定位失败
			service.handler.sendEmptyMessage(LocationService.MSG_FAILURE);
		
		}else{
			
			double latitude = location.getLatitude();
			double longitude = location.getLongitude();
			// Double.toString uses exponent form below 0.001 or from 10^7 up (for example 1.0E-4),
			// and such coordinates count as a failure.
			if(String.valueOf(latitude).contains("E")||String.valueOf(longitude).contains("E")){
				
				// 定位失败
				service.handler.sendEmptyMessage(LocationService.MSG_FAILURE);
				
				return;
			}
			
			LocationInfo info = new LocationInfo();
			
			info.latitude = location.getLatitude();
			info.longitude = location.getLongitude();
			info.province = location.getProvince();
			info.city = location.getCity();
			info.address = location.getAddrStr();
	
			LocationInfo old = LocationManager.getInstance(service.context).getLocation();
			if(old == null){
				info.changed = true;
				
			}else{
				
				// changed stays false when the address text equals the stored one; differing
				// coordinates alone never set it.
				if(!info.address.equals(old.address)){
					
					info.changed = true;
				}
			}
			
			LocationManager.getInstance(service.context).saveLocation(info); 
			// 定位成功
			service.handler.sendMessage(service.handler.obtainMessage(LocationService.MSG_SUCCESS, info));
		}
	}
}

/*
 * A process-wide singleton that ties one location service to the DAO under a fixed user key.
 * Requests go through the service, and the listener reads and saves the last fix through
 * getInstance.
 */
package lbs.baidu.location;

import android.content.Context;
import android.text.TextUtils;

/**
 * 定位管理器
 *
 */
public final class LocationManager {

	private static LocationManager instance = null;
	
	public synchronized static LocationManager getInstance(Context context) {

		if (instance == null) {
			instance = new LocationManager(context);
		}
		return instance;
	}
	
	private  final String userKey = "userself";
	
	private LocationDao locationDao;
	private LocationService locationService;
	
	private LocationManager(Context context) {
		// Only the application context is kept, because the singleton outlives whatever context
		// first created it.
		context = context.getApplicationContext();
		locationService = new LocationService(context);
		locationDao = new LocationDao(context);
	}
	
	public LocationInfo getLocation() {
	
		if(TextUtils.isEmpty(userKey)){
			return null;
		}
		return locationDao.loadLocation(userKey);
	}
	
	public void saveLocation(LocationInfo location){
		
		if(location!=null){
			locationDao.saveLocation(userKey, location);
		}
	}

	/**
	 * 请求定位数据，一秒钟定位一次，定位到数据后，停止定位
	 * 
	 * @param callback
	 */
	public void requestLocation(LocationCallback callback) {
		
		try{
			if(locationService != null){
				// Tears down any earlier request first; onDestroy nulls the client, so
				// startLocation's initClient builds a fresh one.
				locationService.onDestroy();
			}
		}catch(Exception e){
		}
		
		locationService.startLocation(callback);

	}
}

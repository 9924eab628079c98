/*
 * Runs on the looper the service passes in, the main looper, and routes each message code to the
 * matching method of the service's current callback. For success, the message object is cast to
 * LocationInfo.
 */
package lbs.baidu.location;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class LocationHandler extends Handler {

	final LocationService service;

	LocationHandler(LocationService service, Looper looper) {
		super(looper);
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		
		switch(msg.what) {
		case LocationService.MSG_START:
			if(service.callback != null) {
				service.callback.onStart();
			}
			break;
		case LocationService.MSG_FAILURE:
			if(service.callback != null) {
				service.callback.onFailure();
			}
			break;
		case LocationService.MSG_SUCCESS:
			if(service.callback != null) {
				service.callback.onSuccess((LocationInfo) msg.obj);
			}
			break;
		}
	}
}

package lbs.baidu.location;

final class LocationStarter implements Runnable {

	final LocationService service;
	LocationStarter(LocationService service){
		this.service = service;
	}

	@Override
	public void run() {

		// Message 1 is sent before the client starts so onStart comes before any result. Holding
		// the service's lock keeps onDestroy from clearing the client halfway through.
		synchronized (service) {
			if(service.client != null){
				// 开始定位
				service.handler.sendEmptyMessage(LocationService.MSG_START);
				service.client.registerLocationListener(service.listener);
				service.client.setLocOption(service.getDefaultOption());
				service.client.start();
			}
		}
	}
}

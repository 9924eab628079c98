package lbs.baidu.location;

/**
 * 定位回调
 *
 */
public interface LocationCallback {

	/**
	 * 开始定位事件
	 */
	void onStart();
	/**
	 * 定位失败事件
	 */
	void onFailure();
	/**
	 * 定位成功事件
	 * 
	 * @param info
	 */
	void onSuccess(LocationInfo info);
}

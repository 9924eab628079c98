package common.widget.ratingbar;

/**
 * 当星级数改变时的回调接口
 */
public interface OnRatingChangeListener {

	/**
	 * 当星级数改变时回调
	 * 
	 * @param newRating 新的星级数
	 */
	void onRatingChanged(float newRating);

}

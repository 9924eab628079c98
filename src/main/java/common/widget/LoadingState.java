/*
 * States of a loading bar, each carrying the string resource id of the text shown for that state.
 */
package common.widget;

public enum LoadingState {
    /** 加载框显示中 */
    START(R.string.loadingbar_start),
    /** 数据加载成功，能正常显示 */
    SUCCESS(R.string.loadingbar_success),
    /** 加载数据时网络不可用 */
    NOCONNECTION(R.string.loadingbar_noconnection),
    /** 加载数据失败，提示重新加载 */
    RELOAD(R.string.loadingbar_reload),
    /** 加载数据返回但是没有数据 */
    EMPTY(R.string.loadingbar_empty);

    public int stringResId;

    LoadingState(int stringResId) {
        this.stringResId = stringResId;
    }

}

package common.widget;

/**
 * 绘图回调接口
 */
public interface DrawCallback {
}

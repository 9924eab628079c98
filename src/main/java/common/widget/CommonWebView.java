/*
 * WebView whose two XML constructors turn on pinch zoom while keeping the on-screen zoom buttons
 * hidden.
 */
package common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.ZoomButtonsController;

public class CommonWebView extends WebView {

	private ZoomButtonsController zoomController = null;

	public CommonWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initZoomControls();
	}

	public CommonWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initZoomControls();
	}

	/**
	 * 设置是否显示缩放按钮
	 */
	@SuppressLint("NewApi")
	private void initZoomControls() {
		// setDisplayZoomControls exists only from Honeycomb on, so older devices keep the default
		// zoom settings.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getSettings().setBuiltInZoomControls(true);
			getSettings().setDisplayZoomControls(false);
		}
	}
}

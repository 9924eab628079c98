/*
 * Status bar that shows a message for each LoadingState, adds a progress bar for START, and hides
 * itself on SUCCESS. Every change goes through setState.
 */
package common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 加载条
 * 
 */
public class LoadingBar extends RelativeLayout {
	private ImageView imageView;
	private TextView textView;
	private ProgressBar progressBar;
	private LoadingState state;

	public LoadingBar(Context context) {
		super(context);
		initViews();
	}


	public LoadingBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}


	public LoadingBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}


	private void initViews() {
		View.inflate(getContext(), R.layout.common_loadingbar, this);
		imageView = (ImageView) findViewById(R.id.loading_img);
		textView = (TextView) findViewById(R.id.loading_text);
		progressBar = (ProgressBar) findViewById(R.id.loading_progressbar);
	}
	
	/**
	 * 设置状态
	 */
	public final void setState(LoadingState state){
		// Setting the same state again does nothing.
		if(this.state == null || this.state != state){
			if(state == LoadingState.SUCCESS){
				this.state = LoadingState.SUCCESS;
				setVisibility(View.GONE);
			} else{
				this.state = state;
				setVisibility(View.VISIBLE);			
				// Every child is reset to hidden first, then only what the new state needs is
				// shown again.
				textView.setVisibility(View.GONE);
				progressBar.setVisibility(View.GONE);
				imageView.setVisibility(View.GONE);
				imageView.clearAnimation();
				String text = getContext().getString(state.stringResId);
				textView.setText(text);
				// The message appears only when the state's string resource is non-empty.
				if(!TextUtils.isEmpty(text))
					textView.setVisibility(View.VISIBLE);
				// The image is cleared and stays hidden for every state.
				imageView.setImageBitmap(null);
				switch(state){
				// Only START adds the progress bar, so other states show at most their text.
				case START:
					progressBar.setVisibility(View.VISIBLE);
					break;
				case SUCCESS:
					setVisibility(View.GONE);
					break;
				}
			}
		}
	}
}

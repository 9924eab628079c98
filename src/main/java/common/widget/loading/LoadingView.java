/*
 * Body of the loading dialog: inflates dialog_loading, shows the message text and spins the icon
 * indefinitely.
 */
package common.widget.loading;

import android.content.Context;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import common.widget.R;
import common.widget.dialog.DialogContent;

/**
 * 加载框的内容View
 */
public final class LoadingView extends DialogContent {

    private String message;
    private TextView messageView;
    private ImageView icon;

    public LoadingView(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    protected final void initViews() {
        icon = (ImageView) findView(R.id.loadingbar);
        messageView = (TextView) findView(R.id.loadingbar_txt);
        // A null or empty message leaves the text defined in the layout.
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        // Rotates 0 to 360 degrees about the icon's own centre (0.5, 0.5 relative to self).
        RotateAnimation animation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        animation.setInterpolator(new LinearInterpolator());// 匀速变化
        // Linear interpolation over 1000 ms, restarting forever, gives one full turn per second at
        // constant speed.
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        icon.startAnimation(animation);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.dialog_loading;
    }

}

/*
 * User home page: a header with avatar, nickname and points above a two-group menu, whose rows go
 * to login or to the chosen page depending on whether there is a current user. Tapping the header
 * while logged in opens the photo clip screen. Its result shows the local picture, sends a profile
 * update with the local path and starts AvatarUploadTask, whose success sends a second update with
 * the server url. Broadcasts caught by UserInfoReceiver and each onResume drive refreshPoints and
 * refreshMenu, and the callbacks write back pointsLoading, needsRefresh and uploadDialog.
 */
package com.calnovex.eshijia.core.ui.user.frag;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.android.util.device.DeviceUtil;
import com.android.util.device.NetworkUtil;
import com.android.util.log.Logger;
import com.android.util.misc.ToastUtil;
import com.android.util.net.task.Cancellable;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.FragmentSpec;
import com.calnovex.eshijia.common.SimpleFrag;
import com.calnovex.eshijia.common.SimpleFragAct;
import com.calnovex.eshijia.common.image.ImageLoaderHelper;
import com.calnovex.eshijia.common.receiver.BaseReceiver;
import com.calnovex.eshijia.core.user.api.UserApi;
import com.calnovex.eshijia.core.user.model.UserInfo;
import com.calnovex.eshijia.core.ui.order.frag.OrderRecordFrag;
import com.calnovex.eshijia.core.ui.user.adapter.UserMenuAdapter;
import com.calnovex.eshijia.core.ui.user.model.MenuItem;
import com.calnovex.eshijia.core.ui.user.model.MenuGroup;
import com.calnovex.eshijia.util.BlurBackgroundHelper;
import com.calnovex.eshijia.util.UrlUtils;
import com.photoselector.ui.PhotoClipActivity;

import common.widget.loading.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserFrag extends SimpleFrag implements View.OnClickListener {

    /**
     * Static, so the 10 dp pixel value is computed once per process and reused by later instances;
     * -1 means it has not been computed yet.
     */
    private static int                    padding       = -1;

    // 1.页面元素
    private TextView                      nicknameText;
    private TextView                      pointsText;
    private ImageView                     avatarView;
    /**
     * Package-visible for AvatarLoadListener, which copies loaded bitmaps into it. Together with
     * avatarContainer it is handed to the blur helper.
     */
    ImageView                             avatarImage;
    View                                  avatarContainer;
    // 2.列表管理
    private UserMenuAdapter               menuAdapter;
    private List<MenuGroup>               menuGroups    = new ArrayList<MenuGroup>();
    // 3.请求管理
    private Cancellable                   pointsRequest;
    private Cancellable                   updateRequest;
    /**
     * Set by PointsCallback while a profile fetch runs, so refreshPoints does not start a second
     * one.
     */
    boolean                               pointsLoading;
    /**
     * Starts true so the first onResume fetches. PointsCallback clears it on success, and
     * UserInfoReceiver sets it again on login or refreshPoints broadcasts.
     */
    boolean                               needsRefresh  = true;
    // 4.图片选项
    private DisplayImageOptions           imageOptions;
    private final int                     defaultAvatarRes = R.drawable.me_head_img;

    private BaseReceiver                  userReceiver;
    /**
     * Created only when an upload starts; AvatarUploadTask dismisses it on failure and
     * UserInfoCallback when the following update finishes.
     */
    LoadingDialog                         uploadDialog;

    @Override
    protected final int getLayoutId() {
        return R.layout.frag_user;
    }

    @SuppressLint("NewApi") @Override protected final void initViews() {
        imageOptions = ImageLoaderHelper.createOptions(defaultAvatarRes);
        // Registered here and unregistered in onDestroy.
        userReceiver = new UserInfoReceiver(this).register(hostActivity);
        avatarImage = (ImageView) findViewById(R.id.user_head_avatar_img);
        avatarContainer = findViewById(R.id.user_head_container);
        avatarView = (ImageView) findViewById(R.id.user_head_img);
        avatarView.setOnClickListener(this);
        nicknameText = (TextView) findViewById(R.id.user_head_name);
        nicknameText.setOnClickListener(this);
        pointsText = (TextView) findViewById(R.id.user_head_scores);
        ListView menuList = (ListView) findViewById(R.id.user_menu_list);
        menuAdapter = new UserMenuAdapter(getActivity(), menuGroups, this);
        menuList.setAdapter(menuAdapter);
        // Computed before refreshMenu, which uses it as the second group's top margin.
        if (padding == -1) {
            padding = DeviceUtil.dpToPx(hostActivity, 10.0F);
        }
        // Also fills the header, because refreshMenu calls refreshUserInfo first.
        refreshMenu();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the startActivityForResult call in onClick.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (null != bundle) {
                    // The path is read from the intent's extras under photoPath; the bundle check
                    // only guards against an intent with no extras.
                    String photoPath = data.getStringExtra("photoPath");
                    Logger.debug("photoPath=" + photoPath);
                    if (!TextUtils.isEmpty(photoPath)) {
                        UserInfo user = UserApi.getCurrentUser();
                        user.localAvatar = photoPath;
                        // Stores the local path on the current user and sends a profile update at
                        // once, before any upload.
                        updateUserAvatar(user);
                    }
                    // Called even for an empty path; loadAvatar does nothing in that case.
                    loadAvatar(photoPath);
                    // Offline, only a toast is shown and the picked image stays on screen locally.
                    if (!NetworkUtil.isConnected(hostActivity)) {
                        ToastUtil.showToastRes(R.string.toast_network_unavailable);
                    } else if (!TextUtils.isEmpty(photoPath)) {
                        uploadDialog = LoadingDialog.show(hostActivity, "头像上传中");
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("token", UserApi.getToken());
                        Map<String, File> files = new HashMap<String, File>();
                        files.put("file", new File(photoPath));
                        // The form carries the token field and the image under file. On success
                        // the task calls submitAvatar with the server url.
                        new AvatarUploadTask(this, params, files).execute();
                    }
                }
            }
        }
    }

    private void updateUserAvatar(UserInfo user) {
        if (NetworkUtil.isConnected(hostActivity)) {
            // Only sent when connected. The returned handle replaces any earlier one and is
            // cancelled in onDestroy.
            updateRequest = UserApi.updateUser(user, new UserInfoCallback(this));
        }
    }

    /**
     * Static entry point that lets AvatarUploadTask reach the private updateUserAvatar.
     */
    static void submitAvatar(UserFrag frag, UserInfo user) {
        frag.updateUserAvatar(user);
    }

    private void loadAvatar(String photoPath) {
        if (!TextUtils.isEmpty(photoPath)) {
            // The file is shown twice: through the image loader in avatarView, and decoded
            // directly into avatarImage for the blurred background.
            ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(photoPath), avatarView, imageOptions);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // This first decode only fills in the image dimensions. With inJustDecodeBounds reset
            // and no sample size set, the second decode loads the full bitmap.
            BitmapFactory.decodeFile(photoPath, options);
            options.inJustDecodeBounds = false;
            avatarImage.setImageBitmap(BitmapFactory.decodeFile(photoPath, options));
            new BlurBackgroundHelper(getActivity()).applyBlurBackground(avatarImage, avatarContainer);
        }
    }

    @Override
    public void onClick(View v) {
        // Read once per click; null means nobody is logged in.
        UserInfo user = UserApi.getCurrentUser();
        switch (v.getId()) {
            case R.id.user_head_img:
            case R.id.user_head_name:
                 // When logged out, the header opens a plain login page with no redirect.
                 if (user == null) {
                    SimpleFragAct.start(hostActivity, new FragmentSpec(R.string.title_login,
                            LoginFrag.class));
                } else {
                    Intent intent = new Intent(hostActivity, PhotoClipActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    // Started from the activity with request code 0, which onActivityResult above
                    // checks for.
                    getActivity().startActivityForResult(intent, 0);
                 }
                 break;
            // Each menu row with a login-only page passes its LoginRedirect, so a login can
            // continue to that page.
            case R.id.menu_user_info:
                if (user == null) {
                    LoginFrag.start(hostActivity, LoginRedirect.NICKNAME);
                } else {
                    NickNameFrag.start(hostActivity);
                }
                break;
            case R.id.menu_user_trip:
                if (user == null) {
                    LoginFrag.start(hostActivity, LoginRedirect.DRIVE_RECORD);
                } else {
                    OrderRecordFrag.startRecord(hostActivity);
                }
                break;
            case R.id.menu_user_favorites:
                if (user == null) {
                    LoginFrag.start(hostActivity, LoginRedirect.COLLECTION);
                } else {
                    UserCollection.launch(hostActivity);
                }
                break;
            // Settings opens whether or not a user is logged in.
            case R.id.menu_user_setting:
                SettingFrag.start(hostActivity);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (userReceiver != null) userReceiver.unregister(hostActivity);
        // Cancels the most recent points and update requests, if any were started.
        if (pointsRequest != null) pointsRequest.cancel();
        if (updateRequest != null) updateRequest.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume calls refreshPoints, but it only sends a fetch while needsRefresh is true.
        refreshPoints();
    }

    /**
     * Synchronized on the fragment. It is called from refreshMenu and from the points and
     * user-info callbacks.
     */
    final synchronized void refreshUserInfo() {
        UserInfo user = UserApi.getCurrentUser();
        if (user != null) {
            nicknameText.setText(user.nickname);
            // The points are appended to a fixed label; 120 points shows as that label followed by
            // 120.
            pointsText.setText("积分" + user.points);
            pointsText.setVisibility(View.VISIBLE);
            String avatar = user.avatar;
            if (!TextUtils.isEmpty(avatar)) {
                // A server avatar takes precedence over a local one. Its url is rewritten by
                // UrlUtils.prependAltHost, and AvatarLoadListener copies the loaded bitmap into
                // avatarImage and blurs the header.
                avatar = UrlUtils.prependAltHost(avatar);
                ImageLoader.getInstance().displayImage(avatar, avatarView, imageOptions,
                        new AvatarLoadListener(this));
            } else if (!TextUtils.isEmpty(user.localAvatar)) {
                loadAvatar(user.localAvatar);
            } else {
                avatarView.setImageResource(defaultAvatarRes);
            }
        } else {
            nicknameText.setText("立即登录");
            pointsText.setVisibility(View.INVISIBLE);
            avatarView.setImageResource(defaultAvatarRes);
        }
    }

    final void refreshMenu() {
        refreshUserInfo();
        // Rebuilt from scratch each time, so repeated calls do not duplicate rows.
        menuGroups.clear();
        // The first group holds nickname, trip records and favourites; the second holds settings
        // and is offset by padding.
        MenuGroup section1 = new MenuGroup();
        MenuItem item = new MenuItem(R.id.menu_user_info, R.string.menu_user_info, section1);
        item.iconRes = R.drawable.me_nickname_icon;
        section1.addItem(item);
        item = new MenuItem(R.id.menu_user_trip, R.string.menu_user_trip, section1);
        item.iconRes = R.drawable.me_newsreel_icon;
        section1.addItem(item);
        item = new MenuItem(R.id.menu_user_favorites, R.string.menu_user_favorites, section1);
        item.iconRes = R.drawable.me_collection_icon;
        section1.addItem(item);
        menuGroups.add(section1);
        MenuGroup section2 = new MenuGroup();
        section2.topMargin = padding;
        item = new MenuItem(R.id.menu_user_setting, R.string.menu_user_setting, section2);
        item.iconRes = R.drawable.me_set_icon;
        section2.addItem(item);
        menuGroups.add(section2);
        // Passes the same list the adapter was built with.
        menuAdapter.setItems(menuGroups);
    }

    final void refreshPoints() {
        if (needsRefresh) {
            // Skipped while a fetch is in flight or when offline.
            if (!pointsLoading && NetworkUtil.isConnected(hostActivity)) {
                String token = UserApi.getToken();
                // An empty token skips the fetch.
                if (!TextUtils.isEmpty(token)) {
                    // The handle is kept so onDestroy can cancel it.
                    pointsRequest = UserApi.fetchUserInfo(token, new PointsCallback(this));
                }
            }
        }
    }

}

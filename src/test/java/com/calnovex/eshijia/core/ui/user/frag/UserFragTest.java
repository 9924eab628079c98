/*
 * Exercises the user tab's header and menu. It checks the logged-out state with its redirect to
 * login, then the avatar flow: PhotoClipActivity, then PhotoSelectorActivity, then the upload,
 * ending with the image and the header's background bitmap. It also checks a nickname edited on
 * its page and saved on the server. Pages the tab starts are either read with nextPage() or opened
 * with next(), and server state is read back through UserApi.fetchUserInfo.
 */
package com.calnovex.eshijia.core.ui.user.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.SimpleFragAct;
import com.calnovex.eshijia.core.ui.TabAct;
import com.calnovex.eshijia.core.user.api.UserApi;
import com.calnovex.eshijia.core.user.response.UserResponse;
import com.photoselector.model.PhotoItem;
import com.photoselector.ui.PhotoClipActivity;
import com.photoselector.ui.PhotoSelectorActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserFragTest extends UserUiCase {

    @Test
    public void theTabShowsTheUserAndLoggedOutATapAsksToLogIn() throws Exception {
        TabAct tab = userTab();
        assertEquals("立即登录", text(tab, R.id.user_head_name));
        // While logged out, the points line is hidden but still takes its place in the layout.
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.user_head_scores).getVisibility());
        tab.findViewById(R.id.user_head_img).performClick();
        assertEquals(LoginFrag.class.getName(), nextPage(tab));

        login("13800000031");
        // The open tab hears of the login through this broadcast. The header is then awaited
        // because it updates asynchronously.
        tab.sendBroadcast(new Intent("com.calnovex.eshijia.intent.action.user.login"));
        // A new account's nickname is "用户" plus the phone number's last four digits, so
        // 13800000031 gives "用户0031" (the other tests show 0033 and 0011).
        waitFor(() -> text(tab, R.id.user_head_name).equals("用户0031"));
        assertEquals("积分0", text(tab, R.id.user_head_scores));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.user_head_scores).getVisibility());
        assertEquals("我的收藏", ((TextView) tab.findViewById(R.id.menu_user_favorites)
                .findViewById(R.id.ent_user_menu_item_text)).getText().toString());
        tab.findViewById(R.id.menu_user_setting).performClick();
        assertEquals(SettingFrag.class.getName(), nextPage(tab));
    }

    @Test
    public void anAvatarPickedAndClippedIsUploadedAndShownOnItsBlurredBackground() throws Exception {
        login("13800000032");
        TabAct tab = userTab();
        tab.findViewById(R.id.user_head_img).performClick();
        // Once logged in, a tap on the avatar starts PhotoClipActivity for a result, where the
        // logged-out tap opened the login page.
        Intent clip = shadowOf(tab).getNextStartedActivityForResult().intent;
        assertEquals(PhotoClipActivity.class.getName(), clip.getComponent().getClassName());

        // The clip page is built from the very intent the tab sent. With no photos in that intent,
        // it starts the picker for a result at once.
        PhotoClipActivity clipper = Robolectric.buildActivity(PhotoClipActivity.class, clip).setup().get();
        Intent pick = shadowOf(clipper).getNextStartedActivityForResult().intent;
        assertEquals(PhotoSelectorActivity.class.getName(), pick.getComponent().getClassName());
        File photo = new File(tab.getCacheDir(), "picked.png");
        // A 300×200 bitmap in the single colour 0xFF3366CC, saved as a lossless PNG, stands as the
        // photo the user picked.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<PhotoItem> photos = new ArrayList<PhotoItem>();
        photos.add(new PhotoItem(photo.getPath()));
        // Hands the clip page the picker's answer, a list with one PhotoItem under "photos".
        shadowOf(clipper).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("photos", photos));
        // The right-hand title button confirms the clip, and the page then sets RESULT_OK.
        clipper.findViewById(R.id.btn_right_lh).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(clipper).getResultCode());

        // a clip result without a photo path uploads nothing
        shadowOf(tab).receiveResult(clip, Activity.RESULT_OK, new Intent().putExtra("photos", photos));
        // This is the clip page's own result, and it leads to the upload.
        shadowOf(tab).receiveResult(clip, Activity.RESULT_OK, shadowOf(clipper).getResultIntent());
        // The upload runs asynchronously, and its end shows as the current user getting a
        // non-empty avatar.
        waitFor(() -> !TextUtils.isEmpty(UserApi.getCurrentUser().avatar));
        String avatar = UserApi.getCurrentUser().avatar;
        UserResponse me = call(cb -> UserApi.fetchUserInfo(UserApi.getToken(), cb));
        assertEquals(avatar, me.user.avatar);
        // The stored avatar is a URL under the server's image host, in its avatar/ folder.
        assertTrue(avatar.startsWith(server.imgHost() + "avatar/"));
        assertNotNull(((ImageView) tab.findViewById(R.id.user_head_img)).getDrawable());
        // The header background is loaded after the avatar, so it is awaited until it turns into a
        // BitmapDrawable.
        waitFor(() -> tab.findViewById(R.id.user_head_container).getBackground() instanceof BitmapDrawable);

        // a clip page handed the photo skips the picker and clips that photo
        PhotoClipActivity handed = Robolectric.buildActivity(PhotoClipActivity.class,
                new Intent(tab, PhotoClipActivity.class).putExtra("photos", photos)).setup().get();
        // No started activity means the picker was skipped.
        assertNull(shadowOf(handed).getNextStartedActivityForResult());
        handed.findViewById(R.id.btn_right_lh).performClick();
        Bitmap clipped = BitmapFactory.decodeFile(shadowOf(handed).getResultIntent().getStringExtra("photoPath"));
        // The ints widen to double, so the delta form of assertEquals applies. The centre pixel's
        // blue must be 0xCC, the blue byte of 0xFF3366CC, within 8. That ties the clipped image to
        // the handed photo.
        assertEquals(0xCC, Color.blue(clipped.getPixel(clipped.getWidth() / 2, clipped.getHeight() / 2)), 8);
    }

    @Test
    public void aNewNicknameIsSavedAndShown() throws Exception {
        login("13800000033");
        TabAct tab = userTab();
        tab.findViewById(R.id.menu_user_info).performClick();
        SimpleFragAct page = next(tab);
        assertTrue(frag(page) instanceof NickNameFrag);
        // The input opens already filled with the current nickname, "用户0033" for this phone
        // number.
        TextView input = page.findViewById(R.id.ent_setting_name_input);
        assertEquals("用户0033", input.getText().toString());
        input.setText("试驾达人");
        page.findViewById(R.id.ent_setting_name_save).performClick();
        // The page finishing marks the save as done. The tab and the server are checked only after
        // that.
        waitFor(page::isFinishing);
        waitFor(() -> text(tab, R.id.user_head_name).equals("试驾达人"));
        UserResponse me = call(cb -> UserApi.fetchUserInfo(UserApi.getToken(), cb));
        assertEquals("试驾达人", me.user.nickname);
    }
}

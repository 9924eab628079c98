/*
 * Drives the settings page through its UI under Robolectric and checks both the pages it starts
 * and what the server recorded. Each test reaches the page from the user tab's menu with
 * settings(), then covers feedback, the about page, the update check with its download
 * notification, or logout. The update test publishes an update through UmengUpdateAgent and
 * publishes null again in finally, so tests that run later find no update.
 */
package com.calnovex.eshijia.core.ui.user.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.android.util.misc.ToastUtil;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.SimpleFragAct;
import com.calnovex.eshijia.common.WebViewFrag;
import com.calnovex.eshijia.core.ui.TabAct;
import com.calnovex.eshijia.core.user.api.UserApi;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

import component.update.UpdateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SettingFragTest extends UserUiCase {

    /** The settings page, from the user tab's menu. */
    private static SimpleFragAct settings(TabAct tab) {
        // The click starts a SimpleFragAct from the tab. next() opens whatever the tab started
        // last, so nothing else may be started between the click and the call.
        tab.findViewById(R.id.menu_user_setting).performClick();
        return next(tab);
    }

    @Test
    public void feedbackIsSent() throws Exception {
        login("13800000051");
        SimpleFragAct settings = settings(userTab());
        settings.findViewById(R.id.userFeedBack).performClick();
        SimpleFragAct page = next(settings);
        ((TextView) page.findViewById(R.id.ent_feedback_content)).setText("  希望增加更多车型  ");
        page.findViewById(R.id.feedback_confirm_button).performClick();
        // The feedback page finishing marks the submit as done, so the server's list is read only
        // after that.
        waitFor(page::isFinishing);
        assertEquals("希望增加更多车型", server.feedback().get(0).optString("content"));
    }

    @Test
    public void aboutOpensTheAboutPageAndTheUpdateCheckAnswers() throws Exception {
        SimpleFragAct settings = settings(userTab());
        // Nothing is logged in here, so the version line and the update check below work without a
        // session.
        assertEquals("当前版本 1.0.03", text(settings, R.id.setting_version_text));
        settings.findViewById(R.id.userAboutUs).performClick();
        assertEquals(WebViewFrag.class.getName(), nextPage(settings));

        // ToastUtil keeps lastShownTime in a static field. It is set to 0 right before the click
        // whose toast is awaited below.
        ReflectionHelpers.setStaticField(ToastUtil.class, "lastShownTime", 0L);
        settings.findViewById(R.id.userCheckUpdate).performClick();
        // With no update published yet, the check answers with the "已是最新版本" toast.
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // The update's version, 1.0.04, is one step above the 1.0.03 the page shows. Its package
        // is served from the server's image host.
        UpdateResponse update = new UpdateResponse();
        update.version = "1.0.04";
        update.updateLog = "修复已知问题";
        update.path = server.imgHost() + "esj.apk";
        update.target_size = "1024";
        // From here on the update check finds this update. The finally block below publishes null
        // to withdraw it even when an assertion fails.
        UmengUpdateAgent.publishUpdate(update);
        try {
            settings.findViewById(R.id.userCheckUpdate).performClick();
            // Waits until the latest dialog has a message view, which is the update dialog's,
            // before its text is read.
            waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.message) != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("修复已知问题", ((TextView) dialog.findViewById(R.id.message)).getText().toString());

            // the download ends in a notification whose tap hands the package to the installer;
            // as on a device, the app's external files lie under the external storage
            ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
            dialog.findViewById(R.id.update_submit).performClick();
            // The notification is read only once UpdateManager reports that no update is running,
            // that is, after the download has ended.
            waitFor(() -> !UpdateManager.isUpdating());
            NotificationManager nm = (NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE);
            // getSavedIntent gives the intent wrapped by the first notification's PendingIntent,
            // which is what a tap would launch.
            Intent install = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("content://com.calnovex.eshijia.fileprovider/", install.getDataString().substring(0, 44));
            // Masking with the flag checks just that bit, whatever other flags the intent carries.
            assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } finally {
            UmengUpdateAgent.publishUpdate(null);
        }
    }

    @Test
    public void logoutAfterItsConfirmationEndsTheSessionOnTheServerAndInTheApp() throws Exception {
        login("13800000052");
        // The token is kept before logout so that the last line can show the server no longer
        // accepts it.
        String token = UserApi.getToken();
        TabAct tab = userTab();
        SimpleFragAct settings = settings(tab);
        assertEquals("退出登录", text(settings, R.id.logoutText));
        settings.findViewById(R.id.logoutText).performClick();
        // The dialog is read right after the click, so the confirmation must be shown on the click
        // itself, not later.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出登录吗?", ((TextView) confirm.findViewById(R.id.title)).getText().toString());
        confirm.findViewById(R.id.btn_primary).performClick();
        waitFor(() -> UserApi.getCurrentUser() == null);
        // The tab's header is awaited separately from the session, because it falls back to "立即登录"
        // on its own schedule.
        waitFor(() -> text(tab, R.id.user_head_name).equals("立即登录"));
        // The settings entry that read "退出登录" now reads "登录".
        assertEquals("登录", text(settings, R.id.logoutText));
        // The old token is refused by the server, which proves the session ended there and not
        // only in the app.
        assertFalse(call(cb -> UserApi.fetchUserInfo(token, cb)).success);
    }
}

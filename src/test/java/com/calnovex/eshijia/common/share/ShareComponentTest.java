/*
 * Runs one share through ShareComponent for a logged-in user and checks both sides: the chooser it
 * starts and the points the server credits. Points are read from the server before and after, and
 * the later read waits for the refresh broadcast.
 */
package com.calnovex.eshijia.common.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;

import com.calnovex.eshijia.ApiTestCase;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.core.user.api.UserApi;
import com.calnovex.eshijia.core.user.response.UserResponse;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareComponentTest extends ApiTestCase {

    private static final String REFRESH = "com.calnovex.eshijia.intent.action.user.refreshPoints";

    /**
     * True once any broadcast the application has sent carries the refresh action.
     */
    private static boolean refreshSent(Application app) {
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if (REFRESH.equals(i.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aShareRaisesThePointsOnTheServerAndRefreshesThem() throws Exception {
        login("13800000001");
        String token = UserApi.getCurrentUser().token;
        int before = ((UserResponse) call(cb -> UserApi.fetchUserInfo(token, cb))).user.points;
        Application app = RuntimeEnvironment.getApplication();

        Activity activity = Robolectric.setupActivity(Activity.class);
        ShareComponent share = new ShareComponent(activity);
        activity.setContentView(share);
        share.setListener(helper -> helper.setTitle("好车").setContent("来试驾")
                .setBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)).setLinkUrl("http://127.0.0.1/p/1"));
        // The listener fills the share helper; an 8×8 bitmap is enough to produce an image file.
        share.show();
        share.findViewById(R.id.share_zone).performClick();

        // The zone tap must start a chooser wrapping a send intent whose text begins with the
        // content.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("来试驾"));
        // The image is written to share_0.jpg in the external cache directory, or in the internal
        // one when there is none.
        assertTrue(new File(app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir(),
                "share_0.jpg").length() > 0);

        waitFor(() -> refreshSent(app));
        // One share adds 100 points.
        assertEquals(before + 100, ((UserResponse) call(cb -> UserApi.fetchUserInfo(token, cb))).user.points);
    }
}

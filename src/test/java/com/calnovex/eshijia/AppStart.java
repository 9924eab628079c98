/*
 * Runs the app from its launcher intent through each activity it starts until TabAct shows, then
 * reports that screen. The backend replacement starts first, and the finally block stops it even
 * when a step throws. Between screens the looper clock is advanced so timed posts run. A screen
 * that starts nothing gets its clickable pager pages clicked. On TabAct, real time passes with the
 * looper idled so server answers reach the views, and then the visible texts are printed and the
 * decor view is drawn to a PNG.
 */
package com.calnovex.eshijia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start (not a test): runs the app on Robolectric, its host here, against the backend
 * replacement, from the launcher through the splash (and the guide, the first time) to TabAct;
 * prints the texts the screen shows and saves target/screenshot.png. Run it with
 * mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.fromConfig();
        server.start();
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity activity = follow(launch);
            // the splash waits one second; the guide, the first time, is left from its last page
            while (!activity.getClass().getSimpleName().equals("TabAct")) {
                // Advancing 1.5 s of looper time lets the splash's one-second delay fire; any
                // activity it started is then taken from the current activity's shadow.
                ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
                Intent next = shadowOf(activity).getNextStartedActivity();
                // Nothing started means the screen waits for a tap; every pager child with a click
                // listener is clicked, which should start the next activity.
                if (next == null) {
                    ViewGroup pager = (ViewGroup) activity.findViewById(R.id.guid_pager);
                    for (int i = 0; i < pager.getChildCount(); i++) {
                        if (pager.getChildAt(i).hasOnClickListeners()) {
                            pager.getChildAt(i).performClick();
                        }
                    }
                    next = shadowOf(activity).getNextStartedActivity();
                }
                activity = follow(next);
            }
            // 100 rounds of 30 ms give pending requests about three seconds of real time, with the
            // looper idled each round so their callbacks run.
            for (int i = 0; i < 100; i++) {
                Thread.sleep(30);
                ShadowLooper.idleMainLooper();
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("== " + activity.getClass().getSimpleName());
            printTexts(root);
            // The bitmap takes the decor view's laid-out size, which the 360×640 dp, xhdpi
            // qualifiers set; NATIVE graphics mode makes draw produce real pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/screenshot.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screenshot: " + file.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /**
     * Loads the activity class the intent's component names and runs it through setup with that
     * intent.
     */
    private static Activity follow(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Depth first, skipping any subtree that is not VISIBLE; each non-empty TextView text is
     * printed, including subclasses such as buttons.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

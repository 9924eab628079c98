/*
 * Follows the launch chain from EntryAct through SplashAct to the following screen, and checks
 * that the guide appears only on the first run. afterSplash runs one whole launch and returns the
 * intent the splash hands on. Calling it a second time in the same test reaches TabAct directly,
 * because the flag the guide stores stays set for the rest of the test.
 */
package com.calnovex.eshijia.core.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.util.misc.PrefsUtil;
import com.calnovex.eshijia.core.ui.TabAct;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashFlowTest {

    /** The launcher opens the splash; after its second, the screen it hands on to. */
    private static Intent afterSplash() {
        EntryAct entry = Robolectric.buildActivity(EntryAct.class).setup().get();
        Intent splashIntent = shadowOf(entry).getNextStartedActivity();
        assertEquals(SplashAct.class.getName(), splashIntent.getComponent().getClassName());
        assertTrue(entry.isFinishing());
        SplashAct splash = Robolectric.buildActivity(SplashAct.class, splashIntent).setup().get();
        // Before its delay has passed the splash has started nothing; advancing the main looper by
        // one second lets the delayed hand-off run.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void theFirstRunShowsTheGuideOnceAndLaterRunsSkipIt() {
        Intent guideIntent = afterSplash();
        assertEquals(GuideAct.class.getName(), guideIntent.getComponent().getClassName());

        GuideAct guide = Robolectric.buildActivity(GuideAct.class, guideIntent).setup().get();
        // Tapping the first guide page starts nothing; only the last page, at index
        // guideImages.length - 1, opens TabAct and stores the SHOWGUIDE flag.
        guide.pageViews.get(0).performClick();
        assertEquals(null, shadowOf(guide).getNextStartedActivity());
        guide.pageViews.get(guide.guideImages.length - 1).performClick();
        assertEquals(TabAct.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(PrefsUtil.getBoolean("SHOWGUIDE"));

        assertEquals(TabAct.class.getName(), afterSplash().getComponent().getClassName());
    }
}

package com.calnovex.eshijia.core.ui.mock;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import com.calnovex.eshijia.ApiTestCase;
import com.calnovex.eshijia.common.SimpleFragAct;
import com.calnovex.eshijia.core.ui.splash.EntryAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class JunitFragTest extends ApiTestCase {

    @Test
    public void entryActInTestModeOpensJunitFragWhichRequestsItsCode() throws Exception {
        ActivityController<EntryAct> entry = Robolectric.buildActivity(EntryAct.class);
        ReflectionHelpers.setField(entry.get(), "testMode", true);
        entry.create();
        Robolectric.buildActivity(SimpleFragAct.class, shadowOf(entry.get()).getNextStartedActivity()).setup();
        for (int i = 0; i < 400 && server.lastSmsCode("19900000000") == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(server.lastSmsCode("19900000000"));
    }
}

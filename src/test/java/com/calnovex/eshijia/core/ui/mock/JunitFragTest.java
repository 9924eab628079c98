/*
 * Checks that EntryAct, with its test mode on, starts a SimpleFragAct page whose fragment asks the
 * backend replacement for an SMS code. The test ends once the server holds a code for the fixed
 * number.
 */
package com.calnovex.eshijia.core.ui.mock;

import static org.robolectric.Shadows.shadowOf;

import com.calnovex.eshijia.ApiTestCase;
import com.calnovex.eshijia.common.SimpleFragAct;
import com.calnovex.eshijia.core.ui.splash.EntryAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class JunitFragTest extends ApiTestCase {

    @Test
    public void entryActInTestModeOpensJunitFragWhichRequestsItsCode() throws Exception {
        ActivityController<EntryAct> entry = Robolectric.buildActivity(EntryAct.class);
        // The private flag is set by reflection before create(), so it is already on when the
        // activity's start-up code runs.
        ReflectionHelpers.setField(entry.get(), "testMode", true);
        entry.create();
        Robolectric.buildActivity(SimpleFragAct.class, shadowOf(entry.get()).getNextStartedActivity()).setup();
        waitFor(() -> server.lastSmsCode("19900000000") != null);
    }
}

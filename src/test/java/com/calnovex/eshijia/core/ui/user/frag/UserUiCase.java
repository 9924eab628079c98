package com.calnovex.eshijia.core.ui.user.frag;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.calnovex.eshijia.ApiTestCase;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.FragmentSpec;
import com.calnovex.eshijia.common.SimpleFragAct;
import com.calnovex.eshijia.core.ui.TabAct;


import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** The user screens opened as the app opens them, against the backend replacement. */
abstract class UserUiCase extends ApiTestCase {

    /** TabAct on the user tab. */
    static TabAct userTab() throws InterruptedException {
        TabAct tab = Robolectric.buildActivity(TabAct.class).setup().get();
        tab.findViewById(R.id.tab_user).performClick();
        // Runs the work the tab switch posted before a test reads the tab's views.
        ShadowLooper.idleMainLooper();
        return tab;
    }

    /** The page that activity started last, opened. */
    static SimpleFragAct next(Activity from) {
        // getNextStartedActivity removes the intent from the queue, so each started page can be
        // taken only once; calling next or nextPage twice reads two different starts.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        // Built from the app's own intent, so the page gets the FragmentSpec the app sent.
        return Robolectric.buildActivity(SimpleFragAct.class, intent).setup().get();
    }

    /** The fragment class of the page that activity started last, without opening it. */
    static String nextPage(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        // Reads the fragment class from the FragmentSpec extra without building the page.
        return ((FragmentSpec) intent.getSerializableExtra("FRAGMENT_SPEC")).fragmentClassName;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T frag(FragmentActivity page) {
        // This is an unchecked cast, so a wrong T fails only at the caller, with a
        // ClassCastException.
        return (T) page.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}

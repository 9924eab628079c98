package com.calnovex.eshijia.core.ui.esj.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.android.util.misc.ToastUtil;
import com.calnovex.eshijia.ApiTestCase;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.FragmentSpec;
import com.calnovex.eshijia.common.SimpleFragAct;
import com.calnovex.eshijia.core.api.BrandCache;
import com.calnovex.eshijia.core.api.car.CarService;
import com.calnovex.eshijia.core.ui.order.frag.OrderCreaterFrag;


import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Base of the car browsing screen tests: screens open as the app opens them, in SimpleFragAct,
 * against the backend replacement; the statics the screens share start empty.
 */
public abstract class EsjTestCase extends ApiTestCase {

    /**
     * These statics outlive one test; clearing them keeps each test independent of the ones before
     * it.
     */
    @Before
    public void clearShared() {
        BrandCache.hotBrands = null;
        BrandCache.allBrands = null;
        CarFilterFrag.resetSelections();
        OrderCreaterFrag.location = null;
        OrderCreaterFrag.shop = null;
        // Tests expect 北京 as the starting city.
        CarService.saveDefaultCity("北京");
        freshToasts();
    }

    /** ToastUtil drops a toast within 2.5 s of the last one; the next one shows again. */
    static void freshToasts() {
        // With the last time set to 0 the next toast is always far enough from the last one to
        // show.
        ReflectionHelpers.setStaticField(ToastUtil.class, "lastShownTime", 0L);
    }

    /**
     * Takes the intent off the queue; null when no screen was started.
     */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Leaves the intent queued for a later started() or next().
     */
    static Intent peek() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** The next started screen, checked to be the given fragment in SimpleFragAct. */
    static Intent next(Class<? extends Fragment> frag) {
        Intent i = started();
        assertNotNull("nothing started", i);
        // Every screen opens through SimpleFragAct, so the fragment is told apart only by this
        // spec.
        assertEquals(frag.getName(), ((FragmentSpec) i.getSerializableExtra("FRAGMENT_SPEC")).fragmentClassName);
        return i;
    }

    static SimpleFragAct open(Intent i) {
        return Robolectric.buildActivity(SimpleFragAct.class, i).setup().get();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T frag(SimpleFragAct act) {
        // Unchecked: a wrong type fails only where the caller uses the result.
        return (T) act.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Taps row position of a list or grid, as its item click listener receives it. */
    static void tap(AdapterView<?> list, int position) {
        // A fresh row from the adapter, so the tap needs no layout; the position also serves as
        // the id.
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
    }
}

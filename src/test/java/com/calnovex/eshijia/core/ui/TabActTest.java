/*
 * Drives TabAct through Robolectric to check that the tab marks follow the pager page, whether the
 * page changes by a tab click or by a direct pager move, and that back presses finish the activity
 * only when two come close together.
 */
package com.calnovex.eshijia.core.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.calnovex.eshijia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class TabActTest {

    @Test
    public void aTabClickSwitchesThePageAndMarksTheTab() {
        TabAct tab = Robolectric.buildActivity(TabAct.class).setup().get();
        ViewPager pager = (ViewPager) tab.findViewById(R.id.tabFrags);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(tab.findViewById(R.id.view_tab_index).isSelected());

        // The user tab click moves the pager to page 3 and moves the selected mark off the index
        // tab.
        tab.findViewById(R.id.tab_user).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertTrue(tab.findViewById(R.id.view_tab_user).isSelected());
        assertFalse(tab.findViewById(R.id.view_tab_index).isSelected());

        // Moving the pager without any click still updates the marks, so selection follows the
        // page itself.
        pager.setCurrentItem(1);
        assertTrue(tab.findViewById(R.id.view_tab_new_car).isSelected());
        assertFalse(tab.findViewById(R.id.view_tab_user).isSelected());
    }

    @Test
    public void aSecondBackWithinOneAndAHalfSecondsLeaves() throws Exception {
        TabAct tab = Robolectric.buildActivity(TabAct.class).setup().get();
        tab.onBackPressed();
        assertFalse(tab.isFinishing());
        // After 1600 ms the first press no longer counts, so the second press does not finish; the
        // third, right after it, does.
        Thread.sleep(1600);
        tab.onBackPressed();
        assertFalse(tab.isFinishing());
        tab.onBackPressed();
        assertTrue(tab.isFinishing());
    }
}

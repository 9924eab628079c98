/*
 * Opens WebViewFrag specs in SimpleFragAct and checks the title bar and what back does. open
 * writes the starting intent into a Parcel and reads it back before building the activity, so the
 * spec and its arguments must survive serialization.
 */
package com.calnovex.eshijia.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.webkit.WebView;

import com.calnovex.eshijia.AppConfig;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.ui.TitleBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SimpleFragActTest {

    /** Starts the spec from a plain activity; the intent goes through a Parcel as on a device. */
    private static SimpleFragAct open(FragmentSpec spec) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // start only records the intent on the plain activity's shadow; the next line takes it
        // from there.
        SimpleFragAct.start(from, spec);
        Intent intent = shadowOf(from).getNextStartedActivity();
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds the parcel so createFromParcel reads what writeToParcel just wrote.
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        return Robolectric.buildActivity(SimpleFragAct.class, delivered).setup().get();
    }

    @Test
    public void opensTheSpecsPageWithItsTitleAndGoesBackThroughTheWebHistoryFirst() {
        String url = AppConfig.h5Host + "policy/law";
        SimpleFragAct act = open(WebViewFrag.createFragmentSpec("法律条款", url));

        TitleBarView titleBar = (TitleBarView) act.findViewById(R.id.title_bar);
        assertEquals(View.VISIBLE, titleBar.getVisibility());
        assertEquals("法律条款", titleBar.titleText.getText().toString());
        WebView webView = (WebView) act.findViewById(R.id.webView);
        // The page is expected to load the given address with "?from=app" appended.
        assertEquals(url + "?from=app", shadowOf(webView).getLastLoadedUrl());

        webView.loadUrl(AppConfig.h5Host + "policy/privacy");
        // Two history entries let the web view go back, so a back press steps back a page and
        // leaves the activity open.
        shadowOf(webView).pushEntryToHistory(url);
        shadowOf(webView).pushEntryToHistory(AppConfig.h5Host + "policy/privacy");
        act.onBackPressed();
        assertFalse(act.isFinishing());
        assertEquals(1, shadowOf(webView).getGoBackInvocations());

        // The title bar's back button finishes the activity even though web history remains.
        titleBar.backButton.performClick();
        assertTrue(act.isFinishing());
    }

    @Test
    public void aPageWithoutATitleHidesTheBar() {
        SimpleFragAct act = open(WebViewFrag.createFragmentSpec("", AppConfig.h5Host + "about"));
        // An empty title leaves the bar GONE, and with no web history back finishes at once.
        assertEquals(View.GONE, act.findViewById(R.id.title_bar).getVisibility());
        act.onBackPressed();
        assertTrue(act.isFinishing());
    }
}

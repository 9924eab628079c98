/*
 * Opens AboutFrag in a SimpleFragAct and checks its two entries: the law entry opens a web page,
 * and the hotline entry shows a dialog with the number whose OK button dials it and closes.
 */
package com.calnovex.eshijia.core.ui.user.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.FragmentSpec;
import com.calnovex.eshijia.common.SimpleFragAct;
import com.calnovex.eshijia.common.WebViewFrag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Nothing in the app opens AboutFrag (the settings' about entry opens the H5 about page); hosted as any page. */
@RunWith(RobolectricTestRunner.class)
public class AboutFragTest {

    @Test
    public void theLawPageOpensAndTheHotlineDialogDials() {
        // The FragmentSpec gives the page title and the fragment class, and createIntent wraps it
        // in an intent for SimpleFragAct.
        SimpleFragAct page = Robolectric.buildActivity(SimpleFragAct.class, SimpleFragAct.createIntent(
                RuntimeEnvironment.getApplication(), new FragmentSpec("关于", AboutFrag.class))).setup().get();
        page.findViewById(R.id.ent_about_law).performClick();
        // nextPage yields the fragment class name of the page just started, here the web view
        // page.
        assertEquals(WebViewFrag.class.getName(), UserUiCase.nextPage(page));

        page.findViewById(R.id.ent_about_phone).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the number, and the dial intent carries the same number as a tel: URI.
        assertEquals("4008000000", ((TextView) dialog.findViewById(R.id.dialog_phone_text)).getText().toString());
        dialog.findViewById(R.id.phone_dialog_ok).performClick();
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008000000", dial.getData().toString());
        assertFalse(dialog.isShowing());
    }
}

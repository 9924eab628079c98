package com.calnovex.eshijia.common.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    @Test
    public void showsItsProgressBarWithThePinnedResources() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.showNonCancelable();
        assertTrue(dialog.isShowing());
        ProgressBar bar = (ProgressBar) dialog.findViewById(2);
        assertNotNull(bar.getIndeterminateDrawable());
        dialog.dismiss();
        assertFalse(dialog.isShowing());
    }
}

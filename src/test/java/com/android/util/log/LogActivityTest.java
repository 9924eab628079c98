/*
 * Tests the log viewer end to end. It logs a debug line through Logger and writes a crash file
 * through LogWriter, then opens LogActivity and checks the listed files and the shown text.
 * Finally it deletes through the confirmation dialog and checks that both the view and the log
 * file are empty.
 */
package com.android.util.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LogActivityTest {

    @Test
    public void theViewerShowsAndDeletesTheFilesLogWriterWrote() {
        Context app = RuntimeEnvironment.getApplication();
        Logger.log("LogActivityTest", "调试日志一行"); // debug is on in config.properties
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        LogWriter.writeFileLog("crash.log", "崩溃记录"); // to the internal cache, which the viewer reads
        assertTrue(LogWriter.readFile(app, "crash.log").contains("崩溃记录"));

        LogActivity activity = Robolectric.setupActivity(LogActivity.class);
        // The test expects Logger.FILE first in the list, ahead of other files such as crash.log.
        assertEquals(Logger.FILE, activity.logFiles.get(0));
        assertTrue(activity.logFiles.contains("crash.log"));
        // Shown lines are expected as the tag, then " : ", then the message and a newline.
        assertTrue(activity.logView.getText().toString().contains("LogActivityTest : "));
        assertTrue(activity.logView.getText().toString().contains("调试日志一行\n"));

        activity.deleteButton.performClick();
        // Deletion happens only once the dialog's positive button is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the queued main-looper work so the deletion and the view update finish before the
        // checks.
        ShadowLooper.idleMainLooper();
        assertEquals("", activity.logView.getText().toString());
        // The test expects readFile to return null once the file is gone.
        assertNull(LogWriter.readFile(app, Logger.FILE));
    }
}

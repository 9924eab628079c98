/*
 * Checks what the application's start-up leaves behind under Robolectric, which creates the
 * manifest's application class before the test: the config values read into AppConfig, the context
 * AppConfig holds, an initialized image loader, CoreService as the next started service, and the
 * update manager in debug mode.
 */
package com.calnovex.eshijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.calnovex.eshijia.common.service.CoreService;
import com.nostra13.universalimageloader.core.ImageLoader;

import component.update.UpdateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ESJApplicationTest {

    @Test
    public void startUpReadsTheConfigAndStartsTheAppsServices() {
        ESJApplication app = (ESJApplication) RuntimeEnvironment.getApplication();
        assertEquals("http://127.0.0.1:18080/", AppConfig.apiHost);
        assertEquals("1.0.03", AppConfig.versionName);
        assertEquals(app, AppConfig.getContext());
        assertTrue(ImageLoader.getInstance().isInited());
        assertEquals(CoreService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(UpdateManager.getInstance().isDebug());
    }
}

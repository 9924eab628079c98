/*
 * Feeds a fixed GPS fix and a geocoder address to the location stack and checks that CoreService
 * and its alarms turn them into a stored LocationInfo. Each test moves the device to a new
 * address, so waitForFix returns only once the fix for that address has replaced any earlier one.
 * Alarms are found among the AlarmManager shadow's scheduled alarms by their target intent, then
 * fired through onStartCommand or by sending their PendingIntent.
 */
package com.calnovex.eshijia.common.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;

import com.baidu.location.LocationClient;
import com.calnovex.eshijia.ApiTestCase;

import java.util.Collections;
import java.util.Locale;

import lbs.baidu.location.LocationInfo;
import lbs.baidu.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CoreServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The fix LocationClient reports: the device's last known location and the Geocoder's address. */
    private void deviceIsAt(String address) {
        // The coordinates stay the same in every test; only the geocoded address changes.
        Location fix = new Location("gps");
        fix.setLatitude(39.91);
        fix.setLongitude(116.40);
        fix.setTime(System.currentTimeMillis());
        shadowOf((android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation("gps", fix);
        Address a = new Address(Locale.CHINA);
        a.setAddressLine(0, address);
        a.setAdminArea("北京市");
        a.setLocality("北京市");
        // The geocoder LocationClient uses answers every reverse lookup with this one address.
        shadowOf(LocationClient.getGeocoder(app)).setFromLocation(Collections.singletonList(a));
    }

    private LocationInfo waitForFix(String address) throws Exception {
        // Idles the main looper through ApiTestCase.waitFor until the stored fix has the expected
        // address, failing after 8 s.
        ApiTestCase.waitFor(() -> {
            LocationInfo info = LocationManager.getInstance(app).getLocation();
            return info != null && address.equals(info.address);
        });
        return LocationManager.getInstance(app).getLocation();
    }

    private ScheduledAlarm alarmOf(Intent intent) {
        for (ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getScheduledAlarms()) {
            // filterEquals compares action, data, type, class, package and categories but not
            // extras, so the probe intent needs only those; null is returned when nothing matches.
            if (intent.filterEquals(shadowOf(alarm.operation).getSavedIntent())) {
                return alarm;
            }
        }
        return null;
    }

    @Test
    public void theServiceAlarmRunsTheTasksAndTheFixIsStored() throws Exception {
        deviceIsAt("北京市东城区正义路2号");
        CoreService service = Robolectric.setupService(CoreService.class);
        assertNotNull(waitForFix("北京市东城区正义路2号")); // onCreate starts the tasks

        ScheduledAlarm alarm = alarmOf(new Intent(app, CoreService.class));
        assertEquals(AlarmManager.INTERVAL_FIFTEEN_MINUTES, alarm.getIntervalMs());
        deviceIsAt("北京市东城区东长安街1号");
        // Delivers the alarm's own intent as a later start, start id 2, which is expected to run
        // the tasks again.
        service.onStartCommand(shadowOf(alarm.operation).getSavedIntent(), 0, 2);
        LocationInfo info = waitForFix("北京市东城区东长安街1号");
        assertNotNull(info);
        assertEquals("北京市", info.city);
        assertEquals(39.91, info.latitude, 1e-9);
    }

    @Test
    public void aTaskRunsWhenItsAlarmCallsItsReceiver() throws Exception {
        deviceIsAt("北京市海淀区中关村大街27号");
        // No service is created in this test, so the task's alarm must already be scheduled; the
        // probe matches its action and package.
        ScheduledAlarm alarm = alarmOf(new Intent(app.getPackageName() + ".intent.action.task.LocationTask")
                .setPackage(app.getPackageName()));
        // 30 × 60 × 1000 = 1,800,000 ms, a thirty-minute repeat.
        assertEquals(30 * 60 * 1000L, alarm.getIntervalMs());
        alarm.operation.send();
        assertNotNull(waitForFix("北京市海淀区中关村大街27号"));
    }

    @Test
    public void theDestroyedServiceIsRestartedByProguardReceiver() {
        Robolectric.buildService(CoreService.class).create().destroy();
        ShadowLooper.idleMainLooper();
        Intent restart = shadowOf(app).getNextStartedService();
        // Starts without an action are skipped; the restart is the first one that has an action.
        while (restart != null && restart.getAction() == null) { // the application's own start
            restart = shadowOf(app).getNextStartedService();
        }
        assertEquals(CoreService.class.getName(), restart.getComponent().getClassName());
        assertEquals("com.calnovex.eshijia.intent.action.active", restart.getAction());
    }
}

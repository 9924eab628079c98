// Stand-in for Umeng update's UmengUpdateAgent: a check answers "no update" (UpdateStatus.No) unless
// a test has called publishUpdate with a version newer than the installed versionName; then it
// answers UpdateStatus.Yes with that response. The answer goes to the listener set at answer time,
// on the main looper.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

    private static volatile UmengUpdateListener listener;
    private static UpdateResponse published;

    /**
     * Ignored here, so no dialog is ever shown; Umeng's agent pops one up by default when it finds
     * an update.
     */
    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setDeltaUpdate(boolean deltaUpdate) {
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    /** Test hook: makes later checks see this version; null withdraws it. */
    public static synchronized void publishUpdate(UpdateResponse response) {
        published = response;
    }

    public static void forceUpdate(Context context) {
        String installed = null;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        final UpdateResponse response;
        synchronized (UmengUpdateAgent.class) {
            response = published;
        }
        final boolean newer = response != null && compareVersions(response.version, installed) > 0;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UmengUpdateListener l = listener;
                if (l != null) {
                    l.onUpdateReturned(newer ? UpdateStatus.Yes : UpdateStatus.No, newer ? response : null);
                }
            }
        });
    }

    /** Compares dotted version names number by number; a missing name is the oldest. */
    static int compareVersions(String a, String b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        String[] pa = a.split("\\D+");
        String[] pb = b.split("\\D+");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long va = i < pa.length && pa[i].length() > 0 ? Long.parseLong(pa[i]) : 0;
            long vb = i < pb.length && pb[i].length() > 0 ? Long.parseLong(pb[i]) : 0;
            if (va != vb) {
                return va < vb ? -1 : 1;
            }
        }
        return 0;
    }
}

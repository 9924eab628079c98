/*
 * Process-wide singleton that holds the UpdateConfig set by init and the version the last check
 * found, and downloads that version's package. startUpdate sets the updating flag under a lock and
 * then streams the file on its own thread into a .part file, which is renamed to the final .apk
 * only on success. A notification under one fixed id shows the progress and then either a failure
 * or a tap-to-install entry; sendAction removes it only while no download runs. init must come
 * first: before it, checks report no update and startUpdate does nothing.
 */
package component.update;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 更新管理：保存配置，检查更新，下载新版本安装包并在通知栏显示下载进度
 */
public final class UpdateManager {

    /** sendAction: removes the update notification unless a download is running. */
    public static final String ACTION_CLEAR_NOTIFICATION = "ACTION_CLEAR_NOTIFICATION";

    private static final String TAG = "UpdateManager";
    private static final String CHANNEL_ID = "update";
    /**
     * Progress and result share one id, so each post replaces the previous entry instead of adding
     * a new one.
     */
    private static final int NOTIFICATION_ID = 0x7570;

    private static final UpdateManager instance = new UpdateManager();

    /**
     * Volatile so that a config set by init on one thread is seen by callers on other threads.
     */
    volatile UpdateConfig config;

    /** The newer version the last check found; startUpdate downloads it. */
    volatile VersionInfo availableVersion;

    /**
     * Set under the instance lock in startUpdate and cleared by the download thread when it ends;
     * sendAction reads it to keep the progress notification.
     */
    private volatile boolean updating;

    private UpdateManager() {
    }

    public static UpdateManager getInstance() {
        return instance;
    }

    public void init(UpdateConfig config) {
        this.config = config;
    }

    public boolean isDebug() {
        // Read once into a local so a concurrent init cannot swap the config between the null
        // check and the read.
        UpdateConfig c = config;
        return c != null && c.debug;
    }

    /**
     * The application context from the config, or null before init.
     */
    public static Context getContext() {
        UpdateConfig c = instance.config;
        return c == null ? null : c.context;
    }

    public static void checkUpdate(UpdateListener listener) {
        UpdateChecker.check(listener);
    }

    public static boolean isUpdating() {
        return instance.updating;
    }

    /**
     * Downloads the version the last check found, on a background thread. Does nothing before a
     * check has found one, without a download url, or while a download is running.
     */
    public static void startUpdate() {
        // Config and version are each read once, so the download uses the same pair that passed
        // the checks even if init or a new check replaces them meanwhile.
        final UpdateConfig c = instance.config;
        final VersionInfo version = instance.availableVersion;
        if (c == null || version == null || TextUtils.isEmpty(version.downloadUrl)) {
            return;
        }
        // The check and the set happen together under the lock, so two racing callers cannot both
        // start a download.
        synchronized (instance) {
            if (instance.updating) {
                return;
            }
            instance.updating = true;
        }
        // Network and file work run off the calling thread; Android refuses network access on the
        // main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                instance.download(c, version);
            }
        }, "update-download").start();
    }

    public static void sendAction(Context context, String action) {
        // While a download runs, the ongoing progress notification is kept and the action is
        // ignored.
        if (ACTION_CLEAR_NOTIFICATION.equals(action) && !instance.updating) {
            NotificationManager nm = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                nm.cancel(NOTIFICATION_ID);
            }
        }
    }

    private void download(UpdateConfig c, VersionInfo version) {
        Context context = c.context;
        // getExternalFilesDir returns null when shared storage is unavailable; the internal cache
        // directory is then used instead.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        // Example: package com.example with versionName 2.1 gives com.example-2.1.apk; with an
        // empty versionName and versionCode 21 it gives com.example-21.apk.
        String name = context.getPackageName() + "-"
                + (TextUtils.isEmpty(version.versionName) ? String.valueOf(version.versionCode) : version.versionName)
                + ".apk";
        File apk = new File(dir, name);
        // Data is written under a separate .part name, so an interrupted download never leaves a
        // partial file under the final .apk name.
        File part = new File(dir, name + ".part");
        boolean ok = false;
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        // Posted before connecting so the bar appears at once; it also matches the starting value
        // of shown below.
        showProgress(c, 0);
        try {
            dir.mkdirs();
            conn = (HttpURLConnection) new URL(version.downloadUrl).openConnection();
            // Without timeouts a stalled server could keep updating set to true indefinitely,
            // which would block every later startUpdate.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            int code = conn.getResponseCode();
            // Any code other than 200 is thrown into the catch below and ends in the failure
            // notification.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            // The size the server gives wins; targetSize is the fallback.
            long total = conn.getContentLength();
            // getContentLength is -1 when the server sends no length and 0 for an empty body; both
            // fall back to targetSize, which can itself be 0.
            if (total <= 0) {
                total = version.targetSize;
            }
            in = conn.getInputStream();
            out = new FileOutputStream(part);
            byte[] buffer = new byte[8192];
            long done = 0;
            // Starts at 0 to match the first post, so a new notification is posted only when the
            // whole percentage changes.
            int shown = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                // Example: a total of 2,000,000 with 500,000 done gives 25; bytes beyond a
                // too-small total are capped at 100. With no known total every step gives -1,
                // which differs from 0 once and then stays the same, so the indeterminate bar is
                // posted only once.
                int percent = total > 0 ? (int) Math.min(100, done * 100 / total) : -1;
                if (percent != shown) {
                    shown = percent;
                    showProgress(c, percent);
                }
            }
            // Closed and nulled before the rename, so all data is flushed into the .part file and
            // the finally block does not close it again.
            out.close();
            out = null;
            // An older file with the same name is removed first; if that delete or the rename
            // fails, ok stays false and the result is reported as a failure.
            ok = (!apk.exists() || apk.delete()) && part.renameTo(apk);
        } catch (Exception e) {
            if (c.debug) {
                Log.w(TAG, "download failed: " + version.downloadUrl, e);
            }
        } finally {
            closeQuietly(in);
            closeQuietly(out);
            if (conn != null) {
                conn.disconnect();
            }
        }
        // Removes the leftover .part file of a failed attempt.
        if (!ok) {
            part.delete();
        }
        showResult(c, ok ? apk : null);
        // Cleared last, after the result is posted, so sendAction cannot remove the entry while it
        // still shows progress, and a new startUpdate cannot begin while this run is still working
        // on the files.
        updating = false;
    }

    /**
     * percent -1 shows an indeterminate bar (size unknown).
     */
    private void showProgress(UpdateConfig c, int percent) {
        // Ongoing keeps the progress entry from being swiped away, and only-alert-once keeps each
        // percent update silent after the first.
        Notification.Builder b = builder(c)
                .setContentTitle(label(c.context) + " 正在下载新版本")
                .setContentText(percent < 0 ? "" : percent + "%")
                .setProgress(100, Math.max(percent, 0), percent < 0)
                .setOngoing(true)
                .setOnlyAlertOnce(true);
        notify(c, b);
    }

    /**
     * apk null means the download failed. A tap installs the package: from Android 7 on, which
     * refuses file uris, through a content uri of the app's FileProvider.
     */
    private void showResult(UpdateConfig c, File apk) {
        // Auto-cancel removes the result entry when it is tapped. It is not ongoing, so the user
        // can also dismiss it.
        Notification.Builder b = builder(c).setAutoCancel(true);
        if (apk == null) {
            b.setContentTitle(label(c.context)).setContentText("新版本下载失败");
        } else {
            // The FileProvider with the authority package name plus .fileprovider must be declared
            // with a path that covers the download directory; otherwise getUriForFile throws.
            Uri uri = Build.VERSION.SDK_INT < 24 ? Uri.fromFile(apk)
                    : FileProvider.getUriForFile(c.context, c.context.getPackageName() + ".fileprovider", apk);
            // NEW_TASK is needed because the install starts outside an activity, and the read
            // grant lets the installer open the content uri.
            Intent install = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            b.setContentTitle(label(c.context) + " 新版本下载完成").setContentText("点击安装")
                    .setContentIntent(PendingIntent.getActivity(c.context, 0, install,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        notify(c, b);
    }

    @SuppressWarnings("deprecation")
    private Notification.Builder builder(UpdateConfig c) {
        Notification.Builder b;
        // From API 26 a notification needs a channel. Creating an existing channel again does no
        // harm, so it is done on every build.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager nm = (NotificationManager) c.context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // Low importance shows the entries without sound.
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "应用更新",
                    NotificationManager.IMPORTANCE_LOW));
            b = new Notification.Builder(c.context, CHANNEL_ID);
        } else {
            b = new Notification.Builder(c.context);
        }
        return b.setSmallIcon(c.notificationIcon);
    }

    @SuppressWarnings("deprecation")
    private void notify(UpdateConfig c, Notification.Builder b) {
        NotificationManager nm = (NotificationManager) c.context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            // getNotification is the older equivalent of build and stays usable on old API levels.
            nm.notify(NOTIFICATION_ID, b.getNotification());
        }
    }

    private static String label(Context context) {
        // loadLabel falls back to the package name when the app has no label.
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    /**
     * Close errors are ignored because the outcome has already been decided by then.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // ignored
            }
        }
    }
}

/*
 * Fluent builder for UpdateConfig where each setter returns the builder. build copies the current
 * values into final fields, so later builder changes leave an already built config untouched.
 */
package component.update;

import android.content.Context;

/**
 * 更新配置构造器
 */
public final class UpdateConfigBuilder {

    final Context context;
    boolean debug;
    VersionChecker versionChecker;
    /**
     * The platform download icon, which stays unless withDefaults finds an app icon.
     */
    int notificationIcon = android.R.drawable.stat_sys_download;

    public UpdateConfigBuilder(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Uses the app's own icon in the download notification when it has one.
     */
    public UpdateConfigBuilder withDefaults() {
        int icon = context.getApplicationInfo().icon;
        // An app without an icon reports 0, which is no valid resource id, so the platform icon is
        // kept.
        if (icon != 0) {
            notificationIcon = icon;
        }
        return this;
    }

    public UpdateConfigBuilder setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public UpdateConfigBuilder setVersionChecker(VersionChecker versionChecker) {
        this.versionChecker = versionChecker;
        return this;
    }

    public UpdateConfig build() {
        return new UpdateConfig(this);
    }
}

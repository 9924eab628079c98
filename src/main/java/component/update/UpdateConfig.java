/*
 * A fixed snapshot of the builder's settings for UpdateManager to read: context, debug logging
 * switch, version source and the notification's small icon.
 */
package component.update;

import android.content.Context;

/**
 * 更新配置，由 UpdateConfigBuilder 创建
 */
public final class UpdateConfig {

    /**
     * The application context taken in UpdateConfigBuilder's constructor, so the singleton that
     * holds this config keeps no activity alive.
     */
    final Context context;
    final boolean debug;
    final VersionChecker versionChecker;
    /** 通知栏图标 */
    final int notificationIcon;

    UpdateConfig(UpdateConfigBuilder builder) {
        this.context = builder.context;
        this.debug = builder.debug;
        this.versionChecker = builder.versionChecker;
        this.notificationIcon = builder.notificationIcon;
    }
}

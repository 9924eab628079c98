/*
 * Asks the configured VersionChecker whether a newer version exists and passes the answer on to an
 * UpdateListener. A found VersionInfo is kept on the UpdateManager singleton, and
 * UpdateManager.startUpdate later downloads it.
 */
package component.update;

/**
 * 检查更新：询问配置的 VersionChecker，把结果转给 UpdateListener；查到的新版本留给
 * UpdateManager.startUpdate 下载
 */
public final class UpdateChecker {

    /**
     * Without init or without a VersionChecker the answer is "no update".
     */
    public static void check(final UpdateListener listener) {
        UpdateConfig config = UpdateManager.getInstance().config;
        if (config == null || config.versionChecker == null) {
            listener.onNoUpdate();
            return;
        }
        config.versionChecker.doVersionCheck(new VersionCheckListener() {
            @Override
            public void onUpdateAvailable(VersionInfo info) {
                // Stored before the listener is told, so a listener that calls startUpdate from
                // onUpdateAvailable already finds the version to download.
                UpdateManager.getInstance().availableVersion = info;
                listener.onUpdateAvailable(new UpdateInfo(info));
            }

            @Override
            public void onNoUpdate() {
                listener.onNoUpdate();
            }
        });
    }
}

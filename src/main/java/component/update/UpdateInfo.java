/*
 * Gives listeners only the description of a found version; the download goes through
 * UpdateManager.startUpdate.
 */
package component.update;

/**
 * 交给界面的更新信息
 */
public final class UpdateInfo {

    /** 更新说明，来自 VersionInfo.updateLog */
    public final String description;

    UpdateInfo(VersionInfo version) {
        this.description = version.updateLog;
    }
}

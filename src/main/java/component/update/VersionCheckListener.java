/*
 * The callback a VersionChecker uses to report its result; UpdateChecker's implementation stores a
 * found version and passes it on.
 */
package component.update;

/**
 * VersionChecker 的检测结果
 */
public interface VersionCheckListener {

    void onUpdateAvailable(VersionInfo info);

    void onNoUpdate();
}

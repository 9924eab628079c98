/*
 * The outcome of UpdateChecker.check: either no update, or an UpdateInfo for the newer version.
 */
package component.update;

/**
 * 检查更新的结果
 */
public interface UpdateListener {

    void onNoUpdate();

    void onUpdateAvailable(UpdateInfo info);
}

/*
 * The version source set through UpdateConfigBuilder; UpdateChecker calls doVersionCheck and waits
 * for the answer on the listener.
 */
package component.update;

/**
 * 版本检测：向版本来源（如友盟）查询新版本，结果通过 listener 返回
 */
public interface VersionChecker {

    void doVersionCheck(VersionCheckListener listener);
}

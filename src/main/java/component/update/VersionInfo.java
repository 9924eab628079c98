/*
 * Mutable record that a VersionChecker fills in. UpdateManager builds the file name from it,
 * downloads from downloadUrl and uses targetSize for progress.
 */
package component.update;

/**
 * 版本信息：VersionChecker 查到的新版本
 */
public class VersionInfo {

    public int versionCode;
    public String versionName;
    /** 更新说明 */
    public String updateLog;
    /** 安装包下载地址 */
    public String downloadUrl;
    /** 安装包大小（字节），下载时服务器不给长度就用它显示进度 */
    public long targetSize;
}

/*
 * Application entry point that first initialises the Baidu map SDK in every process and then stops
 * unless it is running in the process named after the package. In that main process it reads
 * version and Umeng metadata from the package manager and settings from assets/config.properties,
 * and copies them into AppConfig's static fields. It then starts ShareSDK, Umeng analytics and the
 * image loader, registers the location and hourly tasks, starts CoreService and configures the
 * update manager.
 */
package com.calnovex.eshijia;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.sharesdk.framework.ShareSDK;

import com.android.util.lifecycle.LifecycleManager;
import com.android.util.log.Logger;
import com.android.util.misc.DeviceInfo;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.baidu.mapapi.SDKInitializer;
import com.calnovex.eshijia.common.service.CoreService;
import com.calnovex.eshijia.common.service.task.HourlyTask;
import com.calnovex.eshijia.common.service.task.LocationTask;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengVersionChecker;

import component.update.UpdateConfig;
import component.update.UpdateConfigBuilder;
import component.update.UpdateManager;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Properties;

/**
 *
 * 应用程序入口
 */
public class ESJApplication extends Application {

    private final String logTag = "BBApplication";

    /**
     * Set from the isDebug property; it also controls Umeng debug mode, update debug and the extra
     * logging at the end.
     */
    private boolean debugMode;


    @Override
    public void onCreate() {
        super.onCreate();
            //初始化百度地图
        try {
            // This runs before the process check, so it happens in every process; a failure is
            // only printed and startup continues.
            SDKInitializer.initialize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String packageName = this.getPackageName();

        int pid = android.os.Process.myPid();
        String processName = null;
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        // The current process name is found by matching our pid; if no entry matches, processName
        // stays null and the check below returns.
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                processName = info.processName;
                break;
            }
        }
        Logger.log("curProcessName=" + processName + ",pid=" + android.os.Process.myPid());
        // Secondary processes, such as a ":remote" one, get only the map SDK setup and none of the
        // setup below.
        if (!packageName.equals(processName)) {
            //应用程序不在主(:main)进程中
            return;
        }

        PackageManager packageManager = getPackageManager();
        // These defaults (null and 0) are what AppConfig receives if the package lookup below
        // fails.
        String versionName = null, appName = null, umengAppKey = null, umengChannel = null;
        int versionCode = 0;
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                    getPackageName(),
                    PackageManager.GET_META_DATA);
            PackageInfo packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
            appName = packageManager.getApplicationLabel(applicationInfo).toString();
            if (applicationInfo != null && applicationInfo.metaData != null) {
                umengAppKey = applicationInfo.metaData.getString("UMENG_APPKEY");
                umengChannel = applicationInfo.metaData.getString("UMENG_CHANNEL");
            }
            if (packageInfo != null) {
                versionName = packageInfo.versionName;
                versionCode = packageInfo.versionCode;
            }
        } catch (Exception e) {
            // Any failure is only logged, so values already read are kept and the rest stay at
            // their defaults.
            Logger.logObject(getClass().getSimpleName(), "retrieve package|metadata error");
        }

        InputStream in = null;
        Properties prop = new Properties();
        try {
            in = this.getClass().getResourceAsStream("/assets/config.properties");
            prop.load(in);
        } catch (IOException e) {
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // parseBoolean returns true only for "true" in any case, so a missing or misspelled
        // property means release mode.
        debugMode = Boolean.parseBoolean(prop.getProperty("isDebug"));
        String appId = prop.getProperty("appId");

        // This must run before the Logger.debug check below, because that flag is set inside this
        // init.
        AppConfig.init(this, debugMode);

        // Properties absent from the file are stored as null.
        AppConfig.apiHost = prop.getProperty("apiHost");
        AppConfig.imgHost = prop.getProperty("imgHost");
        AppConfig.h5Host = prop.getProperty("h5Host");
        AppConfig.iconRes = R.drawable.push;
        AppConfig.appName = appName;
        AppConfig.packageName = this.getPackageName();
        AppConfig.appId = appId;
        AppConfig.versionCode = versionCode;
        AppConfig.versionName = versionName;
        AppConfig.umengAppKey = umengAppKey;
        AppConfig.umengChannel = umengChannel;

        //share sdk
        ShareSDK.initSDK(this);

        // adjust the VM heap utilization through reflection
        try {
            // The heap tuning is done through reflection; if the class or method is not found, the
            // exception is printed and startup goes on.
            Class cls = Class.forName("dalvik.system.VMRuntime");
            Method getRuntime = cls.getDeclaredMethod("getRuntime");
            Object runtime = getRuntime.invoke(cls);
            Method setTargetHeapUtilization = cls.getDeclaredMethod("setTargetHeapUtilization", float.class);
            setTargetHeapUtilization.invoke(runtime, 0.75f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //umeng
        MobclickAgent.setDebugMode(debugMode);

        MobclickAgent.updateOnlineConfig(getApplicationContext());
        //ui image load lib
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache());
        // Logger.debug follows debugMode (AppContext.init sets it).
        if (Logger.debug) {
            config.writeDebugLogs();
        }
        // The loader is set up once here, before any screen asks for an image.
        ImageLoader.getInstance().init(config.build());


        // Both tasks are registered before CoreService is started.
        LifecycleManager lm = LifecycleManager.getInstance();
        lm.register(new LocationTask());
        lm.register(new HourlyTask());


        Intent intent = new Intent(this, CoreService.class);
        startService(intent);

        // Update checks use Umeng's version checker, and their debug setting follows debugMode.
        UpdateConfig cfg = new UpdateConfigBuilder(this)
                .withDefaults()
                .setDebug(debugMode)
                .setVersionChecker(new UmengVersionChecker())
                .build();

        UpdateManager.getInstance().init(cfg);

        // Display metrics and device details are logged only in debug builds.
        if (debugMode) {
            Logger.logWithTag(logTag, this.getResources().getDisplayMetrics().toString());
            DeviceInfo.logDeviceInfo();
        }
    }


}

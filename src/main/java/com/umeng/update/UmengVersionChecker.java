/*
 * Adapts the Umeng update agent to the VersionChecker interface. doVersionCheck turns off the
 * agent's auto popup, calls forceUpdate with the shared context, turns off delta updates and
 * registers a listener. That listener maps the agent's response into a VersionInfo for the
 * caller's listener. printInfo writes the response's fields to standard output in debug mode.
 */
package com.umeng.update;

import android.text.TextUtils;

import component.update.UpdateManager;
import component.update.VersionCheckListener;
import component.update.VersionChecker;
import component.update.VersionInfo;

import java.lang.reflect.Field;

/**
 * 升级
 * 
 */
public class UmengVersionChecker implements VersionChecker {

	@Override
	public void doVersionCheck(final VersionCheckListener listener) {
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.forceUpdate(UpdateManager.getContext());
		UmengUpdateAgent.setDeltaUpdate(false);
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
			@Override
			public void onUpdateReturned(int code, UpdateResponse response) {
				printInfo(response);
				// Status codes other than Yes and No reach neither listener callback.
				switch (code) {
				case UpdateStatus.Yes: // 有新版本
					VersionInfo info = new VersionInfo();
					String version = response.version;
					if (TextUtils.isEmpty(version)
							|| version.equalsIgnoreCase("null"))
						version = "";
					// Only these two version names get a versionCode, and any other name leaves it
					// unset.
					if (version.equals("1.0.03"))
						info.versionCode = 10003;
					else if (version.equals("1.0.04"))
						info.versionCode = 10004;
					info.versionName = version;
					info.updateLog = response.updateLog;
					info.downloadUrl = response.path;
					info.targetSize = Long.valueOf(response.target_size);
					listener.onUpdateAvailable(info);
					break;
				case UpdateStatus.No: // 没更新
					listener.onNoUpdate();
					break;
				}
			}
		});
	}


	public static void printInfo(UpdateResponse response) {
		if (!UpdateManager.getInstance().isDebug() || response == null)
			return;
		Class<? extends UpdateResponse> cls = response.getClass();
		// getDeclaredFields covers only the fields declared on the response's own runtime class,
		// not inherited ones.
		for(Field f : cls.getDeclaredFields()){
			f.setAccessible(true);
			Object value;
			try {
				value = f.get(response);
				System.out.println(f.getName()+"="+value);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
		
	}
	
}

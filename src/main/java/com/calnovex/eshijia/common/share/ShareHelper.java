/*
 * Holds the content of one share and posts it to a chosen platform through the share SDK. It is a
 * process-wide singleton. ShareComponent resets it, a ShareHelperListener fills it through the
 * chained setters, and share then builds the platform parameters. share starts the post with a
 * ShareResultHandler so results reach the listener on the main thread. clear recycles the bitmap
 * and drops the singleton itself.
 */
package com.calnovex.eshijia.common.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.android.util.log.Logger;
import com.android.util.misc.ToastUtil;
import com.calnovex.eshijia.AppConfig;
import com.calnovex.eshijia.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ShareHelper {

	/**
	 * Shared by all callers and created lazily under the class lock in getInstance.
	 */
	private static ShareHelper instance;

	// 分享的图片
	private volatile Bitmap bitmap;
	// 分享图片保存后的文件
	private volatile List<File> files;
	// 分享的文本
	private String content;
	// 分享的标题
	private String title;
	// 链接
	private String linkUrl;
	// 图片保存帮助
	private ShareImageSaver sharePic;

	private ShareMode mode;

	private ShareHelper(Context context) {
		// The saver keeps the first context for the singleton's lifetime; later contexts passed to
		// getInstance are not used.
		sharePic = new ShareImageSaver(context);
	}

	/***
	 * 单例
	 * 
	 * @param context
	 * @return
	 */
	public synchronized static ShareHelper getInstance(Context context) {
		if (instance == null) {
			instance = new ShareHelper(context);
		}
		return instance;
	}

	/**
	 * 重置
	 * 
	 * @return
	 */
	public final ShareHelper reset() {
		this.mode = null;
		this.bitmap = null;
		this.files = null;
		this.content = null;
		this.title = null;
		this.linkUrl = null;
		return instance;
	}

	public final ShareHelper setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		this.files = null;
		List<Bitmap> bitmaps = new ArrayList<Bitmap>();
		bitmaps.add(bitmap);
		// The bitmap is saved to files right away, on the calling thread; share prefers the first
		// saved file over the raw bitmap.
		files = this.sharePic.saveFiles(bitmaps);
		return this;
	}

	public final ShareHelper setContent(String content) {
		this.content = content;
		return this;
	}

	/***
	 * 分享到目标端
	 * 
	 * @param target
	 *            目标平台
	 * @param listener
	 *            回调
	 */
	public final void share(String target, PlatformActionListener listener) {
		ShareResultHandler shareResultHandler = new ShareResultHandler(listener);
		if (!TextUtils.isEmpty(target)) {
			// For the Wechat and WechatMoments targets, the launcher activities are scanned for a
			// package whose name starts with the checked prefix. If none is found, a toast is
			// shown and nothing is shared.
			if (target.equals(Wechat.NAME) || target.equals(WechatMoments.NAME)) {
				Intent localIntent = new Intent("android.intent.action.MAIN",
						null);
				localIntent.addCategory("android.intent.category.LAUNCHER");
				List<ResolveInfo> resolveInfos = AppConfig.getContext()
						.getPackageManager()
						.queryIntentActivities(localIntent, 0);
				boolean isWeChatInstalled = false;
				for (ResolveInfo resolveInfo : resolveInfos) {
					ActivityInfo activityInfo = resolveInfo.activityInfo;
					if (activityInfo.applicationInfo.packageName
							.startsWith("com.tencent.mm")) {
						isWeChatInstalled = true;
						break;
					}
				}
				if (!isWeChatInstalled) {
					ToastUtil.showToastRes(R.string.string_share_wechat_nofound);
					return;
				}
			}
			
			Logger.log(TAG, this.toString());
			
			List<File> list = files;

			// Shares only when at least one of title, content or a saved file is present; a bitmap
			// alone with no files does not count.
			if (!(TextUtils.isEmpty(title) && TextUtils.isEmpty(content) && (list == null || list
					.size() == 0))) {
				ShareParams paramsToShare = new ShareParams();
				// An empty title or content becomes a single space, so neither is passed empty.
				String titleTemp = TextUtils.isEmpty(title) ? " " : title;
				String contentTemp = TextUtils.isEmpty(content) ? " " : content;
				if ((target.equals(SinaWeibo.NAME) || target.equals(QZone.NAME))
						&& !TextUtils.isEmpty(linkUrl)) {
					// These two targets get the link appended to the text with no separator; for
					// example, text "Hi" and link "u" give "Hiu".
					contentTemp += linkUrl;
				}
				paramsToShare.setTitle(titleTemp);
				paramsToShare.setText(contentTemp);
				Platform platform = null;
				if (target.equals(Wechat.NAME)) {
					platform = ShareSDK.getPlatform(Wechat.NAME);
					// The share type is overwritten in order: text, then image if a file or bitmap
					// exists, then webpage if a link exists, so a link always wins.
					paramsToShare.setShareType(Platform.SHARE_TEXT);
					if (list != null && list.size() > 0) {
						paramsToShare
								.setImagePath(list.get(0).getAbsolutePath());
						paramsToShare.setShareType(Platform.SHARE_IMAGE);
					} else if (bitmap != null) {// 分享图片
						paramsToShare.setImageData(bitmap);
						paramsToShare.setShareType(Platform.SHARE_IMAGE);
					}
					if (!TextUtils.isEmpty(linkUrl)) {
						paramsToShare.setUrl(linkUrl);
						paramsToShare.setShareType(Platform.SHARE_WEBPAGE);// 分享网页
					}
				} else if (target.equals(WechatMoments.NAME)) {
					platform = ShareSDK.getPlatform(WechatMoments.NAME);
					paramsToShare.setShareType(Platform.SHARE_TEXT);
					if (list != null && list.size() > 0) {
						paramsToShare
								.setImagePath(list.get(0).getAbsolutePath());
						paramsToShare.setShareType(Platform.SHARE_IMAGE);
					} else if (bitmap != null) {
						paramsToShare.setImageData(bitmap);
						paramsToShare.setShareType(Platform.SHARE_IMAGE);
					}
					// Moments uses the content text as its title.
					paramsToShare.setTitle(contentTemp);// 分享内容
					if (!TextUtils.isEmpty(linkUrl)) {
						paramsToShare.setUrl(linkUrl);
						paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
					}
				} else if (target.equals(QZone.NAME)) {
					platform = ShareSDK.getPlatform(QZone.NAME);
					if (!TextUtils.isEmpty(linkUrl)) {
						paramsToShare.setUrl(linkUrl);
						paramsToShare.setTitleUrl(linkUrl);
					}
					if (list != null && list.size() > 0) {
						paramsToShare
								.setImagePath(list.get(0).getAbsolutePath());
					} else if (bitmap != null) {
						paramsToShare.setImageData(bitmap);
					}
					// QZone also gets a site name and site URL, taken from the app config and the
					// server_url string.
					paramsToShare.setSite(AppConfig.appName);
					paramsToShare.setSiteUrl(AppConfig.getString(R.string.server_url));
				} else if (target.equals(SinaWeibo.NAME)) {
					ToastUtil.showToastRes(R.string.string_share_weibo_tip);
					platform = ShareSDK.getPlatform(SinaWeibo.NAME);
					if (list != null && list.size() > 0) {
						paramsToShare
								.setImagePath(list.get(0).getAbsolutePath());
					} else if (bitmap != null) {
						paramsToShare.setImageData(bitmap);
					}

				} else {
					// An unknown target name shares nothing.
					return;
				}
				// Without a listener no action listener is set on the platform, so results are not
				// reported.
				if (listener != null) {
					platform.setPlatformActionListener(shareResultHandler);
				}
				platform.share(paramsToShare);
			}
		}
	}

	public final ShareHelper setTitle(String title) {
		this.title = title;
		return this;
	}

	/***
	 * 清除数据
	 */
	public final void clear() {
		try {
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			bitmap = null;
		}
		files = null;
		content = null;
		linkUrl = null;
		title = null;
		// Dropping the singleton makes the next getInstance build a new helper and saver; callers
		// still holding this one keep a cleared object.
		instance = null;
	}

	private static final String TAG = "ShareHelper";

	public final ShareHelper setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
		return this;
	}

	@Override
	public final String toString() {
		// Logged by share before posting, with every field.
		return "ShareHelper [sharePic=" + sharePic + ", shareBitmap=" + bitmap
				+ ", fileList=" + files + ", shareContent=" + content
				+ ", shareTitle=" + title + ", linkUrl=" + linkUrl + "]";
	}
}

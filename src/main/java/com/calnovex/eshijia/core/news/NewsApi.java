/*
 * Fetches the news list over the network and keeps the latest list in a model cache. A successful
 * reply reaches NewsListParser, which calls saveNewsCache. The cache methods are synchronized on
 * the class, so a save, which clears and then writes, cannot interleave with a load.
 */
package com.calnovex.eshijia.core.news;

import com.android.util.model.ModelCache;
import com.android.util.net.NetClient;
import com.android.util.net.callback.ResponseCallback;
import com.android.util.net.task.Cancellable;
import com.calnovex.eshijia.core.api.ApiEndpoints;
import com.calnovex.eshijia.core.api.base.ApiRequest;
import com.calnovex.eshijia.core.api.base.CacheKey;
import com.calnovex.eshijia.core.news.model.News;

import java.util.List;

/**
 * 新闻的请求接口
 *
 */
public final class NewsApi {

	/**
	 * 请求网络获取新闻列表
	 * @param callback 请求的回调函数
	 */
	public static Cancellable requestNews(ResponseCallback callback) {
		ApiRequest request = new ApiRequest(ApiEndpoints.newsUrl, callback, new NewsListParser());
		return NetClient.getInstance().execute(request);
	}

	/**
	 * 读取缓存的新闻列表
	 */
	public static synchronized List<News> loadNewsCache() {
		News news = new News();
		return ModelCache.loadByModel(news);
	}

	/**
	 * 将新闻列表存至缓存
	 * @param newsList 需要存至缓存的新闻列表
	 * @return  true    存入缓存成功  false 存入缓存失败
	 */
	public static synchronized boolean saveNewsCache(List<News> newsList) {
		// Clearing first means the cache holds only this list. If saveAll then fails, the old list
		// is already gone.
		clearNewsCache(); //存入缓存前，先清除过去的缓存
		return ModelCache.saveAll(newsList);
	}

	/**
	 * 清除新闻缓存
	 * @return true   清除缓存成功  false 清除缓存失败
	 */
	private static synchronized boolean clearNewsCache() {
		return ModelCache.deleteModel(CacheKey.HOMEPAGE_NEWS.key);
	}

}

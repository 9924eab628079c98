/*
 * Fetches the news list from the backend replacement and checks the car attached to the first
 * item. It then checks that the copy the request left in the cache reads back with the same title
 * and the same car JSON. ApiTestCase clears the cache rows after each test, so earlier tests leave
 * nothing there.
 */
package com.calnovex.eshijia.core.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.calnovex.eshijia.ApiTestCase;
import com.calnovex.eshijia.core.news.model.News;
import com.calnovex.eshijia.core.news.response.NewsListResponse;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsApiTest extends ApiTestCase {

	@Test
	public void newsWithTheirCarsAreFetchedAndCached() throws Exception {
		NewsListResponse response = call(cb -> NewsApi.requestNews(cb));
		assertTrue(response.success);
		assertEquals(4, response.newsList.size());
		News first = response.newsList.get(0);
		assertEquals(117, first.relatedCar.id);
		assertEquals("特斯拉", first.relatedCar.brandName);
		assertEquals("Model 3", first.relatedCar.modelName);

		// the cached copy carries the same car, through CarModel.toJsonString and fromJson
		List<News> cached = NewsApi.loadNewsCache();
		assertEquals(4, cached.size());
		assertEquals(first.title, cached.get(0).title);
		assertEquals(first.relatedCar.toJsonString(), cached.get(0).relatedCar.toJsonString());
	}
}

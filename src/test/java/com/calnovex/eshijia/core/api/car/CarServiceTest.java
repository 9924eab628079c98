/*
 * Checks CarService's search, shop and time-slot requests against the backend replacement's fixed
 * catalogue, down to the parsed fields of models, shops and slots. call returns whatever reached
 * onSuccess, so a request the server refuses still returns, with success false.
 */
package com.calnovex.eshijia.core.api.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.calnovex.eshijia.ApiTestCase;
import com.calnovex.eshijia.core.api.car.model.CarModel;
import com.calnovex.eshijia.core.api.car.model.DaySlots;
import com.calnovex.eshijia.core.api.car.model.OrderDate;
import com.calnovex.eshijia.core.api.car.model.Shop;
import com.calnovex.eshijia.core.model.response.CarListResponse;
import com.calnovex.eshijia.core.model.response.ItemListResponse;
import com.calnovex.eshijia.core.model.response.OptionListResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CarServiceTest extends ApiTestCase {

	@Test
	public void searchesModelsByBrandAndByKeyword() throws Exception {
		// First argument 1, the next four 0 and no keyword; all three results must share one
		// brand, in id order.
		CarListResponse byBrand = call(cb -> CarService.searchCarModels(1, 0, 0, 0, 0, null, "北京", 0, 20, cb));
		List<Integer> ids = new ArrayList<Integer>();
		for (CarModel car : byBrand.cars) {
			ids.add(car.id);
			assertEquals("奥迪", car.brandName);
		}
		assertEquals(Arrays.asList(101, 102, 103), ids);
		CarModel first = byBrand.cars.get(0);
		assertEquals("奥迪A4L", first.modelName);
		assertEquals("32.18", first.price);
		assertEquals("万", first.unit);
		assertEquals(128, first.testDriveCount);
		assertFalse(first.unavailable);
		assertEquals("car/101_1.png", first.imageUrl);
		assertEquals("中型车", first.spec.getModelType().name);
		assertEquals(3, first.spec.pictures.size());
		// what the cache stores parses back to the same model
		assertEquals(first.toJsonString(), CarModel.fromJson(new JSONObject(first.toJsonString())).toJsonString());

		CarListResponse byKeyword = call(cb -> CarService.searchCarModels(0, 0, 0, 0, 0, "途观", "北京", 0, 20, cb));
		assertEquals(1, byKeyword.cars.size());
		assertEquals(112, byKeyword.cars.get(0).id);
		assertEquals("大众", byKeyword.cars.get(0).brandName);
	}

	@Test
	public void shopsAndTimeSlotsForAModel() throws Exception {
		// The model comes from a keyword search, so its id and seriesId are the server's.
		CarModel car = ((CarListResponse) call(cb -> CarService.searchCarModels(0, 0, 0, 0, 0, "A4L", "北京", 0, 20, cb))).cars.get(0);
		// Latitude comes before longitude in this call.
		OptionListResponse shops = call(cb -> CarService.getShops("北京", 39.99, 116.47, car.id, "望京", car.seriesId, cb));
		List<Integer> ids = new ArrayList<Integer>();
		for (Shop shop : shops.shops) {
			ids.add(shop.id);
		}
		// the shops selling the model's brand, nearest first
		assertEquals(Arrays.asList(1, 9, 8), ids);
		Shop shop = shops.shops.get(0);
		assertEquals("北京奥迪望京4S店", shop.name);
		assertEquals("010-64700001", shop.phone);
		assertEquals(39.9962, shop.coordinate.latitude, 1e-9);
		// Distance is only bounded, between 0 and 1000 exclusive, as the server computes it from
		// the given point.
		assertTrue(shop.distance > 0 && shop.distance < 1000);

		ItemListResponse times = call(cb -> CarService.getShopTimes(shop.id, car.id, car.seriesId, cb));
		// Seven days of slots; the second day's first slot is checked.
		assertEquals(7, times.items.size());
		DaySlots day = times.items.get(1);
		OrderDate slot = day.slots.get(0);
		// times are held in milliseconds
		assertTrue(slot.start > System.currentTimeMillis());
		// 3600 × 1000 = 3,600,000 ms, an hour from start to end.
		assertEquals(3600 * 1000, slot.end - slot.start);
		assertTrue(slot.isAvailable());
		assertEquals(slot.start, slot.getTime());
		assertEquals("09:00:00-10:00:00", slot.getTimeText());
		// The day label is the slot's start formatted as month and day in the JVM's default time
		// zone.
		assertEquals(new java.text.SimpleDateFormat("MM月dd日").format(slot.start), day.dayText);

		// Shop 999 comes back through onSuccess with success false, the server's message and an
		// empty, not null, item list.
		ItemListResponse noShop = call(cb -> CarService.getShopTimes(999, car.id, car.seriesId, cb));
		assertFalse(noShop.success);
		assertEquals("门店不存在: 999", noShop.errorMessage);
		assertTrue(noShop.items.isEmpty());
	}
}

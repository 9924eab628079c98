/*
 * Sends the car-related API calls and keeps local copies of banners, service cities and hot car
 * models. Each request method builds an ApiRequest, which adds the shared parameters and user
 * token, and pairs it with an endpoint-specific parser. It then adds its own parameters and runs
 * the request on the NetClient singleton, returning a Cancellable. Several parsers call back into
 * the save methods here while parsing. The cache methods are static synchronized, so they share
 * the class lock and a save cannot interleave with a load.
 */
package com.calnovex.eshijia.core.api.car;

import android.text.TextUtils;

import com.android.util.model.ModelCache;
import com.android.util.net.NetClient;
import com.android.util.net.callback.ResponseCallback;
import com.android.util.net.task.Cancellable;
import com.android.util.net.request.NetRequest;
import com.android.util.misc.PrefsUtil;
import com.calnovex.eshijia.core.api.ApiEndpoints;
import com.calnovex.eshijia.core.api.base.ApiRequest;
import com.calnovex.eshijia.core.api.base.CacheKey;
import com.calnovex.eshijia.core.api.car.model.BannerItem;
import com.calnovex.eshijia.core.api.car.model.BrandGroup;
import com.calnovex.eshijia.core.api.car.model.CarModel;
import com.calnovex.eshijia.util.UrlUtils;

import java.util.List;

public final class CarService {

    /**
     * The parser also replaces the banner cache.
     */
    public static Cancellable getAdBanners(final ResponseCallback callback) {
        final NetRequest request = new ApiRequest(ApiEndpoints.adBannersUrl, callback, new BannerListParser());
        return NetClient.getInstance().execute(request);
    }

    public static Cancellable getCities(final ResponseCallback callback) {
        // Parses the service cities and replaces the stored ones as a side effect.
        final NetRequest request = new ApiRequest(ApiEndpoints.citiesUrl, callback, new ServiceCityListParser());
        return NetClient.getInstance().execute(request);
    }

    public static Cancellable getCarBrands(final String city, final ResponseCallback callback) {
        // LetterListParser also points BrandCache.allBrands at the parsed brand list.
        final NetRequest request = new ApiRequest(ApiEndpoints.carBrandsUrl, callback, new LetterListParser());
        request.putValue("cityName", city);
        return NetClient.getInstance().execute(request);
    }

    /**
     * Also replaces BrandCache.hotBrands with the parsed list.
     */
    public static Cancellable getHotCarBrands(final ResponseCallback callback) {
        final NetRequest request = new ApiRequest(ApiEndpoints.hotCarBrandsUrl, callback, new HotBrandListParser());
        return NetClient.getInstance().execute(request);
    }

    public static Cancellable getHotCarModels(final ResponseCallback callback) {
        // On success the parser stores the hot models through saveHotCarModels, so
        // loadCachedHotCarModels returns them later.
        final NetRequest request = new ApiRequest(ApiEndpoints.hotCarModelUrl, callback, new HotCarModelListParser());
        return NetClient.getInstance().execute(request);
    }

    public static Cancellable getCarModelDetail(final int specId, final ResponseCallback callback) {
        // CarInfoParser returns a FlagResponse carrying the test-drive count and the full flag.
        final NetRequest request = new ApiRequest(ApiEndpoints.carModelDetailUrl, callback, new CarInfoParser());
        request.putValue("specId", specId);
        return NetClient.getInstance().execute(request);
    }

    /**
     * Sends either the filter set or a keyword, never both, while city and paging go out in every
     * case.
     */
    public static Cancellable searchCarModels(final int brandId, final int priceSection, final int gearType, final int carType, final int emissionSection,
                                              final String keyword, final String city, final int page, final int pageSize, final ResponseCallback callback) {
        final NetRequest request = new ApiRequest(ApiEndpoints.carModelUrl, callback, new CarModelSearchParser());
        // A null or empty keyword selects filter mode. For example, keyword "abc" sends only
        // keyword, cityName, pageNum and pageSize, and the five filter ids are dropped.
        if (TextUtils.isEmpty(keyword)) {
            request.putValue("brandId", brandId);
            request.putValue("priceSection", priceSection);
            request.putValue("gearType", gearType);
            request.putValue("carType", carType);
            request.putValue("emissionSection", emissionSection);
        } else {
            request.putValue("keyword", keyword);
        }
        request.putValue("cityName", city);
        request.putValue("pageNum", page);
        request.putValue("pageSize", pageSize);
        return NetClient.getInstance().execute(request);
    }

    public static Cancellable getShops(final String city, final double latitude, final double longitude, final int specId, final String keyword,
                                       final int seriesId, final ResponseCallback callback) {
        final NetRequest request = new ApiRequest(ApiEndpoints.shopsUrl, callback, new ShopListParser());
        request.putValue("cityName", city);
        request.putValue("locationLat", latitude);
        request.putValue("locationLon", longitude);
        request.putValue("specId", specId);
        request.putValue("seriesId", seriesId);
        // The keyword goes out under the name addr.
        request.putValue("addr", keyword);
        return NetClient.getInstance().execute(request);
    }

    public static Cancellable getShopTimes(final int shopId, final int specId, final int seriesId, final ResponseCallback callback) {
        // TimeSlotParser groups the returned slots by day, with preformatted date and time text.
        final NetRequest request = new ApiRequest(ApiEndpoints.shopTimesUrl, callback, new TimeSlotParser());
        request.putValue("specId", specId);
        request.putValue("seriesId", seriesId);
        request.putValue("shopId", shopId);
        return NetClient.getInstance().execute(request);
    }

    public static Cancellable getScore(final int specId, final ResponseCallback callback) {
        final NetRequest request = new ApiRequest(ApiEndpoints.scoreUrl, callback, new ScoreParser());
        request.putValue("specId", specId);
        return NetClient.getInstance().execute(request);
    }

    /**
     * Comments are paged, with page and pageSize sent as pageNum and pageSize.
     */
    public static Cancellable getComments(final int specId, final int page, final int pageSize, final ResponseCallback callback) {
        final NetRequest request = new ApiRequest(ApiEndpoints.commentsUrl, callback, new CommentListParser());
        request.putValue("specId", specId);
        request.putValue("pageNum", page);
        request.putValue("pageSize", pageSize);
        return NetClient.getInstance().execute(request);
    }

    /**
     * Reads back what saveBanners stored.
     */
    public synchronized static List<BannerItem> loadCachedBanners() {
       return ModelCache.loadByModel(new BannerItem());
    }

    /**
     * Deletes the homepage banner entry before saving, so a save replaces rather than adds. The
     * result reports only the save, and the delete's result is ignored.
     */
    public synchronized static boolean saveBanners(final List<BannerItem> banners) {
        clearHomepageBannerCache();
        return ModelCache.saveAll(banners);
    }

    public synchronized static void saveDefaultCity(final String city) {
        // The city is passed through UrlUtils.stripCityMarker before storing, so loadDefaultCity
        // returns the stripped form rather than the exact argument.
        PrefsUtil.putString("def_city", UrlUtils.stripCityMarker(city));
    }

    public synchronized static String loadDefaultCity() {
        return PrefsUtil.getString("def_city");
    }

    private static synchronized boolean clearHomepageBannerCache() {
        return ModelCache.deleteModel(CacheKey.HOMEPAGE_BANNER.key);
    }

    public synchronized static List<BrandGroup> loadCachedBrandGroups () {
        return ModelCache.loadByModel(new BrandGroup());
    }

    public synchronized static boolean saveBrandGroups(final List<BrandGroup> brandGroups) {
        // Same replace-all pattern as saveBanners, keyed by the service-city cache key.
        clearServiceCityCache();
        return ModelCache.saveAll(brandGroups);
    }

    private static synchronized boolean clearServiceCityCache() {
        return ModelCache.deleteModel(CacheKey.HOMEPAGE_SERVICECITY.key);
    }

    public synchronized static List<CarModel> loadCachedHotCarModels() {
        // Selects only rows whose model column equals the hot car model key, which
        // saveHotCarModels sets on every car it stores.
        return ModelCache.loadWhere(new CarModel(), "model", CacheKey.HOT_CARMODEL.key);
    }

    public synchronized static void saveHotCarModels(final List<CarModel> cars) {
        // Each car is tagged first so the keyed load and delete can find it. A null list throws
        // here, before anything is deleted.
        for (CarModel car : cars) {
            car.setCacheKey(CacheKey.HOT_CARMODEL.key);
        }
        // Old tagged rows are removed before the new ones are written, so the stored set matches
        // the latest list.
        clearHotCarModelCache();
        ModelCache.saveAll(cars);
    }

    private static synchronized void clearHotCarModelCache() {
        // Deletes by the same column and key that loadCachedHotCarModels selects on.
        ModelCache.deleteWhere("model", CacheKey.HOT_CARMODEL.key);
    }
}

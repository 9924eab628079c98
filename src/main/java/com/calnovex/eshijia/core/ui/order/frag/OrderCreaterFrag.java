/*
 * Shows one test-drive booking for a car model, either as an editable form for creating an order
 * or as a read-only view of an existing order. initViews builds the car header and the location,
 * shop, time and route rows from the fragment arguments, then starts score and car-detail requests
 * whose callbacks receive this fragment. Picking a location or shop opens another screen;
 * pendingAction remembers which, and onResume copies the result from the static location and shop
 * fields into the rows. In create mode the phone text is the submit control. onDestroy cancels
 * every request handle and clears the statics.
 */
package com.calnovex.eshijia.core.ui.order.frag;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.util.device.DeviceUtil;
import com.android.util.device.NetworkUtil;
import com.android.util.misc.ToastUtil;
import com.android.util.net.callback.NoOpCallback;
import com.android.util.net.task.Cancellable;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.FragmentSpec;
import com.calnovex.eshijia.common.SimpleFrag;
import com.calnovex.eshijia.common.SimpleFragAct;
import com.calnovex.eshijia.common.WebViewFrag;
import com.calnovex.eshijia.common.image.ImageLoaderHelper;
import com.calnovex.eshijia.common.receiver.BaseReceiver;
import com.calnovex.eshijia.common.ui.BookingTimeDialog;
import com.calnovex.eshijia.common.ui.ConfirmDialog;
import com.calnovex.eshijia.core.api.ApiEndpoints;
import com.calnovex.eshijia.core.api.car.CarService;
import com.calnovex.eshijia.core.api.car.model.CarModel;
import com.calnovex.eshijia.core.api.car.model.Coordinate;
import com.calnovex.eshijia.core.api.car.model.FreeServiceMarker;
import com.calnovex.eshijia.core.api.car.model.PlaceInfo;
import com.calnovex.eshijia.core.api.car.model.Shop;
import com.calnovex.eshijia.core.order.OrderApi;
import com.calnovex.eshijia.core.order.model.Order;
import com.calnovex.eshijia.core.order.model.OrderStatus;
import com.calnovex.eshijia.core.order.response.OrderPageResponse;
import com.calnovex.eshijia.core.user.api.UserApi;
import com.calnovex.eshijia.core.user.model.UserInfo;
import com.calnovex.eshijia.core.ui.esj.frag.MapLocationFrag;
import com.calnovex.eshijia.core.ui.esj.frag.ShopListFrag;
import com.calnovex.eshijia.core.ui.esj.item.ListItemBinder;
import com.calnovex.eshijia.core.ui.esj.item.ListItemData;
import com.calnovex.eshijia.core.ui.esj.item.ListItemHolder;
import com.calnovex.eshijia.core.ui.user.frag.LoginFrag;
import com.calnovex.eshijia.util.UrlUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import common.widget.dialog.CommonDialog;
import common.widget.loading.LoadingDialog;
import common.widget.ratingbar.CommonRationBar;
import lbs.baidu.location.LocationInfo;
import lbs.baidu.location.LocationManager;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class OrderCreaterFrag extends SimpleFrag implements View.OnClickListener {

    /**
     * Values of pendingAction, telling onResume which returning screen's result to apply;
     * ACTION_NONE is restored after each resume.
     */
    private final static int ACTION_NONE = -1;
    private final static int ACTION_SELECT_LOCATION = 1;
    private final static int ACTION_SHOP_LIST = 2;

    /**
     * Static so they outlast the trip to the map and shop-list screens; initViews, reload and
     * onDestroy reset them, and onResume reads them as the pick result. Being static, they are
     * shared by every live instance of this fragment.
     */
    public static PlaceInfo location;
    public static Shop shop;

    /**
     * True for the editable booking form, false for the read-only order detail; read from the
     * arguments on every initViews.
     */
    private boolean createOrder;
    /**
     * While true, a click on the time row does nothing.
     */
    boolean submitting;

    //state
    private int pendingAction;
    /**
     * Once true, cancelOrder sends no further cancel request.
     */
    boolean cancelled;

    //subviews
    private ListItemHolder locationRow, shopRow;
    ListItemHolder timeRow;
    private ListItemHolder routeRow;
    TextView scoreText;
    CommonRationBar ratingBar;
    private TextView driverCountText;
    private ImageView shopImage;

    Order order;
    private CarModel carModel;
    /**
     * Replaced on each showTimePicker call and given the time row's subtitle view.
     */
    BookingTimeDialog pickerDialog;
    private SimpleDateFormat dateFormat;

    //tasks
    private Cancellable loadRequest;
    private Cancellable scoreRequest;
    private Cancellable reserveRequest;
    private Cancellable createOrderRequest;
    Cancellable cancelRequest;

    private BaseReceiver createSuccessReceiver;

    /**
     * The title follows createOrder: true gives the create title, false the order-detail title.
     */
    public static FragmentSpec newFragment(Order order, boolean createOrder) {
        Bundle args = new Bundle();
        args.putSerializable("order", order);
        args.putBoolean("createOrder", createOrder);

        int titleRes = createOrder ? R.string.title_fragment_create_order :
                R.string.title_fragment_order_detail;

        return new FragmentSpec(titleRes, OrderCreaterFrag.class, args);
    }

    /**
     * Only the car model is passed, so initViews falls back to create mode for the missing
     * createOrder key and starts from an empty form with no order.
     */
    public static void startWithCar(Context context, CarModel carModel) {
        Bundle args = new Bundle();
        args.putSerializable("carModel", carModel);

        FragmentSpec spec = new FragmentSpec(R.string.title_fragment_create_order, OrderCreaterFrag.class,
                args);
        SimpleFragAct.start(context, spec);
    }

    public static void startWithOrder(Context context, Order order, boolean createOrder) {
        FragmentSpec spec = newFragment(order, createOrder);
        SimpleFragAct.start(context, spec);
    }

    /**
     * Sets the stars and the text from one score, e.g. 4.5 gives 4.5 stars and the text "4.5";
     * both views exist only after initViews.
     */
    static void updateRating(OrderCreaterFrag frag, float score) {
        frag.ratingBar.setRating(score);
        frag.scoreText.setText(String.valueOf(score));
    }

    /**
     * Builds a fresh dialog for each time list and shows it at once; it needs hostActivity and
     * timeRow, so initViews must have run.
     */
    static void showTimePicker(OrderCreaterFrag frag, List times) {
        frag.pickerDialog = new BookingTimeDialog(frag.hostActivity, frag.timeRow.getSubtitle());
        frag.pickerDialog.setDayList(times);
        frag.pickerDialog.show();
    }

    /**
     * Nothing is sent without a network, nor once cancelled is set.
     */
    static void cancelOrder(OrderCreaterFrag frag) {
        if (!NetworkUtil.isNetworkAvailable(frag.hostActivity)) {
            ToastUtil.showToastRes(R.string.error_network_unavailable);
        } else {
            if (!frag.cancelled) {
                // The order is moved to the CANCELD status code; the dialog goes to
                // OrderCancelCallback with the fragment, and the handle is kept so onDestroy can
                // cancel it.
                LoadingDialog loadingDialog = LoadingDialog.show(frag.hostActivity, "请稍候");
                frag.cancelRequest = OrderApi.updateOrderStatus(frag.order, OrderStatus.CANCELD.code,
                        new OrderCancelCallback(frag, loadingDialog));
            }
        }
    }

    /**
     * Shows the page afresh in place: an existing order as the backend now holds it, else the
     * same car with nothing picked.
     */
    final void reload() {
        // A new-order page has nothing to fetch, so the picks held in the statics are cleared and
        // the form is rebuilt from the same arguments.
        if (order == null) {
            shop = null;
            location = null;
            rebuild();
            return;
        }
        loadRequest = OrderApi.fetchOrder(order.id, new NoOpCallback() {
            @Override
            public void onSuccess(Object data) {
                OrderPageResponse resp = (OrderPageResponse) data;
                // A failed request, an unsuccessful reply or an empty list leaves the page as it
                // is.
                if (resp.success && !resp.orders.isEmpty()) {
                    // Only the first returned order is used; writing it into the arguments is what
                    // makes the initViews run by rebuild read the fresh copy.
                    getArguments().putSerializable("order", resp.orders.get(0));
                    rebuild();
                }
            }
        });
    }

    private void rebuild() {
        // initViews registers a new receiver, so the old one is unregistered first to avoid two.
        createSuccessReceiver.unregister(hostActivity);
        // initViews shows the cancel text again only for a waiting order, so it is hidden here
        // first.
        titleBar.rightText.setVisibility(View.GONE);
        ((LinearLayout) findViewById(R.id.rowContainer)).removeAllViews();
        // initViews creates every row against rowContainer again, which is why the container is
        // emptied just before.
        initViews();
    }

    final void showDriverCount(int count) {
        // The count sits between two fixed text pieces, e.g. 12 gives one string with 12 in the
        // middle.
        driverCountText.setText("已有" + count + "人试驾");
    }

    private void refreshShopImage() {
        // The route row is shown only together with a shop picture, so a missing shop or an empty
        // image URL hides both.
        if (shop == null || TextUtils.isEmpty(shop.imageUrl)) {
            shopImage.setVisibility(View.GONE);
            routeRow.getRoot().setVisibility(View.GONE);
        } else {
            routeRow.getRoot().setVisibility(View.VISIBLE);
            shopImage.setVisibility(View.VISIBLE);

            DisplayImageOptions options = ImageLoaderHelper.createOptions(R.drawable
                    .placeholder_shop);
            // The stored URL goes through prependAltHost and is loaded with options built from the
            // shop placeholder.
            String imageUrl = UrlUtils.prependAltHost(shop.imageUrl);
            ImageLoaderHelper.getInstance().displayImage(imageUrl, shopImage, null, options);
        }
    }

    final void openShopList() {
        PlaceInfo location = currentLocation();
        // The shop list is opened around a location, so without one it is not opened at all.
        if (location == null) {
            ToastUtil.showToast("无法获取您当前的位置");
            return;
        }

        // Set before leaving so onResume applies the shop chosen there.
        pendingAction = ACTION_SHOP_LIST;
        ShopListFrag.startForCarModel(hostActivity, carModel, location);
    }

    /**
     * Prefers the place kept as the location row's tag, from the order or a map pick, and
     * otherwise builds one from LocationManager's current location. In that fallback the address
     * fills both name and city; null comes back when neither source has a location.
     */
    private PlaceInfo currentLocation() {
        PlaceInfo placeInfo = null;
        // locationRow is null until initViews has run.
        if (locationRow != null && locationRow.getSubtitle() != null) {
            placeInfo = (PlaceInfo) locationRow.getSubtitle().getTag();
        }

        if (placeInfo == null) {
            LocationInfo locationInfo = LocationManager.getInstance(hostActivity).getLocation();
            if (locationInfo != null) {
                placeInfo = new PlaceInfo();
                String address = locationInfo.address;
                double latitude = locationInfo.latitude;
                double longitude = locationInfo.longitude;

                placeInfo.setName(address);
                placeInfo.setCity(address);
                Coordinate coordinate = new Coordinate();
                coordinate.setLatitude(latitude);
                coordinate.setLongitude(longitude);
                placeInfo.setCoordinate(coordinate);
            }
        }
        return placeInfo;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_creat_order;
    }

    @Override
    protected final void initViews() {
        Bundle args = getArguments();
        // A missing key means create mode, as with startWithCar.
        createOrder = args.getBoolean("createOrder", true);
        carModel = (CarModel) args.getSerializable("carModel");
        order = (Order) args.getSerializable("order");
        // An existing order overrides the car model argument and the static shop and location, so
        // the rows show what the order holds.
        if (order != null) {
            carModel = order.car.model;
            shop = order.shop;
            location = order.from;
        }

        // Two-digit month and day followed by 24-hour time, e.g. hour 9, minute 5 prints as 09:05;
        // used only for the detail view's time row.
        dateFormat = new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault());

        String refreshAction = "com.calnovex.eshijia.intent.action.order.createSuccess";
        // Registered again on every initViews; rebuild and onDestroy unregister it.
        createSuccessReceiver = new OrderCreaterRefreshReceiver(this, refreshAction).register
                (hostActivity);

        ImageView carImage = (ImageView) findViewById(R.id.car_image);
        TextView carBrandText = (TextView) findViewById(R.id.car_brand_text);
        TextView carText = (TextView) findViewById(R.id.car_text);
        ratingBar = (CommonRationBar) findViewById(R.id.star_ratingbar);
        scoreText = (TextView) findViewById(R.id.score_text);
        driverCountText = (TextView) findViewById(R.id.driver_count_text);

        // carModel must be set by this point, from the argument or the order's car; an empty image
        // URL shows the car placeholder without a load.
        if (TextUtils.isEmpty(carModel.imageUrl)) {
            carImage.setImageResource(R.drawable.placeholder_car);
        } else {
            DisplayImageOptions options = ImageLoaderHelper.createOptions(R.drawable
                    .placeholder_car);
            String imageUrl = UrlUtils.prependAltHost(carModel.imageUrl);
            ImageLoaderHelper.getInstance().displayImage(imageUrl, carImage, null, options);
        }
        carBrandText.setText(carModel.brandName + " " + carModel.modelName);
        carText.setText(carModel.name);

        showDriverCount(carModel.testDriveCount);

        shopImage = (ImageView) findViewById(R.id.shop_image);

        // Detail mode drops the rating widgets, closes the gap with a 7 dp top margin on the car
        // and count texts, and shows the shop's number in the phone text.
        if (!createOrder) {
            ratingBar.setVisibility(View.GONE);
            scoreText.setVisibility(View.GONE);
            LinearLayout.LayoutParams params;
            params = (LinearLayout.LayoutParams) carText.getLayoutParams();
            params.topMargin = DeviceUtil.dpToPx(hostActivity, 7.0F);

            params = (LinearLayout.LayoutParams) driverCountText.getLayoutParams();
            params.topMargin = DeviceUtil.dpToPx(hostActivity, 7.0F);

            findViewById(R.id.englishServiceText).setVisibility(View.GONE);

            TextView phoneText = (TextView) findViewById(R.id.phone_text);
            // In this mode shop comes from the order, so detail mode needs an order with a shop.
            String phone = shop.phone;
            phoneText.setText(getString(R.string.phone) + " " + phone);

            // Only a waiting order can be cancelled, so only then does the title bar get the
            // cancel text and listener.
            if (order != null && order.state == OrderStatus.WAIT_SERVICE) {
                titleBar.setRightText(getString(R.string.order_cancel_button));
                titleBar.rightText.setOnClickListener(new OrderCreaterCancelClick(this));
            }
        }

        setClickListenerById(R.id.protocolText, this);
        setClickListenerById(R.id.phone_text, this);

        LinearLayout rowContainer = (LinearLayout) findViewById(R.id.rowContainer);
        ListItemBinder listItemBinder = new ListItemBinder(hostActivity);

        boolean readOnly = !createOrder;

        // Detail mode shows the order's start name; create mode starts blank until a map pick.
        String startLocation = (order != null ? order.from.name : "");
        ListItemData locationItemData = new ListItemData(R.drawable.booking_address_icon,
                "我在这里", "");
        locationItemData.hidden = readOnly;
        locationRow = listItemBinder.createViewHolder(rowContainer, locationItemData);
        locationRow.getSubtitle().setText(startLocation);
        // The tag carries the PlaceInfo behind the text for currentLocation; in create mode it
        // starts as whatever the static location holds.
        locationRow.getSubtitle().setTag(location);
        // Only the create form lets the location be changed.
        if (createOrder) {
            locationRow.getRoot().setOnClickListener(this);
        }

        String shopName = (order != null ? order.shop.name : "");
        ListItemData shopItemData = new ListItemData(R.drawable.booking_4s_icon, "4S店", "");
        shopRow = listItemBinder.createViewHolder(rowContainer, shopItemData);
        shopRow.getSubtitle().setText(shopName);
        // The shop row is clickable in both modes: it picks a shop when creating and shows the
        // order's shop otherwise.
        shopRow.getRoot().setOnClickListener(this);

        ListItemData timeItemData = new ListItemData(R.drawable.booking_time_icon, "试驾时间", "");
        timeItemData.hidden = readOnly;
        timeRow = listItemBinder.createViewHolder(rowContainer, timeItemData);
        // In create mode the time row starts empty; in detail mode a start of 0 or less counts as
        // no time and is left blank.
        if (createOrder) {
            timeRow.getRoot().setOnClickListener(this);
        } else {
            if (order != null && order.date.start > 0) {
                timeRow.getSubtitle().setText(dateFormat.format(order.date.start));
            }
        }

        ListItemData routeItemData = new ListItemData(R.drawable.booking_route_icon, "试驾路线", "");
        // The route row starts hidden; refreshShopImage shows it once a shop with an image is
        // known.
        routeItemData.hidden = true;
        routeRow = listItemBinder.createViewHolder(rowContainer, routeItemData);
        routeRow.getBottomDivider().setVisibility(View.GONE);
        routeRow.getRoot().setVisibility(View.GONE);

        refreshShopImage();

        // The score is shown only in create mode, so it is fetched only then; without a network
        // both requests are skipped and the header keeps the model's stored values.
        if (createOrder && NetworkUtil.isNetworkAvailable(hostActivity)) {
            scoreRequest = CarService.getScore(carModel.id, new OrderCreaterScoreCallback(this));
        }
        if (NetworkUtil.isNetworkAvailable(hostActivity)) {
            loadRequest = CarService.getCarModelDetail(carModel.id, new
                    OrderCreaterDriverCountCallback(this));
        }
    }

    @Override
    public void onClick(View v) {
        // Only locationRow is null-checked; the other rows are taken to exist once initViews has
        // run.
        if (locationRow != null && locationRow.getRoot().equals(v)) {
            if (!NetworkUtil.isNetworkAvailable(hostActivity)) {
                ToastUtil.showToastRes(R.string.error_network_unavailable);
            } else {
                // Remembered so onResume reads the static location when the map screen returns.
                pendingAction = ACTION_SELECT_LOCATION;
                MapLocationFrag.start(hostActivity);
            }
        } else if (shopRow.getRoot().equals(v)) {
            if (createOrder) {
                openShopList();
            } else {
                // In detail mode the row opens the order's shop instead of a picker.
                ShopListFrag.startForShop(hostActivity, shop);
            }
        } else if (timeRow.getRoot().equals(v)) {
            // Times are fetched per shop, so a shop must be picked first: the text check gives the
            // prompt, and the null check guards the shop id below.
            String shopName = shopRow.getSubtitle().getText().toString();
            if (TextUtils.isEmpty(shopName)) {
                ToastUtil.showToast("请先选择试驾的" + "4S店");
                return;
            }

            if (shop == null) {
                return;
            }

            if (!NetworkUtil.isNetworkAvailable(hostActivity)) {
                ToastUtil.showToastRes(R.string.error_network_unavailable);
                return;
            }
            if (submitting) {
                return;
            }

            // The dialog goes to OrderCreaterLoadCallback along with the fragment, and the handle
            // is kept so onDestroy can cancel the request.
            LoadingDialog loadingDialog = LoadingDialog.show(hostActivity, "请稍候");

            reserveRequest = CarService.getShopTimes(shop.id, carModel.id, carModel
                            .seriesId,
                    new OrderCreaterLoadCallback(this,
                            loadingDialog));
        } else if (v.getId() == R.id.protocolText) {
            String title = "试驾协议";
            FragmentSpec spec = new FragmentSpec(title, WebViewFrag.class,
                    WebViewFrag.newUrlArgsNoRefresh(ApiEndpoints.policyUserUrl));
            SimpleFragAct.start(getActivity(), spec);
        } else if (v.getId() == R.id.phone_text) {
            // The phone text dials the shop in detail mode and submits the booking in create mode.
            if (!createOrder) {
                String phone = shop.phone;
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                getActivity().startActivity(dialIntent);
            } else {
                // Submission needs, in this order, a logged-in user (otherwise the login screen
                // opens), a start location, a picked time with its tag, and a network; the first
                // one missing ends the click.
                UserInfo user = UserApi.getCurrentUser();
                if (user == null) {
                    FragmentSpec fragmentSpec = new FragmentSpec(R.string.title_login,
                            LoginFrag.class);
                    SimpleFragAct.start(hostActivity, fragmentSpec);
                    return;
                }

                String startLocation = locationRow.getSubtitle().getText().toString();
                if (TextUtils.isEmpty(startLocation)) {
                    ToastUtil.showToast("请先选择接送地点");
                    return;
                }

                String dateTimeText = timeRow.getSubtitle().getText().toString();
                Object tag = timeRow.getSubtitle().getTag();
                // The tag holds the booking time read below, so visible text without a tag is not
                // enough.
                if (TextUtils.isEmpty(dateTimeText) || tag == null) {
                    ToastUtil.showToast("请选择预约时间");
                    return;
                }

                if (!NetworkUtil.isNetworkAvailable(hostActivity)) {
                    ToastUtil.showToastRes(R.string.error_network_unavailable);
                    return;
                }

                LoadingDialog loadingDialog = LoadingDialog.show(hostActivity, "订单提交中");

                // The place comes from the row tag or, failing that, the device location; its
                // name, city and coordinates are sent with the order.
                PlaceInfo placeInfo = currentLocation();
                String address = placeInfo.name;
                String city = placeInfo.city;
                double longitude = placeInfo.coordinate.longitude;
                double latitude = placeInfo.coordinate.latitude;
                int seriesId = carModel.seriesId;
                int carId = carModel.id;

                // Unboxes the tag; a tag that is not a Long would throw here.
                long time = (Long) tag;

                // The free-service marker is marked used before the request is sent, whatever the
                // request's outcome.
                FreeServiceMarker.free.markUsed();

                createOrderRequest = OrderApi.createOrder(shop.id, address, city, time, longitude,
                        latitude, seriesId, carId, new OrderCreateCallback(this,
                                loadingDialog));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (createSuccessReceiver != null) {
            createSuccessReceiver.unregister(hostActivity);
        }

        // Each request handle that was ever set is cancelled, whether or not the request is still
        // running.
        if (scoreRequest != null) {
            scoreRequest.cancel();
        }
        if (loadRequest != null) {
            loadRequest.cancel();
        }
        if (reserveRequest != null) {
            reserveRequest.cancel();
        }
        if (createOrderRequest != null) {
            createOrderRequest.cancel();
        }
        if (cancelRequest != null) {
            cancelRequest.cancel();
        }

        // Cleared so the next instance of this page does not start with this page's shop or
        // location.
        shop = null;
        location = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume also runs after dialogs or other screens, so only the action recorded before
        // leaving is applied, and only once, since it is reset at the end.
        if (pendingAction == ACTION_SELECT_LOCATION) {
            if (location != null) {
                if (locationRow != null) {
                    String startText = locationRow.getSubtitle().getText().toString();
                    // If a start place was already shown, a shop is picked and the new place's
                    // name differs, the user is asked whether to change the shop; the new place is
                    // applied either way.
                    if (!TextUtils.isEmpty(startText)) {
                        String shopText = shopRow.getSubtitle().getText().toString();
                        if (!startText.equals(location.getName()) && !TextUtils.isEmpty(shopText)) {
                            String title = "您的接送地点已发生变化，是否需要修改4S店？。";
                            ConfirmDialog content = new ConfirmDialog(hostActivity).setTitle(title)
                                    .setPrimaryText("取消")
                                    .setSecondaryButton("修改", new OrderCreaterShopClick(this));
                            new CommonDialog(hostActivity).setView(content).show();
                        }
                    }

                    locationRow.getSubtitle().setText(location.getName());
                    locationRow.getSubtitle().setTag(location);
                }
            }
        } else if (pendingAction == ACTION_SHOP_LIST) {
            // The shop chosen in the list gets its name in the row and its picture refreshed.
            if (shop != null && shopRow != null) {
                shopRow.getSubtitle().setText(shop.name);
                refreshShopImage();
            }
        }

        pendingAction = ACTION_NONE;
    }
}

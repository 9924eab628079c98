/*
 * Car model detail screen: a two-page pager (detail and comments) under tab indicators, plus
 * favourite, share and price actions for the CarModel passed in the arguments. selectTab keeps
 * currentTab, the pager page and the indicators in step. The favourite button's selected state
 * stands for the current favourite state: it is fetched at start for a logged-in, connected user,
 * and a tap sends the opposite value through NetClient while a loading dialog shows. An open share
 * panel takes the back press, and the requests and the receiver are released in onDestroy.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.android.util.device.NetworkUtil;
import com.android.util.misc.ToastUtil;
import com.android.util.net.NetClient;
import com.android.util.net.task.Cancellable;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.FragmentSpec;
import com.calnovex.eshijia.common.SimpleFrag;
import com.calnovex.eshijia.common.SimpleFragAct;
import com.calnovex.eshijia.common.receiver.BaseReceiver;
import com.calnovex.eshijia.common.share.ShareComponent;
import com.calnovex.eshijia.common.share.ShareScene;
import com.calnovex.eshijia.core.api.ApiEndpoints;
import com.calnovex.eshijia.core.api.car.model.CarModel;
import com.calnovex.eshijia.core.api.base.ApiRequest;
import com.calnovex.eshijia.core.api.base.ResponseParser;
import com.calnovex.eshijia.core.user.api.UserApi;
import com.calnovex.eshijia.core.ui.order.frag.OrderCreaterFrag;
import com.calnovex.eshijia.core.ui.user.frag.LoginFrag;
import com.calnovex.eshijia.util.Analytics;

import common.widget.loading.LoadingDialog;

/**
 *
 *@desc 车款详情
 */
public class CarModelDetailFrag extends SimpleFrag implements View.OnClickListener {

    CarModel carModel;
    /**
     * Page fragment classes in tab order, 0 for detail and 1 for comments; the array length also
     * sets the pager's offscreen limit.
     */
    Class[] tabClasses;
    private ViewPager pager;
    private int currentTab;
    private View detailTab;
    private View commentTab;
    TextView favoriteButton;
    private ShareComponent shareComponent;
    private BaseReceiver receiver;
    private Cancellable collectStatusRequest;
    private Cancellable collectRequest;
    /**
     * Stops a second favourite request from being sent while one is in flight.
     */
    boolean collecting;

    public static void open(Context context, CarModel carModel) {
        Bundle bundle = new Bundle();
        // Key read back in initViews to get the model.
        bundle.putSerializable("carmodel", carModel);
        FragmentSpec fragment = new FragmentSpec("", CarModelDetailFrag.class, bundle);
        fragment.addToBackStack();
        SimpleFragAct.start(context, fragment);

        //统计按钮点击数
        Analytics.trackEvent("ESJ_0014");
    }

    public CarModelDetailFrag() {
        // -1 so the first selectTab(0) in initViews is not skipped as already selected.
        currentTab = -1;
        tabClasses = new Class[]{ModelDetailFrag.class, ModelCommentFrag.class};
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.a_model_detail;
    }

    @Override
    protected final void initViews() {
        //获取车款
        this.carModel = (CarModel) getArguments().getSerializable("carmodel");
        // The indicators must be found before selectTab(0) below, which changes their visibility.
        this.detailTab = this.findViewById(R.id.tab_msg_indicator);
        this.commentTab = this.findViewById(R.id.tab_comment_indicator);
        this.favoriteButton = (TextView) this.findViewById(R.id.favorite);

        this.setClickListenerById(R.id.back, this);
        this.setClickListenerById(R.id.tab_msg, this);
        this.setClickListenerById(R.id.tab_comment, this);
        this.setClickListenerById(R.id.favorite, this);
        this.setClickListenerById(R.id.share, this);
        this.setClickListenerById(R.id.detail_price, this);
        // A fully booked (unavailable) model cannot be ordered, so the price button is
        // disabled and grayed out.
        if (this.carModel.unavailable) {
            View priceButton = this.findViewById(R.id.detail_price);
            priceButton.setEnabled(false);
            priceButton.setBackgroundColor(Color.GRAY);
        }

        //创建车款Tab
        this.pager = (ViewPager) findViewById(R.id.pager);
        // With two tab classes the limit is 2, so both pages stay instantiated while switching
        // tabs.
        this.pager.setOffscreenPageLimit(this.tabClasses.length);

        CarModelDetailPagerAdapter tabAdapter = new CarModelDetailPagerAdapter(this, this.getChildFragmentManager());

        this.pager.setAdapter(tabAdapter);
        this.pager.setOnPageChangeListener(new CarModelDetailPageChangeListener(this));
        // Runs after the adapter is set, so setCurrentItem has pages to select.
        this.selectTab(0);
        //创建分享组件
        this.shareComponent = (ShareComponent) this.findViewById(R.id.share_component);
        this.shareComponent.setScene(ShareScene.CARMODEL_DETAIL);
        this.shareComponent.setListener(new CarModelDetailShareListener(this));
        // Registered against the host activity and unregistered from it in onDestroy.
        this.receiver = new CarModelDetailReceiver(this, "com.calnovex.eshijia.intent.action.order.createSuccess").register(this.hostActivity);

        // The favourite state is fetched only for a logged-in user with a network connection.
        if (NetworkUtil.isConnected(hostActivity) && UserApi.getCurrentUser() != null) {
            this.collectStatusRequest = UserApi.fetchCollectStatus(carModel.id, new CarModelCollectStatusCallback(this));
        }
    }

    /**
     * Does nothing if the tab is already selected. An unselected indicator is INVISIBLE, so it
     * keeps its layout space. Changes the page without animation.
     */
    public final void selectTab(int tabIndex) {
        if (this.currentTab != tabIndex) {
            this.currentTab = tabIndex;
            this.pager.setCurrentItem(this.currentTab, false);
            this.detailTab.setVisibility(tabIndex == 0 ? View.VISIBLE : View.INVISIBLE);
            this.commentTab.setVisibility(tabIndex == 1 ? View.VISIBLE : View.INVISIBLE);
            // Only a switch to the comments tab is counted.
            if (tabIndex == 1) {
                Analytics.trackEvent("ESJ_0012");
            }
        }
    }

    @Override
    public final boolean handleBackPressed() {
        boolean handle;
        // An open share panel is closed by the back press, which is then consumed instead of
        // leaving the screen.
        if (this.shareComponent != null && this.shareComponent.isVisible()) {
            this.shareComponent.toggle();
            handle = true;
        } else {
            handle = super.handleBackPressed();
        }
        return handle;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                this.exitHost();
                break;
            case R.id.tab_msg:
                this.selectTab(0);
                break;
            case R.id.tab_comment:
                this.selectTab(1);
                break;
            case R.id.favorite:
                // Without a logged-in user the tap opens login instead of sending a request.
                if (UserApi.getCurrentUser() == null) {
                    ToastUtil.showToast("请登录后再收藏");
                    LoginFrag.start(this.hostActivity, null);

                } else {
                    // 1 表示收藏，0 表示取消收藏
                    int collected = 0;
                    // A selected button means the model is already a favourite, so the tap sends
                    // 0; an unselected button sends 1.
                    if (!this.favoriteButton.isSelected()) {
                        collected = 1;
                    }
                    // Offline, nothing is sent and no loading dialog is shown.
                    if (!NetworkUtil.isConnected(hostActivity)) {
                        ToastUtil.showToastRes(R.string.net_disable);
                        return;
                    }

                    if (!collecting) {
                        LoadingDialog loadingDialog = LoadingDialog.show(hostActivity, "请稍后");
                        int specId = carModel.id;
                        CarModelCollectCallback callback = new CarModelCollectCallback(this, collected, loadingDialog);
                        ApiRequest request = new ApiRequest(ApiEndpoints.collectChangeUrl, callback, new ResponseParser());
                        request.putValue("specId", specId);
                        request.putValue("collected", collected);
                        // The handle is kept so onDestroy can cancel it.
                        collectRequest = NetClient.getInstance().execute(request);
                    }
                }
                break;
            case R.id.share:
                this.shareComponent.show();
                break;
            case R.id.detail_price:
                //统计按钮点击数
                Analytics.trackEvent("ESJ_0001");

                // Reached only while the price button is enabled, that is for a model not marked
                // unavailable.
                OrderCreaterFrag.startWithCar(this.hostActivity, carModel);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The null checks cover a destroy that happens before initViews has assigned these fields.
        if (this.shareComponent != null) {
            this.shareComponent.reset();
        }

        if (collectRequest != null) {
            collectRequest.cancel();
        }

        if (collectStatusRequest != null) {
            collectStatusRequest.cancel();
        }

        if (this.receiver != null)
            this.receiver.unregister(this.hostActivity);
    }
}

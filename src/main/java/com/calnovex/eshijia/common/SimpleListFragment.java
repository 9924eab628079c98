/*
 * List screen base with a fixed layout: initViews finds the refreshable list, lets the subclass
 * prepare it, wires pull to refresh and item clicks, finds the container and empty view, calls
 * setupListView, shows the loading dialog when loadOnStart is set and starts loadData. loadData
 * asks the subclass for a task through createTask with requestConfig and keeps it so onDestroy can
 * cancel it. updateEmptyView toggles the empty view from the size of the loaded data.
 */
package com.calnovex.eshijia.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.util.device.NetworkUtil;
import com.android.util.net.callback.ResponseCallback;
import com.android.util.misc.ToastUtil;
import com.android.util.net.task.Cancellable;
import com.calnovex.eshijia.R;

import common.widget.ptr.material.SwipeRefreshListView;

import java.util.List;

/**
 * 使用listView列表的Fragment基类，默認加載中
 */
public abstract class SimpleListFragment extends SimpleFrag implements AdapterView.OnItemClickListener {
    protected View emptyView;
    protected SwipeRefreshListView listView;
    public ViewGroup listContainer;
    /**
     * Package visible and not set in this class; while true, loadData starts no new task.
     */
    boolean loading;
    protected boolean loadOnStart = true;
    private Cancellable pendingTask;
    /**
     * One callback per fragment, built with this fragment and passed to every createTask call.
     */
    protected ResponseCallback requestConfig = new ListLoadCallback(this);

    public abstract Cancellable createTask(ResponseCallback responseCallback);

    public abstract void onListViewReady(SwipeRefreshListView swipeRefreshListView);

    public abstract void onDataLoaded(Object obj);

    /**
     * 更新空视图的状态，如果data不为空，隐藏空视图不显示
     */
    public final void updateEmptyView(List<?> data) {
        int i = 0;
        // i starts at 0, which is View.VISIBLE: an empty list shows the empty view, and a list
        // with one item sets it to GONE.
        int isEmpty = data.isEmpty() ? 1 : 0;
        if (emptyView != null) {
            View view = emptyView;
            if (isEmpty == 0) {
                i = View.GONE;
            }
            view.setVisibility(i);
        }
    }

    protected final int getLayoutId() {
        return R.layout.simple_list;
    }

    protected final void initViews() {
        listView = (SwipeRefreshListView) findViewById(R.id.listView);
        // Called before the listeners are set and before setupListView, so the subclass sees a
        // bare list view.
        onListViewReady(listView);
        listView.setOnRefreshListener(new RefreshListener(this));

        listView.setOnItemClickListener(this);
        listContainer = (ViewGroup) findViewById(R.id.listContainer);
        emptyView = findViewById(R.id.emptyView);
        setupListView();
        if (loadOnStart) {
            showLoading();
        }
        loadData();
    }

    /**
     * 加载数据,请配置好加载配置requestConfig才能执行该方法
     */
    public final void loadData() {
        // Without a network no task is created; the refresh spinner and the loading dialog are
        // both cleared.
        if (!NetworkUtil.isNetworkAvailable(hostActivity)) {
            ToastUtil.showToastRes(R.string.network_unavailable);
            listView.setRefreshing(false);
            hideLoading();
        } else if (!loading) {
            pendingTask = createTask(requestConfig);
            // A null task means the subclass started nothing, so the pull to refresh spinner is
            // stopped here.
            if (pendingTask == null) {
                listView.setRefreshing(false);
            }
        }
    }

    /**
     * 配置列表属性，如内容适配器等
     */
    public abstract void setupListView();

    public void onDestroy() {
        super.onDestroy();
        // Cancels only the most recent task; tasks replaced earlier in pendingTask are not
        // cancelled.
        if (pendingTask != null) {
            pendingTask.cancel();
        }
    }
}

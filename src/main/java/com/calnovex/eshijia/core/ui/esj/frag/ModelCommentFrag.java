/*
 * Shows the reviews of one car model as a paged list. The model arrives in the fragment arguments
 * built by newArguments. initViews requests page 0, and loadMore requests later pages with a
 * loading dialog. Each request goes through CarService with a ModelCommentLoadCallback that is
 * told the page and whether this is the first load. A pending request is cancelled when the
 * fragment is destroyed.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import android.os.Bundle;
import android.widget.ListView;

import com.android.util.device.NetworkUtil;
import com.android.util.misc.ToastUtil;
import com.android.util.net.task.Cancellable;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.BaseFragment;
import com.calnovex.eshijia.core.api.car.CarService;
import com.calnovex.eshijia.core.api.car.model.CarModel;
import com.calnovex.eshijia.core.ui.esj.adapter.CommentAdapter;

import common.widget.loading.LoadingDialog;

import java.util.ArrayList;

/**
 * 车型评价页
 * @ClassName: ModelCommentFrag
 */
public class ModelCommentFrag extends BaseFragment {
	
	public static Bundle newArguments(CarModel model){
		
		Bundle bundle = new Bundle();
		// Stored under "carmodel", the key initViews reads back.
		bundle.putSerializable("carmodel", model);
		
		return bundle;
	}
	
	private CarModel carModel;
	
	private ListView listView;
	CommentAdapter commentAdapter;
	private Cancellable commentRequest;
	LoadingDialog loadingDialog;
	boolean loading;
	boolean hasMore;
	int page = 0;
	private int pageSize = 20;
	
	static void loadMore(ModelCommentFrag frag, int page) {
		
		frag.loadComments(false, page);
	}
	
	/**
	 * Nothing is requested while offline, and a toast is shown instead. Later pages show a loading
	 * dialog, but the first load does not. A request is sent only when loading is false. Only the
	 * latest request is kept in commentRequest for cancelling.
	 */
	private void loadComments(boolean isInitialLoad, final int page) {
		
		if(NetworkUtil.isAvailable(hostActivity)) {
			
			if(!isInitialLoad) {
				loadingDialog = LoadingDialog.show(hostActivity,"数据加载中...");
			}
			
			if(!loading){
				commentRequest = CarService.getComments(carModel.id, page, pageSize, new ModelCommentLoadCallback(this, page, isInitialLoad));
			}
		} else {
			ToastUtil.showToastRes(R.string.network_unavailable);
		}
	}
	
	@Override
	protected final int getLayoutId() {
		
		return R.layout.common_listview;
	}
	
	@Override
	protected final void initViews() {
		
		carModel = (CarModel) getArguments().getSerializable("carmodel");
		
		listView = (ListView) findViewById(R.id.list_common);
		// Starts empty, with comments added as pages arrive.
		commentAdapter = new CommentAdapter(hostActivity, new ArrayList<>());
		listView.setAdapter(commentAdapter);
		listView.setOnScrollListener(new ModelCommentScrollListener(this));
		
		loadComments(true, 0);
	}
	
	@Override
	public void onDestroy(){
		
		super.onDestroy();
		
		if(commentRequest != null){ commentRequest.cancel();}
	}
}

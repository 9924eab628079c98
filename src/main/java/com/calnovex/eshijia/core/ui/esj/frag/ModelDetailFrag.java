/*
 * Shows the details of one car model passed in the arguments: an auto-scrolling picture pager with
 * a position counter, header texts, a test-drive count, a rating and a table of spec rows. Rating
 * starts at 0 and is set later through updateRating. Score and detail are requested from
 * CarService when the network is available, each with a callback holding this fragment. Those
 * requests are cancelled and auto-scroll is stopped on destroy. Pause and resume also pause and
 * resume the pager's auto-scroll.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.util.device.NetworkUtil;
import com.android.util.net.task.Cancellable;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.BaseFragment;
import com.calnovex.eshijia.core.api.car.CarService;
import com.calnovex.eshijia.core.api.car.model.CarModel;
import com.calnovex.eshijia.core.api.car.model.CarSpec;
import com.calnovex.eshijia.core.ui.esj.adapter.ImagePagerAdapter;

import common.widget.ratingbar.CommonRationBar;
import common.widget.viewpager.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型详情页
 * @ClassName: ModelDetailFrag
 */
public class ModelDetailFrag extends BaseFragment {
	
	public static Bundle newArguments(CarModel model){
		
		Bundle bundle = new Bundle();
		bundle.putSerializable("carmodel", model);
		
		return bundle;
	}
	
	private CarModel carModel;
	
	private AutoScrollViewPager imagePager;
	private CommonRationBar ratingBar;
	private TextView soldCountText;
	
	private Cancellable scoreRequest;
	private Cancellable detailRequest;
	
	private void setRating(float rate){
		
		ratingBar.setRating(rate);
	}
	
	static void updateRating(ModelDetailFrag frag, float rate){
		
		frag.setRating(rate);
	}
	
	final void updateTestDriveText(){
		
		// Only the count digits are coloured. For example, a count of 12 gives "已有12人试驾", and the
		// span runs from 2 to 4, covering "12".
		String soldCount = String.valueOf(carModel.testDriveCount);
		String prefix = "已有";
		String suffix = "人试驾";
		String msg = prefix + soldCount + suffix;
		SpannableString msg1 = new SpannableString(msg);
		msg1.setSpan(new ForegroundColorSpan(Color.parseColor("#f75f44")), prefix.length(), prefix.length() + soldCount.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		soldCountText.setText(msg1);
	}
	
	@Override
	protected final int getLayoutId() {
		return R.layout.frag_model_detail;
	}
	
	@Override
	protected final void initViews() {
		
		carModel = (CarModel) getArguments().getSerializable("carmodel");
		
		List<String> pics = carModel.spec.pictures;
		TextView picNumberText = (TextView)findViewById(R.id.pic_number);
		int totalPic = pics.size();
		// Counter starts at the first picture, for example "1/5" for five pictures. The page
		// listener gets the total and this view so it can update the counter.
		picNumberText.setText("1/"+ totalPic);
		
		imagePager = (AutoScrollViewPager) findViewById(R.id.view_pager);
		ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(hostActivity, pics);
		imagePager.setLoopAdapter(pagerAdapter);
		imagePager.setOnPageChangeListener(new ModelDetailPageListener(this, totalPic, picNumberText));
		imagePager.setIntervalLong();
		imagePager.setSlowScroll();
		imagePager.initScroller();
		
		((TextView) findViewById(R.id.text_brand)).setText(carModel.brandName +" "+ carModel.modelName);
		((TextView) findViewById(R.id.price_text)).setText(String.valueOf(carModel.spec.price) + "万");
		((TextView) findViewById(R.id.price_new_text)).setText(carModel.spec.displacement);
		((TextView) findViewById(R.id.model_year_text)).setText(carModel.spec.getModelType().name);
		
		soldCountText = (TextView) findViewById(R.id.sold_text);
		updateTestDriveText();
		
		ratingBar = (CommonRationBar) findViewById(R.id.ratingbar);
		// Shows zero until the score request answers through updateRating.
		setRating(0);
		
		CarSpec spec = carModel.spec;
		ListView listView = (ListView)findViewById(R.id.listview);
		// Eight fixed label and value rows. Numeric wheelbase and curb weight are turned into
		// strings.
		List<ModelDetailItem> items = new ArrayList<ModelDetailItem>();
		items.add(new ModelDetailItem(this, "车型",spec.getModelType().name));
		items.add(new ModelDetailItem(this, "发动机",spec.engine));
		items.add(new ModelDetailItem(this, "变速箱",spec.gearbox));
		items.add(new ModelDetailItem(this, "长*宽*高",spec.dimensions));
		items.add(new ModelDetailItem(this, "轴距(mm)",String.valueOf(spec.wheelbase)));
		items.add(new ModelDetailItem(this, "车身结构",spec.bodyStructure));
		items.add(new ModelDetailItem(this, "整备质量(KG)",String.valueOf(spec.curbWeight)));
		items.add(new ModelDetailItem(this, "排量",spec.displacement));
		
		ModelDetailItemAdapter adapter = new ModelDetailItemAdapter(this, hostActivity, items);
		listView.setAdapter(adapter);
	  
	  //让返回面板获取焦点
    View backView = findViewById(R.id.back_panel);
    // The back panel is made focusable in touch mode and given focus when the screen opens.
    backView.setFocusable(true);
    backView.setFocusableInTouchMode(true);
    backView.requestFocus();
		
    // Each request is sent only if the network is available at that moment. Otherwise its field
    // stays null and onDestroy skips it.
    if(NetworkUtil.isAvailable(hostActivity)){
    	scoreRequest = CarService.getScore(carModel.id, new ModelDetailScoreCallback(this));
    }
    if(NetworkUtil.isAvailable(hostActivity)){
    	detailRequest = CarService.getCarModelDetail(carModel.id, new ModelDetailCallback(this));
    }
	}
	
	@Override
	public void onDestroy(){
		
		super.onDestroy();
		
		if(scoreRequest != null){
			scoreRequest.cancel();
		}
		
		if(detailRequest != null){
			detailRequest.cancel();
		}	
		
		// The pager's auto-scroll is stopped along with the requests when the fragment is
		// destroyed.
		imagePager.stopAutoScroll();
	}
	
	@Override
	public void onPause(){
		
		super.onPause();
		imagePager.pauseAutoScroll();
	}

	@Override
	public void onResume(){
		
		super.onResume();
		imagePager.resumeAutoScroll();
	}
}

/*
 * Opens a test screen through SimpleFragAct. When its views are set up, it sends a verify-code
 * request with a fixed argument and hands the reply to JunitCallback, which ignores it.
 */
package com.calnovex.eshijia.core.ui.mock;

import android.content.Context;

import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.FragmentSpec;
import com.calnovex.eshijia.common.SimpleFrag;
import com.calnovex.eshijia.common.SimpleFragAct;
import com.calnovex.eshijia.core.user.api.UserApi;

public class JunitFrag extends SimpleFrag
{
	public static void launch(Context context)
	{
		FragmentSpec spec = new FragmentSpec("单元测试类", JunitFrag.class);
		SimpleFragAct.start(context, spec);
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.frag_junit;
	}

	@Override
	protected void initViews()
	{
		UserApi.requestVerifyCode("19900000000", new JunitCallback(this));
	}
}

/*
 * Launch entry that forwards at once to either a test page or the splash screen and then closes
 * itself; only testMode, which is false here, picks the branch.
 */
package com.calnovex.eshijia.core.ui.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calnovex.eshijia.R;
import com.calnovex.eshijia.core.ui.mock.JunitFrag;

/**
 * 程序入口
 */
public class EntryAct extends Activity {

	// 是否为本地测试模式
	private boolean testMode = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_entry);
		if (testMode) {
			JunitFrag.launch(this);// 启动JUNit调试页面
		} else {
			startActivity(new Intent(this, SplashAct.class));// 正常启动，跳转至SPLASH页
		}
		// Finishing here keeps this screen out of the back stack, so Back from the next screen
		// does not return to it.
		finish();
	}
}

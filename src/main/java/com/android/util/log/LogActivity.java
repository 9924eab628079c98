/*
 * Full-screen log viewer built entirely in code: a title bar, a spinner of log file names beside a
 * delete button, and a scrolling text view. The names come from LogWriter's stored list; choosing
 * one in the spinner loads its text, and the delete button asks for confirmation before removing
 * the selected file. The helper listener and adapter classes reach into this activity's
 * package-private fields logFiles, selectedIndex, logView and context.
 */
package com.android.util.log;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.android.util.misc.ToastUtil;

import java.util.List;

public class LogActivity extends Activity implements View.OnClickListener{

	float density;
	Context context = LogActivity.this;
	final String title = "日志管理页面";

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, which is why the window is configured first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		
		DisplayMetrics dm = getResources().getDisplayMetrics();
		density = dm.density;
		
		ViewGroup.LayoutParams matchParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Full width, content height; used for the title, the top row and the log text.
		ViewGroup.LayoutParams wrapParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setLayoutParams(matchParams);
		linearLayout.setBackgroundColor(Color.WHITE);
		
		LinearLayout topLayout = new LinearLayout(this);
		topLayout.setOrientation(LinearLayout.HORIZONTAL);
		topLayout.setLayoutParams(wrapParams);
		topLayout.setGravity(Gravity.CENTER_VERTICAL);
		
		TextView titleView = new TextView(this);
		titleView.setLayoutParams(wrapParams);
		titleView.setBackgroundColor(Color.GRAY);
		titleView.setTextColor(Color.WHITE);
		titleView.setGravity(Gravity.CENTER);
		titleView.setMinHeight(dp(45));
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
		titleView.setText(title);
		
		Spinner spinner = new Spinner(this);
		// Width 0 with weights 7 and 3 splits the row 70/30 between spinner and button; the
		// spinner height is 50 dp.
		LinearLayout.LayoutParams spinnerParams = new LinearLayout.LayoutParams(0, (int)(50 * density));
		spinnerParams.weight = 7;
		spinner.setLayoutParams(spinnerParams);

		// Must be set before the adapter is attached, since LogFileAdapter reads logFiles for its
		// count; the returned list is never null.
		logFiles = LogWriter.getLogFileNames(this);
		SpinnerAdapter spinnerAdapter = new LogFileAdapter(this);
		spinner.setAdapter(spinnerAdapter);
		spinner.setOnItemSelectedListener(new SpinnerItemListener(this));
		
		topLayout.addView(spinner);
		
		deleteButton = new Button(this);
		deleteButton.setText("删除");
		deleteButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		deleteButton.setTextColor(Color.BLACK);
		deleteButton.setGravity(Gravity.CENTER);
		deleteButton.setOnClickListener(this);
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0, 
				ViewGroup.LayoutParams.WRAP_CONTENT);
		buttonParams.weight = 3;
		deleteButton.setLayoutParams(buttonParams);
		topLayout.addView(deleteButton);
		
		ScrollView scrollView = new ScrollView(this);
		scrollView.setLayoutParams(matchParams);
		
		logView = new TextView(this);
		logView.setTextColor(Color.BLACK);
		logView.setLayoutParams(wrapParams);
		
		// Shows the first file up front, matching selectedIndex's default of 0.
		if (!isEmpty(logFiles))
			logView.setText(LogWriter.readFile(context, logFiles.get(0)));
		
		scrollView.addView(logView);
		
		linearLayout.addView(titleView);
		linearLayout.addView(topLayout);
		linearLayout.addView(scrollView);
		
		setContentView(linearLayout);
	}

	public final int dp(int value){
		// Truncates: 45 dp at density 1.5 gives 67.5, returned as 67 px.
		return (int) (value * density);
	}

	private static <T> boolean isEmpty(List<T> list){
		return list == null || list.isEmpty();
	}
	
	List<String> logFiles;
	/**
	 * Index into logFiles of the file shown; SpinnerItemListener updates it and
	 * DeleteDialogListener deletes that entry.
	 */
	int selectedIndex;
	
	TextView logView;
	Button deleteButton;

	@Override
	public void onClick(View v) {
		if (v == deleteButton){
			if (!isEmpty(logFiles)){
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("删除确认");
				builder.setMessage("确认删除[" + logFiles.get(selectedIndex) + "]日志?");
				// Only the positive button deletes; a null negative listener just dismisses the
				// dialog.
				builder.setPositiveButton("是", new DeleteDialogListener(this));
				builder.setNegativeButton("否", null);
				builder.show();
			} else {
				// Goes through ToastUtil's throttle, so rapid taps may show nothing.
				ToastUtil.show(this, "暂无日志文件");
			}
		}
	}

}

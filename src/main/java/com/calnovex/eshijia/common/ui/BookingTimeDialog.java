/*
 * Bottom-anchored dialog for picking a booking time with two wheels: the day wheel lists DaySlots,
 * and each time it changes the slot wheel is rebuilt from that day's OrderDate list. The day
 * adapter shares dayList with the dialog, so setDayList refills it in place and then rebuilds the
 * slots. Confirming an available slot writes the day and time text into the target TextView,
 * stores the slot's time as a Long tag and closes the dialog; a booked slot only shows a toast.
 */
package com.calnovex.eshijia.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.android.util.misc.ToastUtil;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.core.api.car.model.DaySlots;
import com.calnovex.eshijia.core.api.car.model.OrderDate;

import common.widget.wheelview.OnWheelChangedListener;
import common.widget.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

public final class BookingTimeDialog extends Dialog implements
		View.OnClickListener, OnWheelChangedListener {
	Button cancelButton;
	Button confirmButton;
	WheelView dayWheel;
	private DayAdapter dayAdapter;
	/**
	 * Shared by reference with dayAdapter; it is cleared and refilled, never replaced, so the
	 * adapter sees each new list.
	 */
	private List<DaySlots> dayList = new ArrayList();
	/**
	 * May be null, in which case confirming only closes the dialog.
	 */
	private TextView target;
	private TimeSlotAdapter slotAdapter;
	WheelView slotWheel;

	public BookingTimeDialog(Context paramContext, TextView paramTextView) {
		super(paramContext, R.style.Theme_Transparent_NoTitle);
		this.target = paramTextView;
		// The feature must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View localView = LayoutInflater.from(paramContext).inflate(R.layout.time_dialog_layout, null);
		dayWheel = ((WheelView) localView.findViewById(R.id.day));
		slotWheel = ((WheelView) localView.findViewById(R.id.slot));
		this.confirmButton = ((Button) localView.findViewById(R.id.confirm_button));
		this.confirmButton.setOnClickListener(this);
		this.cancelButton = ((Button) localView.findViewById(R.id.cancel_button));
		this.cancelButton.setOnClickListener(this);
		// Only the day wheel gets this listener; the slot wheel is rebuilt in response instead of
		// being watched.
		this.dayWheel.addChangedListener(this);
		this.dayAdapter = new DayAdapter(this, paramContext, this.dayList);
		this.dayWheel.setViewAdapter(this.dayAdapter);
		setContentView(localView);
		Window localWindow = getWindow();
		// The window spans the full width and wraps its height.
		localWindow.setGravity(Gravity.BOTTOM);
		localWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		localWindow.setWindowAnimations(R.style.Theme_AnimIn_GrowFromBottom);
	}

	private void refreshSlots() {
		// Requires dayList to hold the wheel's current index, so the list must not be empty when
		// this runs; a new adapter is made each time because each day has its own slot list.
		int i = this.dayWheel.getCurrentItem();
		List<OrderDate> localList = this.dayList.get(i).slots;
		this.slotAdapter = new TimeSlotAdapter(this, getContext(), localList);
		this.slotWheel.setViewAdapter(this.slotAdapter);
		this.slotWheel.refresh();
	}

	@Override
	public final void onChanged(WheelView paramWheelView) {
		if (!paramWheelView.equals(this.dayWheel))
			return;
		refreshSlots();
	}

	public final void setDayList(List<DaySlots> paramList) {
		this.dayList.clear();
		this.dayList.addAll(paramList);
		// Rebuilds the slots for whichever day the wheel currently shows.
		refreshSlots();
	}

	@Override
	public final void onClick(View paramView) {
		if (this.confirmButton.equals(paramView)) {
			int i = this.dayWheel.getCurrentItem();
			DaySlots localDaySlots = this.dayList.get(i);
			int j = this.slotWheel.getCurrentItem();
			OrderDate localOrderDate = localDaySlots.slots.get(j);
			// A booked slot keeps the dialog open so another one can be chosen.
			if (!localOrderDate.isAvailable())
				ToastUtil.showToast("当前时间不可用，请重新选择");
			else {
				if (this.target != null) {
					String str = String.valueOf(localDaySlots.dayText) + " "
							+ localOrderDate.getTimeText();
					this.target.setText(str);
					// The tag carries the raw time value for code that reads target later.
					this.target.setTag(Long.valueOf(localOrderDate.getTime()));
				}
				dismiss();
			}
		} else if (this.cancelButton.equals(paramView)) {
			dismiss();
		}
	}
}

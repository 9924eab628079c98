/*
 * Wheel adapter for one day's OrderDate slots: available slots show their time text in white at 20
 * sp, booked ones in gray at 18 sp with a booked suffix. BookingTimeDialog creates a new one each
 * time the day changes.
 */
package com.calnovex.eshijia.common.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnovex.eshijia.R;
import com.calnovex.eshijia.core.api.car.model.OrderDate;

import java.util.List;

final class TimeSlotAdapter extends common.widget.wheelview.WheelTextAdapter {
    private Context context;
    /**
     * The day's slots, indexed by wheel position.
     */
    public List<OrderDate> slots;
    final BookingTimeDialog dialog;

    protected TimeSlotAdapter(BookingTimeDialog dialog, Context context,
            List<OrderDate> slots) {
        super(context);
        this.dialog = dialog;
        this.slots = slots;
        this.context = context;
    }

    @Override
    public final int getItemsCount() {
        return this.slots.size();
    }

    @Override
    public final View getItem(int position, View paramView,
            ViewGroup paramViewGroup) {
        View localView = super.getItem(position, paramView, paramViewGroup);
        TextView localTextView = (TextView) localView.findViewById(R.id.item_text);
        OrderDate localOrderDate = this.slots.get(position);
        if (localOrderDate.isAvailable()) {
            localTextView.setText(localOrderDate.getTimeText());
            // 20 sp for free slots, 18 sp for booked ones.
            localTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
            localTextView.setTextColor(context.getResources().getColor(
                            R.color.white));
        } else {
            // The appended suffix marks the slot as booked; getItemText still returns the bare
            // time.
            String str = String.valueOf(localOrderDate.getTimeText()) + "(已约)";
            localTextView.setText(str);
            localTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
            localTextView.setTextColor(this.context.getResources().getColor(
                            R.color.gray));
        }
        return localView;
    }

    @Override
    protected final CharSequence getItemText(int position) {
        // Unlike getItem, this adds no suffix for booked slots.
        return this.slots.get(position).getTimeText();
    }
}

/*
 * Wheel adapter that shows each DaySlots' dayText as a row of the day wheel, reading from the list
 * it shares with BookingTimeDialog so refills show up without a new adapter.
 */
package com.calnovex.eshijia.common.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnovex.eshijia.R;
import com.calnovex.eshijia.core.api.car.model.DaySlots;

import java.util.List;

final class DayAdapter extends common.widget.wheelview.WheelTextAdapter {
    /**
     * The same list object as the dialog's dayList.
     */
    public List<DaySlots> days;
    final BookingTimeDialog dialog;

    protected DayAdapter(BookingTimeDialog dialog, Context paramContext,
            List<DaySlots> days) {
        super(paramContext);
        this.dialog = dialog;
        this.days = days;
    }

    @Override
    public final int getItemsCount() {
        return this.days.size();
    }

    @Override
    public final View getItem(int position, View paramView,
            ViewGroup paramViewGroup) {
        // The base class supplies the row view, possibly a reused one; only its item_text is
        // filled here.
        View localView = super.getItem(position, paramView, paramViewGroup);
        TextView localTextView = (TextView) localView.findViewById(R.id.item_text);
        String str = this.days.get(position).dayText;
        localTextView.setText(str);
        return localView;
    }

    @Override
    protected final CharSequence getItemText(int i) {
        // The same text that getItem puts in the row.
        CharSequence str = this.days.get(i).dayText;
        return str;
    }
}

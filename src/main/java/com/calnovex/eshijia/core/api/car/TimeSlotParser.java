/*
 * Parses a shop's bookable time slots into an ItemListResponse of DaySlots. Each day holds its
 * OrderDate slots, with display text built in the device's default locale and time zone.
 */
package com.calnovex.eshijia.core.api.car;

import com.android.util.net.response.JsonResponseParser;
import com.calnovex.eshijia.core.api.car.model.DaySlots;
import com.calnovex.eshijia.core.api.car.model.OrderDate;
import com.calnovex.eshijia.core.model.response.ItemListResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

final class TimeSlotParser extends JsonResponseParser {

    @Override
    public final Object parseJson(final JSONObject json) {
        final ItemListResponse response = new ItemListResponse(json);
        if (response.success) {
            final JSONObject data = json.optJSONObject("data");
            if (data != null) {
                final JSONArray list = data.optJSONArray("list");
                // The formatters are created for each parse because SimpleDateFormat is not
                // thread-safe. The day label shows only month and day.
                final SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日", Locale.getDefault());
                final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
                if (list != null && list.length() > 0) {
                    JSONObject dateData;
                    DaySlots day;
                    JSONArray days;
                    JSONObject slotData;
                    OrderDate slot;
                    for (int i = 0; i < list.length(); i++) {
                        dateData = list.optJSONObject(i);
                        day = new DaySlots();
                        // timestamps arrive in seconds
                        day.date = dateData.optLong("date");
                        day.dayText = dateFormat.format(new Date(day.date * 1000));
                        // The day is added before its slots are read, so a day without a days
                        // array is kept with no slots.
                        response.items.add(day);
                        days = dateData.optJSONArray("days");
                        if (days != null && days.length() > 0) {
                            for (int j = 0; j < days.length(); j++) {
                                slotData = days.optJSONObject(j);
                                slot = new OrderDate();
                                // Slot bounds are stored in milliseconds. optLong returns a long,
                                // so the multiplication stays in long arithmetic.
                                slot.start = slotData.optLong("start") * 1000;
                                slot.end = slotData.optLong("end") * 1000;
                                slot.available = slotData.optInt("available");
                                final String startText = timeFormat.format(new Date(slot.start));
                                final String endText = timeFormat.format(new Date(slot.end));
                                // Joins start and end with a hyphen. In a UTC time zone, start
                                // 3600 and end 7200 give 01:00:00-02:00:00.
                                slot.setTimeText(new StringBuilder(startText).append("-").append(endText).toString());
                                day.slots.add(slot);
                            }
                        }
                    }
                }
            }
        }
        return response;
    }

}

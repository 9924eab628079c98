/*
 * Drives BookingTimeDialog with two made-up days of two slots each, moving its WheelViews with
 * synthetic touch drags, and checks what confirm writes into the target view. The slot wheel
 * follows the day wheel, so the main looper is idled after the day changes before slot texts are
 * read. The plain Application class replaces the app's own here.
 */
package com.calnovex.eshijia.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnovex.eshijia.AppConfig;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.core.api.car.model.DaySlots;
import com.calnovex.eshijia.core.api.car.model.OrderDate;

import common.widget.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookingTimeDialogTest {

    @Before
    public void setUp() {
        // The app's application class does not run under this @Config, so AppConfig is initialized
        // by hand.
        AppConfig.init(RuntimeEnvironment.getApplication(), false);
    }

    @Test
    public void showsDaysAndSlotsAndWritesTheChosenSlotIntoItsTarget() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView target = new TextView(activity);
        BookingTimeDialog dialog = new BookingTimeDialog(activity, target);
        List<DaySlots> days = new ArrayList<DaySlots>();
        days.add(day("06月01日", slot("09:00", 1000L), slot("10:00", 2000L)));
        days.add(day("06月02日", slot("14:00", 3000L), slot("15:00", 4000L)));
        dialog.setDayList(days);
        dialog.show();
        // Idling runs the layout and the posts from show, so each wheel has child views to read.
        shadowOf(Looper.getMainLooper()).idle();

        WheelView dayWheel = (WheelView) dialog.findViewById(R.id.day);
        WheelView slotWheel = (WheelView) dialog.findViewById(R.id.slot);
        assertEquals(Arrays.asList("06月01日", "06月02日"), texts(dayWheel));
        assertEquals(Arrays.asList("09:00", "10:00"), texts(slotWheel));

        // Dragging each wheel up by one row picks the second day, whose slots replace the first's,
        // and then its second slot.
        int row = activity.getResources().getDimensionPixelSize(R.dimen.wheel_item_height);
        // One row is the wheel's item height, so this drag should move the selection by one.
        drag(dayWheel, row);
        assertEquals(1, dayWheel.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("14:00", "15:00"), texts(slotWheel));
        drag(slotWheel, row);
        assertEquals(1, slotWheel.getCurrentItem());

        dialog.findViewById(R.id.confirm_button).performClick();
        // Confirm writes the day and slot texts joined by a space, stores the slot's start as a
        // Long tag, and dismisses the dialog.
        assertEquals("06月02日 15:00", target.getText().toString());
        assertEquals(Long.valueOf(4000L), target.getTag());
        assertFalse(dialog.isShowing());
    }

    private static DaySlots day(String text, OrderDate... slots) {
        DaySlots day = new DaySlots();
        day.dayText = text;
        day.slots.addAll(Arrays.asList(slots));
        return day;
    }

    private static OrderDate slot(String text, long start) {
        OrderDate slot = new OrderDate();
        // The start is a plain millisecond value, returned later as the target's tag.
        slot.available = 1;
        slot.start = start;
        slot.setTimeText(text);
        return slot;
    }

    /**
     * Reads the item texts of the wheel's child views, so only the rows laid out are listed.
     */
    private static List<String> texts(WheelView wheel) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < wheel.getChildCount(); i++) {
            TextView text = (TextView) wheel.getChildAt(i).findViewById(R.id.item_text);
            texts.add(text.getText().toString());
        }
        return texts;
    }

    /**
     * A slow drag up by a little more than the distance, so it is not a fling.
     */
    private static void drag(ViewGroup view, int distance) {
        // Move and up come 2000 ms after the down, so the drag stays slow: with a 100 px row the
        // finger moves 104 px in 2 s, 52 px a second.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // The finger starts 10 px above the bottom edge, in the horizontal middle.
        float y = view.getHeight() - 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, x, y - distance - 4, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, y - distance - 4, 0));
    }
}

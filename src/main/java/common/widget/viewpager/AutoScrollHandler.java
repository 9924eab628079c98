/*
 * Drives the auto-advance of an AutoScrollViewPager with a delayed message on the main looper.
 * Each tick, unless paused, moves the pager one page forward with animation, or jumps without
 * animation to centerPosition past the last position, then schedules the next tick. Pausing sets a
 * flag and drops the pending message; scheduleScroll drops any pending one before posting.
 */
package common.widget.viewpager;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

@SuppressLint("HandlerLeak")
final class AutoScrollHandler extends Handler {

    private final int scrollMessage = 1;

    private boolean paused;

    final AutoScrollViewPager pager;

    public AutoScrollHandler(AutoScrollViewPager pager) {
        super(Looper.getMainLooper());
        this.pager = pager;
    }

    public final synchronized void resumeScroll() {
        paused = false;
        scheduleScroll(pager.interval);
    }

    public final void scheduleScroll(long delayTimeInMills) {
        if (hasMessages(scrollMessage)) {
            removeMessages(scrollMessage);
        }
        sendMessageDelayed(obtainMessage(scrollMessage), delayTimeInMills);
    }

    public final synchronized void pauseScroll() {
        paused = true;
        if (hasMessages(scrollMessage)) {
            removeMessages(scrollMessage);
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case scrollMessage:
                if (!paused) {
                    // Re-applying the factor restores the scroller's scale, which pauseAutoScroll
                    // resets to 1 on touch.
                    pager.scroller.setDurationFactor(pager.scroller.getDurationFactor());
                    final int nextIndex = pager.getCurrentItem() + 1;
                    int count = pager.getAdapter().getCount();
                    // Ticks after a move wait the interval plus 500 ms: 2000 ms by default, 3500
                    // ms after setIntervalLong.
                    long interval = pager.interval + 500;
                    if (nextIndex < count) {
                        if (!paused) {
                            pager.setCurrentItem(nextIndex, true);
                            scheduleScroll(interval);
                        }
                    } else {
                        if (!paused) {
                            pager.setCurrentItem(pager.centerPosition, false);
                            scheduleScroll(interval);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}

// Stand-in for Umeng analytics' MobclickAgent: sends nothing; records each event so a test can read
// it with getEvents().
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    /** One recorded onEvent call. */
    public static final class Event {
        public final String id;
        public final Map<String, String> attributes;

        Event(String id, Map<String, String> attributes) {
            this.id = id;
            this.attributes = attributes;
        }
    }

    private static final List<Event> events = new ArrayList<Event>();

    public static void setDebugMode(boolean debug) {
    }

    public static void updateOnlineConfig(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
        onEvent(context, eventId, null);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        synchronized (events) {
            events.add(new Event(eventId, attributes == null ? Collections.<String, String>emptyMap()
                    : Collections.unmodifiableMap(new HashMap<String, String>(attributes))));
        }
    }

    /** The events recorded so far, oldest first. */
    public static List<Event> getEvents() {
        synchronized (events) {
            return new ArrayList<Event>(events);
        }
    }

    public static void clearEvents() {
        synchronized (events) {
            events.clear();
        }
    }
}

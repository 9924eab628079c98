// Stand-in for the Baidu Map SDK's SuggestionSearch: asks android.location.Geocoder for places named
// like the keyword on a worker thread and answers the registered listener on the main looper.
package com.baidu.mapapi.search.sug;

import android.location.Address;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;
import com.baidu.mapapi.search.sug.SuggestionResult.SuggestionInfo;

import java.util.ArrayList;

public class SuggestionSearch {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(final SuggestionSearchOption option) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final SuggestionResult result = new SuggestionResult();
                result.suggestions = new ArrayList<SuggestionInfo>();
                // The option's city does not narrow this search and only fills in a missing city
                // below, unlike the Baidu SDK, which sends the city with the keyword.
                for (Address a : SDKInitializer.findAddresses(option.keyword, null)) {
                    PoiInfo place = PoiInfo.fromAddress(a);
                    SuggestionInfo info = new SuggestionInfo();
                    info.key = place.name;
                    // The option's city stands in when the geocoder names none.
                    info.city = TextUtils.isEmpty(place.city) ? option.city : place.city;
                    result.suggestions.add(info);
                }
                if (!result.suggestions.isEmpty()) {
                    result.error = ERRORNO.NO_ERROR;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        OnGetSuggestionResultListener l = listener;
                        if (l != null) {
                            l.onGetSuggestionResult(result);
                        }
                    }
                });
            }
        }).start();
        return true;
    }

    public void destroy() {
        listener = null;
    }
}

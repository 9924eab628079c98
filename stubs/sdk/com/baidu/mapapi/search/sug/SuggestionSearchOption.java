// Stand-in for the Baidu Map SDK's SuggestionSearchOption: the typed text to complete.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;

public final class SuggestionSearchOption {

    String keyword;
    LatLng location;
    String city;

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SuggestionSearchOption location(LatLng location) {
        this.location = location;
        return this;
    }

    public SuggestionSearchOption city(String city) {
        this.city = city;
        return this;
    }
}

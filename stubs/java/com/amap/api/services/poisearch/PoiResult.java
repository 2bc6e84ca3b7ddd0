// Stand-in for the AMap search SDK (com.amap.api:search), whose POI search asks AMap's server: the
// search runs here over a small place list (PlaceDirectory) by keyword, city and distance.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public final class PoiResult {
    private final PoiSearch.Query query;
    private final ArrayList<PoiItem> pois;
    private final List<String> suggestionCities;
    private final int pageCount;

    PoiResult(PoiSearch.Query query, ArrayList<PoiItem> pois, List<String> suggestionCities, int pageCount) {
        this.query = query;
        this.pois = pois;
        this.suggestionCities = suggestionCities;
        this.pageCount = pageCount;
    }

    public PoiSearch.Query getQuery() {
        return query;
    }

    public ArrayList<PoiItem> getPois() {
        return pois;
    }

    /** When nothing was found: the cities whose places match the keyword. */
    public List<String> getSearchSuggestionCitys() {
        // Plain city names here, whereas AMap returns SuggestionCity objects.
        return suggestionCities;
    }

    public int getPageCount() {
        return pageCount;
    }
}

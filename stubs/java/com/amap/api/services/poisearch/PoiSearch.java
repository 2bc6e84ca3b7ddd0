// Stand-in for the AMap search SDK (com.amap.api:search), whose POI search asks AMap's server: the
// search runs here over a small place list (PlaceDirectory) by keyword, city and distance.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class PoiSearch {
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        if (query == null) {
            throw new AMapException("query is null", 1800);
        }
        this.query = query;
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int errorCode);

        void onPoiItemSearched(PoiItem item, int errorCode);
    }

    public static class Query {
        private final String queryString;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;
        private String extensions = "base";

        public Query(String queryString, String category, String city) {
            this.queryString = queryString == null ? "" : queryString;
            this.category = category == null ? "" : category;
            this.city = city == null ? "" : city;
        }

        public String getQueryString() {
            return queryString;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Pages count from 1; 0 is read as the first page too. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setExtensions(String extensions) {
            this.extensions = extensions;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    /** Searches now; the listener hears the result on the next main-loop turn. */
    public void searchPOIAsyn() {
        // The search runs on the calling thread before the post, unlike AMap, which asks its
        // server off the main thread; only the callback waits for the main loop.
        final PoiResult result = search();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // The code is always 1000 here because nothing can fail; AMap passes an error
                    // code when a request fails.
                    listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    PoiResult search() {
        // Category and extensions are never read here, whereas AMap filters by category and adds
        // detail when extensions is "all".
        String keyword = query.queryString.toLowerCase(Locale.ROOT);
        List<PoiItem> found = new ArrayList<>();
        Set<String> cities = new LinkedHashSet<>();
        for (PoiItem item : PlaceDirectory.all()) {
            boolean keywordMatches = keyword.isEmpty()
                    || item.getTitle().toLowerCase(Locale.ROOT).contains(keyword)
                    || item.getSnippet().toLowerCase(Locale.ROOT).contains(keyword);
            if (!keywordMatches) {
                continue;
            }
            cities.add(item.getCityName());
            // Any city set on the query filters strictly here, whereas AMap still returns places
            // outside the city unless city limiting is set on the query.
            if (!TextUtils.isEmpty(query.city) && !query.city.equals(item.getCityCode())
                    && !query.city.equals(item.getCityName()) && !query.city.equals(item.getAdCode())) {
                continue;
            }
            if (bound != null) {
                int distance = (int) Math.round(distance(bound.center, item.getLatLonPoint()));
                if (distance > bound.radiusInMeters) {
                    continue;
                }
                item.setDistance(distance);
            }
            found.add(item);
        }
        if (bound != null && bound.distanceSort) {
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return Integer.compare(a.getDistance(), b.getDistance());
                }
            });
        }
        int pageSize = Math.max(query.pageSize, 1);
        int from = (Math.max(query.pageNum, 1) - 1) * pageSize;
        ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = from; i < found.size() && i < from + pageSize; i++) {
            page.add(found.get(i));
        }
        List<String> suggestions = found.isEmpty() ? new ArrayList<>(cities) : new ArrayList<String>();
        return new PoiResult(query, page, suggestions, (found.size() + pageSize - 1) / pageSize);
    }

    /** Great-circle distance in metres. */
    private static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}

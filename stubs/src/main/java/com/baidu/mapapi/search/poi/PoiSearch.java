// Stand-in for the map SDK's PoiSearch (com.baidu.mapapi.search.poi). There is no search server here:
// every search answers, on the main thread, that it found no place.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public void searchNearby(PoiNearbySearchOption option) {
        handler.post(() -> listener.onGetPoiResult(new PoiResult(new ArrayList<>())));
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}

// Stand-in for the map SDK's RoutePlanSearch (com.baidu.mapapi.search.route). There is no search server
// here: every walking search answers, on the main thread, that it found no route.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class RoutePlanSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public void walkingSearch(WalkingRoutePlanOption option) {
        handler.post(() -> listener.onGetWalkingRouteResult(new WalkingRouteResult(new ArrayList<>())));
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}

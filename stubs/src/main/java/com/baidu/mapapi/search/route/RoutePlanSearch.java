// Stand-in for the map SDK's RoutePlanSearch (com.baidu.mapapi.search.route). The SDK's route server can't be
// had: a walking search answers, on the main thread, one route on the straight line from the start to the end
// (none when either is missing).
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
        List<WalkingRouteLine> lines = new ArrayList<>();
        if (option.from != null && option.to != null && option.from.location != null && option.to.location != null) {
            lines.add(new WalkingRouteLine(Arrays.asList(option.from.location, option.to.location)));
        }
        handler.post(() -> listener.onGetWalkingRouteResult(new WalkingRouteResult(lines)));
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}

// Stand-in for the map SDK's WalkingRouteLine (com.baidu.mapapi.search.route): one walking route, as
// the points it passes.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class WalkingRouteLine {
    private final List<LatLng> points;

    public WalkingRouteLine(List<LatLng> points) {
        this.points = points;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}

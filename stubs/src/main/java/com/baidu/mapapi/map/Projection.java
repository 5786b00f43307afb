// Stand-in for the map SDK's Projection (com.baidu.mapapi.map): turns a point of the map view into a
// position and back, with the view's centre on the map status target and 256 px per 360 degrees at zoom 0.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class Projection {
    private final View view;
    private final MapStatus status;

    Projection(View view, MapStatus status) {
        this.view = view;
        this.status = status;
    }

    private double degreesPerPixel() {
        return 360 / (256 * Math.pow(2, status.zoom));
    }

    public Point toScreenLocation(LatLng latLng) {
        return new Point((int) Math.round(view.getWidth() / 2.0 + (latLng.longitude - status.target.longitude) / degreesPerPixel()),
                (int) Math.round(view.getHeight() / 2.0 - (latLng.latitude - status.target.latitude) / degreesPerPixel()));
    }

    public LatLng fromScreenLocation(Point point) {
        double degreesPerPixel = degreesPerPixel();
        return new LatLng(status.target.latitude - (point.y - view.getHeight() / 2.0) * degreesPerPixel,
                status.target.longitude + (point.x - view.getWidth() / 2.0) * degreesPerPixel);
    }
}

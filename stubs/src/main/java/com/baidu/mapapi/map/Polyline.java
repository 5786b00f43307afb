// Stand-in for the map SDK's Polyline (com.baidu.mapapi.map): a line through points on a map.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class Polyline extends Overlay {
    final List<LatLng> points;

    Polyline(BaiduMap map, List<LatLng> points) {
        super(map);
        this.points = points;
    }

    /** Draws the line through the points where the projection places them. */
    void draw(Canvas canvas, Projection projection) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(0x34, 0x91, 0xFA));
        paint.setStrokeWidth(8);
        Point from = null;
        for (LatLng point : points) {
            Point to = projection.toScreenLocation(point);
            if (from != null) canvas.drawLine(from.x, from.y, to.x, to.y, paint);
            from = to;
        }
    }
}

// Stand-in for the map SDK's Marker (com.baidu.mapapi.map): an icon at a position, with the app's data. The
// icon's anchor point (by default its bottom centre) stands on the position.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    final LatLng position;
    private BitmapDescriptor icon;
    private final Bundle extraInfo;
    private final float anchorX;
    private final float anchorY;

    Marker(BaiduMap map, LatLng position, BitmapDescriptor icon, Bundle extraInfo, float anchorX, float anchorY) {
        super(map);
        this.position = position;
        this.icon = icon;
        this.extraInfo = extraInfo;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    /** The icon, placed on the map view where the projection puts the position; null without an icon. */
    Drawable placedIcon(Projection projection, Context context) {
        if (icon == null || position == null) return null;
        Drawable drawable = icon.bitmap != null ? new BitmapDrawable(context.getResources(), icon.bitmap)
                : icon.resourceId != 0 ? context.getDrawable(icon.resourceId) : null;
        if (drawable == null) return null;
        Point point = projection.toScreenLocation(position);
        int width = Math.max(1, drawable.getIntrinsicWidth()), height = Math.max(1, drawable.getIntrinsicHeight());
        int left = Math.round(point.x - anchorX * width), top = Math.round(point.y - anchorY * height);
        drawable.setBounds(left, top, left + width, top + height);
        return drawable;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}

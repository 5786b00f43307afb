// Stand-in for the map SDK's BaiduMap (com.baidu.mapapi.map). There is no map engine: it keeps the
// overlays, map status, listeners and settings the app gives it, plays a status change as an animation
// that has finished on the next main-loop turn, and draws each polyline and each marker's icon where the
// status projects them; a tap on an icon reaches the marker click listener.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private MapStatus mapStatus = new MapStatus(new LatLng(0, 0), 12f);
    private float maxZoom = 21f;
    private float minZoom = 3f;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapStatusChangeListener onMapStatusChangeListener;

    BaiduMap(View view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        onMapStatusChangeListener = listener;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay(this);
        overlays.add(overlay);
        view.invalidate();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        view.invalidate();
    }

    public void clear() {
        overlays.clear();
        view.invalidate();
    }

    public void animateMapStatus(MapStatusUpdate update) {
        handler.post(() -> {
            MapStatus old = mapStatus;
            mapStatus = new MapStatus(update.status.target, Math.max(minZoom, Math.min(maxZoom, update.status.zoom)));
            view.invalidate();
            if (onMapStatusChangeListener != null) {
                onMapStatusChangeListener.onMapStatusChangeStart(old);
                onMapStatusChangeListener.onMapStatusChange(mapStatus);
                onMapStatusChangeListener.onMapStatusChangeFinish(mapStatus);
            }
        });
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public Projection getProjection() {
        return new Projection(view, mapStatus);
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = max;
        minZoom = min;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    /** A tap on the map view at a screen point: on the nearest marker within 24 px, else on the map. */
    void click(Point point) {
        LatLng at = getProjection().fromScreenLocation(point);
        double reach = getProjection().fromScreenLocation(new Point(point.x + 24, point.y)).longitude - at.longitude;
        Marker hit = null;
        for (Overlay overlay : overlays) {
            if (!(overlay instanceof Marker)) continue;
            Marker marker = (Marker) overlay;
            double d = Math.hypot(marker.position.latitude - at.latitude, marker.position.longitude - at.longitude);
            if (d <= reach && (hit == null || d < Math.hypot(hit.position.latitude - at.latitude, hit.position.longitude - at.longitude))) {
                hit = marker;
            }
        }
        if (hit != null && onMarkerClickListener != null) {
            onMarkerClickListener.onMarkerClick(hit);
        } else if (onMapClickListener != null) {
            onMapClickListener.onMapClick(at);
        }
    }

    /** Draws the polylines and the markers' icons, the last added on top. */
    void draw(Canvas canvas) {
        for (Overlay overlay : overlays) {
            if (overlay instanceof Polyline) ((Polyline) overlay).draw(canvas, getProjection());
            Drawable icon = overlay instanceof Marker ? ((Marker) overlay).placedIcon(getProjection(), view.getContext()) : null;
            if (icon != null) icon.draw(canvas);
        }
    }

    /** A tap on the map view at a screen point: true when it hit a marker's icon, which the marker listener got. */
    boolean tap(Point point) {
        for (int i = overlays.size() - 1; i >= 0; i--) {
            Overlay overlay = overlays.get(i);
            Drawable icon = overlay instanceof Marker ? ((Marker) overlay).placedIcon(getProjection(), view.getContext()) : null;
            if (icon != null && icon.getBounds().contains(point.x, point.y)) {
                if (onMarkerClickListener != null) onMarkerClickListener.onMarkerClick((Marker) overlay);
                return true;
            }
        }
        return false;
    }

    /** Drops the animations still pending when the view is destroyed. */
    void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        void onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}

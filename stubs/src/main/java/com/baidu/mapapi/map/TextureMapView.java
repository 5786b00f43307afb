// Stand-in for the map SDK's TextureMapView (com.baidu.mapapi.map), a view used in layouts. It draws no
// map: its children are a plain map surface, a logo, a scale bar and zoom buttons (in that order), with the
// polylines and markers' icons drawn over them. A tap on an icon reaches the marker click listener, any
// other tap the map's marker or click listener at the point touched.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ZoomControls;

public class TextureMapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final View scaleControl;
    private final ZoomControls zoomControls;
    /** Where the last touch went down (-1 when the tap came without one: the centre is tapped). */
    private final Point touch = new Point(-1, -1);

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View surface = new View(context);
        surface.setBackgroundColor(Color.rgb(0xE6, 0xEE, 0xE0));
        addView(surface);
        addView(new ImageView(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START));
        scaleControl = new View(context);
        addView(scaleControl, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START));
        zoomControls = new ZoomControls(context);
        zoomControls.setOnZoomInClickListener(v -> zoomBy(1));
        zoomControls.setOnZoomOutClickListener(v -> zoomBy(-1));
        addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
        setOnClickListener(v -> {
            map.click(touch.x < 0 ? new Point(getWidth() / 2, getHeight() / 2) : new Point(touch));
            touch.set(-1, -1);
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) touch.set((int) event.getX(), (int) event.getY());
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        map.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && map.tap(new Point((int) event.getX(), (int) event.getY()))) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void zoomBy(float amount) {
        MapStatus status = map.getMapStatus();
        map.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(status.target, status.zoom + amount));
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControls.setVisibility(show ? VISIBLE : GONE);
    }

    public void showScaleControl(boolean show) {
        scaleControl.setVisibility(show ? VISIBLE : GONE);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.destroy();
    }
}

// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh), which no registry serves: a layout around
// one scrolling child. Dragging down while the child is at its top starts a refresh, dragging up while it
// is at its end starts loading more; each stays on until finished. No header or footer is drawn.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    public void finishRefresh() {
        finishRefresh(0);
    }

    /** Ends the refresh after delayed ms. */
    public void finishRefresh(int delayed) {
        if (delayed <= 0) refreshing = false;
        else postDelayed(() -> refreshing = false, delayed);
    }

    public void finishLoadmore() {
        finishLoadmore(0);
    }

    public void finishLoadmore(int delayed) {
        if (delayed <= 0) loading = false;
        else postDelayed(() -> loading = false, delayed);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && !loading && getChildCount() > 0) {
            float dy = ev.getY() - downY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop() * 3;
            // The refresh or load starts during the move, once the drag passes three touch slops,
            // while the library starts it on release after the header or footer is pulled far
            // enough.
            if (dy > slop && enableRefresh && !getChildAt(0).canScrollVertically(-1)) {
                refreshing = true;
                if (refreshListener != null) refreshListener.onRefresh(this);
            } else if (dy < -slop && enableLoadmore && !getChildAt(0).canScrollVertically(1)) {
                loading = true;
                if (loadmoreListener != null) loadmoreListener.onLoadmore(this);
            }
        }
        // The move still reaches the child, which keeps scrolling, while the library takes over
        // the drag to pull the content.
        return super.dispatchTouchEvent(ev);
    }
}

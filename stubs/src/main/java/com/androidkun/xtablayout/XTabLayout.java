// Stand-in for XTabLayout (com.androidkun.xtablayout), which no registry serves: a horizontally scrolling row
// of text tabs with a line under the selected one; a tap selects a tab and tells the listener.
package com.androidkun.xtablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XTabLayout extends HorizontalScrollView {
    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();
    private Tab selected;
    private OnTabSelectedListener listener;

    /**
     * The layout's custom attributes are ignored here: indicator colour and height, tab padding
     * and text colours are fixed in code, whereas the library reads them from attributes.
     */
    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        indicatorPaint.setColor(0xFF3A86F0);
    }

    public Tab newTab() {
        return new Tab(getContext());
    }

    /** Adds the tab at the end; the first tab added is selected. */
    public void addTab(Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        strip.addView(tab.view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tab.view.setOnClickListener(v -> {
            Tab old = selected;
            if (old == tab) {
                if (listener != null) listener.onTabReselected(tab);
                return;
            }
            select(tab);
            if (listener != null) {
                if (old != null) listener.onTabUnselected(old);
                listener.onTabSelected(tab);
            }
        });
        // The first tab is selected without telling the listener, whereas the library's selection
        // on add notifies a listener already set.
        if (selected == null) select(tab);
    }

    /** Moves the selection to position (and scrolls it into view) without telling the listener. */
    public void setScrollPosition(int position, float positionOffset, boolean updateSelectedText) {
        Tab tab = tabs.get(position);
        if (updateSelectedText) select(tab);
        smoothScrollTo(tab.view.getLeft() + (int) (positionOffset * tab.view.getWidth()) - (getWidth() - tab.view.getWidth()) / 2, 0);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    private void select(Tab tab) {
        if (selected != null) selected.view.setSelected(false);
        selected = tab;
        tab.view.setSelected(true);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selected != null) {
            canvas.drawRect(selected.view.getLeft(), getHeight() - 6, selected.view.getRight(), getHeight(), indicatorPaint);
        }
    }

    public static class Tab {
        final TextView view;
        int position = -1;

        Tab(Context context) {
            view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setPadding(36, 0, 36, 0);
            view.setTextColor(new ColorStateList(
                    new int[][]{{android.R.attr.state_selected}, {}}, new int[]{0xFF222222, 0xFF888888}));
        }

        public Tab setText(CharSequence text) {
            view.setText(text);
            return this;
        }

        public int getPosition() {
            return position;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}

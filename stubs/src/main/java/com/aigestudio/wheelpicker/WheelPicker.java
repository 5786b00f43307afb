// Stand-in for WheelPicker (com.aigestudio.wheelpicker), which no registry serves: a vertical list of rows
// (each the toString() of a data item) with the selected row in the middle; dragging moves the selection
// one row per row height. Drawn flat and centred: no curve, curtain or fading.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {
    public static final int ALIGN_CENTER = 0;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List data = new ArrayList();
    private int currentItemPosition;
    private int itemAlign = ALIGN_CENTER;
    private boolean cyclic;
    private boolean indicator;
    private int indicatorColor = 0xFFEEEEEE;
    private int indicatorSize = 2;
    private boolean atmospheric;
    private boolean curved;
    private int selectedItemTextColor = 0xFF000000;
    private int itemTextColor = 0xFF888888;
    private int itemTextSize = 40;
    private float downY;
    private int downPosition;

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List getData() {
        return data;
    }

    public void setData(List data) {
        this.data = data;
        if (currentItemPosition >= data.size()) currentItemPosition = 0;
        invalidate();
    }

    public int getCurrentItemPosition() {
        return currentItemPosition;
    }

    public int getItemAlign() {
        return itemAlign;
    }

    /** Stored; rows are always drawn centred. */
    public void setItemAlign(int align) {
        itemAlign = align;
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setIndicator(boolean hasIndicator) {
        indicator = hasIndicator;
        invalidate();
    }

    public int getIndicatorColor() {
        return indicatorColor;
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public int getIndicatorSize() {
        return indicatorSize;
    }

    public void setIndicatorSize(int size) {
        indicatorSize = size;
        invalidate();
    }

    /** Accepted; no curtain is drawn. */
    public void setCurtain(boolean hasCurtain) {
    }

    public boolean isAtmospheric() {
        return atmospheric;
    }

    /**
     * Stored only; rows are never faded here, unlike the library's WheelPicker, which fades rows
     * away from the selection when this is set.
     */
    public void setAtmospheric(boolean atmospheric) {
        this.atmospheric = atmospheric;
    }

    public boolean isCurved() {
        return curved;
    }

    /**
     * Stored only; rows stay flat here, while the library's WheelPicker draws them on a curve when
     * this is set.
     */
    public void setCurved(boolean curved) {
        this.curved = curved;
    }

    public int getSelectedItemTextColor() {
        return selectedItemTextColor;
    }

    public void setSelectedItemTextColor(int color) {
        selectedItemTextColor = color;
        invalidate();
    }

    public int getItemTextColor() {
        return itemTextColor;
    }

    public void setItemTextColor(int color) {
        itemTextColor = color;
        invalidate();
    }

    public int getItemTextSize() {
        return itemTextSize;
    }

    public void setItemTextSize(int size) {
        itemTextSize = size;
        requestLayout();
        invalidate();
    }

    private int rowHeight() {
        return itemTextSize * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(rowHeight() * 5 + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int row = rowHeight();
        int centerY = getHeight() / 2;
        paint.setTextSize(itemTextSize);
        paint.setTextAlign(Paint.Align.CENTER);
        int size = data.size();
        for (int offset = -(centerY / row + 1); offset <= centerY / row + 1; offset++) {
            int index = currentItemPosition + offset;
            if (cyclic && size > 0) index = ((index % size) + size) % size;
            if (index < 0 || index >= size) continue;
            paint.setColor(offset == 0 ? selectedItemTextColor : itemTextColor);
            float baseline = centerY + offset * row - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(String.valueOf(data.get(index)), getWidth() / 2f, baseline, paint);
        }
        if (indicator) {
            paint.setColor(indicatorColor);
            canvas.drawRect(0, centerY - row / 2f, getWidth(), centerY - row / 2f + indicatorSize, paint);
            canvas.drawRect(0, centerY + row / 2f - indicatorSize, getWidth(), centerY + row / 2f, paint);
        }
    }

    /**
     * The selection moves only while the finger moves. Nothing flings or settles after release,
     * unlike the library's WheelPicker, which keeps scrolling with the swipe's speed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int size = data.size();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            downPosition = currentItemPosition;
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && size > 0) {
            int position = downPosition + Math.round((downY - event.getY()) / rowHeight());
            currentItemPosition = cyclic ? ((position % size) + size) % size : Math.max(0, Math.min(size - 1, position));
            invalidate();
        }
        return true;
    }
}

/*
 * Draws a 0-100 progress bar from left to right inside the padding: a blue reached line, the
 * percentage text, then a grey unreached line. setProgress clamps the value and redraws. onMeasure
 * sizes the height to the text, and onDraw places the text right after the reached part.
 */
package com.beldalin.apt.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 带百分比文字的进度条(0-100): 已完成部分、百分比文字、未完成部分
 */
public class NumberProgressBar extends View {

    private static final int REACHED_COLOR = 0xFF3491FA;
    private static final int UNREACHED_COLOR = 0xFFCCCCCC;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private int mProgress;

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mPaint.setTextSize(12 * mDensity);
        mPaint.setStrokeWidth(2 * mDensity);
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped: 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the text height plus vertical padding; the width follows the parent spec
        // through getDefaultSize.
        int height = (int) (mPaint.descent() - mPaint.ascent()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = mProgress + "%";
        float textWidth = mPaint.measureText(text);
        float offset = 4 * mDensity;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // The bar length leaves out the text and its two gaps: with no padding, width 300, text 40
        // and offset 8 at density 2, progress 50 gives reachedEnd = (300 - 40 - 16) * 0.5 = 122.
        float reachedEnd = left + (right - left - textWidth - 2 * offset) * mProgress / 100f;
        mPaint.setColor(REACHED_COLOR);
        // At 0 the reached line is skipped, so only the text shows at the left.
        if (mProgress > 0) {
            canvas.drawLine(left, centerY, reachedEnd, centerY, mPaint);
        }
        // Shifting the baseline by half of descent plus ascent centres the text vertically on
        // centerY.
        canvas.drawText(text, reachedEnd + offset, centerY - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        float unreachedStart = reachedEnd + textWidth + 2 * offset;
        // At 100 unreachedStart equals right, so no grey line is drawn.
        if (unreachedStart < right) {
            mPaint.setColor(UNREACHED_COLOR);
            canvas.drawLine(unreachedStart, centerY, right, centerY, mPaint);
        }
    }
}

// Stands in for MagicIndicator's LinePagerIndicator (library not served): a rounded line under the selected title that
// slides to a newly selected title, its left edge following startInterpolator and its right edge endInterpolator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line is lineWidth wide, centred under the title; any other mode spans the whole title. */
    public static final int MODE_EXACTLY = 2;

    private int mMode;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private List<PositionData> mPositions = new ArrayList<>();
    private int mFromIndex;
    private int mToIndex;
    private float mFraction = 1f;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public Paint getPaint() {
        return mPaint;
    }

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public float getLineHeight() {
        return mLineHeight;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public float getRoundRadius() {
        return mRoundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public Interpolator getStartInterpolator() {
        return mStartInterpolator;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        mStartInterpolator = startInterpolator;
    }

    public Interpolator getEndInterpolator() {
        return mEndInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator;
    }

    /**
     * The line slides by its own animator when a page is selected, unlike MagicIndicator, whose
     * onPageSelected does nothing and whose line follows the pager's scroll offset instead.
     */
    @Override
    public void onPageSelected(int position) {
        mFromIndex = mToIndex;
        mToIndex = position;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(a -> {
            mFraction = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositions = dataList;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mToIndex >= mPositions.size() || mFromIndex >= mPositions.size()) {
            return;
        }
        float[] from = lineEdges(mPositions.get(mFromIndex));
        float[] to = lineEdges(mPositions.get(mToIndex));
        float left = from[0] + (to[0] - from[0]) * mStartInterpolator.getInterpolation(mFraction);
        float right = from[1] + (to[1] - from[1]) * mEndInterpolator.getInterpolation(mFraction);
        mLineRect.set(left, getHeight() - mLineHeight, right, getHeight());
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    private float[] lineEdges(PositionData title) {
        // In the library, MODE_WRAP_CONTENT (1) fits the line to the title's text, but this stub
        // spans the whole title for it, as for MODE_MATCH_EDGE.
        float width = mMode == MODE_EXACTLY ? mLineWidth : title.mRight - title.mLeft;
        return new float[]{title.centerX() - width / 2, title.centerX() + width / 2};
    }
}

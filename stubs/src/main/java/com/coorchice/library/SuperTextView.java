// Stands in for SuperTextView (com.coorchice.library, not served): a TextView whose background is a solid colour with
// an optional stroke, both set from code.
package com.coorchice.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class SuperTextView extends TextView {
    private int mSolid = Color.TRANSPARENT;
    private int mStrokeColor = Color.TRANSPARENT;
    private float mStrokeWidth;

    public SuperTextView(Context context, AttributeSet attrs) {
        // The layout's stv_ attributes are not read, so the solid, stroke colour and stroke width
        // start transparent and zero whatever the XML sets, unlike the library.
        super(context, attrs);
    }

    public int getSolid() {
        return mSolid;
    }

    public SuperTextView setSolid(int color) {
        mSolid = color;
        updateBackground();
        return this;
    }

    public int getStrokeColor() {
        return mStrokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        mStrokeColor = strokeColor;
        updateBackground();
    }

    public float getStrokeWidth() {
        return mStrokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        mStrokeWidth = strokeWidth;
        updateBackground();
    }

    private void updateBackground() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(mSolid);
        background.setStroke(Math.round(mStrokeWidth), mStrokeColor);
        setBackground(background);
    }
}

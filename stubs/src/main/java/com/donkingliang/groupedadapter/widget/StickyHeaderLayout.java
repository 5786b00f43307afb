// Stands in for GroupedRecyclerViewAdapter's com.donkingliang.groupedadapter.widget.StickyHeaderLayout (not served): the
// frame around a grouped list. Only non-sticky headers are supported, the one setting the app uses.
package com.donkingliang.groupedadapter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class StickyHeaderLayout extends FrameLayout {
    public StickyHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSticky(boolean sticky) {
        if (sticky) {
            throw new UnsupportedOperationException("sticky headers are not supported by this stand-in");
        }
    }
}

// Stands in for MagicIndicator's CommonNavigatorAdapter (library not served): supplies the titles and the indicator of
// a CommonNavigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    /** The returned object must be a View. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** The returned object must be a View; it is laid over the titles. */
    public abstract IPagerIndicator getIndicator(Context context);
}

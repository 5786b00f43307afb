// Stands in for MagicIndicator's net.lucode.hackware.magicindicator.buildins.UIUtil (library not served).
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

public final class UIUtil {
    private UIUtil() {
    }

    /** dp to whole pixels, rounded: 3.0 dp at density 2 gives 6. */
    public static int dip2px(Context context, double dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5);
    }
}

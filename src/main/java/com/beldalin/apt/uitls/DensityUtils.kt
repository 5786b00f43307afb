/*
 * Converts dp to px by multiplying by the display density, taken either from the system resources
 * or from a given Context.
 */
package com.beldalin.apt.uitls

import android.content.Context
import android.content.res.Resources

/**
 * dp与px转换
 */
object DensityUtils {

    /**
     * dp转px(不取整)
     */
    fun dp2px(dpValue: Number): Float {
        return dpValue.toFloat() * Resources.getSystem().displayMetrics.density
    }

    /**
     * dp转px
     */
    fun dip2px(dpValue: Float): Int {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 1.5 dp at
        // density 3 gives 4.5 + 0.5, so 5 px.
        return (dp2px(dpValue) + 0.5f).toInt()
    }

    /**
     * dp转px
     */
    fun dip2px(mContext: Context, dpValue: Float): Int {
        return (dpValue * mContext.resources.displayMetrics.density + 0.5f).toInt()
    }
}

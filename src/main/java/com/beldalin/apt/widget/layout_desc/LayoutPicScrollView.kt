/*
 * A NestedScrollView that reports every scroll position change to one optional Callbacks listener,
 * after the base class has handled the change.
 */
package com.beldalin.apt.widget.layout_desc

import android.content.Context
import android.util.AttributeSet

import androidx.core.widget.NestedScrollView

class LayoutPicScrollView : NestedScrollView {
    var mCallbacks: Callbacks? = null

    interface Callbacks {
        fun onScrollChanged(x: Int, y: Int, oldx: Int, oldy: Int)
    }

    fun setCallbacks(callbacks: Callbacks?) {
        mCallbacks = callbacks
    }

    /**
     * Each constructor needs a non-null context, because passing null throws before the super
     * constructor runs.
     */
    constructor(context: Context?) : super(context!!) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {}

    /**
     * The listener gets the new and old positions in the same argument order.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (mCallbacks != null) {
            mCallbacks!!.onScrollChanged(l, t, oldl, oldt)
        }
    }
}

/*
 * A LinearLayout that inflates item_layout_pic into itself and holds a StickyHeaderLayout and a
 * vertical RecyclerView. It shows a single DataBean as one group through LayoutPicAdapter. Sticky
 * headers, nested scrolling and touch focus are turned off, so the inner list lays out fully
 * inside whatever scrolls around it.
 */
package com.beldalin.apt.widget.layout_desc

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.donkingliang.groupedadapter.widget.StickyHeaderLayout
import com.beldalin.apt.R
import com.beldalin.apt.model.layout_desc.DataBean

class LayoutPicView : LinearLayout {
    var mContext: Context? = null
    var dataSHL: StickyHeaderLayout? = null
    var listRv: RecyclerView? = null

    /**
     * Only this constructor calls init; the other two delegate here, so every construction path
     * inflates the layout and sets up the views.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    constructor(context: Context?, set: AttributeSet?) : this(context, set, 0) {}
    constructor(context: Context?) : this(context, null) {
        mContext = context
    }

    private fun init(context: Context?) {
        mContext = context
        val inflate = LayoutInflater.from(context).inflate(R.layout.item_layout_pic, this, true)
        dataSHL = inflate.findViewById(R.id.data_SHL)
        listRv = inflate.findViewById(R.id.list_Rv)
        // With sticky off, each group header scrolls away along with its content.
        dataSHL!!.setSticky(false)
        dataSHL!!.isFocusableInTouchMode = false
        listRv!!.isNestedScrollingEnabled = false
        listRv!!.isFocusableInTouchMode = false
        listRv!!.layoutManager = LinearLayoutManager(mContext)
    }

    /**
     * Each call wraps the bean in a new one-item list and a new adapter, replacing the previous
     * one, so the list always shows exactly one group.
     */
    fun setDataList(dataList: DataBean) {
        val dataBeans = ArrayList<DataBean>()
        dataBeans.add(dataList)
        val adapter = LayoutPicAdapter(mContext, dataBeans)
        listRv!!.adapter = adapter
    }
}

package com.beldalin.apt.model.invoice

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

class BillsListBean : MultiItemEntity, Serializable {
    var date: String? = null
    var id: String? = null
    /**
     * Nullable, but getItemType throws NullPointerException while this is still null.
     */
    var itemType: Int? = null
    var bills: ArrayList<BillsBean> = ArrayList()

    // Adapter view type; itemType has to be set before the item is shown
    override fun getItemType(): Int {
        return itemType!!
    }
}

/*
 * Serializable question used as a multi-type list item, carrying its text, id, selection type and
 * options, with getItemType reading the nullable itemType field.
 */
package com.beldalin.apt.model.question

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

class LinkedQuestionVOListBean : MultiItemEntity, Serializable {

    var questionDesc: String? = null
    var id: String? = null
    var selectionType: String? = null
    var optionVOList: ArrayList<OptionVOListBean> = ArrayList()

    /**
     * 条目类型，getItemType() 要求已赋值
     */
    @get:JvmName("getItemTypeValue")
    var itemType: Int? = null
    /**
     * The itemType getter is renamed on the JVM so it does not clash with this override, and the
     * non-null assertion throws NullPointerException while itemType is null.
     */
    override fun getItemType(): Int {
        return itemType!!
    }

}

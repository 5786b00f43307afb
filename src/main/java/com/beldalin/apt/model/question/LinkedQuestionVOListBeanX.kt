/*
 * Same question shape as LinkedQuestionVOListBean plus a mark string, but its options are
 * OptionVOListBeanX, which can hold further linked questions one level down.
 */
package com.beldalin.apt.model.question

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * Description ：关联问题类
 */
class LinkedQuestionVOListBeanX : MultiItemEntity, Serializable {

    var questionDesc: String? = null
    var id: String? = null
    var selectionType: String? = null
    var mark: String? = null
    var optionVOList: ArrayList<OptionVOListBeanX> = ArrayList()

    /**
     * 条目类型，getItemType() 要求已赋值
     */
    @get:JvmName("getItemTypeValue")
    var itemType: Int? = null
    /**
     * The non-null assertion throws NullPointerException while itemType is still null.
     */
    override fun getItemType(): Int {
        return itemType!!
    }
}

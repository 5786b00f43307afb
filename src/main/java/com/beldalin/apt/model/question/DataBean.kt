package com.beldalin.apt.model.question

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Top of the question tree. Each OptionVOListBeanXX links to LinkedQuestionVOListBeanX, whose
 * options link to LinkedQuestionVOListBean.
 */
class DataBean : MultiItemEntity {

    var questionDesc: String? = null
    var id: String? = null
    var selectionType: String? = null
    /**
     * 填空类型答案
     */
    var mark: String? = null
    var optionVOList: ArrayList<OptionVOListBeanXX> = ArrayList()

    /**
     * 条目类型，getItemType() 要求已赋值
     */
    @get:JvmName("getItemTypeValue")
    var itemType: Int? = null
    /**
     * Throws NullPointerException if itemType was never set. The renamed getter avoids a JVM
     * signature clash with this override.
     */
    override fun getItemType(): Int {
        return itemType!!
    }
}

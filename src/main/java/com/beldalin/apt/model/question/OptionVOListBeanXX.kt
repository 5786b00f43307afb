/*
 * Top-level option whose chain runs from this option to LinkedQuestionVOListBeanX, then
 * OptionVOListBeanX, then LinkedQuestionVOListBean, then OptionVOListBean.
 */
package com.beldalin.apt.model.question

import java.io.Serializable

/**
 * Description ：问题中的选项按钮类
 */
class OptionVOListBeanXX : Serializable {

    var questionId: String? = null
    /**
     * 选项序号
     */
    var optionKey: String? = null
    var optionValue: String? = null
    var linkedQuestionVOList: ArrayList<LinkedQuestionVOListBeanX> = ArrayList()
}

package com.beldalin.apt.model.question

import java.io.Serializable

/**
 * Description ：关联问题中的选项按钮类
 */
class OptionVOListBeanX : Serializable {
    var questionId: String? = null
    var optionKey: String? = null
    var optionValue: String? = null
    var optionData: String? = null
    /**
     * For this object to serialize, the elements must be serializable. LinkedQuestionVOListBean
     * does not declare Serializable itself.
     */
    var linkedQuestionVOList: ArrayList<LinkedQuestionVOListBean> = ArrayList()
}

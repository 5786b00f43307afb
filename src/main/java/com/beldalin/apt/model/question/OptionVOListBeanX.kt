/*
 * Option with extra optionData and linked LinkedQuestionVOListBean questions, whose plain options
 * hold no deeper questions.
 */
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
    var linkedQuestionVOList: ArrayList<LinkedQuestionVOListBean> = ArrayList()
}

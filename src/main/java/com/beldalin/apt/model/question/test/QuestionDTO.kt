/*
 * Serializable selection to submit: a type, an area code and the chosen options.
 */
package com.beldalin.apt.model.question.test

import java.io.Serializable

/**
 * 提交选项的实体
 */
class QuestionDTO:Serializable {
    var type:String? = null
    var areaCode:String? = null
    /**
     * Starts empty rather than null, so options can be added without a null check.
     */
    var selectedOptionVOList:ArrayList<OptionVO> = ArrayList()
}

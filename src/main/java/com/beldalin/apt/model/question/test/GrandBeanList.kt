package com.beldalin.apt.model.question.test

import java.io.Serializable

/**
 * Every field defaults to null; fatherModelList starts as an empty list instead.
 */
class GrandBeanList:Serializable{
    var optionKey: String? = null
    var optionKeys: String? = null
    var questionId:String? = null
    var selectionType:String? = null
    /**
     * Starts empty and non-null, so children can be added without a null check.
     */
    var fatherModelList:ArrayList<FatherModel> = ArrayList()
}

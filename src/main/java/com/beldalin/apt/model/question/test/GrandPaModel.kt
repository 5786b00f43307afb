package com.beldalin.apt.model.question.test

import java.io.Serializable

class GrandPaModel:Serializable {
    var id:String? = null
    var selectionType:String? = null
    /**
     * Non-null and empty by default, so iterating it needs no null check.
     */
    var grandBeanList:ArrayList<GrandBeanList> = ArrayList()
}

/*
 * Serializable wrapper around one OptionVO list, which starts empty rather than null.
 */
package com.beldalin.apt.model.question.test

import java.io.Serializable

class SelectedOptionVOList:Serializable {
    var selectedOptionVOList:ArrayList<OptionVO> = ArrayList()
}

package com.beldalin.apt.model.question.test

import java.io.Serializable

/**
 * Every field defaults to null, so unset keys stay null after construction.
 */
class OptionVO:Serializable {
    var questionId: String? = null
    var optionKey: String? = null
    var optionValue: String? = null
    var optionKeys: String? = null
    var selectionType: String? = null
}

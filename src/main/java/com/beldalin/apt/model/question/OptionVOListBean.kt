/*
 * Serializable leaf option holding its question id, a key and a value, with no nested questions.
 */
package com.beldalin.apt.model.question

import java.io.Serializable

/**
 * Description ：选择按钮类
 */
class OptionVOListBean : Serializable {
    var questionId: String? = null
    /**
     * 选项序号
     */
    var optionKey: String? = null
    var optionValue: String? = null
}

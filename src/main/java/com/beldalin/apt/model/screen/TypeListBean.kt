/*
 * Serializable option with an id and a name; the no-argument constructor leaves both null.
 */
package com.beldalin.apt.model.screen

import java.io.Serializable

/**
 * ClassName: TypeListBean
 */
class TypeListBean : Serializable {

    constructor()

    /**
     * Sets both fields at once; either may be null.
     */
    constructor(optionId: String?, optionName: String?) {
        this.optionId = optionId
        this.optionName = optionName
    }

    var optionId: String? = null
    var optionName: String? = null
}

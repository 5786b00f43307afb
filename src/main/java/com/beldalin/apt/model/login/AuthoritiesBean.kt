/*
 * Holds a single authority string in a private, nullable field.
 */
package com.beldalin.apt.model.login

import java.io.Serializable

class AuthoritiesBean : Serializable {
    private var authority: String? = null
}

/*
 * Serializable entry with a count, a name and a url, each a nullable string.
 */
package com.beldalin.apt.model.service.check_in

import java.io.Serializable

class MeansListBean : Serializable{

    var count: String? = null
    var meansName: String? = null
    var url: String? = null
}

/*
 * Serializable wrapper keeping search history entries in a list that starts empty.
 */
package com.beldalin.apt.model

import java.io.Serializable

class HomeSearchHistoryParent : Serializable {
    var historyList: ArrayList<HomeSearchHistory> = ArrayList()
}

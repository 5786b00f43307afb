/*
 * House listing entry. Prices and coordinates are strings, so any numeric use needs parsing, and
 * tagList is null by default.
 */
package com.beldalin.apt.model.home.house_list

class DataListBean {
    var id: String? = null
    var projectName: String? = null
    var previewBanner: String? = null
    var areaName: String? = null
    var number: String? = null
    var minPrice: String? = null
    var maxPrice: String? = null
    var latitude: String? = null
    var longitude: String? = null
    var tagList: ArrayList<TagListBean>? = null
}

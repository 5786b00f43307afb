package com.beldalin.apt.model

import java.io.Serializable

/**
 * 搜索历史
 */
class HomeSearchHistory(var name: String?, var type: String?) : Serializable

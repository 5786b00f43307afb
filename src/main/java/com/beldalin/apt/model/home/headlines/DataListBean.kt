package com.beldalin.apt.model.home.headlines

import com.beldalin.apt.model.home.my_alerts.DataBean

/**
 * 头条: 与消息同一结构
 */
typealias DataListBean = DataBean

package com.beldalin.apt.model.home.announce_notice

import com.beldalin.apt.model.home.my_alerts.DataBean

/**
 * 公告公示: 与消息同一结构
 */
typealias DataListBean = DataBean

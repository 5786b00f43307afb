package com.beldalin.apt.model.home.policy_guide

import com.beldalin.apt.model.home.my_alerts.DataBean

/**
 * 政策指引: 与消息同一结构
 */
typealias DataListBean = DataBean

package com.beldalin.apt.model.move_into

import com.beldalin.apt.model.subsidy_apply.SubsidyApply

/**
 * 家庭成员: 与申请详情中的家庭成员同一结构
 */
typealias RelationBean = SubsidyApply.DataBean.RelationsBean

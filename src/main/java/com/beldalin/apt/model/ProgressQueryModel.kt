/*
 * Progress response whose data pairs a current step number with a nullable list of titled, timed
 * steps.
 */
package com.beldalin.apt.model

class ProgressQueryModel {
    var code: String? = null
    var message: String? = null
    var data: DataBean? = null

    class DataBean {
        /**
         * Primitive 0 when absent, which cannot be told apart from a real step 0.
         */
        var step: Int = 0
        var steps: ArrayList<StepsBean>? = null

        class StepsBean {
            var title: String? = null
            var state: String? = null
            var opinion: String? = null
            var operatorOrgName: String? = null
            var finishTime: String? = null
            var activityId: String? = null
            var stepNum: Int = 0
            var stepStatus: String? = null
        }
    }
}

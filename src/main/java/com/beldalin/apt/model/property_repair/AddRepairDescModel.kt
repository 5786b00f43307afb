/*
 * Repair order detail response. Its nullable data holds the address, times, description, status,
 * evaluation, a flag, images and handling records, and each record carries its own images.
 */
package com.beldalin.apt.model.property_repair

/**
 * Description ：报修单详情
 */
class AddRepairDescModel {
    var code: String? = null
    var message: String? = null
    var data: DataBean? = null

    class DataBean {
        var address: String? = null
        var createTime: String? = null
        var hopeTime: String? = null
        var propDesc: String? = null
        var propStatus: String? = null
        var evaluate: String? = null
        /**
         * Boolean? has three states: true, false, and null when absent.
         */
        var flag: Boolean? = null
        var imageList: ArrayList<ImageListBean>? = null
        var propWorkHandleRecordList: ArrayList<PropWorkHandleRecordListBean>? = null

        class PropWorkHandleRecordListBean {
            var userName: String? = null
            var iconUrl: String? = null
            var createTime: String? = null
            var desc: String? = null
            var sysDesc: String? = null
            /**
             * Uses the same image type as the order's own list.
             */
            var imageList: ArrayList<ImageListBean>? = null
        }
    }
}

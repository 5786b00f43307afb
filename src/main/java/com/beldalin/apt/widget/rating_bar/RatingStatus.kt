/*
 * Maps an int to a rating bar state: getStatus returns Disable only for 0 and Enable for any other
 * value, such as 5.
 */
package com.beldalin.apt.widget.rating_bar

enum class RatingStatus(var mStatus: Int) {
    Disable(0), //不可用
    Enable(1); //可用

    companion object {
        fun getStatus(status: Int): RatingStatus {
            if (status == Disable.mStatus) {
                return Disable
            }
            return Enable
        }
    }

}

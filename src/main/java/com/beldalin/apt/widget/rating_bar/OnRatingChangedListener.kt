package com.beldalin.apt.widget.rating_bar

/**
 * Called with the new rating each time it changes.
 */
interface OnRatingChangedListener {
    /**
     * Notification that the rating has changed.
     *
     * @param rating The current rating.
     */
    fun onRatingChanged(rating: Float)
}

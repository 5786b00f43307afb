/*
 * Declares a callback that receives the url string of clicked content.
 */
package com.beldalin.apt.uitls

interface NoticeClickableSpan {

    fun onContentClick(url: String)
}

/*
 * Wraps a main-looper Handler whose lambda reaches the callback only through a WeakReference,
 * while this object keeps the strong reference.
 */
package com.beldalin.apt.uitls

import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference

/**
 * 主线程Handler, 消息队列只弱引用回调(回调由本对象持有), 不会泄漏页面
 */
class WeakHandler(private val mCallback: Handler.Callback) {

    private val mHandler: Handler

    init {
        val callbackRef = WeakReference(mCallback)
        // Once the callback has been collected, messages return false and are not handled.
        mHandler = Handler(Looper.getMainLooper()) { callbackRef.get()?.handleMessage(it) ?: false }
    }

    fun sendEmptyMessage(what: Int): Boolean {
        return mHandler.sendEmptyMessage(what)
    }

    fun removeCallbacksAndMessages(token: Any?) {
        mHandler.removeCallbacksAndMessages(token)
    }
}

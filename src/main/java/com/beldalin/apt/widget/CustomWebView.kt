package com.beldalin.apt.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * 富文本页面使用的WebView
 */
class CustomWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs)

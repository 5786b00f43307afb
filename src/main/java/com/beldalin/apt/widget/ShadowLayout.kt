/*
 * Pads the content by the shadow radius on every side and draws, behind the children, a white
 * rounded rectangle inset by the same amount. The children therefore sit on the white area while
 * the shadow fills the padding.
 */
package com.beldalin.apt.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 带柔和阴影的FrameLayout: 四周留出阴影宽度, 在内容下方画一个带阴影的白色圆角矩形
 * (硬件加速下API 28以下不画阴影, 只有白色圆角矩形)
 */
class ShadowLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val density = resources.displayMetrics.density
    private val shadowRadius = 6 * density
    private val cornerRadius = 8 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        paint.color = Color.WHITE
        // Blur is 6 dp, offset 1 dp downward, in translucent black; at density 3 that is an 18 px
        // blur and a 3 px offset.
        paint.setShadowLayer(shadowRadius, 0f, density, 0x33000000)
        val pad = shadowRadius.toInt()
        // Adds to any padding from XML attributes rather than replacing it; at density 2 each side
        // gains 12 px.
        setPadding(paddingLeft + pad, paddingTop + pad, paddingRight + pad, paddingBottom + pad)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // dispatchDraw runs even though a FrameLayout skips onDraw by default, and drawing before
        // super keeps the rectangle under the children.
        canvas.drawRoundRect(
            shadowRadius, shadowRadius, width - shadowRadius, height - shadowRadius,
            cornerRadius, cornerRadius, paint
        )
        super.dispatchDraw(canvas)
    }
}

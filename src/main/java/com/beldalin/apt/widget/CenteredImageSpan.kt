/*
 * Draws the span's drawable so that its vertical middle sits on the middle of the text, between
 * ascent and descent, instead of on the baseline.
 */
package com.beldalin.apt.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * 与文字垂直居中对齐的ImageSpan
 */
class CenteredImageSpan(drawable: Drawable) : ImageSpan(drawable) {

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val d = drawable
        val fm = paint.fontMetricsInt
        // 文字中线: 基线y加上(ascent + descent) / 2
        val transY = y + (fm.ascent + fm.descent) / 2 - d.bounds.height() / 2
        // save and restore keep this translation from affecting later drawing on the shared
        // canvas.
        canvas.save()
        canvas.translate(x, transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }
}

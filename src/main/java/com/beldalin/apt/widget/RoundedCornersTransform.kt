/*
 * Glide transformation that centre-crops to the target size and paints the result through a
 * BitmapShader as a rounded rectangle into a pooled ARGB_8888 bitmap. It then paints square
 * patches over each corner not chosen by setNeedCorner. The radius and corner flags go into the
 * disk cache key, so different settings are cached separately.
 */
package com.beldalin.apt.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Glide圆角变换(先居中裁剪), 可分别指定四个角是否为圆角
 */
class RoundedCornersTransform(context: Context, private val radius: Float) : BitmapTransformation() {

    /**
     * All four flags start false, so unless setNeedCorner is called, every corner is squared off.
     */
    private var isLeftTop = false
    private var isRightTop = false
    private var isLeftBottom = false
    private var isRightBottom = false

    /**
     * 设置需要圆角的角
     */
    fun setNeedCorner(leftTop: Boolean, rightTop: Boolean, leftBottom: Boolean, rightBottom: Boolean) {
        isLeftTop = leftTop
        isRightTop = rightTop
        isLeftBottom = leftBottom
        isRightBottom = rightBottom
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        val width = source.width.toFloat()
        val height = source.height.toFloat()
        val result = pool.get(source.width, source.height, Bitmap.Config.ARGB_8888)
        // Alpha must be on so the pixels outside the rounded shape stay transparent.
        result.setHasAlpha(true)
        val canvas = Canvas(result)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        canvas.drawRoundRect(RectF(0f, 0f, width, height), radius, radius, paint)
        // 不需要圆角的角补成直角
        val r = minOf(radius, width / 2, height / 2)
        // Each patch uses the same shader paint, so it fills the corner with source pixels and
        // restores the square corner.
        if (!isLeftTop) canvas.drawRect(0f, 0f, r, r, paint)
        if (!isRightTop) canvas.drawRect(width - r, 0f, width, r, paint)
        if (!isLeftBottom) canvas.drawRect(0f, height - r, r, height, paint)
        if (!isRightBottom) canvas.drawRect(width - r, height - r, width, height, paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Must include every setting that changes the output, or Glide could reuse a cached bitmap
        // rounded at other corners.
        messageDigest.update("RoundedCornersTransform$radius$isLeftTop$isRightTop$isLeftBottom$isRightBottom".toByteArray())
    }
}

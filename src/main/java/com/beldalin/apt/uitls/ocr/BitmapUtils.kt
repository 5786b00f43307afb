/*
 * Compresses a Bitmap to JPEG at the given quality in memory, then encodes the bytes as Base64
 * text.
 */
package com.beldalin.apt.uitls.ocr

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream

/**
 * Bitmap工具类
 */
object BitmapUtils {

    /**
     * Bitmap按给定质量编码为JPEG后转Base64
     */
    fun bitmapToJpegBase64(bitmap: Bitmap, quality: Int): String {
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
        // NO_WRAP keeps the output on one line, without line breaks.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }
}

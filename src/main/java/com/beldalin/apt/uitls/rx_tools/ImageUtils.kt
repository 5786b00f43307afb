/*
 * Converts between image files, Bitmaps and Base64 text. bitmapToBase64 decodes a file, shrinks it
 * with proportionCompressImage so its longer side is at most MAX_SIDE, and encodes it as JPEG at
 * quality 100. Read and decode failures are turned into null returns.
 */
package com.beldalin.apt.uitls.rx_tools

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * 图片工具类(Base64编解码、压缩)
 */
class ImageUtils {
    companion object {

        /**
         * 按比例压缩时较长边的最大像素
         */
        private const val MAX_SIDE = 800

        /**
         * 文件内容转Base64, 读取失败返回null
         */
        fun fileToBase64(path: String): String? {
            return try {
                // Reads the whole file into memory; any exception, such as a missing file, gives
                // null.
                Base64.encodeToString(File(path).readBytes(), Base64.NO_WRAP)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Base64转Bitmap, 解码失败返回null
         */
        fun base64ToBitmap(base64: String): Bitmap? {
            return try {
                val bytes = Base64.decode(base64, Base64.DEFAULT)
                // Invalid Base64 throws and is caught; valid Base64 holding no image makes
                // decodeByteArray return null.
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            } catch (e: IllegalArgumentException) {
                null
            }
        }

        /**
         * 按比例压缩: 较长边超过MAX_SIDE时等比缩小
         */
        fun proportionCompressImage(bitmap: Bitmap): Bitmap {
            // For 1600x1200 the scale is 800/1600 = 0.5, giving 800x600; a scale of 1 or more
            // returns the same bitmap unscaled.
            val scale = MAX_SIDE.toFloat() / maxOf(bitmap.width, bitmap.height)
            if (scale >= 1f) return bitmap
            return Bitmap.createScaledBitmap(
                bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true
            )
        }

        /**
         * 读取图片文件, 按比例压缩后转JPEG的Base64, 读取失败返回null
         */
        fun bitmapToBase64(path: String): String? {
            val bitmap = BitmapFactory.decodeFile(path) ?: return null
            val out = ByteArrayOutputStream()
            proportionCompressImage(bitmap).compress(Bitmap.CompressFormat.JPEG, 100, out)
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
        }
    }
}

/*
 * Sums the file sizes under the internal and external cache directories and formats the total, and
 * deletes the contents of both directories while keeping the directories themselves.
 */
package com.beldalin.apt.uitls.rx_tools

import android.content.Context
import java.io.File
import java.util.Locale

/**
 * 应用缓存大小及清除
 */
class AppDataCleanManager {
    companion object {

        /**
         * 缓存大小(内部及外部缓存目录), 如"1.2MB"
         */
        fun getTotalCacheSize(mContext: Context): String {
            val size = getFolderSize(mContext.cacheDir) + getFolderSize(mContext.externalCacheDir)
            val kb = size / 1024.0
            // Anything below 1 KB reports 0KB; for example, 1,572,864 bytes is 1536 KB, which
            // shows as 1.5MB.
            if (kb < 1) return "0KB"
            if (kb < 1024) return String.format(Locale.US, "%.1fKB", kb)
            if (kb < 1024 * 1024) return String.format(Locale.US, "%.1fMB", kb / 1024)
            return String.format(Locale.US, "%.1fGB", kb / 1024 / 1024)
        }

        /**
         * 清除内部及外部缓存目录的内容
         */
        fun clearAllCache(mContext: Context) {
            mContext.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
            mContext.externalCacheDir?.listFiles()?.forEach { it.deleteRecursively() }
        }

        private fun getFolderSize(dir: File?): Long {
            // A null directory, such as a missing external cache, counts as 0; only regular files
            // add to the total.
            return dir?.walk()?.filter { it.isFile }?.sumOf { it.length() } ?: 0L
        }
    }
}

/*
 * Creates named directories under external app storage, falling back to internal storage, and
 * splits file names at the last dot.
 */
package com.beldalin.apt.uitls.rx_tools

import android.content.Context
import java.io.File

/**
 * 文件工具类
 */
class FileTools {
    companion object {

        /**
         * 创建应用的文件目录, 返回其路径
         */
        fun createFileDirPath(mContext: Context, dirName: String): String? {
            val dir = File(mContext.getExternalFilesDir(null) ?: mContext.filesDir, dirName)
            // Returns null only when the directory is absent and mkdirs fails.
            return if (dir.exists() || dir.mkdirs()) dir.path else null
        }

        /**
         * 获取文件扩展名
         */
        fun getExtensionName(fileName: String?): String {
            if (fileName == null) return ""
            val dot = fileName.lastIndexOf('.')
            // archive.tar.gz gives gz; a name without a dot, or null, gives an empty string.
            return if (dot > -1) fileName.substring(dot + 1) else ""
        }

        /**
         * 获取不带扩展名的文件名
         */
        fun getFileNameNoEx(fileName: String?): String {
            if (fileName == null) return ""
            val dot = fileName.lastIndexOf('.')
            return if (dot > -1) fileName.substring(0, dot) else fileName
        }
    }
}

package com.selberen.library_common.util

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/**
 * @Description : 文件相关工具类
 */
class FileUtil {
    companion object {
        /**
         * 保存图片为 PNG 文件
         * @param path 文件夹路径, ending with "/" since the file is path + name
         * @param name 文件名称
         * @return true when the file was written; false on any failure
         */
        @JvmStatic
        fun saveImage(context: Context, bitmap: Bitmap, path: String, name: String): Boolean {
            // context is not needed for writing to a plain path.
            return try {
                val file = File(path + name)
                file.parentFile?.let { if (!it.exists()) it.mkdirs() }
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }
}

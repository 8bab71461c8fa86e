/*
 * Reads a text file from the app's assets into one String, as a static helper that Java can call.
 * Lines are read one at a time and joined with no separator, so the result has no line breaks.
 */
package com.selberen.library_common.util

import android.content.Context
import java.io.BufferedReader
import java.io.InputStreamReader

class AssetsUtil {
    companion object {
        /**
         * 读取assets文件夹中一个文件，返回该文件内容字符串
         * @Param fileName assets文件夹中的文件名
         */
        @JvmStatic
        fun readAssetsString(context: Context, fileName: String): String? {
            val buf = StringBuilder()
            var br: BufferedReader? = null
            try {
                br = BufferedReader(InputStreamReader(context.getResources().assets.open(fileName)))
                var line: String? = null
                line = br.readLine()
                while (line != null) {
                    buf.append(line)
                    line = br.readLine()
                }
                br.close()
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure while opening or reading gives null rather than partial text.
                return null
            } finally {
                br?.close()
            }
            return buf.toString()
        }
    }
}

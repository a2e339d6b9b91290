/*
 * True if path is a directory already or mkdirs creates it and its parents.
 */
package com.melrivel.pickmedialib

import java.io.File

object FileUtils {
    @JvmStatic
    fun createFolder(path: String): Boolean {
        val file = File(path)
        return file.isDirectory || file.mkdirs()
    }
}

/*
 * Lists the image files directly inside one directory, without recursion.
 */
package com.valmelor.android.camera.utils

import java.io.File

/**
 * 相册图片
 */
object ImageFileUtils {
    private val IMAGE_EXTENSIONS = setOf("jpg", "jpeg", "png", "webp", "gif", "bmp")

    /** 目录下的图片路径，按文件名排序；目录不存在时为空 */
    fun listImagePaths(dir: String): List<String> {
        // listFiles gives null for a missing path or a non-directory, which becomes an empty list.
        val files = File(dir).listFiles() ?: return emptyList()
        // The extension check ignores case, so "A.JPG" matches, while "x.tiff" or a folder named
        // "y.png" is skipped; results are sorted by full path.
        return files.filter { it.isFile && it.extension.lowercase() in IMAGE_EXTENSIONS }
            .map { it.path }
            .sorted()
    }
}

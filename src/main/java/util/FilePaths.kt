package util

import utils.isFileAccessible as canRead

/** True when the path names a file that can be read. */
fun isFileAccessible(path: String?): Boolean = path.canRead()

fun isEmptyPath(path: String?): Boolean = path.isNullOrEmpty()

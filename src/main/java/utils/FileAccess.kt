package utils

import java.io.File

/** True when the path names a file that can be read; a null or empty path can't. */
fun String?.isFileAccessible(): Boolean = !isNullOrEmpty() && File(this).canRead()

package storage

import cache.FileCache
import java.io.File

/** The cache file of this name (FileCache's). */
fun cacheFile(name: String): File = FileCache.getFile(name)

package files

import java.io.File

/** Deletes the file or folder, ignoring a failure. */
fun File.rmSafe(): Boolean = try {
    deleteRecursively()
} catch (e: Exception) {
    false
}

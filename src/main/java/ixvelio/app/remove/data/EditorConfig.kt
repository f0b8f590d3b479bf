/*
 * Carries the editor's largest allowed bitmap side length, read from JSON, with a default of 5500.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EditorConfig(
    @SerializedName("max_dimension")
    val maxDimension: Int? = MAX_DIMENSION
) {
    /**
     * Returns 5500 when the parsed value is null.
     */
    val maxBitmapDimension: Int
        get() = maxDimension ?: MAX_DIMENSION

    companion object {
        private const val MAX_DIMENSION = 5500
        val Default = EditorConfig()
    }
}

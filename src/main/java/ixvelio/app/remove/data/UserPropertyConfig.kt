/*
 * Nullable list of key strings read from the keys JSON field.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserPropertyConfig(
    @SerializedName("keys") val keys: List<String>?
)

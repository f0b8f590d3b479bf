package ixvelio.app.remove.data

import androidx.annotation.Keep
import json.JsonName

/**
 * The list itself is nullable, so null differs from an empty list.
 */
@Keep
data class UserPropertyConfig(
    @JsonName("keys") val keys: List<String>?
)

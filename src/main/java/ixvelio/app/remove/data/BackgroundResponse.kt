/*
 * Gson model holding the JSON "backgrounds" array as a nullable mutable list.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BackgroundResponse(
        @SerializedName("backgrounds") val backgrounds: MutableList<PhotoBackground>?,
)

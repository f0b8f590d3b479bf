/*
 * Gson fills the single country field from the reply's "country" key.
 */
package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class IpInfoModel(
    @SerializedName("country")
    val country: String,
)

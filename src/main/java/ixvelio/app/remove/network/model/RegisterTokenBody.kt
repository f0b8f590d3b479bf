/*
 * Request body needing only a device id: code and version are fixed strings, the OS release, model
 * and default-locale country are read when the object is built, and referrer defaults to empty.
 */
package ixvelio.app.remove.network.model

import android.os.Build
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Locale

@Keep
data class RegisterTokenBody(
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("code")
    val code: String = "99702",
    @SerializedName("version")
    val version: String = "6.6.3",
    @SerializedName("os_version")
    val osVersion: String = Build.VERSION.RELEASE,
    @SerializedName("phone_name")
    val phoneName: String = Build.MODEL,
    @SerializedName("country")
    val country: String = Locale.getDefault().country,
    @SerializedName("referrer")
    val referrer: String = "",
)

/*
 * Holds two nullable, private flags read from JSON, template_from_api and auto_detect_country. The
 * public getters turn null into true. Parcelling writes each flag as a presence int and then, only
 * when it is set, a value int, with templateFromApi first. Whatever reads the parcel must follow
 * that variable-length layout.
 */
package ixvelio.app.remove.norvitra.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import parcel.HomeTemplateItemRatio1080View

@Keep
data class NorviTraHomeConfig(
    @field:SerializedName(value = "template_from_api")
    private val templateFromApi: Boolean? = true,
    @field:SerializedName(value = "auto_detect_country")
    private val autoDetectCountry: Boolean? = true

) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = HomeTemplateItemRatio1080View(27)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Worked example: templateFromApi=true and autoDetectCountry=null write the ints 1,1,0; two
     * nulls write 0,0; two set flags write four ints.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable booleans: presence flag, then the value
        if (templateFromApi == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (templateFromApi) 1 else 0)
        }
        if (autoDetectCountry == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (autoDetectCountry) 1 else 0)
        }
    }

    fun getTemplateFromApi(): Boolean {
        // Null maps to true, which matches the constructor default.
        return templateFromApi ?: true
    }

    fun getAutoDetectCountry(): Boolean {
        // Null maps to true here as well.
        return autoDetectCountry ?: true
    }
}

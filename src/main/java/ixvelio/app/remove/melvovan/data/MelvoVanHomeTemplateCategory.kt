/*
 * Describes one home template category from JSON, with its templates, badge and grid column count,
 * and derives display values for it. The title is resolved from a string resource name first, then
 * the raw title, then the section name.
 */
package ixvelio.app.remove.melvovan.data

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import core.AppContext
import app.onboarding.getStringResourceByName
import kotlinx.parcelize.Parcelize
import ixvelio.app.remove.melvovan.data.template.Template

@Keep
@Parcelize
data class MelvoVanHomeTemplateCategory(@SerializedName("section") val section: String? = null, @SerializedName("id") val id: String, @SerializedName("title_resource_id") val titleIdName: String? = null,
                                      @SerializedName("title") val title: String? = null,
                                      @SerializedName("templates") val items: List<Template>?,
                                      @SerializedName("badge") val badge : String? = null,
                                      @SerializedName("grid_col") val col : Float? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns null when no column count is given; 2f becomes "2.0".
     */
    fun getGridCol() : String? {
        return col?.toString()
    }

    fun getMaxDimension() : String {
        // Picks the template with the smallest ratio value.
        val maxItem = items.orEmpty().minByOrNull { it.aspectRatio.ratio }

        // A null or empty template list yields "3.5".
        return maxItem?.let { "${it.aspectRatio.width}:${it.aspectRatio.height}" }
            ?: "3.5"
    }

    // Falls back to a title built from the section name without the "template" and "title" parts.
    val titleName: String? get() {
        val context = AppContext.getContext()
        // For example, with no resource and no title, section "template_new_year_title" becomes
        // "New Year"; a null section gives an empty string.
        return context.getStringResourceByName(titleIdName) ?: title
        ?: (section ?: "").split("_").filter { it.lowercase() !in listOf("template", "title") }.joinToString(" ") { word -> word.replaceFirstChar { it.titlecase() } }
    }

}

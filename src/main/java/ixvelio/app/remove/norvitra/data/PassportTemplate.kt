/*
 * Describes one photo template read from JSON: a physical width and height in a given unit, a DPI,
 * face placement ratios and display strings. Computed properties turn the physical size into
 * pixels through EditorParams.toPixels, once at the template's own dpi and once at FREE_DPI, which
 * comes from the editor config held in AppConfig. nationFlag maps the country name to a code and
 * then to a flag string, and yields an empty string when either step gives nothing. Parcelling
 * writes all thirteen fields in the order they are declared.
 */
package ixvelio.app.remove.norvitra.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.imagesave.AppConfig
import com.google.gson.annotations.SerializedName
import parcel.HomeTemplateItemRatio1080View
import units.EditorParams
import app.ui.util.UiUtils

@Keep
data class PassportTemplate(
    @field:SerializedName(value = "id")
    val id: Int,
    @field:SerializedName(value = "country")
    val country: String?,
    @field:SerializedName(value = "document_type")
    val documentType: String,
    @field:SerializedName(value = "dimension")
    val dimension: String? = null,
    @field:SerializedName(value = "width")
    val width: Float,
    @field:SerializedName(value = "height")
    val height: Float,
    @field:SerializedName(value = "unit")
    val unit: String,
    @field:SerializedName(value = "links")
    val previewUrl: String?,
    @field:SerializedName(value = "purpose")
    val badge: String?,
    @field:SerializedName(value = "dpi")
    val dpi: Int,
    @field:SerializedName(value = "face_height_ratio")
    val faceHeightRatio: Float,
    @field:SerializedName(value = "head_to_top_ratio")
    val headToTopRatio: Float,
    @field:SerializedName(value = "thumbnail")
    val thumbnail: String? = null,
) : Parcelable {
    companion object {
        private val editor = EditorParams()

        @JvmField
        val FREE_DPI = (AppConfig.norviTraEditorConfig.value as NorviTraEditorConfig).freeDpi

        @JvmField
        val CREATOR = HomeTemplateItemRatio1080View(28)
    }

    /**
     * The pixel size is recomputed on every read, and toInt drops the fraction, so a result of
     * 34.9 gives 34.
     */
    val exportWidth: Int get() = EditorParams.toPixels(editor, width, unit, dpi).toInt()
    val exportHeight: Int get() = EditorParams.toPixels(editor, height, unit, dpi).toInt()
    val sizeText: String get() = dimension ?: ""
    val nationFlag: String
        get() {
            // A null country is passed on as an empty string, and a null code skips the flag step.
            val code = UiUtils.countryNameToCode(country ?: "")
            val flag = if (code != null) UiUtils.toFlagEmoji(code) else null
            return flag ?: ""
        }

    /**
     * This is the same conversion as exportWidth, but at FREE_DPI instead of the template's dpi.
     */
    val freeExportWidth: Int get() = EditorParams.toPixels(editor, width, unit, FREE_DPI).toInt()
    val freeExportHeight: Int get() = EditorParams.toPixels(editor, height, unit, FREE_DPI).toInt()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Whatever reads the parcel must read these fields in exactly this order and with these types.
     * country, dimension, previewUrl, badge and thumbnail may be written as null strings.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(country)
        dest.writeString(documentType)
        dest.writeString(dimension)
        dest.writeFloat(width)
        dest.writeFloat(height)
        dest.writeString(unit)
        dest.writeString(previewUrl)
        dest.writeString(badge)
        dest.writeInt(dpi)
        dest.writeFloat(faceHeightRatio)
        dest.writeFloat(headToTopRatio)
        dest.writeString(thumbnail)
    }

}

package ixvelio.app.remove.melvovan.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A page of template categories from api/templates/v1/categories; nextPage is null on the last page.
 */
@Keep
data class MelvoVanHomeCategoryResponse(
    @SerializedName("data") val data: List<MelvoVanHomeTemplateCategory>?,
    @SerializedName("next_page") val nextPage: String? = null,
)

package ixvelio.app.remove.melvovan.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A page of template categories, with the cursor of the next page; none after the last. */
@Keep
data class MelvoVanHomeCategoryResponse(
    @SerializedName("data") val data: List<MelvoVanHomeTemplateCategory>? = null,
    @SerializedName("next_page") val nextPage: String? = null,
)

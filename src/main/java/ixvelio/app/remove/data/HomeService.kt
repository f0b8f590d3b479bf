/*
 * Describes a JSON payload read with Gson: a list of sections under the key usecases, each holding
 * a list of entries under items. The SerializedName annotations alone decide which JSON key fills
 * each property.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming these classes and fields, which Gson finds
 * by reflection.
 */
@Keep
data class HomeService(
    @SerializedName("usecases")
    val services: List<ServiceItem>,
) {

    /**
     * One section, identified by the section key; its title may come as text or as a resource name
     * under title_resource_id.
     */
    @Keep
    data class ServiceItem(
        @SerializedName("section")
        val id: String,
        @SerializedName("title_resource_id")
        val titleIdName: String? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("items")
        val items: List<ServiceUseCaseItem>? = emptyList(),
        @SerializedName("badge")
        val badge: String? = "",
        @SerializedName("grid_col")
        val gridCol: String? = null,
        @SerializedName("ratio")
        val ratio: String? = null,
    ) {

        /**
         * One entry in a section, identified by its subtype; proIcon holds the required_pro flag.
         */
        @Keep
        data class ServiceUseCaseItem(
            @SerializedName("subtype")
            val id: String,
            @SerializedName("show_title")
            val showTitle: Boolean? = true,
            @SerializedName("title")
            val title: String? = null,
            @SerializedName("title_resource_id")
            val titleIdName: String? = null,
            @SerializedName("thumbnail_url")
            val imageUrl: String? = "",
            @SerializedName("gif_url")
            val gifUrl: String? = "",
            @SerializedName("required_pro")
            val proIcon: Boolean? = false,
            @SerializedName("deeplink")
            val deepLink: String? = null,
        )
    }
}

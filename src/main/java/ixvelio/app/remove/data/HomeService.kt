package ixvelio.app.remove.data

import androidx.annotation.Keep
import serialization.JsonName

@Keep
data class HomeService(
    @JsonName("usecases")
    val services: List<ServiceItem>,
) {

    /**
     * The id property is read from the JSON key "section". The title may come as text or as a
     * resource name in titleIdName.
     */
    @Keep
    data class ServiceItem(
        @JsonName("section")
        val id: String,
        @JsonName("title_resource_id")
        val titleIdName: String? = null,
        @JsonName("title")
        val title: String? = null,
        @JsonName("items")
        val items: List<ServiceUseCaseItem>? = emptyList(),
        @JsonName("badge")
        val badge: String? = "",
        @JsonName("grid_col")
        val gridCol: String? = null,
        @JsonName("ratio")
        val ratio: String? = null,
    ) {

        /**
         * The id property is read from "subtype", and proIcon from "required_pro".
         */
        @Keep
        data class ServiceUseCaseItem(
            @JsonName("subtype")
            val id: String,
            @JsonName("show_title")
            val showTitle: Boolean? = true,
            @JsonName("title")
            val title: String? = null,
            @JsonName("title_resource_id")
            val titleIdName: String? = null,
            @JsonName("thumbnail_url")
            val imageUrl: String? = "",
            @JsonName("gif_url")
            val gifUrl: String? = "",
            @JsonName("required_pro")
            val proIcon: Boolean? = false,
            @JsonName("deeplink")
            val deepLink: String? = null,
        )
    }
}

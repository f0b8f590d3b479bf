/*
 * Parcelable entry of a home service, holding display text, preview image and animation URLs, a
 * pro marker, a deep link and grid layout strings.
 */
package ixvelio.app.remove.screen.home.service.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class HomeServiceUseCaseItem(
    val id: String,
    val title: String,
    val showTitle: Boolean,
    val imageUrl: String,
    val gifUrl: String,
    val showProIcon: Boolean = false,
    val deepLink: String = "",
    val gridCol: String,
    val ratio: String? = null,
) : Parcelable

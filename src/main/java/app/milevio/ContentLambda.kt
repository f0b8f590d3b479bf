/*
 * Defines parameterless composable slot lambdas for toolbars and search fields. Most of them use
 * Material 3 Icon and Text. The exception is searchCountryIcon, which uses the Material Text
 * imported as MaterialText and draws a faint text rather than an icon.
 */
package app.milevio

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import components.ImageView
import icons.toolbarIcon
import ixvelio.app.remove.R
import androidx.compose.material.Text as MaterialText

typealias ContentLambda = @Composable () -> Unit

val closeIcon: ContentLambda = {
    ImageView(
        resId = R.drawable.ic_close_circle_gray_30dp,
        contentDescription = "",
        modifier = Modifier.size(32.dp)
    )
}

/**
 * Black at 0.2 alpha renders the string as light grey text.
 */
val searchCountryIcon: ContentLambda = {
    MaterialText(
        text = stringResource(R.string.search_country),
        color = Color.Black.copy(alpha = 0.2f)
    )
}

val searchIcon: ContentLambda = {
    Icon(
        imageVector = Icons.Filled.Search,
        contentDescription = "",
        modifier = Modifier.size(24.dp),
        tint = Color.Black,
    )
}

val titleSlot: ContentLambda = {
    Text(
        text = stringResource(R.string.id_photos_title),
        style = MaterialTheme.typography.titleMedium
    )
}

/**
 * Color.Unspecified leaves the icon's own colours untinted, while defaultSlot below is tinted with
 * Icon's default content colour.
 */
val imageSlot: ContentLambda = {
    Icon(toolbarIcon(), null, tint = Color.Unspecified)
}

val defaultSlot: ContentLambda = {
    Icon(toolbarIcon(), contentDescription = "")
}

/*
 * Defines reusable composable lambdas for lazy lists and button rows. There are fixed-size spacers
 * and a create-new button body made of an icon, a gap and a label. The typealiases give each
 * lambda the receiver scope it needs, so list items run in LazyItemScope and button content in
 * RowScope.
 */
package app.milevio

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import components.ImageView
import ixvelio.app.remove.R

/**
 * The RowScope receiver lets this content be passed where a Row-scoped lambda is expected, such as
 * a button's content slot.
 */
typealias ButtonContentLambda = @Composable RowScope.() -> Unit

typealias ItemContentLambda = @Composable LazyItemScope.() -> Unit

/**
 * Only this spacer sets a height; the others get their size from start padding alone, giving a
 * horizontal gap of that many dp.
 */
val spacer48: ItemContentLambda = {
    Spacer(modifier = Modifier.height(48.dp))
}

val spacer8: ItemContentLambda = {
    Spacer(modifier = Modifier.padding(start = 8.dp))
}

/**
 * A 24dp icon, an 8dp gap and the label are centred vertically in one row.
 */
val createNewButton: ButtonContentLambda = { //Create new button
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The empty description gives the icon no spoken label of its own, leaving the text beside
        // it to describe the button.
        ImageView(
            resId = R.drawable.ic_add_circle_white_20dp,
            contentDescription = "",
            modifier = Modifier.size(24.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(id = R.string.create_new_one),
            color = Color.White,
            style = MaterialTheme.typography.button
        )
    }
}

val spacer16: ItemContentLambda = {
    Spacer(modifier = Modifier.padding(start = 16.dp))
}

val spacer4: ItemContentLambda = {
    Spacer(modifier = Modifier.padding(start = 4.dp))
}

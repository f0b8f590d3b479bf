/*
 * Draws a fixed close icon in Compose. It is an inline value class whose private constructor
 * allows only the two preset instances in the companion.
 */
package app.remove.editor

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import h1.t_2
import ixvelio.app.remove.R

    @JvmInline
    internal value class CloseIconContent private constructor(
        private val variant: Int
    ) {

        companion object {
            /**
             * No other instance can be built, because the constructor is private. primary wraps 0
             * and secondary wraps 1.
             */
            val primary: CloseIconContent =
                CloseIconContent(
                    variant = 0
                )

            val secondary: CloseIconContent =
                CloseIconContent(
                    variant = 1
                )
        }

        @Composable
        fun drawCloseIcon() {
            // The null content description marks the icon as decorative for accessibility. Padding
            // is applied before size, so the icon draws at 20dp with 4dp of space on every side,
            // 28dp in total.
            Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier
                    .padding(4.dp)
                    .size(20.dp),
                tint = t_2.d
            )
        }
    }

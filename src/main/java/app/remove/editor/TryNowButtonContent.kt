/*
 * Supplies the localized "try now" label for a button row. It is an inline value class with a
 * private constructor and two preset instances, primary and secondary.
 */
package app.remove.editor

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ixvelio.app.remove.R

    @JvmInline
    internal value class TryNowButtonContent private constructor(
        private val variant: Int
    ) {

        companion object {
            val primary: TryNowButtonContent =
                TryNowButtonContent(
                    variant = 0
                )

            val secondary: TryNowButtonContent =
                TryNowButtonContent(
                    variant = 1
                )
        }

        @Composable
        fun RowScope.drawLabel() {
            Text(text = stringResource(R.string.common_try_now))
        }
    }

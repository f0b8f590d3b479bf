/*
 * Holds a title, subtitle and format arguments, rendering them through SequenceUtils.FormattedText
 * when invoked as a composable.
 */
package o2

import androidx.compose.runtime.Composable
import xl.SequenceUtils

internal class FormattedTextContent(
    private val title: String,
    private val subtitle: String,
    private val formatArgs: Array<Any>,
) {
    @Composable
    operator fun invoke() = SequenceUtils.FormattedText(title, subtitle, *formatArgs)
}

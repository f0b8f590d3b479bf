/*
 * Pairs an adjustment id with a float value; @Keep protects it from shrinking.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.model

import androidx.annotation.Keep

@Keep
data class LayerAdjust(
	val id: String,
	val value: Float
)

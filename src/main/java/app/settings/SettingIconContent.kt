/*
 * Renders one of two fixed settings visuals. Kind 0 shows the remover label text, and any other
 * kind shows an arrow icon. The icon's ImageVector is built once and kept in UiUtils.instance, so
 * later renders reuse it. The companion holds the two ready-made instances.
 */
package app.settings

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.util.UiUtils
import ixvelio.app.remove.R

class SettingIconContent(private val kind: Int) {
    @Composable
    fun render() {
        when (kind) {
            0 -> Text(text = stringResource(R.string.setting_label_remover))
            else -> {
                val cached = UiUtils.instance
                // On the first render the cache is null, so the vector is built and stored; later
                // renders take the stored one.
                val icon =
                    cached ?: buildBackArrow().also { UiUtils.instance = it }
                Icon(imageVector = icon, contentDescription = null)
            }
        }
    }

    companion object {
        val labelRemover = SettingIconContent(0)
        val backArrow = SettingIconContent(1)
    }
}

/**
 * Builds one black-filled path in a 24 by 24 viewport shown at 24 dp, so each path unit maps to
 * one dp.
 */
private fun buildBackArrow(): ImageVector = ImageVector.Builder(
    name = "Outlined.ArrowBack",
    defaultWidth = 24.dp,
    defaultHeight = 24.dp,
    viewportWidth = 24f,
    viewportHeight = 24f,
).path(fill = SolidColor(Color.Black)) {
    moveTo(20f, 11f)
    horizontalLineTo(7.83f)
    lineToRelative(5.59f, -5.59f)
    lineTo(12f, 4f)
    lineToRelative(-8f, 8f)
    lineToRelative(8f, 8f)
    lineToRelative(1.41f, -1.41f)
    lineTo(7.83f, 13f)
    horizontalLineTo(20f)
    verticalLineToRelative(-2f)
    close()
}.build()

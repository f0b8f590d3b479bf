/*
 * After a 200 ms delay, makes the watermark container open RemoveWatermarkSheet on click, and
 * shows or hides the container as watermarkEnabled changes.
 */
package app.base

import android.view.View
import app.dialogs.RemoveWatermarkSheet
import kotlinx.coroutines.delay
import ixvelio.app.remove.R
import app.ui.onClick
import app.util.AppUtils

suspend fun BaseToolActivity.watermarkSetupCoroutine() {
    delay(200L)
    // Stops without subscribing when the layout has no watermark container.
    findViewById<View>(R.id.watermark_container) ?: return
    (findViewById<View>(R.id.watermark_container))?.onClick {
        RemoveWatermarkSheet.show(
            this@watermarkSetupCoroutine.supportFragmentManager,
            this@watermarkSetupCoroutine,
        )
    }
    AppUtils.collectWhileCreated(
        this@watermarkSetupCoroutine.toolHelper.watermarkEnabled,
        this@watermarkSetupCoroutine
    ) { state: Boolean ->
        findViewById<View>(R.id.watermark_container)?.visibility = when (state) {
            true -> View.VISIBLE
            // GONE rather than INVISIBLE, so a hidden container takes no layout space.
            false -> View.GONE
        }
    }
}

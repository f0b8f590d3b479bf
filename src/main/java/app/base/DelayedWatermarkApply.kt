package app.base

import android.graphics.Bitmap
import android.view.View
import kotlinx.coroutines.delay
import ixvelio.app.remove.R
import util.bindWatermark

/**
 * Waits 100 ms, then binds [watermarkView] and [bitmap] onto the watermark
 * container if the activity has one.
 */
 suspend fun BaseToolActivity.runDelayedWatermarkApply(
    watermarkView: View,
    bitmap: Bitmap,
  ) {
    delay(100L)
    // A missing watermark container is not an error; the call just returns without binding.
    val container = findViewById<View>(R.id.watermark_container) ?: return
    bindWatermark(container, watermarkView, bitmap)
  }

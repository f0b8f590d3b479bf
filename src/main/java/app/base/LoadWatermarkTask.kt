package app.base

import android.net.Uri
import android.view.View
import ixvelio.app.remove.R
import util.bindWatermark
import util.loadWatermark

/**
 * Loads the bitmap for [imageUri] and binds it with [watermarkView] onto the
 * watermark container. Does nothing if the bitmap is null or the container
 * is missing.
 */
 suspend fun BaseToolActivity.runLoadWatermarkTask(
    imageUri: Uri,
    watermarkView: View,
  ) {
    // The bitmap loads before the container lookup, so a null bitmap returns early and nothing is
    // bound.
    val bitmap = loadWatermark(this, imageUri) ?: return
    val container = findViewById<View>(R.id.watermark_container) ?: return
    bindWatermark(container, watermarkView, bitmap)
  }

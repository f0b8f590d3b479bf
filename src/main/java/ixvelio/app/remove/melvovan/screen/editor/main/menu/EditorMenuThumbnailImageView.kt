/*
 * A rounded thumbnail for menu rows: it sets a transparent circle background, clips all corners to
 * 8dp converted to pixels, and lays a stroke drawable on top as the foreground so the outline
 * draws over the image.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView
import androidx.core.content.ContextCompat
import com.google.android.material.shape.ShapeAppearanceModel
import ixvelio.app.remove.R
import app.media.dpToPx

class EditorMenuThumbnailImageView  @JvmOverloads constructor(
  context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : ShapeableImageView(context, attrs, defStyleAttr) {

  init {
    setBackgroundResource(R.drawable.ic_transparent_circle)

    // Corner shape
    shapeAppearanceModel = ShapeAppearanceModel.Builder().apply {
      setAllCornerSizes(8f.dpToPx().toFloat())
    }.build()

    // Add stroke
    foreground = ContextCompat.getDrawable(context, R.drawable.bg_stroke_gray_corner_8dp)
  }

}

package sizeutil

import android.util.Size
import geometry.ConceptMapper

/** The largest size with this width/height ratio that fits in width x height. */
fun Float.fitSize(width: Int, height: Int): Size = ConceptMapper.fitSize(this, width, height)

/** The smallest size with this width/height ratio that covers width x height. */
fun Float.fillSize(width: Int, height: Int): Size =
    if (width / this >= height) Size(width, (width / this).toInt())
    else Size((height * this).toInt(), height)

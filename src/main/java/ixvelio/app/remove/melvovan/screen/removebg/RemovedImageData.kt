/*
 * Parcelable result holding the original, mask, removed-background and object URIs, an optional
 * label and two bounding boxes, returned under the "data" extra.
 */
package ixvelio.app.remove.melvovan.screen.removebg

import android.graphics.Rect
import android.net.Uri
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class RemovedImageData(
    val originUri: Uri,
    val maskUri: Uri,
    val rmbgUri: Uri,
    val objecturi: Uri,
    val objectMaskUri: Uri,
    val label: String? = null,
    val originBox: Rect,
    val objectBox: Rect,
) : Parcelable

/*
 * Wraps one Uri as a Parcelable so it can travel in an Intent or Bundle.
 */
package ixvelio.app.remove.norvitra.screen.removebg

import android.net.Uri
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class NorviTraRemovedImageData(
    val objectUri: Uri,
) : Parcelable

/*
 * Keeps a user-entered resize width and height, plus a timestamp, as a Parcelable for passing
 * between Android components.
 */
package ixvelio.app.remove.melvovan.data

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class MelvoVanResizeCustomSize(val width: Int, val height: Int, val timestamp: Long) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

}

/*
 * Carries a save result, a nullable savedUri and a required nonWatermarkUri, through Parcel
 * between Android components; CREATOR rebuilds it through the private Parcel constructor.
 */
package ixvelio.app.remove.data

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SaveImageResult(
    val savedUri: Uri?,
    val nonWatermarkUri: Uri,
) : Parcelable {

    /**
     * Reads the Uris in writeToParcel's order; the !! throws if the second Uri comes back null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readParcelable<Uri>(Uri::class.java.classLoader),
        parcel.readParcelable<Uri>(Uri::class.java.classLoader)!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(savedUri, flags)
        out.writeParcelable(nonWatermarkUri, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SaveImageResult> = object : Parcelable.Creator<SaveImageResult> {
            override fun createFromParcel(parcel: Parcel): SaveImageResult = SaveImageResult(parcel)

            override fun newArray(size: Int): Array<SaveImageResult?> = arrayOfNulls(size)
        }
    }

    /** 0 when the image reached the gallery, else the save error's string. */
    val label: Int?
        get() = if (savedUri == null) ixvelio.app.remove.R.string.save_image_failed else 0
}

/*
 * Maps a JSON user that carries only a nullable name and lets it travel in a Parcel: writeToParcel
 * writes that single string, and CREATOR from ModelParcelCreator reads it back.
 */
package ixvelio.app.remove.melvovan.data.editor.stock

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.remove.support.ModelParcelCreator

@Keep
data class User(
    @SerializedName("name") val name: String?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<User> = ModelParcelCreator(10) as Parcelable.Creator<User>
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }
}

/*
 * Maps the JSON reply for one video enhancement task and carries it through an Android Parcel.
 * writeToParcel and the Parcel constructor must keep the same field order. Nullable numbers are
 * written as a 0 or 1 presence flag followed by the value, while strings go straight through
 * writeString.
 */
package ixvelio.app.remove.network.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class EnhanceVideoTaskResponse(
    @SerializedName("task_id")
    val taskId: String?,
    @SerializedName("upload_signed_url")
    val signedUrl: String?=null,
    @SerializedName("status")
    val status: String?,
    @SerializedName("created_at")
    val createdAt: Long?,
    @SerializedName("download_signed_url")
    val downloadUrl: String?,
    @SerializedName("progress")
    val progress: Int?
) : Parcelable {
    /**
     * True only once the reply has a non-blank download URL, so a null, empty or whitespace-only
     * URL counts as not completed whatever status says.
     */
    val isCompleted: Boolean
        get() = downloadUrl.orEmpty().isNotBlank()

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(taskId)
        writeString(signedUrl)
        writeString(status)
        // Example: a null createdAt writes just 0, while 42 writes 1 then 42.
        if (createdAt == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(createdAt)
        }
        writeString(downloadUrl)
        if (progress == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(progress)
        }
    }

    /**
     * Reads in the order writeToParcel wrote: taskId, signedUrl, status, flagged createdAt,
     * downloadUrl, flagged progress.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null
        else parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null
        else parcel.readInt()
    )

    companion object CREATOR : Parcelable.Creator<EnhanceVideoTaskResponse> {
        override fun createFromParcel(parcel: Parcel) = EnhanceVideoTaskResponse(parcel)
        override fun newArray(size: Int) = arrayOfNulls<EnhanceVideoTaskResponse?>(size)
    }
}

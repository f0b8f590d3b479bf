package ixvelio.app.remove.network.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import serialization.JsonKey

@Keep
data class EnhanceVideoTaskResponse(
    @JsonKey("task_id")
    val taskId: String?,
    @JsonKey("upload_signed_url")
    val signedUrl: String?=null,
    @JsonKey("status")
    val status: String?,
    @JsonKey("created_at")
    val createdAt: Long?,
    @JsonKey("download_signed_url")
    val downloadUrl: String?,
    @JsonKey("progress")
    val progress: Int?
) : Parcelable {
    /**
     * Completion is judged only by a non-blank download URL; status and progress are not
     * consulted.
     */
    val isCompleted: Boolean
        get() = downloadUrl.orEmpty().isNotBlank()

    override fun describeContents(): Int = 0
    /**
     * Field order here must match the constructor's reads exactly, since the parcel carries no
     * names.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(taskId)
        writeString(signedUrl)
        writeString(status)
        // A primitive long cannot carry null, so a 0/1 flag precedes it; writeString handles null
        // strings on its own.
        if (createdAt == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(createdAt)
        }
        writeString(downloadUrl)
        // Same flag scheme as createdAt: 0 means null, 1 means the int follows.
        if (progress == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(progress)
        }
    }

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

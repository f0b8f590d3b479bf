/*
 * Immutable record of a video-enhance job, read by Gson and passed between Android components as a
 * Parcelable. State is derived, not stored: a non-blank enhancePath means completed, a status
 * equal to "Failed" (case-insensitive) means failed, and anything else is processing. Time windows
 * from AppConfig's enhance-video config decide visibility, and toCompletedTask/toFailedTask return
 * updated copies.
 */
package ixvelio.app.remove.network.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.imagesave.AppConfig

import app.util.orFalse

import java.io.File

import com.google.gson.annotations.SerializedName

@Keep
data class EnhanceVideoTask(
    @SerializedName("task_id")
    val taskId: String = "",
    @SerializedName("upload_signed_url")
    val signedUrl: String? = null,
    @SerializedName("local_path")
    val originPath: String? = null,
    @SerializedName("download_signed_url")
    val enhancePath: String? = null,
    @SerializedName("progress")
    val progress: Int = 0,
    @SerializedName("quality")
    val quality: String? = null,
    @SerializedName("created_at")
    val createdAt: Long? = null,
    @SerializedName("upload_video_at")
    val uploadedVideoAt: Long? = null,
    @SerializedName("upload_video_uuid")
    val uploadedVideoLocalUUID: String? = null,
    @SerializedName("ai_completed_at")
    val aiCompletedAt: Long? = null,
    @SerializedName("status")
    val status: String? = null,
) : Parcelable {

    fun isVideoUploaded() = uploadedVideoAt != null

    /**
     * A task that has a result path is never processing, even if its status also reads Failed.
     */
    fun isProcessing() = !isCompleted() && !isFailedAITask()

    fun isFailedAITask() = status.equals(FAILED, true)

    /**
     * Branch order matters: blank ids are hidden, failed tasks are always shown, completed ones
     * are shown while at least one minute of download time is left, and the rest only within the
     * upload check window.
     */
    fun isValidToShow(): Boolean {
        return when {
            taskId.isBlank() -> false
            isFailedAITask() -> true
            isCompleted() -> getTimeLeftToDownloadInMinute() >= 1
            else -> isValidCallCheckResult()
        }
    }

    fun isCompleted() = !enhancePath.isNullOrBlank()

    /**
     * Substring match, so a short name can also match inside a longer path; false when both paths
     * are null.
     */
    fun containFile(name: String): Boolean {
        return (originPath?.contains(name)).orFalse() ||
                (enhancePath?.contains(name)).orFalse()
    }

    // Paths in app-private storage count as downloaded without checking the file.
    fun isResultVideoDownloaded() = (enhancePath?.let {
        it.startsWith("/data/user").orFalse() || File(it).exists()
    }).orFalse()

    fun getQualityTitle() = when (quality) {
        "2K" -> "2K quality"
        else -> "HD quality"
    }

    /**
     * A task never uploaded counts as 0 minutes and passes; the limit defaults to 60 when the
     * config gives none, so an upload 61 minutes ago returns false.
     */
    fun isValidCallCheckResult() = (getTimeFromUploadedInMinute() ?: 0L) <=
            (AppConfig.getEnhanceVideoConfig().validTimeCheckResult ?: 60)

    /**
     * Expiry (default 60) minus the whole minutes since aiCompletedAt: completed 59.5 minutes ago
     * gives 60 - 59 = 1. The result is 0 when aiCompletedAt is null and goes negative once the
     * window has passed.
     */
    fun getTimeLeftToDownloadInMinute(): Long {
        return aiCompletedAt?.let {
            val timeSpend = (System.currentTimeMillis() - it) / (60 * 1000)
            (AppConfig.getEnhanceVideoConfig().expiredAfterMinute ?: 60) - timeSpend
        } ?: 0
    }

    private fun getTimeFromUploadedInMinute() = uploadedVideoAt?.let {
        val timeSpend = (System.currentTimeMillis() - it) / (60 * 1000)
        timeSpend
    }

    /**
     * Stamping the current time here starts the download window that getTimeLeftToDownloadInMinute
     * counts down.
     */
    fun toCompletedTask(url: String) = copy(
        enhancePath = url,
        progress = 100,
        aiCompletedAt = System.currentTimeMillis(),
        status = COMPLETED
    )

    fun toFailedTask(): EnhanceVideoTask {
        return copy(status = FAILED)
    }

    /**
     * Each nullable Long is written as a 0/1 presence flag followed by the value; createFromParcel
     * reads in this same order, so any field change must be made in both places.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(taskId)
            writeString(signedUrl)
            writeString(originPath)
            writeString(enhancePath)
            writeInt(progress)
            writeString(quality)
            if (createdAt == null) writeInt(0) else {
                writeInt(1)
                writeLong(createdAt)
            }
            if (uploadedVideoAt == null) writeInt(0) else {
                writeInt(1)
                writeLong(uploadedVideoAt)
            }
            writeString(uploadedVideoLocalUUID)
            if (aiCompletedAt == null) writeInt(0) else {
                writeInt(1)
                writeLong(aiCompletedAt)
            }
            writeString(status)
        }
    }

    override fun describeContents() = 0

    companion object {
        const val FAILED = "Failed"
        private const val COMPLETED = "Completed"

        @JvmField
        val CREATOR: Parcelable.Creator<EnhanceVideoTask> = Creator()
    }

    class Creator : Parcelable.Creator<EnhanceVideoTask> {
        override fun createFromParcel(parcel: Parcel): EnhanceVideoTask {
            with(parcel) {
                // writeToParcel always writes the non-null taskId first, so the !! holds for
                // parcels it produced.
                return EnhanceVideoTask(
                    taskId = readString()!!,
                    signedUrl = readString(),
                    originPath = readString(),
                    enhancePath = readString(),
                    progress = readInt(),
                    quality = readString(),
                    createdAt = if (readInt() == 0) null else readLong(),
                    uploadedVideoAt = if (readInt() == 0) null else readLong(),
                    uploadedVideoLocalUUID = readString(),
                    aiCompletedAt = if (readInt() == 0) null else readLong(),
                    status = readString()
                )
            }
        }

        override fun newArray(size: Int) = arrayOfNulls<EnhanceVideoTask?>(size)
    }
}

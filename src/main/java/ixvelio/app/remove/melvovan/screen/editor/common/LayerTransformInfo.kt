package ixvelio.app.remove.melvovan.screen.editor.common

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.remove.support.ModelParcelCreator

/** A layer's placement: rotation in degrees, scale (negative when flipped), centre relative to the canvas. */
@Keep
data class LayerTransformInfo(
    val rotation: Float = 0f,
    val scaleX: Float = 1f,
    val scaleY: Float = 1f,
    val centerX: Float = 0.5f,
    val centerY: Float = 0.5f,
    val imageWidth: Int = 0,
    val aspectWidth: Int = 0,
    val imageHeight: Int = 0
) : Parcelable {
    override fun describeContents() = 0

    // Read back in this order by ModelParcelCreator(23).
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(rotation)
        out.writeFloat(scaleX)
        out.writeFloat(scaleY)
        out.writeFloat(centerX)
        out.writeFloat(centerY)
        out.writeInt(imageWidth)
        out.writeInt(aspectWidth)
        out.writeInt(imageHeight)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LayerTransformInfo> = ModelParcelCreator(23) as Parcelable.Creator<LayerTransformInfo>
    }
}

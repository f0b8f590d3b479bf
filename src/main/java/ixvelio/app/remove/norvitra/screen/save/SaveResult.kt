/*
 * Carries the passport save screen's outputs through a Parcel: the passport template plus up to
 * five optional saved images, written field by field in a fixed order so the shared creator can
 * read them back.
 */
package ixvelio.app.remove.norvitra.screen.save

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.remove.support.ModelParcelCreator
import ixvelio.app.remove.data.SaveImageResult
import ixvelio.app.remove.norvitra.data.PassportTemplate

/** The passport save screen's results: written in the order ModelParcelCreator (class id 1) reads. */
@Keep
data class SaveResult(
	val firstResult: SaveImageResult?,
	val passportTemplate: PassportTemplate,
	val secondResult: SaveImageResult?,
	val thirdResult: SaveImageResult?,
	val fourthResult: SaveImageResult?,
	val fifthResult: SaveImageResult?
) : Parcelable {
	override fun describeContents() = 0
	/**
	 * The write order is the format: first result, template, then the second to fifth results;
	 * swapping two writes would make the reader take one field's bytes for another's.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		writeResult(out, firstResult, flags)
		passportTemplate.writeToParcel(out, flags)
		writeResult(out, secondResult, flags)
		writeResult(out, thirdResult, flags)
		writeResult(out, fourthResult, flags)
		writeResult(out, fifthResult, flags)
	}

	/**
	 * Each optional result is prefixed by a flag int, 0 for null or 1 followed by the result's own
	 * fields, so the reader can tell an absent result from a present one.
	 */
	private fun writeResult(out: Parcel, result: SaveImageResult?, flags: Int) {
		if (result == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			result.writeToParcel(out, flags)
		}
	}

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<SaveResult> = ModelParcelCreator(1) as Parcelable.Creator<SaveResult>
	}
}

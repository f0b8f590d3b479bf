package ixvelio.app.remove.passport

import android.app.Activity
import android.content.Intent
import android.content.ContentUris
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialogs.SaveFinishDialog
import app.passport.NorviTraFragment
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.R
import ixvelio.app.remove.network.BackendStandIn
import ixvelio.app.remove.norvitra.screen.editor.NorviTraEditorActivity
import ixvelio.app.remove.norvitra.screen.editor.preview.NorviTraEditorPreviewActivity
import ixvelio.app.remove.norvitra.screen.home.NorviTraHomeComposeActivity
import ixvelio.app.remove.norvitra.screen.removebg.NorviTraRemoveBackgroundActivity
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.File
import util.SnapEditPrefs

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PassportPhotoTest {
    @After
    fun stop() = AppHost.stop()

    /** Hands the finished [child]'s result back to [parent], as the system does for a launcher. */
    fun deliver(parent: Activity, child: Activity) {
        assertTrue("$child finished", child.isFinishing)
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
    }

    /** From home's ID photo service, the UK passport template chosen: the passport home and the picker it opens. */
    fun pickerForTheUkTemplate(): Pair<Activity, ImagePickerActivity> {
        BackendStandIn.start()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(
            "android.permission.POST_NOTIFICATIONS", "android.permission.READ_MEDIA_IMAGES",
            "android.permission.READ_MEDIA_VISUAL_USER_SELECTED",
        )
        AppHost.online()
        val home = AppHost.follow(AppHost.start(Intent(app, HomeComposeActivity::class.java)), 1)
        AppHost.tapText(home, "ID photos")
        val passportHome = AppHost.follow(home, 2)
        assertTrue("$passportHome", passportHome is NorviTraHomeComposeActivity)

        val uk = AppHost.texts(passportHome).first { it.endsWith("United Kingdom") }
        AppHost.tapText(passportHome, uk)
        val picker = AppHost.follow(passportHome, 1)
        assertTrue("$picker", picker is ImagePickerActivity)
        return passportHome to picker as ImagePickerActivity
    }

    /** A person: a dark head and shoulders on a plain light wall, 300x400; [person] false leaves the wall alone. */
    fun photo(person: Boolean): Bitmap {
        val photo = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888)
        for (y in 0 until 400) for (x in 0 until 300) {
            val head = (x - 150) * (x - 150) / 60.0 / 60.0 + (y - 150) * (y - 150) / 80.0 / 80.0 <= 1
            val body = y >= 250 && x in 60..240
            photo.setPixel(x, y, if (person && (head || body)) Color.rgb(120, 80, 60) else Color.rgb(235, 235, 235))
        }
        return photo
    }

    /** [photo] picked in [picker]: the background removal the passport home opens for it. */
    fun pick(passportHome: Activity, picker: ImagePickerActivity, photo: Bitmap): NorviTraRemoveBackgroundActivity {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "portrait${photo.hashCode()}.png")
        file.outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
        picker.onImageSelected(Uri.fromFile(file), false)
        deliver(passportHome, picker)
        val removal = AppHost.follow(passportHome, 1)
        assertTrue("$removal", removal is NorviTraRemoveBackgroundActivity)
        return removal as NorviTraRemoveBackgroundActivity
    }

    /** The removal's cut-out handed back to the passport home: the preview it opens. */
    fun previewAfter(passportHome: Activity, removal: NorviTraRemoveBackgroundActivity): NorviTraEditorPreviewActivity {
        AppHost.followUntil(removal) { removal.isFinishing }
        deliver(passportHome, removal)
        val preview = AppHost.follow(passportHome, 2)
        assertTrue("$preview", preview is NorviTraEditorPreviewActivity)
        return preview as NorviTraEditorPreviewActivity
    }

    /** From home's ID photo service, a UK passport template and a portrait picked: the preview it reaches. */
    fun previewOfAPickedPortrait(): NorviTraEditorPreviewActivity {
        val (passportHome, picker) = pickerForTheUkTemplate()
        return previewAfter(passportHome, pick(passportHome, picker, photo(person = true)))
    }

    lateinit var editor: NorviTraEditorActivity

    /** What the app writes into the gallery under [id] (the first insert gets id 1). */
    fun galleryEntry(id: Long) = ByteArrayOutputStream().also {
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), it)
    }

    fun savedPopup() = editor.supportFragmentManager.fragments.filterIsInstance<SaveFinishDialog>().singleOrNull()

    fun saveOptions() = editor.supportFragmentManager.fragments.filterIsInstance<NorviTraFragment>().singleOrNull()

    /** Next opens the editor and its save writes the photo to the gallery; returns the bytes written, decoded. */
    fun saveFromTheEditor(preview: NorviTraEditorPreviewActivity): Bitmap {
        val app = RuntimeEnvironment.getApplication()
        preview.binding.btnNext.performClick()
        val opened = AppHost.follow(preview, 2)
        assertTrue("$opened", opened is NorviTraEditorActivity)
        editor = opened as NorviTraEditorActivity
        // The first backdrop (white) is picked and put behind the photo.
        val white = app.assets.open("passport/backdrops/white.png").use { BitmapFactory.decodeStream(it) }
        AppHost.followUntil(editor, 10) { (editor.binding.imPreview.drawable as BitmapDrawable?)?.bitmap != null }
        assertTrue("the white backdrop", (editor.binding.imPreview.drawable as BitmapDrawable).bitmap.sameAs(white))
        val saved = galleryEntry(1)
        editor.binding.btnSave.performClick()
        AppHost.followUntil(editor, 10) { saved.size() > 0 && (savedPopup() != null || saveOptions() != null) }

        // A subscriber's saved-photo popup shows what was written; a free user gets no popup yet.
        if (SnapEditPrefs.isSubscriptionValid()) assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), savedPopup()!!.resultUri)
        else assertTrue("no saved popup before the save options", savedPopup() == null)
        val insert = shadowOf(app.contentResolver).insertStatements.single()
        assertEquals("Pictures/" + app.getString(R.string.app_name), insert.contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        return BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size())
    }

    /** A portrait picked for the UK passport template is cut out, sized to 35:45 and saved watermarked for free, then unmarked after an ad. */
    @Test
    fun aPickedPortraitReachesThePreviewFramedToTheTemplate() {
        val app = RuntimeEnvironment.getApplication()
        val preview = previewOfAPickedPortrait()
        assertEquals("35.0:45.0", (preview.binding.previewContainer.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio)
        AppHost.followUntil(preview, 10) { (preview.binding.previewImageView.drawable as BitmapDrawable?)?.bitmap != null }
        val cutOut = (preview.binding.previewImageView.drawable as BitmapDrawable).bitmap
        assertEquals(35f / 45f, cutOut.width.toFloat() / cutOut.height, 0.01f)
        // The wall is gone; the head's top sits at a tenth of the height, the face spans 0.7 of it.
        assertEquals(0, Color.alpha(cutOut.getPixel(2, 2)))
        val column = cutOut.width / 2
        val top = (0 until cutOut.height).first { Color.alpha(cutOut.getPixel(column, it)) > 128 }
        assertEquals(0.1f * cutOut.height, top.toFloat(), 0.03f * cutOut.height)

        // A free user's save comes at 300 dpi (35x45 mm is 413x531), watermarked at the bottom right.
        val photoSaved = saveFromTheEditor(preview)
        assertEquals("413x531", "${photoSaved.width}x${photoSaved.height}")
        val plain = File(app.filesDir, "images/snap_edit_temp_non_water_mark.jpg").inputStream().use { BitmapFactory.decodeStream(it) }
        fun differences(x: IntRange, y: IntRange) = y.flatMap { j -> x.map { i ->
            val a = photoSaved.getPixel(i, j)
            val b = plain.getPixel(i, j)
            maxOf(Math.abs(Color.red(a) - Color.red(b)), Math.abs(Color.green(a) - Color.green(b)), Math.abs(Color.blue(a) - Color.blue(b)))
        } }
        // ImageUtils draws the 96x24 mark 2% of the longer side high (11 px, so 44 wide), one mark
        // height in from the right and one below it: x 358..402, y 509..520.
        assertTrue("the watermark", differences(358 until 402, 509 until 520).average() > 40)
        assertTrue("the photo elsewhere", differences(0 until 413, 0 until 500).average() < 4)

        // "Watch an ad" and Save show the ad (none fills here), then save the photo again unmarked.
        val options = saveOptions()!!
        options.binding.optionFree.performClick()
        val again = galleryEntry(2)
        options.binding.save.performClick()
        AppHost.followUntil(editor, 10) { again.size() > 0 && savedPopup() != null }
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 2), savedPopup()!!.resultUri)
        assertTrue(saveOptions() == null)
        val unmarked = BitmapFactory.decodeByteArray(again.toByteArray(), 0, again.size())
        assertEquals("413x531", "${unmarked.width}x${unmarked.height}")
        val mark = (509 until 520).flatMap { y -> (358 until 402).map { x -> unmarked.getPixel(x, y) } }
        assertTrue("no blue mark", mark.map { Color.blue(it) - Color.red(it) }.average() < 20)
    }

    /** No unmarked copy is kept, and where the free save draws the blue mark the photo stays itself. */
    private fun assertNoWatermark(photoSaved: Bitmap) {
        assertEquals("413x531", "${photoSaved.width}x${photoSaved.height}")
        assertTrue(!File(RuntimeEnvironment.getApplication().filesDir, "images/snap_edit_temp_non_water_mark.jpg").exists())
        val mark = (509 until 520).flatMap { y -> (358 until 402).map { x -> photoSaved.getPixel(x, y) } }
        assertTrue("no blue mark", mark.map { Color.blue(it) - Color.red(it) }.average() < 20)
    }

    /** A subscriber's save of the same photo comes at the template's 300 dpi with no watermark. */
    @Test
    fun aSubscribersSaveHasNoWatermark() {
        AppHost.subscribe(true)
        assertNoWatermark(saveFromTheEditor(previewOfAPickedPortrait()))
    }

    /** A free user who turned the settings' watermark switch off saves without the watermark. */
    @Test
    fun aFreeSaveWithTheWatermarkSwitchOffHasNoWatermark() {
        val app = RuntimeEnvironment.getApplication()
        SnapEditPrefs.putBooleanPref(app, "enable_watermark", false)
        // The settings' store outlives one test's app: the switch goes back on for the next.
        try {
            assertNoWatermark(saveFromTheEditor(previewOfAPickedPortrait()))
        } finally {
            SnapEditPrefs.putBooleanPref(app, "enable_watermark", true)
        }
    }

    /** A photo with no one in it fails the removal, again on retry; another image then reaches the preview. */
    @Test
    fun aPhotoWithNoPersonFailsUntilAnotherIsChosen() {
        val (passportHome, picker) = pickerForTheUkTemplate()
        val removal = pick(passportHome, picker, photo(person = false))
        val failure = removal.binding.groupError
        AppHost.followUntil(removal, 10) { failure.visibility == View.VISIBLE }
        assertTrue(!removal.isFinishing)

        removal.binding.tryAgain.performClick()
        assertEquals(View.INVISIBLE, failure.visibility)
        AppHost.followUntil(removal, 10) { failure.visibility == View.VISIBLE }
        assertTrue(!removal.isFinishing)

        removal.binding.chooseOtherImage.performClick()
        deliver(passportHome, removal)
        val again = AppHost.follow(passportHome, 1)
        assertTrue("$again", again is ImagePickerActivity)
        val preview = previewAfter(passportHome, pick(passportHome, again as ImagePickerActivity, photo(person = true)))
        assertEquals("35.0:45.0", (preview.binding.previewContainer.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio)
    }
}

/*
 * Drives the passport photo flow, its editor and the profile photo screen under Robolectric with
 * native graphics, and checks what lands in the gallery or the share sheet. The passport tests
 * reach the preview and editor through one shared PassportPhotoTest instance and its helpers, so
 * they depend on that class's flow. A gallery write is caught by registering an output stream on
 * the MediaStore row the insert is expected to get, then decoding those bytes. Tests that set
 * remote config defaults restore the bundled defaults in a finally block, so later tests see the
 * normal templates and profile settings.
 */
package ixvelio.app.remove.passport

import android.content.ContentUris
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.provider.MediaStore
import app.imagesave.AppConfig
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.R
import ixvelio.app.remove.norvitra.screen.editor.NorviTraEditorActivity
import ixvelio.app.remove.norvitra.screen.editor.preview.NorviTraEditorPreviewActivity
import ixvelio.app.remove.norvitra.screen.editor.preview.adjust.AdjustItemView
import ixvelio.app.remove.norvitra.screen.home.NorviTraHomeComposeActivity
import ixvelio.app.remove.screen.home.HomeComposeActivity
import norvitra.ui.BackdropItemView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The passport photo's save options, backdrop, preview adjustments and templates, and the profile photo's size and share. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PassportSaveOptionTest {
    @After
    fun stop() = AppHost.stop()

    /**
     * The helpers' instance also carries state: its editor field is only set by saveFromTheEditor,
     * so flow.editor, saveOptions and savedPopup can only be used after that call in the same
     * test.
     */
    private val flow = PassportPhotoTest()

    /** "Pro" in a free user's save options starts the purchase, which billing refuses: nothing is saved unmarked. */
    @Test
    fun theProOptionSavesNothingWhileUnpaid() {
        val app = RuntimeEnvironment.getApplication()
        // As a free user, the first save goes to gallery row 1 and leaves the save options sheet
        // open instead of the saved popup, which the rest of this test depends on.
        AppHost.subscribe(false)
        flow.saveFromTheEditor(flow.previewOfAPickedPortrait())
        val options = flow.saveOptions()!!
        options.binding.optionPro.performClick()
        AppHost.follow(flow.editor, 1)
        // The Pro option's background changes to this colour after one looper step, which shows it
        // was selected before Save is tapped.
        assertEquals(0xFFBBDEFB.toInt(), (options.binding.optionPro.background as android.graphics.drawable.ColorDrawable).color)
        // Id 2 is the row a second insert would get; the checks below expect it to stay empty and
        // expect the insert count to stay at 1.
        val again = flow.galleryEntry(2)
        options.binding.save.performClick()
        // Three steps let the purchase attempt and its refusal settle before the test checks that
        // the sheet closed without a popup.
        AppHost.follow(flow.editor, 3)
        assertTrue(flow.saveOptions() == null)
        assertTrue("no saved popup", flow.savedPopup() == null)
        assertEquals(0, again.size())
        assertEquals(1, shadowOf(app.contentResolver).insertStatements.size)
    }

    /** The light blue backdrop picked in the editor stands where the wall was in the saved photo. */
    @Test
    fun theChosenBackdropIsBehindTheCutOutInTheSavedPhoto() {
        val app = RuntimeEnvironment.getApplication()
        // A subscriber's save writes straight to the gallery, with no save options sheet between.
        AppHost.subscribe(true)
        val preview = flow.previewOfAPickedPortrait()
        AppHost.followUntil(preview, 10) { (preview.binding.previewImageView.drawable as BitmapDrawable?)?.bitmap != null }
        preview.binding.btnNext.performClick()
        val editor = AppHost.follow(preview, 2) as NorviTraEditorActivity
        AppHost.followUntil(editor, 10) { (editor.binding.imPreview.drawable as BitmapDrawable?)?.bitmap != null }
        val list = editor.binding.backdropRecycler
        // Measuring and laying out the list at a fixed 1080x400 makes the RecyclerView create its
        // tile views, so AppHost.views can find them.
        list.measure(1080, 400)
        list.layout(0, 0, 1080, 400)
        // single fails unless exactly one tile's asset path ends in light_blue.png; item and path
        // must also be non-null.
        val tile = AppHost.views(list, BackdropItemView::class.java).single { it.item!!.path!!.endsWith("light_blue.png") }
        tile.binding.container.performClick()
        val blue = app.assets.open("passport/backdrops/light_blue.png").use { BitmapFactory.decodeStream(it) }
        // The editor shows the chosen backdrop in imPreview, so the wait ends once that bitmap
        // matches the decoded asset pixel for pixel.
        AppHost.followUntil(editor, 10) { (editor.binding.imPreview.drawable as BitmapDrawable).bitmap.sameAs(blue) }

        val saved = flow.galleryEntry(1)
        editor.binding.btnSave.performClick()
        AppHost.followUntil(editor, 10) { saved.size() > 0 }
        val photo = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size())
        // Two colours count as near when every RGB channel differs by less than 12; alpha is not
        // compared.
        fun near(a: Int, b: Int) = maxOf(Math.abs(Color.red(a) - Color.red(b)), Math.abs(Color.green(a) - Color.green(b)), Math.abs(Color.blue(a) - Color.blue(b))) < 12
        // The expected backdrop colour is read from the asset's centre pixel.
        val backdrop = blue.getPixel(blue.width / 2, blue.height / 2)
        assertTrue("the backdrop in the corner", near(photo.getPixel(5, 5), backdrop))
        // The photo helper paints the person rgb(120, 80, 60); at half the width and two fifths of
        // the height of a 413x531 save that is pixel 206,212.
        assertTrue("the person in the middle", near(photo.getPixel(photo.width / 2, photo.height * 2 / 5), Color.rgb(120, 80, 60)))
    }

    /**
     * Lays out the adjustments list, taps the one item whose title equals the given string
     * resource, then runs one step so the change is applied.
     */
    private fun adjust(preview: NorviTraEditorPreviewActivity, title: Int) {
        val list = preview.binding.recyclerView
        list.measure(1080, 400)
        list.layout(0, 0, 1080, 400)
        AppHost.tap(AppHost.views(list, AdjustItemView::class.java).single { it.title == preview.getString(title) })
        AppHost.follow(preview, 1)
    }

    /**
     * Throws if the preview's drawable is null or not a BitmapDrawable, so callers wait for a
     * bitmap first.
     */
    private fun shown(preview: NorviTraEditorPreviewActivity) = (preview.binding.previewImageView.drawable as BitmapDrawable).bitmap

    /** Auto light blends the retouched photo over the cut-out; rotate and flip turn it, and taking the flip off drops auto light. */
    @Test
    fun thePreviewLightsTurnsAndFlipsThePhoto() {
        val preview = flow.previewOfAPickedPortrait()
        AppHost.followUntil(preview, 10) { (preview.binding.previewImageView.drawable as BitmapDrawable?)?.bitmap != null }
        val plain = shown(preview)
        adjust(preview, R.string.passport_auto_light)
        // Waits on object identity (!==) for a new bitmap; the next line then checks that its
        // pixels differ too.
        AppHost.followUntil(preview, 20) { shown(preview) !== plain }
        assertTrue("the retouch blended", !shown(preview).sameAs(plain))

        adjust(preview, R.string.passport_rotate)
        // The two flips cancel each other, so after the rotation the photo should be the plain one
        // turned.
        adjust(preview, R.string.passport_flip_horizontal)
        adjust(preview, R.string.passport_flip_horizontal)
        val turned = shown(preview)
        // A quarter turn swaps the sides: a plain w x h bitmap must come back h x w.
        assertEquals("${plain.height}x${plain.width}", "${turned.width}x${turned.height}")
        // Checks every seventh pixel in each direction, comparing turned at (x, y) with plain at
        // (y, x); only alpha is compared, within 8, so this checks the cut-out's outline and not
        // its colours.
        for (x in 0 until turned.width step 7) for (y in 0 until turned.height step 7) {
            assertEquals("alpha at $x,$y", Color.alpha(plain.getPixel(y, x)).toFloat(), Color.alpha(turned.getPixel(x, y)).toFloat(), 8f)
        }
    }

    /** Templates named by the remote config replace the bundled countries on the passport home. */
    @Test
    fun theRemoteConfigsTemplatesReplaceTheBundledOnes() {
        val app = RuntimeEnvironment.getApplication()
        // A single Testland template is set, so Testland appearing and the UK disappearing
        // together show the bundled list was replaced, not added to.
        AppHost.remoteDefaults("KEY_PASSPORT_MAKER_HOME_TEMPLATE" to """[{"id": 9, "country": "Testland", "document_type": "ID card", "dimension": "30x40 mm", "width": 30.0, "height": 40.0, "unit": "mm", "purpose": "ID", "dpi": 300, "face_height_ratio": 0.6, "head_to_top_ratio": 0.1}]""")
        try {
            // Only the notification permission is granted because this test opens the passport
            // home and picks no photo.
            shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
            val home = AppHost.follow(AppHost.start(Intent(app, HomeComposeActivity::class.java)), 1)
            AppHost.tapText(home, "ID photos")
            val passportHome = AppHost.follow(home, 2)
            assertTrue("$passportHome", passportHome is NorviTraHomeComposeActivity)
            val texts = AppHost.texts(passportHome)
            assertTrue("$texts", texts.any { it.endsWith("Testland") })
            assertTrue("$texts", texts.none { it.endsWith("United Kingdom") })
        } finally {
            // Restores the bundled defaults and polls up to 500 times at 10 ms (about 5 s) for the
            // async task; it continues without failing if the task is still unfinished.
            val reset = AppConfig.remoteConfig().setDefaultsAsync(R.xml.remote_config_defaults)
            repeat(500) { if (!reset.isComplete) Thread.sleep(10) }
        }
    }

    /** The profile photo is shared at the remote config's export size (200 px) through the gallery and share sheet. */
    @Test
    fun aProfilePhotoIsSharedAtTheConfiguredSize() {
        val app = RuntimeEnvironment.getApplication()
        // Only white is offered, and the export dimension is 200.
        AppHost.remoteDefaults("PROFILE_PHOTO_CONFIG" to """{"colors":["#FFFFFF"],"dimension":200}""")
        try {
            // A separate ProfilePhotoTest instance supplies the screen and colour helpers.
            val profile = ProfilePhotoTest()
            val screen = profile.profilePhotoScreen()
            profile.pickColour(screen, "#FFFFFF")
            val saved = flow.galleryEntry(1)
            screen.binding.btnShare.performClick()
            // The share sheet is the system's: the looper is run rather than the next screen followed.
            repeat(5) { AppHost.awaitThat { saved.size() > 0 && shadowOf(screen).peekNextStartedActivity() != null } }
            val photo = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size())
            // 200 is the height, and the width keeps the 3:4 ratio of the 300x400 portrait: 200 *
            // 3 / 4 = 150.
            assertEquals("150x200", "${photo.width}x${photo.height}")
            // Unlike the peek above, this read takes the started intent off the queue.
            val chooser = shadowOf(screen).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, share.action)
            // The shared stream is gallery row 1, the same row whose bytes were decoded above.
            assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), share.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM))
        } finally {
            val reset = AppConfig.remoteConfig().setDefaultsAsync(R.xml.remote_config_defaults)
            repeat(500) { if (!reset.isComplete) Thread.sleep(10) }
        }
    }
}

/*
 * Tests the profile photo screen reached by picking a photo for the passport maker: the colour
 * behind the photo, the pixel size of the saved picture, the daily limit, and the tier sheet.
 * profilePhotoScreen and pickColour are public so PassportSaveOptionTest can reuse them. Each save
 * is caught by registering an output stream on gallery row 1, or through AppHost.galleryRow, and
 * then decoded to check its size. The test that changes the remote config restores the bundled
 * defaults in finally.
 */
package ixvelio.app.remove.passport

import android.content.ContentUris
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.provider.MediaStore
import app.dialogs.DailyLimitSheet
import app.dialogs.ServiceDialogFragment
import app.imagesave.AppConfig
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.data.SaveCounter
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import util.SnapEditPrefs
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfilePhotoTest {
    @After
    fun stop() = AppHost.stop()

    /** A 300x400 portrait picked for the passport maker: the profile photo screen it opens. */
    fun profilePhotoScreen(): ProfilePhotoActivity {
        // A plain single-colour 300x400 picture with no person shape; its 3:4 ratio decides the
        // height of every saved photo.
        val photo = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888)
        photo.eraseColor(Color.rgb(120, 80, 60))
        // "passport_maker" is the same key whose daily limit is checked in
        // aFreeUserAtTheDailyLimitGetsTheLimitSheet.
        val picker = AppHost.pickPhoto("passport_maker", photo)
        // Follows up to 10 steps from the picker.
        val screen = AppHost.follow(picker, 10)
        assertTrue("$screen", screen is ProfilePhotoActivity)
        screen as ProfilePhotoActivity
        // The screen is returned only after the cropped photo's ratio is known; before that, a
        // save or colour pick may find no photo.
        AppHost.followUntil(screen, 10) { screen.viewModel.croppedFlow.value?.photoRatio != null }
        return screen
    }

    /**
     * Taps the swatch whose colour string equals color exactly, so it must be written the same
     * way, for example "#90CAF9"; single fails if no swatch or more than one matches.
     */
    fun pickColour(screen: ProfilePhotoActivity, color: String) {
        val list = screen.binding.recyclerViewColor
        // Laying the list out at 1080x400 makes it create its swatch views, so childCount is not
        // zero.
        list.measure(1080, 400)
        list.layout(0, 0, 1080, 400)
        val swatch = (0 until list.childCount).map { list.getChildAt(it) }
            .single { (it as ixvelio.app.remove.melvovan.customview.ColorItemView).color == color }
        swatch.performClick()
        AppHost.follow(screen, 1)
    }

    /** A subscriber's profile photo with a blue backdrop is saved at 3.5 cm at 300 dpi (413 px) wide, in its own 3:4 ratio. */
    @Test
    fun aSubscribersProfilePhotoIsSavedAtThePrintSize() {
        val app = RuntimeEnvironment.getApplication()
        AppHost.subscribe(true)
        val screen = profilePhotoScreen()
        pickColour(screen, "#90CAF9")
        // The picked colour is shown as the plain ColorDrawable background behind the photo.
        assertEquals(Color.parseColor("#90CAF9"), (screen.binding.imBackground.background as android.graphics.drawable.ColorDrawable).color)

        val saved = ByteArrayOutputStream()
        val resolver = shadowOf(app.contentResolver)
        // Id 1 is the row the first insert gets.
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved)
        screen.binding.btnSave.performClick()
        AppHost.followUntil(screen, 10) { saved.size() > 0 }

        val insert = resolver.insertStatements.single()
        assertEquals("Pictures/" + app.getString(R.string.app_name), insert.contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        val photo = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size())
        // 3.5 cm at 300 dpi is 35 / 25.4 * 300 ≈ 413.4, so 413 px; 413 * 4 / 3 ≈ 550.7 gives 550
        // for the 3:4 height.
        assertEquals("413x550", "${photo.width}x${photo.height}")
    }

    /** On a phone's screen, a colour and the bottom bar's save, tapped where they show, save the photo. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aColourAndSaveTappedOnThePhonesScreenSaveThePhoto() {
        // The qualifiers give a phone-sized screen, so the views are laid out where they would
        // show on a phone and touch can reach them.
        AppHost.subscribe(true)
        val screen = profilePhotoScreen()
        val colours = screen.binding.recyclerViewColor
        // AppHost.touch is used instead of performClick so the tap goes to the swatch where it
        // shows on screen.
        AppHost.touch((0 until colours.childCount).map { colours.getChildAt(it) }
            .single { (it as ixvelio.app.remove.melvovan.customview.ColorItemView).color == "#90CAF9" })
        assertEquals(Color.parseColor("#90CAF9"), (screen.binding.imBackground.background as android.graphics.drawable.ColorDrawable).color)

        // galleryRow registers a stream for the gallery row the save will write, read back below.
        val saved = AppHost.galleryRow(shadowOf(screen.contentResolver))
        AppHost.touch(screen.binding.bottomBar.findViewById(R.id.done))
        AppHost.followUntil(screen, 10) { saved.size() > 0 }
        assertTrue("saved", saved.size() > 0)
        val photo = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size())
        assertEquals("413x550", "${photo.width}x${photo.height}")
    }

    /** A free user past today's three passport-maker saves gets the daily-limit sheet, and nothing is saved. */
    @Test
    fun aFreeUserAtTheDailyLimitGetsTheLimitSheet() {
        val app = RuntimeEnvironment.getApplication()
        AppHost.subscribe(false)
        val screen = profilePhotoScreen()
        // A counter stamped with the current time, with 3 in the ninth count; the wait on the next
        // line shows this puts "passport_maker" at its daily limit.
        SnapEditPrefs.saveCounter(SaveCounter(System.currentTimeMillis(), 0, 0, 0, 0, 0, 0, 0, 3, 0))
        AppHost.followUntil(screen, 10) { screen.viewModel.isDailyLimitReached("passport_maker") }
        pickColour(screen, "#FFFFFF")

        screen.binding.btnSave.performClick()
        // Two steps are enough for the limit sheet to be added.
        AppHost.follow(screen, 2)

        assertTrue(screen.supportFragmentManager.fragments.any { it is DailyLimitSheet })
        // No insert at all means nothing reached the gallery, not even an empty row.
        assertTrue(shadowOf(app.contentResolver).insertStatements.isEmpty())
    }

    /** With the passport flow on, a free user's Standard tier saves the photo after the (unfilled) interstitial. */
    @Test
    fun thePassportFlowSavesAFreeUsersPhotoThroughTheTierSheet() {
        val app = RuntimeEnvironment.getApplication()
        val config = AppConfig.remoteConfig()
        // The remote config turns the passport flow on, so Save opens the tier sheet instead of
        // saving at once.
        AppHost.remoteDefaults("PROFILE_PHOTO_CONFIG" to """{"colors":["#FFFFFF"],"passport_flow":true}""")
        try {
            AppHost.subscribe(false)
            val screen = profilePhotoScreen()
            pickColour(screen, "#FFFFFF")
            val saved = ByteArrayOutputStream()
            val resolver = shadowOf(app.contentResolver)
            resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved)
            screen.binding.btnSave.performClick()
            AppHost.follow(screen, 2)
            assertTrue("nothing saved before a tier is chosen", resolver.insertStatements.isEmpty())

            val sheet = screen.supportFragmentManager.fragments.single { it is ServiceDialogFragment }
            // Choosing the Standard tier starts the interstitial, which does not fill here, and
            // the save then goes ahead.
            sheet.requireView().findViewById<android.view.View>(R.id.btn_standard).performClick()
            AppHost.followUntil(screen, 10) { saved.size() > 0 }
            val photo = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size())
            assertEquals("413x550", "${photo.width}x${photo.height}")
        } finally {
            // Restores the bundled defaults and waits up to about 5 s, so later tests see the
            // normal profile photo config.
            val reset = config.setDefaultsAsync(R.xml.remote_config_defaults)
            repeat(500) { if (!reset.isComplete) Thread.sleep(10) }
        }
    }
}

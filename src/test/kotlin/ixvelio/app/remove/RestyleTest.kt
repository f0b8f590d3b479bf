/*
 * Checks the restyle tool. A solid photo is picked for "restyle", and the option list's labels
 * must match R.array.restyle_styles. Tapping the second option must mark only that option and
 * yield a result file whose centre differs from the photo.
 */
package ixvelio.app.remove

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import android.widget.TextView
import ixvelio.app.remove.network.BackendStandIn
import ixvelio.app.remove.screen.restyle.RestyleActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RestyleTest {
    @After
    fun stop() = AppHost.stop()

    /** A tapped restyle option is marked chosen and the photo comes back from the backend in that style. */
    @Test
    fun aTappedStyleIsMarkedAndThePhotoComesBackInIt() {
        BackendStandIn.start()
        val photo = Bitmap.createBitmap(IntArray(64 * 48) { Color.rgb(200, 80, 60) }, 64, 48, Bitmap.Config.ARGB_8888)
        val screen = AppHost.followUntil(AppHost.pickPhoto("restyle", photo)) { it is RestyleActivity }
        assertTrue("$screen", screen is RestyleActivity)
        screen as RestyleActivity
        val list = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.style_list)
        // Only children the RecyclerView has laid out are read, so the match needs every option to
        // be on screen.
        val labels = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvLabel).text.toString() }
        assertEquals(screen.resources.getStringArray(R.array.restyle_styles).toList(), labels)

        list.getChildAt(1).performClick()
        // The ticks and the result are read only after the view model's resultPath is set.
        AppHost.followUntil(screen) { screen.getViewModel().resultPath.value != null }

        val option = list.getChildAt(1)
        assertEquals(View.VISIBLE, option.findViewById<View>(R.id.ivTick).visibility)
        assertEquals(View.GONE, list.getChildAt(0).findViewById<View>(R.id.ivTick).visibility)
        val restyled = BitmapFactory.decodeFile(screen.getViewModel().resultPath.value)
        // photo.getPixel(32, 24) is the centre of the 64 by 48 photo; the colour ints differ if
        // any one channel changed.
        assertNotEquals(photo.getPixel(32, 24), restyled.getPixel(restyled.width / 2, restyled.height / 2))
    }
}

package ixvelio.app.remove

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Not a test (surefire runs only *Test classes): RunApp runs it to start the app and record the screen it reaches. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {
    @Test
    fun launch() {
        val activity = AppHost.launch()
        val file = File(System.getProperty("screenshot", "target/screenshots/app.png"))
        AppHost.screenshot(activity, file)
        println("resumed activity: ${activity.javaClass.name}")
        println("texts on screen: ${AppHost.texts(activity)}")
        println("screenshot: $file")
    }
}

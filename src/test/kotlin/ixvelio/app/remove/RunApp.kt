package ixvelio.app.remove

import org.junit.runner.JUnitCore
import kotlin.system.exitProcess

/** Starts the app under Robolectric from a plain main (see README); ends the process, as Robolectric leaves a non-daemon thread. */
object RunApp {
    @JvmStatic
    fun main(args: Array<String>) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null)
            System.setProperty("robolectric.usePreinstrumentedJars", "false")
        // Uncaught exceptions in the libraries' background threads are printed, as the test runs do.
        val result = JUnitCore().apply { addListener(UncaughtExceptions()) }.run(LaunchApp::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

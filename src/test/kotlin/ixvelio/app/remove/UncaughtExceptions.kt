package ixvelio.app.remove

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Surefire listener: gives the test JVM a default uncaught-exception handler before the first app
 * starts. Crashlytics' handler, which each test's Application installs, hands uncaught exceptions
 * on to it instead of ending the JVM (as it would with no default handler).
 */
class UncaughtExceptions : RunListener() {
    override fun testRunStarted(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            System.err.println("uncaught in ${thread.name}: $e")
        }
    }
}

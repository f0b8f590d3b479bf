package ixvelio.app.remove

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/** Surefire listener: a default uncaught-exception handler, to which each app's Crashlytics hands exceptions instead of ending the JVM. */
class UncaughtExceptions : RunListener() {
    override fun testRunStarted(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            System.err.println("uncaught in ${thread.name}: $e")
        }
    }
}

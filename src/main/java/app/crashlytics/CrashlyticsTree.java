/*
 * Forwards Timber log calls to Firebase Crashlytics. Only ERROR-priority calls that carry a
 * Throwable reach it. A non-empty message is added as a log line first, and then the exception is
 * recorded.
 */
package app.crashlytics;

import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class CrashlyticsTree extends Timber.Tree {

    @Override
    protected final void log(int priority, String tag, String message, Throwable t) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Calls without a Throwable are dropped at every priority, so a plain Timber.e(message)
        // never reaches Crashlytics. INFO, WARN and ASSERT calls with a Throwable get past this
        // check but match no branch below.
        if (priority == Log.VERBOSE || priority == Log.DEBUG || t == null) return;

        if (priority == Log.ERROR) {
            if (!message.isEmpty()) {
                FirebaseCrashlytics crashlytics = FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
                if (crashlytics == null) {
                    throw new NullPointerException("FirebaseCrashlytics component is not present.");
                }
                crashlytics.log(message);
            }
            FirebaseCrashlytics crashlytics = FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
            if (crashlytics == null) {
                throw new NullPointerException("FirebaseCrashlytics component is not present.");
            }
            crashlytics.recordException(t);
        }
    }
}

package app.crashlytics;

import android.util.Log;

import app.dispatch.CrashlyticsController;
import app.dispatch.CrashlyticsCore;
import app.dispatch.ExceptionTask;
import app.dispatch.LogMessageTask;
import app.logging.LogTree;
import app.reporting.CrashlyticsComponent;
import app.tasks.TaskRunnable;
import app.ui.util.ComponentRegistry;
import app.worker.TaskQueue;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only ERROR entries that carry a throwable reach Crashlytics. INFO and WARN entries with a
 * throwable pass through and do nothing.
 */
public final class CrashlyticsTree extends LogTree {

    @Override
    public final void log(Throwable t, int priority, String tag, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // An entry without a throwable is dropped even at ERROR, so a plain error message is never
        // recorded.
        if (priority == Log.VERBOSE || priority == Log.DEBUG || t == null) return;

        if (priority == Log.ERROR) {
            // An empty message skips the log line, but the exception below is still recorded.
            if (!message.isEmpty()) {
                CrashlyticsComponent crashlytics = (CrashlyticsComponent) ComponentRegistry.getInstance().getComponent(CrashlyticsComponent.class);
                // A missing component throws rather than silently dropping the entry.
                if (crashlytics == null) {
                    throw new NullPointerException("FirebaseCrashlytics component is not present.");
                }
                CrashlyticsCore core = crashlytics.core;
                // Log timestamps are relative to the core's start time
                long timestamp = System.currentTimeMillis() - core.startTime;
                CrashlyticsController controller = core.controller;
                LogMessageTask logTask = new LogMessageTask(controller, timestamp, message);
                controller.worker.submit(logTask);
            }
            CrashlyticsComponent crashlytics = (CrashlyticsComponent) ComponentRegistry.getInstance().getComponent(CrashlyticsComponent.class);
            if (crashlytics == null) {
                throw new NullPointerException("FirebaseCrashlytics component is not present.");
            }
            CrashlyticsController controller = crashlytics.core.controller;
            // The logging thread is captured here, before the task is handed to the worker queue.
            Thread thread = Thread.currentThread();
            long currentTimeMillis = System.currentTimeMillis();
            ExceptionTask exceptionTask = new ExceptionTask(controller, currentTimeMillis, t, thread);
            TaskQueue worker = controller.worker;
            worker.submit(new TaskRunnable(1, worker, exceptionTask));
        }
    }
}

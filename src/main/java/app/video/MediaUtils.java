/*
 * Provides video file helpers. `formatTimestamp` turns a millisecond count into a clock string,
 * which `VideoTrimmer` places into its ffmpeg trim command. `createTempVideoFile` makes a uniquely
 * named .mp4 file in a `video_enhancer` folder under the app's files directory. Any throwable from
 * that step escapes unchanged through `sneakyThrow`, without a `throws` clause on the method.
 */
package app.video;

import android.content.Context;

import java.io.File;
import java.util.Formatter;

import kotlin.jvm.internal.Intrinsics;

import kotlin.math.MathKt;

public final class MediaUtils {

    public static final String formatTimestamp(float timeMs) {
        // Worked example: 3725500.4 rounds to 3725500, giving 3725 total seconds and 500 ms; that
        // is 5 seconds, (3725/60)%60 = 2 minutes and 1 hour, so the result is "1:02:05.500". An
        // input of 65000 has no hours and gives "01:05.000".
        int roundedMs = MathKt.roundToInt(timeMs);
        int totalSeconds = roundedMs / 1000;
        int milliseconds = roundedMs % 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        // Hours are not wrapped, so 90000000 ms gives 25 hours. Minutes wrap at 60 only because
        // the hours are shown separately.
        int hours = totalSeconds / 3600;

        Formatter formatter = new Formatter();
        String resultString;

        if (hours > 0) {
            resultString = formatter.format(
                    "%d:%02d:%02d.%03d",
                    Integer.valueOf(hours),
                    Integer.valueOf(minutes),
                    Integer.valueOf(seconds),
                    Integer.valueOf(milliseconds)
            ).toString();
            Intrinsics.checkNotNull(resultString);
        } else {
            resultString = formatter.format(
                    "%02d:%02d.%03d",
                    Integer.valueOf(minutes),
                    Integer.valueOf(seconds),
                    Integer.valueOf(milliseconds)
            ).toString();
            Intrinsics.checkNotNull(resultString);
        }

        return resultString;
    }

    public static File createTempVideoFile(Context context) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");

            // The timestamp prefix is not what makes names unique, since `createTempFile` adds its
            // own random part between the prefix and ".mp4".
            String prefix = "temp_file_" + System.currentTimeMillis();

            File videoEnhancerDir = new File(
                    context.getFilesDir().getAbsolutePath() + "/video_enhancer"
            );

            // `mkdir` creates only this last folder, and its result is ignored. If the folder is
            // still missing, `createTempFile` throws an `IOException`, which leaves through
            // `sneakyThrow`.
            if (!videoEnhancerDir.exists()) {
                videoEnhancerDir.mkdir();
            }

            File tempFile = File.createTempFile(prefix, ".mp4", videoEnhancerDir);
            Intrinsics.checkNotNullExpressionValue(tempFile, "createTempFile(...)");

            return tempFile;
        } catch (Throwable thrown) {
            // This lets the checked `IOException` from `createTempFile` reach callers as the
            // original exception without a declared `throws`.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure turns the cast into a no-op, so no `ClassCastException` occurs and the
        // exact throwable is thrown. The method never returns normally.
        throw (T) thrown;
    }
}

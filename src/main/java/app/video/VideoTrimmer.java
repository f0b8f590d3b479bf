/*
 * Runs as a coroutine body that cuts the span from `startMs` to `endMs` out of the video at
 * `inputPath`, writes it to `outputPath`, and returns that path as a `Uri`. Both times are
 * formatted with `MediaUtils.formatTimestamp`. The command template comes from the enhance-video
 * config in `AppConfig`, or from a built-in default when the config is null or blank. The filled
 * command is split into arguments with quotes honoured and run through `FFmpegKit`, where a
 * failing return code becomes an `IllegalStateException`. The work has no suspension point and
 * runs inside one `invokeSuspend` call.
 */
package app.video;

import android.net.Uri;

import app.imagesave.AppConfig;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlin.text.StringsKt;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

public final class VideoTrimmer extends SuspendLambda implements Function2<Object, Object, Object> {

    public final long startMs;
    public final long endMs;
    public final String inputPath;
    public final String outputPath;

    public VideoTrimmer(long startMs, long endMs, String inputPath, String outputPath, Continuation completion) {
        super(2, completion);
        this.startMs = startMs;
        this.endMs = endMs;
        this.inputPath = inputPath;
        this.outputPath = outputPath;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The scope passed as `value` is ignored; only the four trim parameters carry over to the
        // new instance.
        return new VideoTrimmer(startMs, endMs, inputPath, outputPath, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Returns what `invokeSuspend` returns, so the caller receives the output `Uri` rather
        // than `Unit`.
        return ((VideoTrimmer) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        // Convert milliseconds to string format
        String formattedStartTime = MediaUtils.formatTimestamp(startMs);
        // The long millisecond values widen to float here before rounding inside
        // `formatTimestamp`.
        String formattedEndTime = MediaUtils.formatTimestamp(endMs);

        // Fetch trim command template
        AppConfig appConfig = AppConfig.INSTANCE;
        String trimCommandTemplate = AppConfig.getEnhanceVideoConfig().getTrimCommand();
        // A blank configured template is treated as missing, so the default template below is
        // used.
        if (trimCommandTemplate != null && StringsKt.isBlank(trimCommandTemplate)) {
            trimCommandTemplate = null;
        }
        if (trimCommandTemplate == null) {
            // The template must hold exactly four `%s` slots, filled in the order start, end,
            // input path, output path. Fewer slots silently drop the last values, and more slots
            // make `String.format` throw. The paths sit in double quotes so that spaces in them
            // survive the split.
            trimCommandTemplate = "-y -ss %s -to %s -noaccurate_seek -i \"%s\" -c:v libx264 -codec copy -avoid_negative_ts 1 \"%s\"";
        }

        // Format the final command
        String finalCommand = String.format(trimCommandTemplate,
                formattedStartTime, formattedEndTime, inputPath, outputPath);

        // Split the command into arguments on spaces outside unescaped single or double quotes
        ArrayList<String> arguments = new ArrayList<>();
        // Worked example: the text `-i "/a b.mp4" out` becomes `-i`, `/a b.mp4` and `out`, with
        // the quote marks themselves removed.
        StringBuilder currentArgument = new StringBuilder();
        boolean inSingleQuotes = false;
        boolean inDoubleQuotes = false;
        for (int index = 0; index < finalCommand.length(); index++) {
            Character previous;
            // The previous character is checked for a backslash escape. The backslash stays in the
            // argument, so `a\"b` is kept as `a\"b` and does not toggle quoting.
            if (index > 0) {
                previous = finalCommand.charAt(index - 1);
            } else {
                previous = null;
            }
            char current = finalCommand.charAt(index);
            if (current == ' ') {
                if (!inSingleQuotes && !inDoubleQuotes) {
                    // The length check means runs of several spaces outside quotes produce no
                    // empty arguments.
                    if (currentArgument.length() > 0) {
                        arguments.add(currentArgument.toString());
                        currentArgument = new StringBuilder();
                    }
                } else {
                    currentArgument.append(current);
                }
            } else if (current == '\'' && (previous == null || previous.charValue() != '\\')) {
                if (inSingleQuotes) {
                    inSingleQuotes = false;
                } else if (inDoubleQuotes) {
                    currentArgument.append(current);
                } else {
                    inSingleQuotes = true;
                }
            } else if (current == '"' && (previous == null || previous.charValue() != '\\')) {
                if (inDoubleQuotes) {
                    inDoubleQuotes = false;
                } else if (inSingleQuotes) {
                    currentArgument.append(current);
                } else {
                    inDoubleQuotes = true;
                }
            } else {
                currentArgument.append(current);
            }
        }
        // Flushes the last argument, since no trailing space follows it. An unclosed quote just
        // ends the argument at the end of the string.
        if (currentArgument.length() > 0) {
            arguments.add(currentArgument.toString());
        }
        String[] stringArray = arguments.toArray(new String[0]);

        // Execute the command
        FFmpegSession session = FFmpegKit.executeWithArguments(stringArray);
        // Any return code that is not a success, including cancellation, fails the trim, and the
        // code is put into the message.
        if (!ReturnCode.isSuccess(session.getReturnCode())) {
            throw new IllegalStateException("ffmpeg trim failed with return code " + session.getReturnCode());
        }

        // The `Uri` is parsed from the raw path, so it carries no scheme unless `outputPath`
        // includes one.
        return Uri.parse(outputPath);
    }

}

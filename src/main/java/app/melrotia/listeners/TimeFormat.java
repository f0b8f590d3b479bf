/*
 * Holds three pixel paddings converted once from dp when the class loads, and turns a millisecond
 * duration into clock text.
 */
package app.melrotia.listeners;

import java.util.Formatter;

import app.media.PrefsKt;

import kotlin.jvm.internal.Intrinsics;

public abstract class TimeFormat {
    public static final int PADDING_MEDIUM = PrefsKt.dpToPx(20.0f);
    public static final int PADDING_SMALL = PrefsKt.dpToPx(6.0f);
    public static final int PADDING_LARGE = PrefsKt.dpToPx(50.0f);

    /**
     * Works in whole seconds only. Example: 3,725,000 ms gives 3725 s, split into 1 h, 2 min and 5
     * s and printed as 1:02:05, while 65,000 ms has no hours and prints 01:05.
     */
    public static String formatDuration(long j) {
        int i = (int) (j / 1000);
        int i2 = i % 60;
        int i3 = (i / 60) % 60;
        int i4 = i / 3600;
        Formatter formatter = new Formatter();
        if (i4 > 0) {
            String string = formatter.format("%d:%02d:%02d", Integer.valueOf(i4), Integer.valueOf(i3), Integer.valueOf(i2)).toString();
            Intrinsics.checkNotNull(string);
            return string;
        }
        String string2 = formatter.format("%02d:%02d", Integer.valueOf(i3), Integer.valueOf(i2)).toString();
        Intrinsics.checkNotNull(string2);
        return string2;
    }
}

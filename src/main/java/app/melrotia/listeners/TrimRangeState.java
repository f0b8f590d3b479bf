/*
 * Tracks an integer position kept inside a Range of bounds, plus start and end frame bitmaps for
 * an item index and an optional parent index. Position changes go through setPosition, which
 * clamps to the current bounds. Fractions of the range are converted to and from positions with
 * UiUtils.rangeLength.
 */
package app.melrotia.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Range;

import app.core.AppLauncher;

import coil.size.Size;
import coil.transform.RoundedCornersTransformation;

import app.ui.util.UiUtils;

import kotlin.jvm.internal.Intrinsics;

public final class TrimRangeState {
    public Bitmap endFrame;
    public final int index;
    public final Integer parentIndex;
    private int position;
    public Bitmap startFrame;
    private Range<Integer> bounds;

    /**
     * Bounds start as the range 0 to 0, so every position clamps to 0 until setBounds is called.
     */
    public TrimRangeState(int i, Integer num) {
        this.index = i;
        this.parentIndex = num;
        Integer zero = 0;
        bounds = new Range<>(zero, zero);
    }

    // position within bounds as a fraction of the range length
    public final float progressFraction() {
        // Example: bounds 100 to 300 with a rangeLength of 200 and position 150 give (150 - 100) /
        // 200 = 0.25.
        int i = position;
        Object obj = bounds.getLower();
        Intrinsics.checkNotNullExpressionValue(obj, "getLower(...)");

        Comparable lower = ((Number) obj).intValue();
        return (i - ((Number) lower).intValue()) / (float) UiUtils.rangeLength(bounds);
    }

    /**
     * Loads an image for index with a callback built from this state and 0. When parentIndex is
     * not null, it loads a second one with 1.
     */
    public final void loadFrames(Context context, Size loadOptions, RoundedCornersTransformation cacheOptions) {
        AnimeResultUiModel function1 = new AnimeResultUiModel(this, 0);
        AppLauncher.setupImageLoader(context, index, cacheOptions, loadOptions, function1);

        Integer parentIndex = this.parentIndex;
        if (parentIndex != null) {
            AnimeResultUiModel function12 = new AnimeResultUiModel(this, 1);
            AppLauncher.setupImageLoader(context, parentIndex, cacheOptions, loadOptions, function12);
        }
    }

    /**
     * Example: with bounds 100 to 300, 350 becomes 300 and 50 becomes 100.
     */
    public final void setPosition(int i) {
        Comparable clamp = bounds.clamp(i);
        Intrinsics.checkNotNullExpressionValue(clamp, "clamp(...)");
        position = ((Number) clamp).intValue();
    }

    /**
     * The product is truncated by the int cast before clamping, so a fraction above 1 or below 0
     * ends at an edge.
     */
    public final void seekToFraction(float f) {
        Object abstractList = bounds.getLower();
        float floatValue = ((Number) abstractList).floatValue();
        setPosition((int) ((UiUtils.rangeLength(bounds) * f) + floatValue));
    }

    // keeps the relative position when switching to the new range
    public final void setBounds(Range<Integer> imagePlaylist) {
        int i = position;
        Object obj = bounds.getLower();
        Intrinsics.checkNotNullExpressionValue(obj, "getLower(...)");
        Comparable lower = ((Number) obj).intValue();

        float intValue = (i - ((Number) lower).intValue()) / (float) UiUtils.rangeLength(bounds);
        float rangeLength = intValue * UiUtils.rangeLength(imagePlaylist);
        Object l2 = imagePlaylist.getLower();
        Intrinsics.checkNotNullExpressionValue(l2, "getLower(...)");
        float floatValue = ((Number) l2).floatValue();
        // Bounds are replaced only after the old fraction is read, and before setPosition so that
        // clamping uses the new range. Example: position 50 in 0 to 100 (length 100) is 0.5, which
        // in 200 to 400 (length 200) becomes 300.
        bounds = imagePlaylist;
        setPosition((int) (floatValue + rangeLength));
    }

    public final int getPosition() {
        return position;
    }

    public final Range<Integer> getBounds() {
        return bounds;
    }
}

/*
 * Owns two ExoPlayer instances built from one context, one for the before video and one for the
 * after video. It also holds two player listeners and a display mode that starts as COMPARE. The
 * constructor only builds and stores these, and activeRenderer reads the mode on every call to
 * choose a player.
 */
package app.melrotia.listeners;

import android.content.Context;

import kotlin.NoWhenBranchMatchedException;

import androidx.media3.common.Player;

import kotlin.jvm.internal.Intrinsics;

import androidx.media3.exoplayer.ExoPlayer;

public final class CompareRendererSelector {
    public final ExoPlayer afterRenderer;
    public final ExoPlayer beforeRenderer;
    public final Context context;
    public final Player.Listener firstListener;
    public AnimeResultTab mode;
    public final Player.Listener secondListener;

    public CompareRendererSelector(Context context, ViewStateListener listener, ViewStateListener listener2) {
        ExoPlayer beforePlayer = 
                new ExoPlayer.Builder(context).build();

        ExoPlayer afterPlayer = 
                new ExoPlayer.Builder(context).build();

        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        beforeRenderer = beforePlayer;
        afterRenderer = afterPlayer;
        firstListener = listener;
        secondListener = listener2;
        this.mode = AnimeResultTab.COMPARE;
    }

    /**
     * Switches on the mode's ordinal: 0 gives the before player, 2 the after player, 1 compares
     * positions, and any other ordinal throws. Example: 1200 ms against 1500 ms returns the before
     * player, while equal positions return the after player.
     */
    public final ExoPlayer activeRenderer() {
        int ordinal = mode.ordinal();
        ExoPlayer renderer = beforeRenderer;
        if (ordinal == 0) {
            return renderer;
        }
        if (ordinal != 1) {
            if (ordinal == 2) {
                return afterRenderer;
            }
            throw new NoWhenBranchMatchedException();
        }
        // compare mode: use the player with the lower position
        if (renderer.getCurrentPosition() < afterRenderer.getCurrentPosition()) {
            return renderer;
        }
        return afterRenderer;
    }
}

package app.melrotia.listeners;

import android.content.Context;

import kotlin.NoWhenBranchMatchedException;

import p4.PlayerListener;

import kotlin.jvm.internal.Intrinsics;

import w4.PlayerBuilder;
import w4.RetrySaveJob;
import w4.VideoPlayer;

/**
 * Owns two players, before and after. The mode decides which one activeRenderer returns.
 */
public final class CompareRendererSelector {
    public final VideoPlayer afterRenderer;
    public final VideoPlayer beforeRenderer;
    public final Context context;
    public final PlayerListener firstListener;
    public AnimeResultTab mode;
    public final PlayerListener secondListener;

    public CompareRendererSelector(Context context, ViewStateListener listener, ViewStateListener listener2) {
        RetrySaveJob beforePlayer = 
                new PlayerBuilder(context).build();

        RetrySaveJob afterPlayer = 
                new PlayerBuilder(context).build();

        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        beforeRenderer = beforePlayer;
        afterRenderer = afterPlayer;
        firstListener = listener;
        secondListener = listener2;
        this.mode = AnimeResultTab.COMPARE;
    }

    /**
     * The mapping relies on the declaration order of AnimeResultTab: 0 is before, 1 is compare and
     * 2 is after. Any other ordinal throws. In compare mode, equal positions return afterRenderer.
     */
    public final VideoPlayer activeRenderer() {
        int ordinal = mode.ordinal();
        VideoPlayer renderer = beforeRenderer;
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
        if (((RetrySaveJob) renderer).getPosition() < ((RetrySaveJob) afterRenderer).getPosition()) {
            return renderer;
        }
        return afterRenderer;
    }
}

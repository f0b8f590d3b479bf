/*
 * Supplies a ViewPager2 with one fragment per sticker tab, and the page count equals the tab
 * count. Position 0 always returns the single fragment built in the constructor, which gets the
 * listener but no sticker list here. Every other position builds a fresh fragment from that tab's
 * stickers.
 */
package ixvelio.app.remove.screen.photoeditor.stickers.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import kotlin.jvm.functions.Function1;

import ixvelio.app.remove.screen.photoeditor.stickers.StickerTab;

import kotlin.jvm.internal.Intrinsics;

public final class StickerPagerAdapter extends FragmentStateAdapter {
    public final Function1 listener;
    public final StickerPagerFragment headerFragment;
    public final List tabs;

    public StickerPagerAdapter(FragmentActivity fragmentActivity, List list, Function1<StickerItem, kotlin.Unit> listener) {
        super(fragmentActivity);
        Intrinsics.checkNotNullParameter(list, "tabs");
        this.tabs = list;
        this.listener = listener;
        // Created once and reused, so every request for position 0 returns this same instance.
        StickerPagerFragment stickerPagerFragment = new StickerPagerFragment();
        stickerPagerFragment.setCallbacks(listener);
        this.headerFragment = stickerPagerFragment;
    }

    @Override
    public final Fragment createFragment(int position) {
        if (position == 0) {
            return this.headerFragment;
        }
        // The position indexes the tab list directly; a position not below the tab count throws
        // IndexOutOfBoundsException.
        StickerTab stickerTab = (StickerTab) this.tabs.get(position);
        StickerPagerFragment stickerPagerFragment = new StickerPagerFragment();
        List stickers = stickerTab.stickers;
        stickerPagerFragment.setItems(stickers);
        stickerPagerFragment.setCallbacks(this.listener);
        // The same sticker list goes to both the fragment and its controller, and the listener is
        // attached in between.
        stickerPagerFragment.getController().setItems(stickers);
        return stickerPagerFragment;
    }

    @Override
    public final int getItemCount() {
        return this.tabs.size();
    }
}

/*
 * Supplies a ViewPager2 with one fragment per text-menu tab, and the page count equals the tab
 * count. Position 0 returns the single fragment made in the constructor, which callers can also
 * reach through getRecentStylesFragment. Every later position gets a fresh fragment filled from
 * that tab's items.
 */
package ixvelio.app.remove.screen.photoeditor.text.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import zo.EventDispatcher;

import kotlin.jvm.functions.Function1;

import textmenu.TextMenuTab;

import kotlin.jvm.internal.Intrinsics;

public final class TextPagerAdapter extends FragmentStateAdapter {
    public final Function1 listener;
    public final TextPagerFragment headerFragment;
    public final List tabs;

    public TextPagerAdapter(FragmentActivity fragmentActivity, List list, EventDispatcher listener) {
        super(fragmentActivity);
        Intrinsics.checkNotNullParameter(list, "tabs");
        this.tabs = list;
        // The event dispatcher is kept as a Function1, and this one callback is handed to every
        // page's fragment.
        this.listener = listener;
        TextPagerFragment textPagerFragment = new TextPagerFragment();
        textPagerFragment.setCallbacks(this.listener);
        this.headerFragment = textPagerFragment;
    }

    @Override
    public final Fragment createFragment(int position) {
        if (position == 0) {
            return this.headerFragment;
        }
        // Position 0 returns before this line, so this adapter never reads the first tab's items.
        TextMenuTab textMenuTab = (TextMenuTab) this.tabs.get(position);
        TextPagerFragment textPagerFragment = new TextPagerFragment();
        List items = textMenuTab.items;
        textPagerFragment.setItems(items);
        // The items go both to the fragment and to its controller before the callback is set.
        textPagerFragment.getController().setItems(items);
        textPagerFragment.setCallbacks(this.listener);
        return textPagerFragment;
    }

    @Override
    public final int getItemCount() {
        return this.tabs.size();
    }

    /** The first page, which shows the recent styles. */
    public final TextPagerFragment getRecentStylesFragment() {
        return this.headerFragment;
    }
}

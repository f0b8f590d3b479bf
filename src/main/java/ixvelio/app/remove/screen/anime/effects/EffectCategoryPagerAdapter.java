/*
 * ViewPager2 adapter that gives one page per category, each a new EffectsFragment that receives
 * its category string in its arguments.
 */
package ixvelio.app.remove.screen.anime.effects;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class EffectCategoryPagerAdapter extends FragmentStateAdapter {

    /**
     * Items are cast to String in createFragment, so the list must hold only category names.
     */
    public final List categories;

    public EffectCategoryPagerAdapter(final EffectSelectionActivity effectSelectionActivity, ArrayList categories) {
        super(effectSelectionActivity);
        this.categories = categories;
    }

    @Override
    public final Fragment createFragment(int position) {
        int defaultValue = EffectsFragment.DEFAULT_VALUE;
        kotlin.Pair[] pairArr = new kotlin.Pair[1];
        String category = (String) this.categories.get(position);
        Intrinsics.checkNotNullParameter(category, "category");
        Fragment fragment = new EffectsFragment();
        pairArr[0] = new kotlin.Pair("category", category);
        // Passing the category through arguments lets the fragment read it again after the system
        // recreates it.
        fragment.setArguments(androidx.core.os.BundleKt.bundleOf(pairArr));
        return fragment;
    }

    @Override
    public final int getItemCount() {
        return this.categories.size();
    }
}

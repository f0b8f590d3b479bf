package ixvelio.app.remove.screen.anime.effects;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

import uj.r1_2;

/**
 * One EffectsFragment page per category name. The list is held as passed, so later changes to it
 * change getItemCount.
 */
public final class EffectCategoryPagerAdapter extends FragmentStateAdapter {

    public final List categories;

    public EffectCategoryPagerAdapter(final EffectSelectionActivity effectSelectionActivity, ArrayList categories) {
        super(effectSelectionActivity);
        this.categories = categories;
    }

    @Override
    public final Fragment createFragment(int position) {
        int defaultValue = EffectsFragment.DEFAULT_VALUE;
        dl.k_2[] pairArr = new dl.k_2[1];
        // The elements must be Strings. Each name reaches its fragment as the "category" argument.
        String category = (String) this.categories.get(position);
        r1_2.s(category, "category");
        Fragment fragment = new EffectsFragment();
        pairArr[0] = new dl.k_2("category", category);
        fragment.setArguments(ra.d_2.v(pairArr));
        return fragment;
    }

    @Override
    public final int getItemCount() {
        return this.categories.size();
    }
}

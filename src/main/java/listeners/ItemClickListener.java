package listeners;

import android.view.View;

import ixvelio.app.remove.data.AnimeEffect;
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity;
import ixvelio.app.remove.screen.anime.effects.EffectsViewModel;

/** A tap on an item shown outside its list, by kind. Kind 4: the anime guideline's sample style is picked, as a tap in the grid would. */
public final class ItemClickListener implements View.OnClickListener {

    public final int kind;

    public final Object owner;

    public final Object item;

    public ItemClickListener(int kind, Object owner, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 4) {
            EffectsViewModel viewModel = ((EffectSelectionActivity) this.owner).getViewModel();
            viewModel.dismissTutorial();
            viewModel.selectEffect((AnimeEffect) this.item);
        }
    }
}

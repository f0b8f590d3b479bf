/*
 * Epoxy model that builds an AnimeEffectItemView in code and copies its effect and click listener
 * onto it. Epoxy first calls addTo, which rejects the model unless bit 0 of assignedAttributes is
 * set. handlePreBind checks that the model has not changed since it was added, bind copies the
 * fields, and handlePostBind checks again before calling updateUi. The two-argument bind, equals
 * and hashCode follow one rule: effect is compared with equals, and the listener counts only by
 * whether it is null.
 */
package ixvelio.app.remove.screen.anime.effects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import ixvelio.app.remove.data.AnimeEffect;

import kotlin.jvm.internal.Intrinsics;

public final class AnimeEffectItemViewModel extends EpoxyModel<AnimeEffectItemView> implements GeneratedModel<AnimeEffectItemView> {
    /**
     * Passed to the view as is on bind; addTo refuses the model unless bit 0 of assignedAttributes
     * marks it as set.
     */
    public AnimeEffect effect;

    // Bit 0 records that setEffect was called.
    public final BitSet assignedAttributes = new BitSet(2);

    public View.OnClickListener clickListener = null;

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The check runs after super.addTo and the debug validation, so a model without bit 0 set
        // throws IllegalStateException from the add call.
        if (!this.assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for setEffect");
        }
    }

    @Override
    public final void bind(AnimeEffectItemView animeEffectItemView) {
        animeEffectItemView.setEffect(this.effect);
        animeEffectItemView.setClickListener(this.clickListener);
    }

    @Override
    public final void bind(AnimeEffectItemView itemView, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof AnimeEffectItemViewModel)) {
            itemView.setEffect(this.effect);
            itemView.setClickListener(this.clickListener);
            return;
        }
        AnimeEffectItemViewModel animeEffectItemViewModel = (AnimeEffectItemViewModel) previousModel;
        AnimeEffect animeEffect = this.effect;
        // Null-safe inequality: two null effects, or two equal ones, skip setEffect; null to
        // non-null, or one effect to a different one, calls it.
        if (animeEffect == null ? animeEffectItemViewModel.effect != null : !animeEffect.equals(animeEffectItemViewModel.effect)) {
            itemView.setEffect(this.effect);
        }
        View.OnClickListener onClickListener = this.clickListener;
        // Calls setClickListener only when exactly one of the two listeners is null, matching
        // equals and hashCode, which also compare listeners only by null-ness.
        if ((onClickListener == null) != (animeEffectItemViewModel.clickListener == null)) {
            itemView.setClickListener(onClickListener);
        }
    }

    @Override
    public final AnimeEffectItemView buildView(ViewGroup parent) {
        Context context = parent.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        AnimeEffectItemView animeEffectItemView = new AnimeEffectItemView(context, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the item fills the parent's width and
        // sizes its height to its content.
        animeEffectItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return animeEffectItemView;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AnimeEffectItemViewModel) || !super.equals(obj)) {
            return false;
        }
        AnimeEffectItemViewModel animeEffectItemViewModel = (AnimeEffectItemViewModel) obj;
        animeEffectItemViewModel.getClass();
        AnimeEffect animeEffect = this.effect;
        if (animeEffect == null ? animeEffectItemViewModel.effect != null : !animeEffect.equals(animeEffectItemViewModel.effect)) {
            return false;
        }
        if ((this.clickListener == null) != (animeEffectItemViewModel.clickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int getDefaultLayout() {
        // No layout resource backs this model, because buildView creates the view; asking for a
        // layout throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes every span, so in a grid each item occupies a full row.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void handlePostBind(AnimeEffectItemView animeEffectItemView, int position) {
        // Runs after bind has copied effect and listener, so updateUi sees both new values; the
        // validation throws if a field changed during bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        animeEffectItemView.updateUi();
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, AnimeEffectItemView animeEffectItemView, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final int hashCode() {
        int effectHash;
        // Mixes the parent hash with effect and listener state in int arithmetic that wraps on
        // overflow; with parent hash h, a null effect and a set listener the result is (h *
        // 28629151 + 0) * 31 + 1.
        int hashCode = super.hashCode() * 28629151;
        AnimeEffect animeEffect = this.effect;
        if (animeEffect != null) {
            effectHash = animeEffect.hashCode();
        } else {
            effectHash = 0;
        }
        return ((hashCode + effectHash) * 31) + (this.clickListener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel<AnimeEffectItemView> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final String toString() {
        return "AnimeEffectItemViewModel_{effect_AnimeEffect=" + this.effect + ", clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }

    @Override
    public final void unbind(AnimeEffectItemView animeEffectItemView) {
        // Only the listener is cleared, so a recycled view drops its click handler but keeps its
        // last effect until the next bind.
        animeEffectItemView.setClickListener((View.OnClickListener) null);
    }
}

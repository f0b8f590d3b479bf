/*
 * Property delegate that asks an EffectsEpoxyController to rebuild its models after each
 * assignment of the delegated value. callbackIndex selects a switch branch, but index 0 and every
 * other index do the same thing: check the property and call requestModelBuild. Old and new values
 * are not compared, so assigning an equal value still triggers a rebuild.
 */
package ixvelio.app.remove.screen.anime.effects;

import kotlin.collections.EmptyList;

import kotlin.properties.ObservableProperty;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

public final class EffectsRebuildObserver extends ObservableProperty {

    public final int callbackIndex;

    public final EffectsEpoxyController controller;

    /**
     * The initial value goes to ObservableProperty and is returned by reads until the first
     * assignment; constructing the delegate triggers no rebuild.
     */
    public EffectsRebuildObserver(EmptyList initialValue, EffectsEpoxyController effectsEpoxyController, int index) {
        super(initialValue);
        this.callbackIndex = index;
        this.controller = effectsEpoxyController;
    }

    @Override
    public final void afterChange(KProperty property, Object oldValue, Object newValue) {
        int i = this.callbackIndex;
        EffectsEpoxyController effectsEpoxyController = this.controller;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(property, "property");
                effectsEpoxyController.requestModelBuild();
                break;
            default:
                Intrinsics.checkNotNullParameter(property, "property");
                effectsEpoxyController.requestModelBuild();
                break;
        }
    }
}

/*
 * Property delegate for the adjustment menu controller that calls requestModelBuild after every
 * assignment of the delegated value. Indices 0 and 1 each have a switch branch and any other index
 * takes the default, but all three branches do the same null check and rebuild request. Values are
 * not compared, so storing an equal value still triggers a rebuild.
 */
package ixvelio.app.remove.screen.photoeditor.adjustment;

import kotlin.collections.EmptyList;

import kotlin.properties.ObservableProperty;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

public final class AdjustMenuRebuildObserver extends ObservableProperty {

    public final int callbackIndex;

    public final AdjustMenuEpoxyController controller;

    /**
     * The initial value is held by ObservableProperty, and no rebuild happens until the first
     * assignment.
     */
    public AdjustMenuRebuildObserver(EmptyList initialValue, AdjustMenuEpoxyController adjustMenuEpoxyController, int index) {
        super(initialValue);
        this.callbackIndex = index;
        this.controller = adjustMenuEpoxyController;
    }

    @Override
    public final void afterChange(KProperty property, Object oldValue, Object newValue) {
        int i = this.callbackIndex;
        AdjustMenuEpoxyController adjustMenuEpoxyController = this.controller;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(property, "property");
                adjustMenuEpoxyController.requestModelBuild();
                break;
            case 1:
                Intrinsics.checkNotNullParameter(property, "property");
                adjustMenuEpoxyController.requestModelBuild();
                break;
            default:
                Intrinsics.checkNotNullParameter(property, "property");
                adjustMenuEpoxyController.requestModelBuild();
                break;
        }
    }
}

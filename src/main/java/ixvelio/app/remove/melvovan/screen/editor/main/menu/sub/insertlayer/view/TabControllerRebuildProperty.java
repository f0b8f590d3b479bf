/*
 * Kotlin observable-property delegate that asks the tab Epoxy controller to rebuild its models
 * each time the delegated value is assigned. Each instance starts from an empty list and is told
 * apart only by an index, and the index never changes what happens.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view;

import kotlin.collections.EmptyList;

import kotlin.properties.ObservableProperty;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

public final class TabControllerRebuildProperty extends ObservableProperty {
    /**
     * Picks a switch branch in afterChange, but 0, 1 and any other value all run the same code.
     */
    public final int propertyIndex;
    public final TabEpoxyController controller;

    public TabControllerRebuildProperty(EmptyList initialValue, TabEpoxyController tabEpoxyController, int propertyIndex) {
        super(initialValue);
        this.propertyIndex = propertyIndex;
        this.controller = tabEpoxyController;
    }

    // Every observed property of the controller triggers a model rebuild.
    @Override
    public void afterChange(KProperty property, Object oldValue, Object newValue) {
        // ObservableProperty calls this after the new value is stored, even when it equals the old
        // one, so assigning an equal list again still requests a rebuild.
        switch (this.propertyIndex) {
            case 0:
                Intrinsics.checkNotNullParameter(property, "property");
                this.controller.requestModelBuild();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(property, "property");
                this.controller.requestModelBuild();
                return;
            default:
                Intrinsics.checkNotNullParameter(property, "property");
                this.controller.requestModelBuild();
                return;
        }
    }
}

/*
 * Observable property delegate for EditorNavigationEpoxyController that requests a model rebuild
 * from the controller whenever the property is assigned, starting from an empty list.
 */
package ixvelio.app.remove.screen.photoeditor.navigation;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class ModelRebuildObserver extends ObservableProperty {
    public final int $tmp0_switch;
    public final EditorNavigationEpoxyController $tmp0_receiver;

    public ModelRebuildObserver(EmptyList $initialValue, EditorNavigationEpoxyController editorNavigationEpoxyController, int i) {
        super($initialValue);
        this.$tmp0_switch = i;
        this.$tmp0_receiver = editorNavigationEpoxyController;
    }

    @Override
    public final void afterChange(KProperty property, Object obj, Object obj2) {
        // All three branches do the same thing, so $tmp0_switch does not change behaviour.
        switch (this.$tmp0_switch) {
            case 0:
                Intrinsics.checkNotNullParameter(property, "property");
                // afterChange runs after every assignment, even one that stores an equal value, so
                // each assignment triggers a rebuild request.
                this.$tmp0_receiver.requestModelBuild();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(property, "property");
                this.$tmp0_receiver.requestModelBuild();
                return;
            default:
                Intrinsics.checkNotNullParameter(property, "property");
                this.$tmp0_receiver.requestModelBuild();
                return;
        }
    }
}

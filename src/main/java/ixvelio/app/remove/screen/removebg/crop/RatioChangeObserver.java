/*
 * Property delegate for RatioEpoxyController. After every assignment it asks the controller to
 * rebuild its models. classId tells apart which property it backs, but all three branches run the
 * same call. ObservableProperty calls afterChange after storing the new value, even when the new
 * value equals the old one. A rebuild is therefore requested on every set.
 */
package ixvelio.app.remove.screen.removebg.crop;

import com.airbnb.epoxy.EpoxyController;

import kotlin.properties.ObservableProperty;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

// Rebuilds the ratio models whenever one of the observed properties changes.
public final class RatioChangeObserver extends ObservableProperty {
    public final int classId;
    public final RatioEpoxyController $controller;

    /**
     * initialValue becomes the property's value until the first assignment. No rebuild is
     * requested for it.
     */
    public RatioChangeObserver(Object initialValue, RatioEpoxyController controller, int classId) {
        super(initialValue);
        this.classId = classId;
        this.$controller = controller;
    }

    @Override
    public final void afterChange(KProperty property, Object obj, Object obj2) {
        int classId = this.classId;
        EpoxyController controller = this.$controller;
        switch (classId) {
            case 0:
                Intrinsics.checkNotNullParameter(property, "property");
                // Runs after the value is stored, so the model build sees the new value.
                controller.requestModelBuild();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(property, "property");
                controller.requestModelBuild();
                return;
            default:
                Intrinsics.checkNotNullParameter(property, "property");
                controller.requestModelBuild();
                return;
        }
    }
}

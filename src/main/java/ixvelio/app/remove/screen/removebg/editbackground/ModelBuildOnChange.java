package ixvelio.app.remove.screen.removebg.editbackground;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

/**
 * Delegated property that asks the BackgroundSelectionController to rebuild its models after each
 * assignment, whatever the old and new values are. Every variant value, including any outside 0
 * and 1, takes the same path: check that the property is non-null, then call requestModelBuild.
 */
public final class ModelBuildOnChange extends ObservableProperty {
    public final int variant;
    public final BackgroundSelectionController controller;

    public ModelBuildOnChange(BackgroundSelectionController controller, int variant) {
        // The property starts with null as its initial value.
        super(null);
        this.variant = variant;
        this.controller = controller;
    }

    @Override
    public final void afterChange(KProperty property, Object obj, Object obj2) {
        switch (this.variant) {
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

/*
 * A property delegate for ProfilePhotoRatioEpoxyController whose value starts as an empty list.
 * After each assignment it asks the controller to rebuild its models.
 */
package ixvelio.app.remove.screen.profilephoto;

import com.airbnb.epoxy.EpoxyController;

import kotlin.properties.ObservableProperty;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

public final class ProfilePhotoRatioObserver extends ObservableProperty {
    public final int implicitId;
    public final ProfilePhotoRatioEpoxyController this$0;

    public ProfilePhotoRatioObserver(kotlin.collections.EmptyList obj, ProfilePhotoRatioEpoxyController profilePhotoRatioEpoxyController, int i2) {
        super(obj);
        this.implicitId = i2;
        this.this$0 = profilePhotoRatioEpoxyController;
    }

    @Override // kotlin.properties.ObservableProperty
    public void afterChange(KProperty property, Object oldValue, Object newValue) {
        EpoxyController epoxyController = this.this$0;
        // All implicitId values run identical code, so any id gives the same rebuild on change.
        switch (this.implicitId) {
            case 0:
                Intrinsics.checkNotNullParameter(property, "property");
                // requestModelBuild is called even when the new value equals the old one, since
                // nothing compares them.
                epoxyController.requestModelBuild();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(property, "property");
                epoxyController.requestModelBuild();
                return;
            default:
                Intrinsics.checkNotNullParameter(property, "property");
                epoxyController.requestModelBuild();
                return;
        }
    }
}

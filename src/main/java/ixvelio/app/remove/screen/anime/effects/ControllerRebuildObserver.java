/*
 * Kotlin property delegate that asks an Epoxy controller to rebuild its models whenever the
 * delegated property is assigned. Kotlin's ObservableProperty calls afterChange after each set,
 * even when the new value equals the old one, so every assignment queues a rebuild.
 */
package ixvelio.app.remove.screen.anime.effects;

import com.airbnb.epoxy.EpoxyController;

import ixvelio.app.remove.screen.picker.AlbumPickerController;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock.StockCollectionController;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock.StockPhotoController;
import ixvelio.app.remove.melvovan.screen.home.list.TemplateController;

import kotlin.jvm.internal.Intrinsics;

public final class ControllerRebuildObserver<T> extends kotlin.properties.ObservableProperty<T> {
    // Selects which controller type is rebuilt when the property changes.
    public final int controllerKind;

    public final EpoxyController controller;

    public ControllerRebuildObserver(T initialValue, EpoxyController controller, int controllerKind) {
        // The initial value is stored without calling afterChange, so construction triggers no
        // rebuild.
        super(initialValue);
        this.controllerKind = controllerKind;
        this.controller = controller;
    }

    @Override
    public final void afterChange(kotlin.reflect.KProperty<?> property, T oldValue, T newValue) {
        int kind = this.controllerKind;
        // Kind 0 is the category controller, 1 and 2 are the photo and video album pickers, 3 is
        // stock collections, 4 is stock photos, and any other value is the template controller; a
        // kind that does not match the controller passed in throws ClassCastException on the first
        // change.
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(property, "property");
                ((CategoryEpoxyController) this.controller).requestModelBuild();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(property, "property");
                ((AlbumPickerController) this.controller).requestModelBuild();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(property, "property");
                ((ixvelio.app.remove.screen.video.picker.AlbumPickerController) this.controller).requestModelBuild();
                return;
            case 3:
                Intrinsics.checkNotNullParameter(property, "property");
                ((StockCollectionController) this.controller).requestModelBuild();
                return;
            case 4:
                Intrinsics.checkNotNullParameter(property, "property");
                ((StockPhotoController) this.controller).requestModelBuild();
                return;
            default:
                Intrinsics.checkNotNullParameter(property, "property");
                ((TemplateController) this.controller).requestModelBuild();
                return;
        }
    }
}

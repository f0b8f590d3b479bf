/*
 * Makes a CropMenuEpoxyController rebuild its models whenever an observed delegated property is
 * reassigned. propertyIndex picks a branch of afterChange, but every index, including unknown
 * ones, ends in the same null check and requestModelBuild. The index therefore changes nothing
 * about the outcome.
 */
package ixvelio.app.remove.screen.photoeditor.crop;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

public final class CropMenuPropertyObserver extends kotlin.properties.ObservableProperty {
  public final int propertyIndex;

  public final CropMenuEpoxyController controller;

  public CropMenuPropertyObserver(Object initialValue, CropMenuEpoxyController controller, int propertyIndex) {
    super(initialValue);
    this.propertyIndex = propertyIndex;
    this.controller = controller;
  }

  // Every observed property rebuilds the menu models.
  @Override
  public final void afterChange(KProperty property, Object oldValue, Object newValue) {
    // ObservableProperty calls this after the new value is stored, so the requested rebuild sees
    // it. It fires on every assignment, even an equal one.
    switch (propertyIndex) {
      case 0:
        Intrinsics.checkNotNullParameter(property, "property");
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

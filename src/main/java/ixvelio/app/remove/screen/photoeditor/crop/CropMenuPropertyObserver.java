package ixvelio.app.remove.screen.photoeditor.crop;

import uj.r1_2;

import xl.u_2;

/**
 * Holds one observed value for CropMenuEpoxyController and requests a model rebuild after each
 * change.
 */
public final class CropMenuPropertyObserver extends tl.a_2 {
  public final int propertyIndex;

  public final CropMenuEpoxyController controller;

  public CropMenuPropertyObserver(Object initialValue, CropMenuEpoxyController controller, int propertyIndex) {
    super(initialValue);
    this.propertyIndex = propertyIndex;
    this.controller = controller;
  }

  // Every observed property rebuilds the menu models.
  @Override
  public final void afterChange(u_2 property, Object oldValue, Object newValue) {
    // All cases act alike, so any propertyIndex, even one past 1, gives the same result.
    switch (propertyIndex) {
      case 0:
        r1_2.s(property, "property");
        controller.requestModelBuild();
        return;
      case 1:
        r1_2.s(property, "property");
        controller.requestModelBuild();
        return;
      default:
        r1_2.s(property, "property");
        controller.requestModelBuild();
        return;
    }
  }
}

/*
 * Asks a FilterMenuEpoxyController to rebuild its models after an observed delegated property is
 * assigned. Each instance starts from an EmptyList. propertyIndex selects a branch in afterChange,
 * but every branch, including the default for other indices, does the same null check and
 * requestModelBuild.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

public final class FilterMenuPropertyObserver extends kotlin.properties.ObservableProperty {
  public final int propertyIndex;

  public final FilterMenuEpoxyController controller;

  public FilterMenuPropertyObserver(EmptyList initialValue, FilterMenuEpoxyController controller, int propertyIndex) {
    super(initialValue);
    this.propertyIndex = propertyIndex;
    this.controller = controller;
  }

  // Every observed property rebuilds the menu models.
  @Override
  public final void afterChange(KProperty property, Object oldValue, Object newValue) {
    // ObservableProperty calls this after the new value is stored, so the rebuild sees it. It
    // fires on every assignment, even one with an equal value.
    switch (propertyIndex) {
      case 0:
        Intrinsics.checkNotNullParameter(property, "property");
        controller.requestModelBuild();
        return;
      case 1:
        Intrinsics.checkNotNullParameter(property, "property");
        controller.requestModelBuild();
        return;
      case 2:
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

/*
 * Binds a single view, the one under R.id.container, lazily through ViewBindingFragment.bind. Its
 * one-entry delegatedProperties types that view as a LinearLayout in the getter signature and
 * holds it at index 0.
 */
package media;

import android.view.View;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import ixvelio.app.remove.R;
import util.ViewBindingFragment;

/** delegatedProperties keeps the order the models index the views by. */
public final class EmptyVideoHolder extends ViewBindingFragment {
   public static final KProperty[] delegatedProperties = {
      Reflection.property1(new PropertyReference1Impl(EmptyVideoHolder.class, "containerView", "getContainerView()Landroid/widget/LinearLayout;", 0)),
   };
   public final ReadOnlyProperty<ViewBindingFragment, View> containerView = ViewBindingFragment.Companion.bind(R.id.container);
}

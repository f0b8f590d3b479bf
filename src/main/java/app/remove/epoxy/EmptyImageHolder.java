/*
 * Binds uploadLayout by R.id.upload_layout through ViewBindingFragment's bind delegate and lists
 * the matching KProperty in delegatedProperties; another view needs both a new delegate field and
 * a KProperty entry in the same position.
 */
package app.remove.epoxy;

import android.view.View;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import ixvelio.app.remove.R;
import util.ViewBindingFragment;

/** Views of the empty-state tile; delegatedProperties keeps the order the model indexes them by. */
public final class EmptyImageHolder extends ViewBindingFragment {
   public static final KProperty[] delegatedProperties = {
      Reflection.property1(new PropertyReference1Impl(EmptyImageHolder.class, "uploadLayout", "getUploadLayout()Landroid/widget/LinearLayout;", 0)),
   };
   public final ReadOnlyProperty<ViewBindingFragment, View> uploadLayout = ViewBindingFragment.Companion.bind(R.id.upload_layout);
}

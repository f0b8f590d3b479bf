/*
 * Binds a title TextView, a count TextView and an ImageView under R.id.title, R.id.image_count and
 * R.id.suffix_image, each lazily through ViewBindingFragment.bind.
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
public final class HeaderHolder extends ViewBindingFragment {
   /**
    * The entries follow the field order below (title, count, suffix), and their getter signatures
    * give each view's type; a field renamed without its string here no longer matches.
    */
   public static final KProperty[] delegatedProperties = {
      Reflection.property1(new PropertyReference1Impl(HeaderHolder.class, "titleView", "getTitleView()Landroid/widget/TextView;", 0)),
      Reflection.property1(new PropertyReference1Impl(HeaderHolder.class, "countView", "getCountView()Landroid/widget/TextView;", 0)),
      Reflection.property1(new PropertyReference1Impl(HeaderHolder.class, "suffixView", "getSuffixView()Landroid/widget/ImageView;", 0)),
   };
   public final ReadOnlyProperty<ViewBindingFragment, View> titleView = ViewBindingFragment.Companion.bind(R.id.title);
   public final ReadOnlyProperty<ViewBindingFragment, View> countView = ViewBindingFragment.Companion.bind(R.id.image_count);
   public final ReadOnlyProperty<ViewBindingFragment, View> suffixView = ViewBindingFragment.Companion.bind(R.id.suffix_image);
}

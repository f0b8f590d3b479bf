/*
 * Holds four views of an album row, each bound lazily by resource id through
 * ViewBindingFragment.bind. delegatedProperties describes the same four properties with their
 * getter signatures, and those signatures carry each view's type: TextView for the title and
 * count, ImageView for the cover, ConstraintLayout for the container.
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
public final class AlbumHolder extends ViewBindingFragment {
   /**
    * The names and getter signatures in these references must match the fields below. Renaming a
    * field without its string leaves an entry naming a property that does not exist.
    */
   public static final KProperty[] delegatedProperties = {
      Reflection.property1(new PropertyReference1Impl(AlbumHolder.class, "titleView", "getTitleView()Landroid/widget/TextView;", 0)),
      Reflection.property1(new PropertyReference1Impl(AlbumHolder.class, "imageView", "getImageView()Landroid/widget/ImageView;", 0)),
      Reflection.property1(new PropertyReference1Impl(AlbumHolder.class, "countView", "getCountView()Landroid/widget/TextView;", 0)),
      Reflection.property1(new PropertyReference1Impl(AlbumHolder.class, "containerView", "getContainerView()Landroidx/constraintlayout/widget/ConstraintLayout;", 0)),
   };
   public final ReadOnlyProperty<ViewBindingFragment, View> titleView = ViewBindingFragment.Companion.bind(R.id.title);
   public final ReadOnlyProperty<ViewBindingFragment, View> imageView = ViewBindingFragment.Companion.bind(R.id.cover);
   /**
    * The property is named countView but bound to R.id.image_count, so property names and ids do
    * not correspond one to one.
    */
   public final ReadOnlyProperty<ViewBindingFragment, View> countView = ViewBindingFragment.Companion.bind(R.id.image_count);
   public final ReadOnlyProperty<ViewBindingFragment, View> containerView = ViewBindingFragment.Companion.bind(R.id.container);
}

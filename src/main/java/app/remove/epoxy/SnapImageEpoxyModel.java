/*
 * Shows one picked image from its Uri, loaded asynchronously with Coil, with an optional click
 * listener on the image view. Epoxy creates a SnapImageHolder, which finds the ImageView once, and
 * both bind overloads call bindImage. The chaining setters for imageUri and the listener call
 * onMutation first. equals and hashCode compare the Uri, so a new Uri makes Epoxy rebind and
 * reload, but a new listener alone does not.
 */
package app.remove.epoxy;

import android.net.Uri;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import ixvelio.app.remove.R;

import coil.Coil;
import coil.ImageLoader;

import coil.request.ImageRequest;

/**单张图片*/
@SuppressWarnings({"unchecked", "RedundantSuppression"})
public final class SnapImageEpoxyModel
    extends EpoxyModelWithHolder
    implements GeneratedModel {

  public Uri imageUri;
  @Nullable
  public View.OnClickListener clickListener;

  @Override
  public final void addTo(@NonNull EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  // Creates the view holder for this model.
  @NonNull
  @Override
  public final EpoxyHolder createNewHolder(@NonNull ViewParent parent) {
    return new SnapImageHolder();
  }

  // Returns this concrete type rather than EpoxyModel, so id can be chained with the other setters
  // without a cast.
  @NonNull
  @Override
  public final SnapImageEpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  // Holder-typed bind.
  @Override
  public final void bind(@NonNull EpoxyHolder holder) {
    this.bindImage((SnapImageHolder)(Object) holder);
  }

  @Override
  public final void bind(@NonNull Object holder) {
    this.bindImage((SnapImageHolder) holder);
  }

  public final void bindImage(SnapImageHolder holder) {
    // The loader and request both use the image view's context. The request targets the view and
    // fades the result in over 100 ms, and enqueue returns at once while the load runs.
    ImageLoader imageLoader = Coil.imageLoader(holder.image.getContext());
    ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(holder.image.getContext());
    imageRequestBuilder.data(imageUri);
    imageRequestBuilder.target(holder.image);
    imageRequestBuilder.crossfade(100);
    imageLoader.enqueue(imageRequestBuilder.build());
    // The listener is set on every bind, including null, which replaces whatever a recycled holder
    // kept from an earlier model.
    holder.image.setOnClickListener(clickListener);
  };

  @Override
  public final void handlePostBind(@NonNull Object holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",
        position);
  }

  @Override
  public final void handlePreBind(@NonNull final EpoxyViewHolder eitherModelHolder,
      final Object holder, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void unbind(@NonNull Object holder) {
    // Nothing to release.
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SnapImageEpoxyModel)) return false;
    if (!super.equals(o)) return false;
    SnapImageEpoxyModel that = (SnapImageEpoxyModel) o;
    if ((imageUri != null) ? !imageUri.equals(that.imageUri) : that.imageUri != null) return false;
    // Listeners are compared only by whether they are present, not by identity.
    if ((clickListener == null) != (that.clickListener == null)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // 31^4
    int result = super.hashCode() * 923521;
    result = 31 * result + (imageUri != null ? imageUri.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "SnapImageEpoxyModel_{" +
        "imageUri=" + imageUri +
        ", clickListener=" + clickListener +
        "}" + super.toString();
  }

  @Override
  public final int getDefaultLayout() {
    return R.layout.view_snap_image_view;
  }

  // Setters as Epoxy's processor generates them for the controllers.
  public final SnapImageEpoxyModel clickListener(com.airbnb.epoxy.OnModelClickListener clickListener) {
    onMutation();
    // The model click listener is wrapped into a View.OnClickListener, and null clears it.
    // onMutation runs first, so a change made after the model was added can be rejected.
    this.clickListener = clickListener == null ? null : new com.airbnb.epoxy.WrappedEpoxyModelClickListener(clickListener);
    return this;
  }

  public final SnapImageEpoxyModel imageUri(Uri imageUri) {
    onMutation();
    this.imageUri = imageUri;
    return this;
  }

  // Plain getter that, unlike the setter, does not call onMutation.
  public final Uri imageUri() {
    return imageUri;
  }
}

/*
 * Epoxy model that binds a PhotoItemView showing one background photo in a list. Chained setters
 * store each prop and mark the required ones in a bit set, and addTo rejects the model if the
 * photo URL, thumbnail URL or photo type was never set. bind pushes every prop to the view, or
 * only the changed ones when a previous model is given, and handlePostBind then loads the
 * thumbnail with Coil and shows the selection highlight. equals and hashCode cover the same props
 * so Epoxy can diff the list.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.BitSet;

import databinding.PhotoItemViewBinding;
import databinding.SelectableItemBinding;

public final class PhotoItemViewModel
    extends EpoxyModel<PhotoItemView>
    implements GeneratedModel<PhotoItemView> {

  /**
   * Bits 0, 1 and 2 mark photo URL, thumbnail URL and photo type as set; the selection flag and
   * the click listener are optional and set no bit.
   */
  public final BitSet assignedFlags = new BitSet(5);
  public String photoUrl_String;
  public String thumbnailUrl_String;
  public EditBackgroundItem photoType_Photo;
  public boolean itemSelected_Boolean = false;
  /**
   * Compared only by being null or not in equals, hashCode and the diffing bind, so swapping one
   * non-null listener for another does not count as a change.
   */
  public WrappedEpoxyModelClickListener clickListener_OnClickListener = null;

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Each photo fills a whole row of the grid.
    return totalSpanCount;
  }

  @Override
  public final void handlePreBind(
      final EpoxyViewHolder eh, final PhotoItemView view, final int position) {
    // Fails when the model's props were changed after it was added to the controller.
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void unbind(PhotoItemView view) {
    // Clears the listener so a recycled view holds no click handler from this model.
    view.setClickListener(null);
  }

  @Override
  public final void handlePostBind(final PhotoItemView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Load the thumbnail and show the selection state once all props are set
    SelectableItemBinding binding = object.binding;
    ShapeableImageView imageView = binding.imageView;
    // Reads the thumbnail from the view, which bind has already set, so this step sees the current
    // value.
    String thumbnailUrl = object.getThumbnailUrl();
    // The request is queued on Coil's loader with the image view as target; the selection
    // backgrounds below are set without waiting for the image.
    coil.ImageLoader imageLoader = coil.Coil.imageLoader(imageView.getContext());
    coil.request.ImageRequest.Builder request = new coil.request.ImageRequest.Builder(imageView.getContext());
    request.data(thumbnailUrl);
    request.target(imageView);
    imageLoader.enqueue(request.build());
    View selectedBg1 = binding.selectedBg1;
    selectedBg1.setVisibility(object.itemSelected ? View.VISIBLE : View.GONE);
    View selectedBg2 = binding.selectedBg2;
    selectedBg2.setVisibility(object.itemSelected ? View.VISIBLE : View.GONE);
    // Hands the listener bind stored on the view to the view's own click handling.
    object.setOnClickListener(object.clickListener);
  }

  @Override
  public final void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
    // Checked in order, so only the first missing prop is reported; a model with only photoType
    // set fails with the setPhotoUrl message.
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for setPhotoUrl");
    } else if (!assignedFlags.get(1)) {
      throw new IllegalStateException("A value is required for setThumbnailUrl");
    } else if (!assignedFlags.get(2)) {
      throw new IllegalStateException("A value is required for setPhotoType");
    }
  }

  @Override
  public final void bind(PhotoItemView view) {
    view.setPhotoUrl(photoUrl_String);
    view.setThumbnailUrl(thumbnailUrl_String);
    view.setClickListener(clickListener_OnClickListener);
    view.setItemSelected(itemSelected_Boolean);
    view.setPhotoType(photoType_Photo);
  }

  @Override
  public final void bind(PhotoItemView view, EpoxyModel<?> previousModel) {
    // A previous model of another type gives nothing to compare against, so every prop is set.
    if (!(previousModel instanceof PhotoItemViewModel)) {
      view.setPhotoUrl(photoUrl_String);
      view.setThumbnailUrl(thumbnailUrl_String);
      view.setClickListener(clickListener_OnClickListener);
      view.setItemSelected(itemSelected_Boolean);
      view.setPhotoType(photoType_Photo);
      return;
    }
    PhotoItemViewModel that = (PhotoItemViewModel) previousModel;
    if ((photoUrl_String != null ? !photoUrl_String.equals(that.photoUrl_String)
        : that.photoUrl_String != null)) {
      view.setPhotoUrl(photoUrl_String);
    }
    if ((thumbnailUrl_String != null ? !thumbnailUrl_String.equals(that.thumbnailUrl_String)
        : that.thumbnailUrl_String != null)) {
      view.setThumbnailUrl(thumbnailUrl_String);
    }
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      view.setClickListener(clickListener_OnClickListener);
    }
    if (itemSelected_Boolean != that.itemSelected_Boolean) {
      view.setItemSelected(itemSelected_Boolean);
    }
    if (photoType_Photo != null
        ? !photoType_Photo.equals(that.photoType_Photo)
        : that.photoType_Photo != null) {
      view.setPhotoType(photoType_Photo);
    }
  }

  @Override
  public final int getDefaultLayout() {
    // The view is always built in code by buildView, so there is no layout resource to return.
    throw new UnsupportedOperationException(
        "Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final View buildView(ViewGroup parent) {
    final Context context = parent.getContext();
    PhotoItemView photoItemView = new PhotoItemView(context, null);
    photoItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return photoItemView;
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final EpoxyModel<PhotoItemView> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PhotoItemViewModel)) {
      return false;
    }
    // The base comparison covers what EpoxyModel itself tracks, such as the id.
    if (!super.equals(o)) {
      return false;
    }
    PhotoItemViewModel that = (PhotoItemViewModel) o;
    if ((photoUrl_String != null ? !photoUrl_String.equals(that.photoUrl_String)
        : that.photoUrl_String != null)) {
      return false;
    }
    if ((thumbnailUrl_String != null ? !thumbnailUrl_String.equals(that.thumbnailUrl_String)
        : that.thumbnailUrl_String != null)) {
      return false;
    }
    if ((photoType_Photo != null ? !photoType_Photo.equals(that.photoType_Photo)
        : that.photoType_Photo != null)) {
      return false;
    }
    if (itemSelected_Boolean != that.itemSelected_Boolean) {
      return false;
    }
    return (clickListener_OnClickListener == null) == (that.clickListener_OnClickListener == null);
  }

  @Override
  public final String toString() {
    return "PhotoItemViewModel_{"
        + "photoUrl_String="
        + photoUrl_String
        + ", thumbnailUrl_String="
        + thumbnailUrl_String
        + ", photoType_Photo="
        + photoType_Photo
        + ", itemSelected_Boolean="
        + itemSelected_Boolean
        + ", clickListener_OnClickListener="
        + clickListener_OnClickListener
        + "}"
        + super.toString();
  }

  @Override
  public final int hashCode() {
    // 923521 == 31^4
    int result = super.hashCode() * 923521;
    // Props are folded in with the usual multiplier of 31 and in the same order equals checks
    // them; the listener adds only 1 or 0 to match its null-only equality.
    result = 31 * result + (photoUrl_String   != null ? photoUrl_String.hashCode()   : 0);
    result = 31 * result + (thumbnailUrl_String   != null ? thumbnailUrl_String.hashCode()   : 0);
    result = 31 * result + (photoType_Photo != null ? photoType_Photo.hashCode() : 0);
    result = 31 * result + (itemSelected_Boolean ? 1 : 0);
    result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  /** The generated model's setters and getters for the props the background list sets. */
  public final PhotoItemViewModel photoUrl(String photoUrl) {
    // onMutation runs before the field is written, so a change to a model already added to a
    // controller fails before the new value is stored.
    assignedFlags.set(0);
    onMutation();
    this.photoUrl_String = photoUrl;
    return this;
  }

  public final String photoUrl() {
    return photoUrl_String;
  }

  public final PhotoItemViewModel itemThumb(String thumbnailUrl) {
    // Fills bit 1, the thumbnail URL that addTo requires.
    assignedFlags.set(1);
    onMutation();
    this.thumbnailUrl_String = thumbnailUrl;
    return this;
  }

  public final PhotoItemViewModel photoType(EditBackgroundItem photoType) {
    assignedFlags.set(2);
    onMutation();
    this.photoType_Photo = photoType;
    return this;
  }

  public final EditBackgroundItem photoType() {
    return photoType_Photo;
  }

  public final PhotoItemViewModel isSelected(boolean itemSelected) {
    // Optional; the flag stays false unless this is called.
    onMutation();
    this.itemSelected_Boolean = itemSelected;
    return this;
  }

  public final PhotoItemViewModel onItemClick(OnModelClickListener<PhotoItemViewModel, PhotoItemView> listener) {
    onMutation();
    // A null listener clears the prop; otherwise it is wrapped in Epoxy's model click listener.
    this.clickListener_OnClickListener = listener == null ? null : new WrappedEpoxyModelClickListener(listener);
    return this;
  }
}

/*
 * Binds one album row: it shows the album's name and image count, loads the cover image
 * asynchronously with Coil, and puts an optional click listener on the row's root layout. Epoxy
 * calls createNewHolder to get an EditorParams holder, then one of the bind overloads, and both
 * lead into bindAlbum. equals and hashCode decide whether Epoxy rebinds the row. The pre-bind and
 * post-bind checks compare the model with its state when it was added, so album and listener must
 * be set before addTo and left unchanged afterwards.
 */
package app.remove.epoxy;

import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import album.Album;

import ixvelio.app.remove.R;

import coil.Coil;
import coil.ImageLoader;

import coil.request.ImageRequest;

@SuppressWarnings({"unchecked", "RedundantSuppression"})
public final class AlbumEpoxyModel
    extends EpoxyModelWithHolder
    implements GeneratedModel {

  // Must be non-null when bound, because bindAlbum reads its name, count and cover without a
  // check.
  public Album album;
  @Nullable
  public View.OnClickListener listener;

  @Override
  public final void addTo(@NonNull EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  // Creates the view holder for this model.
  @NonNull
  @Override
  public final EpoxyHolder createNewHolder(@NonNull ViewParent parent) {
    return new EditorParams();
  }

  @NonNull
  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  // Holder-typed bind.
  @Override
  public final void bind(@NonNull EpoxyHolder holder) {
    this.bindAlbum((EditorParams)(Object) holder);
  }

  @Override
  public final void bind(@NonNull Object holder) {
    this.bindAlbum((EditorParams) holder);
  }

  // Each child view is fetched through the holder's delegate together with an index into
  // EditorParams.delegatedProperties: 0 for title, 1 for cover, 2 for image count and 3 for root.
  // Each index must stay paired with its own delegate. The count is shown as plain text, so a
  // count of 12 becomes "12".
  public final void bindAlbum(EditorParams holder) {
    ((TextView) holder.title.getValue(holder, EditorParams.delegatedProperties[0])).setText(album.albumName);
    ((TextView) holder.imageCount.getValue(holder, EditorParams.delegatedProperties[2])).setText(String.valueOf(album.count));

    //把点击事件放到ConstraintLayout里面去
    ((ConstraintLayout) holder.root.getValue(holder, EditorParams.delegatedProperties[3])).setOnClickListener(listener);

    ImageView cover = (ImageView) holder.cover.getValue(holder, EditorParams.delegatedProperties[1]);
    // The loader and request both use the cover's context, the request targets the cover view and
    // fades in over 100 ms, and enqueue starts the load without blocking the bind.
    ImageLoader imageLoader = Coil.imageLoader(cover.getContext());
    ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(cover.getContext());
    imageRequestBuilder.data(album.cover);
    imageRequestBuilder.target(cover);
    imageRequestBuilder.crossfade(100);
    imageRequestBuilder.d();
    imageLoader.enqueue(imageRequestBuilder.build());
  }

  @Override
  public final void handlePostBind(@NonNull Object holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",
        position);
  }

  @Override
  public final void handlePreBind(@NonNull final EpoxyViewHolder eitherModelHolder,
      @android.annotation.SuppressLint("UnknownNullness") final Object holder, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void unbind(@NonNull Object holder) {
    // Nothing to release.
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof AlbumEpoxyModel)) return false;
    if (!super.equals(o)) return false;
    AlbumEpoxyModel that = (AlbumEpoxyModel) o;
    if ((album != null) ? !album.equals(that.album) : that.album != null) return false;
    // The listener counts only by whether it is present, so swapping one non-null listener for
    // another leaves the models equal and forces no rebind.
    if ((listener == null) != (that.listener == null)) return false;
    return true;
  }

  @Override
  public final int hashCode()  {
    // 31^4
    int result = super.hashCode() * 923521;
    result = 31 * result + (album != null ? album.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "AlbumEpoxyModel_{" +
        "album=" + album +
        ", listener=" + listener +
        "}" + super.toString();
  }

  @Override
  public final int getDefaultLayout() {
    return R.layout.view_album_layout;
  }
}

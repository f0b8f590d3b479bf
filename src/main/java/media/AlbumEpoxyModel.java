/*
 * Binds one album row in an Epoxy list. bindHolder writes the album's name and item count into
 * text views and puts the click listener on the container. It then has Coil load the cover into
 * the image view with a 100 ms crossfade. Both bind overloads cast the holder and go through
 * bindHolder, which throws if album was never set. Setters record a mutation before writing, and
 * addTo plus the pre- and post-bind hooks check that the model's state still matches what was
 * recorded when it was added.
 */
package media;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import model.Album;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;

import coil.ImageLoader;
import coil.Coil;
import coil.request.ImageRequest;

public final class AlbumEpoxyModel extends EpoxyModelWithHolder implements 
 GeneratedModel {
   /**
    * Must be set through album(...) before binding; bindHolder reads it three times and throws an
    * uninitialized-property exception on any read while it is null.
    */
   public Album album;
   /**
    * Holds a wrapped Epoxy listener or null; equality only looks at whether it is set.
    */
   public View.OnClickListener listener;
   @Override
   public final void bind(EpoxyHolder holderBase) {
      AlbumHolder holder = (AlbumHolder)holderBase;
      bindHolder(holder);
   }
   @Override
   public final void addTo(EpoxyController controller) {
      super.addTo(controller);
      // Records the model's state right after it is added, so handlePreBind and handlePostBind can
      // detect later changes.
      addWithDebugValidation(controller);
   }
   @Override
   public final void bind(Object object) {
      AlbumHolder holder = (AlbumHolder)object;
      bindHolder(holder);
   }
   @Override
   public final EpoxyHolder createNewHolder(android.view.ViewParent parent) {
      return new AlbumHolder();
   }
   public final void bindHolder(AlbumHolder holder) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      // Holder views are delegated properties picked by index in AlbumHolder.delegatedProperties:
      // 0 for the title, 2 for the count, 3 for the container and 1 for the image.
      TextView titleView = (TextView) holder.titleView.getValue(holder, AlbumHolder.delegatedProperties[0]);
      Album album = this.album;
      if(album == null) {
         Intrinsics.throwUninitializedPropertyAccessException("album");
      }

      titleView.setText(album.name);
      TextView countView = (TextView) holder.countView.getValue(holder, AlbumHolder.delegatedProperties[2]);
      album = this.album;
      if(album == null) {
         Intrinsics.throwUninitializedPropertyAccessException("album");
      }

      // String.valueOf turns the count into text, so a count of 42 shows as 42.
      countView.setText((CharSequence)String.valueOf(album.count));
      ((ConstraintLayout) holder.containerView.getValue(holder, AlbumHolder.delegatedProperties[3])).setOnClickListener(this.listener);
      ImageView imageView = (ImageView) holder.imageView.getValue(holder, AlbumHolder.delegatedProperties[1]);
      album = this.album;
      if(album == null) {
         Intrinsics.throwUninitializedPropertyAccessException("album");
      }

      Album coverAlbum = album;

      // enqueue is asynchronous, so the cover can arrive after bind has returned.
      ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
      ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());
      builder.data(coverAlbum.cover);
      builder.target(imageView);
      builder.crossfade(100);
      imageLoader.enqueue(builder.build());
   }
   @Override
   public final int getDefaultLayout() {
      return R.layout.view_album_layout;
   }
   @Override
   public final void handlePostBind(Object object, int i) {
      AlbumHolder holder = (AlbumHolder)object;
      validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
   }
   @Override
   public final void handlePreBind(EpoxyViewHolder controller, Object object, int i) {
      AlbumHolder holder = (AlbumHolder)object;
      validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
   }
   @Override
   public final EpoxyModel id(long id) {
      super.id(id);
      return this;
   }
   @Override
   public final void unbind(Object object) {
      AlbumHolder holder = (AlbumHolder)object;
   }
   @Override
   public final boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof AlbumEpoxyModel)) {
         return false;
      } else if(!super.equals(other)) {
         return false;
      } else {
            AlbumEpoxyModel that = (AlbumEpoxyModel)other;
            Album album = this.album;
            if(album != null) {
               if(!album.equals(that.album)) {
                  return false;
               }
            } else if(that.album != null) {
               return false;
            }

            // Listeners are compared only by being null or not, so replacing one listener with
            // another leaves the models equal.
            if(this.listener == null != (that.listener == null)) {
               return false;
            } else {
               return true;
            }
      }
   }
   @Override
   public final int hashCode() {
      int superHash = super.hashCode();
      // With super hash h, album hash a and a listener set, the result is (h * 28629151 + a) * 31
      // + 1, with int overflow wrapping; a null album adds 0.
      int i = superHash * 28629151;
      Album album = this.album;
      i += album != null?album.hashCode():0;
      i *= 31;
      return i + (this.listener != null?1:0);
   }
   @Override
   public final String toString() {
      return "AlbumEpoxyModel_{album=" + this.album + ", listener=" + this.listener + "}" + super.toString();
   }

   // Setters as Epoxy's processor generates them for the controllers.
   public final AlbumEpoxyModel album(Album album) {
      // onMutation runs before the write so Epoxy can flag a change to a model already added to a
      // controller.
      onMutation();
      this.album = album;
      return this;
   }

   public final Album album() {
      return this.album;
   }

   public final AlbumEpoxyModel listener(com.airbnb.epoxy.OnModelClickListener listener) {
      onMutation();
      // Wraps the Epoxy listener so it can serve as a View.OnClickListener; passing null clears
      // it.
      this.listener = listener == null ? null : new com.airbnb.epoxy.WrappedEpoxyModelClickListener(listener);
      return this;
   }
}

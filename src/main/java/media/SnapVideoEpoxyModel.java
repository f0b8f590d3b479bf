/*
 * Binds a video thumbnail tile in an Epoxy list. bindHolder loads imageUri into the holder's image
 * with Glide and routes taps on the image to clickListener through ClickBinder. It then starts a
 * coroutine that writes the video's duration into the holder's text view. Both bind overloads cast
 * to SnapVideoHolder and call bindHolder. That method throws unless SnapVideoHolder.bindView has
 * found the views and imageUri is set. imageUri and whether a listener is set make up equals and
 * hashCode, which Epoxy's added-state checks in addTo and the bind hooks compare.
 */
package media;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import ixvelio.app.remove.R;

import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;

import geometry.ConceptMapper;


import app.ui.ClickBinder;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class SnapVideoEpoxyModel extends EpoxyModelWithHolder implements 
 GeneratedModel {
   /**
    * Required before binding; the same Uri feeds both the Glide load and the duration task.
    */
   public Uri imageUri;
   /**
    * Wrapped Epoxy listener or null; the click lambda reads it when the tap happens, not at bind
    * time.
    */
   public View.OnClickListener clickListener;
   @Override
   public final void bind(EpoxyHolder holderBase) {
      SnapVideoHolder holder = (SnapVideoHolder)holderBase;
      bindHolder(holder);
   }
   @Override
   public final void addTo(EpoxyController controller) {
      super.addTo(controller);
      addWithDebugValidation(controller);
   }
   @Override
   public final void bind(Object object) {
      SnapVideoHolder holder = (SnapVideoHolder)object;
      bindHolder(holder);
   }
   @Override
   public final EpoxyHolder createNewHolder(android.view.ViewParent parent) {
      return new SnapVideoHolder();
   }
   public final void bindHolder(SnapVideoHolder holder) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      ImageView image = holder.image;
      if(image == null) {
         Intrinsics.throwUninitializedPropertyAccessException("image");
      }

      // Glide.with(view) ties the request to the view's lifecycle host; into(target) starts the
      // load asynchronously.
      RequestManager requestManager = Glide.with(image);
      Uri uri = this.imageUri;
      if(uri == null) {
         Intrinsics.throwUninitializedPropertyAccessException("imageUri");
      }

      RequestBuilder request = requestManager.as(Drawable.class).load(uri);
      ImageView target = holder.image;
      if(target == null) {
         Intrinsics.throwUninitializedPropertyAccessException("image");
      }

      request.into(target);
      ImageView clickTarget = holder.image;
      if(clickTarget == null) {
         Intrinsics.throwUninitializedPropertyAccessException("image");
      }

      // The lambda reads the clickListener field on each tap, so a null listener makes the tap do
      // nothing; it returns null as the callback's result.
      ClickBinder.bind(clickTarget, view -> { if (clickListener != null) clickListener.onClick(view); return null; });
      // duration must have been found by SnapVideoHolder.bindView; the task launched below
      // receives this view and the same uri checked above.
      TextView duration = holder.duration;
      if(duration == null) {
         Intrinsics.throwUninitializedPropertyAccessException("duration");
      }

      // Fills in the video duration asynchronously in the view's scope.
      BuildersKt.launch(ConceptMapper.scopeOf(duration), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, DurationLoaderKt.durationTask(duration, uri));
   }

   @Override
   public final int getDefaultLayout() {
      return R.layout.view_snap_video_view;
   }
   @Override
   public final void handlePostBind(Object object, int i) {
      SnapVideoHolder holder = (SnapVideoHolder)object;
      // Throws with this message if bindHolder changed the model's state.
      validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
   }
   @Override
   public final void handlePreBind(EpoxyViewHolder controller, Object object, int i) {
      SnapVideoHolder holder = (SnapVideoHolder)object;
      // Throws with this message if a setter ran after addTo recorded the state.
      validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
   }
   @Override
   public final EpoxyModel id(long id) {
      super.id(id);
      return this;
   }
   @Override
   public final void unbind(Object object) {
      SnapVideoHolder holder = (SnapVideoHolder)object;
   }
   @Override
   public final boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof SnapVideoEpoxyModel)) {
         return false;
      } else if(!super.equals(other)) {
         return false;
      } else {
            SnapVideoEpoxyModel that = (SnapVideoEpoxyModel)other;
            Uri uri = this.imageUri;
            if(uri != null) {
               if(!uri.equals(that.imageUri)) {
                  return false;
               }
            } else if(that.imageUri != null) {
               return false;
            }

            // Listeners count only by presence, so swapping one listener for another leaves the
            // models equal.
            if(this.clickListener == null != (that.clickListener == null)) {
               return false;
            } else {
               return true;
            }
      }
   }
   @Override
   public final int hashCode() {
      int superHash = super.hashCode();
      int i = superHash * 28629151;
      Uri uri = this.imageUri;
      i += uri != null?uri.hashCode():0;
      i *= 31;
      // With super hash h, uri hash u and a listener, the result is (h * 28629151 + u) * 31 + 1.
      return i + (this.clickListener != null?1:0);
   }
   @Override
   public final String toString() {
      return "SnapVideoEpoxyModel_{imageUri=" + this.imageUri + ", clickListener=" + this.clickListener + "}" + super.toString();
   }

   // Setters as Epoxy's processor generates them for the controllers.
   public final SnapVideoEpoxyModel clickListener(com.airbnb.epoxy.OnModelClickListener clickListener) {
      // onMutation runs first so Epoxy can catch edits to a model already added.
      onMutation();
      this.clickListener = clickListener == null ? null : new com.airbnb.epoxy.WrappedEpoxyModelClickListener(clickListener);
      return this;
   }

   public final SnapVideoEpoxyModel imageUri(Uri imageUri) {
      onMutation();
      this.imageUri = imageUri;
      return this;
   }

   /**
    * Returns the field as is, which may be null before the setter runs, whereas bindHolder throws
    * in that case.
    */
   public final Uri imageUri() {
      return this.imageUri;
   }
}

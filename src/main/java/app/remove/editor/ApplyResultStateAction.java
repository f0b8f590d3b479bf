/*
 * Coroutine body that draws each ResultUiState emitted for the result screen. It takes the state
 * as its argument and puts the before and after bitmaps into the fragment's image views when they
 * are present. When the saved flag is set, it shows the saved-image popup and then clears that
 * flag in the view model's shared state flow, so the same state does not show the popup again.
 */
package app.remove.editor;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;


import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function2;

import anime.result.SavedImagePopup;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.editor.onboarding.SuperEraseResultFragment;

public final class ApplyResultStateAction extends SuspendLambda implements Function2<Object, Object, Object> {

   /**
    * Holds the ResultUiState handed to create, cast back in invokeSuspend.
    */
   public Object L$0;
   public final SuperEraseResultFragment this$0;

   public ApplyResultStateAction(SuperEraseResultFragment superEraseResultFragment, Continuation continuation) {
      super(2, continuation);
      this.this$0 = superEraseResultFragment;
   }

   @Override
   public final Continuation create(Object obj, Continuation continuation) {
      // A new instance is made for each emitted value, so each run reads its own state from L$0.
      ApplyResultStateAction action = new ApplyResultStateAction(this.this$0, continuation);
      action.L$0 = obj;
      return action;
   }

   @Override
   public final Object invoke(Object obj, Object continuation) {
      ApplyResultStateAction action = (ApplyResultStateAction) this.create((ResultUiState) obj, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      action.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      ResultUiState state = (ResultUiState)this.L$0;
      int defaultIndex = SuperEraseResultFragment.DEFAULT_INDEX;
      SuperEraseResultFragment resultFragment = this.this$0;
      resultFragment.getClass();
      // A null bitmap leaves whatever image the view already shows instead of clearing it.
      Bitmap bitmap = state.beforeImage;
      if(bitmap != null) {
         ((ImageView)resultFragment.getBinding().imgBefore).setImageBitmap(bitmap);
      }

      bitmap = state.afterImage;
      if(bitmap != null) {
         ((ImageView)resultFragment.getBinding().imgAfter).setImageBitmap(bitmap);
      }

      if(state.showSavedMessage) {
         FragmentManager childFragmentManager = resultFragment.getChildFragmentManager();
         Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
         String title = resultFragment.getString(R.string.popup_saved_image_title);
         Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
         SavedImagePopup.Companion.show(childFragmentManager, title);
         MutableStateFlow uiState = resultFragment.getViewModel().uiState;

         // Clears the saved-message flag once it has been shown
         Object value;
         ResultUiState current;
         // If another writer replaces the value between getValue and compareAndSet, the compare
         // fails and the loop rereads and retries, so that update is not lost. Mask 3 sets bits 1
         // and 2, which keep both bitmaps, while bit 4 is clear, so showSavedMessage takes false.
         do {
            value = uiState.getValue();
            current = (ResultUiState)value;
         } while(!uiState.compareAndSet(value, ResultUiState.copy(current, null, null, false, 3)));
      }

      return Unit.INSTANCE;
   }
}

/*
 * Coroutine body that saves the result view model's current after image to the gallery through the
 * view model's image helper, labelled with the app name string. It reads the state at the moment
 * it runs. It returns the helper's result, null when there is no after image, or a failure object
 * when anything throws, so callers unpack it as a Result.
 */
package app.remove.editor;

import android.graphics.Bitmap;

import ixvelio.app.remove.R;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

import app.imagesave.ImageUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class SaveImageAction extends SuspendLambda implements Function2<Object, Object, Object> {

   public Object L$0;
   public final SuperEraseResultViewModel this$0;

   public SaveImageAction(SuperEraseResultViewModel superEraseResultViewModel, Continuation continuation) {
      super(2, continuation);
      this.this$0 = superEraseResultViewModel;
   }

   @Override
   public final Continuation create(Object obj, Continuation continuation) {
      SaveImageAction saveImageAction = new SaveImageAction(this.this$0, continuation);
      saveImageAction.L$0 = obj;
      return saveImageAction;
   }

   @Override
   public final Object invoke(Object obj, Object continuation) {
      return ((SaveImageAction) this.create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      CoroutineScope scope = (CoroutineScope) this.L$0;
      SuperEraseResultViewModel viewModel = this.this$0;
      Object outcome;
      try {
         // getValue gives the latest state, so an image set after launch but before this body runs
         // is the one that gets saved.
         Bitmap bitmap = ((ResultUiState) viewModel.uiState.getValue()).afterImage;
         if (bitmap != null) {
            ImageUtils imageUtils = viewModel.getBitmapHandler();
            String appName = viewModel.dependencies.context.getString(R.string.app_name);
            Intrinsics.checkNotNullExpressionValue(appName, "getString(...)");
            outcome = imageUtils.saveImageToGallery(bitmap, appName);
         } else {
            outcome = null;
         }
      } catch (Throwable e) {
         outcome = ResultKt.createFailure(e);
      }

      // Kotlin's Result is an inline class: the success value or the failure object stands for it.
      return outcome;
   }
}

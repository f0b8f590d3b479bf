package app.remove.editor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import continuations.Continuation2;

import core.Unit;

import coroutines.CoroutineSingletons;

import functions.BrushSizeCallback;

import app.imagesave.ImageUtils;

import java.io.IOException;
import java.io.InputStream;

import lambdas.SuspendLambda;

import results.ResultKt;

import runtime.Intrinsics;

import scopes.CoroutineScope;

/**
 * Coroutine body that loads the finished result image for one sample from the app assets and
 * passes it through scaleToFit.
 */
public final class LoadResultBitmap extends SuspendLambda implements BrushSizeCallback {

   public final SuperEraseResources dependencies;
   public final int sampleIndex;

   public LoadResultBitmap(SuperEraseResources superEraseResources, int sampleIndex, Continuation2 continuation) {
      super(2, continuation);
      this.dependencies = superEraseResources;
      this.sampleIndex = sampleIndex;
   }

   @Override
   public final Continuation2 create(Object obj, Continuation2 continuation) {
      return new LoadResultBitmap(this.dependencies, this.sampleIndex, continuation);
   }

   @Override
   public final Object invoke(Object obj, Object continuation) {
      return ((LoadResultBitmap)this.create((CoroutineScope) obj, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      SuperEraseResources resources = this.dependencies;
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);

      try {
         // sampleIndex 2 reads supererase/images/super_earse_result_2.webp; the name pattern must
         // match the asset files.
         String asset = "supererase/images/super_earse_result_" + this.sampleIndex + ".webp";
         InputStream stream = resources.context.getAssets().open(asset);
         Intrinsics.checkNotNullExpressionValue(stream, "open(...)");
         // Undecodable data gives a null bitmap here, which still goes on to scaleToFit.
         Bitmap decoded = BitmapFactory.decodeStream(stream);
         ImageUtils imageUtils = resources.imageProcessor;
         imageUtils.getClass();
         return ImageUtils.scaleToFit(decoded, 1200);
      } catch (IOException e) {
         return null;
      }
   }
}

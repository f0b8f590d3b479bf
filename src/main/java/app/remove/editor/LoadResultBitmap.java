/*
 * Coroutine body that loads the numbered after-image for a demo from the app's assets, decodes it
 * and passes it to ImageUtils.scaleToFit with a limit of 1200. It returns the bitmap, or null when
 * the asset cannot be opened or read. It follows the same steps as the demo loader, differing only
 * in the file name.
 */
package app.remove.editor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

import app.imagesave.ImageUtils;

import java.io.IOException;
import java.io.InputStream;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class LoadResultBitmap extends SuspendLambda implements Function2<Object, Object, Object> {

   public final SuperEraseResources dependencies;
   public final int sampleIndex;

   public LoadResultBitmap(SuperEraseResources superEraseResources, int sampleIndex, Continuation continuation) {
      super(2, continuation);
      this.dependencies = superEraseResources;
      this.sampleIndex = sampleIndex;
   }

   @Override
   public final Continuation create(Object obj, Continuation continuation) {
      return new LoadResultBitmap(this.dependencies, this.sampleIndex, continuation);
   }

   @Override
   public final Object invoke(Object obj, Object continuation) {
      // Runs the body at once with Unit as the resume value; the instance made by create, not this
      // one, does the work.
      return ((LoadResultBitmap)this.create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      SuperEraseResources resources = this.dependencies;
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);

      try {
         // For sampleIndex 4 the path is supererase/images/super_earse_result_4.webp. A missing
         // file throws IOException, which makes the result null.
         String asset = "supererase/images/super_earse_result_" + this.sampleIndex + ".webp";
         InputStream stream = resources.context.getAssets().open(asset);
         Intrinsics.checkNotNullExpressionValue(stream, "open(...)");
         Bitmap decoded;
         try {
            decoded = BitmapFactory.decodeStream(stream);
         } finally {
            stream.close();
         }
         ImageUtils imageUtils = resources.imageProcessor;
         imageUtils.getClass();
         return ImageUtils.scaleToFit(decoded, 1200);
      } catch (IOException e) {
         return null;
      }
   }
}

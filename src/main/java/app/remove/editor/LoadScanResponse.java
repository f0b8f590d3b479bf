/*
 * Coroutine body that reads the recorded object-scan reply for a demo image from a JSON asset and
 * parses it with Gson into a ScanObjectResponse. The text is read line by line and joined into one
 * string before parsing. An IOException at any step yields null instead of a response.
 */
package app.remove.editor;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

import kotlin.io.TextStreamsKt;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;

import com.google.gson.Gson;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;


import ixvelio.app.remove.network.model.ScanObjectResponse;
import kotlin.io.CloseableKt;

public final class LoadScanResponse extends SuspendLambda implements Function2<Object, Object, Object> {

   public final SuperEraseResources dependencies;
   public final int sampleIndex;

   public LoadScanResponse(SuperEraseResources superEraseResources, int sampleIndex, Continuation continuation) {
      super(2, continuation);
      this.dependencies = superEraseResources;
      this.sampleIndex = sampleIndex;
   }

   @Override
   public final Continuation create(Object obj, Continuation continuation) {
      return new LoadScanResponse(this.dependencies, this.sampleIndex, continuation);
   }

   @Override
   public final Object invoke(Object obj, Object continuation) {
      return ((LoadScanResponse)this.create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);

      ScanObjectResponse curResponse;
      try {
         // sampleIndex 1 reads supererase/response/response_scan_super_erase_1.json.
         String asset = "supererase/response/response_scan_super_erase_" + this.sampleIndex + ".json";
         InputStream stream = this.dependencies.context.getAssets().open(asset);
         Intrinsics.checkNotNullExpressionValue(stream, "open(...)");
         // An InputStreamReader with no charset uses the platform default, which on Android is
         // UTF-8.
         BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
         StringBuilder builder = new StringBuilder();

         // Reads every line, closing the reader whether or not reading fails
         try {
            for(Iterator iterator = TextStreamsKt.lineSequence(reader).iterator(); iterator.hasNext();) {
               String line = (String) iterator.next();
               // Lines are joined with no separator, which JSON accepts because line breaks
               // between tokens are only whitespace.
               builder.append(line);
            }
         } catch (Throwable e) {
            // closeFinally closes the reader and, if closing also throws, attaches that error to e
            // as suppressed, so the first failure is the one that propagates.
            CloseableKt.closeFinally(reader, e);
            throw e;
         }

         CloseableKt.closeFinally(reader, null);
         String json = builder.toString();
         Intrinsics.checkNotNullExpressionValue(json, "toString(...)");
         // A JsonSyntaxException from Gson is not an IOException, so it is not caught below. An
         // empty file makes fromJson return null.
         curResponse = (ScanObjectResponse) new Gson().fromJson(json, ScanObjectResponse.class);
      } catch (IOException e) {
         curResponse = null;
      }

      return curResponse;
   }
}

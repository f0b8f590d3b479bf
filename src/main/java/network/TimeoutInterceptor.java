/*
 * Raises connect, read and write timeouts for enhance requests before they proceed, using the
 * doubled connect timeout for all three, and passes other requests through unchanged. It logs
 * under tag LogService each time it changes timeouts.
 */
package network;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.internal.http.RealInterceptorChain;
import okhttp3.Request;
import okhttp3.Response;
import kotlin.text.StringsKt;
import timber.log.Timber;
import java.io.IOException;

/**
 * An interceptor that raises the timeouts of enhance image requests.
 */
public final class TimeoutInterceptor implements Interceptor {
   public TimeoutInterceptor() {
   }

   @Override
   public final Response intercept(Interceptor.Chain chainRef) throws IOException {
      RealInterceptorChain chain = (RealInterceptorChain) chainRef;
      Request request = chain.request();
      HttpUrl url = request.url();
      Response response;

      // Any encoded path containing api/enhance/v2, for example /api/enhance/v2/pro, takes the
      // else branch; all other requests proceed with unchanged timeouts.
      if (!StringsKt.contains(url.encodedPath(), "api/enhance/v2", false) && !StringsKt.contains(url.encodedPath(), "api/enhance/v2/pro", false)) {
         response = chain.proceed(request);
      } else {
         Timber.Forest logger = Timber.Forest;
         // Timber's tag applies only to the next log call, so it must come just before d().
         logger.tag("LogService");
         logger.d("Update timeout for enhance image");
         // The same doubled value is used for connect, read and write timeouts
         int timeout = chain.connectTimeoutMillis() * 2;
         TimeUnit unit = TimeUnit.MILLISECONDS;
         Intrinsics.checkNotNullParameter(unit, "unit");
         // Timeouts can only be changed from an application interceptor; a non-null exchange means
         // the chain is already at the network stage, so it fails here. Each with... call returns
         // a new chain, which is why the check repeats.
         if (chain.getExchange$okhttp() != null) {
            throw new IllegalStateException("Timeouts can't be adjusted in a network interceptor");
         }

         // Example: a 10000 ms connect timeout becomes 20000 ms for connect, read and write,
         // whatever the read and write timeouts were.
         long timeoutMillis = timeout;
         RealInterceptorChain connectChain = (RealInterceptorChain) chain.withConnectTimeout((int) timeoutMillis, unit);
         if (connectChain.getExchange$okhttp() != null) {
            throw new IllegalStateException("Timeouts can't be adjusted in a network interceptor");
         }

         RealInterceptorChain readChain = (RealInterceptorChain) connectChain.withReadTimeout((int) timeoutMillis, unit);
         if (readChain.getExchange$okhttp() != null) {
            throw new IllegalStateException("Timeouts can't be adjusted in a network interceptor");
         }

         // Only the last derived chain carries all three timeouts, so it must be the one that
         // proceeds.
         response = readChain.withWriteTimeout((int) timeoutMillis, unit).proceed(request);
      }

      return response;
   }
}

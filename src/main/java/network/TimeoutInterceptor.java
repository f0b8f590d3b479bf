package network;

import java.util.concurrent.TimeUnit;

import uj.r1_2;

import app.http.c0_2;
import app.http.d0_2;
import app.http.e0_2;
import app.http.n0_2;
import app.http.t0_2;

/**
 * An interceptor that raises the timeouts of enhance image requests.
 */
public final class TimeoutInterceptor implements e0_2 {
   public TimeoutInterceptor() {
   }

   @Override
   public final t0_2 intercept(d0_2 chainRef) {
      cp.f_2 chain = (cp.f_2) chainRef;
      n0_2 request = chain.e;
      c0_2 url = request.a;
      t0_2 response;

      if (!fo.l_2.o0(url.b(), "api/enhance/v2", false) && !fo.l_2.o0(url.b(), "api/enhance/v2/pro", false)) {
         response = chain.b(request);
      } else {
         vu.a_2 logger = vu.c_2.a;
         logger.i("LogService");
         logger.a("Update timeout for enhance image");
         // The same doubled value is used for connect, read and write timeouts
         int timeout = chain.f * 2;
         TimeUnit unit = TimeUnit.MILLISECONDS;
         r1_2.s(unit, "unit");
         if (chain.d != null) {
            throw new IllegalStateException("Timeouts can't be adjusted in a network interceptor");
         }

         long timeoutMillis = timeout;
         cp.f_2 connectChain = cp.f_2.a(chain, 0, null, null, yo.b_2.b("connectTimeout", timeoutMillis, unit), 0, 0, 55);
         if (connectChain.d != null) {
            throw new IllegalStateException("Timeouts can't be adjusted in a network interceptor");
         }

         cp.f_2 readChain = cp.f_2.a(connectChain, 0, null, null, 0, yo.b_2.b("readTimeout", timeoutMillis, unit), 0, 47);
         if (readChain.d != null) {
            throw new IllegalStateException("Timeouts can't be adjusted in a network interceptor");
         }

         response = cp.f_2.a(readChain, 0, null, null, 0, 0, yo.b_2.b("writeTimeout", timeoutMillis, unit), 31).b(request);
      }

      return response;
   }
}

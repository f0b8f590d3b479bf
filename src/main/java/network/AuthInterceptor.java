package network;

import android.app.Application;
import android.content.Context;

import app.AppContext;

import auth.Token;

import com.google.firebase.auth.FirebaseAuth;

import java.util.Calendar;

import util.SnapEditPrefs;

import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;

import uj.k0;
import uj.r1_2;

import app.http.a0_2;
import app.http.d0_2;
import app.http.e0_2;
import app.http.m0_2;
import app.http.n0_2;
import app.http.t0_2;

/**
 * An interceptor that adds the authentication headers to the request.
 */
public final class AuthInterceptor implements e0_2 {
   public final TokenManager tokenManager;
   public final Context context;

   /**
    * Constructs the interceptor for the given {@link TokenManager}.
    */
   public AuthInterceptor(TokenManager tokenManager, Application context) {
      this.tokenManager = tokenManager;
      this.context = context;
   }

   public final boolean isApiRequest(n0_2 request) {
      String requestUrl = request.a.i().toString();
      r1_2.r(requestUrl, "toString(...)");
      String baseEndpoint = this.context.getString(R.string.base_endpoint);
      r1_2.r(baseEndpoint, "getString(...)");
      return fo.l_2.o0(requestUrl, baseEndpoint, false);
   }

   @Override
   public final t0_2 intercept(d0_2 chainRef) {
      cp.f_2 chain = (cp.f_2) chainRef;
      n0_2 request = chain.e;
      m0_2 requestBuilder = request.c();
      a0_2 headers = request.c;
      String authHeader = headers.c("Authorization");
      String fallback = "";
      TokenManager tokenManager = this.tokenManager;

      if ((authHeader == null || authHeader.length() == 0) && this.isApiRequest(request)) {
         IxveLioApplication application = IxveLioApplication.instance;
         // Check if token need to be renewed.
         if (SnapEditPrefs.getLong(AppContext.getApplication(), "ACCESS_TOKEN_EXPIRED_AT") - Calendar.getInstance().getTimeInMillis() < 60000L) {
            Token createdToken = tokenManager.createToken();
            if (createdToken == null) {
               return chain.b(request);
            }

            String value = createdToken.value;
            requestBuilder.a("Authorization", "Bearer " + value);
            r1_2.s(value, "value");
            SnapEditPrefs.putString(AppContext.getApplication(), "ACCESS_TOKEN", value);
            IxveLioApplication app = AppContext.getApplication();
            SnapEditPrefs.putLong(createdToken.expiredAt, app, "ACCESS_TOKEN_EXPIRED_AT");
         } else {
            String storedToken = SnapEditPrefs.getString(AppContext.getApplication(), "ACCESS_TOKEN");
            requestBuilder.a("Authorization", "Bearer ".concat(storedToken == null ? "" : storedToken));
         }
      }

      String integrityAuthHeader = headers.c("X-INTEGRITY-TOKEN");
      if ((integrityAuthHeader == null || integrityAuthHeader.length() == 0) && this.isApiRequest(request)) {
         IxveLioApplication application = IxveLioApplication.instance;
         // Renew the integrity token when it expires within a minute
         if (SnapEditPrefs.getLong(AppContext.getApplication(), "INTEGRITY_ACCESS_TOKEN_EXPIRED_AT") - Calendar.getInstance().getTimeInMillis()
                 < 60000L) {
            TokenRefreshTask refreshTask = new TokenRefreshTask(tokenManager, null);
            Token createdToken = (Token) k0.d0(hl.l_2.a, refreshTask);
            if (createdToken != null) {
               String value = createdToken.value;
               requestBuilder.a("X-INTEGRITY-TOKEN", "Bearer " + value);
               r1_2.s(value, "value");
               SnapEditPrefs.putString(AppContext.getApplication(), "INTEGRITY_ACCESS_TOKEN", value);
               IxveLioApplication app = AppContext.getApplication();
               SnapEditPrefs.putLong(createdToken.expiredAt, app, "INTEGRITY_ACCESS_TOKEN_EXPIRED_AT");
            }
         } else {
            String integrityToken = SnapEditPrefs.getString(AppContext.getApplication(), "INTEGRITY_ACCESS_TOKEN");
            requestBuilder.a("X-INTEGRITY-TOKEN", "Bearer ".concat(integrityToken == null ? "" : integrityToken));
         }
      }

      IxveLioApplication application = IxveLioApplication.instance;
      String purchaseToken = SnapEditPrefs.getString(AppContext.getApplication(), "PURCHASE_TOKEN");
      requestBuilder.a("X-PURCHASE-TOKEN", purchaseToken == null ? "" : purchaseToken);

      FirebaseAuth auth = FirebaseAuth.getInstance(ie.h_2.e("sign_in_firebase"));
      r1_2.r(auth, "getInstance(...)");
      if (auth.f != null) {
         String firebaseToken = SnapEditPrefs.getString(AppContext.getApplication(), "FIREBASE_JWT_TOKEN");
         requestBuilder.a("X-FIREBASE-TOKEN", firebaseToken != null ? firebaseToken : fallback);
      }

      return chain.b(requestBuilder.b());
   }
}

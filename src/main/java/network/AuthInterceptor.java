/*
 * Attaches credential headers to every request passing through this OkHttp interceptor, then
 * proceeds with the rebuilt request. API requests (URL contains the base_endpoint string) that
 * lack them get a bearer access token and a bearer integrity token. Each token is read from
 * SnapEditPrefs, or newly created when its stored expiry is under a minute away, and new values
 * and expiries are written back to the same prefs keys that TokenAuthenticator compares against.
 * Every request also gets a purchase-token header, and a Firebase JWT header while a user is
 * signed in to the "sign_in_firebase" Firebase app.
 */
package network;

import android.app.Application;
import android.content.Context;

import core.AppContext;

import auth.Token;

import com.google.firebase.auth.FirebaseAuth;

import java.util.Calendar;

import util.SnapEditPrefs;

import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;

import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.internal.http.RealInterceptorChain;
import java.io.IOException;
import okhttp3.Request;
import okhttp3.Response;
import kotlin.text.StringsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import com.google.firebase.FirebaseApp;

/**
 * An interceptor that adds the authentication headers to the request.
 */
public final class AuthInterceptor implements Interceptor {
   /**
    * Creates access tokens directly and is handed to TokenRefreshTask to obtain integrity tokens.
    */
   public final TokenManager tokenManager;
   /**
    * Used here only to read the base_endpoint string resource.
    */
   public final Context context;

   /**
    * Constructs the interceptor for the given {@link TokenManager}.
    */
   public AuthInterceptor(TokenManager tokenManager, Application context) {
      this.tokenManager = tokenManager;
      this.context = context;
   }

   /**
    * Case-sensitive substring match of base_endpoint anywhere in the full URL, so a URL that
    * carries the endpoint text in its path or query also counts as an API request.
    */
   public final boolean isApiRequest(Request request) {
      String requestUrl = request.url().url().toString();
      Intrinsics.checkNotNullExpressionValue(requestUrl, "toString(...)");
      String baseEndpoint = this.context.getString(R.string.base_endpoint);
      Intrinsics.checkNotNullExpressionValue(baseEndpoint, "getString(...)");
      return StringsKt.contains(requestUrl, baseEndpoint, false);
   }

   @Override
   public final Response intercept(Interceptor.Chain chainRef) throws IOException {
      // Cast to OkHttp's internal chain type; any other Chain implementation would throw
      // ClassCastException.
      RealInterceptorChain chain = (RealInterceptorChain) chainRef;
      Request request = chain.request();
      // The builder starts as a copy of the original request; headers are appended to it and the
      // request is built once at the end.
      Request.Builder requestBuilder = request.newBuilder();
      Headers headers = request.headers();
      // OkHttp header lookup ignores case; a caller-supplied Authorization value is kept and no
      // token is added.
      String authHeader = headers.get("Authorization");
      String fallback = "";
      TokenManager tokenManager = this.tokenManager;

      if ((authHeader == null || authHeader.length() == 0) && this.isApiRequest(request)) {
         IxveLioApplication application = IxveLioApplication.instance;
         // Check if token need to be renewed.
         if (SnapEditPrefs.getLong(AppContext.getApplication(), "ACCESS_TOKEN_EXPIRED_AT") - Calendar.getInstance().getTimeInMillis() < 60000L) {
            // Reached when the stored expiry is under 60000 ms ahead, e.g. 30000 ms ahead or
            // already past (negative difference); at 120000 ms ahead the stored token is reused
            // instead.
            Token createdToken = tokenManager.createToken();
            // When createToken returns null the request goes out without Authorization and nothing
            // is stored, so the next request tries again.
            if (createdToken != null) {
               String value = createdToken.value;
               requestBuilder.addHeader("Authorization", "Bearer " + value);
               Intrinsics.checkNotNullParameter(value, "value");
               // Storing value and expiry lets later requests skip creation and lets
               // TokenAuthenticator detect that a refresh already happened.
               SnapEditPrefs.putString(AppContext.getApplication(), "ACCESS_TOKEN", value);
               Application app = AppContext.getApplication();
               SnapEditPrefs.putLong(createdToken.expiredAt, app, "ACCESS_TOKEN_EXPIRED_AT");
            }
         } else {
            String storedToken = SnapEditPrefs.getString(AppContext.getApplication(), "ACCESS_TOKEN");
            // With no stored token this sends "Bearer " with an empty value.
            requestBuilder.addHeader("Authorization", "Bearer ".concat(storedToken == null ? "" : storedToken));
         }
      }

      // Same scheme as the access token, with its own header, prefs keys and expiry.
      String integrityAuthHeader = headers.get("X-INTEGRITY-TOKEN");
      if ((integrityAuthHeader == null || integrityAuthHeader.length() == 0) && this.isApiRequest(request)) {
         IxveLioApplication application = IxveLioApplication.instance;
         // Renew the integrity token when it expires within a minute
         if (SnapEditPrefs.getLong(AppContext.getApplication(), "INTEGRITY_ACCESS_TOKEN_EXPIRED_AT") - Calendar.getInstance().getTimeInMillis()
                 < 60000L) {
            // The integrity token comes from TokenRefreshTask.run rather than createToken; a null
            // result leaves the header off.
            TokenRefreshTask refreshTask = new TokenRefreshTask(tokenManager, null);
            Token createdToken = refreshTask.run();
            if (createdToken != null) {
               String value = createdToken.value;
               requestBuilder.addHeader("X-INTEGRITY-TOKEN", "Bearer " + value);
               Intrinsics.checkNotNullParameter(value, "value");
               SnapEditPrefs.putString(AppContext.getApplication(), "INTEGRITY_ACCESS_TOKEN", value);
               Application app = AppContext.getApplication();
               SnapEditPrefs.putLong(createdToken.expiredAt, app, "INTEGRITY_ACCESS_TOKEN_EXPIRED_AT");
            }
         } else {
            String integrityToken = SnapEditPrefs.getString(AppContext.getApplication(), "INTEGRITY_ACCESS_TOKEN");
            requestBuilder.addHeader("X-INTEGRITY-TOKEN", "Bearer ".concat(integrityToken == null ? "" : integrityToken));
         }
      }

      IxveLioApplication application = IxveLioApplication.instance;
      String purchaseToken = SnapEditPrefs.getString(AppContext.getApplication(), "PURCHASE_TOKEN");
      // Added to API and non-API requests alike, empty when no purchase is stored; addHeader
      // appends, so a caller's own X-PURCHASE-TOKEN would be sent twice.
      requestBuilder.addHeader("X-PURCHASE-TOKEN", purchaseToken == null ? "" : purchaseToken);

      // FirebaseApp.getInstance throws IllegalStateException if no app with this name has been
      // initialized.
      FirebaseAuth auth = FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase"));
      Intrinsics.checkNotNullExpressionValue(auth, "getInstance(...)");
      // The value comes from prefs, not from Firebase; it is empty when nothing is stored.
      if (auth.getCurrentUser() != null) {
         String firebaseToken = SnapEditPrefs.getString(AppContext.getApplication(), "FIREBASE_JWT_TOKEN");
         requestBuilder.addHeader("X-FIREBASE-TOKEN", firebaseToken != null ? firebaseToken : fallback);
      }

      return chain.proceed(requestBuilder.build());
   }
}

/*
 * Builds the retry request after an authentication challenge. Under a lock on this instance, it
 * first compares the tokens the failed request carried against those stored in SnapEditPrefs. If
 * either differs, another caller already refreshed them and the request is retried with the stored
 * pair. Otherwise it gives up when this is already a retry; if not, it syncs the session clock and
 * renews whichever of the integrity and access tokens have expired, saves them to prefs, and
 * retries with the renewed headers.
 */
package network;

import core.AppContext;

import auth.Token;

import util.SnapEditPrefs;

import session.UserSession;

import ixvelio.app.remove.IxveLioApplication;

import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Authenticator;
import okhttp3.Route;
import okhttp3.Request;
import okhttp3.Response;
import kotlin.text.StringsKt;
import kotlin.coroutines.EmptyCoroutineContext;

public final class TokenAuthenticator implements Authenticator {
   public final TokenManager tokenManager;

   public TokenAuthenticator(TokenManager tokenManager) {
      this.tokenManager = tokenManager;
   }

   @Override
   public final Request authenticate(Route route, Response response) {
      Intrinsics.checkNotNullParameter(response, "response");
      // Serializes concurrent challenges: one thread refreshes and saves, and the others then see
      // changed prefs and take the early retry below.
      synchronized (this) {
         String authorizationHeader = response.request().headers().get("Authorization");
         Token requestToken = null;
         String token = "";
         if (authorizationHeader != null) {
            // "Bearer abc" becomes " abc" after removePrefix and "abc" after trim; a missing
            // header stays "".
            token = StringsKt.trim((CharSequence) StringsKt.removePrefix(authorizationHeader, "Bearer")).toString();
         }

         String integrityAuthorizationHeader = response.request().headers().get("X-INTEGRITY-TOKEN");
         String integrityToken = "";
         if (integrityAuthorizationHeader != null) {
            integrityToken = StringsKt.trim((CharSequence) StringsKt.removePrefix(integrityAuthorizationHeader, "Bearer")).toString();
         }

         IxveLioApplication application = IxveLioApplication.instance;
         String currentToken = SnapEditPrefs.getString(AppContext.getApplication(), "ACCESS_TOKEN");
         // A missing stored token counts as "", so a request sent without the header matches it
         // and falls through to refresh.
         if (currentToken == null) {
            currentToken = "";
         }

         String currentIntegrityToken = SnapEditPrefs.getString(AppContext.getApplication(), "INTEGRITY_ACCESS_TOKEN");
         if (currentIntegrityToken == null) {
            currentIntegrityToken = "";
         }

         // Tokens were already refreshed by another request: retry with the stored ones
         if (!Intrinsics.areEqual(currentToken, token) || !Intrinsics.areEqual(currentIntegrityToken, integrityToken)) {
            // Both headers are replaced, including the one that already matched.
            Request.Builder requestBuilder = response.request().newBuilder();
            requestBuilder.removeHeader("Authorization");
            requestBuilder.addHeader("Authorization", "Bearer ".concat(currentToken));
            requestBuilder.removeHeader("X-INTEGRITY-TOKEN");
            requestBuilder.addHeader("X-INTEGRITY-TOKEN", "Bearer ".concat(currentIntegrityToken));
            return requestBuilder.build();
         }

         // Counts this response plus each earlier one in the chain; a retry whose priorResponse is
         // the first challenge gives 2, and returning null tells OkHttp to stop retrying.
         int responseCount = 1;
         Response priorResponse = response.priorResponse();

         while (true) {
            if (priorResponse == null) {
               break;
            }

            ++responseCount;
            priorResponse = priorResponse.priorResponse();
         }

         if (responseCount > 1) {
            return null;
         }

         // Syncs before reading the time; if it is still null, syncs once more and then falls back
         // to device time.
         this.tokenManager.session.clock.sync();
         UserSession session = this.tokenManager.session;
         Long sessionTime = session.getCurrentTime();
         long currentTime;
         if (sessionTime == null) {
            this.tokenManager.session.clock.sync();
            Long syncedTime = session.getCurrentTime();
            if (syncedTime != null) {
               currentTime = syncedTime;
            } else {
               currentTime = System.currentTimeMillis();
            }
         } else {
            currentTime = sessionTime;
         }

         IxveLioApplication appInstance = IxveLioApplication.instance;
         Token requestIntegrityToken;
         // Renews only once the expiry is reached, with none of the one-minute margin
         // AuthInterceptor uses.
         if (currentTime >= SnapEditPrefs.getLong(AppContext.getApplication(), "INTEGRITY_ACCESS_TOKEN_EXPIRED_AT")) {
            TokenManager manager = this.tokenManager;
            TokenRefreshTask refreshTask = new TokenRefreshTask(manager, null);
            requestIntegrityToken = refreshTask.run();
            if (requestIntegrityToken != null) {
               String value = requestIntegrityToken.value;
               Intrinsics.checkNotNullParameter(value, "value");
               SnapEditPrefs.putString(AppContext.getApplication(), "INTEGRITY_ACCESS_TOKEN", value);
               SnapEditPrefs.putLong(requestIntegrityToken.expiredAt, AppContext.getApplication(), "INTEGRITY_ACCESS_TOKEN_EXPIRED_AT");
            } else {
               requestIntegrityToken = null;
            }
         } else {
            requestIntegrityToken = null;
         }

         if (currentTime >= SnapEditPrefs.getLong(AppContext.getApplication(), "ACCESS_TOKEN_EXPIRED_AT")) {
            Token targetToken = this.tokenManager.createToken();
            if (targetToken != null) {
               String value = targetToken.value;
               Intrinsics.checkNotNullParameter(value, "value");
               SnapEditPrefs.putString(AppContext.getApplication(), "ACCESS_TOKEN", value);
               SnapEditPrefs.putLong(targetToken.expiredAt, AppContext.getApplication(), "ACCESS_TOKEN_EXPIRED_AT");
               requestToken = targetToken;
            }
         }

         // Nothing was renewed (not expired, or creation failed), so the request is resent
         // unchanged; a second challenge then hits the count check and ends with null.
         if (requestIntegrityToken == null && requestToken == null) {
            return response.request().newBuilder().build();
         }

         // Only renewed headers are replaced; the others keep what the failed request sent.
         Request.Builder requestBuilder = response.request().newBuilder();
         if (requestToken != null) {
            requestBuilder.removeHeader("Authorization");
            requestBuilder.addHeader("Authorization", "Bearer " + requestToken.value);
         }

         if (requestIntegrityToken != null) {
            requestBuilder.removeHeader("X-INTEGRITY-TOKEN");
            requestBuilder.addHeader("X-INTEGRITY-TOKEN", "Bearer " + requestIntegrityToken.value);
         }

         return requestBuilder.build();
      }
   }
}

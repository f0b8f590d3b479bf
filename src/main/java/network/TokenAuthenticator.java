package network;

import app.AppContext;

import auth.Token;

import util.SnapEditPrefs;

import session.UserSession;

import ixvelio.app.remove.IxveLioApplication;

import uj.k0;
import uj.r1_2;

import app.http.b_2;
import app.http.m0_2;
import app.http.n0_2;
import app.http.t0_2;
import app.http.y0_2;

public final class TokenAuthenticator implements b_2 {
   public final TokenManager tokenManager;

   public TokenAuthenticator(TokenManager tokenManager) {
      this.tokenManager = tokenManager;
   }

   @Override
   public final n0_2 a(y0_2 route, t0_2 response) {
      r1_2.s(response, "response");
      synchronized (this) {
         String authorizationHeader = response.a.c.c("Authorization");
         Token requestToken = null;
         String token = "";
         if (authorizationHeader != null) {
            token = fo.l_2.c1(fo.l_2.J0(authorizationHeader, "Bearer")).toString();
         }

         String integrityAuthorizationHeader = response.a.c.c("X-INTEGRITY-TOKEN");
         String integrityToken = "";
         if (integrityAuthorizationHeader != null) {
            integrityToken = fo.l_2.c1(fo.l_2.J0(integrityAuthorizationHeader, "Bearer")).toString();
         }

         IxveLioApplication application = IxveLioApplication.instance;
         String currentToken = SnapEditPrefs.getString(AppContext.getApplication(), "ACCESS_TOKEN");
         if (currentToken == null) {
            currentToken = "";
         }

         String currentIntegrityToken = SnapEditPrefs.getString(AppContext.getApplication(), "INTEGRITY_ACCESS_TOKEN");
         if (currentIntegrityToken == null) {
            currentIntegrityToken = "";
         }

         // Tokens were already refreshed by another request: retry with the stored ones
         if (!r1_2.f(currentToken, token) || !r1_2.f(currentIntegrityToken, integrityToken)) {
            m0_2 requestBuilder = response.a.c();
            requestBuilder.c.f("Authorization");
            requestBuilder.a("Authorization", "Bearer ".concat(currentToken));
            requestBuilder.c.f("X-INTEGRITY-TOKEN");
            requestBuilder.a("X-INTEGRITY-TOKEN", "Bearer ".concat(currentIntegrityToken));
            return requestBuilder.b();
         }

         int responseCount = 1;
         t0_2 priorResponse = response.j;

         while (true) {
            if (priorResponse == null) {
               break;
            }

            ++responseCount;
            priorResponse = priorResponse.j;
         }

         if (responseCount > 1) {
            return null;
         }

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
         if (currentTime >= SnapEditPrefs.getLong(AppContext.getApplication(), "INTEGRITY_ACCESS_TOKEN_EXPIRED_AT")) {
            TokenManager manager = this.tokenManager;
            TokenRefreshTask refreshTask = new TokenRefreshTask(manager, null);
            requestIntegrityToken = (Token) k0.d0(hl.l_2.a, refreshTask);
            if (requestIntegrityToken != null) {
               String value = requestIntegrityToken.value;
               r1_2.s(value, "value");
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
               r1_2.s(value, "value");
               SnapEditPrefs.putString(AppContext.getApplication(), "ACCESS_TOKEN", value);
               SnapEditPrefs.putLong(targetToken.expiredAt, AppContext.getApplication(), "ACCESS_TOKEN_EXPIRED_AT");
               requestToken = targetToken;
            }
         }

         if (requestIntegrityToken == null && requestToken == null) {
            return response.a.c().b();
         }

         m0_2 requestBuilder = response.a.c();
         if (requestToken != null) {
            requestBuilder.c.f("Authorization");
            requestBuilder.a("Authorization", "Bearer " + requestToken.value);
         }

         if (requestIntegrityToken != null) {
            requestBuilder.c.f("X-INTEGRITY-TOKEN");
            requestBuilder.a("X-INTEGRITY-TOKEN", "Bearer " + requestIntegrityToken.value);
         }

         return requestBuilder.b();
      }
   }
}

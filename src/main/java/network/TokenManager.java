/*
 * Builds HS256 JWTs signed with the api_key string resource; AuthInterceptor and
 * TokenAuthenticator use them as bearer access tokens. Expiry is the session clock's time (synced
 * if unknown, else device time) plus the configured JWT duration. Claims carry platform, version
 * and purchase state read from SnapEditPrefs. Any failure is logged and gives null.
 */
package network;

import android.app.Application;
import android.content.Context;

import core.AppContext;

import auth.Token;

import app.imagesave.AppConfig;

import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.util.Date;

import util.SnapEditPrefs;

import session.UserSession;

import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;

import kotlin.jvm.internal.Intrinsics;

import util.Booleans;
import timber.log.Timber;

/**
 * Creates signed JWT access tokens carrying the user's purchase claims.
 */
public final class TokenManager {
   /**
    * Provides the clock-based current time; TokenAuthenticator also syncs this session's clock.
    */
   public final UserSession session;
   public final Context context;
   public final TokenStore cache;
   public final TokenApi tokenApi;

   public TokenManager(UserSession session, Application context, TokenStore cache, TokenApi tokenApi) {
      this.session = session;
      this.context = context;
      this.cache = cache;
      this.tokenApi = tokenApi;
   }

   /**
    * PRODUCT_ID goes to product_id for lifetime users and to subscription_id otherwise, with the
    * other claim empty; e.g. lifetime with PRODUCT_ID "p" gives product_id "p" and subscription_id
    * "".
    */
   public static void addClaims(JwtBuilder jwtBuilder) {
      boolean isPremium = SnapEditPrefs.isPremium();
      IxveLioApplication application = IxveLioApplication.instance;
      boolean isLifetime = Booleans.isTrue(SnapEditPrefs.getBoolean(AppContext.getApplication(), "IS_LIFETIME", false));
      String productId = SnapEditPrefs.getString(AppContext.getApplication(), "PRODUCT_ID");
      if (productId == null) {
         productId = "";
      }

      // Setting null and then replacing it with "" means the claim is always a string, never null.
      if (!isLifetime) {
         productId = null;
      }

      if (productId == null) {
         productId = "";
      }

      String subscriptionId = SnapEditPrefs.getString(AppContext.getApplication(), "PRODUCT_ID");
      if (subscriptionId == null) {
         subscriptionId = "";
      }

      if (isLifetime) {
         subscriptionId = null;
      }

      if (subscriptionId == null) {
         subscriptionId = "";
      }

      String orderId = SnapEditPrefs.getString(AppContext.getApplication(), "ORDER_ID");
      if (orderId == null) {
         orderId = "";
      }

      jwtBuilder.claim("is_premium", isPremium);
      jwtBuilder.claim("product_id", productId);
      jwtBuilder.claim("subscription_id", subscriptionId);
      jwtBuilder.claim("order_id", orderId);
   }

   public final Token createToken() {
      UserSession session = this.session;
      Token token;

      try {
         // Get current time
         if (session.getCurrentTime() == null) {
            session.clock.sync();
         }

         // Read again after the sync, since the sync may not have produced a time.
         Long currentTime = session.getCurrentTime();
         long expiration;
         if (currentTime != null) {
            expiration = currentTime;
         } else {
            expiration = System.currentTimeMillis();
         }

         // Set JWT token expiration time (default 5 minutes)
         AppConfig config = AppConfig.INSTANCE;
         Integer jwtDurationInMinutes = AppConfig.getSettings().getJwtDurationInMinutes();
         // Example: a time of 1000000 ms and no configured duration adds 5*60*1000 = 300000, so
         // expiry is 1300000; the long cast keeps large minute values from overflowing int.
         expiration += (long) (jwtDurationInMinutes != null ? jwtDurationInMinutes : 5) * 60 * 1000;
         // Create claims for JWT token
         JwtBuilder jwtBuilder = Jwts.builder().setSubject("ignore").claim("platform", "android").claim("version", "6.6.3");
         Intrinsics.checkNotNullExpressionValue(jwtBuilder, "claim(...)");
         addClaims(jwtBuilder);
         // The same expiration goes into the JWT and into the returned Token, whose expiredAt
         // callers store as the prefs expiry.
         String jwtToken = jwtBuilder
                 .setExpiration(new Date(expiration))
                 .signWith(SignatureAlgorithm.HS256, this.context.getString(R.string.api_key))
                 .compact();
         Intrinsics.checkNotNull(jwtToken);
         token = new Token(jwtToken, expiration);
      } catch (Exception e) {
         Timber.e(e);
         token = null;
      }

      return token;
   }

}

package auth;

/** An access token and the time it expires, in milliseconds since the epoch. */
public final class Token {
   public final String value;
   public final long expiredAt;

   public Token(String value, long expiredAt) {
      this.value = value;
      this.expiredAt = expiredAt;
   }
}

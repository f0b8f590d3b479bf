// Stand-in for Firebase Authentication's GetTokenResult.
package com.google.firebase.auth;

public class GetTokenResult {
    private final String token;
    private final long expirationTimestamp;
    private final long issuedAtTimestamp;

    GetTokenResult(String token, long expirationTimestamp, long issuedAtTimestamp) {
        this.token = token;
        this.expirationTimestamp = expirationTimestamp;
        this.issuedAtTimestamp = issuedAtTimestamp;
    }

    public String getToken() {
        return token;
    }

    /** Seconds since the epoch. */
    public long getExpirationTimestamp() {
        return expirationTimestamp;
    }

    /** Seconds since the epoch. */
    public long getIssuedAtTimestamp() {
        return issuedAtTimestamp;
    }
}

// Stand-in for Firebase Authentication's GoogleAuthCredential: a Google ID token (a JWT); it names
// the account in the token's claims (no Google server checks it here).
package com.google.firebase.auth;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class GoogleAuthCredential extends AuthCredential {
    private final String idToken;
    private final String accessToken;

    GoogleAuthCredential(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }

    @Override
    public String getProvider() {
        return GoogleAuthProvider.PROVIDER_ID;
    }

    @Override
    public String getSignInMethod() {
        return GoogleAuthProvider.PROVIDER_ID;
    }

    /**
     * The signature, issuer and expiry go unchecked, so any decodable token with a sub or email
     * claim is accepted, unlike the real service.
     */
    @Override
    FirebaseUser toUser(FirebaseAuth auth) {
        String[] parts = idToken == null ? new String[0] : idToken.split("\\.");
        if (parts.length < 2) {
            return null;
        }
        try {
            JSONObject claims = new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE), StandardCharsets.UTF_8));
            String subject = claims.optString("sub", "");
            String email = claims.optString("email", "");
            if (subject.isEmpty() && email.isEmpty()) {
                return null;
            }
            return new FirebaseUser(auth, uidFor(getProvider(), subject.isEmpty() ? email : subject),
                    email.isEmpty() ? null : email, getProvider());
        } catch (Exception e) {
            return null;
        }
    }
}

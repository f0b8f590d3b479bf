// Stand-in for Firebase Authentication com.google.firebase.auth.FacebookAuthCredential: a Facebook
// access token. No Facebook server can be asked whose it is here, so the token itself names the
// account (no e-mail); an empty token names none.
package com.google.firebase.auth;

public class FacebookAuthCredential extends AuthCredential {
    private final String accessToken;

    FacebookAuthCredential(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public String getProvider() {
        return FacebookAuthProvider.PROVIDER_ID;
    }

    @Override
    public String getSignInMethod() {
        return FacebookAuthProvider.PROVIDER_ID;
    }

    @Override
    FirebaseUser toUser(FirebaseAuth auth) {
        if (accessToken == null || accessToken.isEmpty()) {
            return null;
        }
        return new FirebaseUser(auth, uidFor(getProvider(), accessToken), null, getProvider());
    }
}

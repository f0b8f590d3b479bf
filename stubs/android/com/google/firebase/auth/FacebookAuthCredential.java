// Stand-in for Firebase Authentication's FacebookAuthCredential: the token itself names the account; an empty one names none.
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

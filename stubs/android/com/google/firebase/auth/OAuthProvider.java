// Stand-in for Firebase Authentication's OAuthProvider: a browser sign-in with another provider
// (e.g. "apple.com"), which FirebaseAuth's stand-in reports as cancelled.
package com.google.firebase.auth;

import java.util.ArrayList;
import java.util.List;

public class OAuthProvider extends FederatedAuthProvider {
    private final String providerId;
    private final List<String> scopes;

    OAuthProvider(String providerId, List<String> scopes) {
        this.providerId = providerId;
        this.scopes = scopes;
    }

    public static Builder newBuilder(String providerId, FirebaseAuth firebaseAuth) {
        if (providerId == null || providerId.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return new Builder(providerId);
    }

    @Override
    public String getProviderId() {
        return providerId;
    }

    public List<String> getScopes() {
        return scopes;
    }

    public static class Builder {
        private final String providerId;
        private final List<String> scopes = new ArrayList<>();

        Builder(String providerId) {
            this.providerId = providerId;
        }

        public Builder setScopes(List<String> scopes) {
            this.scopes.clear();
            this.scopes.addAll(scopes);
            return this;
        }

        public OAuthProvider build() {
            return new OAuthProvider(providerId, new ArrayList<>(scopes));
        }
    }
}

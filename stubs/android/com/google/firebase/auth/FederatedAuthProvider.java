// Stand-in for Firebase Authentication com.google.firebase.auth.FederatedAuthProvider.
package com.google.firebase.auth;

public abstract class FederatedAuthProvider {
    public abstract String getProviderId();
}

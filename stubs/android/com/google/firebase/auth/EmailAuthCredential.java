// Stand-in for Firebase Authentication's EmailAuthCredential: an e-mail address with the sign-in
// link sent to it; it names that address when the link is a sign-in link.
package com.google.firebase.auth;

public class EmailAuthCredential extends AuthCredential {
    private final String email;
    private final String signInLink;

    EmailAuthCredential(String email, String signInLink) {
        this.email = email;
        this.signInLink = signInLink;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public String getProvider() {
        return EmailAuthProvider.PROVIDER_ID;
    }

    @Override
    public String getSignInMethod() {
        return EmailAuthProvider.EMAIL_LINK_SIGN_IN_METHOD;
    }

    @Override
    FirebaseUser toUser(FirebaseAuth auth) {
        if (email == null || email.trim().isEmpty() || !auth.isSignInWithEmailLink(signInLink)) {
            return null;
        }
        String address = email.trim();
        return new FirebaseUser(auth, uidFor(getProvider(), address), address, getProvider());
    }
}

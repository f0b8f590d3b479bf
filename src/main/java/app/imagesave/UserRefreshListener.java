/*
 * Reacts to Firebase auth changes by fetching the signed-in user's ID token and handing the
 * manager and user to a completion listener.
 */
package app.imagesave;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public final class UserRefreshListener {

    public final SubscriptionManager manager;

    public UserRefreshListener(SubscriptionManager subscriptionManager) {
        this.manager = subscriptionManager;
    }

    public final void onAuthStateChanged(FirebaseAuth firebaseAuth) {
        SubscriptionManager subscriptionManager = this.manager;
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        if (firebaseUser != null) {
            // false asks for the cached token unless it has expired; a signed-out state does
            // nothing.
            firebaseUser.getIdToken(false).addOnCompleteListener(new androidx.fragment.app.d_2(1, subscriptionManager, firebaseUser));
        }
    }
}

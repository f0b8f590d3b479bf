// Stand-in for Firebase Authentication's AuthCredential: toUser gives the account it names, or null.
package com.google.firebase.auth;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public abstract class AuthCredential {
    public abstract String getProvider();

    public abstract String getSignInMethod();

    abstract FirebaseUser toUser(FirebaseAuth auth);

    /** A stable 28-character uid for one account of one provider, as Firebase's are. */
    static String uidFor(String provider, String account) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((provider + ":" + account.toLowerCase(Locale.ROOT)).getBytes(StandardCharsets.UTF_8));
            String text = Base64.encodeToString(digest, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            return text.replace("-", "").replace("_", "").substring(0, 28);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

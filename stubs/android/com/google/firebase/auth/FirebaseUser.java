// Stand-in for Firebase Authentication's FirebaseUser: the uid is derived from the account; the ID token is an unsigned JWT.
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class FirebaseUser {
    private static final long TOKEN_LIFETIME_SECONDS = 3600L;

    private final FirebaseAuth auth;
    private final String uid;
    private final String email;
    private final String providerId;

    FirebaseUser(FirebaseAuth auth, String uid, String email, String providerId) {
        this.auth = auth;
        this.uid = uid;
        this.email = email;
        this.providerId = providerId;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getProviderId() {
        return providerId;
    }

    /**
     * forceRefresh is ignored, and each call builds a new unsigned token here, whereas the real
     * SDK gets a signed token from Firebase servers.
     */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        if (auth.getCurrentUser() != this) {
            return Tasks.forException(new FirebaseAuthException("ERROR_USER_TOKEN_EXPIRED",
                    "The user's credential is no longer valid. The user must sign in again."));
        }
        long issuedAt = System.currentTimeMillis() / 1000L;
        long expiresAt = issuedAt + TOKEN_LIFETIME_SECONDS;
        try {
            JSONObject claims = new JSONObject()
                    .put("aud", auth.getApp().getOptions().getProjectId())
                    .put("sub", uid)
                    .put("email", email)
                    .put("firebase", new JSONObject().put("sign_in_provider", providerId))
                    .put("iat", issuedAt)
                    .put("exp", expiresAt);
            String token = encode("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + encode(claims.toString()) + ".";
            return Tasks.forResult(new GetTokenResult(token, expiresAt, issuedAt));
        } catch (JSONException e) {
            return Tasks.forException(e);
        }
    }

    private static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}

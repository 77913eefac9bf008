// Stand-in for Google Sign-In's com.google.android.gms.auth.api.signin.GoogleSignInAccount
// (play-services-auth 20.7.0); see GoogleSignIn. Only the members the app calls. Its ID token has
// the shape of a JWT whose payload is {sub, name, email}, unsigned; the backend stand-in reads it.
package com.google.android.gms.auth.api.signin;

import android.util.Base64;
import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;

public class GoogleSignInAccount {
    private final String idToken;

    GoogleSignInAccount(String id, String name, String email) {
        try {
            String payload = new JSONObject().put("sub", id).put("name", name).put("email", email).toString();
            idToken = "eyJhbGciOiJub25lIn0." + Base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8),
                    Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING) + ".";
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getIdToken() {
        return idToken;
    }
}

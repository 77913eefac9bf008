// Stand-in for the Facebook Login SDK's com.facebook.login.LoginManager (facebook-common 16.0.0):
// no Facebook app or login page can run here, so the real one cannot sign in. Only the members the
// app calls. A log-in answers at once, on the main thread, with the access token of the Facebook
// user set below (the rest of the SDK, AccessToken and LoginResult, is the real one). The token
// carries the user as "standin.<base64url JSON {id, name, email}>", which the backend stand-in reads.
package com.facebook.login;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import androidx.fragment.app.Fragment;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginManager {
    /** The Facebook user of this device; a null e-mail means the user declined the "email" permission. */
    public static volatile String userId = "1000000001";
    public static volatile String userName = "Facebook Felhasználó";
    public static volatile String userEmail = "facebook.felhasznalo@example.com";

    private static final LoginManager INSTANCE = new LoginManager();
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public final void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public final void logInWithReadPermissions(Fragment fragment, CallbackManager callbackManager, Collection<String> permissions) {
        Set<String> granted = new HashSet<>(permissions);
        Set<String> declined = new HashSet<>();
        if (userEmail == null && granted.remove("email")) declined.add("email");
        JSONObject user = new JSONObject();
        try {
            user.put("id", userId).put("name", userName).putOpt("email", userEmail);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        String value = "standin." + Base64.encodeToString(user.toString().getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        AccessToken token = new AccessToken(value, "standin", userId, granted, declined, Collections.emptySet(), AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        LoginResult result = new LoginResult(token, null, granted, declined);
        FacebookCallback<LoginResult> cb = callback;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (cb != null) cb.onSuccess(result);
        });
    }

    /** The stand-in keeps no session, so there is nothing to forget. */
    public void logOut() {
    }
}

// Stand-in for the municipality backend (and the chat-completions API, the video-data API and the
// polygon service): accounts. Sign-up and sign-in with e-mail and password, with a Facebook access
// token or a Google ID token, token refresh, resend e-mail verification, forgot password, logout, and
// the signed-in user's own resource (api/v2.4/users/me, change-password). Error codes the app acts on:
// 401 (no token) and 20006 (bad or expired access token) make it refresh, 20003 (bad refresh token)
// ends the session.
package backend;

import backend.Http.ApiError;
import backend.Http.Reply;
import backend.Http.Req;
import backend.State.Account;
import backend.State.Session;
import com.google.gson.JsonObject;

final class AccountApi {
    static final int INVALID_CREDENTIALS = 20001;
    static final int EMAIL_IN_USE = 20002;
    static final int BAD_REFRESH_TOKEN = 20003;
    static final int BAD_ACCESS_TOKEN = 20006;
    static final int NO_SUCH_SOCIAL_ACCOUNT = 20007;
    static final int WRONG_CURRENT_PASSWORD = 20008;
    static final int NO_SUCH_EMAIL = 20009;
    private static final int MIN_PASSWORD = 6;

    private final State state;

    AccountApi(State state) {
        this.state = state;
    }

    /** The account of the request's bearer token; 401 with code 401 (none) or 20006 (bad or expired). */
    Account user(Req req) {
        String token = req.bearer();
        if (token == null || token.isEmpty()) throw new ApiError(401, 401, "Missing access token");
        Account a = state.byAccessToken(token);
        if (a == null) throw new ApiError(401, BAD_ACCESS_TOKEN, "Invalid or expired access token");
        return a;
    }

    private JsonObject login(Account a, String deviceId) {
        JsonObject o = new JsonObject();
        o.add("user", a.user.deepCopy());
        o.add("bearerAuthData", state.bearer(state.openSession(a, deviceId)));
        return o;
    }

    private static String password(JsonObject body, String key) {
        String p = Http.requireStr(body, key);
        if (p.length() < MIN_PASSWORD) throw new ApiError(400, 40000, "The password is shorter than " + MIN_PASSWORD + " characters");
        return p;
    }

    // ----- api/v2.4/auth/...

    Object signupEmail(Req req) {
        JsonObject b = req.json();
        String email = Http.requireStr(b, "email");
        if (!email.contains("@")) throw new ApiError(400, 40000, "Invalid e-mail address");
        String password = password(b, "password");
        String name = Http.requireStr(b, "name");
        if (state.byEmail(email, "email") != null) throw new ApiError(409, EMAIL_IN_USE, "E-mail already in use");
        Account a = state.register(email, password, name, "email", null, b);
        state.mail("verification", email);
        return Reply.json(201, a.user);
    }

    Object signinEmail(Req req) {
        JsonObject b = req.json();
        Account a = state.byEmail(Http.requireStr(b, "email"), "email");
        if (a == null || !a.password.equals(Http.str(b, "password"))) {
            throw new ApiError(401, INVALID_CREDENTIALS, "Invalid e-mail or password");
        }
        return login(a, Http.str(b, "deviceId"));
    }

    /** Facebook sends {accessToken}, Google {idToken}; the stand-in takes the token itself as the identity. */
    private static String socialKey(String provider, JsonObject b) {
        return provider + ":" + Http.requireStr(b, provider.equals("google") ? "idToken" : "accessToken");
    }

    Object signinSocial(Req req, String provider) {
        JsonObject b = req.json();
        Account a = state.bySocialKey(socialKey(provider, b));
        if (a == null) throw new ApiError(404, NO_SUCH_SOCIAL_ACCOUNT, "No account for this " + provider + " user");
        return login(a, Http.str(b, "deviceId"));
    }

    Object signupSocial(Req req, String provider) {
        JsonObject b = req.json();
        String key = socialKey(provider, b);
        if (state.bySocialKey(key) != null) throw new ApiError(409, EMAIL_IN_USE, "Account already exists");
        String email = Http.str(b, "email");
        String name = Http.str(b, "name");
        Account a = state.register(email == null ? "" : email, null, name == null ? "" : name, provider, key, b);
        return login(a, Http.str(b, "deviceId"));
    }

    /** Body {refreshToken, deviceId or fcmToken} → BearerAuthData with userData and a new access token. */
    Object refresh(Req req) {
        JsonObject b = req.json();
        String deviceId = Http.str(b, "deviceId") != null ? Http.str(b, "deviceId") : Http.str(b, "fcmToken");
        String token = Http.str(b, "refreshToken");
        Session s = token == null || token.isEmpty() ? null : state.refresh(token, deviceId);
        if (s == null) throw new ApiError(401, BAD_REFRESH_TOKEN, "Invalid refresh token");
        JsonObject o = state.bearer(s);
        o.add("userData", state.byAccessToken(s.accessToken()).user.deepCopy());
        return o;
    }

    private Account emailAccount(Req req) {
        Account a = state.byEmail(Http.requireStr(req.json(), "email"), "email");
        if (a == null) throw new ApiError(404, NO_SUCH_EMAIL, "No account with this e-mail");
        return a;
    }

    Object resendVerification(Req req) {
        Account a = emailAccount(req);
        if (!a.emailVerified) state.mail("verification", a.email());
        return Reply.empty();
    }

    Object forgotPassword(Req req) {
        state.mail("password-reset", emailAccount(req).email());
        return Reply.empty();
    }

    Object logout(Req req) {
        user(req);
        state.endSession(req.bearer());
        return Reply.empty();
    }

    // ----- api/v2.4/users/me

    Object me(Req req) {
        return user(req).user;
    }

    /**
     * One PUT for three bodies: profile {name, birthDate, birthPlace, gender, phoneNumber} (a full
     * update: absent fields become null), notification data {userTypeIds, publicUtilityOrganizationIds,
     * notificationPlaces}, and {verified}.
     */
    Object updateMe(Req req) {
        Account a = user(req);
        JsonObject b = req.json();
        JsonObject u = a.user;
        synchronized (state) {
            updateUser(u, b);
        }
        return u;
    }

    private static void updateUser(JsonObject u, JsonObject b) {
        if (b.has("name")) {
            u.addProperty("name", Http.requireStr(b, "name"));
            u.add("birthdate", Http.orNull(b, "birthDate"));
            u.add("birthplace", Http.orNull(b, "birthPlace"));
            u.add("gender", Http.orNull(b, "gender"));
            u.add("phoneNumber", Http.orNull(b, "phoneNumber"));
        }
        if (b.has("userTypeIds")) u.add("userTypes", b.get("userTypeIds"));
        if (b.has("publicUtilityOrganizationIds")) u.add("publicUtilityOrganizationIds", b.get("publicUtilityOrganizationIds"));
        if (b.has("notificationPlaces")) u.add("notificationPlaces", b.get("notificationPlaces"));
        if (b.has("verified")) u.addProperty("verified", Http.bool(b, "verified"));
    }

    Object deleteMe(Req req) {
        state.delete(user(req));
        return Reply.empty();
    }

    /** Body {currentPassword, newPassword, logoutFromAllDevices}; the other sessions end when asked. */
    Object changePassword(Req req) {
        Account a = user(req);
        JsonObject b = req.json();
        if (a.password == null || !a.password.equals(Http.str(b, "currentPassword"))) {
            throw new ApiError(400, WRONG_CURRENT_PASSWORD, "The current password is wrong");
        }
        synchronized (state) {
            a.password = password(b, "newPassword");
        }
        if (Http.bool(b, "logoutFromAllDevices")) state.endOtherSessions(a.id(), req.bearer());
        return Reply.empty();
    }
}

// Stand-in for the municipality backend (and the chat-completions API, the video-data API and the
// polygon service): accounts, with the paths and bodies of the app's AuthService and UserService.
// Sign-up and sign-in with e-mail and password (an e-mail account signs in once its address is
// verified through the link of the verification mail, auth/verify-email), sign-in with a Facebook
// access token or a Google ID token (an unknown user gets 404 unless termsAccepted: then the account
// is made), token refresh, resend verification, forgot password, logout, the push token, the
// signed-in user's own resource (users/me, change-password) and the statement pages. The sign-in
// stand-ins' tokens carry the user as the base64url JSON after the first dot. Error codes the app
// acts on: 401 (no token) and 20006 (bad or expired access token) make it refresh, 20003 (bad
// refresh token) ends the session; the others are shown by their code (util.getErrorMessage).
package backend;

import backend.Http.ApiError;
import backend.Http.Reply;
import backend.Http.Req;
import backend.State.Account;
import backend.State.Session;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

final class AccountApi {
    static final int BAD_REQUEST = 10001;
    static final int BAD_REFRESH_TOKEN = 20003;
    static final int INVALID_CREDENTIALS = 20004;
    static final int EMAIL_IN_USE = 20005;
    static final int BAD_ACCESS_TOKEN = 20006;
    static final int NO_SUCH_USER = 20011;
    static final int EMAIL_NOT_VERIFIED = 20012;
    static final int WRONG_PASSWORD = 20015;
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

    /** The account of the request's bearer token, or null for a guest (no token); a token that is sent must be valid. */
    Account optionalUser(Req req) {
        String token = req.bearer();
        return token == null || token.isEmpty() ? null : user(req);
    }

    private JsonObject login(Account a, String deviceId) {
        JsonObject o = new JsonObject();
        o.add("user", a.user.deepCopy());
        o.add("bearerAuthData", state.bearer(state.openSession(a, deviceId)));
        return o;
    }

    private static String password(JsonObject body, String key) {
        String p = Http.requireStr(body, key);
        if (p.length() < MIN_PASSWORD) throw new ApiError(400, BAD_REQUEST, "The password is shorter than " + MIN_PASSWORD + " characters");
        return p;
    }

    // ----- api/v2.4/auth/...

    /** {name, email, password, birthDate?}: an unverified account, and its verification mail. */
    Object signup(Req req) {
        JsonObject b = req.json();
        String email = Http.requireStr(b, "email");
        if (!email.contains("@")) throw new ApiError(400, BAD_REQUEST, "Invalid e-mail address");
        String password = password(b, "password");
        String name = Http.requireStr(b, "name");
        if (state.byEmail(email, "email") != null) throw new ApiError(409, EMAIL_IN_USE, "E-mail already in use");
        Account a = state.register(email, password, name, "email", null, b);
        state.mail("verification", email);
        return Reply.json(201, a.user);
    }

    /** {deviceId, email, password} → LoginResponse. */
    Object signin(Req req) {
        JsonObject b = req.json();
        Account a = state.byEmail(Http.requireStr(b, "email"), "email");
        if (a == null || !a.password.equals(Http.str(b, "password"))) {
            throw new ApiError(401, INVALID_CREDENTIALS, "Invalid e-mail or password");
        }
        if (!a.emailVerified) throw new ApiError(403, EMAIL_NOT_VERIFIED, "The e-mail address is not verified yet");
        return login(a, Http.str(b, "deviceId"));
    }

    /** The link of the verification mail: ?email=… */
    Object verifyEmail(Req req) {
        Account a = state.byEmail(req.query().getOrDefault("email", ""), "email");
        if (a == null) throw new ApiError(404, NO_SUCH_USER, "No account with this e-mail");
        synchronized (state) {
            a.emailVerified = true;
        }
        return Reply.empty();
    }

    /**
     * Facebook {deviceId, accessToken, termsAccepted}, Google {deviceId, idToken, termsAccepted} →
     * LoginResponse; a user met the first time is registered only with termsAccepted.
     */
    Object social(Req req, String provider) {
        JsonObject b = req.json();
        JsonObject who;
        try {
            String token = Http.requireStr(b, provider.equals("google") ? "idToken" : "accessToken");
            who = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(token.split("\\.")[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(401, INVALID_CREDENTIALS, "Invalid " + provider + " token");
        }
        String id = Http.requireStr(who, provider.equals("google") ? "sub" : "id");
        Account a = state.bySocialKey(provider + ":" + id);
        if (a == null) {
            if (!Http.bool(b, "termsAccepted")) throw new ApiError(404, NO_SUCH_USER, "No account for this " + provider + " user");
            String email = Http.str(who, "email");
            if (email == null) throw new ApiError(400, BAD_REQUEST, "The " + provider + " user has no e-mail address");
            a = state.register(email, null, String.valueOf(Http.str(who, "name")), provider, provider + ":" + id, b);
        }
        return login(a, Http.str(b, "deviceId"));
    }

    /** {deviceId, refreshToken} → BearerAuthData with userData and a new access token. */
    Object refresh(Req req) {
        JsonObject b = req.json();
        String token = Http.str(b, "refreshToken");
        Session s = token == null || token.isEmpty() ? null : state.refresh(token, Http.str(b, "deviceId"));
        if (s == null) throw new ApiError(401, BAD_REFRESH_TOKEN, "Invalid refresh token");
        JsonObject o = state.bearer(s);
        o.add("userData", state.byAccessToken(s.accessToken()).user.deepCopy());
        return o;
    }

    private Account emailAccount(Req req) {
        Account a = state.byEmail(Http.requireStr(req.json(), "email"), "email");
        if (a == null) throw new ApiError(404, NO_SUCH_USER, "No account with this e-mail");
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

    /** {deviceId, refreshToken}: ends that session, also when its access token has run out. */
    Object logout(Req req) {
        state.endSessionOf(Http.str(req.json(), "refreshToken"));
        return Reply.empty();
    }

    /** {deviceId, pushToken}: where the user's pushes go. */
    Object pushToken(Req req) {
        Account a = user(req);
        synchronized (state) {
            a.user.addProperty("pushToken", Http.requireStr(req.json(), "pushToken"));
        }
        return Reply.empty();
    }

    // ----- api/v2.4/statements/{type}: the statement pages of the seed, as HTML

    Object statement(Req req) {
        JsonObject all = state.object("statements");
        String html = all == null ? null : Http.str(all, req.param(0));
        if (html == null) throw new ApiError(404, 10005, "No such statement");
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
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

    /** Body {currentPassword, newPassword, logoutAll}; the other sessions end when asked. */
    Object changePassword(Req req) {
        Account a = user(req);
        JsonObject b = req.json();
        if (a.password == null || !a.password.equals(Http.str(b, "currentPassword"))) {
            throw new ApiError(400, WRONG_PASSWORD, "The current password is wrong");
        }
        synchronized (state) {
            a.password = password(b, "newPassword");
        }
        if (Http.bool(b, "logoutAll")) state.endOtherSessions(a.id(), req.bearer());
        return Reply.empty();
    }
}

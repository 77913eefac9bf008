// Stand-in for the municipality backend (and the chat-completions API, the video-data API and the
// polygon service): the state in memory. The seed file (seed.json) is loaded once at start; accounts,
// sessions (access and refresh tokens), the received RPC calls, the stored statistics and the mails
// the backend would have sent live here while the server runs. Every method is synchronized, since
// requests are served on several threads.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class State {
    /** An account: the user as the app reads it (UserData24), plus what only the server knows. */
    static final class Account {
        final JsonObject user;
        String password;
        /** "facebook:<token>" or "google:<token>" for social accounts, else null. */
        final String socialKey;
        boolean emailVerified;

        Account(JsonObject user, String password, String socialKey) {
            this.user = user;
            this.password = password;
            this.socialKey = socialKey;
        }

        long id() {
            return user.get("id").getAsLong();
        }

        String email() {
            return user.get("email").getAsString();
        }

        String loginType() {
            return user.get("loginType").getAsString();
        }
    }

    /** One access token; the access tokens of one sign-in share its refresh token. */
    record Session(long userId, String accessToken, String refreshToken, long expiresAt, String deviceId) {}

    final Path dir;
    final JsonObject seed;
    private final Map<Long, Account> accounts = new LinkedHashMap<>();
    private final List<Session> sessions = new ArrayList<>();
    final List<JsonObject> rpcCalls = new ArrayList<>();
    final List<JsonObject> stats = new ArrayList<>();
    final List<String> mails = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private long nextUserId = 1;

    /** Loads the seed, with "{base}" in its strings replaced by the backend's base URL. */
    State(Path seedFile, String baseUrl) throws IOException {
        dir = seedFile.toAbsolutePath().getParent();
        String text = Files.readString(seedFile, StandardCharsets.UTF_8).replace("{base}", baseUrl);
        seed = JsonParser.parseString(text).getAsJsonObject();
        for (JsonElement e : array("users")) {
            JsonObject u = e.getAsJsonObject();
            Account a = register(Http.requireStr(u, "email"), Http.requireStr(u, "password"), Http.requireStr(u, "name"), "email", null, u);
            a.emailVerified = Http.bool(u, "emailVerified");
        }
    }

    JsonObject object(String key) {
        return seed.getAsJsonObject(key);
    }

    JsonArray array(String key) {
        JsonArray a = seed.getAsJsonArray(key);
        return a == null ? new JsonArray() : a;
    }

    private long setting(String key, long fallback) {
        JsonObject s = object("settings");
        return s != null && s.has(key) ? s.get(key).getAsLong() : fallback;
    }

    // ----- accounts

    /** Registers a new account; extra may carry birthDate, birthPlace, gender, phoneNumber and the notification data. */
    synchronized Account register(String email, String password, String name, String loginType, String socialKey, JsonObject extra) {
        JsonObject u = new JsonObject();
        u.addProperty("id", nextUserId++);
        u.addProperty("name", name);
        u.addProperty("email", email);
        u.addProperty("verified", false);
        u.add("birthdate", Http.orNull(extra, "birthDate"));
        u.add("birthplace", Http.orNull(extra, "birthPlace"));
        u.add("gender", Http.orNull(extra, "gender"));
        u.addProperty("termsVersion", setting("termsVersion", 1));
        u.add("phoneNumber", Http.orNull(extra, "phoneNumber"));
        u.addProperty("loginType", loginType);
        u.add("userTypes", extra.has("userTypeIds") ? extra.get("userTypeIds") : defaultUserTypes());
        u.add("notificationPlaces", extra.has("notificationPlaces") ? extra.get("notificationPlaces") : new JsonArray());
        u.add("publicUtilityOrganizationIds", extra.has("publicUtilityOrganizationIds") ? extra.get("publicUtilityOrganizationIds") : new JsonArray());
        Account a = new Account(u, password, socialKey);
        accounts.put(a.id(), a);
        return a;
    }

    /** The config's default user types, which a new account starts with. */
    private JsonArray defaultUserTypes() {
        JsonArray ids = new JsonArray();
        JsonArray types = object("config").getAsJsonArray("userTypes");
        if (types != null) for (JsonElement t : types) {
            if (Http.bool(t.getAsJsonObject(), "default")) ids.add(t.getAsJsonObject().get("id"));
        }
        return ids;
    }

    synchronized Account byEmail(String email, String loginType) {
        for (Account a : accounts.values()) {
            if (a.email().equalsIgnoreCase(email) && a.loginType().equals(loginType)) return a;
        }
        return null;
    }

    synchronized Account bySocialKey(String key) {
        for (Account a : accounts.values()) if (key.equals(a.socialKey)) return a;
        return null;
    }

    synchronized void delete(Account a) {
        accounts.remove(a.id());
        sessions.removeIf(s -> s.userId() == a.id());
    }

    synchronized List<JsonObject> users() {
        List<JsonObject> list = new ArrayList<>();
        for (Account a : accounts.values()) list.add(a.user.deepCopy());
        return list;
    }

    // ----- sessions

    synchronized Session openSession(Account a, String deviceId) {
        Session s = new Session(a.id(), token(), token(), lifetimeEnd(), deviceId);
        sessions.add(s);
        return s;
    }

    private long lifetimeEnd() {
        return System.currentTimeMillis() + setting("accessTokenLifetimeSeconds", 3600) * 1000;
    }

    private String token() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return HexFormat.of().formatHex(bytes);
    }

    /** {accessToken, refreshToken, expiresIn} as BearerAuthData reads it; expiresIn in seconds. */
    JsonObject bearer(Session s) {
        JsonObject o = new JsonObject();
        o.addProperty("accessToken", s.accessToken());
        o.addProperty("refreshToken", s.refreshToken());
        o.addProperty("expiresIn", Math.max(0, (s.expiresAt() - System.currentTimeMillis() + 999) / 1000));
        return o;
    }

    /** The account a valid, unexpired access token belongs to, or null. */
    synchronized Account byAccessToken(String token) {
        for (Session s : sessions) {
            if (s.accessToken().equals(token)) {
                return s.expiresAt() > System.currentTimeMillis() ? accounts.get(s.userId()) : null;
            }
        }
        return null;
    }

    /**
     * A new access token for a refresh token, or null for an unknown one. Like signed tokens, the
     * earlier access tokens stay valid until they expire, and the refresh token stays the same, so
     * requests running side by side may each refresh.
     */
    synchronized Session refresh(String refreshToken, String deviceId) {
        for (Session s : sessions) {
            if (s.refreshToken().equals(refreshToken) && accounts.containsKey(s.userId())) {
                Session next = new Session(s.userId(), token(), refreshToken, lifetimeEnd(), deviceId != null ? deviceId : s.deviceId());
                sessions.add(next);
                return next;
            }
        }
        return null;
    }

    /** Ends the session of a refresh token (logout). */
    synchronized void endSessionOf(String refreshToken) {
        sessions.removeIf(s -> s.refreshToken().equals(refreshToken));
    }

    synchronized void endOtherSessions(long userId, String keptAccessToken) {
        String kept = refreshTokenOf(keptAccessToken);
        sessions.removeIf(s -> s.userId() == userId && !s.refreshToken().equals(kept));
    }

    private String refreshTokenOf(String accessToken) {
        for (Session s : sessions) if (s.accessToken().equals(accessToken)) return s.refreshToken();
        return null;
    }

    /** Lets every access token run out now (refresh tokens stay valid). */
    synchronized void expireAccessTokens() {
        sessions.replaceAll(s -> new Session(s.userId(), s.accessToken(), s.refreshToken(), 0, s.deviceId()));
    }

    synchronized void mail(String kind, String to) {
        mails.add(kind + ":" + to);
    }
}

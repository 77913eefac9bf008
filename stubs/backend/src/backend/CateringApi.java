// Stand-in for the municipality backend: public catering feedback. The signed-in user's feedback
// threads (paged by modification time: at most `limit` modified at or before `from`, newest first);
// one thread (opening it marks it viewed); the institutions and feedback types (seed feedbackConfig);
// a new feedback of a user or a guest (multipart: the JSON "data" part {feedbackType, institutionId,
// description, email} and its "image[]" photos, kept and served under feedback-images/); and a reply
// in a thread, which answers with the updated thread. Seed: feedbacks (each with ownerEmail).
package backend;

import backend.Http.ApiError;
import backend.Http.Reply;
import backend.Http.Req;
import backend.State.Account;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CateringApi {
    private final State state;
    private final AccountApi accounts;
    private final String baseUrl;
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final Map<String, byte[]> images = new LinkedHashMap<>();
    private int nextId = 1000;

    CateringApi(State state, AccountApi accounts, String baseUrl) {
        this.state = state;
        this.accounts = accounts;
        this.baseUrl = baseUrl;
        for (JsonElement e : state.array("feedbacks")) feedbacks.add(e.getAsJsonObject().deepCopy());
    }

    /** GET api/v2.4/feedbacks?from=&limit=. */
    synchronized Object list(Req req) {
        Account user = accounts.user(req);
        long from = Long.parseLong(req.query().getOrDefault("from", String.valueOf(Long.MAX_VALUE)));
        int limit = Integer.parseInt(req.query().getOrDefault("limit", "20"));
        JsonArray page = new JsonArray();
        feedbacks.stream().filter(f -> user.email().equals(Http.str(f, "ownerEmail")) && f.get("modified").getAsLong() <= from)
                .sorted(Comparator.comparingLong((JsonObject f) -> f.get("modified").getAsLong()).reversed())
                .limit(limit).forEach(f -> page.add(view(f)));
        return page;
    }

    /** GET api/v2.4/feedbacks/{id}: the user's own thread, marked viewed now. */
    synchronized Object one(Req req) {
        JsonObject f = own(accounts.user(req), Integer.parseInt(req.param(0)));
        f.addProperty("user_last_viewed", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
        return view(f);
    }

    /** GET api/v2.4/feedbacks/config. */
    Object config(Req req) {
        return state.object("feedbackConfig");
    }

    /** POST api/v2.4/feedbacks (guest false) and api/v2.4/feedbacks/guest (guest true). */
    synchronized Object send(Req req, boolean guest) {
        Account user = guest ? null : accounts.user(req);
        JsonObject data = null;
        List<byte[]> photos = new ArrayList<>();
        for (Http.Part part : req.parts()) {
            if (part.name().equals("data")) data = JsonParser.parseString(new String(part.bytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            else if (part.name().equals("image[]") && part.bytes().length > 0) photos.add(part.bytes());
        }
        if (data == null) throw new ApiError(400, 40000, "Missing part: data");
        String description = Http.requireStr(data, "description");
        String feedbackType = name(state.object("feedbackConfig").getAsJsonArray("feedbackTypes"), data.get("feedbackType").getAsInt(), null);
        String institution = null;
        for (JsonElement i : state.object("feedbackConfig").getAsJsonArray("institutions")) {
            String child = name(i.getAsJsonObject().getAsJsonArray("children"), data.get("institutionId").getAsInt(), "");
            if (!child.isEmpty()) institution = Http.str(i.getAsJsonObject(), "name") + ", " + child;
        }
        if (feedbackType == null || institution == null) throw new ApiError(400, 40000, "Unknown feedbackType or institutionId");
        if (photos.isEmpty()) throw new ApiError(400, 40000, "At least one image[] is needed");
        int id = nextId++;
        long now = System.currentTimeMillis() / 1000;
        JsonArray urls = new JsonArray();
        for (int n = 0; n < photos.size(); n++) {
            images.put(id + "/" + n, photos.get(n));
            urls.add(baseUrl + "api/v2.4/feedback-images/" + id + "/" + n);
        }
        String email = Http.str(data, "email");
        JsonObject f = new JsonObject();
        f.addProperty("id", id);
        f.addProperty("ownerEmail", user == null ? null : user.email());
        f.addProperty("message", description);
        f.addProperty("email", email == null || email.isBlank() ? null : email);
        f.addProperty("priority", false);
        f.addProperty("created", now);
        f.addProperty("modified", now);
        f.add("user_last_viewed", null);
        f.addProperty("institution", institution);
        f.addProperty("type", feedbackType);
        f.add("images", urls);
        f.add("chats", new JsonArray());
        feedbacks.add(f);
        return Reply.empty();
    }

    /** POST api/v2.4/feedbacks/chats {id, message}: the user's reply in his own thread. */
    synchronized Object chat(Req req) {
        Account user = accounts.user(req);
        JsonObject b = req.json();
        JsonObject f = own(user, b.has("id") ? b.get("id").getAsInt() : -1);
        long now = System.currentTimeMillis() / 1000;
        JsonObject c = new JsonObject();
        c.addProperty("user", user.user.get("name").getAsString());
        c.addProperty("message", Http.requireStr(b, "message"));
        c.addProperty("created", now);
        f.getAsJsonArray("chats").add(c);
        f.addProperty("modified", now);
        return view(f);
    }

    /** GET api/v2.4/feedback-images/{id}/{n}. */
    synchronized Object image(Req req) {
        byte[] bytes = images.get(req.param(0) + "/" + req.param(1));
        if (bytes == null) throw new ApiError(404, 404, "No such image");
        return new Reply(200, "image/jpeg", bytes);
    }

    private JsonObject own(Account user, int id) {
        for (JsonObject f : feedbacks) {
            if (f.get("id").getAsInt() == id && user.email().equals(Http.str(f, "ownerEmail"))) return f;
        }
        throw new ApiError(404, 404, "No such feedback: " + id);
    }

    /** The name of the entry with this id in a list of {id, name}, else the fallback. */
    private static String name(JsonArray list, int id, String fallback) {
        if (list != null) for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return Http.str(e.getAsJsonObject(), "name");
        }
        return fallback;
    }

    private static JsonObject view(JsonObject f) {
        JsonObject o = f.deepCopy();
        o.remove("ownerEmail");
        return o;
    }
}

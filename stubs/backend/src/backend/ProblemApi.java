// Stand-in for the municipality backend: problem reports. The categories; the problems around a point
// for the signed-in user (his own, the others' unsolved ones within RADIUS metres and a page of the
// solved ones there, older than `from`); one problem; a new report (multipart: the JSON "data" part and
// its "image[]" photos, which are kept and served under problem-images/); and "I have this problem
// too" (connect), counted once per user and refused for his own or a solved problem. Seed:
// problemCategories and problemReports (each with ownerId, connected user ids and statusLog).
package backend;

import backend.Http.ApiError;
import backend.Http.Reply;
import backend.Http.Req;
import backend.State.Account;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ProblemApi {
    static final double RADIUS = 1000;
    static final int PAGE = 5;

    private final State state;
    private final AccountApi accounts;
    private final String baseUrl;
    private final List<JsonObject> problems = new ArrayList<>();
    private final Map<String, byte[]> images = new LinkedHashMap<>();
    private long nextId = 1000;

    ProblemApi(State state, AccountApi accounts, String baseUrl) {
        this.state = state;
        this.accounts = accounts;
        this.baseUrl = baseUrl;
        for (JsonElement e : state.array("problemReports")) problems.add(e.getAsJsonObject().deepCopy());
    }

    /** GET api/v2.4/problem-categories. */
    Object categories(Req req) {
        return state.array("problemCategories");
    }

    /** GET api/v2.4/problems?lat=&lng=&from=: {user, notSolved, solved}, newest first. */
    synchronized Object around(Req req) {
        Account user = accounts.user(req);
        double lat = number(req, "lat"), lng = number(req, "lng");
        String from = req.query().get("from");
        long before = from == null || from.isEmpty() ? Long.MAX_VALUE : Long.parseLong(from);
        JsonArray own = new JsonArray(), open = new JsonArray(), solved = new JsonArray();
        List<JsonObject> sorted = new ArrayList<>(problems);
        sorted.sort(Comparator.comparingLong((JsonObject p) -> p.get("sendDate").getAsLong()).reversed());
        for (JsonObject p : sorted) {
            boolean mine = p.get("ownerId").getAsLong() == user.id();
            boolean near = distance(lat, lng, p.get("lat").getAsDouble(), p.get("lng").getAsDouble()) <= RADIUS;
            if (mine) own.add(view(p, user));
            if (near && !Http.bool(p, "solved") && !mine) open.add(view(p, user));
            if (near && Http.bool(p, "solved") && p.get("sendDate").getAsLong() < before && solved.size() < PAGE) solved.add(view(p, user));
        }
        JsonObject o = new JsonObject();
        o.add("user", own);
        o.add("notSolved", open);
        o.add("solved", solved);
        return o;
    }

    /** GET api/v2.4/problems/{id}. */
    synchronized Object one(Req req) {
        return view(find(req.param(0)), accounts.user(req));
    }

    /** POST api/v2.4/problems (multipart/form-data: data = {lat, lng, categoryId, description, address}, image[]). */
    synchronized Object report(Req req) {
        Account user = accounts.user(req);
        List<byte[]> photos = new ArrayList<>();
        JsonObject data = null;
        for (Http.Part part : req.parts()) {
            if (part.name().equals("data")) data = JsonParser.parseString(new String(part.bytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            else if (part.name().equals("image[]") && part.bytes().length > 0) photos.add(part.bytes());
        }
        if (data == null) throw new ApiError(400, 40000, "Missing part: data");
        String description = Http.requireStr(data, "description");
        JsonObject address = data.has("address") ? data.getAsJsonObject("address") : new JsonObject();
        String zip = Http.requireStr(address, "zipCode"), city = Http.requireStr(address, "city"), street = Http.requireStr(address, "street");
        JsonObject category = category(data.has("categoryId") ? data.get("categoryId").getAsLong() : -1);
        if (photos.isEmpty()) throw new ApiError(400, 40000, "At least one image[] is needed");
        long id = nextId++;
        JsonArray urls = new JsonArray();
        for (int i = 0; i < photos.size(); i++) {
            images.put(id + "/" + i, photos.get(i));
            urls.add(baseUrl + "api/v2.4/problem-images/" + id + "/" + i);
        }
        String house = Http.str(address, "houseNumber");
        long now = System.currentTimeMillis() / 1000;
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("ownerId", user.id());
        p.addProperty("userName", user.user.get("name").getAsString());
        p.addProperty("sendDate", now);
        p.addProperty("title", category.get("name").getAsString());
        p.addProperty("description", description);
        p.addProperty("solved", false);
        p.addProperty("city", city);
        p.addProperty("street", street);
        p.addProperty("address", zip + " " + city + ", " + street + (house == null || house.isEmpty() ? "" : " " + house));
        p.add("image", urls.get(0));
        p.add("thumbnail", urls.get(0));
        p.add("images", urls);
        p.add("categoryId", category.get("id"));
        p.addProperty("sendType", "app");
        p.addProperty("lat", data.get("lat").getAsDouble());
        p.addProperty("lng", data.get("lng").getAsDouble());
        p.addProperty("displayStatus", "Bejelentve");
        p.add("connected", new JsonArray());
        JsonObject status = new JsonObject();
        status.addProperty("statusId", 1);
        status.addProperty("status", "Bejelentve");
        status.addProperty("description", "A bejelentés beérkezett.");
        status.addProperty("date", now);
        JsonArray log = new JsonArray();
        log.add(status);
        p.add("statusLog", log);
        problems.add(p);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        return Reply.json(201, o);
    }

    /** POST api/v2.4/problems/{id}/connect: 409 for one's own, a solved or an already joined problem. */
    synchronized Object connect(Req req) {
        Account user = accounts.user(req);
        JsonObject p = find(req.param(0));
        if (!canConnect(p, user)) throw new ApiError(409, 40900, "This problem cannot be joined");
        p.getAsJsonArray("connected").add(user.id());
        return Reply.empty();
    }

    /** GET api/v2.4/problem-images/{id}/{n}. */
    synchronized Object image(Req req) {
        byte[] bytes = images.get(req.param(0) + "/" + req.param(1));
        if (bytes == null) throw new ApiError(404, 404, "No such image");
        return new Reply(200, "image/jpeg", bytes);
    }

    private JsonObject find(String id) {
        for (JsonObject p : problems) if (p.get("id").getAsString().equals(id)) return p;
        throw new ApiError(404, 404, "No such problem: " + id);
    }

    private JsonObject category(long id) {
        for (JsonElement c : state.array("problemCategories")) if (c.getAsJsonObject().get("id").getAsLong() == id) return c.getAsJsonObject();
        throw new ApiError(400, 40000, "Unknown categoryId: " + id);
    }

    private static boolean canConnect(JsonObject p, Account user) {
        return p.get("ownerId").getAsLong() != user.id() && !Http.bool(p, "solved")
                && !p.getAsJsonArray("connected").contains(new JsonPrimitive(user.id()));
    }

    /** The problem as the app reads it (Problem): the owner's id, the count of joined users and whether this user may join. */
    private static JsonObject view(JsonObject p, Account user) {
        JsonObject o = p.deepCopy();
        o.remove("ownerId");
        o.remove("connected");
        o.add("userId", p.get("ownerId"));
        o.addProperty("connectedUserCount", p.getAsJsonArray("connected").size());
        o.addProperty("canUserConnect", canConnect(p, user));
        return o;
    }

    private static double number(Req req, String key) {
        try {
            return Double.parseDouble(req.query().get(key));
        } catch (RuntimeException e) {
            throw new ApiError(400, 40000, "Missing or bad query parameter: " + key);
        }
    }

    /** Metres between two points (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(a));
    }
}

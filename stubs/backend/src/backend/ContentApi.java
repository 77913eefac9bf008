// Stand-in for the municipality backend: news (paged, by category, with the categories resolved and
// the signed-in user's "viewed" mark), the news categories, traffic information (paged), and events
// with the signed-in user's like, attendance (status) and reminder, all stored per user while the
// server runs. Seed keys: articleCategories, articles (questionnaireIds name seed questionnaires),
// trafficInfos, events. Lists are newest first (articles) or by start (events).
package backend;

import backend.Http.ApiError;
import backend.Http.Reply;
import backend.Http.Req;
import backend.State.Account;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ContentApi {
    private static final Set<String> ATTENDANCE = Set.of("ACCEPT", "REJECT", "MAYBE", "NOTHING");

    private final State state;
    private final AccountApi accounts;
    /** Per user id: the viewed article ids; per user and event id: like, status, reminder. */
    private final Map<Long, Set<Long>> viewed = new HashMap<>();
    private final Map<String, JsonObject> eventMarks = new HashMap<>();

    ContentApi(State state, AccountApi accounts) {
        this.state = state;
        this.accounts = accounts;
    }

    private static JsonObject find(JsonArray items, String id, String what) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new ApiError(404, 404, "No such " + what + ": " + id);
    }

    /** Items [from, from + limit) of the list. */
    private static JsonArray page(List<JsonObject> items, Req req) {
        int limit = req.intQuery("limit", 10);
        int from = req.intQuery("from", 0);
        if (limit < 1 || from < 0) throw new ApiError(400, 40000, "limit must be positive and from not negative");
        JsonArray out = new JsonArray();
        items.stream().skip(from).limit(limit).forEach(out::add);
        return out;
    }

    // ----- articles

    /** A copy as the app reads it: newsCategory, questionnaires and the user's viewed mark filled in. */
    private JsonObject article(JsonObject seed, Account user) {
        JsonObject a = seed.deepCopy();
        int categoryId = a.has("article_category_id") ? a.get("article_category_id").getAsInt() : -2;
        JsonObject category = null;
        for (JsonElement c : state.array("articleCategories")) {
            if (c.getAsJsonObject().get("id").getAsInt() == categoryId) category = c.getAsJsonObject();
        }
        a.add("newsCategory", category != null ? category : Http.GSON.toJsonTree(Map.of("id", -2, "name", "NONE")));
        JsonArray questionnaires = new JsonArray();
        JsonElement ids = a.remove("questionnaireIds");
        if (ids != null) for (JsonElement id : ids.getAsJsonArray()) {
            JsonObject q = find(state.array("questionnaires"), id.getAsString(), "questionnaire").deepCopy();
            q.remove("groups");
            questionnaires.add(q);
        }
        a.add("questionnaires", questionnaires);
        synchronized (viewed) {
            a.addProperty("viewed", user != null && viewed.getOrDefault(user.id(), Set.of()).contains(a.get("id").getAsLong()));
        }
        return a;
    }

    private List<JsonObject> newestFirst(String key, Integer categoryId, Account user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.array(key)) {
            JsonObject a = e.getAsJsonObject();
            if (categoryId == null || (a.has("article_category_id") && a.get("article_category_id").getAsInt() == categoryId)) list.add(article(a, user));
        }
        list.sort(Comparator.comparingLong((JsonObject a) -> a.get("datePublished").getAsLong()).reversed());
        return list;
    }

    /** GET articles?limit=&from=&categoryId=. */
    Object articles(Req req) {
        String category = req.query().get("categoryId");
        return page(newestFirst("articles", category == null ? null : req.intQuery("categoryId", 0), accounts.optionalUser(req)), req);
    }

    /** GET articles/{id}. */
    Object article(Req req) {
        return article(find(state.array("articles"), req.param(0), "article"), accounts.optionalUser(req));
    }

    /** GET article-categories. */
    Object categories(Req req) {
        return state.array("articleCategories");
    }

    /** POST articles/{id}/viewed: the signed-in user has opened it. */
    Object setViewed(Req req) {
        Account user = accounts.user(req);
        long id = find(state.array("articles"), req.param(0), "article").get("id").getAsLong();
        synchronized (viewed) {
            viewed.computeIfAbsent(user.id(), k -> new HashSet<>()).add(id);
        }
        return Reply.empty();
    }

    /** GET traffic-informations?limit=&from=. */
    Object trafficInfos(Req req) {
        return page(newestFirst("trafficInfos", null, accounts.optionalUser(req)), req);
    }

    /** GET traffic-informations/{id}. */
    Object trafficInfo(Req req) {
        return article(find(state.array("trafficInfos"), req.param(0), "traffic information"), accounts.optionalUser(req));
    }

    // ----- events

    private JsonObject marks(Account user, String eventId) {
        return eventMarks.computeIfAbsent(user.id() + "/" + eventId, k -> new JsonObject());
    }

    /** A copy with the user's like, status and reminder (null for a guest or when unset). */
    private JsonObject event(JsonObject seed, Account user) {
        JsonObject e = seed.deepCopy();
        JsonObject m;
        synchronized (eventMarks) {
            m = user == null ? new JsonObject() : marks(user, e.get("id").getAsString()).deepCopy();
        }
        for (String key : new String[] {"like", "status", "reminder"}) e.add(key, Http.orNull(m, key));
        return e;
    }

    private List<JsonObject> events(Account user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.array("events")) list.add(event(e.getAsJsonObject(), user));
        list.sort(Comparator.comparing((JsonObject e) -> e.get("date_from").getAsString()));
        return list;
    }

    /** GET events. */
    Object allEvents(Req req) {
        return events(accounts.optionalUser(req));
    }

    /** GET events/my: the events the signed-in user attends. */
    Object myEvents(Req req) {
        List<JsonObject> list = events(accounts.user(req));
        list.removeIf(e -> !"ACCEPT".equals(Http.str(e, "status")));
        return list;
    }

    /** GET events/{id}. */
    Object event(Req req) {
        return event(find(state.array("events"), req.param(0), "event"), accounts.optionalUser(req));
    }

    /** POST events/{id}/like {status: like | dislike | delete}. */
    Object like(Req req) {
        Account user = accounts.user(req);
        JsonObject seed = find(state.array("events"), req.param(0), "event");
        String status = Http.requireStr(req.json(), "status");
        Boolean like = switch (status) {
            case "like" -> true;
            case "dislike" -> false;
            case "delete" -> null;
            default -> throw new ApiError(400, 40000, "status must be like, dislike or delete");
        };
        synchronized (eventMarks) {
            JsonObject m = marks(user, seed.get("id").getAsString());
            if (like == null) m.remove("like"); else m.addProperty("like", like);
        }
        return Reply.empty();
    }

    /** POST events/{id}/status {status: ACCEPT | REJECT | MAYBE | NOTHING}: answers the event. */
    Object status(Req req) {
        Account user = accounts.user(req);
        JsonObject seed = find(state.array("events"), req.param(0), "event");
        String status = Http.requireStr(req.json(), "status");
        if (!ATTENDANCE.contains(status)) throw new ApiError(400, 40000, "Unknown status: " + status);
        synchronized (eventMarks) {
            marks(user, seed.get("id").getAsString()).addProperty("status", status);
        }
        return event(seed, user);
    }

    /** POST events/{id}/reminder {reminder: minutes before the start, or null}: answers the event. */
    Object reminder(Req req) {
        Account user = accounts.user(req);
        JsonObject seed = find(state.array("events"), req.param(0), "event");
        JsonElement minutes = Http.orNull(req.json(), "reminder");
        if (!minutes.isJsonNull() && minutes.getAsLong() <= 0) throw new ApiError(400, 40000, "reminder must be positive");
        synchronized (eventMarks) {
            marks(user, seed.get("id").getAsString()).add("reminder", minutes);
        }
        return event(seed, user);
    }
}

// Stand-in for the municipality backend (and the chat-completions API, the video-data API and the
// polygon service): the notification history (api/v2.4/notifications...) and the topic settings, and
// the legacy RPC operation of the module vote (voteModule). The seed's "notifications" are the pushes
// sent so far ({id, title, message, sent (epoch s), image, detail {id, type}}); which of them a caller
// has read or deleted is kept per caller (a signed-in user, or all guests together). Settings and
// votes are kept on the account, where users/me and the tests see them.
package backend;

import backend.Http.ApiError;
import backend.Http.Reply;
import backend.Http.Req;
import backend.State.Account;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class NotificationApi {
    static final int ALREADY_VOTED = -32000;
    private static final long GUESTS = 0;
    private static final String[] TOPICS = {"articles", "events", "problems", "questionnaires", "publications", "trafficInfo", "discounts"};

    private final State state;
    private final AccountApi accounts;
    /** caller (user id, GUESTS) -> ids of the notifications read / deleted. */
    private final Map<Long, Set<Long>> viewed = new HashMap<>(), deleted = new HashMap<>();

    NotificationApi(State state, AccountApi accounts, RpcApi rpc) {
        this.state = state;
        this.accounts = accounts;
        rpc.register("voteModule", this::vote);
    }

    /** The caller of a REST request: a token that is sent must be valid; none means a guest. */
    private long caller(Req req) {
        Account user = accounts.optionalUser(req);
        return user == null ? GUESTS : user.id();
    }

    /** The caller's notifications sent before [from], newest first, at most [limit], with their read flag. */
    private JsonArray list(long caller, long from, int limit) {
        List<JsonObject> items = new ArrayList<>();
        synchronized (state) {
            for (JsonElement e : state.array("notifications")) {
                JsonObject n = e.getAsJsonObject();
                if (n.get("sent").getAsLong() < from && !has(deleted, caller, id(n))) items.add(shown(n, caller));
            }
        }
        items.sort(Comparator.comparingLong((JsonObject n) -> n.get("sent").getAsLong()).reversed());
        JsonArray page = new JsonArray();
        items.stream().limit(limit).forEach(page::add);
        return page;
    }

    private static long id(JsonObject n) {
        return n.get("id").getAsLong();
    }

    private boolean has(Map<Long, Set<Long>> marks, long caller, long id) {
        return marks.getOrDefault(caller, Set.of()).contains(id);
    }

    private JsonObject shown(JsonObject n, long caller) {
        JsonObject copy = n.deepCopy();
        copy.addProperty("viewed", has(viewed, caller, id(n)));
        return copy;
    }

    /** The caller's notification [id]; 404 when there is none or the caller deleted it. */
    private JsonObject find(long caller, long id) {
        synchronized (state) {
            for (JsonElement e : state.array("notifications")) {
                JsonObject n = e.getAsJsonObject();
                if (id(n) == id && !has(deleted, caller, id)) return shown(n, caller);
            }
        }
        throw new ApiError(404, 404, "No notification " + id);
    }

    /** Marks the caller's notification; false when it does not exist (or is deleted). */
    private boolean mark(Map<Long, Set<Long>> marks, long caller, long id) {
        try {
            find(caller, id);
        } catch (ApiError e) {
            return false;
        }
        synchronized (state) {
            marks.computeIfAbsent(caller, k -> new HashSet<>()).add(id);
        }
        return true;
    }

    // ----- api/v2.4/notifications...

    /** GET notifications?limit&from: limit (default 10) must be positive; from in epoch seconds. */
    Object list(Req req) {
        int limit;
        long from;
        try {
            limit = Integer.parseInt(req.query().getOrDefault("limit", "10"));
            from = Long.parseLong(req.query().getOrDefault("from", String.valueOf(Long.MAX_VALUE)));
        } catch (NumberFormatException e) {
            throw new ApiError(400, 40000, "limit and from must be numbers");
        }
        if (limit < 1) throw new ApiError(400, 40000, "limit must be positive");
        return list(caller(req), from, limit);
    }

    Object one(Req req) {
        return find(caller(req), Long.parseLong(req.param(0)));
    }

    Object setViewed(Req req) {
        return marked(viewed, req);
    }

    Object delete(Req req) {
        return marked(deleted, req);
    }

    private Reply marked(Map<Long, Set<Long>> marks, Req req) {
        long id = Long.parseLong(req.param(0));
        if (!mark(marks, caller(req), id)) throw new ApiError(404, 404, "No notification " + id);
        return Reply.empty();
    }

    /** PUT notifications/settings: the user's topics ({articles, events, ...} as booleans), stored on the account. */
    Object settings(Req req) {
        Account a = accounts.user(req);
        JsonObject b = req.json();
        JsonObject stored = new JsonObject();
        for (String t : TOPICS) {
            JsonElement v = b.get(t);
            if (v == null || !v.isJsonPrimitive() || !v.getAsJsonPrimitive().isBoolean()) {
                throw new ApiError(400, 40000, "Missing or not a boolean: " + t);
            }
            stored.add(t, v);
        }
        synchronized (state) {
            a.user.add("notificationSettings", stored);
        }
        return Reply.empty();
    }

    // ----- legacy RPC

    /** voteModule {moduleId, liked}: one vote per module and user (ALREADY_VOTED after); guests vote freely. */
    private JsonElement vote(JsonObject p, Account user) {
        if (!p.has("moduleId") || !p.has("liked")) throw new ApiError(200, RpcApi.INVALID_PARAMS, "voteModule needs moduleId and liked");
        String module = p.get("moduleId").getAsString();
        synchronized (state) {
            if (user != null) {
                JsonObject votes = user.user.has("moduleVotes") ? user.user.getAsJsonObject("moduleVotes") : new JsonObject();
                if (votes.has(module)) throw new ApiError(200, ALREADY_VOTED, "Already voted");
                votes.addProperty(module, Http.bool(p, "liked"));
                user.user.add("moduleVotes", votes);
            }
        }
        return new JsonPrimitive(true);
    }
}

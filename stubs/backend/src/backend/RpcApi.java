// Stand-in for the municipality backend (and the chat-completions API, the video-data API and the
// polygon service): the legacy RPC endpoint POST mobile-ws/v2.4. The body is
// {jsonrpc: "2.0", id, method, params}; the reply is {jsonrpc, id, result} or {jsonrpc, id,
// error: {code, message}} with HTTP 200 (RpcResponse). Every call is recorded; a bearer token that is
// sent must be valid (else -32013, on which the app refreshes). Operations: "stat" (stored); any
// other name is answered with -32601 "unknown method". The areas add their operations with register.
package backend;

import backend.Http.Reply;
import backend.Http.Req;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Map;

final class RpcApi {
    static final int INVALID_REQUEST = -32600;
    static final int UNKNOWN_METHOD = -32601;
    static final int INVALID_PARAMS = -32602;
    static final int BAD_TOKEN = -32013;

    /** One RPC operation: gets the params object (never null) and the caller (null for a guest). */
    interface Method {
        JsonElement call(JsonObject params, State.Account user);
    }

    private final State state;
    private final Map<String, Method> methods = new java.util.HashMap<>();

    RpcApi(State state) {
        this.state = state;
        methods.put("stat", this::stat);
    }

    /** Adds an area's operation (before the server starts). */
    void register(String name, Method method) {
        methods.put(name, method);
    }

    /** POST mobile-ws/v2.4. */
    Object handle(Req req) {
        JsonObject body;
        try {
            body = req.json();
        } catch (Http.ApiError e) {
            return reply(JsonNull.INSTANCE, null, INVALID_REQUEST, e.getMessage());
        }
        JsonElement id = Http.orNull(body, "id");
        String name = Http.str(body, "method");
        JsonElement p = body.get("params");
        JsonObject params = p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject();
        JsonObject record = new JsonObject();
        record.addProperty("method", name);
        record.add("params", params);
        record.addProperty("migz", req.header("MIGZ"));
        synchronized (state) {
            state.rpcCalls.add(record);
        }
        State.Account user = null;
        String token = req.bearer();
        if (token != null && !token.isEmpty()) {
            user = state.byAccessToken(token);
            if (user == null) return reply(id, null, BAD_TOKEN, "Invalid or expired access token");
        }
        Method m = name == null ? null : methods.get(name);
        if (m == null) return reply(id, null, UNKNOWN_METHOD, "Unknown method: " + name);
        try {
            return reply(id, m.call(params, user), 0, null);
        } catch (Http.ApiError e) {
            return reply(id, null, e.code, e.getMessage());
        }
    }

    private static Reply reply(JsonElement id, JsonElement result, int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("jsonrpc", "2.0");
        o.add("id", id);
        if (message == null) {
            o.add("result", result);
        } else {
            JsonObject error = new JsonObject();
            error.addProperty("code", code);
            error.addProperty("message", message);
            o.add("error", error);
        }
        return Reply.json(200, o);
    }

    /** stat {userId, event, itemId?}: stored for the statistics; answers true. */
    private JsonElement stat(JsonObject params, State.Account user) {
        if (!params.has("userId") || Http.str(params, "event") == null) {
            throw new Http.ApiError(200, INVALID_PARAMS, "stat needs userId and event");
        }
        JsonObject s = params.deepCopy();
        s.addProperty("time", System.currentTimeMillis());
        synchronized (state) {
            state.stats.add(s);
        }
        return new JsonPrimitive(true);
    }
}

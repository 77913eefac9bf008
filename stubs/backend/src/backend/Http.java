// Stand-in for the municipality backend (and the chat-completions API, the video-data API and the
// polygon service): the small HTTP plumbing every handler shares. A request with its path parameters,
// query and body; replies as JSON, bytes or nothing; errors in the body shape the app parses
// (WsError {code, message}).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Http {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Http() {}

    /** One route's work: returns a Reply, or any other object, which is sent as JSON with 200. */
    interface Handler {
        Object handle(Req req) throws IOException;
    }

    /** A failure the client sees as {code, message} with the given HTTP status. */
    static final class ApiError extends RuntimeException {
        final int status;
        final int code;

        ApiError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    record Reply(int status, String contentType, byte[] body) {
        static Reply json(int status, Object value) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }

        static Reply empty() {
            return new Reply(204, null, new byte[0]);
        }
    }

    record Req(HttpExchange exchange, List<String> params, Map<String, String> query, byte[] body) {
        String param(int i) {
            return params.get(i);
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The token of "Authorization: Bearer <token>", or null when the header is absent. */
        String bearer() {
            String value = header("Authorization");
            if (value == null) return null;
            return value.regionMatches(true, 0, "Bearer ", 0, 7) ? value.substring(7).trim() : value.trim();
        }

        /** A query parameter as a number; an absent or empty one reads as the fallback, anything else is a 400. */
        int intQuery(String key, int fallback) {
            try {
                String v = query.get(key);
                return v == null || v.isEmpty() ? fallback : Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw new ApiError(400, 40000, "Not a number: " + key);
            }
        }

        /** The parts of a multipart/form-data body, in order; any other body is a 400. */
        List<Part> parts() {
            String type = header("Content-Type");
            if (type == null || !type.startsWith("multipart/form-data") || !type.contains("boundary=")) {
                throw new ApiError(400, 40000, "A multipart/form-data body is needed");
            }
            String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            // ISO-8859-1 maps every byte to one char, so the photos' bytes come back unchanged.
            String text = new String(body, StandardCharsets.ISO_8859_1);
            List<Part> list = new ArrayList<>();
            for (String chunk : text.split("--" + Pattern.quote(boundary))) {
                int split = chunk.indexOf("\r\n\r\n");
                if (split < 0) continue;
                Matcher m = Pattern.compile("name=\"([^\"]*)\"").matcher(chunk.substring(0, split));
                if (!m.find()) continue;
                String content = chunk.substring(split + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                list.add(new Part(m.group(1), content.getBytes(StandardCharsets.ISO_8859_1)));
            }
            return list;
        }

        /** The body as a JSON object; an empty body reads as {}, anything else is a 400. */
        JsonObject json() {
            if (body.length == 0) return new JsonObject();
            try {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // reported below
            }
            throw new ApiError(400, 40000, "The body must be a JSON object");
        }
    }

    /** One part of a multipart body: its name and its bytes. */
    record Part(String name, byte[] bytes) {}

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    static void send(HttpExchange exchange, Reply reply) throws IOException {
        if (reply.contentType() != null) exchange.getResponseHeaders().set("Content-Type", reply.contentType());
        boolean noBody = reply.status() == 204 || "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(reply.status(), noBody ? -1 : reply.body().length);
        if (!noBody) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body());
            }
        }
        exchange.close();
    }

    static Reply error(int status, int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        return Reply.json(status, body);
    }

    // Small readers for request fields: a missing or JSON-null field reads as null.

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String requireStr(JsonObject o, String key) {
        String value = str(o, key);
        if (value == null || value.isBlank()) throw new ApiError(400, 40000, "Missing field: " + key);
        return value;
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static JsonElement orNull(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null ? com.google.gson.JsonNull.INSTANCE : e;
    }
}

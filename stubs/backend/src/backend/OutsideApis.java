// Stand-in for the municipality backend's outside services, served by the same server under their
// own prefixes: the chat-completions API (/openai/v1/chat/completions; the key must be the config's
// chatgpt.authToken, the reply is built from the last user message and the seed's "chat" answers),
// the video-data API (/googleapis/youtube/v3/search over the seed's "videos", paged by pageToken) and
// the polygon service (/osm/get_geojson.py?id=..., the city boundary as GeoJSON for the seed's
// "osmRelationId", a representative district's outline for its "osmId").
package backend;

import backend.Http.Reply;
import backend.Http.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

final class OutsideApis {
    private final State state;
    private final AtomicLong completions = new AtomicLong();

    OutsideApis(State state) {
        this.state = state;
    }

    /** The error shape of the chat-completions and video-data APIs: {error: {code, message, ...}}. */
    private static Reply error(int status, Object code, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("message", message);
        e.addProperty("code", String.valueOf(code));
        JsonObject o = new JsonObject();
        o.add("error", e);
        return Reply.json(status, o);
    }

    /** POST /openai/v1/chat/completions {model, max_tokens, messages: [{role, content}], ...}. */
    Object chat(Req req) {
        JsonObject gpt = state.object("config").getAsJsonObject("chatgpt");
        if (gpt == null || req.bearer() == null || !req.bearer().equals(Http.str(gpt, "authToken"))) {
            return error(401, "invalid_api_key", "Incorrect API key provided");
        }
        JsonObject b = req.json();
        String question = null;
        JsonArray messages = b.has("messages") && b.get("messages").isJsonArray() ? b.getAsJsonArray("messages") : new JsonArray();
        int promptWords = 0;
        for (JsonElement m : messages) {
            String content = Http.str(m.getAsJsonObject(), "content");
            // Usage counts here are whitespace-separated words of each message's content, unlike
            // the OpenAI API, which counts tokenizer tokens, so prompt_tokens, completion_tokens
            // and total_tokens will not match what the real service reports.
            promptWords += words(content);
            if ("user".equals(Http.str(m.getAsJsonObject(), "role"))) question = content;
        }
        if (question == null) return error(400, "invalid_request", "messages must hold a user message");
        String[] answer = answer(question).trim().split("\\s+");
        int max = b.has("max_tokens") && !b.get("max_tokens").isJsonNull() ? b.get("max_tokens").getAsInt() : Integer.MAX_VALUE;
        // max_tokens cuts the canned answer after that many words, whereas the OpenAI API cuts a
        // generated reply after that many tokens.
        int n = Math.min(answer.length, Math.max(1, max));
        JsonObject message = new JsonObject();
        message.addProperty("role", "assistant");
        message.addProperty("content", String.join(" ", java.util.Arrays.copyOf(answer, n)));
        JsonObject choice = new JsonObject();
        choice.addProperty("index", 0);
        choice.add("message", message);
        choice.addProperty("finish_reason", n < answer.length ? "length" : "stop");
        JsonArray choices = new JsonArray();
        choices.add(choice);
        JsonObject usage = new JsonObject();
        usage.addProperty("prompt_tokens", promptWords);
        usage.addProperty("completion_tokens", n);
        usage.addProperty("total_tokens", promptWords + n);
        JsonObject o = new JsonObject();
        o.addProperty("id", "chatcmpl-" + completions.incrementAndGet());
        o.addProperty("object", "chat.completion");
        o.addProperty("created", System.currentTimeMillis() / 1000);
        o.addProperty("model", Http.str(b, "model"));
        o.add("choices", choices);
        o.add("usage", usage);
        return o;
    }

    private static int words(String s) {
        return s == null || s.isBlank() ? 0 : s.trim().split("\\s+").length;
    }

    /** The first seed answer one of whose keywords the question holds, else the fallback with the question in it. */
    private String answer(String question) {
        JsonObject chat = state.object("chat");
        String q = question.toLowerCase(Locale.ROOT);
        for (JsonElement a : chat.getAsJsonArray("answers")) {
            for (JsonElement k : a.getAsJsonObject().getAsJsonArray("keywords")) {
                if (q.contains(k.getAsString().toLowerCase(Locale.ROOT))) return Http.str(a.getAsJsonObject(), "answer");
            }
        }
        return Http.str(chat, "fallback").replace("{question}", question.trim());
    }

    /** GET /googleapis/youtube/v3/search?key&channelId&maxResults&pageToken. */
    Object youtubeSearch(Req req) {
        // Only checks that some key is present; the YouTube Data API also rejects keys that are
        // not valid.
        if (req.query().getOrDefault("key", "").isEmpty()) return error(400, 400, "The request is missing a valid API key.");
        String channel = req.query().get("channelId");
        JsonArray found = new JsonArray();
        for (JsonElement v : state.array("videos")) {
            if (channel == null || channel.equals(Http.str(v.getAsJsonObject(), "channelId"))) found.add(v);
        }
        String pageToken = req.query().getOrDefault("pageToken", "");
        // The page token is a decimal offset into the matched videos here, while YouTube issues
        // opaque page tokens; a token that is not a number makes Integer.parseInt throw here.
        int from = pageToken.isEmpty() ? 0 : Integer.parseInt(pageToken);
        // maxResults has no upper bound here, unlike the YouTube Data API, which accepts only
        // values from 0 to 50.
        int size = Integer.parseInt(req.query().getOrDefault("maxResults", "5"));
        JsonArray items = new JsonArray();
        for (int i = from; i < Math.min(found.size(), from + size); i++) items.add(searchItem(found.get(i).getAsJsonObject()));
        JsonObject page = new JsonObject();
        page.addProperty("totalResults", found.size());
        page.addProperty("resultsPerPage", size);
        JsonObject o = new JsonObject();
        o.addProperty("kind", "youtube#searchListResponse");
        o.addProperty("etag", Downloads.sha1(Http.GSON.toJson(items).getBytes(StandardCharsets.UTF_8)));
        if (from + size < found.size()) o.addProperty("nextPageToken", String.valueOf(from + size));
        o.add("pageInfo", page);
        o.add("items", items);
        return o;
    }

    private static JsonObject searchItem(JsonObject v) {
        JsonObject id = new JsonObject();
        id.addProperty("kind", "youtube#video");
        id.addProperty("videoId", Http.str(v, "videoId"));
        JsonObject thumb = new JsonObject();
        thumb.addProperty("url", Http.str(v, "thumbnail"));
        JsonObject thumbs = new JsonObject();
        for (String size : new String[] {"default", "medium", "high"}) thumbs.add(size, thumb);
        JsonObject snippet = new JsonObject();
        for (String key : new String[] {"publishedAt", "channelId", "title", "description", "channelTitle"}) {
            snippet.add(key, Http.orNull(v, key));
        }
        snippet.add("thumbnails", thumbs);
        snippet.addProperty("liveBroadcastContent", Http.bool(v, "live") ? "live" : "none");
        JsonObject item = new JsonObject();
        item.addProperty("kind", "youtube#searchResult");
        item.addProperty("etag", Downloads.sha1(Http.GSON.toJson(v).getBytes(StandardCharsets.UTF_8)));
        item.add("id", id);
        item.add("snippet", snippet);
        item.add("channelTitle", Http.orNull(v, "channelTitle"));
        return item;
    }

    /** GET /osm/get_geojson.py?id=N: the city boundary (or a representative district's outline) as a GeoJSON GeometryCollection of one MultiPolygon. */
    Object polygons(Req req) {
        String id = req.query().getOrDefault("id", "");
        JsonArray points = id.equals(Http.str(state.seed, "osmRelationId")) ? state.array("cityBoundary") : MapApi.districtOutline(state, id);
        if (points == null) {
            return new Reply(404, "text/plain; charset=utf-8", "None".getBytes(StandardCharsets.UTF_8));
        }
        JsonArray ring = new JsonArray();
        for (JsonElement p : points) {
            JsonArray point = new JsonArray();
            point.add(p.getAsJsonObject().get("longitude"));
            point.add(p.getAsJsonObject().get("latitude"));
            ring.add(point);
        }
        if (!ring.isEmpty()) ring.add(ring.get(0));
        JsonArray polygon = new JsonArray();
        polygon.add(ring);
        JsonArray multi = new JsonArray();
        multi.add(polygon);
        JsonObject geometry = new JsonObject();
        geometry.addProperty("type", "MultiPolygon");
        geometry.add("coordinates", multi);
        JsonArray geometries = new JsonArray();
        geometries.add(geometry);
        JsonObject o = new JsonObject();
        o.addProperty("type", "GeometryCollection");
        o.add("geometries", geometries);
        return o;
    }
}

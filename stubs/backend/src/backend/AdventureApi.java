// Stand-in for the municipality backend: the education trail and the city adventures. Trail posts
// come page by page (PAGE a page, from 1). The adventures list carries each adventure's points in
// summary and the signed-in user's progress (completed, started); its offline zip (for adventures
// with "offline": true) is built from the files under files/adventures/ that the adventure names:
// the images into images/, the route (GPX) at the top and each task's file into
// <pointId>/<taskId>/. The points come in full (tasks, quiz) with the user's completions, which the
// complete endpoints store per user for known ids. Seed keys: educationTrails, adventures.
package backend;

import backend.Http.ApiError;
import backend.Http.Reply;
import backend.Http.Req;
import backend.State.Account;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class AdventureApi {
    static final int PAGE = 2;
    /** The task kinds by type - 2 (2 youtube, 3 audio, 4 ar, 5 qr, 6 panorama). */
    private static final String[] TASKS = {"youtube", "audio", "ar", "qr", "panorama"};

    private final State state;
    private final AccountApi accounts;
    private final Downloads downloads;
    private final String baseUrl;
    private final String filesUrl;
    /** user id -> "adventure:<id>", "point:<id>" and "task:<id>" completed by the user. */
    private final Map<Long, Set<String>> completed = new HashMap<>();

    AdventureApi(State state, AccountApi accounts, Downloads downloads, String baseUrl) {
        this.state = state;
        this.accounts = accounts;
        this.downloads = downloads;
        this.baseUrl = baseUrl;
        this.filesUrl = baseUrl + "files/";
    }

    /** GET api/v2.4/education-trails?page=N (from 1): a page of the trail posts; past the last, []. */
    Object educationTrails(Req req) {
        int page;
        try {
            page = Integer.parseInt(req.query().getOrDefault("page", "1"));
        } catch (NumberFormatException e) {
            throw new ApiError(400, 10001, "page must be a number");
        }
        JsonArray all = state.array("educationTrails");
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * PAGE); i < Math.min(all.size(), page * PAGE); i++) out.add(all.get(i));
        return out;
    }

    private synchronized Set<String> done(Account user) {
        return completed.computeIfAbsent(user.id(), k -> new HashSet<>());
    }

    private JsonObject adventure(String id) {
        for (JsonElement e : state.array("adventures")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new ApiError(404, 10005, "No such adventure: " + id);
    }

    /** GET api/v2.4/adventures. */
    Object list(Req req) throws IOException {
        Set<String> done = done(accounts.user(req));
        JsonArray out = new JsonArray();
        for (JsonElement e : state.array("adventures")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            JsonArray points = new JsonArray();
            boolean started = false;
            for (JsonElement p : a.remove("points").getAsJsonArray()) {
                JsonObject point = new JsonObject();
                for (String key : new String[] {"id", "name", "sequence", "latitude", "longitude"}) point.add(key, p.getAsJsonObject().get(key));
                point.addProperty("completed", done.contains("point:" + point.get("id").getAsString()));
                started |= point.get("completed").getAsBoolean() || tasks(p.getAsJsonObject(), done).stream().anyMatch(t -> t.get("completed").getAsBoolean());
                points.add(point);
            }
            a.add("points", points);
            a.addProperty("completed", done.contains("adventure:" + a.get("id").getAsString()));
            a.addProperty("started", started);
            if (Http.bool(a, "offline")) {
                byte[] zip = zip(e.getAsJsonObject());
                a.addProperty("offline_zip_url", baseUrl + "api/v2.4/adventures/" + a.get("id").getAsString() + "/offline.zip");
                a.addProperty("offline_zip_size", zip.length);
                a.addProperty("offline_zip_hash", Downloads.sha1(zip));
            }
            a.remove("offline");
            out.add(a);
        }
        return out;
    }

    /** The point's tasks as sent, each with the user's completion. */
    private java.util.List<JsonObject> tasks(JsonObject point, Set<String> done) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        JsonObject tasks = point.getAsJsonObject("tasks");
        for (String kind : TASKS) {
            if (tasks == null || !tasks.has(kind)) continue;
            JsonObject t = tasks.getAsJsonObject(kind).deepCopy();
            t.addProperty("completed", done.contains("task:" + t.get("id").getAsString()));
            list.add(t);
        }
        return list;
    }

    /** GET api/v2.4/adventures/{id}/points: the points in full. */
    Object points(Req req) {
        Set<String> done = done(accounts.user(req));
        JsonArray out = new JsonArray();
        for (JsonElement e : adventure(req.param(0)).getAsJsonArray("points")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("completed", done.contains("point:" + p.get("id").getAsString()));
            JsonObject tasks = new JsonObject();
            for (JsonObject t : tasks(e.getAsJsonObject(), done)) tasks.add(TASKS[t.get("type").getAsInt() - 2], t);
            tasks.addProperty("quiz", p.has("quiz") && p.getAsJsonArray("quiz").size() > 0);
            p.add("tasks", tasks);
            out.add(p);
        }
        return out;
    }

    /** GET api/v2.4/adventures/{id}/offline.zip. */
    Object offlineZip(Req req) throws IOException {
        JsonObject a = adventure(req.param(0));
        if (!Http.bool(a, "offline")) throw new ApiError(404, 10005, "No offline copy of adventure " + req.param(0));
        return new Reply(200, "application/zip", zip(a));
    }

    private byte[] zip(JsonObject a) throws IOException {
        Map<String, String> entries = new java.util.TreeMap<>();
        java.util.List<JsonObject> items = new java.util.ArrayList<>(java.util.List.of(a));
        for (JsonElement p : a.getAsJsonArray("points")) items.add(p.getAsJsonObject());
        for (JsonObject item : items) {
            for (String key : new String[] {"thumbnail", "headline_image"}) image(entries, Http.str(item, key));
            if (item.has("images")) for (JsonElement i : item.getAsJsonArray("images")) image(entries, i.getAsString());
            for (JsonObject t : tasks(item, Set.of())) {
                String name = file(Http.str(t, "resource"));
                if (name != null) entries.put(item.get("id").getAsString() + "/" + t.get("id").getAsString() + "/" + name.substring(name.lastIndexOf('/') + 1), name);
            }
        }
        String gpx = file(Http.str(a, "gpx"));
        if (gpx != null) entries.put(gpx.substring(gpx.lastIndexOf('/') + 1), gpx);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Map.Entry<String, String> entry : entries.entrySet()) {
                byte[] bytes = downloads.bytes(entry.getValue());
                if (bytes == null) continue;
                ZipEntry z = new ZipEntry(entry.getKey());
                z.setTime(946684800000L);
                zip.putNextEntry(z);
                zip.write(bytes);
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }

    private void image(Map<String, String> entries, String url) {
        String name = file(url);
        if (name != null) entries.put("images/" + name.substring(name.lastIndexOf('/') + 1), name);
    }

    /** The name under files/ of a URL that this server's files serve, else null. */
    private String file(String url) {
        return url != null && url.startsWith(filesUrl) ? url.substring(filesUrl.length()) : null;
    }

    /** POST adventures/{id}/complete, adventures/points/{id}/complete, adventures/tasks/{id}/complete. */
    Object complete(Req req, String kind) {
        Account user = accounts.user(req);
        String id = req.param(0);
        boolean known = false;
        for (JsonElement e : state.array("adventures")) {
            JsonObject a = e.getAsJsonObject();
            known |= kind.equals("adventure") && a.get("id").getAsString().equals(id);
            for (JsonElement p : a.getAsJsonArray("points")) {
                known |= kind.equals("point") && p.getAsJsonObject().get("id").getAsString().equals(id);
                for (JsonObject t : tasks(p.getAsJsonObject(), Set.of())) known |= kind.equals("task") && t.get("id").getAsString().equals(id);
            }
        }
        if (!known) throw new ApiError(404, 10005, "No such " + kind + ": " + id);
        synchronized (this) {
            done(user).add(kind + ":" + id);
        }
        return Reply.empty();
    }
}

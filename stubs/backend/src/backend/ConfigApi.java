// Stand-in for the municipality backend (and the chat-completions API, the video-data API and the
// polygon service): the config endpoints. config/base is the seed's "config" (ConfigData as the app
// reads it) with the images and streets sections ({url, hash}) pointing at files/images.zip and
// files/streets.db with their current hashes, and problems.coordinateHash the hash of the city
// boundary; config/user-specific gives the signed-in user's module badges; config/city-boundary and
// weather come from the seed.
package backend;

import backend.Http.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

final class ConfigApi {
    private final State state;
    private final Downloads downloads;
    private final AccountApi accounts;
    private final String baseUrl;

    ConfigApi(State state, Downloads downloads, AccountApi accounts, String baseUrl) {
        this.state = state;
        this.downloads = downloads;
        this.accounts = accounts;
        this.baseUrl = baseUrl;
    }

    private JsonObject urlHash(String file) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("url", baseUrl + "files/" + file);
        o.addProperty("hash", downloads.hash(file));
        return o;
    }

    String boundaryHash() {
        return Downloads.sha1(Http.GSON.toJson(state.array("cityBoundary")).getBytes(StandardCharsets.UTF_8));
    }

    /** GET api/v2.4/config/base. */
    Object base(Req req) throws IOException {
        JsonObject config = state.object("config").deepCopy();
        config.add("images", urlHash(Downloads.IMAGES_ZIP));
        config.add("streets", urlHash(Downloads.STREETS_DB));
        if (config.has("problems")) config.getAsJsonObject("problems").addProperty("coordinateHash", boundaryHash());
        return config;
    }

    /** GET api/v2.4/config/user-specific: {badgeVisibilities: [{type, value}]} for the config's modules. */
    Object userSpecific(Req req) {
        accounts.user(req);
        JsonObject badges = state.object("badges");
        JsonArray list = new JsonArray();
        for (JsonElement m : state.object("config").getAsJsonArray("modules")) {
            String type = m.getAsJsonObject().get("name").getAsString();
            JsonObject b = new JsonObject();
            b.addProperty("type", type);
            b.addProperty("value", badges != null && Http.bool(badges, type));
            list.add(b);
        }
        JsonObject o = new JsonObject();
        o.add("badgeVisibilities", list);
        return o;
    }

    /** GET api/v2.4/config/city-boundary: [{latitude, longitude}]. */
    Object cityBoundary(Req req) {
        return state.array("cityBoundary");
    }

    /** GET api/v2.4/weather: {description, icon, temperature, feelsLike, windSpeed, humidity}. */
    Object weather(Req req) {
        return state.object("weather");
    }
}

// Stand-in for the municipality backend: the smart map's places (city card partners, with their
// categories and e-card offers; discountUsed and userContributed are the signed-in user's, from the
// redemptions recorded while the server runs) and the representatives with their districts (a
// district's polygon is the id under which the polygon service, OutsideApis, serves its outline).
// Seed keys: smartMapPlaces, representatives, representativeDistricts.
package backend;

import backend.Http.ApiError;
import backend.Http.Req;
import backend.State.Account;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.HashMap;
import java.util.Map;

final class MapApi {
    private final State state;
    private final AccountApi accounts;
    /** Per user id: place id -> whether the user agreed to the data use when redeeming there. */
    private final Map<Long, Map<Long, Boolean>> redemptions = new HashMap<>();

    MapApi(State state, AccountApi accounts) {
        this.state = state;
        this.accounts = accounts;
    }

    /** Records that the user redeemed the place's discount (for the card area's redeem). */
    synchronized void redeemed(long userId, long placeId, boolean contributed) {
        redemptions.computeIfAbsent(userId, k -> new HashMap<>()).put(placeId, contributed);
    }

    /** GET api/v2.4/city-cards: every place; a token that is sent must be valid. */
    synchronized Object cityCards(Req req) {
        Account user = accounts.optionalUser(req);
        Map<Long, Boolean> mine = user == null ? Map.of() : redemptions.getOrDefault(user.id(), Map.of());
        JsonArray out = new JsonArray();
        for (JsonElement e : state.array("smartMapPlaces")) {
            JsonObject place = e.getAsJsonObject().deepCopy();
            place.remove("qrCode");
            long id = place.get("id").getAsLong();
            place.addProperty("discountUsed", mine.containsKey(id));
            place.add("userContributed", user == null ? JsonNull.INSTANCE : new JsonPrimitive(mine.getOrDefault(id, false)));
            out.add(place);
        }
        return out;
    }

    /** GET api/v2.4/representatives. */
    Object representatives(Req req) {
        return state.array("representatives");
    }

    /** GET api/v2.4/representatives/{id}. */
    Object representative(Req req) {
        JsonObject r = byId(state.array("representatives"), req.param(0));
        if (r == null) throw new ApiError(404, 404, "No such representative: " + req.param(0));
        return r;
    }

    /** GET api/v2.4/representative-districts: {id, name, polygon, nameDisplayLat/Lng, representative: {id, name}}. */
    Object districts(Req req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : state.array("representativeDistricts")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            for (String key : new String[] {"id", "name", "nameDisplayLat", "nameDisplayLng"}) o.add(key, Http.orNull(d, key));
            o.add("polygon", Http.orNull(d, "osmId"));
            JsonObject r = byId(state.array("representatives"), Http.str(d, "representativeId"));
            if (r != null) {
                JsonObject rep = new JsonObject();
                rep.add("id", r.get("id"));
                rep.add("name", r.get("name"));
                o.add("representative", rep);
            }
            out.add(o);
        }
        return out;
    }

    /** The outline ({latitude, longitude} points) of the district served under this polygon id, or null. */
    static JsonArray districtOutline(State state, String osmId) {
        for (JsonElement e : state.array("representativeDistricts")) {
            JsonObject d = e.getAsJsonObject();
            if (osmId != null && osmId.equals(Http.str(d, "osmId"))) return d.getAsJsonArray("outline");
        }
        return null;
    }

    private static JsonObject byId(JsonArray items, String id) {
        for (JsonElement e : items) {
            if (id != null && e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }
}

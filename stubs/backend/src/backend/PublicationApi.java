// Stand-in for the municipality backend's publications and galleries: the two publication lists
// (publications, publications2; newest first by created, paged by limit and from, the offset) with
// their items by id, the photo galleries and their images (galleries/images: newest first by date,
// the images older than from, a date, when it is given; galleryId keeps one gallery's). The PDFs are
// downloads under files/. Seed keys: publications, publications2, galleries, galleryImages.
package backend;

import backend.Http.ApiError;
import backend.Http.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Comparator;
import java.util.List;
import java.util.stream.StreamSupport;

final class PublicationApi {
    private final State state;

    PublicationApi(State state) {
        this.state = state;
    }

    private static long longQuery(Req req, String key, long fallback) {
        try {
            String v = req.query().get(key);
            return v == null || v.isEmpty() ? fallback : Long.parseLong(v);
        } catch (NumberFormatException e) {
            throw new ApiError(400, 40000, "Not a number: " + key);
        }
    }

    private List<JsonObject> newestFirst(String key, String dateField) {
        return StreamSupport.stream(state.array(key).spliterator(), false).map(JsonElement::getAsJsonObject)
                .sorted(Comparator.comparingLong((JsonObject o) -> o.get(dateField).getAsLong()).reversed()).toList();
    }

    /** GET publications, publications2: items [from, from + limit) of the list, newest first. */
    Object page(Req req, String key) {
        long limit = longQuery(req, "limit", 10), from = longQuery(req, "from", 0);
        if (limit < 1 || from < 0) throw new ApiError(400, 40000, "limit must be positive and from not negative");
        JsonArray out = new JsonArray();
        newestFirst(key, "created").stream().skip(from).limit(limit).forEach(out::add);
        return out;
    }

    /** GET publications/{id}, publications2/{id}. */
    Object one(Req req, String key) {
        for (JsonElement p : state.array(key)) {
            if (p.getAsJsonObject().get("id").getAsString().equals(req.param(0))) return p;
        }
        throw new ApiError(404, 404, "No such publication: " + req.param(0));
    }

    /** GET galleries. */
    Object galleries(Req req) {
        return state.array("galleries");
    }

    /** GET galleries/images?limit&from&galleryId: up to limit images older than from, newest first. */
    Object images(Req req) {
        long limit = longQuery(req, "limit", 20), from = longQuery(req, "from", Long.MAX_VALUE), gallery = longQuery(req, "galleryId", -1);
        if (limit < 1) throw new ApiError(400, 40000, "limit must be positive");
        if (gallery >= 0 && StreamSupport.stream(state.array("galleries").spliterator(), false)
                .noneMatch(g -> g.getAsJsonObject().get("id").getAsLong() == gallery)) throw new ApiError(404, 404, "No such gallery: " + gallery);
        JsonArray out = new JsonArray();
        newestFirst("galleryImages", "date").stream()
                .filter(i -> i.get("date").getAsLong() < from && (gallery < 0 || i.get("galleryId").getAsLong() == gallery))
                .limit(limit).forEach(out::add);
        return out;
    }
}

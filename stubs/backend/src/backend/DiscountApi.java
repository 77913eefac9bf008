// Stand-in for the municipality backend: the user's discounts (seed "discounts": those without a
// promoCode are everyone's, the others the users' who activated that code; partnerPlaceId names the
// smart map place that gives it, whose qrCode redeems it), and the city card (seed "cityCard":
// redeemLimit per user and place, promoCodes: place id -> the promo code a redemption there gives).
// Activated codes, used discounts, card redemptions and the consent to data use are stored per user
// while the server runs; a card redemption is also told to MapApi, so the smart map shows it.
package backend;

import backend.Http.ApiError;
import backend.Http.Reply;
import backend.Http.Req;
import backend.State.Account;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class DiscountApi {
    static final int UNKNOWN_QR = 19001, WRONG_PARTNER = 19002, LIMIT_REACHED = 19003, ALREADY_USED = 19004,
            UNKNOWN_PROMO_CODE = 19005, PROMO_CODE_ACTIVE = 19006;

    private final State state;
    private final AccountApi accounts;
    private final MapApi maps;
    /** Per user id: activated promo codes; used discount id -> use date (s); card redemptions and consent per place id. */
    private final Map<Long, Set<String>> codes = new HashMap<>();
    private final Map<Long, Map<Long, Long>> used = new HashMap<>();
    private final Map<Long, Map<Long, Integer>> redemptions = new HashMap<>();
    private final Map<Long, Map<Long, Boolean>> consent = new HashMap<>();

    DiscountApi(State state, AccountApi accounts, MapApi maps) {
        this.state = state;
        this.accounts = accounts;
        this.maps = maps;
    }

    private static <K, V> Map<K, V> of(Map<Long, Map<K, V>> map, Account user) {
        return map.computeIfAbsent(user.id(), k -> new HashMap<>());
    }

    private JsonObject place(long id) {
        for (JsonElement e : state.array("smartMapPlaces")) if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        throw new ApiError(500, 500, "Seed: no smart map place " + id);
    }

    // ----- discounts

    /** The discount as the app reads it, with its partner (from the place) and the user's use, or null when it is not the user's. */
    private JsonObject discount(JsonObject seed, Account user) {
        String code = Http.str(seed, "promoCode");
        if (code != null && !codes.getOrDefault(user.id(), Set.of()).contains(code.toUpperCase())) return null;
        JsonObject d = seed.deepCopy();
        d.remove("promoCode");
        JsonObject p = place(d.remove("partnerPlaceId").getAsLong());
        d.add("partner", p.get("title"));
        JsonObject partner = new JsonObject();
        for (String[] k : new String[][] {{"id", "id"}, {"address", "address"}, {"lat", "lat"}, {"lng", "lng"},
                {"openingHoursHtml", "openHoursHtml"}, {"phone", "phoneNumber"}, {"web", "webPage"}, {"email", "email"}}) partner.add(k[0], Http.orNull(p, k[1]));
        JsonArray images = new JsonArray();
        if (Http.str(p, "image") != null) images.add(p.get("image"));
        partner.add("images", images);
        d.add("discount_partner", partner);
        Long useDate = of(used, user).get(d.get("id").getAsLong());
        d.addProperty("used", useDate != null);
        d.add("useDate", useDate == null ? JsonNull.INSTANCE : new JsonPrimitive(useDate));
        return d;
    }

    private JsonObject mine(Account user, String id) {
        for (JsonElement e : state.array("discounts")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                JsonObject d = discount(e.getAsJsonObject(), user);
                if (d != null) return d;
            }
        }
        throw new ApiError(404, 404, "No such discount: " + id);
    }

    /** GET api/v2.4/discounts: the user's discounts, by deadline. */
    synchronized Object list(Req req) {
        Account user = accounts.user(req);
        JsonArray out = new JsonArray();
        for (JsonElement e : state.array("discounts")) {
            JsonObject d = discount(e.getAsJsonObject(), user);
            if (d != null) out.add(d);
        }
        return out;
    }

    /** GET api/v2.4/discounts/{id}. */
    synchronized Object one(Req req) {
        return mine(accounts.user(req), req.param(0));
    }

    /** POST api/v2.4/discounts/promo-code {promoCode}: adds the code's discounts to the user's. */
    synchronized Object activate(Req req) {
        Account user = accounts.user(req);
        String code = Http.requireStr(req.json(), "promoCode").trim();
        boolean known = false;
        for (JsonElement e : state.array("discounts")) known |= code.equalsIgnoreCase(Http.str(e.getAsJsonObject(), "promoCode"));
        if (!known) throw new ApiError(404, UNKNOWN_PROMO_CODE, "Unknown promo code: " + code);
        if (!codes.computeIfAbsent(user.id(), k -> new HashSet<>()).add(code.toUpperCase())) throw new ApiError(409, PROMO_CODE_ACTIVE, "Promo code already activated");
        return Reply.empty();
    }

    /** POST api/v2.4/discounts/{id}/redeem {qrCode}: the QR code must be that of the discount's partner. */
    synchronized Object redeem(Req req) {
        Account user = accounts.user(req);
        JsonObject d = mine(user, req.param(0));
        String qr = Http.requireStr(req.json(), "qrCode");
        if (Http.bool(d, "withoutQrcode")) throw new ApiError(400, WRONG_PARTNER, "This discount is not redeemed with a QR code");
        if (!qr.equals(Http.str(place(d.getAsJsonObject("discount_partner").get("id").getAsLong()), "qrCode"))) {
            throw new ApiError(400, WRONG_PARTNER, "The QR code is not this discount's partner's");
        }
        if (Http.bool(d, "used")) throw new ApiError(409, ALREADY_USED, "The discount has been used");
        of(used, user).put(d.get("id").getAsLong(), System.currentTimeMillis() / 1000);
        return Reply.empty();
    }

    // ----- city card

    /** The place that accepts the card whose QR code this is. */
    private JsonObject cardPlace(String qr) {
        for (JsonElement e : state.array("smartMapPlaces")) {
            JsonObject p = e.getAsJsonObject();
            if (qr != null && qr.equals(Http.str(p, "qrCode")) && Http.bool(p, "acceptEcard")) return p;
        }
        throw new ApiError(404, UNKNOWN_QR, "No city card partner has this QR code");
    }

    private int redeemedCount(Account user) {
        return of(redemptions, user).values().stream().mapToInt(Integer::intValue).sum();
    }

    private String promoCode(JsonObject place) {
        JsonObject card = state.object("cityCard");
        JsonObject promo = card == null ? null : card.getAsJsonObject("promoCodes");
        return promo == null ? null : Http.str(promo, place.get("id").getAsString());
    }

    /** GET api/v2.4/city-card/offer?qrCode=: the partner's offer (RedeemCardData). */
    synchronized Object offer(Req req) {
        Account user = accounts.user(req);
        JsonObject p = cardPlace(req.query().get("qrCode"));
        long id = p.get("id").getAsLong();
        JsonObject o = new JsonObject();
        o.add("id", p.get("id"));
        o.add("name", p.get("title"));
        o.addProperty("imageUrl", Http.str(p, "image") == null ? "" : Http.str(p, "image"));
        o.add("minimum_purchase_limit", Http.orNull(p, "minimum_purchase_limit"));
        o.add("discount", Http.orNull(p, "discount"));
        o.addProperty("discountCount", redeemedCount(user));
        Boolean agreed = of(consent, user).get(id);
        o.add("userContributed", agreed == null ? JsonNull.INSTANCE : new JsonPrimitive(agreed));
        o.addProperty("userId", String.valueOf(user.id()));
        o.addProperty("promoCode", of(redemptions, user).containsKey(id) ? promoCode(p) : null);
        return o;
    }

    /** POST api/v2.4/city-card/redeem {qrCode}: one redemption at the partner, within the limit. */
    synchronized Object redeemCard(Req req) {
        Account user = accounts.user(req);
        JsonObject p = cardPlace(Http.requireStr(req.json(), "qrCode"));
        long id = p.get("id").getAsLong();
        JsonObject card = state.object("cityCard");
        int limit = card != null && card.has("redeemLimit") ? card.get("redeemLimit").getAsInt() : 1;
        Map<Long, Integer> mine = of(redemptions, user);
        if (mine.getOrDefault(id, 0) >= limit) throw new ApiError(409, LIMIT_REACHED, "The redemption limit of this discount is reached");
        mine.merge(id, 1, Integer::sum);
        Boolean agreed = of(consent, user).get(id);
        maps.redeemed(user.id(), id, Boolean.TRUE.equals(agreed));
        JsonObject o = new JsonObject();
        o.add("userContributed", agreed == null ? JsonNull.INSTANCE : new JsonPrimitive(agreed));
        o.addProperty("discountCount", redeemedCount(user));
        o.addProperty("promoCode", promoCode(p));
        return o;
    }

    /** PUT api/v2.4/city-card/contribution {qrCode, contributed}: the user's consent to the data use at the partner. */
    synchronized Object contribution(Req req) {
        Account user = accounts.user(req);
        JsonObject body = req.json();
        JsonObject p = cardPlace(Http.requireStr(body, "qrCode"));
        if (!body.has("contributed") || body.get("contributed").isJsonNull()) throw new ApiError(400, 40000, "Missing field: contributed");
        long id = p.get("id").getAsLong();
        boolean agreed = body.get("contributed").getAsBoolean();
        of(consent, user).put(id, agreed);
        if (of(redemptions, user).containsKey(id)) maps.redeemed(user.id(), id, agreed);
        return Reply.empty();
    }
}

// Stand-in for the municipality backend: information pages (both module variants), the "help you"
// page and its contact form, public utility providers with their pages, utility announcements (all,
// or those that concern the signed-in user: one of his utility organisations, or a location on one of
// his notification streets, which also marks them "interesting"), and the small web pages the
// utility and lunch-payment entries open (pages/{name}, from the seed's webPages).
package backend;

import backend.Http.ApiError;
import backend.Http.Reply;
import backend.Http.Req;
import backend.State.Account;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class InformationApi {
    private static final String PHONE = "^(\\+36|06)[ -]?(1|[2-9]\\d)[ -]?\\d{3}[ -]?\\d{3,4}$";

    private final State state;
    private final AccountApi accounts;
    /** The contact messages received, in order. */
    final List<JsonObject> messages = new ArrayList<>();

    InformationApi(State state, AccountApi accounts) {
        this.state = state;
        this.accounts = accounts;
    }

    /** GET api/v2.4/informations and informations2: the page tree of the seed key. */
    Object tree(String key) {
        return state.array(key);
    }

    /** GET api/v2.4/help-you. */
    Object helpYou(Req req) {
        return state.object("helpYou");
    }

    /** POST api/v2.4/help-you/messages {name, email, phone, message}: 400 when a field is empty or malformed. */
    Object sendMessage(Req req) {
        JsonObject b = req.json();
        for (String field : new String[] {"name", "email", "phone", "message"}) Http.requireStr(b, field);
        if (!b.get("email").getAsString().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(400, 40000, "Invalid e-mail address");
        if (!b.get("phone").getAsString().matches(PHONE)) throw new ApiError(400, 40000, "Invalid phone number");
        synchronized (messages) {
            messages.add(b);
        }
        return Reply.empty();
    }

    /** GET api/v2.4/public-utilities. */
    Object utilities(Req req) {
        return state.array("publicUtilities");
    }

    /** GET api/v2.4/public-utility-announcements?affected=: affected needs a signed-in user. */
    Object announcements(Req req) {
        boolean affected = Boolean.parseBoolean(req.query().get("affected"));
        Account user = affected || req.bearer() != null ? accounts.user(req) : null;
        JsonArray list = new JsonArray();
        for (JsonElement e : state.array("utilityAnnouncements")) {
            JsonObject a = marked(e.getAsJsonObject(), user);
            if (!affected || a.get("interesting").getAsBoolean()) list.add(a);
        }
        return list;
    }

    /** GET api/v2.4/public-utility-announcements/{id}. */
    Object announcement(Req req) {
        Account user = req.bearer() != null ? accounts.user(req) : null;
        for (JsonElement e : state.array("utilityAnnouncements")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(req.param(0))) return marked(e.getAsJsonObject(), user);
        }
        throw new ApiError(404, 404, "No such announcement: " + req.param(0));
    }

    /** A copy with "interesting" set when the announcement concerns the user. */
    private static JsonObject marked(JsonObject announcement, Account user) {
        JsonObject a = announcement.deepCopy();
        boolean concerns = false;
        if (user != null) {
            concerns = user.user.getAsJsonArray("publicUtilityOrganizationIds").contains(a.get("organizationId"));
            for (JsonElement place : user.user.getAsJsonArray("notificationPlaces")) {
                String street = Http.str(place.getAsJsonObject(), "streetName");
                for (JsonElement location : a.getAsJsonArray("locations")) {
                    if (street != null && location.getAsString().startsWith(street)) concerns = true;
                }
            }
        }
        a.addProperty("interesting", concerns);
        return a;
    }

    /** GET pages/{name}: a small HTML page. */
    Object page(Req req) {
        JsonElement html = state.object("webPages").get(req.param(0));
        if (html == null) return Http.error(404, 404, "No such page: " + req.param(0));
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + html.getAsString() + "</body></html>";
        return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }
}

// Stand-in for the municipality backend (and the chat-completions API, the video-data API and the
// polygon service): questionnaires (api/v2.4/questionnaires...). The seed's "questionnaires" are
// listed while visible and open (or once the user has answered them); their questions come in
// groups. Answers are checked against the questions (mandatory ones answered, options of the
// question, one option for single choice, slider value in range) and stored per user; a user who
// has answered gets status "result", and the questions then carry the user's marks and answers with
// the results of every stored answer: the percentage of respondents per option and the slider's
// average.
package backend;

import backend.Http.ApiError;
import backend.Http.Req;
import backend.State.Account;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class QuestionnaireApi {
    static final String RESULT = "result";
    private static final int SINGLE_CHOICE = 2, SLIDER = 3, TEXT = 4, IMAGE_SINGLE_CHOICE = 6;

    private final State state;
    private final AccountApi accounts;
    /** questionnaire id -> user id -> question id -> the answer as sent ({questionId, value, answerValues}). */
    private final Map<Long, Map<Long, Map<Long, JsonObject>>> answers = new HashMap<>();

    QuestionnaireApi(State state, AccountApi accounts) {
        this.state = state;
        this.accounts = accounts;
    }

    private JsonObject questionnaire(String id) {
        for (JsonElement e : state.array("questionnaires")) {
            JsonObject q = e.getAsJsonObject();
            if (q.get("id").getAsString().equals(id) && Http.bool(q, "visible")) return q;
        }
        throw new ApiError(404, 404, "No questionnaire " + id);
    }

    private boolean answered(JsonObject q, Account user) {
        return user != null && answers.getOrDefault(q.get("id").getAsLong(), Map.of()).containsKey(user.id());
    }

    private static boolean expired(JsonObject q) {
        JsonElement e = q.get("expiration");
        return e != null && !e.isJsonNull() && e.getAsLong() * 1000 < System.currentTimeMillis();
    }

    /** The questionnaire as the app reads it: without its questions, with the user's status. */
    private JsonObject summary(JsonObject q, Account user) {
        JsonObject o = q.deepCopy();
        o.remove("groups");
        o.addProperty("status", answered(q, user) ? RESULT : "open");
        return o;
    }

    /** GET api/v2.4/questionnaires. */
    Object list(Req req) {
        Account user = accounts.optionalUser(req);
        JsonArray list = new JsonArray();
        synchronized (state) {
            for (JsonElement e : state.array("questionnaires")) {
                JsonObject q = e.getAsJsonObject();
                if (Http.bool(q, "visible") && (!expired(q) || answered(q, user))) list.add(summary(q, user));
            }
        }
        return list;
    }

    /** GET api/v2.4/questionnaires/{id}. */
    Object detail(Req req) {
        Account user = accounts.optionalUser(req);
        synchronized (state) {
            return summary(questionnaire(req.param(0)), user);
        }
    }

    /** GET api/v2.4/questionnaires/{id}/questions: the groups; with the results once the user has answered. */
    Object questions(Req req) {
        Account user = accounts.user(req);
        synchronized (state) {
            JsonObject q = questionnaire(req.param(0));
            JsonArray groups = q.getAsJsonArray("groups").deepCopy();
            if (answered(q, user)) {
                Map<Long, Map<Long, JsonObject>> all = answers.get(q.get("id").getAsLong());
                for (JsonElement g : groups) {
                    for (JsonElement question : g.getAsJsonObject().getAsJsonArray("questions")) addResults(question.getAsJsonObject(), all, user.id());
                }
            }
            return groups;
        }
    }

    private static void addResults(JsonObject question, Map<Long, Map<Long, JsonObject>> all, long userId) {
        long id = question.get("id").getAsLong();
        JsonObject mine = all.get(userId).get(id);
        int type = question.get("viewType").getAsInt();
        if (type == TEXT) {
            JsonObject a = new JsonObject();
            a.addProperty("id", id);
            a.addProperty("name", "");
            a.add("answer", mine == null ? null : Http.orNull(mine, "value"));
            JsonArray one = new JsonArray();
            one.add(a);
            question.add("answers", one);
            return;
        }
        int respondents = 0;
        double sum = 0;
        Map<Long, Integer> counts = new LinkedHashMap<>();
        for (Map<Long, JsonObject> byQuestion : all.values()) {
            JsonObject answer = byQuestion.get(id);
            if (answer == null) continue;
            respondents++;
            if (type == SLIDER) sum += Double.parseDouble(answer.get("value").getAsString());
            else for (long option : selected(answer).keySet()) counts.merge(option, 1, Integer::sum);
        }
        for (JsonElement e : question.getAsJsonArray("answers")) {
            JsonObject a = e.getAsJsonObject();
            long option = a.get("id").getAsLong();
            if (type == SLIDER) {
                a.add("answer", mine == null ? null : mine.get("value"));
                if (respondents > 0) a.addProperty("average", Math.round(sum / respondents * 10) / 10.0);
            } else {
                a.addProperty("marked", mine != null && selected(mine).containsKey(option));
                a.addProperty("result", respondents == 0 ? 0 : Math.round(counts.getOrDefault(option, 0) * 100f / respondents));
            }
        }
    }

    /** The options an answer selects (answerValues with value true). */
    private static Map<Long, Boolean> selected(JsonObject answer) {
        Map<Long, Boolean> ids = new LinkedHashMap<>();
        JsonElement values = answer.get("answerValues");
        if (values != null && values.isJsonArray()) for (JsonElement v : values.getAsJsonArray()) {
            if (Http.bool(v.getAsJsonObject(), "value")) ids.put(v.getAsJsonObject().get("id").getAsLong(), true);
        }
        return ids;
    }

    /** POST api/v2.4/questionnaires/{id}/answers, body [{questionId, value, answerValues: [{id, value}]}]: true once stored. */
    Object send(Req req) {
        Account user = accounts.user(req);
        JsonElement body;
        try {
            body = JsonParser.parseString(new String(req.body(), StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            body = null;
        }
        if (body == null || !body.isJsonArray()) throw new ApiError(400, 40000, "The body must be a list of answers");
        Map<Long, JsonObject> sent = new HashMap<>();
        for (JsonElement e : body.getAsJsonArray()) sent.put(e.getAsJsonObject().get("questionId").getAsLong(), e.getAsJsonObject());
        synchronized (state) {
            JsonObject q = questionnaire(req.param(0));
            if (expired(q)) throw new ApiError(400, 40001, "The questionnaire is closed");
            if (answered(q, user)) throw new ApiError(409, 40002, "The questionnaire has been answered already");
            Map<Long, JsonObject> kept = new HashMap<>();
            for (JsonElement g : q.getAsJsonArray("groups")) {
                for (JsonElement e : g.getAsJsonObject().getAsJsonArray("questions")) {
                    JsonObject question = e.getAsJsonObject();
                    long id = question.get("id").getAsLong();
                    JsonObject answer = sent.get(id);
                    if (answer != null && !isEmpty(answer)) kept.put(id, check(question, answer));
                    else if (Http.bool(question, "mandatory")) throw new ApiError(400, 40000, "No answer to the mandatory question " + id);
                }
            }
            answers.computeIfAbsent(q.get("id").getAsLong(), k -> new HashMap<>()).put(user.id(), kept);
        }
        return true;
    }

    private static boolean isEmpty(JsonObject answer) {
        String value = Http.str(answer, "value");
        return (value == null || value.isBlank()) && selected(answer).isEmpty();
    }

    private static JsonObject check(JsonObject question, JsonObject answer) {
        int type = question.get("viewType").getAsInt();
        long id = question.get("id").getAsLong();
        if (type == TEXT) return answer;
        JsonArray options = question.getAsJsonArray("answers");
        if (type == SLIDER) {
            JsonObject range = options.get(0).getAsJsonObject();
            int value;
            try {
                value = Integer.parseInt(Http.str(answer, "value"));
            } catch (RuntimeException e) {
                throw new ApiError(400, 40000, "The answer to question " + id + " must be a number");
            }
            if (value < range.get("minValue").getAsInt() || value > range.get("maxValue").getAsInt()) {
                throw new ApiError(400, 40000, "The answer to question " + id + " is out of range");
            }
            return answer;
        }
        Map<Long, Boolean> chosen = selected(answer);
        for (long option : chosen.keySet()) {
            boolean known = false;
            for (JsonElement o : options) known |= o.getAsJsonObject().get("id").getAsLong() == option;
            if (!known) throw new ApiError(400, 40000, "Option " + option + " is not one of question " + id);
        }
        if ((type == SINGLE_CHOICE || type == IMAGE_SINGLE_CHOICE) && chosen.size() > 1) {
            throw new ApiError(400, 40000, "Question " + id + " takes one option");
        }
        return answer;
    }
}

// Stand-in for the municipality backend (and the chat-completions API, the video-data API and the
// polygon service), which cannot be had here. One HTTP server on the JDK's own HTTP server, on
// 127.0.0.1, with its state in memory loaded from stubs/backend/seed.json (another file through the
// system property backend.seed). Tests and the start launcher run it in-process with
// Backend.start(port); main() runs it alone. The backend lives under /ujbuda/ on the host
// ujbuda.localhost (the app's TokenInterceptor attaches the user's token by host; stubs/backend/hosts
// maps that name to 127.0.0.1 for the tests' JVM); the outside services under /openai/, /googleapis/
// and /osm/ on 127.0.0.1, which gets no user token. This file holds the routing table, start and
// stop, and the few ways tests look at the state.
package backend;

import backend.Http.ApiError;
import backend.Http.Handler;
import backend.Http.Reply;
import backend.Http.Req;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds every API object on one shared State and registers each endpoint as a method plus a regex
 * that must match the whole path, then serves all requests through one catch-all context on daemon
 * threads. A path matching any regex in down gets 503 before routing; otherwise HEAD counts as GET
 * and the first registered route whose method and regex match wins, its groups becoming params, so
 * feedback-images/1000/0 gives 1000 and 0. A non-Reply result goes out as JSON 200, an ApiError
 * keeps its status and code, other failures give 500, unmatched requests 404. rpcCalls, mails and
 * helpMessages copy under a lock.
 */
public final class Backend {
    private record Route(String method, Pattern path, Handler handler) {}

    private final HttpServer server;
    private final ExecutorService threads;
    private final String root;
    private final String backendRoot;
    private final State state;
    private final List<Route> routes = new ArrayList<>();
    private final InformationApi info;
    /** Kept as a field so that a test alone can add a verified subscriber (no store runs here). */
    private final VideoApi videos;

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        root = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        backendRoot = "http://ujbuda.localhost:" + server.getAddress().getPort() + "/";
        state = new State(Path.of(System.getProperty("backend.seed", "stubs/backend/seed.json")), baseUrl());
        Downloads downloads = new Downloads(state.dir);
        AccountApi accounts = new AccountApi(state);
        ConfigApi config = new ConfigApi(state, downloads, accounts, baseUrl());
        RpcApi rpc = new RpcApi(state);
        OutsideApis outside = new OutsideApis(state);
        NotificationApi notifications = new NotificationApi(state, accounts, rpc);
        QuestionnaireApi questionnaires = new QuestionnaireApi(state, accounts);
        ProblemApi problems = new ProblemApi(state, accounts, baseUrl());
        info = new InformationApi(state, accounts);
        ContentApi content = new ContentApi(state, accounts);
        MapApi maps = new MapApi(state, accounts);
        videos = new VideoApi(state, accounts);
        DiscountApi discounts = new DiscountApi(state, accounts, maps);
        AdventureApi adventures = new AdventureApi(state, accounts, downloads, baseUrl());
        CateringApi catering = new CateringApi(state, accounts, baseUrl());
        PublicationApi publications = new PublicationApi(state);

        String api = "/ujbuda/api/v2\\.4/";
        route("GET", api + "config/base", config::base);
        route("GET", api + "config/user-specific", config::userSpecific);
        route("GET", api + "config/city-boundary", config::cityBoundary);
        route("GET", api + "weather", config::weather);

        route("POST", api + "auth/sign-up", accounts::signup);
        route("POST", api + "auth/sign-in", accounts::signin);
        route("GET", api + "auth/verify-email", accounts::verifyEmail);
        route("POST", api + "auth/facebook", r -> accounts.social(r, "facebook"));
        route("POST", api + "auth/google", r -> accounts.social(r, "google"));
        route("POST", api + "auth/refresh", accounts::refresh);
        route("POST", api + "auth/resend-verification", accounts::resendVerification);
        route("POST", api + "auth/forgot-password", accounts::forgotPassword);
        route("POST", api + "auth/logout", accounts::logout);
        route("POST", api + "auth/push-token", accounts::pushToken);
        route("GET", api + "statements/([a-z-]+)", accounts::statement);
        route("GET", api + "users/me", accounts::me);
        route("PUT", api + "users/me", accounts::updateMe);
        route("DELETE", api + "users/me", accounts::deleteMe);
        route("PATCH", api + "users/me/change-password", accounts::changePassword);

        route("GET", api + "questionnaires", questionnaires::list);
        route("GET", api + "questionnaires/(\\d+)", questionnaires::detail);
        route("GET", api + "questionnaires/(\\d+)/questions", questionnaires::questions);
        route("POST", api + "questionnaires/(\\d+)/answers", questionnaires::send);
        route("GET", api + "notifications", notifications::list);
        route("PUT", api + "notifications/settings", notifications::settings);
        route("GET", api + "notifications/(\\d+)", notifications::one);
        route("PUT", api + "notifications/(\\d+)/viewed", notifications::setViewed);
        route("DELETE", api + "notifications/(\\d+)", notifications::delete);
        route("POST", "/ujbuda/mobile-ws/v2\\.4", rpc::handle);
        route("GET", "/ujbuda/files/(.+)", downloads::serve);

        route("POST", "/openai/v1/chat/completions", outside::chat);
        route("GET", api + "feedbacks", catering::list);
        route("GET", api + "feedbacks/config", catering::config);
        route("GET", api + "feedbacks/(\\d+)", catering::one);
        route("POST", api + "feedbacks", r -> catering.send(r, false));
        route("POST", api + "feedbacks/guest", r -> catering.send(r, true));
        route("POST", api + "feedbacks/chats", catering::chat);
        route("GET", api + "feedback-images/(\\d+)/(\\d+)", catering::image);
        route("GET", "/googleapis/youtube/v3/search", outside::youtubeSearch);
        route("GET", "/osm/get_geojson\\.py", outside::polygons);
        route("GET", api + "problem-categories", problems::categories);
        route("GET", api + "problems", problems::around);
        route("POST", api + "problems", problems::report);
        route("GET", api + "problems/(\\d+)", problems::one);
        route("POST", api + "problems/(\\d+)/connect", problems::connect);
        route("GET", api + "problem-images/(\\d+)/(\\d+)", problems::image);
        route("GET", api + "informations", r -> info.tree("informations"));
        route("GET", api + "informations2", r -> info.tree("informations2"));
        route("GET", api + "help-you", info::helpYou);
        route("POST", api + "help-you/messages", info::sendMessage);
        route("GET", api + "public-utilities", info::utilities);
        route("GET", api + "public-utility-announcements", info::announcements);
        route("GET", api + "public-utility-announcements/(\\d+)", info::announcement);
        route("GET", "/ujbuda/pages/([a-z0-9-]+)", info::page);
        route("GET", api + "articles", content::articles);
        route("GET", api + "articles/(\\d+)", content::article);
        route("POST", api + "articles/(\\d+)/viewed", content::setViewed);
        route("GET", api + "article-categories", content::categories);
        route("GET", api + "traffic-informations", content::trafficInfos);
        route("GET", api + "traffic-informations/(\\d+)", content::trafficInfo);
        route("GET", api + "events", content::allEvents);
        route("GET", api + "events/my", content::myEvents);
        route("GET", api + "events/(\\d+)", content::event);
        route("POST", api + "events/(\\d+)/like", content::like);
        route("POST", api + "events/(\\d+)/status", content::status);
        route("POST", api + "events/(\\d+)/reminder", content::reminder);
        route("GET", api + "city-cards", maps::cityCards);
        route("GET", api + "discounts", discounts::list);
        route("GET", api + "discounts/(\\d+)", discounts::one);
        route("POST", api + "discounts/promo-code", discounts::activate);
        route("POST", api + "discounts/(\\d+)/redeem", discounts::redeem);
        route("GET", api + "city-card/offer", discounts::offer);
        route("POST", api + "city-card/redeem", discounts::redeemCard);
        route("PUT", api + "city-card/contribution", discounts::contribution);
        route("GET", api + "representatives", maps::representatives);
        route("GET", api + "representatives/(\\d+)", maps::representative);
        route("GET", api + "representative-districts", maps::districts);
        route("GET", api + "youtube/videos", r -> videos.page(r, "youtubeVideos"));
        route("GET", api + "youtube2/videos", r -> videos.page(r, "youtube2Videos"));
        route("GET", api + "youtube/private-videos", videos::privateVideos);
        route("GET", api + "youtube/private-videos/(\\d+)", videos::privateVideo);
        route("POST", api + "users/me/subscription", videos::subscribe);
        route("GET", "/googleapis/youtube/v3/playlistItems", videos::playlistItems);
        route("GET", "/ujbuda/tv/live\\.m3u8", videos::tvPlaylist);
        route("GET", "/ujbuda/tv/segment-(\\d+)\\.aac", videos::tvSegment);
        route("GET", "/ujbuda/radio/live\\.wav", videos::radio);
        route("GET", api + "publications", r -> publications.page(r, "publications"));
        route("GET", api + "publications/(\\d+)", r -> publications.one(r, "publications"));
        route("GET", api + "publications2", r -> publications.page(r, "publications2"));
        route("GET", api + "publications2/(\\d+)", r -> publications.one(r, "publications2"));
        route("GET", api + "galleries", publications::galleries);
        route("GET", api + "galleries/images", publications::images);
        route("GET", api + "education-trails", adventures::educationTrails);
        route("GET", api + "adventures", adventures::list);
        route("GET", api + "adventures/(\\d+)/points", adventures::points);
        route("GET", api + "adventures/(\\d+)/offline\\.zip", adventures::offlineZip);
        route("POST", api + "adventures/(\\d+)/complete", r -> adventures.complete(r, "adventure"));
        route("POST", api + "adventures/points/(\\d+)/complete", r -> adventures.complete(r, "point"));
        route("POST", api + "adventures/tasks/(\\d+)/complete", r -> adventures.complete(r, "task"));

        threads = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(threads);
        server.createContext("/", this::serve);
    }

    private void route(String method, String pathRegex, Handler handler) {
        routes.add(new Route(method, Pattern.compile(pathRegex), handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (ApiError e) {
            reply = Http.error(e.status, e.code, e.getMessage());
        } catch (RuntimeException | IOException e) {
            reply = Http.error(500, 500, "Stand-in failure: " + e);
        }
        Http.send(exchange, reply);
    }

    /** For tests: the paths (regexes) answered with 503, as by a backend that is down. */
    public final java.util.Set<String> down = java.util.concurrent.ConcurrentHashMap.newKeySet();

    private Reply dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (down.stream().anyMatch(path::matches)) return Http.error(503, 503, "Down (test)");
        String method = exchange.getRequestMethod().equals("HEAD") ? "GET" : exchange.getRequestMethod();
        for (Route route : routes) {
            Matcher m = route.path().matcher(path);
            if (!route.method().equals(method) || !m.matches()) continue;
            List<String> params = new ArrayList<>();
            for (int i = 1; i <= m.groupCount(); i++) params.add(m.group(i));
            byte[] body = exchange.getRequestBody().readAllBytes();
            Object result = route.handler().handle(new Req(exchange, params, Http.parseQuery(exchange.getRequestURI().getRawQuery()), body));
            return result instanceof Reply r ? r : Reply.json(200, result);
        }
        return Http.error(404, 404, "Not served by the stand-in: " + exchange.getRequestMethod() + " " + path);
    }

    /** Starts the stand-in on 127.0.0.1; port 0 takes a free port. */
    public static Backend start(int port) throws IOException {
        Backend backend = new Backend(port);
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
        threads.shutdownNow();
    }

    /** The backend's base URL, http://ujbuda.localhost:PORT/ujbuda/ (for the app's backend.url). */
    public String baseUrl() {
        return backendRoot + "ujbuda/";
    }

    /** The base URL of the chat-completions API (openai.url), the video-data API (googleapis.url) or the polygon service (osm.url). */
    public String outsideUrl(String service) {
        return root + service + "/";
    }

    /** Points the app at this server: backend.url, openai.url, googleapis.url and osm.url. */
    public void setSystemProperties() {
        System.setProperty("backend.url", baseUrl());
        for (String service : new String[] {"openai", "googleapis", "osm"}) System.setProperty(service + ".url", outsideUrl(service));
    }

    // ----- for tests: copies of the state

    /** Every RPC call received, in order: {method, params, migz}. */
    public List<JsonObject> rpcCalls() {
        synchronized (state) {
            return state.rpcCalls.stream().map(JsonObject::deepCopy).toList();
        }
    }

    /** The registered users, as users/me shows them. */
    public List<JsonObject> users() {
        return state.users();
    }

    /** The mails the backend would have sent, as "verification:<e-mail>" or "password-reset:<e-mail>". */
    public List<String> mails() {
        synchronized (state) {
            return List.copyOf(state.mails);
        }
    }

    /** The messages of the "help you" contact form received, in order. */
    public List<JsonObject> helpMessages() {
        synchronized (info.messages) {
            return info.messages.stream().map(JsonObject::deepCopy).toList();
        }
    }

    /** Lets every access token expire now, so the next call gets 20006 and the app must refresh. */
    public void expireAccessTokens() {
        state.expireAccessTokens();
    }

    public static void main(String[] args) throws Exception {
        Backend backend = start(Integer.getInteger("backend.port", 8089));
        System.out.println(backend.baseUrl());
        Thread.currentThread().join();
    }
}

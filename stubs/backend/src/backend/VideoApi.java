// Stand-in for the municipality backend's videos and streams: the municipality's video lists
// (youtube/videos, youtube2/videos; paged by limit and from, the offset), the premium ones
// (youtube/private-videos[/{id}], for signed-in subscribers; POST users/me/subscription refuses every
// purchase token, as no store runs here to verify one), the video-data API's playlist items
// (/googleapis/youtube/v3/playlistItems, over the seed's "videos" that youtubePlaylists names), the
// municipal TV's live HLS playlist (tv/live.m3u8, a sliding window of 10 s ADTS audio segments) and
// the radio's stream (radio/live.wav, silence). Seed keys: youtubeVideos, youtube2Videos,
// youtubePrivateVideos (newest first), youtubePlaylists (playlist id -> video ids).
package backend;

import backend.Http.ApiError;
import backend.Http.Reply;
import backend.Http.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

final class VideoApi {
    private static final int SEGMENT_SECONDS = 10;
    private static final int RADIO_RATE = 8000;

    private final State state;
    private final AccountApi accounts;
    /** The ids of the users whose purchase the store verified: none, as no store runs here. */
    private final Set<Long> subscribers = new HashSet<>();

    VideoApi(State state, AccountApi accounts) {
        this.state = state;
        this.accounts = accounts;
    }

    /** GET youtube/videos, youtube2/videos: items [from, from + limit) of the seed list. */
    Object page(Req req, String key) {
        int limit = req.intQuery("limit", 10);
        int from = req.intQuery("from", 0);
        if (limit < 1 || from < 0) throw new ApiError(400, 40000, "limit must be positive and from not negative");
        JsonArray out = new JsonArray();
        JsonArray all = state.array(key);
        for (int i = from; i < Math.min(all.size(), from + limit); i++) out.add(all.get(i));
        return out;
    }

    private synchronized void requireSubscriber(Req req) {
        if (!subscribers.contains(accounts.user(req).id())) throw new ApiError(403, 40300, "No premium subscription");
    }

    /** GET youtube/private-videos: the premium list, for subscribers. */
    Object privateVideos(Req req) {
        requireSubscriber(req);
        return page(req, "youtubePrivateVideos");
    }

    /** GET youtube/private-videos/{id}. */
    Object privateVideo(Req req) {
        requireSubscriber(req);
        for (JsonElement v : state.array("youtubePrivateVideos")) {
            if (v.getAsJsonObject().get("id").getAsString().equals(req.param(0))) return v;
        }
        throw new ApiError(404, 404, "No such video: " + req.param(0));
    }

    /** POST users/me/subscription {platform, productId, purchaseToken, orderId, purchaseTime}. */
    Object subscribe(Req req) {
        accounts.user(req);
        JsonObject b = req.json();
        if (!"dodor_premium".equals(Http.str(b, "productId"))) throw new ApiError(400, 40000, "Unknown product");
        Http.requireStr(b, "purchaseToken");
        throw new ApiError(400, 40001, "The store knows no such purchase");
    }

    /** GET /googleapis/youtube/v3/playlistItems?playlistId&key&maxResults&pageToken. */
    Object playlistItems(Req req) {
        if (req.query().getOrDefault("key", "").isEmpty()) return Http.error(400, 400, "The request is missing a valid API key.");
        JsonObject lists = state.object("youtubePlaylists");
        JsonArray ids = lists == null ? null : lists.getAsJsonArray(req.query().getOrDefault("playlistId", ""));
        if (ids == null) return Http.error(404, 404, "The playlist identified with the request's playlistId parameter cannot be found.");
        int from = req.intQuery("pageToken", 0);
        int size = req.intQuery("maxResults", 5);
        JsonArray items = new JsonArray();
        for (int i = from; i < Math.min(ids.size(), from + size); i++) {
            for (JsonElement e : state.array("videos")) {
                JsonObject v = e.getAsJsonObject();
                if (!ids.get(i).getAsString().equals(Http.str(v, "videoId"))) continue;
                JsonObject snippet = new JsonObject();
                for (String key : new String[] {"publishedAt", "channelId", "title", "description", "channelTitle"}) snippet.add(key, Http.orNull(v, key));
                JsonObject thumb = new JsonObject();
                thumb.addProperty("url", Http.str(v, "thumbnail"));
                JsonObject thumbs = new JsonObject();
                thumbs.add("default", thumb);
                snippet.add("thumbnails", thumbs);
                JsonObject resource = new JsonObject();
                resource.addProperty("kind", "youtube#video");
                resource.addProperty("videoId", Http.str(v, "videoId"));
                snippet.add("resourceId", resource);
                JsonObject item = new JsonObject();
                item.addProperty("kind", "youtube#playlistItem");
                item.add("snippet", snippet);
                items.add(item);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("kind", "youtube#playlistItemListResponse");
        if (from + size < ids.size()) o.addProperty("nextPageToken", String.valueOf(from + size));
        o.add("items", items);
        return o;
    }

    /** GET tv/live.m3u8: a live media playlist of the last three segments, moving with the clock. */
    Object tvPlaylist(Req req) {
        long last = System.currentTimeMillis() / 1000 / SEGMENT_SECONDS;
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS
            + "\n#EXT-X-MEDIA-SEQUENCE:" + (last - 2) + "\n");
        for (long n = last - 2; n <= last; n++) m3u8.append("#EXTINF:").append(SEGMENT_SECONDS).append(".0,\nsegment-").append(n).append(".aac\n");
        return new Reply(200, "application/vnd.apple.mpegurl", m3u8.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** GET tv/segment-{n}.aac: 10 s of silent AAC-LC frames (44.1 kHz mono) in ADTS. */
    Object tvSegment(Req req) {
        byte[] silence = {0x01, 0x40, 0x20, 0x07};
        int length = 7 + silence.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < 44100 * SEGMENT_SECONDS / 1024; i++) {
            out.writeBytes(new byte[] {(byte) 0xFF, (byte) 0xF1, 0x50, (byte) (0x40 | (length >> 11)), (byte) (length >> 3), (byte) ((length & 7) << 5 | 0x1F), (byte) 0xFC});
            out.writeBytes(silence);
        }
        return new Reply(200, "audio/aac", out.toByteArray());
    }

    /** GET radio/live.wav: five minutes of silence, 8 kHz 8-bit mono PCM. */
    Object radio(Req req) {
        int samples = RADIO_RATE * 300;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
            .putInt(16).putShort((short) 1).putShort((short) 1).putInt(RADIO_RATE).putInt(RADIO_RATE).putShort((short) 1).putShort((short) 8)
            .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        while (wav.hasRemaining()) wav.put((byte) 0x80);
        return new Reply(200, "audio/wav", wav.array());
    }
}

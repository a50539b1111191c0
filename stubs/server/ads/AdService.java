// Stand-in for the Tapsell Plus ad service (not reachable): answers the SDK's configuration, ad-network list and
// waterfall requests from stubs/server/ads/waterfall.json, and accepts its event, error-log and Sentry posts.
// "zones" in the data file gives a placement its own waterfall; other placements get the one of their ad type.
// Registered under /ads/ on a JDK HttpServer: network.WebServices.baseUrl (system property tapsell.plus.url)
// must point there, e.g. http://127.0.0.1:8787/ads/.
package ads;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdService {
    static final Path DATA = Paths.get("stubs", "server", "ads", "waterfall.json");
    // paths of the posts received (events, error logs, Sentry events), oldest first
    public static final List<String> posted = new CopyOnWriteArrayList<>();

    public static void register(HttpServer server) {
        server.createContext("/ads/", AdService::handle);
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/ads/".length());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject data = JsonParser.parseString(Files.readString(DATA)).getAsJsonObject();
        String[] parts = path.split("/");
        JsonElement answer = null;
        int status = 200;
        if (path.equals("config")) {
            answer = data.get("config");
        } else if (parts.length == 2 && parts[1].equals("ids")) {
            JsonObject list = new JsonObject();
            list.add("adNetworks", data.get("adNetworks"));
            answer = list;
        } else if (parts.length == 3 && parts[0].equals("waterfall")) {
            JsonObject zones = data.getAsJsonObject("zones");
            JsonElement chain = zones.get(parts[2]);
            if (chain == null) {
                String adType = JsonParser.parseString(body).getAsJsonObject().get("adType").getAsString();
                chain = data.getAsJsonObject("waterfalls").get(adType);
            }
            JsonObject waterfall = new JsonObject();
            waterfall.add("zones", chain);
            answer = waterfall;
            if (chain == null) {
                status = 404;
                JsonObject error = new JsonObject();
                error.addProperty("message", "No waterfall for zone " + parts[2]);
                answer = error;
            }
        } else if (path.equals("v2/location/european")) {
            answer = data.get("location");
        } else {
            posted.add(path);
        }
        // a post is answered with an empty body
        byte[] bytes = answer == null ? new byte[0] : new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

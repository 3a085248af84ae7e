// Stand-in for the town's API server (R.string.server_url), which cannot be had here: serves every
// path of network/ApiService from a data file (municipalities, languages, section buttons, banners,
// events) and keeps devices, favourites and counters in memory. Run:
//   mvn -q compile exec:java -Dexec.mainClass=townserver.TownApiServer [-Dexec.args="port data secret"]
// (defaults: 8089, stubs/townserver/data.json, murchante-dev-key)
package townserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

public class TownApiServer {

    public static final int DEFAULT_PORT = 8089;
    public static final String DEFAULT_DATA = "stubs/townserver/data.json";
    public static final String DEFAULT_SECRET = "murchante-dev-key";

    /** Ends a request with an error_description body and a 4xx status. */
    static class ApiException extends RuntimeException {
        final int status;

        ApiException(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final HttpServer server;
    private final Path dataFile;
    private final String secret;
    private final String base;
    private final Map<String, Function<Map<String, String>, JsonObject>> routes = new HashMap<>();
    private final Map<String, String[]> required = new HashMap<>();
    private final Map<Integer, Map<String, String>> devices = new LinkedHashMap<>();
    private final Map<String, Set<Integer>> favourites = new HashMap<>();
    private final Map<String, Integer> counts = new HashMap<>();
    private JsonObject data;

    public TownApiServer(int port, Path dataFile, String secret) throws IOException {
        this.dataFile = dataFile;
        this.secret = secret;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/api/", this::api);
        server.createContext("/images/", this::image);

        route("getbuttons", p -> {
            JsonObject m = municipio(p.get("municipio_id"));
            JsonObject out = ok();
            for (String key : new String[]{"tiene_esquelas", "logo_municipio", "imagen_municipio"}) out.add(key, m.get(key));
            out.add("data", array(where(data.getAsJsonArray("buttons"), "municipio_id", p.get("municipio_id"))));
            out.add("banner", data.get("banners"));
            return out;
        }, "municipio_id");
        route("getdeviceinfobydevicekey", p -> {
            Map<String, String> found = null; // the latest registration with that key
            for (Map<String, String> device : devices.values()) {
                if (p.get("keyDevice").equals(device.get("keyDevice"))) found = device;
            }
            if (found == null) throw new ApiException(404, "No device with keyDevice " + p.get("keyDevice"));
            JsonObject out = ok();
            found.forEach((k, v) -> {
                if (v.matches("-?\\d{1,9}")) out.addProperty(k, Integer.valueOf(v));
                else if (!v.isEmpty()) out.addProperty(k, v);
            });
            return out;
        }, "keyDevice");
        route("geteventosforcomarca", p -> events(comarcaEvents(p.get("id")), p.get("dispositivo_id")), "id");
        route("geteventbyid", p -> {
            JsonObject event = withFav(find(data.getAsJsonArray("events"), p.get("id"), "event"), p.get("dispositivo_id"));
            event.addProperty("api_message", "success");
            return event;
        }, "id");
        route("getfilters", p -> {
            JsonObject button = find(data.getAsJsonArray("buttons"), p.get("categoria_id"), "button");
            List<JsonObject> events = button.get("tipo_id").getAsInt() == 4 ? comarcaEvents(p.get("municipio_id"))
                    : where(data.getAsJsonArray("events"), "categoria_id", p.get("categoria_id"));
            JsonObject filters = new JsonObject();
            filters.add("filterInfo", distinct(events, "informa_id", "informa_nombre", "informa_id", "informa"));
            filters.add("filterOrganiza", distinct(events, "organiza_id", "organiza_nombre", "organiza_id", "organiza"));
            filters.add("filterMunicipios", distinct(events, "municipio_id", "municipio_nombre", "id", "municipio"));
            JsonObject out = ok();
            out.add("data", filters);
            return out;
        }, "municipio_id", "categoria_id");
        route("getfavoriteevent", p -> {
            List<JsonObject> events = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("events")) {
                if (favourites(p.get("dispositivo_id")).contains(e.getAsJsonObject().get("id").getAsInt())) events.add(e.getAsJsonObject());
            }
            return events(events, p.get("dispositivo_id"));
        }, "dispositivo_id");
        route("getidiomasfrommunicipio", p -> {
            JsonObject out = ok();
            out.add("idiomas", municipio(p.get("id")).get("idiomas"));
            return out;
        }, "id");
        route("geteventsbyeventtype", p -> events(where(data.getAsJsonArray("events"), "categoria_id", p.get("categoria_id")), p.get("dispositivo_id")), "categoria_id");
        route("updatedevice", p -> {
            Map<String, String> device = devices.get(Integer.valueOf(p.get("id")));
            if (device == null) throw new ApiException(404, "No device " + p.get("id"));
            device.putAll(p);
            return ok(Integer.valueOf(p.get("id")));
        }, "id");
        route("registerkey", p -> {
            int id = devices.size() + 1;
            devices.put(id, new HashMap<>(p));
            return ok(id);
        }, "municipio_id");
        route("appopened", p -> ok(count("appopened", null)), "dispositivo_id");
        route("statisticbanner", p -> ok(count("statisticbanner", p.get("banner_id"))), "banner_id");
        route("filtroselected", p -> ok(count("filtroselected", p.get("filter_type"))), "filter_type");
        route("favoriteeventsave", p -> {
            int id = find(data.getAsJsonArray("events"), p.get("evento_id"), "event").get("id").getAsInt();
            favourites(p.get("dispositivo_id")).add(id);
            return ok(id);
        }, "dispositivo_id", "evento_id");
        route("favoriteeventremove", p -> {
            favourites(p.get("dispositivo_id")).remove(Integer.valueOf(p.get("evento_id")));
            return ok(Integer.valueOf(p.get("evento_id")));
        }, "dispositivo_id", "evento_id");
    }

    public static TownApiServer start(int port, Path dataFile) throws IOException {
        return start(port, dataFile, DEFAULT_SECRET);
    }

    public static TownApiServer start(int port, Path dataFile, String secret) throws IOException {
        TownApiServer s = new TownApiServer(port, dataFile, secret);
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
    }

    /** How often a statistic was posted: "appopened", "statisticbanner", "filtroselected", or per value, e.g. "filtroselected:2". */
    public synchronized int count(String kind) {
        return counts.getOrDefault(kind, 0);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT,
                Paths.get(args.length > 1 ? args[1] : DEFAULT_DATA),
                args.length > 2 ? args[2] : DEFAULT_SECRET);
        System.out.println("Town API server on http://127.0.0.1:" + (args.length > 0 ? args[0] : DEFAULT_PORT) + "/");
    }

    private void route(String name, Function<Map<String, String>, JsonObject> handler, String... params) {
        routes.put("/api/" + name, handler);
        required.put("/api/" + name, params);
    }

    private synchronized void api(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject body;
        try {
            String path = ex.getRequestURI().getPath();
            if (!routes.containsKey(path)) throw new ApiException(404, "No such path " + path);
            String time = ex.getRequestHeaders().getFirst("X-Authorization-Time");
            String token = ex.getRequestHeaders().getFirst("X-Authorization-Token");
            if (time == null || !md5(secret + time + "Android").equals(token)) {
                throw new ApiException(401, "Invalid X-Authorization-Token");
            }
            data = data();
            Map<String, String> p = params(ex.getRequestURI().getRawQuery());
            p.putAll(params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            for (String name : required.get(path)) {
                if (p.get(name) == null || p.get(name).isEmpty()) throw new ApiException(400, "Missing parameter " + name);
            }
            body = routes.get(path).apply(p);
        } catch (ApiException e) {
            status = e.status;
            body = new JsonObject();
            body.addProperty("error_description", e.getMessage());
        }
        send(ex, status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void image(HttpExchange ex) throws IOException {
        Path file = dataFile.resolveSibling("images").resolve(Paths.get(ex.getRequestURI().getPath()).getFileName().toString());
        if (Files.isRegularFile(file)) {
            send(ex, 200, "image/png", Files.readAllBytes(file));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> p = new HashMap<>();
        if (raw == null) return p;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            p.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return p;
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Read on every request, so edits to the file show up at once; image paths "/images/.." point back at this server. */
    private JsonObject data() {
        try {
            String text = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8);
            return new Gson().fromJson(text.replace("\"/images/", "\"" + base + "/images/"), JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject ok() {
        JsonObject out = new JsonObject();
        out.addProperty("api_message", "success");
        return out;
    }

    private static JsonObject ok(int id) {
        JsonObject out = ok();
        out.addProperty("id", id);
        return out;
    }

    private int count(String kind, String value) {
        counts.merge(kind, 1, Integer::sum);
        if (value != null) counts.merge(kind + ":" + value, 1, Integer::sum);
        return counts.get(kind);
    }

    private Set<Integer> favourites(String device) {
        return favourites.computeIfAbsent(device, k -> new HashSet<>());
    }

    private static List<JsonObject> where(JsonArray list, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : list) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && v.getAsString().equals(value)) found.add(e.getAsJsonObject());
        }
        return found;
    }

    private static JsonObject find(JsonArray list, String id, String what) {
        List<JsonObject> found = where(list, "id", id);
        if (found.isEmpty()) throw new ApiException(404, "No " + what + " " + id);
        return found.get(0);
    }

    private JsonObject municipio(String id) {
        return find(data.getAsJsonArray("municipios"), id, "municipio");
    }

    /** Regional events (paraComarca 1) of every municipality in the given municipality's comarca. */
    private List<JsonObject> comarcaEvents(String municipioId) {
        String comarca = municipio(municipioId).get("comarca").getAsString();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject e : where(data.getAsJsonArray("events"), "paraComarca", "1")) {
            if (municipio(e.get("municipio_id").getAsString()).get("comarca").getAsString().equals(comarca)) found.add(e);
        }
        return found;
    }

    /** A copy of the event telling whether it is a favourite of the asking device ("fav" in lists, "favorite" in details). */
    private JsonObject withFav(JsonObject event, String device) {
        JsonObject copy = event.deepCopy();
        int fav = device != null && favourites(device).contains(event.get("id").getAsInt()) ? 1 : 0;
        copy.addProperty("fav", fav);
        copy.addProperty("favorite", fav);
        return copy;
    }

    private JsonObject events(List<JsonObject> events, String device) {
        JsonArray list = new JsonArray();
        for (JsonObject e : events) list.add(withFav(e, device));
        JsonObject out = ok();
        out.add("data", list);
        return out;
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray list = new JsonArray();
        items.forEach(list::add);
        return list;
    }

    /** One {idKey, nameKey} entry per distinct id the events carry under eventId/eventName. */
    private static JsonArray distinct(List<JsonObject> events, String eventId, String eventName, String idKey, String nameKey) {
        Map<String, JsonObject> seen = new LinkedHashMap<>();
        for (JsonObject e : events) {
            if (e.has(eventId) && !seen.containsKey(e.get(eventId).getAsString())) {
                JsonObject item = new JsonObject();
                item.add(idKey, e.get(eventId));
                item.add(nameKey, e.get(eventName));
                seen.put(e.get(eventId).getAsString(), item);
            }
        }
        JsonArray list = new JsonArray();
        seen.values().forEach(list::add);
        return list;
    }
}

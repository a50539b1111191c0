/*
 * Stand-in for the app's weather server, which cannot be reached: the host behind weather_data_url,
 * natcity_autocomplete_url, natcity_autocomplete_google_url, air_link_url, eq_list_url, route_link_url,
 * timemachine_url, getmarket_url, setpurchase_url, notif_server_url, push_token_url, register_url,
 * contact_url, hava_ad_url and map_link_*_url. It listens on 127.0.0.1 and computes every answer from
 * the request and the files in stubs/server/data (read from the working directory, the project root).
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class WeatherServer {

    /** Path prefixes; a key stored without its '?' ("weather" + "cityid=..") still matches. */
    private static final String[] ENDPOINTS = {"weather", "autocomplete", "geocode", "air", "eq", "route",
            "timemachine", "market", "purchase", "notif", "token", "register", "contact", "ad", "link", "map/"};
    private static final List<String> LAYERS = List.of("temp", "cloud", "forecast", "wind_speed", "ozone", "emoji");

    private final HttpServer http;
    private final List<String[]> cities, climate, places, stations, quakes, products, notifs;
    private final Map<String, String[]> cityById = new HashMap<>(), icons = new HashMap<>();
    private final Map<String, List<Map<String, String>>> posted = new ConcurrentHashMap<>();
    private final ZoneId zone;
    private final double areaKm;
    /** Latest app version; see market(). */
    public volatile int version;

    private WeatherServer(int port, Path dir) throws IOException {
        Properties conf = new Properties();
        try (Reader r = new InputStreamReader(Files.newInputStream(dir.resolve("server.properties")), UTF_8)) {
            conf.load(r);
        }
        version = Integer.parseInt(conf.getProperty("version"));
        zone = ZoneId.of(conf.getProperty("timezone"));
        areaKm = d(conf.getProperty("area_km"));
        cities = rows(dir, "cities.csv");
        climate = rows(dir, "climate.csv");
        places = rows(dir, "places.csv");
        stations = rows(dir, "stations.csv");
        quakes = rows(dir, "quakes.csv");
        products = rows(dir, "products.csv");
        notifs = rows(dir, "notifs.csv");
        for (String[] c : cities) for (String id : c[2].split(" ")) cityById.put(id, c);
        for (String[] i : rows(dir, "icons.csv")) icons.put(i[0], i);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        ads.AdService.register(http);
        http.start();
    }

    /** Starts the server on the port (0 = a free one). */
    public static WeatherServer start(int port) throws IOException {
        return new WeatherServer(port, Paths.get("stubs", "server", "data"));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** What was sent to "register", "contact", "token" or "purchase", oldest first. */
    public List<Map<String, String>> posted(String kind) {
        return posted.computeIfAbsent(kind, k -> new CopyOnWriteArrayList<>());
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8787).baseUrl());
    }

    private static List<String[]> rows(Path dir, String name) throws IOException {
        List<String[]> out = new ArrayList<>();
        for (String line : Files.readAllLines(dir.resolve(name), UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) out.add(line.split("\\|", -1));
        }
        return out;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath().substring(1), ep = "";
        for (String e : ENDPOINTS) {
            if (path.startsWith(e)) {
                ep = e;
                break;
            }
        }
        String rest = path.substring(ep.length());
        Map<String, String> q = new LinkedHashMap<>();
        if (rest.contains("=")) params(rest, q);
        params(ex.getRequestURI().getRawQuery(), q);
        if ("POST".equals(ex.getRequestMethod())) params(new String(ex.getRequestBody().readAllBytes(), UTF_8), q);
        Object[] reply;
        try {
            reply = answer(ep, rest, q);
        } catch (RuntimeException e) {
            reply = new Object[]{500, json(obj("error", String.valueOf(e)))};
        }
        String body = (String) reply[1];
        byte[] bytes = body.getBytes(UTF_8);
        char c = body.isEmpty() ? ' ' : body.charAt(0);
        ex.getResponseHeaders().set("Content-Type", (c == '<' ? "text/html" : c == '{' || c == '[' ? "application/json"
                : "text/plain") + "; charset=utf-8");
        ex.sendResponseHeaders((Integer) reply[0], bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Reads name=value pairs; a doubled '?' ("route?" + "?orig..") or a leading '&' does no harm. */
    private static void params(String s, Map<String, String> q) {
        if (s == null) return;
        for (String pair : s.split("[&?]")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }

    private Object[] answer(String ep, String rest, Map<String, String> q) {
        switch (ep) {
            case "weather": return weather(q.get("cityid"));
            case "autocomplete": return ok(geocode(q.get("place")));
            case "geocode": return ok(geocode(q.get("address")));
            case "air": return ok(air());
            case "eq": return ok(quakes());
            case "route": return route(q.get("orig_latlng"), q.get("dest_latlng"));
            case "timemachine": return timeMachine(q);
            case "market": return ok(market(q));
            case "notif": return ok(notif(num(q.get("last"))));
            case "purchase": return record("purchase", q, "sku");
            case "token": return record("token", q, "androidid");
            case "register": return record("register", q, "mail", "phone");
            case "contact": return record("contact", q, "mail", "note");
            case "ad": return ok(adPage());
            case "link": return linkPage(q.get("id"));
            default:
                if (ep.equals("map/") && LAYERS.contains(rest)) return ok(mapPage(rest));
                return new Object[]{404, json(obj("error", "no such endpoint: " + ep + rest))};
        }
    }

    private static Object[] ok(String body) {
        return new Object[]{200, body};
    }

    private Object[] record(String kind, Map<String, String> q, String... required) {
        for (String r : required) {
            if (q.getOrDefault(r, "").isEmpty()) return new Object[]{400, json(obj("error", "missing " + r))};
        }
        posted(kind).add(Collections.unmodifiableMap(q));
        return ok(json(obj("result", "ok")));
    }

    // ---- places ----

    /** lat/lng of a seeded numeric city id or of a "<lat>and<lng>" id in the area; else null. */
    private double[] place(String id) {
        String[] c = cityById.get(id);
        return c != null ? new double[]{d(c[0]), d(c[1])} : point(id, "and");
    }

    /** "lat<sep>lng" when it is within area_km of a city of cities.csv; else null. */
    private double[] point(String s, String sep) {
        try {
            String[] p = s.split(sep);
            double[] ll = {d(p[0].trim()), d(p[1].trim())};
            String[] c = nearest(cities, 0, ll);
            return p.length == 2 && km(ll, d(c[0]), d(c[1])) <= areaKm ? ll : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The row nearest to the point, whose lat and lng are in columns col and col + 1. */
    private static String[] nearest(List<String[]> rows, int col, double[] ll) {
        String[] best = null;
        double min = Double.MAX_VALUE;
        for (String[] r : rows) {
            double km = km(ll, d(r[col]), d(r[col + 1]));
            if (km < min) {
                min = km;
                best = r;
            }
        }
        return best;
    }

    private static double km(double[] ll, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - ll[0]), dLng = Math.toRadians(lng2 - ll[1]);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(ll[0])) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    private static String norm(String s) {
        return s.replace('\u064a', '\u06cc').replace('\u0643', '\u06a9').replace('\u200c', ' ').toLowerCase(Locale.ROOT).trim();
    }

    /** Google-Geocoding-shaped matches of places.csv: exact names first, then prefixes, then the rest. */
    private String geocode(String query) {
        String q = norm(query == null ? "" : query);
        List<String[]> hits = new ArrayList<>();
        for (String[] p : places) if (!q.isEmpty() && (norm(p[0]).contains(q) || norm(p[1]).contains(q))) hits.add(p);
        hits.sort(Comparator.comparingInt(p -> norm(p[0]).equals(q) || norm(p[1]).equals(q) ? 0
                : norm(p[0]).startsWith(q) || norm(p[1]).startsWith(q) ? 1 : 2));
        List<Object> results = new ArrayList<>();
        for (String[] p : hits) {
            // A result here has only formatted_address, geometry.location, location_type and
            // types. Google Geocoding results also carry address_components, place_id and a
            // viewport inside geometry.
            results.add(obj("formatted_address", p[0] + "، " + p[2] + "، ایران",
                    "geometry", obj("location", obj("lat", d(p[3]), "lng", d(p[4])), "location_type", "APPROXIMATE"),
                    "types", List.of(p[5].split(" "))));
        }
        return json(obj("results", results, "status", results.isEmpty() ? "ZERO_RESULTS" : "OK"));
    }

    // ---- weather: the nearest climate.csv zone, the season, the hour and a draw per place and day ----

    private static double draw(double[] ll, long n, int salt) {
        return new SplittableRandom(((Math.round(ll[0] * 10) * 100003L + Math.round(ll[1] * 10)) * 1000003L + n) * 31 + salt).nextDouble();
    }

    private static double r2(double x) {
        return Math.round(x * 100) / 100.0;
    }

    private static double d(String s) {
        return Double.parseDouble(s);
    }

    /** The day at a place: {mean C, range C, wet, cloud cover, precip probability, humidity, wind mph}. */
    private double[] day(double[] ll, LocalDate date) {
        String[] z = nearest(climate, 1, ll);
        double s = (1 - Math.cos(2 * Math.PI * (date.getDayOfYear() - 15) / 365.25)) / 2;
        long n = date.toEpochDay();
        double mean = d(z[3]) + (d(z[4]) - d(z[3])) * s - 0.5 * (ll[0] - d(z[1])) + (draw(ll, n, 1) * 2 - 1) * 3;
        double chance = d(z[6]) + (d(z[7]) - d(z[6])) * s, u = draw(ll, n, 2);
        boolean wet = u < chance;
        double cloud = wet ? 0.8 + 0.2 * draw(ll, n, 3) : u < chance + 0.3 ? 0.3 + 0.4 * draw(ll, n, 3) : 0.25 * draw(ll, n, 3);
        return new double[]{mean, d(z[5]) * (1 - 0.5 * cloud), wet ? 1 : 0, cloud,
                wet ? 0.6 + 0.4 * draw(ll, n, 4) : chance * (1 - u) * 0.5,
                Math.min(0.98, d(z[8]) + (d(z[9]) - d(z[8])) * s + (wet ? 0.15 : 0)),
                d(z[10]) * (0.5 + draw(ll, n, 5)) * (wet ? 1.3 : 1)};
    }

    /** Sunrise and sunset as local clock hours. */
    private static double[] sun(double[] ll, ZonedDateTime t) {
        double decl = Math.toRadians(23.44 * Math.sin(2 * Math.PI * (284 + t.getDayOfYear()) / 365));
        double h = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, -Math.tan(Math.toRadians(ll[0])) * Math.tan(decl))))) / 15;
        double noon = 12 + (t.getOffset().getTotalSeconds() / 240.0 - ll[1]) / 15;
        return new double[]{noon - h, noon + h};
    }

    private static String wetIcon(double tempC) {
        return tempC <= 0 ? "snow" : tempC <= 2 ? "sleet" : "rain";
    }

    private static double fahrenheit(double c) {
        return r2(c * 9 / 5 + 32);
    }

    /** One Dark Sky data point at the instant. */
    private Map<String, Object> at(double[] ll, long epoch) {
        ZonedDateTime t = Instant.ofEpochSecond(epoch).atZone(zone);
        double[] w = day(ll, t.toLocalDate()), sun = sun(ll, t);
        double hr = t.getHour() + t.getMinute() / 60.0, f = (1 + Math.cos(2 * Math.PI * (hr - 15) / 24)) / 2;
        double tempC = w[0] + w[1] * (f - 0.5), wind = w[6] * (0.7 + 0.6 * f);
        double hum = Math.max(0.05, Math.min(1, w[5] * (1 + 0.25 * Math.cos(2 * Math.PI * (hr - 5) / 24))));
        double pp = w[2] > 0 ? w[4] * (0.6 + 0.4 * draw(ll, epoch / 3600, 6)) : w[4] * 0.5;
        String light = hr >= sun[0] && hr < sun[1] ? "-day" : "-night";
        String icon = w[2] > 0 && pp >= 0.5 ? wetIcon(tempC) : wind > 20 ? "wind" : hum >= 0.95 ? "fog"
                : w[3] >= 0.75 ? "cloudy" : w[3] >= 0.3 ? "partly-cloudy" + light : "clear" + light;
        // Each data point carries only these fields. Dark Sky's data points also give
        // apparentTemperature, dewPoint, pressure, windBearing, visibility, uvIndex and
        // precipIntensity.
        Map<String, Object> p = obj("time", epoch, "summary", icons.get(icon)[1], "icon", icon, "precipProbability", r2(pp),
                "temperature", fahrenheit(tempC), "humidity", r2(hum), "windSpeed", r2(wind), "cloudCover", r2(w[3]),
                "ozone", r2(290 + 25 * Math.sin(2 * Math.PI * (t.getDayOfYear() - 60) / 365) + 0.4 * (ll[0] - 32)
                        + 5 * draw(ll, t.toLocalDate().toEpochDay(), 7)));
        // The type here is only "snow" or "rain", chosen by temperature once precipProbability
        // reaches 0.2. Dark Sky also reports "sleet", and it sets precipType when precipitation is
        // expected.
        if (pp >= 0.2) p.put("precipType", tempC <= 0 ? "snow" : "rain");
        return p;
    }

    private Map<String, Object> dayPoint(double[] ll, LocalDate date) {
        ZonedDateTime midnight = date.atStartOfDay(zone);
        double[] w = day(ll, date), sun = sun(ll, midnight);
        String icon = w[2] > 0 ? wetIcon(w[0]) : w[6] > 20 ? "wind" : w[3] >= 0.75 ? "cloudy"
                : w[3] >= 0.3 ? "partly-cloudy-day" : "clear-day";
        long start = midnight.toEpochSecond();
        // A daily point here has only these fields. Dark Sky's daily points also give
        // temperatureHigh, temperatureLow, moonPhase and precipIntensity.
        return obj("time", start, "summary", icons.get(icon)[1], "icon", icon,
                "sunriseTime", start + Math.round(sun[0] * 3600), "sunsetTime", start + Math.round(sun[1] * 3600),
                "precipProbability", r2(w[4]), "temperatureMin", fahrenheit(w[0] - w[1] / 2),
                "temperatureMax", fahrenheit(w[0] + w[1] / 2), "humidity", r2(w[5]), "windSpeed", r2(w[6]));
    }

    /** Dark-Sky-shaped forecast: now, 49 hours from the current local hour, 8 days from today. */
    private Map<String, Object> forecast(double[] ll, long now) {
        ZonedDateTime hour = Instant.ofEpochSecond(now).atZone(zone).truncatedTo(ChronoUnit.HOURS);
        List<Map<String, Object>> hourly = new ArrayList<>(), daily = new ArrayList<>();
        for (int i = 0; i < 49; i++) hourly.add(at(ll, hour.plusHours(i).toEpochSecond()));
        for (int i = 0; i < 8; i++) daily.add(dayPoint(ll, hour.toLocalDate().plusDays(i)));
        return obj("latitude", ll[0], "longitude", ll[1], "timezone", zone.getId(),
                "offset", hour.getOffset().getTotalSeconds() / 3600.0, "currently", at(ll, now),
                "hourly", obj("summary", hourly.get(0).get("summary"), "icon", hourly.get(0).get("icon"), "data", hourly),
                "daily", obj("summary", daily.get(0).get("summary"), "icon", daily.get(0).get("icon"), "data", daily),
                "flags", obj("units", "us"));
    }

    /** A forecast per id, in order, null for an unknown id; Dark Sky's error object when no id is known. */
    private Object[] weather(String ids) {
        long now = Instant.now().getEpochSecond();
        List<Object> out = new ArrayList<>();
        boolean any = false;
        for (String id : String.valueOf(ids).split(",")) {
            double[] ll = place(id);
            out.add(ll == null ? null : forecast(ll, now));
            any |= ll != null;
        }
        return any ? ok(json(out)) : new Object[]{400, json(obj("code", 400, "error", "unknown city id: " + ids))};
    }

    /** Weather at latitude/longitude at finaldate ("yyyy-MM-ddTHH:mm:ss-0400"); plain text when it can't. */
    private Object[] timeMachine(Map<String, String> q) {
        double[] ll = point(q.get("latitude") + "," + q.get("longitude"), ",");
        ZonedDateTime t;
        try {
            t = ZonedDateTime.parse(q.getOrDefault("finaldate", ""), DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx"));
        } catch (RuntimeException e) {
            return new Object[]{400, "bad finaldate"};
        }
        if (ll == null) return new Object[]{400, "location out of the area"};
        return ok(json(obj("latitude", ll[0], "longitude", ll[1], "timezone", zone.getId(), "currently", at(ll, t.toEpochSecond()),
                "daily", obj("data", List.of(dayPoint(ll, t.withZoneSameInstant(zone).toLocalDate()))))));
    }

    private static String duration(long minutes) {
        return minutes / 60 + " ساعت و " + minutes % 60 + " دقیقه";
    }

    private static String fmt(ZonedDateTime t, String pattern) {
        return t.format(DateTimeFormatter.ofPattern(pattern));
    }

    /** Points every ~60 km on the line between the ends (road 1.2 times longer, 75 km/h), with the weather on arrival. */
    private Object[] route(String orig, String dest) {
        double[] a = point(orig, ","), b = point(dest, ",");
        if (a == null || b == null) return new Object[]{400, json(obj("error_code", 400, "error_message", "مبدأ یا مقصد در محدوده نیست"))};
        double dist = km(a, b[0], b[1]) * 1.2;
        if (dist < 1) return new Object[]{400, json(obj("error_code", 409, "error_message", "مبدأ و مقصد یکی است"))};
        long minutes = Math.round(dist / 75 * 60), now = Instant.now().getEpochSecond();
        int n = (int) Math.max(1, Math.ceil(dist / 60));
        List<Object> data = new ArrayList<>();
        data.add(obj("distance_text", Math.round(dist) + " کیلومتر", "duration_text", duration(minutes)));
        for (int i = 0; i <= n; i++) {
            double[] ll = {Math.round((a[0] + (b[0] - a[0]) * i / n) * 1e4) / 1e4, Math.round((a[1] + (b[1] - a[1]) * i / n) * 1e4) / 1e4};
            long after = minutes * i / n;
            Map<String, Object> w = at(ll, now + after * 60);
            data.add(obj("id", i + 1, "fa_name", nearest(places, 3, ll)[0],
                    "wrt_initial_time_fa", i == 0 ? "مبدأ" : duration(after) + " پس از حرکت", "end_lat", ll[0], "end_lng", ll[1],
                    "point_human_time", fmt(Instant.ofEpochSecond(now + after * 60).atZone(zone), "HH:mm"),
                    "weather_data", obj("w_summary_fa", icons.get(w.get("icon"))[2], "w_icon", w.get("icon"),
                            "w_temperature", w.get("temperature"), "w_humidity", w.get("humidity"),
                            "w_windSpeed", w.get("windSpeed"), "w_precipProbability", w.get("precipProbability"))));
        }
        return ok(json(obj("route_data", data)));
    }

    private static String jalali(LocalDate g) {
        int gy = g.getYear(), gm = g.getMonthValue(), gy2 = gm > 2 ? gy + 1 : gy;
        int[] before = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + g.getDayOfMonth() + before[gm - 1];
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        return String.format(Locale.ROOT, "%d/%02d/%02d", jy, days < 186 ? 1 + days / 31 : 7 + (days - 186) / 30,
                days < 186 ? 1 + days % 31 : 1 + (days - 186) % 30);
    }

    /** Stations by province; each AQI varies around its typical value by hour; {"error"} with no stations. */
    private String air() {
        if (stations.isEmpty()) return json(obj("error", "no station data"));
        ZonedDateTime now = ZonedDateTime.now(zone);
        Map<String, List<Object>> out = new LinkedHashMap<>();
        for (String[] s : stations) {
            double[] ll = {d(s[3]), d(s[4])};
            long aqi = Math.max(5, Math.round(d(s[5]) * (0.75 + 0.5 * draw(ll, now.toEpochSecond() / 3600, 8))
                    * (1 + 0.15 * Math.cos(2 * Math.PI * (now.getHour() - 8) / 24))));
            out.computeIfAbsent(s[0], k -> new ArrayList<>()).add(obj("StationId", Integer.parseInt(s[1]), "StationName_Fa", s[2],
                    "AQI", aqi, "Date_Shamsi", jalali(now.toLocalDate()) + " " + fmt(now, "HH:00"),
                    "Latitude", ll[0], "Longitude", ll[1]));
        }
        return json(out);
    }

    /** Quakes up to now, newest first; date and time in the zone, en_* in UTC. */
    private String quakes() {
        long now = Instant.now().getEpochSecond();
        List<String[]> past = new ArrayList<>();
        for (String[] e : quakes) if (Long.parseLong(e[1]) <= now) past.add(e);
        past.sort(Comparator.comparingLong((String[] e) -> Long.parseLong(e[1])).reversed());
        List<Object> out = new ArrayList<>();
        for (String[] e : past) {
            Instant at = Instant.ofEpochSecond(Long.parseLong(e[1]));
            ZonedDateTime local = at.atZone(zone), utc = at.atZone(ZoneOffset.UTC);
            out.add(obj("eq_id", e[0], "stateName", e[6], "locationName", e[7], "mag", d(e[2]), "dep", Integer.parseInt(e[3]),
                    "lon", e[5], "lat", e[4], "date", fmt(local, "yyyy/MM/dd"),
                    "time", fmt(local, "HH:mm:ss"),
                    "en_date", fmt(utc, "yyyy-MM-dd"),
                    "en_datetime", fmt(utc, "yyyy-MM-dd HH:mm:ss"), "en_epoch", e[1]));
        }
        return json(out);
    }

    /**
     * Products as "0".."n-1". "expired" is the sku of the user's latest recorded purchase whose days of use
     * are over, else "". "version" goes only to an app older than it: the version check reads a missing
     * "version" as no update.
     */
    private String market(Map<String, String> q) {
        String expired = "";
        for (Map<String, String> p : posted("purchase")) {
            for (String[] pr : products) {
                if (pr[1].equals(p.get("sku")) && num(pr[7]) > 0 && p.getOrDefault("email", "").equals(q.get("useremail"))
                        && num(p.get("time")) < System.currentTimeMillis() - num(pr[7]) * 86400000L) expired = pr[1];
            }
        }
        Map<String, Object> out = obj("expired", expired);
        if (version > num(q.get("versioncode"))) out.put("version", String.valueOf(version));
        for (int i = 0; i < products.size(); i++) {
            String[] p = products.get(i);
            out.put(String.valueOf(i), obj("id", p[0], "sku", p[1], "title", p[2], "desc", p[3], "type", p[4], "amount", p[5], "price", p[6]));
        }
        return json(out);
    }

    /** The first notification with an id above last, or {} when there is none. */
    private String notif(long last) {
        for (String[] n : notifs) {
            if (Long.parseLong(n[0]) > last) {
                return json(obj("id", n[0], "type", n[1], "title", n[2], "description", n[3].replace("{base}", baseUrl()),
                        "minver", n[4], "maxver", n[5]));
            }
        }
        return "{}";
    }

    /** The number in s; Long.MAX_VALUE when there is none (no "version", no notification, not expired). */
    private static long num(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return Long.MAX_VALUE;
        }
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html dir=\"rtl\"><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
    }

    /** House ad: a product of products.csv, another each hour, linking to the store screen. */
    private String adPage() {
        String[] p = products.get((int) (Instant.now().getEpochSecond() / 3600 % products.size()));
        return page(p[2], "<a href=\"{{com.app.weatherclock.MarketActivity}}\">" + p[3] + " - " + p[6] + " ریال</a>");
    }

    /** The page of a notification that links here (link?id=N). */
    private Object[] linkPage(String id) {
        for (String[] n : notifs) if (n[0].equals(id) && !n[6].isEmpty()) return ok(page(n[2], "<p>" + n[6] + "</p>"));
        return new Object[]{404, page("404", "")};
    }

    /** A weather-map layer: a table of the localities of places.csv. */
    private String mapPage(String layer) {
        long now = Instant.now().getEpochSecond();
        StringBuilder rows = new StringBuilder("<table>");
        for (String[] p : places) {
            if (!p[5].startsWith("locality")) continue;
            double[] ll = {d(p[3]), d(p[4])};
            Map<String, Object> w = at(ll, now), next = dayPoint(ll, LocalDate.now(zone).plusDays(1));
            String[] icon = icons.get(w.get("icon"));
            String value = layer.equals("temp") ? celsius(w.get("temperature"))
                    : layer.equals("cloud") ? Math.round((Double) w.get("cloudCover") * 100) + "%"
                    : layer.equals("wind_speed") ? Math.round((Double) w.get("windSpeed") * 1.609) + " km/h"
                    : layer.equals("ozone") ? w.get("ozone") + " DU" : layer.equals("emoji") ? icon[3]
                    : icons.get(next.get("icon"))[2] + " " + celsius(next.get("temperatureMax")) + " / " + celsius(next.get("temperatureMin"));
            rows.append("<tr><td>").append(p[0]).append("</td><td>").append(value).append("</td></tr>");
        }
        return page(layer, rows.append("</table>").toString());
    }

    private static String celsius(Object f) {
        return Math.round(((Double) f - 32) * 5 / 9) + "°C";
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** JSON text; non-ASCII characters are written as \\uXXXX, so the reader's charset does not matter. */
    static String json(Object o) {
        StringBuilder sb = new StringBuilder();
        write(o, sb);
        return sb.toString();
    }

    private static void write(Object o, StringBuilder sb) {
        if (o == null || o instanceof Integer || o instanceof Long) {
            sb.append(o);
        } else if (o instanceof Double) {
            sb.append(BigDecimal.valueOf((Double) o).stripTrailingZeros().toPlainString());
        } else if (o instanceof Map || o instanceof List) {
            boolean map = o instanceof Map;
            sb.append(map ? '{' : '[');
            int start = sb.length();
            for (Object e : map ? ((Map<?, ?>) o).entrySet() : (List<?>) o) {
                if (sb.length() > start) sb.append(',');
                if (map) {
                    write(((Map.Entry<?, ?>) e).getKey(), sb);
                    sb.append(':');
                    e = ((Map.Entry<?, ?>) e).getValue();
                }
                write(e, sb);
            }
            sb.append(map ? '}' : ']');
        } else {
            sb.append('"');
            for (char c : o.toString().toCharArray()) {
                if (c == '"' || c == '\\') sb.append('\\').append(c);
                else if (c < 0x20 || c > 0x7e) sb.append(String.format("\\u%04x", (int) c));
                else sb.append(c);
            }
            sb.append('"');
        }
    }
}

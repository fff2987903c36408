/*
 * Answers on loopback the module requests posted to /api, taken as a form or as multipart. Each
 * request is recorded, printed, and checked against a token: the hex MD5 of the module name
 * followed by the uid. Each module is then answered from a JSON data file whose "${base}" is
 * replaced by this server's own base address. Agenda and place lists are cut into pages by page().
 * Places are filtered by type and sorted by distance or by French name. Files sent in multipart
 * bodies are kept in a temporary folder. /pages/ and /images/ serve HTML from the data file and a
 * generated PNG. The server starts in its constructor, on a cached thread pool, and stop() ends
 * both.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's server API (the address ApiRequest.apiUrl names), which can't be had here.
 * It answers on 127.0.0.1 what app.api.ApiClient and app.upload.MultipartUploadTask post to /api
 * (module getGlobalData, getAgendaData, getBriririxData, updateRegistration, updateCatSubscriber,
 * contactForm), from a JSON data file, and checks each request's token as ApiRequest.getToken makes
 * it. Every request it is sent is recorded and printed. It also serves the web pages the data names
 * (/pages/...) and a generated picture for any /images/... path, so no page leaves this machine.
 * In the data file, "${base}" stands for this server's own address, http://127.0.0.1:port.
 *
 * The app is pointed at it through ApiRequest.apiUrl (or -Dmelvelia.api.url=http://127.0.0.1:port/api).
 *
 * Standalone (port 8080 when none is given; org.json comes from the android-all jar):
 *   java -cp <test classpath> stubserver.ApiServer data.json [port]
 *   java -cp ~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar \
 *        stubs/server/stubserver/ApiServer.java stubs/server/sample-data.json 8080
 */
public class ApiServer {
    /** Places per getBriririxData page; the agenda page of getGlobalData is this long per category. */
    static final int PAGE_SIZE = 10;

    /** One request received: its module, its fields and the paths of the files it carried. */
    public static class Record {
        public final String method;
        public final Map<String, String> params;
        public final List<String> files;

        Record(String method, Map<String, String> params, List<String> files) {
            this.method = method;
            this.params = params;
            this.files = files;
        }

        @Override
        public String toString() {
            return method + " " + params + (files.isEmpty() ? "" : " files=" + files);
        }
    }

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final JSONObject data;
    private final File uploadDir;
    private final List<Record> records = Collections.synchronizedList(new ArrayList<Record>());

    public ApiServer(File dataFile, int port) throws IOException, JSONException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String text = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
        data = new JSONObject(text.replace("${base}", base()));
        uploadDir = Files.createTempDirectory("stub-api-uploads").toFile();
        http.createContext("/api", this::handleApi);
        http.createContext("/pages/", this::handlePage);
        http.createContext("/images/", this::handleImage);
        http.setExecutor(executor);
        http.start();
    }

    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The address to give the app as its API. */
    public String apiUrl() {
        return base() + "/api";
    }

    public List<Record> records() {
        synchronized (records) {
            return new ArrayList<>(records);
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static String token(String method, String uid) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((method + uid).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new java.math.BigInteger(1, digest));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private void handleApi(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> params = new LinkedHashMap<>();
            List<String> files = new ArrayList<>();
            if (type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params, files);
            } else {
                parseForm(new String(body, StandardCharsets.ISO_8859_1), params);
            }
            String method = String.valueOf(params.get("module"));
            Record record = new Record(method, params, files);
            records.add(record);
            System.out.println("[stub-api] " + record);

            if (!token(method, String.valueOf(params.get("uid"))).equals(params.get("token"))) {
                send(ex, 403, error("Jeton invalide"));
                return;
            }
            switch (method) {
                case "getGlobalData": send(ex, 200, globalData()); break;
                case "getAgendaData": send(ex, 200, agendaData(params)); break;
                case "getBriririxData": send(ex, 200, briririxData(params)); break;
                case "updateRegistration": send(ex, 200, updateRegistration(params)); break;
                case "updateCatSubscriber": send(ex, 200, updateCatSubscriber(params)); break;
                case "contactForm": send(ex, 200, contactForm(params, files)); break;
                default: send(ex, 400, error("Module inconnu : " + method));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, error(String.valueOf(e)));
        }
    }

    private JSONObject globalData() throws JSONException {
        JSONObject out = new JSONObject();
        for (String key : new String[]{"actus", "urls_webview", "menu_colleges", "cat_agenda_temp", "asi_type", "categories_mobiles"}) {
            out.put(key, data.opt(key));
        }
        // the first page of each agenda category; getAgendaData serves the next ones
        JSONArray agendas = new JSONArray();
        Map<Integer, Integer> perCategory = new HashMap<>();
        for (JSONObject item : list("agendas")) {
            int n = perCategory.merge(item.optInt("agd_category_id"), 1, Integer::sum);
            if (n <= PAGE_SIZE) agendas.put(item);
        }
        out.put("agendas", agendas);
        return out;
    }

    private JSONObject agendaData(Map<String, String> params) throws JSONException {
        int offset = Integer.parseInt(params.get("offset"));
        int limit = Integer.parseInt(params.get("limit"));
        int category = Integer.parseInt(params.get("agd_category_id"));
        List<JSONObject> matching = new ArrayList<>();
        for (JSONObject item : list("agendas")) {
            if (item.optInt("agd_category_id") == category) matching.add(item);
        }
        return new JSONObject().put("agendas", new JSONArray(page(matching, offset, limit)));
    }

    private JSONObject briririxData(Map<String, String> params) throws JSONException {
        int page = Integer.parseInt(params.get("offset"));
        String filter = params.get("type_filter");
        Set<String> types = new HashSet<>();
        if (filter != null && filter.length() > 0) types.addAll(Arrays.asList(filter.split(";")));

        List<JSONObject> places = new ArrayList<>();
        for (JSONObject item : list("briririx")) {
            if (types.isEmpty() || types.contains(item.optString("asi_type"))) places.add(new JSONObject(item.toString()));
        }
        String lat = params.get("lat_user"), lng = params.get("lng_user");
        if ("geoloc".equals(params.get("order_type")) && lat != null && lng != null) {
            double userLat = Double.parseDouble(lat), userLng = Double.parseDouble(lng);
            for (JSONObject place : places) {
                long metres = Math.round(distance(userLat, userLng,
                        Double.parseDouble(place.getString("asi_latitude")), Double.parseDouble(place.getString("asi_longitude"))));
                place.put("distance", String.valueOf(metres));
            }
            places.sort((a, b) -> Long.compare(Long.parseLong(a.optString("distance")), Long.parseLong(b.optString("distance"))));
        } else {
            Collator collator = Collator.getInstance(Locale.FRENCH);
            places.sort((a, b) -> collator.compare(a.optString("asi_nom"), b.optString("asi_nom")));
        }
        return new JSONObject().put("briririx", new JSONArray(page(places, page * PAGE_SIZE, PAGE_SIZE)));
    }

    private JSONObject updateRegistration(Map<String, String> params) throws JSONException {
        String id = params.get("registration_id");
        if (id == null || id.isEmpty()) return error("registration_id manquant");
        return error(null);
    }

    private JSONObject updateCatSubscriber(Map<String, String> params) throws JSONException {
        String device = params.get("device_id");
        if (device == null || device.isEmpty()) return error("device_id manquant");
        return error(null);
    }

    private JSONObject contactForm(Map<String, String> params, List<String> files) throws JSONException {
        for (String field : new String[]{"profil", "nom", "prenom", "email", "details"}) {
            String value = params.get(field);
            if (value == null || value.trim().isEmpty()) return error("Champ obligatoire manquant : " + field);
        }
        if (!params.get("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return error("Adresse e-mail invalide");
        return error(null);
    }

    /** {"error": true, "error_message": message}, or error false and an empty message when null. */
    private static JSONObject error(String message) {
        try {
            return new JSONObject().put("error", message != null).put("error_message", message == null ? "" : message);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    private List<JSONObject> list(String key) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        JSONArray array = data.optJSONArray(key);
        for (int i = 0; array != null && i < array.length(); i++) out.add(array.getJSONObject(i));
        return out;
    }

    private static List<JSONObject> page(List<JSONObject> items, int offset, int limit) {
        int from = Math.min(Math.max(offset, 0), items.size());
        return items.subList(from, Math.min(from + Math.max(limit, 0), items.size()));
    }

    /** Great-circle distance in metres. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static void parseForm(String body, Map<String, String> params) throws IOException {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /**
     * Splits a multipart body at each line that starts with "--boundary", up to the closing
     * "--boundary--": what follows it is not read, and a body without it is refused. Text parts
     * become params, file parts are kept on disk.
     */
    private void parseMultipart(byte[] body, String boundary, Map<String, String> params, List<String> files) throws IOException {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        List<Integer> starts = new ArrayList<>();
        for (int i = text.indexOf(delimiter); i >= 0; i = text.indexOf(delimiter, i + 1)) {
            if (i == 0 || text.charAt(i - 1) == '\n') starts.add(i);
        }
        starts.add(text.length());
        boolean closed = false;
        for (int k = 0; k < starts.size() - 1; k++) {
            int from = starts.get(k) + delimiter.length();
            int to = starts.get(k + 1);
            if (text.startsWith("--", from)) {
                closed = true;
                break;
            }
            int headersEnd = text.indexOf("\r\n\r\n", from);
            if (headersEnd < 0 || headersEnd > to) continue;
            String headers = text.substring(from, headersEnd);
            int contentStart = headersEnd + 4;
            int contentEnd = text.startsWith("\r\n", to - 2) ? to - 2 : to;
            String name = headerValue(headers, "name");
            String filename = headerValue(headers, "filename");
            if (filename == null) {
                params.put(name, new String(body, contentStart, contentEnd - contentStart, StandardCharsets.UTF_8));
            } else {
                String base = new File(filename).getName().replaceAll("[^A-Za-z0-9._-]", "_");
                File kept = new File(uploadDir, (files.size() + 1) + "_" + base);
                Files.write(kept.toPath(), Arrays.copyOfRange(body, contentStart, contentEnd));
                files.add(kept.getPath());
            }
        }
        if (!closed) throw new IOException("multipart body without its closing " + delimiter + "--");
    }

    private static String headerValue(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) i = headers.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int start = i + key.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    /** Pages named in the data file's "pages" object by their path under /pages/, else a plain page. */
    private void handlePage(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/pages/".length()).replaceAll("/+$", "");
        JSONObject pages = data.optJSONObject("pages");
        String html = pages != null && pages.has(path) ? pages.optString(path)
                : "<html><body><h1>" + path + "</h1></body></html>";
        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A plain 320x200 picture whose colour comes from its path. */
    private void handleImage(HttpExchange ex) throws IOException {
        BufferedImage image = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        Color color = new Color(ex.getRequestURI().getPath().hashCode() & 0xffffff);
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++) image.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream out = ex.getResponseBody()) {
            png.writeTo(out);
        }
    }

    private static void send(HttpExchange ex, int status, JSONObject answer) throws IOException {
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: stubserver.ApiServer data.json [port]");
            System.exit(2);
        }
        ApiServer server = new ApiServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("[stub-api] serving " + args[0] + " at " + server.apiUrl() + " (uploads in " + server.uploadDir + ")");
    }
}

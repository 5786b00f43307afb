// Stand-in for the app's REST backend (gateway and file service), which is not available: a small working server
// on 127.0.0.1 that answers the app's calls from state held in memory, seeded from backend/seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    public static final String SUCCESS = "00000000";
    static final String FAIL = "99999999";
    private static final String GATEWAY = "/gateway";

    final Gson gson = new Gson();
    final JsonObject db;
    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Route> routes = new LinkedHashMap<>();
    /** token -> user id */
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** randomStr -> captcha code */
    private final Map<String, String> captchas = new ConcurrentHashMap<>();
    /** phone -> SMS code */
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** path under the file root -> bytes */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();

    interface Route {
        Object answer(Call call) throws Exception;
    }

    /** One part of a multipart/form-data body. */
    static class Part {
        final String name;
        final String filename;
        final byte[] bytes;

        Part(String name, String filename, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    /** One request: its query and form fields, uploaded files, JSON body and signed-in user (null without a known token). */
    static class Call {
        final String method;
        final Map<String, String> query;
        final Map<String, String> form;
        final List<Part> files;
        final JsonObject json;
        final JsonObject user;
        final HttpExchange exchange;

        Call(String method, Map<String, String> query, Map<String, String> form, List<Part> files, JsonObject json, JsonObject user, HttpExchange exchange) {
            this.method = method;
            this.query = query;
            this.form = form;
            this.files = files;
            this.json = json;
            this.user = user;
            this.exchange = exchange;
        }

        /** A field from the JSON body, the form or the query, in that order. */
        String get(String key) {
            if (json.has(key) && !json.get(key).isJsonNull()) {
                JsonElement value = json.get(key);
                return value.isJsonPrimitive() ? value.getAsString() : value.toString();
            }
            return form.containsKey(key) ? form.get(key) : query.get(key);
        }

        int getInt(String key, int fallback) {
            String value = get(key);
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        }
    }

    private BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            db = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement image : db.getAsJsonArray("images")) {
            try (InputStream in = BackendServer.class.getResourceAsStream("img/" + image.getAsString())) {
                files.put("img/" + image.getAsString(), readAll(in));
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        Routes.register(this);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on 127.0.0.1 (port 0: a free port). */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in at " + server.root() + " (set -Dapt.server=" + server.root() + ")");
    }

    public String root() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The captcha code drawn for randomStr, as a tester reads it off the picture. */
    public String captcha(String randomStr) {
        return captchas.get(randomStr);
    }

    /** The last SMS code sent to phone. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    void route(String path, Route route) {
        routes.put(GATEWAY + path, route);
    }

    /** A web page outside the gateway (the answer is its HTML). */
    void page(String path, Route route) {
        routes.put(path, route);
    }

    String newCode(int digits) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < digits; i++) code.append(random.nextInt(10));
        return code.toString();
    }

    String newCaptcha(String randomStr) {
        String code = newCode(4);
        captchas.put(randomStr, code);
        return code;
    }

    boolean takeCaptcha(String randomStr, String code) {
        return code != null && randomStr != null && code.equalsIgnoreCase(captchas.remove(randomStr));
    }

    String newSms(String phone) {
        String code = newCode(6);
        smsCodes.put(phone, code);
        return code;
    }

    boolean takeSms(String phone, String code) {
        return code != null && phone != null && code.equals(smsCodes.get(phone)) && smsCodes.remove(phone) != null;
    }

    /** Signs in the user with this phone, as the login endpoint does; the token, or null for an unknown phone. */
    public String signIn(String phone) {
        JsonObject user = findBy("users", "telephone", phone);
        return user == null ? null : signIn(user);
    }

    /** The id of the user a token belongs to. */
    public String userId(String token) {
        return tokens.get(token);
    }

    String signIn(JsonObject user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.get("id").getAsString());
        return token;
    }

    JsonObject findBy(String table, String key, String value) {
        for (JsonElement row : db.getAsJsonArray(table)) {
            JsonObject object = row.getAsJsonObject();
            if (object.has(key) && object.get(key).getAsString().equals(value)) return object;
        }
        return null;
    }

    /** The rows of a table that belong to the signed-in user (none without one). */
    List<JsonObject> mine(String table, Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : db.getAsJsonArray(table)) {
            JsonObject object = row.getAsJsonObject();
            if (call.user != null && object.has("userId") && object.get("userId").equals(call.user.get("id"))) rows.add(object);
        }
        return rows;
    }

    static JsonObject envelope(String code, String message, Object data) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        body.add("data", data instanceof JsonElement ? (JsonElement) data : new Gson().toJsonTree(data));
        return body;
    }

    static JsonObject ok(Object data) {
        return envelope(SUCCESS, "成功", data);
    }

    static JsonObject fail(String message) {
        return envelope(FAIL, message, null);
    }

    /** {dataList: [...]} holding page `page` (from 1) of `size` rows. */
    static JsonObject page(List<JsonElement> rows, Call call) {
        int page = call.getInt("page", 1), size = call.getInt("size", 10);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) list.add(rows.get(i));
        JsonObject data = new JsonObject();
        data.add("dataList", list);
        data.addProperty("total", rows.size());
        return data;
    }

    static List<JsonElement> rows(JsonArray array) {
        List<JsonElement> rows = new ArrayList<>();
        array.forEach(rows::add);
        return rows;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] file = files.get(path.startsWith("/oss/") ? path.substring(5) : "");
            if (file != null) {
                String mime = URLConnection.guessContentTypeFromName(path);
                send(exchange, 200, mime == null ? "application/octet-stream" : mime, file);
                return;
            }
            Route route = routes.get(path);
            // a route ending in "/" also answers the paths below it (an id as the last segment)
            for (Map.Entry<String, Route> r : routes.entrySet()) {
                if (route == null && r.getKey().endsWith("/") && path.startsWith(r.getKey())) route = r.getValue();
            }
            if (route == null) {
                send(exchange, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(body, StandardCharsets.UTF_8);
            JsonObject json = type.contains("json") && !text.isEmpty() ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
            Map<String, String> form = type.contains("x-www-form-urlencoded") ? decode(text) : new LinkedHashMap<>();
            List<Part> uploads = new ArrayList<>();
            if (type.startsWith("multipart/form-data")) {
                for (Part part : multipart(body, type)) {
                    if (part.filename == null) form.put(part.name, new String(part.bytes, StandardCharsets.UTF_8));
                    else uploads.add(part);
                }
            }
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String userId = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
            Call call = new Call(exchange.getRequestMethod(), decode(exchange.getRequestURI().getRawQuery()), form, uploads, json,
                    userId == null ? null : findBy("users", "id", userId), exchange);
            Object answer = route.answer(call);
            if (answer instanceof byte[]) {
                send(exchange, 200, "image/png", (byte[]) answer);
            } else if (answer instanceof String) {
                send(exchange, 200, "text/html;charset=utf-8", ((String) answer).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json;charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static Map<String, String> decode(String encoded) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) return fields;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            fields.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return fields;
    }

    /** The parts of a multipart/form-data body, split on the boundary its Content-Type names. */
    static List<Part> multipart(byte[] body, String type) {
        List<Part> parts = new ArrayList<>();
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+).*", "$1");
        byte[] dashes = boundary.getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, dashes, 0);
        while (at >= 0 && at + dashes.length < body.length && body[at + dashes.length] != '-') {
            int start = at + dashes.length + 2;
            int blank = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int end = blank < 0 ? -1 : indexOf(body, next, blank + 4);
            if (end < 0) break;
            String headers = new String(body, start, blank - start, StandardCharsets.UTF_8);
            parts.add(new Part(header(headers, "name"), header(headers, "filename"), Arrays.copyOfRange(body, blank + 4, end)));
            at = end + 2;
        }
        return parts;
    }

    /** A quoted parameter of the part's Content-Disposition header, e.g. name="file"; null when absent. */
    private static String header(String headers, String key) {
        Matcher matcher = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}

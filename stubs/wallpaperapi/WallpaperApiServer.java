// Stand-in for the wallpaper API server (catalogue, preview JSON and images), served from the plain data files in stubs/wallpaperapi/data.
package wallpaperapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the paths of telmeto.wallpapers.network.services.WallpaperApiDefinitions from a data folder:
 *
 * <pre>
 *   data/wallpapers/v{apiVersion}/buckets/{bucketId}/bucket.json      {"name", "weight", optional "defaultDesignId"}
 *   data/wallpapers/v{apiVersion}/buckets/{bucketId}/categories.json  [CategoryNetwork records]
 *   data/wallpapers/v{apiVersion}/buckets/{bucketId}/designs.json     [WallpaperDesignNetwork records]
 *   data/wallpapers/v{apiVersion}/buckets/{bucketId}/remixes.json     [WallpaperRemixNetwork records]
 *   data/images/...                                                   image files
 * </pre>
 *
 * Every answer is computed from these files on each request: the bucket list from the bucket folders,
 * a bucket's catalogue from its three lists (sorted, with "images/..." references turned into URLs of
 * this server, the default design and remix and the tier counts worked out), the preview answers by
 * looking the id up in the bucket lists. An unknown path, version, bucket or id answers 404; a data file
 * that cannot be read answers 500.
 *
 * Run: java stubs/wallpaperapi/WallpaperApiServer.java [--port 8080] [--data stubs/wallpaperapi/data]
 */
public final class WallpaperApiServer {
    private static final Pattern BUCKETS = Pattern.compile("/wallpapers/v(\\d+)/buckets\\.json");
    private static final Pattern ALL_DATA = Pattern.compile("/wallpapers/v(\\d+)/buckets/([^/]+)/all\\.json");
    private static final Pattern REMIX = Pattern.compile("/preview/(?:buckets/([^/]+)/)?remix/([^/]+)\\.json");
    private static final Pattern DESIGN = Pattern.compile("/preview/(?:buckets/([^/]+)/)?design/([^/]+)\\.json");
    private static final String IMAGES = "/images/";
    /** The API version the preview lookups read. */
    public static final int PREVIEW_API_VERSION = 1;
    private static final List<String> TIERS = Arrays.asList("base", "bronze", "silver", "gold", "diamond");

    private final File dataDir;
    private final HttpServer server;

    public WallpaperApiServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.server.createContext("/", this::handle);
        this.server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "wallpaper-api-stub");
            t.setDaemon(true);
            return t;
        }));
    }

    public WallpaperApiServer start() {
        this.server.start();
        return this;
    }

    public void stop() {
        this.server.stop(0);
    }

    public int getPort() {
        return this.server.getAddress().getPort();
    }

    /** The base URL to hand to the app (ends with a slash). */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public static void main(String[] args) throws IOException {
        int port = 8080;
        File data = new File("stubs/wallpaperapi/data");
        for (int i = 0; i + 1 < args.length; i += 2) {
            if ("--port".equals(args[i])) {
                port = Integer.parseInt(args[i + 1]);
            } else if ("--data".equals(args[i])) {
                data = new File(args[i + 1]);
            }
        }
        WallpaperApiServer s = new WallpaperApiServer(data, port).start();
        System.out.println("wallpaper API stand-in on " + s.getBaseUrl() + " serving " + data.getAbsolutePath());
    }

    // ---- requests

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"GET".equals(exchange.getRequestMethod()) && !"HEAD".equals(exchange.getRequestMethod())) {
                sendError(exchange, 405, "method not allowed");
                return;
            }
            String path = exchange.getRequestURI().getPath();
            String base = "http://" + hostOf(exchange) + "/";
            Matcher m;
            if ((m = BUCKETS.matcher(path)).matches()) {
                sendJson(exchange, bucketList(Integer.parseInt(m.group(1))));
            } else if ((m = ALL_DATA.matcher(path)).matches()) {
                sendJson(exchange, allData(Integer.parseInt(m.group(1)), m.group(2), base));
            } else if ((m = REMIX.matcher(path)).matches()) {
                sendJson(exchange, remix(m.group(1), m.group(2), base));
            } else if ((m = DESIGN.matcher(path)).matches()) {
                sendJson(exchange, design(m.group(1), m.group(2), base));
            } else if (path.startsWith(IMAGES)) {
                sendImage(exchange, path.substring(IMAGES.length()));
            } else {
                throw new NotFound(path);
            }
        } catch (NotFound e) {
            sendError(exchange, 404, "not found: " + e.getMessage());
        } catch (RuntimeException | IOException e) {
            sendError(exchange, 500, "server error: " + e);
        } finally {
            exchange.close();
        }
    }

    private static String hostOf(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
        }
        return host;
    }

    private static final class NotFound extends RuntimeException {
        NotFound(String what) {
            super(what);
        }
    }

    // ---- answers

    private File versionDir(int apiVersion) {
        File dir = new File(this.dataDir, "wallpapers/v" + apiVersion + "/buckets");
        if (!dir.isDirectory()) {
            throw new NotFound("api version " + apiVersion);
        }
        return dir;
    }

    private List<File> bucketDirs(int apiVersion) {
        File[] dirs = versionDir(apiVersion).listFiles(f -> f.isDirectory() && new File(f, "bucket.json").isFile());
        List<File> list = new ArrayList<>(dirs == null ? List.of() : Arrays.asList(dirs));
        list.sort(Comparator.comparing(File::getName));
        return list;
    }

    private File bucketDir(int apiVersion, String bucketId) {
        for (File dir : bucketDirs(apiVersion)) {
            if (dir.getName().equals(bucketId)) {
                return dir;
            }
        }
        throw new NotFound("bucket " + bucketId);
    }

    private Map<String, Object> bucketList(int apiVersion) throws IOException {
        List<Object> buckets = new ArrayList<>();
        for (File dir : bucketDirs(apiVersion)) {
            Map<String, Object> info = object(readJson(new File(dir, "bucket.json")));
            Map<String, Object> bucket = new LinkedHashMap<>();
            bucket.put("id", dir.getName());
            bucket.put("name", info.getOrDefault("name", dir.getName()));
            bucket.put("weight", info.getOrDefault("weight", 1L));
            buckets.add(bucket);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("buckets", buckets);
        return answer;
    }

    private List<Map<String, Object>> records(File bucketDir, String name, String base) throws IOException {
        File file = new File(bucketDir, name);
        List<Map<String, Object>> out = new ArrayList<>();
        if (!file.isFile()) {
            return out;
        }
        for (Object o : (List<?>) readJson(file)) {
            out.add(object(imageUrls(o, base)));
        }
        return out;
    }

    /** Image references relative to the data folder (also those of a remix's layers) become URLs of this server. */
    private static Object imageUrls(Object value, String base) {
        if (value instanceof String && ((String) value).startsWith("images/")) {
            return base + value;
        }
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<?>) value) {
                out.add(imageUrls(o, base));
            }
            return out;
        }
        if (value instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>(object(value));
            out.replaceAll((k, v) -> imageUrls(v, base));
            return out;
        }
        return value;
    }

    private static long number(Map<String, Object> record, String key) {
        Object v = record.get(key);
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }

    private List<Map<String, Object>> designs(File bucketDir, String base) throws IOException {
        List<Map<String, Object>> designs = records(bucketDir, "designs.json", base);
        designs.sort(Comparator.comparingLong(d -> number(d, "order")));
        return designs;
    }

    private List<Map<String, Object>> remixes(File bucketDir, String base) throws IOException {
        List<Map<String, Object>> remixes = records(bucketDir, "remixes.json", base);
        remixes.sort(Comparator.comparing((Map<String, Object> r) -> String.valueOf(r.get("designId")))
                .thenComparingLong(r -> number(r, "index")));
        return remixes;
    }

    private Map<String, Object> allData(int apiVersion, String bucketId, String base) throws IOException {
        File dir = bucketDir(apiVersion, bucketId);
        Map<String, Object> info = object(readJson(new File(dir, "bucket.json")));
        List<Map<String, Object>> categories = records(dir, "categories.json", base);
        categories.sort(Comparator.comparingLong(c -> number(c, "order")));
        List<Map<String, Object>> designs = designs(dir, base);
        List<Map<String, Object>> remixes = remixes(dir, base);

        Object defaultDesignId = info.get("defaultDesignId");
        if (defaultDesignId == null && !designs.isEmpty()) {
            defaultDesignId = designs.get(0).get("id");
        }
        Object defaultRemixId = null;
        for (Map<String, Object> r : remixes) {
            if (defaultDesignId != null && defaultDesignId.equals(r.get("designId"))) {
                defaultRemixId = r.get("id");
                break;
            }
        }
        Map<String, Object> stats = new LinkedHashMap<>();
        for (String tier : TIERS) {
            stats.put(tier, 0L);
        }
        for (Map<String, Object> r : remixes) {
            Object tier = r.get("tier");
            String key = tier == null ? "base" : String.valueOf(tier);
            if (stats.containsKey(key)) {
                stats.put(key, (Long) stats.get(key) + 1);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("categories", categories);
        answer.put("designs", designs);
        answer.put("remixes", remixes);
        answer.put("defaultDesignId", defaultDesignId);
        answer.put("defaultRemixId", defaultRemixId);
        answer.put("taldaRexStats", stats);
        return answer;
    }

    /** The bucket folders a preview lookup searches: the one named, or all of them in name order. */
    private List<File> previewBuckets(String bucketId) {
        if (bucketId != null) {
            return List.of(bucketDir(PREVIEW_API_VERSION, bucketId));
        }
        return bucketDirs(PREVIEW_API_VERSION);
    }

    private Map<String, Object> remix(String bucketId, String id, String base) throws IOException {
        for (File dir : previewBuckets(bucketId)) {
            for (Map<String, Object> r : remixes(dir, base)) {
                if (id.equals(r.get("id"))) {
                    return r;
                }
            }
        }
        throw new NotFound("remix " + id);
    }

    private Map<String, Object> design(String bucketId, String id, String base) throws IOException {
        for (File dir : previewBuckets(bucketId)) {
            for (Map<String, Object> d : designs(dir, base)) {
                if (id.equals(d.get("id"))) {
                    List<Object> own = new ArrayList<>();
                    for (Map<String, Object> r : remixes(dir, base)) {
                        if (id.equals(r.get("designId"))) {
                            own.add(r);
                        }
                    }
                    Map<String, Object> answer = new LinkedHashMap<>();
                    answer.put("design", d);
                    answer.put("remixes", own);
                    return answer;
                }
            }
        }
        throw new NotFound("design " + id);
    }

    private void sendImage(HttpExchange exchange, String name) throws IOException {
        File images = new File(this.dataDir, "images").getCanonicalFile();
        File file = new File(images, name).getCanonicalFile();
        if (!file.getPath().startsWith(images.getPath() + File.separator) || !file.isFile()) {
            throw new NotFound(name);
        }
        String lower = name.toLowerCase(Locale.ROOT);
        String type = lower.endsWith(".svg") ? "image/svg+xml"
                : lower.endsWith(".png") ? "image/png"
                : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg"
                : lower.endsWith(".webp") ? "image/webp" : "application/octet-stream";
        send(exchange, 200, type, Files.readAllBytes(file.toPath()));
    }

    // ---- output

    private static void sendJson(HttpExchange exchange, Object value) throws IOException {
        StringBuilder sb = new StringBuilder();
        writeJson(value, sb);
        send(exchange, 200, "application/json; charset=utf-8", sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void sendError(HttpExchange exchange, int code, String message) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("error", message);
        StringBuilder sb = new StringBuilder();
        writeJson(body, sb);
        send(exchange, code, "application/json; charset=utf-8", sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(code, head ? -1 : (body.length == 0 ? -1 : body.length));
        if (!head && body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    // ---- a small JSON reader and writer (objects, arrays, strings, numbers, booleans, null)

    @SuppressWarnings("unchecked")
    private static Map<String, Object> object(Object o) {
        if (!(o instanceof Map)) {
            throw new IllegalStateException("JSON object expected");
        }
        return (Map<String, Object>) o;
    }

    static Object readJson(File file) throws IOException {
        return new JsonReader(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).document();
    }

    static final class JsonReader {
        private final String s;
        private int i;

        JsonReader(String s) {
            this.s = s;
        }

        Object document() {
            Object v = value();
            skip();
            if (i != s.length()) {
                throw error("trailing text");
            }
            return v;
        }

        private IllegalStateException error(String what) {
            return new IllegalStateException("bad JSON at " + i + ": " + what);
        }

        private void skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }

        private Object value() {
            skip();
            if (i >= s.length()) {
                throw error("unexpected end");
            }
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                i++;
                skip();
                if (s.charAt(i) == '}') {
                    i++;
                    return map;
                }
                while (true) {
                    skip();
                    String key = string();
                    skip();
                    expect(':');
                    map.put(key, value());
                    skip();
                    if (s.charAt(i) == ',') {
                        i++;
                    } else {
                        expect('}');
                        return map;
                    }
                }
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                i++;
                skip();
                if (s.charAt(i) == ']') {
                    i++;
                    return list;
                }
                while (true) {
                    list.add(value());
                    skip();
                    if (s.charAt(i) == ',') {
                        i++;
                    } else {
                        expect(']');
                        return list;
                    }
                }
            }
            if (c == '"') {
                return string();
            }
            if (s.startsWith("true", i)) {
                i += 4;
                return Boolean.TRUE;
            }
            if (s.startsWith("false", i)) {
                i += 5;
                return Boolean.FALSE;
            }
            if (s.startsWith("null", i)) {
                i += 4;
                return null;
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) {
                i++;
            }
            String n = s.substring(start, i);
            if (n.isEmpty()) {
                throw error("unexpected character " + c);
            }
            if (n.contains(".") || n.contains("e") || n.contains("E")) {
                return Double.parseDouble(n);
            }
            return Long.parseLong(n);
        }

        private void expect(char c) {
            if (i >= s.length() || s.charAt(i) != c) {
                throw error("expected " + c);
            }
            i++;
        }

        private String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            while (true) {
                if (i >= s.length()) {
                    throw error("unterminated string");
                }
                char c = s.charAt(i++);
                if (c == '"') {
                    return sb.toString();
                }
                if (c != '\\') {
                    sb.append(c);
                    continue;
                }
                char e = s.charAt(i++);
                switch (e) {
                    case 'n': sb.append('\n'); break;
                    case 't': sb.append('\t'); break;
                    case 'r': sb.append('\r'); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'u': sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                    default: sb.append(e);
                }
            }
        }
    }

    static void writeJson(Object v, StringBuilder sb) {
        if (v == null) {
            sb.append("null");
        } else if (v instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                if (!first) {
                    sb.append(',');
                }
                first = false;
                writeString(String.valueOf(e.getKey()), sb);
                sb.append(':');
                writeJson(e.getValue(), sb);
            }
            sb.append('}');
        } else if (v instanceof List) {
            sb.append('[');
            boolean first = true;
            for (Object o : (List<?>) v) {
                if (!first) {
                    sb.append(',');
                }
                first = false;
                writeJson(o, sb);
            }
            sb.append(']');
        } else if (v instanceof String) {
            writeString((String) v, sb);
        } else {
            sb.append(v);
        }
    }

    private static void writeString(String s, StringBuilder sb) {
        sb.append('"');
        for (int k = 0; k < s.length(); k++) {
            char c = s.charAt(k);
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        sb.append('"');
    }
}

/*
 * BackendServer: a local stand-in for the e试驾 app's own backend, which cannot be had. It serves
 * the app's API (form-encoded POSTs answered with {"errorCode","errorMessage","data"}), the images
 * the data names (a placeholder PNG, a wider one for banners, plus uploaded avatars) and tiny H5 pages, from seed.json and
 * in-memory state. Used by the tests (start/stop in the same JVM) and to start the app locally.
 * Not part of the app. JDK com.sun.net.httpserver + org.json only.
 *
 *   BackendServer s = BackendServer.fromConfig();   // host and port from assets/config.properties
 *   s.start(); ... s.lastSmsCode("13800000000") ... s.stop();
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public final class BackendServer {

    private static final byte[] PLACEHOLDER_PNG = png(16, 16, 0xC8C8C8);
    /** Banners get a banner's proportions, 12:5. */
    private static final byte[] BANNER_PNG = png(48, 20, 0xB0BEC5);

    private final String apiHost, imgHost, host, apiPath, imgPath, h5Path;
    private final int port;
    private volatile Store store;
    private HttpServer server;
    private ExecutorService pool;

    /** Hosts as in config.properties, e.g. "http://127.0.0.1:18080/", ".../img/", ".../h5/". */
    public BackendServer(String apiHost, String imgHost, String h5Host) {
        URI api = URI.create(apiHost);
        this.apiHost = apiHost;
        this.imgHost = imgHost;
        this.host = api.getHost();
        this.port = api.getPort() > 0 ? api.getPort() : 80;
        this.apiPath = slash(api.getPath());
        this.imgPath = slash(URI.create(imgHost).getPath());
        this.h5Path = slash(URI.create(h5Host == null ? apiHost + "h5/" : h5Host).getPath());
        this.store = new Store(loadSeed(), imgHost);
    }

    /** Reads apiHost, imgHost and h5Host from /assets/config.properties (classpath, else src/main/assets). */
    public static BackendServer fromConfig() {
        Properties p = new Properties();
        try (InputStream in = open("/assets/config.properties", "src/main/assets/config.properties")) {
            p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read config.properties", e);
        }
        return new BackendServer(p.getProperty("apiHost"), p.getProperty("imgHost"), p.getProperty("h5Host"));
    }

    /** Binds and serves; retries for a few seconds while the port is still held by an earlier run. */
    public synchronized void start() throws IOException {
        if (server != null) return;
        long deadline = System.currentTimeMillis() + 5000;
        while (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(host, port), 0);
            } catch (BindException e) {
                if (System.currentTimeMillis() > deadline) throw e;
                try { Thread.sleep(100); } catch (InterruptedException ie) { Thread.currentThread().interrupt(); throw e; }
            }
        }
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-" + port);
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Closes the port; the state stays, so start() again continues where it was (see reset()). */
    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        pool.shutdownNow();
        server = null;
        pool = null;
    }

    /** Drops users, tokens, orders, favourites, uploads and feedback: back to the seed data. */
    public void reset() { store = new Store(loadSeed(), imgHost); }

    /** The last SMS code sent to this phone number, or null. */
    public String lastSmsCode(String phone) { return store.lastSmsCode(phone); }

    /** Marks a pending order done (status 3) now, as if its test drive had happened; false if not pending. */
    public boolean completeOrder(int orderId) { return store.completeOrder(orderId); }

    /** The feedback stored so far: {id, userId, content, time}. */
    public List<JSONObject> feedback() { return store.feedback(); }

    public String apiHost() { return apiHost; }

    public String imgHost() { return imgHost; }

    /** Runs the server until the JVM is stopped. */
    public static void main(String[] args) throws Exception {
        BackendServer s = fromConfig();
        s.start();
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("[backend] listening on " + s.apiHost);
        new CountDownLatch(1).await();
    }

    // ---- HTTP ---------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            switch (ex.getRequestMethod()) {
                case "POST" -> api(ex, path);
                case "GET" -> get(ex, path);
                default -> send(ex, 405, "text/plain; charset=utf-8", "method not allowed".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            json(ex, Store.envelope(Store.INTERNAL, "服务器错误: " + e, null));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path) throws IOException {
        String name = path.startsWith(apiPath) ? path.substring(apiPath.length()) : path.substring(1);
        if (name.endsWith("/")) name = name.substring(0, name.length() - 1);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = Objects.requireNonNullElse(ex.getRequestHeaders().getFirst("Content-Type"), "");
        Map<String, String> params = new HashMap<>();
        Map<String, Store.Part> files = new HashMap<>();
        try {
            form(ex.getRequestURI().getRawQuery(), StandardCharsets.UTF_8, params);
            String boundary = param(type, "boundary");
            if (type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data") && boundary != null) {
                multipart(body, boundary, params, files);
            } else {
                String cs = param(type, "charset");
                Charset charset = cs != null && Charset.isSupported(cs) ? Charset.forName(cs) : StandardCharsets.UTF_8;
                form(new String(body, charset), charset, params);
            }
        } catch (IllegalArgumentException e) {
            json(ex, Store.envelope(Store.BAD_PARAM, "请求格式错误: " + e.getMessage(), null));
            return;
        }
        json(ex, store.call(name, params, files));
    }

    private void get(HttpExchange ex, String path) throws IOException {
        if (path.startsWith(imgPath) && path.length() > imgPath.length()) {
            String key = path.substring(imgPath.length());
            byte[] data = store.upload(key);
            String lower = key.toLowerCase(Locale.ROOT);
            String type = data == null || lower.endsWith(".png") ? "image/png" : lower.endsWith(".gif") ? "image/gif" : "image/jpeg";
            send(ex, 200, type, data != null ? data : key.startsWith("banner/") ? BANNER_PNG : PLACEHOLDER_PNG);
        } else if (path.startsWith(h5Path) && store.h5Page(path.substring(h5Path.length())) != null) {
            String[] lines = store.h5Page(path.substring(h5Path.length())).split("\n");
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                    .append(esc(lines[0])).append("</title></head><body><h3>").append(esc(lines[0])).append("</h3>");
            for (int i = 1; i < lines.length; i++) html.append("<p>").append(esc(lines[i])).append("</p>");
            send(ex, 200, "text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The JDK server sends the header name as "Content-type", and the app looks up "Content-Type"
     * exactly (else it decodes ISO-8859-1); so the body is plain ASCII, other characters as JSON escapes.
     */
    private static void json(HttpExchange ex, JSONObject body) throws IOException {
        StringBuilder b = new StringBuilder();
        for (char c : body.toString().toCharArray()) {
            if (c < 0x80) b.append(c);
            else b.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
        }
        send(ex, 200, "application/json; charset=utf-8", b.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Connection", "close");   // no pooled connection outlives a stop()
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    private static void form(String s, Charset charset, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, charset), URLDecoder.decode(v, charset));
        }
    }

    /** multipart/form-data: text fields into params, parts with a filename into files. */
    static void multipart(byte[] body, String boundary, Map<String, String> params, Map<String, Store.Part> files) {
        byte[] first = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, first, 0);
        if (pos < 0) throw new IllegalArgumentException("multipart boundary not found");
        pos += first.length;
        while (pos + 2 <= body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            int headStart = pos + 2, headEnd = indexOf(body, blank, headStart);
            if (headEnd < 0) throw new IllegalArgumentException("multipart part without headers");
            int end = indexOf(body, next, headEnd + 4);
            if (end < 0) throw new IllegalArgumentException("multipart part not closed");
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            String name = attr(head, "name"), filename = attr(head, "filename");
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, end);
            if (name != null && filename != null) {
                Matcher ct = Pattern.compile("(?im)^content-type:\\s*(\\S+)").matcher(head);
                files.put(name, new Store.Part(filename, ct.find() ? ct.group(1) : "application/octet-stream", content));
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = end + next.length;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("(?i)[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    /** A parameter of a header value, e.g. boundary or charset of Content-Type. */
    private static String param(String header, String key) {
        Matcher m = Pattern.compile("(?i);\\s*" + key + "=\"?([^\";]+)\"?").matcher(header);
        return m.find() ? m.group(1).trim() : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- resources ----------------------------------------------------------------------------

    private static JSONObject loadSeed() {
        try (InputStream in = open("/backend/seed.json", "stubs/server/backend/seed.json")) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read seed.json", e);
        }
    }

    /** A classpath resource, else the file at a path relative to the working directory or one of its parents. */
    private static InputStream open(String resource, String file) throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream(resource);
        if (in != null) return in;
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            if (Files.isRegularFile(dir.resolve(file))) return Files.newInputStream(dir.resolve(file));
        }
        throw new IOException(resource + " not on the classpath and " + file + " not found");
    }

    private static String slash(String path) {
        if (path == null || path.isEmpty()) return "/";
        return path.endsWith("/") ? path : path + "/";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A plain one-colour RGB PNG. */
    private static byte[] png(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < h; y++) {
                    z.write(0);   // filter: none
                    for (int x = 0; x < w; x++) { z.write(rgb >> 16); z.write(rgb >> 8); z.write(rgb); }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(out);
            d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream i = new DataOutputStream(ihdr);
            i.writeInt(w);
            i.writeInt(h);
            i.write(new byte[]{8, 2, 0, 0, 0});   // 8-bit, truecolour, deflate, no filter, no interlace
            chunk(d, "IHDR", ihdr.toByteArray());
            chunk(d, "IDAT", raw.toByteArray());
            chunk(d, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}

// Stand-in for the merchant HTTP API (the real merchant server cannot be had here): a small
// JDK HttpServer on 127.0.0.1 that checks the app's request signature, reads query, form and
// multipart fields, serves uploaded and seeded pictures, and lets MerchantState answer.
package merchantstub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * The merchant API stand-in for tests and runs. Start it, point the app at {@link #baseUrl()}
 * (system property "merchant.api"), and act as the operator with {@link #approve}/{@link #refuse}.
 * Pictures: GET files/NAME serves an upload, or a plain coloured PNG (an HTML page for .html)
 * for the seeded names.
 */
public class MerchantServer {
    private static final String SALT = "SIGNATURE_SALT";

    private final HttpServer http;
    private MerchantState state;
    private final String baseUrl;

    private MerchantServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        state = new MerchantState(baseUrl);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on a free port. */
    public static MerchantServer start() {
        return start(0);
    }

    public static MerchantServer start(int port) {
        try {
            return new MerchantServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("merchant stand-in could not start", e);
        }
    }

    /** "http://127.0.0.1:PORT/", the value for the app's base address. */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
    }

    /** The SMS code last sent to this phone (also printed to the log), or null. */
    public synchronized String lastCode(String phone) {
        return state.lastCode(phone);
    }

    /** Operator review: a merchant in review (3) is approved (5). */
    public synchronized void approve(String phone) {
        state.review(phone, 5);
    }

    /** Operator review: a merchant in review (3) is refused (4). */
    public synchronized void refuse(String phone) {
        state.review(phone, 4);
    }

    /** The merchant's state (1-6), or -1 for an unknown phone. */
    public synchronized int merchantState(String phone) {
        JSONObject m = state.merchant(phone);
        return m == null ? -1 : m.getIntValue("state");
    }

    /** A copy of the merchant record (mobile, token, state, cert, shop), or null. */
    public synchronized JSONObject merchant(String phone) {
        return state.merchant(phone);
    }

    /** A copy of the product record (is_sale, attrs, stored picture paths, ...), or null. */
    public synchronized JSONObject product(int id) {
        return state.productRecord(id);
    }

    /** A copy of the order record (state, items, ...), or null. */
    public synchronized JSONObject order(int id) {
        return state.orderRecord(id);
    }

    /** Back to the seed, so that each test starts from the same state. */
    public synchronized void reset() {
        try {
            state = new MerchantState(baseUrl);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Turns the start advert on or off (homes/start-ad then answers data null). */
    public synchronized void setAdvert(boolean on) {
        state.setAdvert(on);
    }

    public static void main(String[] args) throws InterruptedException {
        MerchantServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("merchant API stand-in at " + server.baseUrl()
                + "  (run the app with -Dmerchant.api=" + server.baseUrl() + ")");
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String route = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            if (route.startsWith("files/")) {
                serveFile(ex, route);
                return;
            }
            String[] parts = route.split("/");
            String last = parts[parts.length - 1];
            boolean numbered = parts.length > 1 && last.matches("\\d+");
            String call = method + " " + (numbered ? route.substring(0, route.length() - last.length()) + "{id}" : route);
            if (!MerchantState.CALLS.contains(call)) {
                send(ex, 404, MerchantState.reply(false, 0, "no such call: " + method + " " + route, null));
                return;
            }
            if (!signed(ex.getRequestHeaders())) {
                send(ex, 403, MerchantState.reply(false, 0, "签名错误", null));
                return;
            }
            Map<String, String> params = new HashMap<>();
            decodeForm(ex.getRequestURI().getRawQuery(), params);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            String[] file = new String[1];
            byte[][] bytes = new byte[1][];
            if (type != null && type.toLowerCase().startsWith("multipart/")) {
                multipart(body, type, params, file, bytes);
            } else {
                decodeForm(new String(body, StandardCharsets.UTF_8), params);
            }
            JSONObject reply;
            synchronized (this) {
                reply = state.answer(call, numbered ? MerchantState.num(last, -1) : 0, params, file[0], bytes[0]);
            }
            System.out.println("[merchantstub] " + method + " " + route + " -> " + reply.getIntValue("code")
                    + " " + reply.getString("message"));
            send(ex, 200, reply);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, MerchantState.reply(false, 0, "server error: " + e, null));
        }
    }

    /** signature = upper-case MD5 hex of the lower-case SHA-1 hex of randomstr + salt + timestamp + device. */
    private static boolean signed(Headers h) {
        String time = h.getFirst("timestamp");
        String nonce = h.getFirst("randomstr");
        String signature = h.getFirst("signature");
        String device = h.getFirst("device") == null ? "android" : h.getFirst("device");
        if (time == null || nonce == null || signature == null) {
            return false;
        }
        return signature.equals(hex("MD5", hex("SHA-1", nonce + SALT + time + device)).toUpperCase());
    }

    private static String hex(String algorithm, String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void decodeForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Reads multipart/form-data: text parts into params, the first file part into file/bytes. */
    private static void multipart(byte[] body, String type, Map<String, String> params, String[] file, byte[][] bytes) {
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0 || start >= body.length) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (fileName != null && bytes[0] == null) {
                file[0] = fileName;
                bytes[0] = content;
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String attribute(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] bytes;
        synchronized (this) {
            bytes = state.file(path);
        }
        String type = path.endsWith(".png") ? "image/png" : path.endsWith(".html") ? "text/html; charset=utf-8" : "image/jpeg";
        if (bytes == null && path.endsWith(".html")) {
            bytes = ("<html><body><h2>蜜蜂五金</h2><p>" + path + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        } else if (bytes == null && path.endsWith(".png")) {
            BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
            for (int x = 0; x < 96; x++) {
                for (int y = 0; y < 96; y++) {
                    image.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            bytes = out.toByteArray();
        }
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void send(HttpExchange ex, int status, JSONObject reply) throws IOException {
        byte[] bytes = JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}

/*
 * A stand-in for the shop's JSON API server that the app talks to (http://www.shop.example:
 * index.php?route=api/..., app/version.json, the images, the update APK and the bank page's
 * pay and cancel links, bank/pay and bank/cancel). The real server
 * cannot be had, so this small one answers the same routes and fields from a catalogue data
 * file (catalogue.json beside it) and keeps API sessions, accounts, carts and orders in memory
 * while it runs. It listens on 127.0.0.1 only; the app reaches it through the JVM's standard
 * proxy setting (http.proxyHost=127.0.0.1, http.proxyPort=<its port>), so its request lines
 * carry absolute URIs.
 */
package shopserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Settings, read as system properties when the server is made: shopserver.lastVersionCode
 * (default 1) and shopserver.apkUrl (default http://&lt;host&gt;/app/shop.apk) for
 * app/version.json; shopserver.apiUsername and shopserver.apiPassword (default the pair
 * Webservices.login sends, YOUR_API_USERNAME and YOUR_API_PASSWORD) for api/login.
 */
public class ShopServer {

    static final String SESSION_COOKIE = "PHPSESSID";

    private final ShopApi api;
    private final int lastVersionCode;
    private final String apkUrl;
    private HttpServer server;

    public ShopServer() {
        api = new ShopApi(System.getProperty("shopserver.apiUsername", "YOUR_API_USERNAME"),
                System.getProperty("shopserver.apiPassword", "YOUR_API_PASSWORD"));
        lastVersionCode = Integer.parseInt(System.getProperty("shopserver.lastVersionCode", "1"));
        apkUrl = System.getProperty("shopserver.apkUrl");
    }

    /** Starts listening on 127.0.0.1; port 0 takes a free port. Answers the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        port = new ShopServer().start(port);
        System.out.println("ShopServer listening on 127.0.0.1:" + port
                + " (use it as the HTTP proxy for http://www.shop.example)");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // A proxy-style request line gives an absolute URI; its path is the same either way.
            URI uri = exchange.getRequestURI();
            String path = uri.getPath() == null ? "/" : uri.getPath();
            String baseUrl = "http://" + host(exchange);
            if (path.equals("/index.php")) {
                handleApi(exchange, baseUrl);
            } else if (path.equals("/app/version.json")) {
                JsonObject version = new JsonObject();
                version.addProperty("lastVersionCode", lastVersionCode);
                version.addProperty("apkUrl", apkUrl != null ? apkUrl : baseUrl + "/app/shop.apk");
                send(exchange, 200, "application/json; charset=utf-8", version.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/app/") && path.endsWith(".apk")) {
                send(exchange, 200, "application/vnd.android.package-archive", apkBytes());
            } else if (path.startsWith("/bank/")) {
                String deepLink = api.bankChoice(path.substring("/bank/".length()), params(exchange).get("order_id"));
                if (deepLink == null) {
                    send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    exchange.getResponseHeaders().set("Location", deepLink);
                    send(exchange, 302, "text/plain; charset=utf-8", deepLink.getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.startsWith("/image/")) {
                send(exchange, 200, "image/png", pngBytes(path));
            } else {
                send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject error = new JsonObject();
            error.addProperty("error", String.valueOf(e));
            send(exchange, 500, "application/json; charset=utf-8", error.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /**
     * index.php?route=...: api/login opens a session and sets its cookie; every other route
     * needs that session and answers {"error":"error_permission"} without it, but for an online
     * api/payment/start, which the phone's browser opens without the app's cookies.
     */
    private void handleApi(HttpExchange exchange, String baseUrl) throws IOException {
        Map<String, String> params = params(exchange);
        String route = params.getOrDefault("route", "");
        ShopApi.Reply reply;
        if (route.equals("api/login")) {
            ShopApi.Session session = api.login(params);
            JsonObject answer = new JsonObject();
            if (session == null) {
                answer.addProperty("error", "اخطار: نام کاربری یا رمز عبور API نادرست است!");
            } else {
                exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + session.id + "; Path=/");
                answer.addProperty("success", "با موفقیت وارد API شدید.");
                answer.addProperty("cookie", session.id);
            }
            reply = ShopApi.Reply.json(answer);
        } else {
            ShopApi.Session session = api.findSession(sessionId(exchange.getRequestHeaders()));
            ShopApi.Reply browserPayment = session == null && route.equals("api/payment/start")
                    ? api.startBrowserPayment(params, baseUrl) : null;
            if (browserPayment != null) {
                reply = browserPayment;
            } else if (session == null) {
                JsonObject answer = new JsonObject();
                answer.addProperty("error", "error_permission");
                reply = ShopApi.Reply.json(answer);
            } else {
                reply = api.answer(route, params, session, baseUrl);
            }
        }
        if (reply == null) {
            JsonObject answer = new JsonObject();
            answer.addProperty("error", "مسیر " + route + " در API وجود ندارد.");
            send(exchange, 404, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, reply.contentType, reply.body.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Query parameters, then form fields of a POST body (application/x-www-form-urlencoded). */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        addFormFields(exchange.getRequestURI().getRawQuery(), params);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            try (InputStream body = exchange.getRequestBody()) {
                addFormFields(new String(body.readAllBytes(), StandardCharsets.UTF_8), params);
            }
        }
        return params;
    }

    private static void addFormFields(String encoded, Map<String, String> params) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String field : encoded.split("&")) {
            if (field.isEmpty()) {
                continue;
            }
            int equals = field.indexOf('=');
            String name = equals < 0 ? field : field.substring(0, equals);
            String value = equals < 0 ? "" : field.substring(equals + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static String sessionId(Headers headers) {
        List<String> cookieHeaders = headers.get("Cookie");
        if (cookieHeaders == null) {
            return null;
        }
        for (String header : cookieHeaders) {
            for (String cookie : header.split(";")) {
                String[] nameValue = cookie.trim().split("=", 2);
                if (nameValue.length == 2 && nameValue[0].equals(SESSION_COOKIE)) {
                    return nameValue[1].replace("\"", "");
                }
            }
        }
        return null;
    }

    private static String host(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            host = exchange.getRequestURI().getAuthority();
        }
        return host == null ? "www.shop.example" : host;
    }

    /** A small PNG, one colour chosen by the image's path. */
    private static byte[] pngBytes(String path) {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        Color colour = Color.getHSBColor((path.hashCode() & 0xffff) / 65536f, 0.5f, 0.9f);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                image.setRGB(x, y, colour.getRGB());
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    /** A small archive in place of the update APK; it holds no app, so no phone installs it. */
    private byte[] apkBytes() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write(("Stand-in for the shop app's update, version " + lastVersionCode + ".\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(body);
        }
    }
}

// Stand-in for the lend-market API server that the app calls under /api/market/: a small HTTP
// server on 127.0.0.1 that answers from lend-market.json beside it, filters and pages the product
// lists, looks products up by productId, records downloads per device and events, and prints each
// request with its fields. It also serves the banner and logo pictures that the data names, from the
// pictures folder beside the data file. Alone: java lendmarket.LendMarketServer [port] on the test
// classpath.
package lendmarket;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LendMarketServer {

    public static final int PAGE_SIZE = 10;

    public final JsonObject data;
    /** Download records by device, newest first, as installRecord lists them. */
    public final Map<String, List<JsonObject>> downloads = new HashMap<>();
    public final List<Map<String, String>> events = new ArrayList<>();
    /** The picture paths asked for, in order. */
    public final List<String> pictures = new ArrayList<>();
    public final HttpServer server;

    public LendMarketServer(int port) throws IOException {
        try (Reader reader = new InputStreamReader(LendMarketServer.class.getResourceAsStream("lend-market.json"),
                StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/market/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                respond(exchange);
            }
        });
        server.createContext("/api/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                picture(exchange);
            }
        });
        server.start();
    }

    /** The scheme, host and port that the app's api.host setting takes to reach this server. */
    public String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public void respond(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> fields = form(exchange.getRequestURI().getRawQuery());
        fields.putAll(form(read(exchange.getRequestBody())));
        System.out.println("lend-market " + endpoint + " " + fields);

        JsonElement answer = answer(endpoint, fields);
        JsonObject body = new JsonObject();
        body.addProperty("status", answer != null ? "1" : "0");
        body.addProperty("msg", answer != null ? "success" : "no such endpoint: " + endpoint);
        body.add("data", answer);
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(answer != null ? 200 : 404, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** Answers /api + a banner's path or a product's productLogo from the pictures folder, or 404. */
    public void picture(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api".length());
        synchronized (this) {
            pictures.add(path);
        }
        byte[] bytes = null;
        try (InputStream in = LendMarketServer.class.getResourceAsStream("pictures" + path)) {
            if (in != null) {
                bytes = bytes(in);
            }
        }
        System.out.println("lend-market picture " + path + (bytes != null ? "" : " (none)"));
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** The data of an endpoint's answer for the request's fields, or null for an unknown endpoint. */
    public synchronized JsonElement answer(String endpoint, Map<String, String> fields) {
        switch (endpoint) {
            case "androidVestInfo":
                return data.get("about");
            case "androidBannerIndex":
                return data.get("banners");
            case "androidChangeIndex":
                return data.get("titles");
            case "getAndroidProcessTrim":
                return data.get("process");
            case "androidDataIndex": {
                JsonPrimitive status = new JsonPrimitive(Integer.parseInt(fields.get("changeAndoridData")));
                List<JsonElement> matching = new ArrayList<>();
                for (JsonElement product : data.getAsJsonArray("products")) {
                    if (product.getAsJsonObject().getAsJsonArray("statuses").contains(status)) {
                        matching.add(listed(product.getAsJsonObject()));
                    }
                }
                return page(matching, fields.get("currentPage"));
            }
            case "androidDetail": {
                JsonObject product = product(fields.get("productId"));
                return product != null ? listed(product) : JsonNull.INSTANCE;
            }
            case "getAndroidStandardTrim": {
                JsonObject product = product(fields.get("productId"));
                JsonObject standard = new JsonObject();
                standard.add("specification", product != null ? product.get("specification") : new JsonArray());
                return standard;
            }
            case "androidOperateDownload": {
                JsonObject product = product(fields.get("productId"));
                if (product != null) {
                    Date now = new Date();
                    JsonObject record = new JsonObject();
                    record.addProperty("productId", fields.get("productId"));
                    record.addProperty("sourceType", fields.get("sourceType"));
                    record.add("productName", product.get("productName"));
                    record.add("productLogo", product.get("productLogo"));
                    record.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
                    record.addProperty("downTimestamp", String.valueOf(now.getTime() / 1000));
                    records(fields.get("device")).add(0, record);
                }
                return JsonNull.INSTANCE;
            }
            case "installRecord":
                return page(new ArrayList<JsonElement>(records(fields.get("device"))), fields.get("currentPage"));
            case "insertAppEventLog":
                events.add(fields);
                return JsonNull.INSTANCE;
            default:
                return null;
        }
    }

    public List<JsonObject> records(String device) {
        List<JsonObject> records = downloads.get(device);
        if (records == null) {
            records = new ArrayList<>();
            downloads.put(device, records);
        }
        return records;
    }

    public JsonObject product(String productId) {
        for (JsonElement product : data.getAsJsonArray("products")) {
            if (product.getAsJsonObject().get("productId").getAsString().equals(productId)) {
                return product.getAsJsonObject();
            }
        }
        return null;
    }

    /** A product as the lists and the detail give it, without the stand-in's own keys. */
    public JsonObject listed(JsonObject product) {
        JsonObject copy = product.deepCopy();
        copy.remove("statuses");
        copy.remove("specification");
        return copy;
    }

    /** Page currentPage (from 1, the first when absent) of the entries, ten a page. */
    public JsonArray page(List<JsonElement> entries, String currentPage) {
        int page = currentPage != null ? Integer.parseInt(currentPage) : 1;
        JsonArray array = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < entries.size() && i < page * PAGE_SIZE; i++) {
            array.add(entries.get(i));
        }
        return array;
    }

    public static Map<String, String> form(String encoded) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int equals = pair.indexOf('=');
                String key = equals < 0 ? pair : pair.substring(0, equals);
                String value = equals < 0 ? "" : pair.substring(equals + 1);
                fields.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return fields;
    }

    public static String read(InputStream in) throws IOException {
        return new String(bytes(in), StandardCharsets.UTF_8);
    }

    public static byte[] bytes(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        LendMarketServer server = new LendMarketServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("lend-market stand-in on " + server.host() + "/api/market/");
    }
}

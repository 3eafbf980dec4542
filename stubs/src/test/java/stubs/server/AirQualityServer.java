package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the app's air-quality server, which can't be had here. It serves the sample data
 * set in stubs/data (one JSON file per data set) on 127.0.0.1, at the paths and in the shapes the
 * app reads, and refuses a request whose key is not the one the app derives from today's date:
 * 24211 + 8 * (year - 243) + 7 * month^2, sent as the GET parameter apikey or as apiKey in the
 * query of a POST. Started by the tests.
 */
public class AirQualityServer {
    private static final Path DATA_DIR = Paths.get("stubs/data");

    /**
     * "METHOD /path" to the data file it serves.
     */
    private static final Map<String, String> ROUTES = new HashMap<>();

    static {
        ROUTES.put("GET /GetPSI.ashx", "psi.json");
        ROUTES.put("GET /GetConfirmedPSI.ashx", "confirmed_psi.json");
        ROUTES.put("GET /GetPSIOnlineNew.ashx", "online_psi.json");
        ROUTES.put("GET /GetIndexOnline.ashx", "index_online.json");
        ROUTES.put("GET /GetPSIHistory.ashx", "psi_history.json");
        ROUTES.put("GET /GetBanners.ashx", "banners.json");
        ROUTES.put("GET /GetBoltonDesc.ashx", "bolton.json");
        ROUTES.put("GET /GetMessages.ashx", "messages.json");
        ROUTES.put("GET /GeneralVariable.ashx", "general_variables.json");
        ROUTES.put("POST /GetPSIOnlineNew.ashx", "online_psi.json");
        ROUTES.put("POST /GetWeather.ashx", "weather.json");
        ROUTES.put("POST /GetForcastData.ashx", "forecast.json");
        // Keyed by StationId: the two day labels of that station's readings.
        ROUTES.put("POST /GetWeekdays.ashx", "weekdays.json");
        // Rows of every station; each reply holds the rows of the StationId asked for.
        ROUTES.put("POST /GetGasDataByStationId.ashx", "gas_data.json");
        ROUTES.put("POST /Getpassword.ashx", "password.json");
    }

    private final HttpServer server;
    private final Map<String, JsonElement> data = new HashMap<>();

    private AirQualityServer(HttpServer server) throws IOException {
        this.server = server;
        for (String file : ROUTES.values()) {
            try (Reader reader = Files.newBufferedReader(DATA_DIR.resolve(file), StandardCharsets.UTF_8)) {
                data.put(file, JsonParser.parseReader(reader));
            }
        }
    }

    /**
     * Starts serving on 127.0.0.1 at the given port, or at any free port for 0.
     */
    public static AirQualityServer start(int port) throws IOException {
        HttpServer httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        AirQualityServer airQualityServer = new AirQualityServer(httpServer);
        httpServer.createContext("/", airQualityServer::handle);
        httpServer.start();
        return airQualityServer;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * The key the app sends this month.
     */
    static int currentKey() {
        LocalDate today = LocalDate.now();
        int month = today.getMonthValue();
        return 24211 + 8 * (today.getYear() - 243) + 7 * month * month;
    }

    private void handle(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        String method = exchange.getRequestMethod();
        String file = ROUTES.get(method + " " + exchange.getRequestURI().getPath());
        if (file == null) {
            send(exchange, 404, "text/plain", "Not found");
            return;
        }

        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String key = query.get("GET".equals(method) ? "apikey" : "apiKey");
        if (!String.valueOf(currentKey()).equals(key)) {
            send(exchange, 403, "text/plain", "Invalid key");
            return;
        }

        JsonElement reply = data.get(file);
        String stationId = query.get("StationId");
        if (file.equals("weekdays.json")) {
            JsonElement days = reply.getAsJsonObject().get(String.valueOf(stationId));
            reply = days != null ? days : new JsonArray();
        } else if (file.equals("gas_data.json")) {
            JsonArray rows = new JsonArray();
            for (JsonElement row : reply.getAsJsonArray()) {
                if (row.getAsJsonObject().get("StationId").getAsString().equals(stationId)) {
                    rows.add(row);
                }
            }
            reply = rows;
        }
        send(exchange, 200, "application/json; charset=utf-8", reply.toString());
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

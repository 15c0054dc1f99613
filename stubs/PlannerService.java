// Stand-in for the wedding planner's web service (webservices/case.php), for local runs and tests.
// Start it with: java stubs/PlannerService.java [port]   (default port 8080; also works as an HTTP proxy target)
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlannerService {
    private static final Map<String, List<String>> REQUIRED = Map.of(
            "plan", List.of("plan", "name", "email", "number"),
            "vendors", List.of("name", "date", "location", "number"),
            "checklist", List.of("name", "date", "location", "number", "email"),
            "customize", List.of("name", "date", "location", "number", "email"));

    private final HttpServer server;
    private final List<Map<String, String>> received = new CopyOnWriteArrayList<>();

    public PlannerService(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/webservices/case.php", this::handle);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public List<Map<String, String>> received() {
        return Collections.unmodifiableList(received);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] reply;
        try {
            reply = answer(exchange);
        } catch (IllegalArgumentException e) {
            reply = new String[] {"400", "Malformed form data"};
        }
        byte[] body = ("{\"status\":\"" + reply[0] + "\",\"message\":\"" + json(reply[1]) + "\"}")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String[] answer(HttpExchange exchange) throws IOException {
        String action = decode(exchange.getRequestURI().getRawQuery()).getOrDefault("action", "");
        if (!REQUIRED.containsKey(action)) {
            return new String[] {"404", "Unknown action: " + action};
        }
        if (!"POST".equals(exchange.getRequestMethod())) {
            return new String[] {"405", "Method not allowed: " + exchange.getRequestMethod()};
        }
        byte[] body = exchange.getRequestBody().readAllBytes();
        Map<String, String> form = decode(new String(body, StandardCharsets.UTF_8));
        for (String field : REQUIRED.get(action)) {
            if (form.getOrDefault(field, "").isBlank()) {
                return new String[] {"400", "Missing field: " + field};
            }
        }
        String number = form.get("number").trim();
        if (!number.matches("[0-9]{10,12}")) {
            return new String[] {"400", "Invalid number: " + number};
        }
        Map<String, String> request = new LinkedHashMap<>();
        request.put("action", action);
        form.forEach(request::putIfAbsent);
        received.add(Collections.unmodifiableMap(request));
        System.out.println("Received " + request);
        String name = form.get("name").trim();
        String date = form.getOrDefault("date", "").trim();
        String location = form.getOrDefault("location", "").trim();
        return new String[] {"200", switch (action) {
            case "plan" -> "Thank you " + name + ", your request for " + form.get("plan").trim()
                    + " has been received. We will contact you at " + form.get("email").trim() + ".";
            case "vendors" -> "Thank you " + name + ", your vendor request for " + date + " at " + location
                    + " has been received.";
            case "checklist" -> "Thank you " + name + ", your wedding checklist for " + date + " has been received.";
            default -> "Thank you " + name + ", your customized wedding plan for " + date + " at " + location
                    + " has been received.";
        }};
    }

    /** Decodes application/x-www-form-urlencoded data (UTF-8); the first occurrence of a key wins. */
    private static Map<String, String> decode(String data) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : (data == null ? "" : data).split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                fields.putIfAbsent(key, value);
            }
        }
        return fields;
    }

    private static String json(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static void main(String[] args) {
        PlannerService service = new PlannerService(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        service.start();
        System.out.println("Planner stand-in listening on http://127.0.0.1:" + service.port()
                + "/webservices/case.php");
    }
}

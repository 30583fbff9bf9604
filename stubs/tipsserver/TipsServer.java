// Stand-in for the app's tips server, which can't be had here (see README). It serves the VIP
// matches and results of a data file (tips.tsv beside this file) over HTTP on 127.0.0.1, as
// JSON, filtered by the request's type, mode and login, in the data file's order (the time's)
// or reversed, and keeps the requests it answered.
package tipsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TipsServer {

    public static final Path DATA = Paths.get("stubs/tipsserver/tips.tsv");

    /** Data rows: kind, type, mode, VIP-only (1 or 0), the JSON object's fields, its tip fields. */
    public final List<String[]> rows = new ArrayList<>();
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    public final HttpServer server;

    public TipsServer(Path data) throws IOException {
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                rows.add(line.split("\t"));
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public void answer(HttpExchange exchange) throws IOException {
        requests.add(exchange.getRequestURI().toString());
        String kind = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] keyValue = pair.split("=", 2);
            query.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
        }
        List<String> objects = new ArrayList<>();
        for (String[] row : rows) {
            if (row[0].equals(kind) && row[1].equals(query.get("type")) && row[2].equals(query.get("mode"))) {
                // A VIP-only match's tips go out only to a logged-in user.
                boolean tips = "0".equals(row[3]) || "true".equals(query.get("login"));
                objects.add("{" + row[4] + (tips && row.length > 5 ? "," + row[5] : "") + "}");
            }
        }
        if (!"true".equals(query.get("asc"))) {
            Collections.reverse(objects);
        }
        String list = "[" + String.join(",", objects) + "]";
        byte[] body = ("matches".equals(kind) ? "{\"matches\":" + list + "}" : list).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(kind.equals("matches") || kind.equals("results") ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

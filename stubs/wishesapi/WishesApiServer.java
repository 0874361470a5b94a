// Stand-in for the app's API host, http://wishes-api.example (the maker's server, which can't be had
// here): a small local HTTP server that builds the JSON that SplashActivity reads from a plain data
// file, and serves the pictures that the file names from the file's folder. The JVM's http proxy
// settings (useAsProxy) send the app's http traffic to it, so no URL in the app changes.
package wishesapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

public class WishesApiServer {

    public static final String HOST = "http://wishes-api.example/";
    public static final String API_PATH = "/apps/getAllGIFWishes.php";
    public static final String SAMPLE = "stubs/wishesapi/sample/wishes.tsv";

    private final HttpServer server;
    private final File folder;
    private final Set<String> pictures = new HashSet<>();
    private final byte[] json;

    /**
     * Reads the data file, tab-separated rows: "canShowAd Y|N", "category id name picture" and
     * "app name icon url"; lines starting with # are comments. Then listens on a free loopback port.
     */
    public WishesApiServer(String dataFile) throws IOException, JSONException {
        File file = new File(dataFile).getAbsoluteFile();
        folder = file.getParentFile();
        JSONObject body = new JSONObject().put("canShowAd", "N");
        JSONArray categories = new JSONArray(), apps = new JSONArray();
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            String[] f = line.split("\t");
            if (line.startsWith("#") || line.trim().isEmpty()) {
                continue;
            } else if (f[0].equals("canShowAd")) {
                body.put("canShowAd", f[1]);
            } else if (f[0].equals("category")) {
                pictures.add(f[3]);
                categories.put(new JSONObject().put("cate_id", Integer.parseInt(f[1]))
                        .put("catename", f[2]).put("imgUrl", HOST + f[3]));
            } else if (f[0].equals("app")) {
                pictures.add(f[2]);
                apps.put(new JSONObject().put("appname", f[1]).put("appicon", HOST + f[2]).put("appurl", f[3]));
            } else {
                throw new IOException("Unknown row in " + file + ": " + line);
            }
        }
        json = body.put("category", categories).put("data", apps).toString().getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /** Sends the JVM's http traffic, the app's requests among it, to this server. */
    public WishesApiServer useAsProxy() {
        System.setProperty("http.proxyHost", server.getAddress().getHostString());
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        // Through a proxy the request names the whole URL; only its path matters here.
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        if (path.equals(API_PATH)) {
            body = json;
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        } else if (pictures.contains(path.substring(1))) {
            body = Files.readAllBytes(new File(folder, path.substring(1)).toPath());
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}

// Stand-in for the consent SDK's configuration server (the console's configuration and the IAB vendor list and purposes,
// not reachable here): a loopback HTTP server that serves the configuration the app ships in its assets.
package app.consent;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers GET &lt;key&gt;/didomi_config.json (any query) with didomi_config.json, tcf/v2/vendor-list.json with
 * didomi_iab_config_v2.json and tcf/v2/purposes-&lt;lang&gt;.json with didomi_iab_purposes_v2_&lt;lang&gt;.json from the
 * given assets folder, 404 otherwise. Once listening, it points the setting consent.sdk_url at itself; stop() puts
 * the setting back.
 */
public final class ConfigServer {
    private static final Pattern PURPOSES = Pattern.compile("/tcf/v2/purposes-([\\w-]+)\\.json");
    private final HttpServer server;
    private final String previousUrl;

    public ConfigServer(File assets) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            File file = new File(assets, assetName(exchange.getRequestURI().getPath()));
            if (file.isFile()) {
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        previousUrl = System.setProperty("consent.sdk_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    private static String assetName(String path) {
        Matcher purposes = PURPOSES.matcher(path);
        if (path.matches("/[^/]+/didomi_config\\.json"))
            return "didomi_config.json";
        if (path.equals("/tcf/v2/vendor-list.json"))
            return "didomi_iab_config_v2.json";
        return purposes.matches() ? "didomi_iab_purposes_v2_" + purposes.group(1) + ".json" : "";
    }

    public void stop() {
        server.stop(0);
        if (previousUrl == null)
            System.clearProperty("consent.sdk_url");
        else
            System.setProperty("consent.sdk_url", previousUrl);
    }
}

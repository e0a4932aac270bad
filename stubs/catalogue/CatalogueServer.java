package catalogue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the theme catalogue server, which the sources don't hold: serves a folder over HTTP
 * on this machine. GET / answers the catalogue built from the folder's files:
 * {"list": {category: [thumbnail names]}, "url", "imgUrl", "imgCnt"}, with videos in
 * videos/CATEGORY/NAME.mp4, their thumbnails in videos/CATEGORY/thum/NAME.jpg, and photos in
 * images/N.jpg with thumbnails in images/thum/N.jpg. Any other path serves that file.
 */
public class CatalogueServer {
    public final File root;
    public final HttpServer server;

    public CatalogueServer(File root) throws IOException {
        this(root, 0);
    }

    /** Serves the folder at the port (0: a free one). */
    public CatalogueServer(File root, int port) throws IOException {
        this.root = root.getAbsoluteFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address the app's "catalogueUrl" setting takes. */
    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8");
        byte[] body;
        try {
            if (path.equals("/")) {
                body = catalogue().toString().getBytes(StandardCharsets.UTF_8);
            } else {
                File file = new File(root, path).getCanonicalFile();
                body = file.getPath().startsWith(root.getCanonicalPath() + File.separator) && file.isFile() ? Files.readAllBytes(file.toPath()) : null;
            }
        } catch (Exception e) {
            body = null;
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private JSONObject catalogue() throws Exception {
        JSONObject list = new JSONObject();
        for (String category : sorted(new File(root, "videos"))) {
            JSONArray names = new JSONArray();
            for (String name : sorted(new File(root, "videos/" + category + "/thum"))) {
                names.put(name);
            }
            if (names.length() > 0) {
                list.put(category, names);
            }
        }
        String[] images = new File(root, "images").list((dir, name) -> name.endsWith(".jpg"));
        return new JSONObject().put("list", list).put("url", url() + "videos").put("imgUrl", url() + "images/")
                .put("imgCnt", images == null ? 0 : images.length);
    }

    private static String[] sorted(File dir) {
        String[] names = dir.list();
        if (names == null) {
            return new String[0];
        }
        Arrays.sort(names);
        return names;
    }
}

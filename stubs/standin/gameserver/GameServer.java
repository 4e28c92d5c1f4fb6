// Stand-in for the game's servers (settings, updates and login check; a game's server is not
// rebuilt here). It serves a data folder on 127.0.0.1 and computes what the launcher asks for:
// a file as it is, X.bin from X.json with the settings protocol's XOR encoding, X.zip by zipping
// the folder X, size.json from the packs beside it, and /loginchecknative, which accepts any uid
// with a session token. A file goes out with its length; what it makes goes out chunked, with no
// length, as a server that makes it on request sends it.
package standin.gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class GameServer {
    /** The data folder that ships beside this file. */
    public static final File DATA = new File("stubs/standin/gameserver/data");
    /** The port that src/main/assets/config.properties names. */
    public static final int PORT = 18080;
    /** The key the launcher XORs its settings with. */
    public static final byte[] SETTINGS_KEY = "DragonBall".getBytes(StandardCharsets.UTF_8);

    private final File root;
    private final HttpServer server;

    public GameServer(File root, int port) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        boolean file = new File(root, path).isFile();
        try {
            body = path.equals("/loginchecknative") ? loginCheck(query(exchange.getRequestURI().getRawQuery())) : read(path);
        } catch (Exception e) {
            throw new IOException(e);
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : file ? body.length : 0);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private byte[] read(String path) throws Exception {
        File file = new File(root, path);
        if (!file.getCanonicalPath().startsWith(root.getCanonicalPath())) {
            return null;
        }
        if (file.isFile()) {
            return Files.readAllBytes(file.toPath());
        }
        if (path.endsWith("/size.json")) {
            // Without a size.json file, the size of each pack that a folder beside it makes.
            JSONObject sizes = new JSONObject();
            File[] folders = file.getParentFile().listFiles(File::isDirectory);
            for (File folder : folders == null ? new File[0] : folders) {
                sizes.put(folder.getName(), String.valueOf(zip(folder).length));
            }
            return sizes.toString().getBytes(StandardCharsets.UTF_8);
        }
        String base = path.substring(0, path.lastIndexOf('.') + 1);
        if (path.endsWith(".bin") && new File(root, base + "json").isFile()) {
            return xor(Files.readAllBytes(new File(root, base + "json").toPath()));
        }
        File folder = new File(root, base.substring(0, Math.max(base.length() - 1, 0)));
        return path.endsWith(".zip") && folder.isDirectory() ? zip(folder) : null;
    }

    private static byte[] zip(File folder) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            addToZip(zip, folder, "");
        }
        return bytes.toByteArray();
    }

    private static void addToZip(ZipOutputStream zip, File folder, String prefix) throws IOException {
        for (File file : folder.listFiles()) {
            if (file.isDirectory()) {
                zip.putNextEntry(new ZipEntry(prefix + file.getName() + "/"));
                addToZip(zip, file, prefix + file.getName() + "/");
            } else {
                zip.putNextEntry(new ZipEntry(prefix + file.getName()));
                zip.write(Files.readAllBytes(file.toPath()));
            }
        }
    }

    public static byte[] xor(byte[] data) {
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (data[i] ^ SETTINGS_KEY[i % SETTINGS_KEY.length]);
        }
        return data;
    }

    private static byte[] loginCheck(Map<String, String> params) {
        String uid = params.get("uid");
        String token = params.get("sessionToken");
        String answer = uid == null || uid.isEmpty() || token == null || token.isEmpty()
                ? "{\"code\":1,\"msg\":\"uid and sessionToken are required\"}"
                : "{\"code\":0,\"uid\":" + JSONObject.quote(uid) + ",\"token\":" + JSONObject.quote(token) + "}";
        return answer.getBytes(StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }
}

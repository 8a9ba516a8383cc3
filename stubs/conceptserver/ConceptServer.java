package conceptserver;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the concept server behind CONST.BASE_API, which can't be reached here: the JDK's
 * HTTP server on localhost, serving a data folder laid out like the server's API, where path is
 * for example collections/NCoD-Mini or sources/HMIS-Indicators-2017:
 * <ul>
 * <li>GET /path/latest/ sends the file path/latest.json, the latest version (id, created_on,
 * updated_on);</li>
 * <li>GET /path/id/export/ sends a zip holding the file path/id/export.json as export.json.</li>
 * </ul>
 * Anything else, a missing file included, is answered 404.
 */
public class ConceptServer {
    private final HttpServer server;

    public ConceptServer(File folder) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            File latest = new File(folder, path.replaceFirst("/latest/$", "/latest.json"));
            File export = new File(folder, path.replaceFirst("/export/$", "/export.json"));
            byte[] body = null;
            if (path.endsWith("/latest/") && latest.isFile()) {
                body = Files.readAllBytes(latest.toPath());
                exchange.getResponseHeaders().add("Content-Type", "application/json");
            } else if (path.endsWith("/export/") && export.isFile()) {
                body = zip(export);
                exchange.getResponseHeaders().add("Content-Type", "application/zip");
            }
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
    }

    private static byte[] zip(File file) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("export.json"));
            zip.write(Files.readAllBytes(file.toPath()));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /**
     * The address to give CONST.BASE_API, ending in "/".
     */
    public String getBaseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }
}

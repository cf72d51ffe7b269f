/* Stand-in for the app's config backend: answers GET or POST /NAME with NAME.json from a data folder,
 * and 404 for anything else. Run: java -cp target/classes server.ConfigServer PORT DATA_FOLDER */
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class ConfigServer {
    public static HttpServer start(int port, File dataFolder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            File file = new File(dataFolder, path.substring(1) + ".json");
            boolean found = (method.equals("GET") || method.equals("POST")) && path.lastIndexOf('/') == 0 && file.isFile();
            byte[] body = found ? Files.readAllBytes(file.toPath()) : "Not found".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Config server on port " + args[0] + ", serving " + args[1]);
    }
}

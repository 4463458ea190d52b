/*
 * Replacement for the app's server (settings, mod catalogue and the mods' files): serves the files
 * under stubs/server/www as they are, on localhost. Edit those files to change what the app gets.
 * Alone: java stubs/server/StubServer.java [port]; the tests start it themselves.
 */
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class StubServer {

    public static HttpServer start(int port, Path www) throws IOException {
        Path root = www.toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            boolean found = file.startsWith(root) && Files.isRegularFile(file);
            byte[] body = found ? Files.readAllBytes(file) : new byte[0];
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port, Path.of("stubs/server/www"));
        System.out.println("Serving stubs/server/www on http://localhost:" + port + "/");
    }
}

/*
 * Stand-in for the app's data server, which cannot be had here. It is not that server: it serves
 * the JSON files of a folder at the paths of com.pelnora.tb_tester.api.ApiInterface, so that
 * "GET /questions/en/" answers FOLDER/questions/en.json and "GET /results/" answers
 * FOLDER/results.json, and answers 404 where the file is missing. JDK only, no build needed:
 *
 *     java stubs/server/ApiServer.java 8765 stubs/server/data
 */
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ApiServer {

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        Path folder = Paths.get(args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Path file = folder.resolve(path + ".json");
            int status = Files.isRegularFile(file) ? 200 : 404;
            byte[] body = status == 200 ? Files.readAllBytes(file) : "{}".getBytes(StandardCharsets.UTF_8);
            System.out.println(exchange.getRequestMethod() + " /" + path + "/ " + status);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("Serving " + folder + " at http://127.0.0.1:" + port + "/");
    }
}

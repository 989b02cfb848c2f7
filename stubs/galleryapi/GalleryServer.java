// Stand-in for the gallery API server: POST category=C lists folder/C's photos; GET serves one.
package galleryapi;

import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.file.Files;
import java.util.Arrays;

public class GalleryServer {
    public static HttpServer start(File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("http.proxyPort")), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (exchange.getRequestMethod().equals("POST")) {
                String category = new String(body).replaceAll(".*category=([^&]*).*", "$1");
                String json = "", url = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/" + category + "/";
                String[] names = new File(folder, category).list();
                Arrays.sort(names = names == null ? new String[0] : names);
                for (String name : names) json += (json.isEmpty() ? "" : ",") + "{\"photo\":\"" + url + name + "\"}";
                body = ("[" + json + "]").getBytes();
            } else body = Files.readAllBytes(new File(folder, exchange.getRequestURI().getPath()).toPath());
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }
}

// Stand-in for the currency rates feed server: serves one rates XML file at /rates.xml on 127.0.0.1.
package ratesfeed;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class RatesServer {
    public final HttpServer server;

    /** Starts serving body on a free port of 127.0.0.1. */
    public RatesServer(byte[] body) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/rates.xml", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "text/xml");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The URL to put in the "currency_feed_url" preference. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/rates.xml";
    }

    public void stop() {
        server.stop(0);
    }

    /** java ratesfeed.RatesServer FILE: serves FILE until killed and prints its URL. */
    public static void main(String[] args) throws IOException {
        System.out.println(new RatesServer(Files.readAllBytes(Paths.get(args[0]))).url());
    }
}

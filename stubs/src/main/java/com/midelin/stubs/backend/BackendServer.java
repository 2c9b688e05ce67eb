// Stand-in: a small replacement for the app's own backend (the services host, the community wikis' hosts, the
// video CDN and the image host), answering on loopback from its own data in memory, seeded from
// resources/backend/*.json. The app is pointed at it by the system property "midelin.backend".
package com.midelin.stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    /** The system property the app reads to send its requests here. */
    public static final String PROPERTY = "midelin.backend";

    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    final Store store = new Store();

    private BackendServer(HttpServer http) {
        this.http = http;
        new AccountApi(this, store);
        new ContentApi(this, store);
        new DiscussionApi(this, store);
        // the tests' own call: the data back at its seed (see src/test's Backend helper)
        route("POST", "/__backend/reset", r -> {
            store.load();
            return Res.ok();
        });
        // the tests' look at what the clickstream received
        route("GET", "/__backend/clickstream", r -> {
            synchronized (store) {
                return Res.json(new ArrayList<>(store.clickstream));
            }
        });
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
        } catch (IOException e) {
            throw new IllegalStateException("backend: cannot listen on port " + port, e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Start command: {@code java com.midelin.stubs.backend.BackendServer [port]}. */
    public static void main(String[] args) throws InterruptedException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend listening on " + server.url());
        Thread.currentThread().join();
    }

    /** Adds a route; {@code path} may hold {name} parts, and for the wikis' {@code wikia.php} it is "controller.method". */
    void route(String method, String path, Function<Req, Res> handler) {
        String regex = path.replaceAll("\\{(\\w+)}", "(?<$1>[^/]+)");
        routes.add(new Route(method, Pattern.compile(regex), handler));
    }

    private void handle(HttpExchange exchange) throws IOException {
        Res res;
        try {
            Req req = new Req(exchange);
            res = dispatch(req);
        } catch (Res.Failure f) {
            res = f.res;
        } catch (RuntimeException e) {
            e.printStackTrace();
            res = Res.error(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", res.contentType);
        res.headers.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
        byte[] body = res.body;
        boolean empty = body.length == 0 || "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(res.status, empty ? -1 : body.length);
        if (!empty) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private Res dispatch(Req req) {
        String key = req.path;
        if (key.endsWith("/wikia.php") || key.endsWith("/api.php")) {
            key = req.query("controller") + "." + req.query("method");
        }
        boolean pathKnown = false;
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(key);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!r.method.equals(req.method) && !(r.method.equals("GET") && req.method.equals("HEAD"))) continue;
            req.match = m;
            return r.handler.apply(req);
        }
        if (!pathKnown && Images.isImage(req)) return Images.png(req);
        return pathKnown ? Res.error(405, "method not allowed") : Res.error(404, "not found: " + req.path);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Function<Req, Res> handler;

        Route(String method, Pattern pattern, Function<Req, Res> handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }
}

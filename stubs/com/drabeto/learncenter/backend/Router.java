package com.drabeto.learncenter.backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** Part of the backend stand-in: the route table of the three servers, keyed by path, each route answering with JSON. */
final class Router implements HttpHandler {

    interface Route {
        Object handle(Request request);
    }

    /** A route of a logged-in user; the others get errorCode "405". */
    interface UserRoute {
        Object handle(Request request, Store.User user);
    }

    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new Gson();

    Router(Store store) {
        this.store = store;
    }

    /** A route of the main server (Constant.BASE_URL). */
    void api(String path, Route route) {
        routes.put("/api/" + path, route);
    }

    void apiUser(String path, UserRoute route) {
        api(path, request -> {
            Store.User user = store.loggedIn(request);
            return user == null ? Reply.fail("405", "请先登录") : route.handle(request, user);
        });
    }

    /** A route of the mall server (Constant.MALL_SERVICE_URL). */
    void mall(String path, Route route) {
        routes.put("/mall/" + path, route);
    }

    /** A route of the FFlibrary server (Constant.BUSINESS_SERVICE_URL). */
    void ff(String path, Route route) {
        routes.put("/fflibrary/" + path, route);
    }

    /** Exchanges being answered now, and when the last one ended (System.nanoTime()). */
    final AtomicInteger inFlight = new AtomicInteger();
    volatile long lastEnded = System.nanoTime();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        inFlight.incrementAndGet();
        try {
            String path = exchange.getRequestURI().getPath();
            Route route = routes.get(path);
            if (route == null) {
                byte[] upload;
                synchronized (store) {
                    upload = store.uploads.get(path);
                }
                if (upload != null) {
                    sendFile(exchange, path, upload);
                } else if (path.startsWith("/media/") && !path.contains("..")) {
                    sendMedia(exchange, path.substring(1));
                } else {
                    System.err.println("backend stand-in: no route for " + exchange.getRequestMethod() + " "
                            + exchange.getRequestURI());
                    send(exchange, 404, "text/plain;charset=utf-8", "no such route");
                }
                return;
            }
            Request request = Request.read(exchange);
            Object reply;
            synchronized (store) {
                reply = route.handle(request);
            }
            send(exchange, 200, "application/json;charset=utf-8", gson.toJson(reply));
        } finally {
            exchange.close();
            lastEnded = System.nanoTime();
            inFlight.decrementAndGet();
        }
    }

    /** A placeholder media file from beside this class, or 404. */
    private static void sendMedia(HttpExchange exchange, String name) throws IOException {
        try (InputStream in = Router.class.getResourceAsStream(name)) {
            if (in == null) {
                send(exchange, 404, "text/plain;charset=utf-8", "no such file");
                return;
            }
            sendFile(exchange, name, Request.readAll(in));
        }
    }

    /** A file, typed by its name's ending. */
    private static void sendFile(HttpExchange exchange, String name, byte[] bytes) throws IOException {
        String type = URLConnection.guessContentTypeFromName(name);
        send(exchange, 200, type == null ? "application/octet-stream" : type, bytes);
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        send(exchange, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

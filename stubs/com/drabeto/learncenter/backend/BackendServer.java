package com.drabeto.learncenter.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend servers (not served anywhere): the main API ("api/"), the mall ("mall/") and the
 * FFlibrary server ("fflibrary/") of common/Constant, all on one local port. State is kept in memory; the seed content
 * comes from the seed files beside this class. Files under media/ beside it are served as /media/NAME.
 */
public final class BackendServer {
    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final Router router;

    private BackendServer(HttpServer http, ExecutorService executor, Store store, Router router) {
        this.http = http;
        this.executor = executor;
        this.store = store;
        this.router = router;
    }

    /** Starts serving on 127.0.0.1:port (0 = any free port). */
    public static BackendServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            Store store = Store.load("http://127.0.0.1:" + http.getAddress().getPort() + "/");
            Router router = new Router(store);
            AccountRoutes.register(router, store);
            StartRoutes.register(router, store);
            ShowRoutes.register(router, store);
            LecturerRoutes.register(router, store);
            MallRoutes.register(router, store);
            ClassRoutes.register(router, store);
            HomeworkRoutes.register(router, store);
            SchoolRoutes.register(router, store);
            MyRoutes.register(router, store);
            SpeakRoutes.register(router, store);
            TeacherHomeworkRoutes.register(router, store);
            ErrorRoutes.register(router, store);
            ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "backend-stand-in");
                thread.setDaemon(true);
                return thread;
            });
            http.createContext("/", router);
            http.setExecutor(executor);
            http.start();
            return new BackendServer(http, executor, store, router);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for the app's "learncenter.server" setting, e.g. "http://127.0.0.1:8080/". */
    public String baseUrl() {
        return store.server;
    }

    /** The SMS inbox of the stand-in: the code (register or password reset) last sent to this mobile, or null. */
    public String verifyCode(String mobile) {
        synchronized (store) {
            return store.registerCodes.get(mobile);
        }
    }

    /** What the stand-in holds now (its seeded and changed fields), as JSON, for checking what the app sent. */
    public JsonObject state() {
        synchronized (store) {
            return new Gson().toJsonTree(store).getAsJsonObject();
        }
    }

    /** Whether no request has been open or answered for the last quietMillis. */
    public boolean quietFor(long quietMillis) {
        return router.inFlight.get() == 0 && System.nanoTime() - router.lastEnded >= quietMillis * 1_000_000L;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }
}

package com.drabeto.learncenter.backend;

/** Part of the backend stand-in: the mall server's home page (the book store tab). */
final class MallRoutes {
    private MallRoutes() {
    }

    static void register(Router router, Store store) {
        router.mall("rct/getHomePageInfo.json", request -> Reply.ok(store.bookStore));
    }
}

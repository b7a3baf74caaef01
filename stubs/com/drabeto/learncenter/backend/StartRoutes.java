package com.drabeto.learncenter.backend;

/** Part of the backend stand-in: what MainActivity asks on every start (app version, FFlibrary server time). */
final class StartRoutes {
    private StartRoutes() {
    }

    static void register(Router router, Store store) {
        router.api("home/isNeedUpdate.json", request -> Reply.ok(Reply.obj("versionVO",
                isOlder(request.param("mobileVersion"), store.appVersion.currentVersion)
                        ? versionVO(store, isOlder(request.param("mobileVersion"), store.forcedBelowVersion)) : null)));
        router.ff("AppConfig/CurrentTime", request -> Reply.ff(System.currentTimeMillis() / 1000));
    }

    /** forced: the app is older than the oldest version still allowed, so the update is forced (updateState 2). */
    private static Object versionVO(Store store, boolean forced) {
        Store.AppVersion version = store.appVersion;
        return Reply.obj("currentVersion", version.currentVersion, "title", version.title, "content", version.content,
                "updateState", forced ? 2 : version.updateState);
    }

    /** Compares dotted versions number by number ("1.6.2" is older than "1.6.10"); no version is not older. */
    private static boolean isOlder(String version, String than) {
        if (version == null) {
            return false;
        }
        String[] a = version.split("\\.");
        String[] b = than.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? number(a[i]) : 0;
            int y = i < b.length ? number(b[i]) : 0;
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }

    private static int number(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

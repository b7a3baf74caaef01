package com.drabeto.learncenter.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Part of the backend stand-in: the show tab (category tree, recommended videos and audios). */
final class ShowRoutes {
    private ShowRoutes() {
    }

    static void register(Router router, Store store) {
        router.api("show/getCategory.json", request -> category(store, request));
        router.api("show/recommend.json", request -> recommend(store, request));
    }

    /** hasTag=true: the node with its children (without theirs); hasTag=false: the node holding its whole subtree. */
    private static Object category(Store store, Request request) {
        JsonObject node = find(store.showCategory, request.intParam("id", 0));
        if (node == null) {
            return Reply.fail("1301", "分类不存在");
        }
        JsonObject category = node.deepCopy();
        JsonArray list = new JsonArray();
        if (Boolean.parseBoolean(request.param("hasTag"))) {
            for (JsonElement child : node.getAsJsonArray("categoryList")) {
                JsonObject leaf = child.getAsJsonObject().deepCopy();
                leaf.add("categoryList", new JsonArray());
                list.add(leaf);
            }
        } else {
            list.add(node.deepCopy());
        }
        category.add("categoryList", list);
        return Reply.ok(Reply.obj("category", category));
    }

    private static JsonObject find(JsonObject node, int id) {
        if (node.get("id").getAsInt() == id) {
            return node;
        }
        for (JsonElement child : node.getAsJsonArray("categoryList")) {
            JsonObject found = find(child.getAsJsonObject(), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Object recommend(Store store, Request request) {
        List<Store.ShowResource> ofKind = new ArrayList<>();
        for (Store.ShowResource resource : store.showResources) {
            if (resource.kind.equals(request.param("type"))) {
                ofKind.add(resource);
            }
        }
        int pageSize = request.intParam("pageSize", 10);
        int from = Math.min((request.intParam("curPage", 1) - 1) * pageSize, ofKind.size());
        List<Map<String, Object>> page = new ArrayList<>();
        for (Store.ShowResource resource : ofKind.subList(from, Math.min(from + pageSize, ofKind.size()))) {
            page.add(recommendItem(resource));
        }
        return Reply.ok(Reply.obj("recommendList", page));
    }

    private static Map<String, Object> recommendItem(Store.ShowResource resource) {
        return Reply.obj("showResourceId", resource.showResourceId, "showResourceName", resource.showResourceName,
                "wholeShowResourceCoverImg", resource.wholeShowResourceCoverImg,
                "resourceDurationStr", String.format("%02d:%02d", resource.durationSeconds / 60,
                        resource.durationSeconds % 60),
                "pagevies", resource.pageViews, "praise", resource.praise,
                "entityType", resource.kind.equals("video") ? "1" : "2", "frontType", "1",
                "wholePlayLink", resource.wholePlayLink, "playLink", resource.wholePlayLink);
    }
}

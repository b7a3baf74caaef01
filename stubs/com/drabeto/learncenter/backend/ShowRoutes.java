package com.drabeto.learncenter.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend stand-in: the show tab (category tree, recommended videos and audios, a category's shows), a
 * show's detail, page views, comments, likes and share data, and the readings users record and release.
 */
final class ShowRoutes {
    private ShowRoutes() {
    }

    static void register(Router router, Store store) {
        router.api("show/getCategory.json", request -> category(store, request));
        router.api("show/recommend.json", request -> recommend(store, request));
        router.api("show/list.json", request -> list(store, request));
        router.api("show/detail.json", request -> detail(store, request));
        router.api("pageview/addPageviews.json", request -> addPageView(store, request));
        router.api("comment/listAllComments.json", request -> comments(store, request));
        router.apiUser("comment/addComment.json", (request, user) -> addComment(store, request, user));
        router.api("praise/getPraiseRecord.json", request -> praise(store, request, store.loggedIn(request), false));
        router.apiUser("praise/addPraiseRecord.json", (request, user) -> praise(store, request, user, true));
        router.api("share/getShareInfo.json", request -> share(store, request));
        router.apiUser("show/record/submit.json", (request, user) -> submitRecording(store, request, user));
    }

    /** The page curPage (from 1) of pageSize items; past the end, an empty page. */
    static <T> List<T> page(List<T> all, int curPage, int pageSize) {
        int from = Math.min(Math.max(curPage - 1, 0) * pageSize, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + pageSize, all.size())));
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
        List<Map<String, Object>> page = new ArrayList<>();
        for (Store.ShowResource resource : page(ofKind, request.intParam("curPage", 1),
                request.intParam("pageSize", 10))) {
            page.add(recommendItem(resource));
        }
        return Reply.ok(Reply.obj("recommendList", page));
    }

    /** The shows of the category id and of the categories below it; type 2 opens the video screen, 3 the audio one. */
    private static Object list(Store store, Request request) {
        JsonObject node = find(store.showCategory, request.intParam("id", 0));
        if (node == null) {
            return Reply.fail("1301", "分类不存在");
        }
        Set<Integer> ids = new HashSet<>();
        subtree(node, ids);
        List<Store.ShowResource> inCategory = new ArrayList<>();
        for (Store.ShowResource resource : store.showResources) {
            if (ids.contains(resource.categoryId)) {
                inCategory.add(resource);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.ShowResource resource : page(inCategory, request.intParam("curPage", 1),
                request.intParam("pageSize", 10))) {
            list.add(Reply.obj("showResourceId", resource.showResourceId, "showResourceName", resource.showResourceName,
                    "wholeShowResourceCoverImg", resource.wholeShowResourceCoverImg,
                    "resourceDurationStr", duration(resource), "wholePlayLink", resource.wholePlayLink,
                    "type", resource.kind.equals("video") ? 2 : 3, "categoryId", resource.categoryId));
        }
        return Reply.ok(Reply.obj("list", list));
    }

    private static void subtree(JsonObject node, Set<Integer> ids) {
        ids.add(node.get("id").getAsInt());
        for (JsonElement child : node.getAsJsonArray("categoryList")) {
            subtree(child.getAsJsonObject(), ids);
        }
    }

    private static String duration(Store.ShowResource resource) {
        return String.format("%02d:%02d", resource.durationSeconds / 60, resource.durationSeconds % 60);
    }

    private static Object detail(Store store, Request request) {
        Store.ShowResource resource = store.showResource(request.intParam("id", 0));
        if (resource == null) {
            return Reply.fail("1302", "节目不存在");
        }
        List<Map<String, Object>> images = new ArrayList<>();
        for (String image : resource.images) {
            images.add(Reply.obj("wholeCoverImg", image));
        }
        return Reply.ok(Reply.obj("detail", Reply.obj("showResourceId", resource.showResourceId,
                "showResourceName", resource.showResourceName, "wholeShowResourceCoverImg",
                resource.wholeShowResourceCoverImg, "wholePlayLink", resource.wholePlayLink,
                "type", resource.kind.equals("video") ? 2 : 3, "resourceDuration", resource.durationSeconds,
                "resourceDurationStr", duration(resource), "categoryId", resource.categoryId, "intro", resource.intro,
                "buyUrl", resource.buyUrl == null ? "" : resource.buyUrl, "recordName", resource.recordName,
                "recordImg", resource.recordImg, "recordIntro", resource.recordIntro, "resourceVOList", images)));
    }

    private static Object addPageView(Store store, Request request) {
        Store.ShowResource resource = store.showResource(request.intParam("entityId", 0));
        if (resource == null) {
            return Reply.fail("1302", "节目不存在");
        }
        resource.pageViews++;
        return Reply.ok(Reply.obj());
    }

    /** The show's comments, newest first, with each commenter's name and picture. */
    private static Object comments(Store store, Request request) {
        int entityId = request.intParam("entityId", 0);
        List<Map<String, Object>> all = new ArrayList<>();
        for (Store.Comment comment : store.showComments) {
            Store.User user = store.user(comment.customerId);
            if (comment.entityId == entityId) {
                all.add(0, Reply.obj("imgUrl", user.headerImageUrl, "nickName", user.nickname,
                        "content", comment.content));
            }
        }
        return Reply.ok(Reply.obj("commentsVOList", page(all, request.intParam("curPage", 1),
                request.intParam("pageSize", 10))));
    }

    private static Object addComment(Store store, Request request, Store.User user) {
        Store.ShowResource resource = store.showResource(request.intParam("entityId", 0));
        String content = request.param("content", "").trim();
        if (resource == null || content.isEmpty()) {
            return Reply.fail("1303", resource == null ? "节目不存在" : "评论不能为空");
        }
        Store.Comment comment = new Store.Comment();
        comment.entityId = resource.showResourceId;
        comment.customerId = user.customerId;
        comment.content = content;
        store.showComments.add(comment);
        return Reply.ok(Reply.obj("result", 1));
    }

    /** The show's like count and whether this user (none for a guest) liked it; add: the user likes it, once. */
    private static Object praise(Store store, Request request, Store.User user, boolean add) {
        Store.ShowResource resource = store.showResource(request.intParam("entityId", 0));
        if (resource == null) {
            return Reply.fail("1302", "节目不存在");
        }
        boolean liked = false;
        for (Store.Praise praise : store.showPraises) {
            liked |= user != null && praise.entityId == resource.showResourceId && praise.customerId == user.customerId;
        }
        if (add && !liked) {
            Store.Praise praise = new Store.Praise();
            praise.entityId = resource.showResourceId;
            praise.customerId = user.customerId;
            store.showPraises.add(praise);
            resource.praise++;
            liked = true;
        }
        return Reply.ok(Reply.obj("result", "1", "mPraiseVO", Reply.obj("entityId",
                String.valueOf(resource.showResourceId), "praiseNums", String.valueOf(resource.praise),
                "isHadPraise", liked ? 1 : 0)));
    }

    private static Object share(Store store, Request request) {
        Store.ShowResource resource = store.showResource(request.intParam("entityId", 0));
        if (resource == null) {
            return Reply.fail("1302", "节目不存在");
        }
        return Reply.ok(Reply.obj("shareVO", Reply.obj("imageUrl", resource.wholeShowResourceCoverImg,
                "title", resource.showResourceName, "subTitle", resource.intro,
                "url", store.showShareUrl + resource.showResourceId)));
    }

    /** Keeps the uploaded reading as the user's recording; the reply's result is its id. */
    private static Object submitRecording(Store store, Request request, Store.User user) {
        if (request.files.isEmpty() || request.files.get(0).bytes.length == 0) {
            return Reply.fail("1304", "录音文件为空");
        }
        Store.Recording recording = new Store.Recording();
        for (Store.Recording other : store.showRecordings) {
            recording.id = Math.max(recording.id, other.id);
        }
        recording.id++;
        recording.customerId = user.customerId;
        recording.showResourceName = request.param("showResourceName", "");
        recording.recordImg = request.param("recordImg", "");
        recording.intro = request.param("intro", "");
        recording.fileName = request.files.get(0).filename;
        recording.fileBytes = request.files.get(0).bytes.length;
        recording.createTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        store.showRecordings.add(recording);
        return Reply.ok(Reply.obj("result", String.valueOf(recording.id)));
    }

    private static Map<String, Object> recommendItem(Store.ShowResource resource) {
        return Reply.obj("showResourceId", resource.showResourceId, "showResourceName", resource.showResourceName,
                "wholeShowResourceCoverImg", resource.wholeShowResourceCoverImg,
                "resourceDurationStr", duration(resource),
                "pagevies", resource.pageViews, "praise", resource.praise,
                "entityType", resource.kind.equals("video") ? "1" : "2", "frontType", "1",
                "wholePlayLink", resource.wholePlayLink, "playLink", resource.wholePlayLink);
    }
}

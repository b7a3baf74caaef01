package com.drabeto.learncenter.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Part of the backend stand-in: the "Me" tab (messages, QR code, customer service, nickname, head image). */
final class MyRoutes {
    private MyRoutes() {
    }

    static void register(Router router, Store store) {
        router.apiUser("my/listAllMessage.json", (request, user) -> messages(store, user));
        router.apiUser("my/changeReadState.json", (request, user) -> markRead(store, request, user));
        router.apiUser("my/customerServiceInfo.json", (request, user) -> services(store));
        router.apiUser("qrcode/getFangcyIdByCustomerId", (request, user) -> Reply.ok(Reply.obj(
                "qrcode", user.fancyId, "description", store.qrDescription)));
        router.apiUser("mySetting/changeNickname.json", (request, user) -> changeNickname(request, user));
        router.apiUser("mysetting/uploadUserHeaderImage.json", (request, user) -> uploadHeader(store, request, user));
    }

    /** The user's messages, newest first. */
    private static Object messages(Store store, Store.User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Message message : store.messages) {
            if (message.customerId == user.customerId) {
                list.add(0, Reply.obj("id", message.id, "messageTitle", message.messageTitle,
                        "createTimeFormat", message.createTimeFormat, "messageInfo", message.messageInfo,
                        "state", message.state));
            }
        }
        return Reply.ok(Reply.obj("messageVOList", list));
    }

    private static Object markRead(Store store, Request request, Store.User user) {
        int id = request.intParam("messageId", 0);
        for (Store.Message message : store.messages) {
            if (message.id == id && message.customerId == user.customerId) {
                message.state = 1;
                return Reply.ok(Reply.obj());
            }
        }
        return Reply.fail("1401", "消息不存在");
    }

    private static Object services(Store store) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Store.Service service : store.services) {
            result.add(Reply.obj("organizationName", service.organizationName,
                    "organizationEmail", service.organizationEmail, "organizationPhone", service.organizationPhone));
        }
        return Reply.ok(Reply.obj("result", result));
    }

    /** result 1: changed; 0: an empty name, left as it was. */
    private static Object changeNickname(Request request, Store.User user) {
        String nickname = request.param("nickname", "").trim();
        if (nickname.isEmpty()) {
            return Reply.ok(Reply.obj("result", 0));
        }
        user.nickname = nickname;
        return Reply.ok(Reply.obj("result", 1));
    }

    /** Keeps the uploaded picture, served at /media/header-ID-N.EXT, as the user's new head image. */
    private static Object uploadHeader(Store store, Request request, Store.User user) {
        if (request.files.isEmpty() || request.files.get(0).bytes.length == 0) {
            return Reply.ok(Reply.obj("updateImgResult", 0));
        }
        Request.Part file = request.files.get(0);
        String name = file.filename;
        String path = "/media/header-" + user.customerId + "-" + (store.uploads.size() + 1)
                + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
        store.uploads.put(path, file.bytes);
        user.headerImageUrl = store.server + path.substring(1);
        return Reply.ok(Reply.obj("updateImgResult", 1, "imgUrl", user.headerImageUrl));
    }
}

package com.drabeto.learncenter.backend;

/**
 * Part of the backend stand-in: token, login, logout and registration. The app sends the password RSA-encrypted
 * (LoginActivity, RegsiterActivity, MainActivity) and nobody holds the private key, so this stand-in cannot check a
 * password: it accepts a login for a registered phone with whatever password value arrives, and refuses an
 * unregistered phone.
 */
final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(Router router, Store store) {
        router.api("login/getLoginPwdToken.do", request -> token(store, request));
        router.api("login/jsonLogin.do", request -> login(store, request));
        router.apiUser("logout.do", (request, user) -> logout(store, request));
        router.api("login/ucSendRegisterVerifyCode.do", request -> sendRegisterCode(store, request));
        router.api("login/jsonRegister.do", request -> registerUser(store, request));
        router.api("login/ucSendResetPwdVerifyCode.do", request -> sendResetCode(store, request));
        router.api("login/findPwd.json", request -> resetPassword(store, request));
    }

    /** Like a servlet container, keeps the session whose cookie the request carries; a new one otherwise. */
    private static Object token(Store store, Request request) {
        Store.Session session = store.session(request);
        if (session == null) {
            session = store.newSession();
        }
        return Reply.ok(Reply.obj("loginToken", session.loginToken, "JSESSIONID", session.id));
    }

    private static Object login(Store store, Request request) {
        Store.Session session = store.session(request);
        if (session == null) {
            return Reply.fail("401", "登录已过期，请重新登录");
        }
        Store.User user = store.userByMobile(request.param("mobile", ""));
        if (user == null) {
            return Reply.fail("1001", "该手机号尚未注册");
        }
        session.customerId = user.customerId;
        user.token = store.newId();
        return Reply.ok(Reply.obj("loginResult", true, "loginUser", Reply.obj(
                "customerId", user.customerId, "nickname", user.nickname, "fancyId", user.fancyId, "mobile", user.mobile,
                "token", user.token, "headerImageUrl", user.headerImageUrl)));
    }

    private static Object logout(Store store, Request request) {
        store.session(request).customerId = null;
        return Reply.ok(Reply.obj());
    }

    private static Object sendRegisterCode(Store store, Request request) {
        String mobile = request.param("mobile", "");
        if (!mobile.matches("1[34578]\\d{9}")) {
            return Reply.fail("1003", "请输入正确的手机号");
        }
        if (store.userByMobile(mobile) != null) {
            return Reply.fail("1004", "该手机号已注册");
        }
        store.registerCodes.put(mobile, store.newCode());
        return Reply.ok(Reply.obj());
    }

    private static Object registerUser(Store store, Request request) {
        String mobile = request.param("mobile", "");
        String code = store.registerCodes.get(mobile);
        if (code == null || !code.equals(request.param("vCode"))) {
            return Reply.fail("1005", "验证码错误");
        }
        if (store.userByMobile(mobile) != null) {
            return Reply.fail("1004", "该手机号已注册");
        }
        store.registerCodes.remove(mobile);
        Store.User user = store.addUser(mobile, request.param("password", ""));
        store.addMessage(user.customerId, null, store.welcomeTitle, store.welcomeInfo);
        return Reply.ok(Reply.obj());
    }

    /** The reset code goes to the same SMS inbox as the register code: the last code sent to a phone. */
    private static Object sendResetCode(Store store, Request request) {
        String mobile = request.param("mobile", "");
        if (!mobile.matches("1[34578]\\d{9}")) {
            return Reply.fail("1003", "请输入正确的手机号");
        }
        if (store.userByMobile(mobile) == null) {
            return Reply.fail("1001", "该手机号尚未注册");
        }
        store.registerCodes.put(mobile, store.newCode());
        return Reply.ok(Reply.obj());
    }

    private static Object resetPassword(Store store, Request request) {
        String mobile = request.param("mobile", "");
        String code = store.registerCodes.get(mobile);
        Store.User user = store.userByMobile(mobile);
        if (user == null || code == null || !code.equals(request.param("vCode"))) {
            return Reply.fail("1005", "验证码错误");
        }
        store.registerCodes.remove(mobile);
        user.password = request.param("newPassword", "");
        return Reply.ok(Reply.obj());
    }
}

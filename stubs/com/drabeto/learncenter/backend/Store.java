package com.drabeto.learncenter.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;

/**
 * Part of the backend stand-in: everything the servers know, in memory. The fields that are not transient are read
 * from seed.json; the routes change them while the server runs. Callers hold the lock on the store.
 */
final class Store {

    static final class User {
        long customerId;
        String mobile;
        /** The password value exactly as the app sent it at registration. */
        String password;
        String nickname;
        String fancyId;
        String headerImageUrl;
        boolean teacher;
        /** The mall token of the latest login. */
        transient String token;
    }

    static final class Session {
        final String id;
        final String loginToken;
        Long customerId;

        Session(String id, String loginToken) {
            this.id = id;
            this.loginToken = loginToken;
        }
    }

    static final class SchoolClass {
        String classId;
        String className;
        String classNo;
        String classImgurl;
        String schoolName;
        String homworkTimeStr;
        /** The class's textbook: the lesson whose homework and speak packages it gets. */
        String lessonId;
        int rated;
        long teacherId;
        List<Long> students = new ArrayList<>();
    }

    static final class ShowResource {
        int showResourceId;
        String showResourceName;
        /** "video" or "audio", as the show tabs ask for them. */
        String kind;
        int categoryId;
        String wholeShowResourceCoverImg;
        String wholePlayLink;
        int durationSeconds;
        int pageViews;
        int praise;
        String intro;
        /** The shop page of the show's book, or none. */
        String buyUrl;
        /** Audio: who reads it, the reader's picture and a line about the reader. */
        String recordName;
        String recordImg;
        String recordIntro;
        /** Video: the pictures shown under the player. */
        List<String> images = new ArrayList<>();
    }

    static final class AppVersion {
        String currentVersion;
        String title;
        String content;
        int updateState;
    }

    // --- account: users, messages ---

    static final class Message {
        int id;
        long customerId;
        /** "1" urge, "2" new homework, "5" urge to speak; none for the others. */
        String msgType;
        String messageTitle;
        String messageInfo;
        String createTimeFormat;
        /** 0 unread, 1 read. */
        int state;
    }

    List<Message> messages = new ArrayList<>();

    // --- classes ---

    // --- homework: content, assignments, answers ---

    // --- speak: listen-and-speak packages, recordings ---

    // --- show: shows, comments, likes, recordings, lecturers ---

    static final class Comment {
        int entityId;
        long customerId;
        String content;
    }

    static final class Praise {
        int entityId;
        long customerId;
    }

    /** A reading a user recorded along with a show and released (show/record/submit.json). */
    static final class Recording {
        int id;
        long customerId;
        String showResourceName;
        String recordImg;
        String intro;
        String fileName;
        int fileBytes;
        String createTimeFormat;
    }

    /** A gold lecturer of the FFlibrary server, with the keys its replies use. */
    static final class Lecturer {
        int SysNo;
        String FancyId;
        String NickName;
        String UserPath;
        String Introduction;
        int LikeCount;
        int CollectCount;
        List<Integer> MemberType = new ArrayList<>();
        String PersonalProfile;
        List<String> Photos = new ArrayList<>();
        List<Map<String, String>> Identification = new ArrayList<>();
        List<Map<String, Object>> EduInstitutions = new ArrayList<>();
        List<Map<String, Object>> Kids = new ArrayList<>();
    }

    /** A story a lecturer told; TaletelingPath is a path on the story host the app prefixes. */
    static final class Story {
        int SysNo;
        String FancyId;
        String BookImg;
        String Title;
        int PlayCount;
        /** The length in seconds. */
        int RecordingDate;
        List<String> TaletelingPath = new ArrayList<>();
        int CollectCount;
    }

    /** The share page of a show, followed by its id. */
    String showShareUrl;
    List<Comment> showComments = new ArrayList<>();
    List<Praise> showPraises = new ArrayList<>();
    List<Recording> showRecordings = new ArrayList<>();
    /** Result of AppConfig/Normal (FFlibaryAppConfigBean.ResultBean). */
    Map<String, String> ffAppConfig = new HashMap<>();
    List<Lecturer> lecturers = new ArrayList<>();
    List<Story> stories = new ArrayList<>();

    ShowResource showResource(int showResourceId) {
        for (ShowResource resource : showResources) {
            if (resource.showResourceId == showResourceId) {
                return resource;
            }
        }
        return null;
    }

    // --- school: cities, training schools ---

    AppVersion appVersion;
    int maxClassesPerTeacher;
    List<User> users = new ArrayList<>();
    List<SchoolClass> classes = new ArrayList<>();
    /** The root node (id 0) of the show category tree. */
    JsonObject showCategory;
    List<ShowResource> showResources = new ArrayList<>();
    /** The mall home page, in the shape of bean/BookStoreDataBean. */
    JsonObject bookStore;

    /** The server's base URL, "http://127.0.0.1:port/". */
    transient String server;
    transient Map<String, Session> sessions = new HashMap<>();
    transient Map<String, String> registerCodes = new HashMap<>();
    private transient SecureRandom random = new SecureRandom();

    /** The seed files beside this class, one an area; their top-level keys are this class's fields. */
    private static final String[] SEEDS = {"seed.json", "seed-account.json", "seed-classes.json", "seed-homework.json",
            "seed-speak.json", "seed-show.json", "seed-school.json"};

    /** Reads the seeds; "{server}" in them becomes the server's base URL, so media URLs point at this server. */
    static Store load(String server) {
        JsonObject all = new JsonObject();
        for (String seed : SEEDS) {
            try (InputStream in = Store.class.getResourceAsStream(seed)) {
                String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next().replace("{server}", server);
                for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    all.add(entry.getKey(), entry.getValue());
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        Store store = new Gson().fromJson(all, Store.class);
        store.server = server;
        return store;
    }

    String newId() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            id.append(Character.forDigit(random.nextInt(16), 16));
        }
        return id.toString().toUpperCase();
    }

    String newCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    Session newSession() {
        Session session = new Session(newId(), newId());
        sessions.put(session.id, session);
        return session;
    }

    Session session(Request request) {
        return sessions.get(request.sessionId);
    }

    User loggedIn(Request request) {
        Session session = session(request);
        return session == null || session.customerId == null ? null : user(session.customerId);
    }

    User user(long customerId) {
        for (User user : users) {
            if (user.customerId == customerId) {
                return user;
            }
        }
        return null;
    }

    User userByMobile(String mobile) {
        for (User user : users) {
            if (user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    User addUser(String mobile, String password) {
        User user = new User();
        for (User other : users) {
            user.customerId = Math.max(user.customerId, other.customerId);
        }
        user.customerId++;
        user.mobile = mobile;
        user.password = password;
        user.nickname = "用户" + mobile.substring(mobile.length() - 4);
        user.fancyId = "FC" + user.customerId;
        user.headerImageUrl = "";
        users.add(user);
        return user;
    }

    /** Puts an unread message in the user's message list (my/listAllMessage.json). */
    Message addMessage(long customerId, String msgType, String title, String info) {
        Message message = new Message();
        for (Message other : messages) {
            message.id = Math.max(message.id, other.id);
        }
        message.id++;
        message.customerId = customerId;
        message.msgType = msgType;
        message.messageTitle = title;
        message.messageInfo = info;
        message.createTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        messages.add(message);
        return message;
    }

    SchoolClass classByNo(String classNo) {
        for (SchoolClass schoolClass : classes) {
            if (schoolClass.classNo.equals(classNo)) {
                return schoolClass;
            }
        }
        return null;
    }
}

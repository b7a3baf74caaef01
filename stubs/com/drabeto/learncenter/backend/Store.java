package com.drabeto.learncenter.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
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
        /** The class's textbook: the lesson whose homework and speak packages it gets. */
        String lessonId;
        int rated;
        long teacherId;
        List<Long> students = new ArrayList<>();
        /** The class description given at creation. */
        String desc;
        /** Teachers added to the class besides teacherId. */
        List<Long> teachers = new ArrayList<>();
        /** The names the class gives its members (addTeacher, addStudent, editStudent), by customerId. */
        Map<Long, String> memberNames = new HashMap<>();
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

    static final class Service {
        String organizationName;
        String organizationEmail;
        String organizationPhone;
    }

    /** The customer service contacts of my/customerServiceInfo.json. */
    List<Service> services = new ArrayList<>();
    /** The text shown under the user's QR code. */
    String qrDescription;
    /** An app older than this version is told to update with updateState 2 (forced). */
    String forcedBelowVersion;
    /** The welcome message a new user finds in the message list. */
    String welcomeTitle;
    String welcomeInfo;
    /** The files users uploaded (pictures, recordings), by the path they are served at ("/media/NAME", "/answers/NAME"). */
    transient Map<String, byte[]> uploads = new HashMap<>();

    // --- classes ---

    /** A school of homework/schoolGroup/listSchoolInfo.json and the textbooks it offers. */
    static final class SchoolInfo {
        String schoolId;
        String schoolName;
        List<String> lessonIds = new ArrayList<>();
    }

    /** A textbook (lesson) a class can be created with. */
    static final class Textbook {
        String lessonId;
        String lessonName;
    }

    List<SchoolInfo> schoolInfos = new ArrayList<>();
    List<Textbook> textbooks = new ArrayList<>();

    // --- homework: content, assignments, answers ---

    /** A unit of a textbook (lesson). */
    static final class HomeworkUnit {
        String unitId;
        String unitName;
        String lessonId;
        String lessonName;
    }

    /** A homework package of a unit; its questions are the homeworkQuestions that name it. */
    static final class HomeworkPackage {
        String homeworkPackageId;
        String homeworkPackageName;
        String unitId;
        /** "1": not selectable by the teacher. */
        String isLock;
    }

    /** A package given to a class by its teacher, due at endTime ("yyyy-MM-dd HH:mm:ss"). */
    static final class Assignment {
        String classId;
        String homeworkPackageId;
        String endTime;
        String weekNum;
    }

    /** One student's copy of an assigned package. */
    static final class StudentHomework {
        long studentHomeworkId;
        long customerId;
        String classId;
        String homeworkPackageId;
        String weekNum;
        /** 0 not started, 1 started (an answer was committed). */
        int state;
        /** 0 not finished, 1 finished (completeHomework). */
        int homeworkState;
        /** Turnips earned at completion. */
        double radishCount;
        String startTime;
        String finishTime;
        List<Answer> answers = new ArrayList<>();
    }

    /** A committed answer of one question; answerResourceList is kept as the app sent it. */
    static final class Answer {
        String studentHomeworkDoneDetailId;
        long questionId;
        /** 1 right, 0 wrong (as judged by the app). */
        int state;
        List<JsonObject> answerResourceList = new ArrayList<>();
        /** A wrong answer redone right in the error centre (correctErrorQuestion). */
        boolean corrected;
    }

    List<HomeworkUnit> homeworkUnits = new ArrayList<>();
    List<HomeworkPackage> homeworkPackages = new ArrayList<>();
    /** Questions in the shape of bean/QuestionVOsBean; "homeworkPackageId" names their package. */
    List<JsonObject> homeworkQuestions = new ArrayList<>();
    List<Assignment> assignments = new ArrayList<>();
    List<StudentHomework> studentHomeworks = new ArrayList<>();
    /** The student homework ids their teacher has urged (urgeStudentHomework.json). */
    List<Long> urgedStudentHomeworks = new ArrayList<>();

    // --- speak: listen-and-speak packages, recordings ---

    static final class Stem {
        String key;
        String value;
    }

    /** One speak question; categoryId 7 word, 8 sentence dubbing, 9 picture, 10 song, 11 expansion video. */
    static final class SubjectQuestion {
        String subjectQuestionId;
        String questionName;
        String categoryId;
        /** The subtitle lines of categories 8 and 10 (common/VideoSentenceDataBean); sent as a JSON string. */
        JsonArray subtitles;
        List<Stem> stemsList = new ArrayList<>();

        String stem(String key) {
            for (Stem stem : stemsList) {
                if (stem.key.equals(key)) {
                    return stem.value;
                }
            }
            return null;
        }
    }

    static final class SpeakPackage {
        String speakPackageId;
        String speakPackageName;
        String unitName;
        /** "1" daily listen-and-speak, "2" expansion training, "3" reading. */
        String type;
        /** The textbook whose classes get this package. */
        String lessonId;
        /** "1": locked. */
        String isLock;
        List<String> subjectQuestionIds = new ArrayList<>();
    }

    /** One submitted recording of one question (homework/answer/commitSpeakAnswer): who spoke what, when, which files. */
    static final class SpeakDone {
        int studentSpeakDonedetailId;
        long customerId;
        String classId;
        String speakPackageId;
        /** The package's type: "1" daily, "2" expansion, "3" reading. */
        String packageType;
        String subjectQuestionId;
        String categoryId;
        /** "yyyy-MM-dd HH:mm:ss". */
        String commitTime;
        /** Seconds of sound in the files. */
        int resourceDuration;
        /** The file names as the app sent them, in order. */
        List<String> fileNames = new ArrayList<>();
        /** Where the stand-in serves each file, in order. */
        List<String> answerResourceUrls = new ArrayList<>();
    }

    List<SpeakPackage> speakPackages = new ArrayList<>();
    List<SubjectQuestion> subjectQuestions = new ArrayList<>();
    List<SpeakDone> speakDone = new ArrayList<>();
    /** "classId/customerId/yyyy-MM-dd": a student urged to speak that day (urgeStudentSpeak). */
    List<String> speakUrges = new ArrayList<>();

    SpeakPackage speakPackage(String speakPackageId) {
        for (SpeakPackage speakPackage : speakPackages) {
            if (speakPackage.speakPackageId.equals(speakPackageId)) {
                return speakPackage;
            }
        }
        return null;
    }

    SubjectQuestion subjectQuestion(String subjectQuestionId) {
        for (SubjectQuestion question : subjectQuestions) {
            if (question.subjectQuestionId.equals(subjectQuestionId)) {
                return question;
            }
        }
        return null;
    }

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

    /** A city of SelectCityActivity's list; the hot ones are also offered on their own. */
    static final class City {
        long cityId;
        String cityName;
        boolean hot;
        List<District> districts = new ArrayList<>();
    }

    static final class District {
        long id;
        String name;
        /** The district's areas, the tabs of BindSchoolActivity. */
        List<SchoolArea> areas = new ArrayList<>();
        List<TrainingSchool> schools = new ArrayList<>();
    }

    static final class SchoolArea {
        long id;
        String name;
    }

    static final class TrainingSchool {
        long schoolId;
        String schoolName;
        long areaId;
        /** "1" NGL, "2" learning centre, as the type filter of BindSchoolActivity asks for them. */
        String types;
    }

    List<City> cities = new ArrayList<>();
    /** The training school each user has bound, by customerId. */
    Map<Long, Long> boundSchools = new HashMap<>();

    /** The districts a city id names: a city's all, or the one district with that id. */
    List<District> districts(long cityId) {
        List<District> result = new ArrayList<>();
        for (City city : cities) {
            for (District district : city.districts) {
                if (city.cityId == cityId || district.id == cityId) {
                    result.add(district);
                }
            }
        }
        return result;
    }

    TrainingSchool trainingSchool(long schoolId) {
        for (City city : cities) {
            for (District district : city.districts) {
                for (TrainingSchool school : district.schools) {
                    if (school.schoolId == schoolId) {
                        return school;
                    }
                }
            }
        }
        return null;
    }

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

    SchoolClass classById(String classId) {
        for (SchoolClass schoolClass : classes) {
            if (schoolClass.classId.equals(classId)) {
                return schoolClass;
            }
        }
        return null;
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

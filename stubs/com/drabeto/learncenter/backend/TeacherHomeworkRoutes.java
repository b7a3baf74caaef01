package com.drabeto.learncenter.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend stand-in: the teacher's side of homework and listen-and-speak. Previews of a package, reports of
 * what the students of a class committed, urges; all read from the homework and speak state the student routes fill.
 */
final class TeacherHomeworkRoutes {
    private TeacherHomeworkRoutes() {
    }

    /** findStudentHomeworkReportSatistics answers the student and the class's teacher. */
    static void register(Router router, Store store) {
        router.apiUser("homework/objectQuestion/listHomeworkStatistic", (request, user) -> kinds(store, request));
        router.apiUser("homework/objectQuestion/downLoadHomeworkById", (request, user) -> download(store, request));
        router.apiUser("homework/objectQuestion/listStudentHomework", (request, user) -> studentsOfHomework(store, request));
        router.apiUser("homework/objectQuestion/urgeStudentHomework.json", (request, user) -> urge(store, request));
        router.apiUser("homework/objectQuestion/findStudentHomeworkReportSatistics", (request, user) -> report(store, request, user));
        router.apiUser("homework/answer/listStudentHomeworkAnswer", (request, user) -> answers(store, request, user));
        router.apiUser("homework/teacher/listWeekAndTotalStatistic", (request, user) -> classReport(store, request));
        router.apiUser("homework/subjectQuestion/listStudentSpeak", (request, user) -> speakOfClass(store, request));
        router.apiUser("homework/subjectQuestion/urgeStudentSpeak", (request, user) -> urgeSpeak(store, request));
        router.apiUser("homework/subjectQuestion/listStudentSpeakDoneDetail", (request, user) -> speakOfStudent(store, request));
    }

    /** A student's copy by id, for that student or the teacher of its class; else null. */
    private static Store.StudentHomework studentHomework(Store store, String studentHomeworkId, Store.User user) {
        for (Store.StudentHomework homework : store.studentHomeworks) {
            Store.SchoolClass schoolClass = store.classById(homework.classId);
            if (String.valueOf(homework.studentHomeworkId).equals(studentHomeworkId) && (homework.customerId == user.customerId
                    || schoolClass != null && schoolClass.teacherId == user.customerId)) {
                return homework;
            }
        }
        return null;
    }

    /** The package's question kinds (appPageKey) in the order they first come, each with its questions. */
    private static Map<String, List<JsonObject>> kindsOf(Store store, String homeworkPackageId) {
        Map<String, List<JsonObject>> kinds = new LinkedHashMap<>();
        for (JsonObject question : HomeworkRoutes.questions(store, homeworkPackageId)) {
            kinds.computeIfAbsent(question.get("appPageKey").getAsString(), key -> new ArrayList<>()).add(question);
        }
        return kinds;
    }

    // --- preview ---

    private static Object kinds(Store store, Request request) {
        Store.HomeworkPackage homeworkPackage = HomeworkRoutes.homeworkPackage(store, request.param("homeworkPackageId", ""));
        if (homeworkPackage == null) {
            return Reply.fail("1302", "作业不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> kind : kindsOf(store, homeworkPackage.homeworkPackageId).entrySet()) {
            List<String> questionIds = new ArrayList<>();
            for (JsonObject question : kind.getValue()) {
                questionIds.add(question.get("questionId").getAsString());
            }
            rows.add(Reply.obj("constructId", kind.getKey(),
                    "constructName", kind.getValue().get(0).get("constructionNameCn").getAsString(),
                    "totalNums", String.valueOf(questionIds.size()), "questionIds", questionIds));
        }
        Store.HomeworkUnit unit = HomeworkRoutes.unit(store, homeworkPackage.unitId);
        return Reply.ok(Reply.obj("result", Reply.obj("lessonName", unit.lessonName, "unitName", unit.unitName,
                "homeworkContructSatisticses", rows)));
    }

    private static Object download(Store store, Request request) {
        Store.HomeworkPackage homeworkPackage = HomeworkRoutes.homeworkPackage(store, request.param("homeworkPackageId", ""));
        if (homeworkPackage == null) {
            return Reply.fail("1302", "作业不存在");
        }
        return Reply.ok(Reply.obj("questionVOs", HomeworkRoutes.questions(store, homeworkPackage.homeworkPackageId)));
    }

    // --- one homework's report ---

    /** Each student's copy: "未完成" until the student completes it, then the share of right answers. */
    private static Object studentsOfHomework(Store store, Request request) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Store.StudentHomework homework : copies(store, request)) {
            Store.User student = store.user(homework.customerId);
            int total = HomeworkRoutes.questions(store, homework.homeworkPackageId).size();
            String rightRate = homework.homeworkState == 0 ? "未完成"
                    : (total == 0 ? 0 : HomeworkRoutes.rightCount(homework) * 100 / total) + "%";
            result.add(Reply.obj("studentHomeworkId", String.valueOf(homework.studentHomeworkId),
                    "studentName", ClassRoutes.name(store.classById(homework.classId), student),
                    "headImgurl", student.headerImageUrl, "commitCount", String.valueOf(homework.answers.size()),
                    "rightRate", rightRate,
                    "isNotify", store.urgedStudentHomeworks.contains(homework.studentHomeworkId) ? "1" : "0"));
        }
        return Reply.ok(Reply.obj("result", result));
    }

    /** The copies of the class's homework (classId, homeworkPackageId) of the students still in the class. */
    private static List<Store.StudentHomework> copies(Store store, Request request) {
        Store.SchoolClass schoolClass = store.classById(request.param("classId", ""));
        List<Store.StudentHomework> result = new ArrayList<>();
        for (Store.StudentHomework homework : store.studentHomeworks) {
            if (schoolClass != null && homework.classId.equals(schoolClass.classId)
                    && homework.homeworkPackageId.equals(request.param("homeworkPackageId"))
                    && schoolClass.students.contains(homework.customerId)) {
                result.add(homework);
            }
        }
        return result;
    }

    /** Urges the one student of studentHomeworkId, or without it every student who has not finished. */
    private static Object urge(Store store, Request request) {
        String studentHomeworkId = request.param("studentHomeworkId");
        int urged = 0;
        for (Store.StudentHomework homework : copies(store, request)) {
            if (homework.homeworkState == 0 && (studentHomeworkId == null
                    || studentHomeworkId.equals(String.valueOf(homework.studentHomeworkId)))) {
                store.addMessage(homework.customerId, request.param("msgType", "1"), request.param("homeworkName", ""),
                        "老师催你完成作业，截止时间：" + request.param("homeworkEndTime", ""));
                if (!store.urgedStudentHomeworks.contains(homework.studentHomeworkId)) {
                    store.urgedStudentHomeworks.add(homework.studentHomeworkId);
                }
                urged++;
            }
        }
        return Reply.ok(Reply.obj("isSuccess", urged > 0));
    }

    // --- one student's answers ---

    private static Object report(Store store, Request request, Store.User user) {
        Store.StudentHomework homework = studentHomework(store, request.param("studentHomeworkId", ""), user);
        if (homework == null) {
            return Reply.fail("1302", "作业不存在");
        }
        return HomeworkRoutes.statistics(store, request, store.user(homework.customerId));
    }

    /** The student's answers of the asked questions, each answer resolved against the question's options for display. */
    private static Object answers(Store store, Request request, Store.User user) {
        JsonObject body = request.json();
        Store.StudentHomework homework = studentHomework(store, body.get("studentHomeworkId").getAsString(), user);
        if (homework == null) {
            return Reply.fail("1302", "作业不存在");
        }
        Map<Long, JsonObject> questions = new LinkedHashMap<>();
        for (JsonObject question : HomeworkRoutes.questions(store, homework.homeworkPackageId)) {
            questions.put(question.get("questionId").getAsLong(), question);
        }
        List<Map<String, Object>> result = new ArrayList<>();
        int right = 0;
        for (JsonElement id : body.getAsJsonArray("questionIds")) {
            Store.Answer answer = HomeworkRoutes.answer(homework, id.getAsLong());
            if (answer == null || !questions.containsKey(answer.questionId)) {
                continue;
            }
            List<Map<String, Object>> resources = new ArrayList<>();
            for (JsonObject sent : answer.answerResourceList) {
                resources.add(shown(questions.get(answer.questionId), sent));
            }
            right += answer.state;
            result.add(Reply.obj("questionId", answer.questionId, "questionState", String.valueOf(answer.state),
                    "studentHomeworkDoneDetailId", answer.studentHomeworkDoneDetailId, "answerResources", resources));
        }
        String rightRate = result.isEmpty() ? "0%" : right * 100 / result.size() + "%";
        return Reply.ok(Reply.obj("rightRate", rightRate, "result", result));
    }

    /** An image option as its picture (type "1"), a text option as its text, anything typed as itself (type "0"). */
    private static Map<String, Object> shown(JsonObject question, JsonObject sent) {
        String id = sent.has("questionResourceId") ? sent.get("questionResourceId").getAsString() : "";
        JsonObject options = question.getAsJsonObject("options");
        for (JsonElement image : options.getAsJsonArray("images")) {
            if (image.getAsJsonObject().get("id").getAsString().equals(id)) {
                return Reply.obj("resourceValue", image.getAsJsonObject().get("imgUrl").getAsString(),
                        "questionResourceId", id, "resourceType", "1");
            }
        }
        for (JsonElement text : options.getAsJsonArray("texts")) {
            if (text.getAsJsonObject().get("id").getAsString().equals(id)) {
                return Reply.obj("resourceValue", text.getAsJsonObject().get("value").getAsString(),
                        "questionResourceId", id, "resourceType", "0");
            }
        }
        return Reply.obj("resourceValue", sent.has("resourceValue") ? sent.get("resourceValue").getAsString() : "",
                "questionResourceId", id, "resourceType", "0");
    }

    // --- the class's learning report ---

    /**
     * Per student: daily listen-and-speak and expansion questions spoken, picture books read (reading packages) and
     * wrong homework answers. statisticType "1": this week's (homework assigned this week, recordings made this week);
     * "2": all.
     */
    private static Object classReport(Store store, Request request) {
        Store.SchoolClass schoolClass = store.classById(request.param("classId", ""));
        if (schoolClass == null) {
            return Reply.fail("1301", "班级不存在");
        }
        boolean week = "1".equals(request.param("statisticType"));
        String thisWeek = String.valueOf(Calendar.getInstance(Locale.CHINA).get(Calendar.WEEK_OF_YEAR));
        List<Map<String, Object>> statisticList = new ArrayList<>();
        for (long customerId : schoolClass.students) {
            int daily = 0;
            int expand = 0;
            Set<String> books = new HashSet<>();
            for (Store.SpeakDone done : store.speakDone) {
                if (done.customerId == customerId && done.classId.equals(schoolClass.classId)
                        && (!week || inThisWeek(done.commitTime))) {
                    daily += "1".equals(done.packageType) ? 1 : 0;
                    expand += "2".equals(done.packageType) ? 1 : 0;
                    if ("3".equals(done.packageType)) {
                        books.add(done.speakPackageId);
                    }
                }
            }
            int errors = 0;
            for (Store.StudentHomework homework : store.studentHomeworks) {
                if (homework.customerId == customerId && homework.classId.equals(schoolClass.classId)
                        && (!week || thisWeek.equals(homework.weekNum))) {
                    errors += homework.answers.size() - HomeworkRoutes.rightCount(homework);
                }
            }
            Store.User student = store.user(customerId);
            statisticList.add(Reply.obj("studentName", ClassRoutes.name(schoolClass, student),
                    "studentImgurl", student.headerImageUrl,
                    "dailyCount", String.valueOf(daily), "expandCount", String.valueOf(expand),
                    "pictureCount", String.valueOf(books.size()), "errorCount", String.valueOf(errors)));
        }
        return Reply.ok(Reply.obj("result", Reply.obj("statisticList", statisticList)));
    }

    private static boolean inThisWeek(String time) {
        try {
            Calendar then = Calendar.getInstance(Locale.CHINA);
            then.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time));
            Calendar now = Calendar.getInstance(Locale.CHINA);
            return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                    && then.get(Calendar.WEEK_OF_YEAR) == now.get(Calendar.WEEK_OF_YEAR);
        } catch (java.text.ParseException e) {
            return false;
        }
    }

    // --- daily listen-and-speak ---

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /** The student's daily listen-and-speak recordings of today in the class. */
    private static List<Store.SpeakDone> spokenToday(Store store, String classId, long customerId) {
        List<Store.SpeakDone> result = new ArrayList<>();
        for (Store.SpeakDone done : store.speakDone) {
            if (done.customerId == customerId && done.classId.equals(classId) && "1".equals(done.packageType)
                    && done.commitTime.startsWith(today())) {
                result.add(done);
            }
        }
        return result;
    }

    private static Object speakOfClass(Store store, Request request) {
        Store.SchoolClass schoolClass = store.classById(request.param("classId", ""));
        if (schoolClass == null) {
            return Reply.fail("1301", "班级不存在");
        }
        List<Map<String, Object>> result = new ArrayList<>();
        for (long customerId : schoolClass.students) {
            Store.User student = store.user(customerId);
            result.add(Reply.obj("studentId", String.valueOf(customerId), "studentName",
                    ClassRoutes.name(schoolClass, student), "headImgurl", student.headerImageUrl,
                    "commitCount", spokenToday(store, schoolClass.classId, customerId).size(),
                    "nodifyState", store.speakUrges.contains(schoolClass.classId + "/" + customerId + "/" + today()) ? "1" : "0"));
        }
        return Reply.ok(Reply.obj("result", result));
    }

    /** A message for the student, once a day; the reply's list is what the app adds to its rows, so it is empty. */
    private static Object urgeSpeak(Store store, Request request) {
        Store.SchoolClass schoolClass = store.classById(request.param("classId", ""));
        long customerId = Long.parseLong(request.param("studentId", "0"));
        if (schoolClass == null || !schoolClass.students.contains(customerId)) {
            return Reply.fail("1301", "学生不在班级中");
        }
        String urge = schoolClass.classId + "/" + customerId + "/" + today();
        if (!store.speakUrges.contains(urge)) {
            store.speakUrges.add(urge);
            store.addMessage(customerId, request.param("msgType", "5"), "每日跟读", schoolClass.className + "的老师催你完成今天的跟读");
        }
        return Reply.ok(Reply.obj("result", new ArrayList<>()));
    }

    /** Today's recordings of the student: words and pictures (categories 7, 9) apart from sentences and songs. */
    private static Object speakOfStudent(Store store, Request request) {
        List<Map<String, Object>> words = new ArrayList<>();
        List<Map<String, Object>> sentences = new ArrayList<>();
        long customerId = Long.parseLong(request.param("studentId", "0"));
        for (Store.SpeakDone done : spokenToday(store, request.param("classId", ""), customerId)) {
            Store.SubjectQuestion question = store.subjectQuestion(done.subjectQuestionId);
            String cover = question.stem("img_url") != null ? question.stem("img_url") : question.stem("cover_img_url");
            Map<String, Object> item = Reply.obj("commitTime", done.commitTime, "coverImgUrl", cover,
                    "questionCategory", done.categoryId, "questionName", question.questionName,
                    "resourceDuration", String.valueOf(done.resourceDuration), "speakPackageId", done.speakPackageId,
                    "studentSpeakDonedetailId", String.valueOf(done.studentSpeakDonedetailId),
                    "subjectQuestionId", done.subjectQuestionId, "answerResourceUrls", done.answerResourceUrls);
            ("7".equals(done.categoryId) || "9".equals(done.categoryId) ? words : sentences).add(item);
        }
        return Reply.ok(Reply.obj("result", Reply.obj("commitDate", today(), "wordSpeakList", words,
                "grammerSpeakList", sentences)));
    }
}

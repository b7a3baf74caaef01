package com.drabeto.learncenter.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the backend stand-in: object-question homework. The teacher assigns a package of the class's textbook; each
 * student of the class gets a copy, commits an answer a question (right or wrong as the app judged it) and completes
 * it for one turnip a right answer.
 */
final class HomeworkRoutes {
    private HomeworkRoutes() {
    }

    static void register(Router router, Store store) {
        router.apiUser("homework/objectQuestion/listHomeworkByClass", (request, user) -> packagesOfClass(store, request));
        router.apiUser("homework/objectQuestion/assignHomework", (request, user) -> assign(store, request));
        router.apiUser("homework/objectQuestion/assigStudentHomework.json", (request, user) -> notifyStudents(store, request));
        router.apiUser("homework/objectQuestion/listHomeworkIndex", (request, user) -> assignmentsOfClass(store, request));
        router.apiUser("homework/objectQuestion/listHomePackage", (request, user) -> homeworksOfStudent(store, request, user));
        router.apiUser("homework/class/listUnitByClass", (request, user) -> unitsOfClass(store, request));
        router.apiUser("homework/objectQuestion/downLoadHomeworkByHid", (request, user) -> download(store, request, user));
        router.apiUser("homework/objectQuestion/findStudentHomeworktSatistics", (request, user) -> statistics(store, request, user));
        router.apiUser("homework/objectQuestion/countDoneHomeworkDetail", (request, user) -> resumeAt(store, request, user));
        router.apiUser("homework/objectQuestion/checkQuestionIsDone", (request, user) -> isDone(store, request, user));
        router.apiUser("homework/answer/commitHomeworkAnswer", (request, user) -> commit(store, request, user));
        router.apiUser("homework/objectQuestion/completeHomework", (request, user) -> complete(store, request, user));
        router.apiUser("homework/answer/getHomeworkAnswer", (request, user) -> storedAnswer(store, request, user));
        router.apiUser("homework/student/getStudentVO", (request, user) -> student(store, user));
    }

    // --- the model, also read by the teacher's reports and the error centre ---

    static Store.HomeworkPackage homeworkPackage(Store store, String homeworkPackageId) {
        for (Store.HomeworkPackage homeworkPackage : store.homeworkPackages) {
            if (homeworkPackage.homeworkPackageId.equals(homeworkPackageId)) {
                return homeworkPackage;
            }
        }
        return null;
    }

    static Store.HomeworkUnit unit(Store store, String unitId) {
        for (Store.HomeworkUnit unit : store.homeworkUnits) {
            if (unit.unitId.equals(unitId)) {
                return unit;
            }
        }
        return null;
    }

    /** The package's questions in their order. */
    static List<JsonObject> questions(Store store, String homeworkPackageId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject question : store.homeworkQuestions) {
            if (question.get("homeworkPackageId").getAsString().equals(homeworkPackageId)) {
                result.add(question);
            }
        }
        return result;
    }

    /** The user's own copy, or null. */
    static Store.StudentHomework studentHomework(Store store, String studentHomeworkId, Store.User user) {
        for (Store.StudentHomework homework : store.studentHomeworks) {
            if (String.valueOf(homework.studentHomeworkId).equals(studentHomeworkId) && homework.customerId == user.customerId) {
                return homework;
            }
        }
        return null;
    }

    static Store.StudentHomework studentHomework(Store store, String classId, String homeworkPackageId, long customerId) {
        for (Store.StudentHomework homework : store.studentHomeworks) {
            if (homework.classId.equals(classId) && homework.homeworkPackageId.equals(homeworkPackageId)
                    && homework.customerId == customerId) {
                return homework;
            }
        }
        return null;
    }

    static Store.Answer answer(Store.StudentHomework homework, long questionId) {
        for (Store.Answer answer : homework.answers) {
            if (answer.questionId == questionId) {
                return answer;
            }
        }
        return null;
    }

    static int rightCount(Store.StudentHomework homework) {
        int right = 0;
        for (Store.Answer answer : homework.answers) {
            right += answer.state;
        }
        return right;
    }

    /** The user's turnips from finished homework. */
    static double radishes(Store store, long customerId) {
        double total = 0;
        for (Store.StudentHomework homework : store.studentHomeworks) {
            if (homework.customerId == customerId) {
                total += homework.radishCount;
            }
        }
        return total;
    }

    static Store.Assignment assignment(Store store, Store.StudentHomework homework) {
        for (Store.Assignment assignment : store.assignments) {
            if (assignment.classId.equals(homework.classId) && assignment.homeworkPackageId.equals(homework.homeworkPackageId)) {
                return assignment;
            }
        }
        return null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    // --- teacher: assign ---

    private static Object packagesOfClass(Store store, Request request) {
        Store.SchoolClass schoolClass = store.classById(request.param("classId", ""));
        List<Map<String, Object>> result = new ArrayList<>();
        for (Store.HomeworkPackage homeworkPackage : store.homeworkPackages) {
            Store.HomeworkUnit unit = unit(store, homeworkPackage.unitId);
            if (schoolClass != null && unit.lessonId.equals(schoolClass.lessonId)) {
                result.add(Reply.obj("homeworkPackageId", homeworkPackage.homeworkPackageId,
                        "homeworkPackageName", homeworkPackage.homeworkPackageName, "isLock", homeworkPackage.isLock,
                        "unitId", unit.unitId, "unitName", unit.unitName));
            }
        }
        return Reply.ok(Reply.obj("result", result));
    }

    private static Object assign(Store store, Request request) {
        Store.SchoolClass schoolClass = store.classById(request.param("classId", ""));
        Store.HomeworkPackage homeworkPackage = homeworkPackage(store, request.param("homeworkPackageId", ""));
        if (schoolClass == null || homeworkPackage == null) {
            return Reply.fail("1301", "班级或作业不存在");
        }
        Store.Assignment assignment = new Store.Assignment();
        assignment.classId = schoolClass.classId;
        assignment.homeworkPackageId = homeworkPackage.homeworkPackageId;
        assignment.endTime = request.param("endTime", "");
        assignment.weekNum = String.valueOf(Calendar.getInstance(Locale.CHINA).get(Calendar.WEEK_OF_YEAR));
        store.assignments.add(assignment);
        for (long customerId : schoolClass.students) {
            copyFor(store, assignment, customerId);
        }
        return Reply.ok(Reply.obj("homeworkPackageId", homeworkPackage.homeworkPackageId));
    }

    /** Gives the student a copy of the class's assigned package, unless the student has one. */
    static void copyFor(Store store, Store.Assignment assignment, long customerId) {
        if (studentHomework(store, assignment.classId, assignment.homeworkPackageId, customerId) == null) {
            Store.StudentHomework homework = new Store.StudentHomework();
            for (Store.StudentHomework other : store.studentHomeworks) {
                homework.studentHomeworkId = Math.max(homework.studentHomeworkId, other.studentHomeworkId);
            }
            homework.studentHomeworkId++;
            homework.customerId = customerId;
            homework.classId = assignment.classId;
            homework.homeworkPackageId = assignment.homeworkPackageId;
            homework.weekNum = assignment.weekNum;
            store.studentHomeworks.add(homework);
        }
    }

    /** How many students finished the assigned package. */
    static int commitCount(Store store, Store.Assignment assignment) {
        int commitCount = 0;
        for (Store.StudentHomework homework : store.studentHomeworks) {
            if (homework.classId.equals(assignment.classId)
                    && homework.homeworkPackageId.equals(assignment.homeworkPackageId) && homework.homeworkState == 1) {
                commitCount++;
            }
        }
        return commitCount;
    }

    private static Object notifyStudents(Store store, Request request) {
        Store.SchoolClass schoolClass = store.classById(request.param("classId", ""));
        if (schoolClass == null) {
            return Reply.fail("1301", "班级不存在");
        }
        for (long customerId : schoolClass.students) {
            store.addMessage(customerId, request.param("msgType", "2"), request.param("homeworkName", ""),
                    request.param("className", "") + "布置了新作业，截止时间：" + request.param("homeworkEndTime", ""));
        }
        return Reply.ok(Reply.obj());
    }

    private static Object assignmentsOfClass(Store store, Request request) {
        Store.SchoolClass schoolClass = store.classById(request.param("classId", ""));
        if (schoolClass == null) {
            return Reply.fail("1301", "班级不存在");
        }
        List<Map<String, Object>> result = new ArrayList<>();
        for (Store.Assignment assignment : store.assignments) {
            if (assignment.classId.equals(schoolClass.classId)) {
                Store.HomeworkPackage homeworkPackage = homeworkPackage(store, assignment.homeworkPackageId);
                Store.HomeworkUnit unit = unit(store, homeworkPackage.unitId);
                result.add(Reply.obj("homeworkPackageId", homeworkPackage.homeworkPackageId,
                        "homeworkPackageName", homeworkPackage.homeworkPackageName, "lessonName", unit.lessonName,
                        "unitName", unit.unitName, "endTime", assignment.endTime,
                        "commitCount", String.valueOf(commitCount(store, assignment)),
                        "totalCount", String.valueOf(schoolClass.students.size()), "weekNum", assignment.weekNum));
            }
        }
        return Reply.ok(Reply.obj("count", schoolClass.students.size(), "result", result));
    }

    // --- student ---

    private static Object homeworksOfStudent(Store store, Request request, Store.User user) {
        int state = request.intParam("state", 0);
        String unitId = request.param("unitId", "");
        List<Map<String, Object>> listResult = new ArrayList<>();
        for (Store.StudentHomework homework : store.studentHomeworks) {
            Store.HomeworkPackage homeworkPackage = homeworkPackage(store, homework.homeworkPackageId);
            Store.HomeworkUnit unit = unit(store, homeworkPackage.unitId);
            if (homework.customerId == user.customerId && homework.classId.equals(request.param("classId"))
                    && homework.homeworkState == state && (unitId.isEmpty() || unitId.equals(unit.unitId))) {
                listResult.add(Reply.obj("homePackageId", Long.parseLong(homeworkPackage.homeworkPackageId),
                        "homePackageName", homeworkPackage.homeworkPackageName, "studentHomeworkId", homework.studentHomeworkId,
                        "lessonName", unit.lessonName, "unitName", unit.unitName, "endTime", assignment(store, homework).endTime,
                        "state", homework.state, "homeworkState", homework.homeworkState,
                        "radishCount", String.valueOf(homework.radishCount)));
            }
        }
        return Reply.ok(Reply.obj("count", listResult.size(), "listResult", listResult));
    }

    private static Object unitsOfClass(Store store, Request request) {
        Store.SchoolClass schoolClass = store.classById(request.param("classId", ""));
        List<Map<String, Object>> result = new ArrayList<>();
        for (Store.HomeworkUnit unit : store.homeworkUnits) {
            if (schoolClass != null && unit.lessonId.equals(schoolClass.lessonId)) {
                result.add(Reply.obj("unitId", unit.unitId, "unitName", unit.unitName));
            }
        }
        return Reply.ok(Reply.obj("result", result));
    }

    private static Object download(Store store, Request request, Store.User user) {
        Store.StudentHomework homework = studentHomework(store, request.param("studentHomeworkId", ""), user);
        if (homework == null) {
            return Reply.fail("1302", "作业不存在");
        }
        return Reply.ok(Reply.obj("questionVOs", questions(store, homework.homeworkPackageId)));
    }

    /** Progress (or, once finished, the report) by question kind, in the order the kinds first come. */
    static Object statistics(Store store, Request request, Store.User user) {
        Store.StudentHomework homework = studentHomework(store, request.param("studentHomeworkId", ""), user);
        if (homework == null) {
            return Reply.fail("1302", "作业不存在");
        }
        List<JsonObject> questions = questions(store, homework.homeworkPackageId);
        Map<String, List<JsonObject>> kinds = new LinkedHashMap<>();
        for (JsonObject question : questions) {
            kinds.computeIfAbsent(question.get("appPageKey").getAsString(), key -> new ArrayList<>()).add(question);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> kind : kinds.entrySet()) {
            int done = 0;
            int right = 0;
            List<Long> questionIds = new ArrayList<>();
            for (JsonObject question : kind.getValue()) {
                long questionId = question.get("questionId").getAsLong();
                questionIds.add(questionId);
                Store.Answer answer = answer(homework, questionId);
                done += answer == null ? 0 : 1;
                right += answer == null ? 0 : answer.state;
            }
            int total = kind.getValue().size();
            rows.add(Reply.obj("constructId", kind.getKey(),
                    "constructName", kind.getValue().get(0).get("constructionNameCn").getAsString(),
                    "homeworkId", homework.homeworkPackageId, "rightNums", String.valueOf(right),
                    "schedule", done + "/" + total, "totalNums", String.valueOf(total),
                    "wrongNums", String.valueOf(done - right), "questionIds", questionIds));
        }
        String accuracy = questions.isEmpty() ? "0%" : rightCount(homework) * 100 / questions.size() + "%";
        return Reply.ok(Reply.obj("StudentHomeworktSatistics", Reply.obj("accuracy", accuracy,
                "endTime", assignment(store, homework).endTime,
                "homeworkName", homeworkPackage(store, homework.homeworkPackageId).homeworkPackageName,
                "startTime", homework.startTime, "homeworkContructSatisticses", rows)));
    }

    /** The first question without an answer; 0 before the first answer, so the app starts at the beginning. */
    private static Object resumeAt(Store store, Request request, Store.User user) {
        Store.StudentHomework homework = studentHomework(store, request.param("studentHomeworkId", ""), user);
        if (homework == null) {
            return Reply.fail("1302", "作业不存在");
        }
        long result = 0;
        for (JsonObject question : questions(store, homework.homeworkPackageId)) {
            long questionId = question.get("questionId").getAsLong();
            if (!homework.answers.isEmpty() && answer(homework, questionId) == null) {
                result = questionId;
                break;
            }
        }
        return Reply.ok(Reply.obj("result", result));
    }

    private static Object isDone(Store store, Request request, Store.User user) {
        Store.StudentHomework homework = studentHomework(store, request.param("studentHomeworkId", ""), user);
        if (homework == null) {
            return Reply.fail("1302", "作业不存在");
        }
        boolean done = answer(homework, Long.parseLong(request.param("questionId", "0"))) != null;
        return Reply.ok(Reply.obj("isDone", done));
    }

    /** Keeps the answer as sent; a finished homework keeps the answers it was finished with. */
    private static Object commit(Store store, Request request, Store.User user) {
        JsonObject body = request.json();
        Store.StudentHomework homework = body.has("studentHomeworkId")
                ? studentHomework(store, body.get("studentHomeworkId").getAsString(), user)
                : studentHomework(store, body.get("classId").getAsString(), body.get("homeworkPackageId").getAsString(),
                user.customerId);
        if (homework == null) {
            return Reply.fail("1302", "作业不存在");
        }
        if (homework.homeworkState == 1) {
            return Reply.ok(Reply.obj());
        }
        long questionId = body.get("objectQuestionId").getAsLong();
        Store.Answer answer = answer(homework, questionId);
        if (answer == null) {
            answer = new Store.Answer();
            answer.questionId = questionId;
            answer.studentHomeworkDoneDetailId = homework.studentHomeworkId + "-" + questionId;
            homework.answers.add(answer);
        }
        answer.state = body.get("state").getAsInt();
        answer.answerResourceList.clear();
        for (JsonElement resource : body.getAsJsonArray("answerResourceList")) {
            answer.answerResourceList.add(resource.getAsJsonObject());
        }
        if (homework.state == 0) {
            homework.state = 1;
            homework.startTime = now();
        }
        return Reply.ok(Reply.obj());
    }

    /** Finishes the homework once: one turnip for each right answer. */
    private static Object complete(Store store, Request request, Store.User user) {
        Store.StudentHomework homework = studentHomework(store, request.param("studentHomeworkId", ""), user);
        if (homework == null) {
            return Reply.fail("1302", "作业不存在");
        }
        int right = rightCount(homework);
        if (homework.homeworkState == 0) {
            homework.homeworkState = 1;
            homework.radishCount = right;
            homework.finishTime = now();
        }
        Store.HomeworkUnit unit = unit(store, homeworkPackage(store, homework.homeworkPackageId).unitId);
        return Reply.ok(Reply.obj("result", Reply.obj("rightQuestionCount", String.valueOf(right),
                "totalQuestionCount", String.valueOf(questions(store, homework.homeworkPackageId).size()),
                "radishCount", homework.radishCount, "lessonName", unit.lessonName, "unitName", unit.unitName,
                "classId", homework.classId, "homeworkPackageId", homework.homeworkPackageId,
                "studentName", user.nickname, "headerImgurl", user.headerImageUrl)));
    }

    private static Object storedAnswer(Store store, Request request, Store.User user) {
        Store.StudentHomework homework = studentHomework(store, request.param("classId", ""),
                request.param("packageId", ""), user.customerId);
        Store.Answer answer = homework == null ? null : answer(homework, Long.parseLong(request.param("questionId", "0")));
        if (answer == null) {
            return Reply.fail("1303", "该题还未作答");
        }
        return Reply.ok(Reply.obj("result", Reply.obj("answerResourceList", answer.answerResourceList)));
    }

    private static Object student(Store store, Store.User user) {
        return Reply.ok(Reply.obj("result", Reply.obj("totalRadishCount", String.valueOf(radishes(store, user.customerId)))));
    }
}

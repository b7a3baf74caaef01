package com.drabeto.learncenter.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: the student's error centre and the class's turnip ranking. A wrong answer committed to
 * a homework of the class (state 0) is not corrected until a right redo is sent for it (correctErrorQuestion).
 */
final class ErrorRoutes {
    private ErrorRoutes() {
    }

    static void register(Router router, Store store) {
        router.apiUser("homework/objectQuestion/countUnCorrect", (request, user) -> countUnCorrected(store, request, user));
        router.apiUser("homework/objectQuestion/listHomeworkInErrorQuestion", (request, user) -> units(store, request, user));
        router.apiUser("homework/objectQuestion/listStudentHomeworkQuestionId.json", (request, user) -> questionIds(store,
                request.param("classId", ""), request.param("unitId", ""), null,
                request.intParam("correctState", 1) == 2, user));
        router.apiUser("homework/objectQuestion/listQuestionIdByConstructId", (request, user) -> questionIds(store,
                request.param("classId", ""), request.param("unitId", ""), request.param("constructId", ""), false, user));
        router.apiUser("homework/objectQuestion/downLoadHomeworkByQids.json", (request, user) -> byIds(store, request));
        router.apiUser("homework/objectQuestion/correctErrorQuestion", (request, user) -> correct(store, request, user));
        router.apiUser("homework/objectQuestion/listHomeworkContructSatisticsByStudentId", (request, user) -> kinds(store,
                request, user));
        router.apiUser("homework/class/listRadishRank", (request, user) -> rank(store, request, user));
    }

    /** The user's homework of the class, in the order it was given. */
    private static List<Store.StudentHomework> homeworks(Store store, String classId, long customerId) {
        List<Store.StudentHomework> result = new ArrayList<>();
        for (Store.StudentHomework homework : store.studentHomeworks) {
            if (homework.customerId == customerId && homework.classId.equals(classId)) {
                result.add(homework);
            }
        }
        return result;
    }

    private static String unitId(Store store, Store.StudentHomework homework) {
        return HomeworkRoutes.homeworkPackage(store, homework.homeworkPackageId).unitId;
    }

    private static boolean wrong(Store.Answer answer, boolean corrected) {
        return answer.state == 0 && answer.corrected == corrected;
    }

    private static Object countUnCorrected(Store store, Request request, Store.User user) {
        int count = 0;
        for (Store.StudentHomework homework : homeworks(store, request.param("classId", ""), user.customerId)) {
            for (Store.Answer answer : homework.answers) {
                count += wrong(answer, false) ? 1 : 0;
            }
        }
        return Reply.ok(Reply.obj("unCorrectNums", String.valueOf(count)));
    }

    /** queryType 1: units with wrong answers not yet corrected, 2: with corrected ones; one row a unit. */
    private static Object units(Store store, Request request, Store.User user) {
        boolean corrected = request.intParam("queryType", 1) == 2;
        Map<String, Map<String, Object>> result = new LinkedHashMap<>();
        for (Store.StudentHomework homework : homeworks(store, request.param("classId", ""), user.customerId)) {
            Store.HomeworkPackage homeworkPackage = HomeworkRoutes.homeworkPackage(store, homework.homeworkPackageId);
            Store.HomeworkUnit unit = HomeworkRoutes.unit(store, homeworkPackage.unitId);
            for (Store.Answer answer : homework.answers) {
                if (wrong(answer, corrected) && !result.containsKey(unit.unitId)) {
                    result.put(unit.unitId, Reply.obj("homePackageId", homeworkPackage.homeworkPackageId,
                            "homePackageName", homeworkPackage.homeworkPackageName,
                            "studentHomeworkId", String.valueOf(homework.studentHomeworkId), "unitId", unit.unitId,
                            "unitName", unit.unitName));
                }
            }
        }
        return Reply.ok(Reply.obj("result", new ArrayList<>(result.values())));
    }

    /** The wrong answers of the unit, in question order; of one kind (appPageKey) when constructId is given. */
    private static Object questionIds(Store store, String classId, String unitId, String constructId, boolean corrected,
                                      Store.User user) {
        List<Map<String, Object>> objectQuestionIds = new ArrayList<>();
        for (Store.StudentHomework homework : homeworks(store, classId, user.customerId)) {
            if (!unitId(store, homework).equals(unitId)) {
                continue;
            }
            for (JsonObject question : HomeworkRoutes.questions(store, homework.homeworkPackageId)) {
                Store.Answer answer = HomeworkRoutes.answer(homework, question.get("questionId").getAsLong());
                if (answer != null && wrong(answer, corrected)
                        && (constructId == null || constructId.equals(question.get("appPageKey").getAsString()))) {
                    objectQuestionIds.add(Reply.obj("studentHomeworkDoneDetailId", answer.studentHomeworkDoneDetailId,
                            "objectQuestionId", String.valueOf(answer.questionId)));
                }
            }
        }
        return Reply.ok(Reply.obj("objectQuestionIds", objectQuestionIds));
    }

    /** The questions of the comma-separated qids, in that order. */
    private static Object byIds(Store store, Request request) {
        List<JsonObject> questionVOs = new ArrayList<>();
        for (String id : request.param("qids", "").split(",")) {
            for (JsonObject question : store.homeworkQuestions) {
                if (question.get("questionId").getAsString().equals(id.trim())) {
                    questionVOs.add(question);
                }
            }
        }
        return Reply.ok(Reply.obj("questionVOs", questionVOs));
    }

    /** A right redo of the user's wrong answer: it counts as corrected from now on. */
    private static Object correct(Store store, Request request, Store.User user) {
        String detailId = request.param("studentHomeworkDoneDetailId", "");
        for (Store.StudentHomework homework : store.studentHomeworks) {
            for (Store.Answer answer : homework.answers) {
                if (homework.customerId == user.customerId && answer.studentHomeworkDoneDetailId.equals(detailId)
                        && answer.state == 0) {
                    answer.corrected = true;
                    return Reply.ok(Reply.obj());
                }
            }
        }
        return Reply.fail("1401", "错题不存在");
    }

    /** Each kind of question in the unit's homework, with the count of its wrong answers not yet corrected. */
    private static Object kinds(Store store, Request request, Store.User user) {
        Map<String, Map<String, Object>> kinds = new LinkedHashMap<>();
        for (Store.StudentHomework homework : homeworks(store, request.param("classId", ""), user.customerId)) {
            if (!unitId(store, homework).equals(request.param("unitId", ""))) {
                continue;
            }
            for (JsonObject question : HomeworkRoutes.questions(store, homework.homeworkPackageId)) {
                Map<String, Object> kind = kinds.computeIfAbsent(question.get("appPageKey").getAsString(),
                        key -> Reply.obj("constructId", key, "constructName",
                                question.get("constructionNameCn").getAsString(), "wrongNums", "0"));
                Store.Answer answer = HomeworkRoutes.answer(homework, question.get("questionId").getAsLong());
                if (answer != null && wrong(answer, false)) {
                    kind.put("wrongNums", String.valueOf(Integer.parseInt((String) kind.get("wrongNums")) + 1));
                }
            }
        }
        return Reply.ok(Reply.obj("HomeworkContructSatistics", new ArrayList<>(kinds.values())));
    }

    /** The class's students by the turnips of their finished homework of the class, most first; ties keep join order. */
    private static Object rank(Store store, Request request, Store.User user) {
        Store.SchoolClass schoolClass = store.classById(request.param("classId", ""));
        if (schoolClass == null) {
            return Reply.fail("1301", "班级不存在");
        }
        List<Store.User> students = new ArrayList<>();
        Map<Long, Double> turnips = new LinkedHashMap<>();
        for (long customerId : schoolClass.students) {
            double total = 0;
            for (Store.StudentHomework homework : homeworks(store, schoolClass.classId, customerId)) {
                total += homework.radishCount;
            }
            turnips.put(customerId, total);
            students.add(store.user(customerId));
        }
        students.sort((a, b) -> Double.compare(turnips.get(b.customerId), turnips.get(a.customerId)));
        List<Map<String, Object>> studentRadishVOS = new ArrayList<>();
        for (Store.User student : students) {
            studentRadishVOS.add(Reply.obj("customerImgurl", student.headerImageUrl,
                    "studentName", ClassRoutes.name(schoolClass, student),
                    "className", schoolClass.className, "radishCount", String.valueOf(turnips.get(student.customerId))));
        }
        return Reply.ok(Reply.obj("result", Reply.obj("myselfRadishCount", turnips.getOrDefault(user.customerId, 0.0),
                "studentRadishVOS", studentRadishVOS)));
    }
}

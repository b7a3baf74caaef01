package com.drabeto.learncenter.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Part of the backend stand-in: roles and classes as the school tab (NewSchoolFragment) uses them. */
final class ClassRoutes {
    private ClassRoutes() {
    }

    static void register(Router router, Store store) {
        router.apiUser("homework/teacher/swapIdentify", (request, user) -> swapIdentify(request, user));
        router.apiUser("homework/class/listClassOfStudent", (request, user) -> classesOfStudent(store, user));
        router.apiUser("homework/class/joinClassForStu", (request, user) -> join(store, request, user));
        router.apiUser("homework/class/listLessonOfSchool.json", (request, user) -> classesOfTeacher(store, request, user));
        router.apiUser("homework/class/checkCreateClassNum.json", (request, user) -> checkCreate(store, user));
    }

    /** swapType "0": every user is a student; "1": only a teacher gets an id, the others an empty one. */
    private static Object swapIdentify(Request request, Store.User user) {
        boolean asTeacher = "1".equals(request.param("swapType"));
        return Reply.ok(Reply.obj("id", asTeacher && !user.teacher ? "" : String.valueOf(user.customerId)));
    }

    private static Object classesOfStudent(Store store, Store.User user) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Store.SchoolClass schoolClass : store.classes) {
            if (schoolClass.students.contains(user.customerId)) {
                result.add(Reply.obj("classId", schoolClass.classId, "className", schoolClass.className));
            }
        }
        return Reply.ok(Reply.obj("result", result));
    }

    private static Object join(Store store, Request request, Store.User user) {
        Store.SchoolClass schoolClass = store.classByNo(request.param("classNo", ""));
        if (schoolClass == null) {
            return Reply.fail("1101", "班级号不存在");
        }
        if (!schoolClass.students.contains(user.customerId)) {
            if (schoolClass.students.size() >= schoolClass.rated) {
                return Reply.fail("1102", "班级人数已满");
            }
            schoolClass.students.add(user.customerId);
        }
        return Reply.ok(Reply.obj("result", Reply.obj("classId", schoolClass.classId, "className", schoolClass.className)));
    }

    /** The teacher's classes, those whose name holds className when it is given. */
    private static Object classesOfTeacher(Store store, Request request, Store.User user) {
        List<Map<String, Object>> classVO = new ArrayList<>();
        for (Store.SchoolClass schoolClass : store.classes) {
            if (schoolClass.teacherId == user.customerId && schoolClass.className.contains(request.param("className", ""))) {
                classVO.add(Reply.obj("classId", schoolClass.classId, "classImgurl", schoolClass.classImgurl,
                        "className", schoolClass.className, "classNo", schoolClass.classNo, "commitCount", "0",
                        "totalCount", String.valueOf(schoolClass.students.size()), "schoolName", schoolClass.schoolName,
                        "rated", schoolClass.rated, "homworkTimeStr", schoolClass.homworkTimeStr));
            }
        }
        return Reply.ok(Reply.obj("ClassVO", classVO));
    }

    private static Object checkCreate(Store store, Store.User user) {
        if (!user.teacher) {
            return Reply.fail("1201", "只有老师可以创建班级");
        }
        int count = 0;
        for (Store.SchoolClass schoolClass : store.classes) {
            if (schoolClass.teacherId == user.customerId) {
                count++;
            }
        }
        if (count >= store.maxClassesPerTeacher) {
            return Reply.fail("1202", "最多只能创建" + store.maxClassesPerTeacher + "个班级");
        }
        return Reply.ok(Reply.obj("isCreate", true));
    }
}

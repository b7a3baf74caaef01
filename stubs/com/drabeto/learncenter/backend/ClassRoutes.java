package com.drabeto.learncenter.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: roles and classes as the school tab (NewSchoolFragment) uses them, class creation
 * with its schools and textbooks, and a class's members (teachers and students).
 */
final class ClassRoutes {
    private ClassRoutes() {
    }

    static void register(Router router, Store store) {
        router.apiUser("homework/teacher/swapIdentify", (request, user) -> swapIdentify(request, user));
        router.apiUser("homework/class/listClassOfStudent", (request, user) -> classesOfStudent(store, user));
        router.apiUser("homework/class/joinClassForStu", (request, user) -> join(store, request, user));
        router.apiUser("homework/class/listLessonOfSchool.json", (request, user) -> classesOfTeacher(store, request, user));
        router.apiUser("homework/class/checkCreateClassNum.json", (request, user) -> checkCreate(store, user));
        router.apiUser("homework/schoolGroup/listSchoolInfo.json", (request, user) -> schools(store));
        router.apiUser("homework/schoolGroup/listLessonOfSchool.json", (request, user) -> textbooks(store, request));
        router.apiUser("homework/class/editClass", (request, user) -> create(store, request, user));
        router.apiUser("homework/teacher/listTeacher.json", (request, user) -> teachers(store, request));
        router.apiUser("homework/student/listStudent.json", (request, user) -> students(store, request));
        router.apiUser("homework/teacher/findTeacher.json", (request, user) -> find(store, request, "Teacher"));
        router.apiUser("homework/student/findStudent.json", (request, user) -> find(store, request, "student"));
        router.apiUser("homework/teacher/addTeacher.json", (request, user) -> add(store, request, true));
        router.apiUser("homework/student/addStudent.json", (request, user) -> add(store, request, false));
        router.apiUser("homework/student/editStudent.json", (request, user) -> editStudent(store, request));
        router.apiUser("homework/student/removeStudent.json", (request, user) -> removeStudent(store, request));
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
            copiesFor(store, schoolClass, user.customerId);
        }
        return Reply.ok(Reply.obj("result", Reply.obj("classId", schoolClass.classId, "className", schoolClass.className)));
    }

    /** A new member of the class gets the homework the class has been assigned. */
    private static void copiesFor(Store store, Store.SchoolClass schoolClass, long customerId) {
        for (Store.Assignment assignment : store.assignments) {
            if (assignment.classId.equals(schoolClass.classId)) {
                HomeworkRoutes.copyFor(store, assignment, customerId);
            }
        }
    }

    /**
     * The teacher's classes, those whose name holds className when it is given; each with its latest assignment's
     * time ("" when none) and how many of its students finished that homework.
     */
    private static Object classesOfTeacher(Store store, Request request, Store.User user) {
        List<Map<String, Object>> classVO = new ArrayList<>();
        for (Store.SchoolClass schoolClass : store.classes) {
            if (schoolClass.teacherId == user.customerId && schoolClass.className.contains(request.param("className", ""))) {
                Store.Assignment latest = null;
                for (Store.Assignment assignment : store.assignments) {
                    latest = assignment.classId.equals(schoolClass.classId) ? assignment : latest;
                }
                classVO.add(Reply.obj("classId", schoolClass.classId, "classImgurl", schoolClass.classImgurl,
                        "className", schoolClass.className, "classNo", schoolClass.classNo,
                        "commitCount", String.valueOf(latest == null ? 0 : HomeworkRoutes.commitCount(store, latest)),
                        "totalCount", String.valueOf(schoolClass.students.size()), "schoolName", schoolClass.schoolName,
                        "rated", schoolClass.rated, "homworkTimeStr", latest == null ? "" : latest.endTime));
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

    private static Object schools(Store store) {
        List<Map<String, Object>> schools = new ArrayList<>();
        for (Store.SchoolInfo school : store.schoolInfos) {
            schools.add(Reply.obj("schoolId", school.schoolId, "schoolName", school.schoolName));
        }
        return Reply.ok(Reply.obj("schoolSimpleVO", schools));
    }

    /** The textbooks of the school whose id comes under the key "getListLessonOfSchool". */
    private static Object textbooks(Store store, Request request) {
        List<Map<String, Object>> lessons = new ArrayList<>();
        Store.SchoolInfo school = schoolInfo(store, request.param("getListLessonOfSchool", ""));
        for (Store.Textbook textbook : store.textbooks) {
            if (school != null && school.lessonIds.contains(textbook.lessonId)) {
                lessons.add(Reply.obj("lessonId", textbook.lessonId, "lessonName", textbook.lessonName));
            }
        }
        return Reply.ok(Reply.obj("lessonSimpleVOs", lessons));
    }

    /** A new class of this teacher, from the JSON body; its class number is the code students join with. */
    private static Object create(Store store, Request request, Store.User user) {
        JsonObject body = request.json();
        Store.SchoolInfo school = schoolInfo(store, text(body, "schoolInfoId"));
        if (school == null) {
            return Reply.fail("1203", "校区不存在");
        }
        Store.SchoolClass schoolClass = new Store.SchoolClass();
        int classId = 0;
        for (Store.SchoolClass other : store.classes) {
            classId = Math.max(classId, Integer.parseInt(other.classId));
        }
        schoolClass.classId = String.valueOf(classId + 1);
        do {
            schoolClass.classNo = store.newCode();
        } while (store.classByNo(schoolClass.classNo) != null);
        schoolClass.className = text(body, "name");
        schoolClass.desc = text(body, "desc");
        schoolClass.classImgurl = store.server + "media/picture.png";
        schoolClass.schoolName = school.schoolName;
        schoolClass.lessonId = text(body, "lessonId");
        schoolClass.rated = Integer.parseInt(text(body, "rated"));
        schoolClass.teacherId = user.customerId;
        store.classes.add(schoolClass);
        return Reply.ok(Reply.obj("classNo", schoolClass.classNo));
    }

    private static String text(JsonObject body, String key) {
        return body.has(key) ? body.get(key).getAsString() : "";
    }

    /** The class's own teacher, then the teachers added to it. */
    private static Object teachers(Store store, Request request) {
        Store.SchoolClass schoolClass = store.classById(request.param("classId", ""));
        if (schoolClass == null) {
            return Reply.fail("1205", "班级不存在");
        }
        List<Long> ids = new ArrayList<>();
        ids.add(schoolClass.teacherId);
        ids.addAll(schoolClass.teachers);
        List<Map<String, Object>> teachers = new ArrayList<>();
        for (long id : ids) {
            Store.User teacher = store.user(id);
            teachers.add(Reply.obj("id", String.valueOf(id), "name", name(schoolClass, teacher),
                    "imageUrl", teacher.headerImageUrl, "mobile", teacher.mobile, "status", "1"));
        }
        return Reply.ok(Reply.obj("teachers", teachers));
    }

    private static Object students(Store store, Request request) {
        Store.SchoolClass schoolClass = store.classById(request.param("classId", ""));
        if (schoolClass == null) {
            return Reply.fail("1205", "班级不存在");
        }
        List<Map<String, Object>> students = new ArrayList<>();
        for (long id : schoolClass.students) {
            Store.User student = store.user(id);
            students.add(Reply.obj("studentId", String.valueOf(id), "name", name(schoolClass, student),
                    "imageUrl", student.headerImageUrl));
        }
        return Reply.ok(Reply.obj("students", students));
    }

    /** The name the class gives the member, else the member's nickname. */
    static String name(Store.SchoolClass schoolClass, Store.User member) {
        String name = schoolClass.memberNames.get(member.customerId);
        return name == null ? member.nickname : name;
    }

    /** A registered phone: pageFlag "4" when the person is already in the class as this role, else "3". */
    private static Object find(Store store, Request request, String key) {
        Store.SchoolClass schoolClass = store.classById(request.param("classId", ""));
        if (schoolClass == null) {
            return Reply.fail("1205", "班级不存在");
        }
        Store.User user = store.userByMobile(request.param("mobile", ""));
        if (user == null) {
            return Reply.fail("1001", "该手机号尚未注册");
        }
        boolean teacher = key.equals("Teacher");
        boolean member = teacher ? schoolClass.teacherId == user.customerId || schoolClass.teachers.contains(user.customerId)
                : schoolClass.students.contains(user.customerId);
        return Reply.ok(Reply.obj(key, Reply.obj("name", teacher ? null : name(schoolClass, user),
                "mobile", user.mobile, "pageFlag", member ? "4" : "3", "imageUrl", user.headerImageUrl)));
    }

    /** The registered person joins the class; a person added as a teacher becomes a teacher. */
    private static Object add(Store store, Request request, boolean teacher) {
        Store.SchoolClass schoolClass = store.classById(request.param("classId", ""));
        if (schoolClass == null) {
            return Reply.fail("1205", "班级不存在");
        }
        Store.User user = store.userByMobile(request.param("mobile", ""));
        if (user == null) {
            return Reply.fail("1001", "该手机号尚未注册");
        }
        List<Long> members = teacher ? schoolClass.teachers : schoolClass.students;
        if (!members.contains(user.customerId) && !(teacher && schoolClass.teacherId == user.customerId)) {
            if (!teacher && members.size() >= schoolClass.rated) {
                return Reply.fail("1102", "班级人数已满");
            }
            members.add(user.customerId);
            if (!teacher) {
                copiesFor(store, schoolClass, user.customerId);
            }
        }
        user.teacher |= teacher;
        if (request.param("name") != null) {
            schoolClass.memberNames.put(user.customerId, request.param("name"));
        }
        return Reply.ok(Reply.obj());
    }

    private static Object editStudent(Store store, Request request) {
        Store.SchoolClass schoolClass = store.classById(request.param("classId", ""));
        Long studentId = Long.valueOf(request.param("studentId", "0"));
        if (schoolClass == null || !schoolClass.students.contains(studentId)) {
            return Reply.fail("1206", "学生不在该班级");
        }
        schoolClass.memberNames.put(studentId, request.param("name", ""));
        return Reply.ok(Reply.obj());
    }

    private static Object removeStudent(Store store, Request request) {
        Store.SchoolClass schoolClass = store.classById(request.param("classId", ""));
        Long studentId = Long.valueOf(request.param("studentId", "0"));
        boolean removed = schoolClass != null && schoolClass.students.remove(studentId);
        return Reply.ok(Reply.obj("isSuccess", removed));
    }

    private static Store.SchoolInfo schoolInfo(Store store, String schoolId) {
        for (Store.SchoolInfo school : store.schoolInfos) {
            if (school.schoolId.equals(schoolId)) {
                return school;
            }
        }
        return null;
    }
}

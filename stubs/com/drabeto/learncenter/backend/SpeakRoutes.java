package com.drabeto.learncenter.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** Part of the backend stand-in: listen-and-speak packages, submitting recordings, the student's submitted list. */
final class SpeakRoutes {
    /** Bytes a second of the recorder's WAV files (16-bit mono 44.1 kHz) and the size of their header. */
    private static final int BYTE_RATE = 88200;
    private static final int WAV_HEADER = 44;

    private SpeakRoutes() {
    }

    static void register(Router router, Store store) {
        router.apiUser("homework/subjectQuestion/listSpeakPackage", (request, user) -> packages(store, request, user));
        router.apiUser("homework/subjectQuestion/downLoadSpeakPackageByPid", (request, user) -> speakPackage(store, request));
        router.apiUser("homework/answer/commitSpeakAnswer", (request, user) -> commit(store, request, user));
        router.apiUser("homework/subjectQuestion/listCommitedSpeaking", (request, user) -> committed(store, request, user));
        router.apiUser("homework/subjectQuestion/downLoadSubjectQuestionByQid", (request, user) -> question(store, request));
    }

    /** The packages of the type for the class's textbook; radishCount: how many of their questions the user has done. */
    private static Object packages(Store store, Request request, Store.User user) {
        Store.SchoolClass schoolClass = store.classById(request.param("classId", ""));
        if (schoolClass == null) {
            return Reply.fail("1401", "班级不存在");
        }
        List<Map<String, Object>> result = new ArrayList<>();
        for (Store.SpeakPackage speakPackage : store.speakPackages) {
            if (speakPackage.lessonId.equals(schoolClass.lessonId) && speakPackage.type.equals(request.param("type"))) {
                Set<String> done = new HashSet<>();
                for (Store.SpeakDone speakDone : store.speakDone) {
                    if (speakDone.customerId == user.customerId && speakDone.speakPackageId.equals(speakPackage.speakPackageId)) {
                        done.add(speakDone.subjectQuestionId);
                    }
                }
                result.add(Reply.obj("speakPackageId", speakPackage.speakPackageId, "unitName", speakPackage.unitName,
                        "isLock", speakPackage.isLock, "radishCount", done.size()));
            }
        }
        return Reply.ok(Reply.obj("result", result));
    }

    private static Object speakPackage(Store store, Request request) {
        Store.SpeakPackage speakPackage = store.speakPackage(request.param("speakPackageId", ""));
        if (speakPackage == null) {
            return Reply.fail("1402", "听说包不存在");
        }
        List<Map<String, Object>> questions = new ArrayList<>();
        for (String id : speakPackage.subjectQuestionIds) {
            questions.add(question(store.subjectQuestion(id)));
        }
        return Reply.ok(Reply.obj("result", Reply.obj("speakPackageId", speakPackage.speakPackageId,
                "speakPackageName", speakPackage.speakPackageName, "subjectQuestionVOList", questions)));
    }

    private static Object question(Store store, Request request) {
        Store.SubjectQuestion question = store.subjectQuestion(request.param("subjectQuestionId", ""));
        return question == null ? Reply.fail("1403", "题目不存在") : Reply.ok(Reply.obj("result", question(question)));
    }

    private static Map<String, Object> question(Store.SubjectQuestion question) {
        return Reply.obj("subjectQuestionId", question.subjectQuestionId, "questionName", question.questionName,
                "categoryId", question.categoryId,
                "subtitleJsonStr", question.subtitles == null ? null : question.subtitles.toString(),
                "stemsList", question.stemsList);
    }

    /** Keeps the file parts (served at /answers/NAME) and a done record. */
    private static Object commit(Store store, Request request, Store.User user) {
        Store.SpeakPackage speakPackage = store.speakPackage(request.param("speakingPackageId", ""));
        Store.SubjectQuestion question = store.subjectQuestion(request.param("subjectQuestionId", ""));
        if (speakPackage == null || question == null || !speakPackage.subjectQuestionIds.contains(question.subjectQuestionId)) {
            return Reply.fail("1403", "题目不存在");
        }
        if (request.files.isEmpty()) {
            return Reply.fail("1404", "请先录音");
        }
        Store.SpeakDone done = new Store.SpeakDone();
        for (Store.SpeakDone other : store.speakDone) {
            done.studentSpeakDonedetailId = Math.max(done.studentSpeakDonedetailId, other.studentSpeakDonedetailId);
        }
        done.studentSpeakDonedetailId++;
        done.customerId = user.customerId;
        done.classId = request.param("classId", "");
        done.speakPackageId = speakPackage.speakPackageId;
        done.packageType = speakPackage.type;
        done.subjectQuestionId = question.subjectQuestionId;
        done.categoryId = question.categoryId;
        done.commitTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        long bytes = 0;
        for (int i = 0; i < request.files.size(); i++) {
            Request.Part part = request.files.get(i);
            String name = done.studentSpeakDonedetailId + "-" + i + "-" + part.filename;
            store.uploads.put("/answers/" + name, part.bytes);
            done.fileNames.add(part.filename);
            done.answerResourceUrls.add(store.server + "answers/" + name);
            bytes += Math.max(0, part.bytes.length - WAV_HEADER);
        }
        done.resourceDuration = (int) Math.round((double) bytes / BYTE_RATE);
        store.speakDone.add(done);
        return Reply.ok(Reply.obj());
    }

    /** The user's submissions in the class: type "2" those of expansion packages, type "1" the others. */
    private static Object committed(Store store, Request request, Store.User user) {
        boolean expansion = "2".equals(request.param("type"));
        List<Map<String, Object>> result = new ArrayList<>();
        for (int i = store.speakDone.size() - 1; i >= 0; i--) {
            Store.SpeakDone done = store.speakDone.get(i);
            if (done.customerId == user.customerId && done.classId.equals(request.param("classId", ""))
                    && "2".equals(done.packageType) == expansion) {
                Store.SubjectQuestion question = store.subjectQuestion(done.subjectQuestionId);
                String cover = question.stem("img_url") != null ? question.stem("img_url") : question.stem("cover_img_url");
                result.add(Reply.obj("subjectQuestionId", done.subjectQuestionId, "questionName", question.questionName,
                        "commitTime", done.commitTime, "coverImgUrl", cover,
                        "resourceDuration", String.valueOf(done.resourceDuration), "speakPackageId", done.speakPackageId,
                        "studentSpeakDonedetailId", String.valueOf(done.studentSpeakDonedetailId),
                        "answerResourceUrls", done.answerResourceUrls));
            }
        }
        return Reply.ok(Reply.obj("result", result));
    }
}

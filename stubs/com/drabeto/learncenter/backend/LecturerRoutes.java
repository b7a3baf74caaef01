package com.drabeto.learncenter.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: the FFlibrary server's app config, gold lecturers and their stories. Its replies have
 * no envelope: {Code, Message, Result} with PascalCase keys.
 */
final class LecturerRoutes {
    private LecturerRoutes() {
    }

    static void register(Router router, Store store) {
        router.ff("AppConfig/Normal", request -> Reply.ff(store.ffAppConfig));
        router.ff("MemberShip/GetUserMakeModel", request -> lecturers(store, request));
        router.ff("UserHomepage/Get-UserInfo", request -> lecturer(store, request));
        router.ff("taleteling/get-list-Recommended-fid", request -> stories(store, request));
        router.ff("taleteling/play", request -> play(store, request));
    }

    private static Object lecturers(Store store, Request request) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Store.Lecturer lecturer : ShowRoutes.page(store.lecturers, request.intParam("PageIndex", 1),
                request.intParam("PageSize", 10))) {
            int plays = 0;
            for (Store.Story story : store.stories) {
                plays += story.FancyId.equals(lecturer.FancyId) ? story.PlayCount : 0;
            }
            result.add(Reply.obj("SysNo", lecturer.SysNo, "FancyId", lecturer.FancyId, "NickName", lecturer.NickName,
                    "UserPath", lecturer.UserPath, "Introduction", lecturer.Introduction, "PlayCount", plays,
                    "LikeCount", lecturer.LikeCount, "CollectCount", lecturer.CollectCount,
                    "MemberType", lecturer.MemberType));
        }
        return Reply.ff(result);
    }

    private static Object lecturer(Store store, Request request) {
        for (Store.Lecturer lecturer : store.lecturers) {
            if (lecturer.FancyId.equals(request.param("Fid"))) {
                return Reply.ff(Reply.obj("Fid", lecturer.FancyId, "NickName", lecturer.NickName,
                        "Portrait", lecturer.UserPath, "PersonalProfile", lecturer.PersonalProfile,
                        "Photos", lecturer.Photos, "Identification", lecturer.Identification,
                        "EduInstitutions", lecturer.EduInstitutions, "Kids", lecturer.Kids));
            }
        }
        return Reply.obj("Code", "UserNotFound", "Message", "用户不存在", "Result", null);
    }

    /** The lecturer's stories, ten a page. */
    private static Object stories(Store store, Request request) {
        List<Store.Story> told = new ArrayList<>();
        for (Store.Story story : store.stories) {
            if (story.FancyId.equals(request.param("FancyId"))) {
                told.add(story);
            }
        }
        List<Map<String, Object>> result = new ArrayList<>();
        for (Store.Story story : ShowRoutes.page(told, request.intParam("PageIndex", 1), 10)) {
            result.add(Reply.obj("SysNo", story.SysNo, "BookImg", story.BookImg, "Title", story.Title,
                    "PlayCount", story.PlayCount, "RecordingDate", story.RecordingDate,
                    "TaletelingPath", story.TaletelingPath, "IsCanPlay", false, "IsVolumeVisible", false,
                    "CollectCount", story.CollectCount, "IsRecommended", true, "IsCollect", false,
                    "playStatus", false));
        }
        return Reply.ff(result);
    }

    private static Object play(Store store, Request request) {
        for (Store.Story story : store.stories) {
            if (story.SysNo == request.intParam("SysNo", 0)) {
                story.PlayCount++;
                return Reply.ff(story.PlayCount);
            }
        }
        return Reply.obj("Code", "StoryNotFound", "Message", "故事不存在", "Result", null);
    }
}

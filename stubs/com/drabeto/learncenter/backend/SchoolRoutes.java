package com.drabeto.learncenter.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Part of the backend stand-in: cities, training schools and the user's bound school (MySchoolActivity and on). */
final class SchoolRoutes {
    private SchoolRoutes() {
    }

    static void register(Router router, Store store) {
        router.api("mySchool/listAllCity.json", request -> cities(store));
        router.api("mySchool/listAllSchoolArea.json", request -> schools(store, request));
        router.apiUser("mySchool/mySchoolDetail.json", (request, user) -> mySchool(store, user));
        router.apiUser("mySchool/bindingSchool.json", (request, user) -> bind(store, request, user));
        router.apiUser("mySchool/deBindingSchool.json", (request, user) -> unbind(store, request, user));
    }

    private static Object cities(Store store) {
        List<Map<String, Object>> hotCityList = new ArrayList<>();
        List<Map<String, Object>> allCityList = new ArrayList<>();
        for (Store.City city : store.cities) {
            if (city.hot) {
                hotCityList.add(Reply.obj("cityId", city.cityId, "cityName", city.cityName));
            }
            List<Map<String, Object>> childAreaList = new ArrayList<>();
            for (Store.District district : city.districts) {
                childAreaList.add(Reply.obj("id", district.id, "name", district.name));
            }
            allCityList.add(Reply.obj("name", city.cityName, "childAreaList", childAreaList));
        }
        return Reply.ok(Reply.obj("hotCityList", hotCityList, "allCityList", allCityList));
    }

    /** The areas of the city or district cityId, and its schools, of the area areaId and the type types when given. */
    private static Object schools(Store store, Request request) {
        long areaId = longParam(request, "areaId");
        String types = request.param("types");
        List<Map<String, Object>> areaVOList = new ArrayList<>();
        List<Map<String, Object>> schoolAreaVOList = new ArrayList<>();
        for (Store.District district : store.districts(longParam(request, "cityId"))) {
            for (Store.SchoolArea area : district.areas) {
                areaVOList.add(Reply.obj("id", area.id, "name", area.name));
            }
            for (Store.TrainingSchool school : district.schools) {
                if ((areaId == 0 || school.areaId == areaId) && (types == null || school.types.equals(types))) {
                    schoolAreaVOList.add(Reply.obj("schoolId", school.schoolId, "schoolName", school.schoolName));
                }
            }
        }
        return Reply.ok(Reply.obj("areaVOList", areaVOList, "schoolAreaVOList", schoolAreaVOList));
    }

    /** selectResult 1 and the school when one is bound; else 0 and the text the app shows for none. */
    private static Object mySchool(Store store, Store.User user) {
        Long schoolId = store.boundSchools.get(user.customerId);
        Store.TrainingSchool school = schoolId == null ? null : store.trainingSchool(schoolId);
        if (school == null) {
            return Reply.ok(Reply.obj("result", Reply.obj("selectResult", 0, "schoolId", 0, "schoolName", "尚未绑定任何学校")));
        }
        return Reply.ok(Reply.obj("result",
                Reply.obj("selectResult", 1, "schoolId", school.schoolId, "schoolName", school.schoolName)));
    }

    private static Object bind(Store store, Request request, Store.User user) {
        Store.TrainingSchool school = store.trainingSchool(longParam(request, "schoolId"));
        if (school == null) {
            return Reply.ok(Reply.obj("bindingResult", 0));
        }
        store.boundSchools.put(user.customerId, school.schoolId);
        return Reply.ok(Reply.obj("bindingResult", 1));
    }

    /** Unbinds only the school the user has bound. */
    private static Object unbind(Store store, Request request, Store.User user) {
        Long schoolId = store.boundSchools.get(user.customerId);
        if (schoolId == null || schoolId != longParam(request, "schoolId")) {
            return Reply.ok(Reply.obj("deBindingResult", 0));
        }
        store.boundSchools.remove(user.customerId);
        return Reply.ok(Reply.obj("deBindingResult", 1));
    }

    /** The long parameter, 0 when missing. */
    private static long longParam(Request request, String name) {
        return Long.parseLong(request.param(name, "0"));
    }
}

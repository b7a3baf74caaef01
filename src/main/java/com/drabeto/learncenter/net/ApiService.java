/*
 * Declares the app's HTTP endpoints as a Retrofit interface: a Retrofit instance turns each
 * annotated method into a request against its base URL, and that request is only sent when it is
 * run. Every method except uploadFile yields an RxJava 1 Observable of Response<ResponseBody>, so
 * callers parse the raw body and check the HTTP status themselves. Parameters reach the server in
 * one of four ways: URL query strings (@Query, @QueryMap), form-encoded bodies (@FieldMap),
 * multipart bodies (@Part, @PartMap) or a prebuilt @Body. uploadFile alone returns a plain Call,
 * so it is executed directly rather than subscribed to.
 */
package com.drabeto.learncenter.net;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Paths such as check/test.json have no leading slash, so Retrofit resolves each one against the
 * base URL's path; the base URL needs a trailing slash for the path to be appended rather than
 * replace its last segment. Observable return types need an RxJava call adapter registered on the
 * Retrofit builder. Because the body is wrapped in Response, a non-2xx reply is still emitted as a
 * value, so callers must test isSuccessful() or code(); network failures reach onError instead.
 * Each ResponseBody holds an open stream that must be read or closed once.
 */
public interface ApiService {
    /**
     * 测试token请求
     */
    @GET("check/test.json")
    Observable<Response<ResponseBody>> test(@Query("header") String header);

    /**
     * The "header" header is taken from the first argument and is left off the request when that
     * argument is null. Despite its name, body is sent as a URL query parameter, so this POST goes
     * out with an empty request body, and a null body drops the parameter from the URL.
     */
    @POST("check/testRetrofit.json")
    Observable<Response<ResponseBody>> testRetrofit(@Header("header") String header, @Query("body") String body);

    /**
     * 上传录音
     */
    @Multipart
    @POST("show/record/submit.json")
    Observable<Response<ResponseBody>> upAudio(@PartMap Map<String, RequestBody> params, @QueryMap Map<String, Object> map);

    /**
     * 添加评论
     */
    @POST("comment/addComment.json")
    Observable<Response<ResponseBody>> addComment(@QueryMap Map<String, Object> params);

    @Multipart
    @POST("show/record/submit.json")
    Observable<Response<ResponseBody>> upAudio(
            @Part("file\"; filename=\"av.mp3") RequestBody image,
            @QueryMap Map<String, Object> map);

    /**
     * Sends id as a query parameter on a GET. getShowDetail reaches the same show/detail.json path
     * by POST with a whole query map, so the two differ only in the verb and in how parameters are
     * supplied. An int cannot be null, so id is always present in the URL.
     */
    @GET("show/detail.json")
    Observable<Response<ResponseBody>> getMedioDetail(@Query("id") int id);

    /**
     * The form-encoded methods from here through getGoldLectureList, and getUserData later, share
     * one shape. The first argument becomes the X-FANCY-SIGN header and the second becomes
     * X-FANCY-APPVERSION, while every map entry is URL-encoded into an
     * application/x-www-form-urlencoded body. A null header argument drops that header. A null
     * map, key or value makes Retrofit reject the request, so callers must filter out missing
     * entries first.
     */
    @FormUrlEncoded
    @POST("AppConfig/Normal")
    Observable<Response<ResponseBody>> getAppConfig(@Header("X-FANCY-SIGN") String asset, @Header("X-FANCY-APPVERSION") String signd, @FieldMap Map<String, String> params);

    /**
     * Posts to the recommendation-list path with the same header pair and form map as
     * getAppConfig. The endpoint receives nothing beyond those two headers and the caller's form
     * fields.
     */
    @FormUrlEncoded
    @POST("taleteling/get-list-Recommended-fid")
    Observable<Response<ResponseBody>> getListRecommend(@Header("X-FANCY-SIGN") String asset, @Header("X-FANCY-APPVERSION") String signd, @FieldMap Map<String, String> params);

    /**
     * Uses the same header pair and form map as above. Even a caller that ignores the reply must
     * subscribe, because each subscription to a Retrofit Observable sends a fresh request and
     * nothing is sent without one.
     */
    @FormUrlEncoded
    @POST("taleteling/play")
    Observable<Response<ResponseBody>> addStoryRadioSetPlayCount(@Header("X-FANCY-SIGN") String asset, @Header("X-FANCY-APPVERSION") String signd, @FieldMap Map<String, String> params);

    /**
     * Uses the same signed form shape. The parameters are typed Map<String, String> here, unlike
     * the Map<String, Object> of the homework endpoints, so values must be converted to strings
     * before they go in.
     */
    @FormUrlEncoded
    @POST("AppConfig/CurrentTime")
    Observable<Response<ResponseBody>> getSystemTime(@Header("X-FANCY-SIGN") String asset, @Header("X-FANCY-APPVERSION") String signd, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("MemberShip/GetUserMakeModel")
    Observable<Response<ResponseBody>> getGoldLectureList(@Header("X-FANCY-SIGN") String asset, @Header("X-FANCY-APPVERSION") String signd, @FieldMap Map<String, String> params);

    /**
     * 更新头像
     */
    @Multipart
    @POST("mysetting/uploadUserHeaderImage.json")
    Observable<Response<ResponseBody>> upHeaderIcon(@PartMap Map<String, RequestBody> params);

    /**
     * 获取智慧课程的banner
     */
    @GET("home/listBanner.json")
    Observable<Response<ResponseBody>> getNGKBanner();

    /**
     * 获取智慧课程的列表
     */
    @POST("home/listRecommend.json")
    Observable<Response<ResponseBody>> getNGKList(@QueryMap Map<String, Object> params);

    /**
     * 登录
     */
    @POST("login/jsonLogin.do")
    Observable<Response<ResponseBody>> login(@QueryMap Map<String, Object> params);

    /**
     * 登出
     */
    @POST("logout.do")
    Observable<Response<ResponseBody>> loginOut();

    /**
     * 更改用户昵称
     */
    @POST("mySetting/changeNickname.json")
    Observable<Response<ResponseBody>> setName(@Query("nickname") String name);

    /**
     * 用户注册
     */
    @GET("login/jsonRegister.do")
    Observable<Response<ResponseBody>> regist(@QueryMap Map<String, Object> params);

    /**
     * 重置密码
     */
    @POST("login/findPwd.json")
    Observable<Response<ResponseBody>> findPWD(@QueryMap Map<String, Object> params);

    /**
     * 获取重置密码验证码
     */
    @POST("login/ucSendResetPwdVerifyCode.do")
    Observable<Response<ResponseBody>> getPWDCode(@Query("mobile") String mobile);

    /**
     * 获取注册验证码
     */
    @POST("login/ucSendRegisterVerifyCode.do")
    Observable<Response<ResponseBody>> getRegsiterCode(@Query("mobile") String mobile);

    /**
     * 获取我的收藏列表
     */
    @POST("my/listAllCollection.json")
    Observable<Response<ResponseBody>> getMyCollection(@Query("customerId") long customerId, @Query("type") int type);

    /**
     * 获取课程分类
     */
    @POST("lesson/getLessonCategory.json")
    Observable<Response<ResponseBody>> getSchool();

    /**
     * 获取课程数据
     */
    @POST("lesson/listLessonAndCategory.json")
    Observable<Response<ResponseBody>> getCourseData(@Query("lessonType") int type);

    /**
     * 获取课程数据
     */
    @POST("signup/getSignupDetail.json")
    Observable<Response<ResponseBody>> getCourseDeatailData(@Query("lessonSchoolDetailId") long id);


    /**
     * 获取报名信息
     */
    @POST("signup/getSignupDetail.json")
    Observable<Response<ResponseBody>> getCourseSignupData(@Query("lessonSchoolDetailId") long id);

    /**
     * 检查版本更新
     */
    @POST("home/isNeedUpdate.json")
    Observable<Response<ResponseBody>> getAPPVersion(@QueryMap Map<String, Object> params);

    /**
     * 获取二维码信息
     */
    @POST("qrcode/getFangcyIdByCustomerId")
    Observable<Response<ResponseBody>> getQRCode();

    /**
     * 获取用户所有未读消息条数
     */
    @POST("my/getUnReadMessageCount.json")
    Observable<Response<ResponseBody>> getUnMessage();

    /**
     * 获取所有省，地市，和区
     */
    @POST("mySchool/listAllSchoolArea.json")
    Observable<Response<ResponseBody>> getAllSchool(@QueryMap Map<String, Object> params);

    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("UserHomepage/Get-UserInfo")
    Observable<Response<ResponseBody>> getUserData(@Header("X-FANCY-SIGN") String asset, @Header("X-FANCY-APPVERSION") String signd, @FieldMap Map<String, String> params);

    /**
     * 获取token 登录使用
     */
    @GET("login/getLoginPwdToken.do")
    Observable<Response<ResponseBody>> getToken();

    /**
     * 将消息改为已读
     */
    @POST("my/changeReadState.json")
    Observable<Response<ResponseBody>> changeReadState(@QueryMap Map<String, Object> params);

    /**
     * 获取消息列表
     */
    @POST("my/listAllMessage.json")
    Observable<Response<ResponseBody>> getAllMessage();

    /**
     * 获取我的学校详情
     */
    @POST("mySchool/mySchoolDetail.json")
    Observable<Response<ResponseBody>> getMySchoolDeatail();

    /**
     * 获取支付请求数据
     */
    @POST("pay/getAppPayResquestData.json")
    Observable<Response<ResponseBody>> getPayData(@QueryMap Map<String, Object> params);

    /**
     * 获取分享信息
     */
    @POST("share/getShareInfo.json")
    Observable<Response<ResponseBody>> getShareData(@QueryMap Map<String, Object> params);

    /**
     * 获取地市
     */
    @POST("mySchool/listAllCity.json")
    Observable<Response<ResponseBody>> getAllCity();

    /**
     * 绑定学校
     */
    @POST("mySchool/bindingSchool.json")
    Observable<Response<ResponseBody>> bindSchool(@Query("schoolId") long schoolId);

    /**
     * 解绑定学校
     */
    @POST("mySchool/deBindingSchool.json")
    Observable<Response<ResponseBody>> deBindSchool(@Query("schoolId") long schoolId);

    /**
     * 获取图秀分类banner
     */
    @GET("show/getCategory.json")
    Observable<Response<ResponseBody>> getShowBanner(@QueryMap Map<String, Object> params);

    /**
     * 通过分类id获取图秀数据
     */
    @GET("show/list.json ")
    Observable<Response<ResponseBody>> getShowCategoryListData(@QueryMap Map<String, Object> params);

    /**
     * 获取图秀图片
     */
    @GET("show/recommend.json ")
    Observable<Response<ResponseBody>> getShowListData(@QueryMap Map<String, Object> params);

    /**
     * 获取图秀详情
     */
    @POST("show/detail.json")
    Observable<Response<ResponseBody>> getShowDetail(@QueryMap Map<String, Object> params);

    /**
     * 获取商城列表 新接口
     */
    @POST("lesson/listAllLessonDetail.json")
    Observable<Response<ResponseBody>> getAllLesson(@QueryMap Map<String, Object> params);

    /**
     * 获取服务详情
     */
    @POST("my/customerServiceInfo.json")
    Observable<Response<ResponseBody>> getService();

    /**
     * 获取首页图书类的banner和列表数据
     */
    @GET("rct/getHomePageInfo.json")
    Observable<Response<ResponseBody>> getHomeBookStore();

    /**
     * 获取学校信息
     */
    @POST("homework/schoolGroup/listSchoolInfo.json")
    Observable<Response<ResponseBody>> getSchoolGroup();

    /**
     * 录音评论数据
     */
    @POST("comment/listAllComments.json")
    Observable<Response<ResponseBody>> getDiscuss(@QueryMap Map<String, Object> params);

    /**
     * pv统计
     */
    @POST("pageview/addPageviews.json")
    Observable<Response<ResponseBody>> addPv(@QueryMap Map<String, Object> params);

    /**
     * 点赞
     */
    @POST("praise/addPraiseRecord.json")
    Observable<Response<ResponseBody>> addPraiseNum(@QueryMap Map<String, Object> params);

    /**
     * 获取点赞数
     */
    @POST("praise/getPraiseRecord.json")
    Observable<Response<ResponseBody>> getPraiseNum(@QueryMap Map<String, Object> params);

    /**
     * 获取在线录音列表数据
     */
    @POST("my/listAllAudio.json")
    Observable<Response<ResponseBody>> getOnlineRecorderAudio(@QueryMap Map<String, Object> params);

    /**
     * 查询班级
     */
    @FormUrlEncoded
    @POST("homework/class/listLessonOfSchool.json")
    Observable<Response<ResponseBody>> getListClass(@FieldMap Map<String, Object> params);

    /**
     * 查询年级
     */
    @FormUrlEncoded
    @POST("homework/schoolGroup/listLessonOfSchool.json")
    Observable<Response<ResponseBody>> getListLessonOfSchool(@FieldMap Map<String, Object> params);

    /**
     * 查询学生
     */
    @FormUrlEncoded
    @POST("homework/student/listStudent.json")
    Observable<Response<ResponseBody>> getStudentList(@FieldMap Map<String, Object> params);

    /**
     * 新增学生
     */
    @FormUrlEncoded
    @POST("homework/student/addStudent.json")
    Observable<Response<ResponseBody>> addStudent(@FieldMap Map<String, Object> params);

    /**
     * 修改学生信息
     */
    @FormUrlEncoded
    @POST("homework/student/editStudent.json")
    Observable<Response<ResponseBody>> editStudent(@FieldMap Map<String, Object> params);

    /**
     * 删除学生
     */
    @FormUrlEncoded
    @POST("homework/student/removeStudent.json")
    Observable<Response<ResponseBody>> removeStudent(@FieldMap Map<String, Object> params);

    /**
     * 模糊查询
     */
    @FormUrlEncoded
    @POST("homework/student/findStudent.json")
    Observable<Response<ResponseBody>> queryStudent(@FieldMap Map<String, Object> params);

    /**
     * 作业部分
     */
    @FormUrlEncoded
    @POST("homework/objectQuestion/listHomePackage")
    Observable<Response<ResponseBody>> listHomePackage(@FieldMap Map<String, Object> params);

    @Multipart
    @POST
    Call<ResponseBody> uploadFile(@Url String url, @PartMap Map<String, RequestBody> params);

    /**
     * Posts to the same listClassOfStudent path as listClassOfStudent below, but with no
     * parameters at all, so the request goes out with an empty body and no query string.
     */
    @POST("homework/class/listClassOfStudent")
    Observable<Response<ResponseBody>> getClassId();

    /**
     * Form-encoded like the other homework endpoints. The Object values are turned into strings
     * with toString() before URL-encoding, so a Long 42 is sent as 42; a null value is rejected
     * rather than skipped.
     */
    @FormUrlEncoded
    @POST("homework/class/joinClassForStu")
    Observable<Response<ResponseBody>> joinClassForStudent(@FieldMap Map<String, Object> params);

    /**
     * Shares its path with getClassId but sends params as a form body, so a path change must be
     * made in both places. With an empty map this still sends a form-encoded Content-Type, which
     * getClassId's body-less POST lacks.
     */
    @FormUrlEncoded
    @POST("homework/class/listClassOfStudent")
    Observable<Response<ResponseBody>> listClassOfStudent(@FieldMap Map<String, Object> params);

    /**
     * 获取所有单元
     */
    @FormUrlEncoded
    @POST("homework/class/listUnitByClass")
    Observable<Response<ResponseBody>> getUnitList(@FieldMap Map<String, Object> params);

    /**
     * 检查班级创建个数
     */
    @FormUrlEncoded
    @POST("homework/class/checkCreateClassNum.json")
    Observable<Response<ResponseBody>> checkCreateClassNum(@FieldMap Map<String, Object> params);

    /**
     * 创建班级
     */
    @POST("homework/class/editClass")
    Observable<Response<ResponseBody>> creatClass(@Body RequestBody body);

    /**
     * 校验问题是否已学完
     */
    @FormUrlEncoded
    @POST("homework/objectQuestion/checkQuestionIsDone")
    Observable<Response<ResponseBody>> checkQuestionIsDone(@FieldMap Map<String, Object> params);

    /**
     * 作业下载
     */
    @FormUrlEncoded
    @POST("homework/objectQuestion/downLoadHomeworkById")
    Observable<Response<ResponseBody>> cartoonTeacherDownLoadHomeworkById(@FieldMap Map<String, Object> params);

    /**
     * 漫画作业布置
     */
    @FormUrlEncoded
    @POST("homework/objectQuestion/assignHomework")
    Observable<Response<ResponseBody>> cartoonAssignHomework(@FieldMap Map<String, Object> params);

    /**
     * 作业下载
     */
    @FormUrlEncoded
    @POST("homework/objectQuestion/downLoadHomeworkByHid")
    Observable<Response<ResponseBody>> downLoadHomeWorkNyId(@FieldMap Map<String, Object> params);

    /**
     * 模糊查询老师
     */
    @FormUrlEncoded
    @POST("homework/teacher/findTeacher.json")
    Observable<Response<ResponseBody>> queryTeacher(@FieldMap Map<String, Object> params);

    /**
     * 新增老师
     */
    @FormUrlEncoded
    @POST("homework/teacher/addTeacher.json")
    Observable<Response<ResponseBody>> addTeacher(@FieldMap Map<String, Object> params);

    /**
     * 切换身份
     */
    @FormUrlEncoded
    @POST("homework/teacher/swapIdentify")
    Observable<Response<ResponseBody>> swapIdentify(@FieldMap Map<String, Object> params);

    /**
     * 老师列表
     */
    @FormUrlEncoded
    @POST("homework/teacher/listTeacher.json")
    Observable<Response<ResponseBody>> getTeacherList(@FieldMap Map<String, Object> params);

    /**
     * 下载老师的作业
     */
    @FormUrlEncoded
    @POST("homework/objectQuestion/downLoadHomeworkByQids.json")
    Observable<Response<ResponseBody>> downLoadHomeworkByQids(@FieldMap Map<String, Object> params);

    /**
     * 老师获取的一周和总的
     */
    @FormUrlEncoded
    @POST("homework/teacher/listWeekAndTotalStatistic")
    Observable<Response<ResponseBody>> reportHomeWork(@FieldMap Map<String, Object> params);

    /**
     * 按班级获取作业列表
     */
    @FormUrlEncoded
    @POST("homework/objectQuestion/listHomeworkByClass")
    Observable<Response<ResponseBody>> listHomeworkByClass(@FieldMap Map<String, Object> params);

    /**
     * 漫画未批改作业数量
     */
    @FormUrlEncoded
    @POST("homework/objectQuestion/countUnCorrect")
    Observable<Response<ResponseBody>> countUnCorrect(@FieldMap Map<String, Object> params);

    /**
     * 漫画学生作业进度
     */
    @FormUrlEncoded
    @POST("homework/objectQuestion/findStudentHomeworktSatistics")
    Observable<Response<ResponseBody>> listHomeSstatics(@FieldMap Map<String, Object> params);

    /**
     * 漫画学生已做题目
     */
    @FormUrlEncoded
    @POST("homework/objectQuestion/countDoneHomeworkDetail")
    Observable<Response<ResponseBody>> countDoneHomeworkDetail(@FieldMap Map<String, Object> params);

    /**
     * 漫画纠错
     */
    @FormUrlEncoded
    @POST("homework/objectQuestion/correctErrorQuestion")
    Observable<Response<ResponseBody>> correctErrorQuestion(@FieldMap Map<String, Object> params);

    /**
     * 漫画错题作业
     */
    @FormUrlEncoded
    @POST("homework/objectQuestion/listHomeworkInErrorQuestion")
    Observable<Response<ResponseBody>> listHomeworkError(@FieldMap Map<String, Object> params);

    /**
     * 漫画组件统计
     */
    @FormUrlEncoded
    @POST("homework/objectQuestion/listHomeworkContructSatisticsByStudentId")
    Observable<Response<ResponseBody>> listErrorStatics(@FieldMap Map<String, Object> params);

    /**
     * 漫画题型
     */
    @FormUrlEncoded
    @POST("homework/objectQuestion/listQuestionIdByConstructId")
    Observable<Response<ResponseBody>> listConstructId(@FieldMap Map<String, Object> params);

    /**
     * 漫画报表学情统计
     */
    @FormUrlEncoded
    @POST("homework/objectQuestion/findStudentHomeworkReportSatistics")
    Observable<Response<ResponseBody>> listStaticsReport(@FieldMap Map<String, Object> params);


    /**
     * 漫画金萝卜排行
     */
    @FormUrlEncoded
    @POST("homework/class/listRadishRank")
    Observable<Response<ResponseBody>> listRadishRank(@FieldMap Map<String, Object> params);

    /**
     * 学生信息
     */
    @FormUrlEncoded
    @POST("homework/student/getStudentVO")
    Observable<Response<ResponseBody>> getRadishRank(@FieldMap Map<String, Object> params);

    /**
     * 学生作业答案
     */
    @FormUrlEncoded
    @POST("homework/objectQuestion/listStudentHomeworkQuestionId.json")
    Observable<Response<ResponseBody>> listCorrectState(@FieldMap Map<String, Object> params);

    /**
     * 学生列表
     */
    @FormUrlEncoded
    @POST("homework/objectQuestion/listStudentHomework")
    Observable<Response<ResponseBody>> cartoonListStudentHomework(@FieldMap Map<String, Object> params);

    /**
     * 漫画学生未作业报表
     */
    @FormUrlEncoded
    @POST("homework/objectQuestion/listHomeworkStatistic")
    Observable<Response<ResponseBody>> cartoonListHomeworkStatistic(@FieldMap Map<String, Object> params);

    /**
     * 漫画布置作业未完成学生
     */
    @FormUrlEncoded
    @POST("homework/objectQuestion/assigStudentHomework.json")
    Observable<Response<ResponseBody>> assigStudentHomework(@FieldMap Map<String, Object> params);

    /**
     * 漫画催学生作业
     */
    @FormUrlEncoded
    @POST("homework/objectQuestion/urgeStudentHomework.json")
    Observable<Response<ResponseBody>> urgeStudentHomework(@FieldMap Map<String, Object> params);

    /**
     * 口语学生进度
     */
    @FormUrlEncoded
    @POST("homework/subjectQuestion/listStudentSpeak")
    Observable<Response<ResponseBody>> listStudentSpeak(@FieldMap Map<String, Object> params);

    /**
     * 口语学生口语报表明细
     */
    @FormUrlEncoded
    @POST("homework/subjectQuestion/listStudentSpeakDoneDetail")
    Observable<Response<ResponseBody>> listStudentSpeakDoneDetail(@FieldMap Map<String, Object> params);

    /**
     * 作业列表
     */
    @FormUrlEncoded
    @POST("homework/objectQuestion/listHomeworkIndex")
    Observable<Response<ResponseBody>> getListWork(@FieldMap Map<String, Object> params);

    /**
     * 下载口语题型
     */
    @FormUrlEncoded
    @POST("homework/subjectQuestion/downLoadSpeakPackageByPid")
    Observable<Response<ResponseBody>> speakPackageDetail(@FieldMap Map<String, Object> params);

    /**
     * 完成作业
     */
    @FormUrlEncoded
    @POST("homework/objectQuestion/completeHomework")
    Observable<Response<ResponseBody>> completeHomework(@FieldMap Map<String, Object> params);

    /**
     * 口语包列表
     */
    @FormUrlEncoded
    @POST("homework/subjectQuestion/listSpeakPackage")
    Observable<Response<ResponseBody>> listSpeakPackage(@FieldMap Map<String, Object> params);

    /**
     * 答案查询
     */
    @FormUrlEncoded
    @POST("homework/answer/getHomeworkAnswer")
    Observable<Response<ResponseBody>> getHomeAnswer(@FieldMap Map<String, Object> params);

    /**
     * 查看点评
     */
    @FormUrlEncoded
    @POST("homework/subjectQuestion/listCommitedSpeaking")
    Observable<Response<ResponseBody>> releaseSpeaking(@FieldMap Map<String, Object> params);

    /**
     * 查看点评
     */
    @FormUrlEncoded
    @POST("homework/subjectQuestion/downLoadSubjectQuestionByQid")
    Observable<Response<ResponseBody>> releaseDetail(@FieldMap Map<String, Object> params);

    /**
     * 查看点评
     */
    @FormUrlEncoded
    @POST("homework/subjectQuestion/listStudentSpeakDoneDetail")
    Observable<Response<ResponseBody>> everyDayPreView(@FieldMap Map<String, Object> params);

    /**
     * 提交口语语音
     */
    @Multipart
    @POST("homework/answer/commitSpeakAnswer")
    Observable<Response<ResponseBody>> submitWork(@PartMap Map<String, RequestBody> params);

    /**
     * 催学生口语
     */
    @FormUrlEncoded
    @POST("homework/subjectQuestion/urgeStudentSpeak")
    Observable<Response<ResponseBody>> urgeStudentSpeak(@FieldMap Map<String, Object> params);

    /**
     * 学生作业答案列表
     */
    @POST("homework/answer/listStudentHomeworkAnswer")
    Observable<Response<ResponseBody>> listStudentHomeworkAnswer(@Body RequestBody requestBody);

    /**
     * 作业提交
     */
    @POST("homework/answer/commitHomeworkAnswer")
    Observable<Response<ResponseBody>> commitHomeWorkAnswer(@Body RequestBody requestBody);

}

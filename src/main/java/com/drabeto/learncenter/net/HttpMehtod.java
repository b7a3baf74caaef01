/*
 * Wraps the app's backend calls behind one lazily created singleton that owns three Retrofit
 * instances, each bound to its own base URL from Constant and each turning ApiService methods into
 * RxJava observables with Gson conversion. The first two share one OkHttp configuration that
 * stamps the session cookie on every request and logs it, while the third uses a separate
 * interceptor that adds fixed X-FANCY headers and a fresh timestamp. Each public method creates a
 * service proxy from the matching Retrofit, passes its arguments straight through or first wraps
 * them as a JSON body or multipart parts, runs the request on the io scheduler and hands the
 * result to the caller's subscriber on the Android main thread. The six methods at the end also
 * compute a sign value through FfLibraryNet and strip the "time" entry from the caller's map
 * before sending.
 */
package com.drabeto.learncenter.net;

import com.drabeto.learncenter.common.Constant;
import com.drabeto.learncenter.utils.LogUtil;
import com.drabeto.learncenter.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HttpMehtod{
    private static final int DEFAULT_TIMEOUT = 5;
    /**
     * Client for Constant.BASE_URL, carrying the cookie-adding and logging interceptors; every
     * request method here uses it except getHomeBookStore and the six methods at the end.
     */
    private Retrofit retrofit;
    /**
     * Client for Constant.MALL_SERVICE_URL with the same interceptors and connect timeout as
     * retrofit; getHomeBookStore is the only method that uses it.
     */
    private Retrofit retrofitMall;
    /**
     * Client for Constant.BUSINESS_SERVICE_URL that has only LoggingInterceptor2, so its requests
     * carry no JSESSIONID cookie and pass through no HttpLoggingInterceptor; the six methods at
     * the end of the class are the only callers.
     */
    private Retrofit retrofitServerFFlibray;
    private static HttpMehtod instance;//静态实例，用于单例
    /**
     * Creates the instance on the first call and returns that same object afterward, so the three
     * Retrofit objects and their OkHttp clients are built once and then reused by every request
     * method.
     */
    public static HttpMehtod getInstance(){
        if (instance==null){
            instance = new HttpMehtod();
        }
        return instance;
    }
    /**
     * Builds all three clients up front. Interceptors run in the order they are added, so
     * LoggingInterceptor has already put the Cookie header on the request by the time
     * httpLoggingInterceptor prints the headers.
     */
    private HttpMehtod(){
        //拦截器，用于打印请求返回结果
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // Any exception raised while filtering or writing a log line is caught and dropped
                // here, so a logging problem cannot propagate into the HTTP call that produced the
                // line.
                try {
                    //不打印会话Cookie
                    if (message.startsWith("Cookie:") || message.startsWith("Set-Cookie:")) {
                        return;
                    }
                    // Every header line and status line that passes the filter goes out under the
                    // same tag that the two custom interceptors use, so one tag filter shows the
                    // whole exchange in order.
                    LogUtil.MyLog("responseBodyResponse", "请求完成："+message);
                }catch (Exception e){

                }
            }
        });
        // HEADERS level logs the headers, but not the bodies, of every request and response on the
        // two main clients. The logger above drops lines starting with "Cookie:" or "Set-Cookie:",
        // so the session id is never written to the log.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        //设置okhttp的连接参数
        OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(new LoggingInterceptor())
                .addInterceptor(httpLoggingInterceptor);
        // Only the connect timeout is set, so read and write timeouts keep OkHttp's defaults. Both
        // retrofit and retrofitMall call build() on this one builder, which gives two separate
        // client instances with identical interceptors and timeout.
        builder.connectTimeout(5, TimeUnit.SECONDS);//connect超时时间
        //生成retrofit对象
        retrofit = new Retrofit.Builder().client(builder.build()).addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).baseUrl(Constant.BASE_URL).build();//域名
        //生成商城retrofit对象
        retrofitMall = new Retrofit.Builder().client(builder.build()).addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).baseUrl(Constant.MALL_SERVICE_URL).build();//域名
        // A separate builder, so this client gets neither the session cookie nor header logging,
        // and its connect timeout stays at OkHttp's default instead of the five seconds set above.
        OkHttpClient.Builder builder11 = new OkHttpClient.Builder().addInterceptor(new LoggingInterceptor2());
        // Uses the same Gson converter and RxJava call adapter as the other two clients, so
        // service methods called through it also return observables of parsed JSON.
        retrofitServerFFlibray = new Retrofit.Builder().client(builder11.build()).addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).baseUrl(Constant.BUSINESS_SERVICE_URL).build();//域名
    }

    /**
     * Interceptor for retrofit and retrofitMall: rebuilds each outgoing request with a Cookie
     * header holding the session id, logs the URL and request, then passes it down the chain.
     * Constant.JSESSIONID is read inside intercept, each time a request passes through, so a
     * session id assigned after the clients were built still reaches later calls.
     */
    public class LoggingInterceptor implements Interceptor {
        @Override public Response intercept(Chain chain) throws IOException {
            // newBuilder works on a copy, so it is this rebuilt request, not chain.request(), that
            // must go to proceed for the cookie to actually be sent.
            Request request = chain.request()
                    .newBuilder()
                    .addHeader("Cookie","JSESSIONID="+Constant.JSESSIONID)
                    .build();
            LogUtil.MyLog("responseBodyResponse", "开始请求：" + "请求链接="+request.url().url().toString() + "，请求数据="+request.toString());
            // The response is returned without being read or logged here; its status and headers
            // are printed by httpLoggingInterceptor, which sits after this interceptor in the
            // chain.
            Response response = chain.proceed(request);
            return response;
        }
    }
    /**
     * Static interceptor used only by retrofitServerFFlibray; it adds six X-FANCY headers to each
     * request, logs the request before sending and the response summary after it returns.
     */
    public static class LoggingInterceptor2 implements Interceptor {
        @Override public Response intercept(Chain chain) throws IOException {
            // The timestamp header is computed anew for every request from
            // Utils.getCurrentTimeMillis, while the app number, API version, user id, token and
            // platform headers are fixed literals.
            Request request = chain.request()
                    .newBuilder()
                    .addHeader("X-FANCY-APPNO","1001")
                    .addHeader("X-FANCY-APIVERSION","v1.0")
                    .addHeader("X-FANCY-TIMESTAMP", String.valueOf(Utils.getCurrentTimeMillis()))
                    .addHeader("X-FANCY-USERID","")
                    .addHeader("X-FANCY-USERTOKEN","")
                    .addHeader("X-FANCY-PLATFORM","Android")
                    .build();
            // Unlike LoggingInterceptor, this logs the complete header list, so the X-FANCY values
            // added just above show up in the log.
            LogUtil.MyLog("responseBodyResponse", "开始请求：" + "请求链接="+request.url().url().toString() + "，请求头="+request.headers().toString()+"，请求数据="+request.toString());
            Response response = chain.proceed(request);
            // Response.toString prints protocol, status code, message and URL but not the body, so
            // the body stream stays unread and is still available to the Gson converter
            // downstream.
            LogUtil.MyLog("responseBodyResponse", "请求完成："+ (response.toString()));
            return response;
        }
    }
    /**
     * Wraps the map into a JSON body through getBody instead of passing it as parameters;
     * cartoonCommitHomeAnsers further down does the same thing with the same service call.
     */
    public void cartoonCommitHomeAnser(Map<String, Object> map,CustomNetSubscriber subscriber){
        // A new ApiService proxy is created from retrofit on every call. subscribeOn(io) keeps the
        // network work off the main thread and observeOn(mainThread) delivers onNext, onError and
        // onCompleted where views can be touched; the other request methods follow the same
        // pattern.
        ApiService service = retrofit.create(ApiService.class);
        // The Subscription returned by subscribe is neither stored nor returned, so this method
        // gives its caller nothing to cancel the request with beyond the subscriber that was
        // passed in.
        service.commitHomeWorkAnswer(getBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    public void getHomeBookStore(CustomNetSubscriber subscriber){
        // The request is sent to Constant.MALL_SERVICE_URL, yet it still carries the session
        // cookie, since retrofitMall was built from the same builder as retrofit.
        ApiService testService = retrofitMall.create(ApiService.class);
        testService.getHomeBookStore().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
    public void getNGKBanner(CustomNetSubscriber subscriber){
        // Takes no parameters, so the only per-request data sent is the session cookie that
        // LoggingInterceptor adds.
        ApiService testService = retrofit.create(ApiService.class);
        testService.getNGKBanner().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
    /**
     * The raw Map is handed to the service unchanged; whether its entries become query parameters,
     * form fields or something else is decided by the annotations on the ApiService method, not
     * here.
     */
    public void getPayData(Map map,CustomNetSubscriber subscriber){
        ApiService testService = retrofit.create(ApiService.class);
        testService.getPayData(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
    public void urgeStudentHomework(Map map,CustomNetSubscriber subscriber){
        ApiService testService = retrofit.create(ApiService.class);
        testService.urgeStudentHomework(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
    public void getAPPVersion(Map map,CustomNetSubscriber subscriber){
        ApiService testService = retrofit.create(ApiService.class);
        testService.getAPPVersion(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
    public void getShowBanner(Map map,CustomNetSubscriber subscriber){
        ApiService testService = retrofit.create(ApiService.class);
        testService.getShowBanner(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
    /**
     * Calls getShowCategoryListData on the service, so the method names on the two sides differ;
     * the map passes through unchanged.
     */
    public void getShowCategory(Map map,CustomNetSubscriber subscriber){
        ApiService testService = retrofit.create(ApiService.class);
        testService.getShowCategoryListData(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

    }
    public void getDiscuss(Map map,CustomNetSubscriber subscriber){
        ApiService testService = retrofit.create(ApiService.class);
        testService.getDiscuss(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

    }
    public void getQRCode(CustomNetSubscriber subscriber){
        ApiService testService = retrofit.create(ApiService.class);
        testService.getQRCode().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

    }
    public void getSchool(CustomNetSubscriber subscriber){
        ApiService testService = retrofit.create(ApiService.class);
        testService.getSchool().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
    public void getShowListData(Map map,CustomNetSubscriber subscriber){
        ApiService testService = retrofit.create(ApiService.class);
        testService.getShowListData(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

    }
    public void getNGKListData(Map map,CustomNetSubscriber subscriber){
        ApiService testService = retrofit.create(ApiService.class);
        testService.getNGKList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

    }
    /**
     * Calls addPv on the service with the map as given; like the other plain calls, any failure
     * reaches only the subscriber's onError.
     */
    public void addPV(Map map,CustomNetSubscriber subscriber){
        ApiService testService = retrofit.create(ApiService.class);
        testService.addPv(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

    }
    public void addComment(Map map,CustomNetSubscriber subscriber){
        ApiService testService = retrofit.create(ApiService.class);
        testService.addComment(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

    }
    public void getPraiseNum(Map map,CustomNetSubscriber subscriber){
        ApiService testService = retrofit.create(ApiService.class);
        testService.getPraiseNum(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

    }
    public void addPraiseNum(Map map,CustomNetSubscriber subscriber){
        ApiService testService = retrofit.create(ApiService.class);
        testService.addPraiseNum(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

    }
    /**
     * Calls changeReadState on the service with the map as given; nothing is updated locally, so
     * the subscriber alone learns the outcome.
     */
    public void changeMsgState(Map map,CustomNetSubscriber subscriber){
        ApiService testService = retrofit.create(ApiService.class);
        testService.changeReadState(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

    }
    public void getOnlineRecorderAudio(Map map,CustomNetSubscriber subscriber){
        ApiService testService = retrofit.create(ApiService.class);
        testService.getOnlineRecorderAudio(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

    }
    /**
     * The id travels as an int here and in getMedioDetail, whereas bindSchool and deBindSchool
     * take a long; the service declaration decides where it goes in the request.
     */
    public void getCourseData(int id,CustomNetSubscriber subscriber){
        ApiService testService = retrofit.create(ApiService.class);
        testService.getCourseData(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

    }
    public void getALLLesson(Map map,CustomNetSubscriber subscriber){
        ApiService testService = retrofit.create(ApiService.class);
        testService.getAllLesson(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

    }
    public void getMySchoolDeatail(CustomNetSubscriber subscriber){
        ApiService testService = retrofit.create(ApiService.class);
        testService.getMySchoolDeatail().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

    }
    public void getAllCity(CustomNetSubscriber subscriber){
        ApiService testService = retrofit.create(ApiService.class);
        testService.getAllCity().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

    }
    public void getAllSchool(Map map,CustomNetSubscriber subscriber){
        ApiService testService = retrofit.create(ApiService.class);
        testService.getAllSchool(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

    }
    /**
     * Binding and unbinding use two separate service calls with the same long id; neither updates
     * any state in this class, so the result reaches only the subscriber.
     */
    public void bindSchool(long id,CustomNetSubscriber subscriber){
        ApiService testService = retrofit.create(ApiService.class);
        testService.bindSchool(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

    }
    public void deBindSchool(long id,CustomNetSubscriber subscriber){
        ApiService testService = retrofit.create(ApiService.class);
        testService.deBindSchool(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

    }
    public void getMedioDetail(int id,CustomNetSubscriber subscriber){
        ApiService testService = retrofit.create(ApiService.class);
        testService.getMedioDetail(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
    /**
     * Uploads an audio file as a multipart part built from the "filePath" entry of the map, and
     * sends the same map along as a second argument.
     */
    public void upAudio(Map map,CustomNetSubscriber subscriber){
        ApiService testService = retrofit.create(ApiService.class);
        Map<String, RequestBody> partMap = new HashMap<>();
        // The "filePath" value is cast to String, so a map without that key or with a non-String
        // value fails here, before any request is made.
        File file = new File((String) map.get("filePath"));
        // A File-backed body is only read when OkHttp writes the request on the io thread, so a
        // missing or unreadable file is not detected in this method but when the request is sent.
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                file);

        // The key smuggles a filename into the part header: for a file named a.amr the key is
        // file"; filename="a.amr, and when Retrofit writes it as name="key" the header becomes
        // form-data; name="file"; filename="a.amr".
        partMap.put("file\"; filename=\"" + file.getName(), photoRequestBody);
        // The original map, still holding its "filePath" entry, goes to the service alongside the
        // part map.
        testService.upAudio(partMap,map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
    /**
     * url is given straight to new File, so it has to be a local file path rather than a web
     * address.
     */
    public void upHeaderIcon(String url,CustomNetSubscriber subscriber){
        ApiService testService = retrofit.create(ApiService.class);
        Map<String, RequestBody> partMap = new HashMap<>();
        File file = new File(url);
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/*"), file);

        partMap.put("file\"; filename=\"" + file.getName(), photoRequestBody);
        testService.upHeaderIcon(partMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
    /**
     * The name string goes to the service as a single argument, with no map and no JSON wrapping.
     */
    public void setName(String name,CustomNetSubscriber subscriber){
        ApiService testService = retrofit.create(ApiService.class);
        testService.setName(name).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
    /**
     * id and type go to getMyCollection as two separate arguments, not packed into a map.
     */
    public void getCollection(long id, int type,CustomNetSubscriber subscriber){
        ApiService testService = retrofit.create(ApiService.class);
        testService.getMyCollection(id,type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
    public void getAllMessage(CustomNetSubscriber subscriber){
        ApiService testService = retrofit.create(ApiService.class);
        testService.getAllMessage().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
    public void getUnMessage(CustomNetSubscriber subscriber){
        ApiService testService = retrofit.create(ApiService.class);
        testService.getUnMessage().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
    public void getToken(CustomNetSubscriber subscriber){
        ApiService testService = retrofit.create(ApiService.class);
        testService.getToken().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
    /**
     * Unlike upAudio, the caller builds every multipart RequestBody and its key, including any
     * filename trick, before calling this; nothing is wrapped here.
     */
    public void submitWork(Map<String,RequestBody> map,CustomNetSubscriber subscriber){
        ApiService testService = retrofit.create(ApiService.class);
        testService.submitWork(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
    /**
     * Login goes through retrofit too, so the request carries whatever Constant.JSESSIONID holds
     * at that moment; nothing in this class reads the response cookie or updates that value.
     */
    public void login(Map map, CustomNetSubscriber subscriber){
        ApiService testService = retrofit.create(ApiService.class);
        testService.login(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
    /**
     * loginOut takes no arguments and leaves Constant.JSESSIONID as it is; the request only
     * carries the current cookie.
     */
    public void loginOut(CustomNetSubscriber subscriber){
        ApiService testService = retrofit.create(ApiService.class);
        testService.loginOut().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
    public void regist(Map map, CustomNetSubscriber subscriber){
        ApiService testService = retrofit.create(ApiService.class);
        testService.regist(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
    /**
     * The mobile number is passed as a plain String argument; getPWDCode below has the same shape
     * and calls a different service method.
     */
    public void getRegsiterCode(String mobile, CustomNetSubscriber subscriber){
        ApiService testService = retrofit.create(ApiService.class);
        testService.getRegsiterCode(mobile).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
    public void getShareData(Map map, CustomNetSubscriber subscriber){
        ApiService testService = retrofit.create(ApiService.class);
        testService.getShareData(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
    public void getPWDCode(String mobile, CustomNetSubscriber subscriber){
        ApiService testService = retrofit.create(ApiService.class);
        testService.getPWDCode(mobile).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
    public void findPWD(Map map, CustomNetSubscriber subscriber){
        ApiService testService = retrofit.create(ApiService.class);
        testService.findPWD(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
    /**
     * Calls getService on the service, so the method names on the two sides differ.
     */
    public void getServiceInfo(CustomNetSubscriber subscriber){
        ApiService service = retrofit.create(ApiService.class);
        service.getService().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
    /**
     * This group takes Map<String, Object> rather than the raw Map used earlier, so key types are
     * checked at compile time; the map is still forwarded unchanged, here to downLoadHomeWorkNyId.
     */
    public void cartoonDownloadHomeWorkById( Map<String, Object> map,CustomNetSubscriber subscriber ){
        ApiService service = retrofit.create(ApiService.class);
        service.downLoadHomeWorkNyId(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    public void cartoonListWork( Map<String, Object> map,CustomNetSubscriber subscriber ){
        ApiService service = retrofit.create(ApiService.class);
        service.listHomePackage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    /**
     * Calls listHomeSstatics on the service; like its neighbours it forwards the map without
     * changing it.
     */
    public void cartoonStaticsWork(Map<String, Object> map,CustomNetSubscriber subscriber ){
        ApiService service = retrofit.create(ApiService.class);
        service.listHomeSstatics(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    /**
     * No parameters; the request carries only the session cookie.
     */
    public void getClassId(CustomNetSubscriber subscriber){
        ApiService service = retrofit.create(ApiService.class);
        service.getClassId()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    public void cartoonStaticsReport(Map<String, Object> map,CustomNetSubscriber subscriber ){
        ApiService service = retrofit.create(ApiService.class);
        service.listStaticsReport(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    public void cartoonCountUnCorrect(Map<String, Object> map,CustomNetSubscriber subscriber ){
        ApiService service = retrofit.create(ApiService.class);
        service.countUnCorrect(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    /**
     * Forwards the map unchanged to checkCreateClassNum; any validation of the class count happens
     * on the server side of the call, not here.
     */
    public void checkCreateClassNum(Map<String, Object> map,CustomNetSubscriber subscriber ){
        ApiService service = retrofit.create(ApiService.class);
        service.checkCreateClassNum(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    public void cartoonCorrectState(Map<String, Object> map,CustomNetSubscriber subscriber ){
        ApiService service = retrofit.create(ApiService.class);
        service.listCorrectState(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    public void cartoonListConstructId(Map<String, Object> map,CustomNetSubscriber subscriber ){
        ApiService service = retrofit.create(ApiService.class);
        service.listConstructId(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    public void cartoonJoinClass(Map<String, Object> map,CustomNetSubscriber subscriber ){
        ApiService service = retrofit.create(ApiService.class);
        service.joinClassForStudent(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    /**
     * Same body and service call as cartoonCommitHomeAnser: the map is serialized to JSON by
     * getBody and sent to commitHomeWorkAnswer.
     */
    public void cartoonCommitHomeAnsers(Map<String, Object> map,CustomNetSubscriber subscriber){
        ApiService service = retrofit.create(ApiService.class);
        service.commitHomeWorkAnswer(getBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /*
    *查询学生 答案
    */

    public void cartoonlistStudentHomeworkAnswer(Map<String, Object> map,CustomNetSubscriber subscriber){
        ApiService service = retrofit.create(ApiService.class);
        // The third and last caller of getBody, so this query is sent as a JSON body rather than
        // as separate parameters.
        service.listStudentHomeworkAnswer(getBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


  /*
    * 布置练习
  */
    public void assigStudentHomework(Map<String, Object> map,CustomNetSubscriber subscriber){
        ApiService service = retrofit.create(ApiService.class);
        // Forwards the map unchanged to assigStudentHomework; cartoonAssignHomework further down
        // reaches a different service method.
        service.assigStudentHomework(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /*
    * 催改
  */
    public void urgeStudentSpeak(Map<String, Object> map,CustomNetSubscriber subscriber){
        ApiService service = retrofit.create(ApiService.class);
        // Map<String, Object> version of the urge request; urgeStudentHomework above takes a raw
        // Map and calls a different service method.
        service.urgeStudentSpeak(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void cartoonCompleteHomeWorks(Map<String, Object> map,CustomNetSubscriber subscriber){
        ApiService service = retrofit.create(ApiService.class);
        // Calls completeHomework on the service; the map is not wrapped in JSON here, unlike the
        // commit methods above.
        service.completeHomework(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    public void cartoonListErrorKinds(Map<String, Object> map,CustomNetSubscriber subscriber){
        ApiService service = retrofit.create(ApiService.class);
        // Calls listErrorStatics on the service, so the method names on the two sides differ.
        service.listErrorStatics(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    public void cartoonGetHomeAnswer(Map<String, Object> map,CustomNetSubscriber subscriber){
        ApiService service = retrofit.create(ApiService.class);
        service.getHomeAnswer(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    public void cartoonGetUnitList(Map<String, Object> map,CustomNetSubscriber subscriber){
        ApiService service = retrofit.create(ApiService.class);
        service.getUnitList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    public void cartoonListOfClass(Map<String, Object> map,CustomNetSubscriber subscriber){
        ApiService service = retrofit.create(ApiService.class);
        // Calls listClassOfStudent on the service with the map as given.
        service.listClassOfStudent(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    public void speakPackageDetail(Map<String, Object> map,CustomNetSubscriber subscriber){
        ApiService service = retrofit.create(ApiService.class);
        service.speakPackageDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    public void cartoonCountHomeWorks(Map<String, Object> map,CustomNetSubscriber subscriber){
        ApiService service = retrofit.create(ApiService.class);
        // Calls countDoneHomeworkDetail on the service with the map as given.
        service.countDoneHomeworkDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    public void checkQuestionIsDone(Map<String, Object> map,CustomNetSubscriber subscriber){
        ApiService service = retrofit.create(ApiService.class);
        service.checkQuestionIsDone(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    public void cartoonListRadishRank(Map<String, Object> map,CustomNetSubscriber subscriber){
        ApiService service = retrofit.create(ApiService.class);
        // listRadishRank and getRadishRank below are two different service calls that both take
        // the same map shape.
        service.listRadishRank(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    public void getRadishRank(Map<String, Object> map,CustomNetSubscriber subscriber){
        ApiService service = retrofit.create(ApiService.class);
        service.getRadishRank(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    public void listSpeakPackage(Map<String, Object> map,CustomNetSubscriber subscriber){
        ApiService service = retrofit.create(ApiService.class);
        service.listSpeakPackage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    public void releaseSpeaking(Map<String, Object> map,CustomNetSubscriber subscriber){
        ApiService service = retrofit.create(ApiService.class);
        service.releaseSpeaking(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    public void releaseDetail(Map<String, Object> map,CustomNetSubscriber subscriber){
        ApiService service = retrofit.create(ApiService.class);
        service.releaseDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    public void cartoonCorrectErrorQuestion(Map<String, Object> map,CustomNetSubscriber subscriber){
        ApiService service = retrofit.create(ApiService.class);
        service.correctErrorQuestion(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    public void cartoonDownLoadHomeworkByQids(Map<String, Object> map,CustomNetSubscriber subscriber){
        ApiService service = retrofit.create(ApiService.class);
        // Calls downLoadHomeworkByQids; which ids to fetch must already be in the map, since
        // nothing is added here.
        service.downLoadHomeworkByQids(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    public void cartoonListHomeworkError(Map<String, Object> map,CustomNetSubscriber subscriber){
        ApiService service = retrofit.create(ApiService.class);
        service.listHomeworkError(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    public void getSchoolGroup(CustomNetSubscriber subscriber){
        ApiService service = retrofit.create(ApiService.class);
        // No parameters; the request carries only the session cookie.
        service.getSchoolGroup()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    public void getListLessonOfSchool(Map<String, Object> map,CustomNetSubscriber subscriber){
        ApiService service = retrofit.create(ApiService.class);
        service.getListLessonOfSchool(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    public void getListClass(Map<String, Object> map,CustomNetSubscriber subscriber){
        ApiService service = retrofit.create(ApiService.class);
        service.getListClass(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    public void getListWork(Map<String, Object> map,CustomNetSubscriber subscriber){
        ApiService service = retrofit.create(ApiService.class);
        service.getListWork(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    public void everyDayPreView(Map<String, Object> map,CustomNetSubscriber subscriber){
        ApiService service = retrofit.create(ApiService.class);
        service.everyDayPreView(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    /**
     * Takes a ready RequestBody, so the caller picks the media type and encoding; getBody is not
     * applied here.
     */
    public void creatClass(RequestBody map,CustomNetSubscriber subscriber){
        ApiService service = retrofit.create(ApiService.class);
        service.creatClass(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    public void getTeacherList(Map map,CustomNetSubscriber subscriber){
        ApiService service = retrofit.create(ApiService.class);
        // From here the methods take a raw Map again, so any key and value types compile; the map
        // still goes through unchanged.
        service.getTeacherList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    public void getStudentList(Map map,CustomNetSubscriber subscriber){
        ApiService service = retrofit.create(ApiService.class);
        service.getStudentList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    public void addTeacher(Map map,CustomNetSubscriber subscriber){
        ApiService service = retrofit.create(ApiService.class);
        service.addTeacher(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    public void queryTeacher(Map map,CustomNetSubscriber subscriber){
        ApiService service = retrofit.create(ApiService.class);
        service.queryTeacher(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    public void addStudent(Map map,CustomNetSubscriber subscriber){
        ApiService service = retrofit.create(ApiService.class);
        service.addStudent(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    public void editStudent(Map map,CustomNetSubscriber subscriber){
        ApiService service = retrofit.create(ApiService.class);
        service.editStudent(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    public void removeStudent(Map map,CustomNetSubscriber subscriber){
        ApiService service = retrofit.create(ApiService.class);
        service.removeStudent(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    /**
     * Calls swapIdentify on the service with the map as given; the result reaches only the
     * subscriber.
     */
    public void swapIdentify(Map map,CustomNetSubscriber subscriber){
        ApiService service = retrofit.create(ApiService.class);
        service.swapIdentify(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    public void queryStudent(Map map,CustomNetSubscriber subscriber){
        ApiService service = retrofit.create(ApiService.class);
        service.queryStudent(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    public void cartoonListHomeworkByClass(Map<String, Object> map,CustomNetSubscriber subscriber){
        ApiService service = retrofit.create(ApiService.class);
        service.listHomeworkByClass(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    public void cartoonListStudentHomework(Map<String, Object> map,CustomNetSubscriber subscriber){
        ApiService service = retrofit.create(ApiService.class);
        // From here the wrapper and service method share a name, and each forwards the map
        // unchanged.
        service.cartoonListStudentHomework(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    public void cartoonListHomeworkStatistic(Map<String, Object> map,CustomNetSubscriber subscriber){
        ApiService service = retrofit.create(ApiService.class);
        service.cartoonListHomeworkStatistic(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    public void cartoonAssignHomework(Map<String, Object> map,CustomNetSubscriber subscriber){
        ApiService service = retrofit.create(ApiService.class);
        service.cartoonAssignHomework(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    public void cartoonTeacherDownLoadHomeworkById(Map<String, Object> map,CustomNetSubscriber subscriber){
        ApiService service = retrofit.create(ApiService.class);
        service.cartoonTeacherDownLoadHomeworkById(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    public void listStudentSpeak(Map<String, Object> map,CustomNetSubscriber subscriber){
        ApiService service = retrofit.create(ApiService.class);
        service.listStudentSpeak(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    public void listStudentSpeakDoneDetail(Map<String, Object> map,CustomNetSubscriber subscriber){
        ApiService service = retrofit.create(ApiService.class);
        service.listStudentSpeakDoneDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    public void reportHomeWork(Map<String, Object> map,CustomNetSubscriber subscriber){
        ApiService service = retrofit.create(ApiService.class);
        // Last call on retrofit; like the rest it runs on io and reports on the main thread.
        service.reportHomeWork(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    /**
     * Serializes the whole map with a new Gson into a JSON request body. For example a map holding
     * classId=12 and name=A becomes {"classId":12,"name":"A"}, with keys in the map's iteration
     * order.
     */
    private RequestBody getBody(Map value){
        Gson gson=new Gson();
        String str = gson.toJson(value);
        // The media type declares UTF-8, which matches the encoding OkHttp uses when it creates a
        // body from a String.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), str);
        return body;
    }


    //获取问答列表
    public void getGoldLectureList(Map<String,String> valueData,Subscriber subscriber){
        // Every method from here on goes through retrofitServerFFlibray with the plain rx
        // Subscriber instead of CustomNetSubscriber, and passes the service a sign value, the
        // literal "1.6.8" and the caller's map.
        ApiService service = retrofitServerFFlibray.create(ApiService.class);

        // The request JSON is generated while the map still holds "time"; only afterward is that
        // entry removed, and the map without it is what reaches the service.
        JsonObject jsonObject = FfLibraryNet.generateRequestJson(valueData);
        if (valueData.containsKey("time")) {
            valueData.remove("time");
        }
        // The sign comes from the JSON built above and a fixed key string, and goes to the service
        // as the first argument; the other five methods repeat the same steps.
        String sign = FfLibraryNet.getRequestSign(jsonObject, "YOUR_SIGN_KEY");
        service.getGoldLectureList(sign,"1.6.8",valueData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //配置数据
    public void getAppConfig(Map<String,String> valueData,Subscriber subscriber){
        // Same steps as getGoldLectureList, but the result comes from getAppConfig on the service.
        ApiService service = retrofitServerFFlibray.create(ApiService.class);

        JsonObject jsonObject = FfLibraryNet.generateRequestJson(valueData);
        if (valueData.containsKey("time")) {
            valueData.remove("time");
        }
        String sign = FfLibraryNet.getRequestSign(jsonObject, "YOUR_SIGN_KEY");
        service.getAppConfig(sign,"1.6.8",valueData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Calls getUserData on the service despite the method name; the sign is computed inline, from
     * the JSON built before "time" was removed.
     */
    public void getGoldLectureInfo(Map<String,String> valueData,Subscriber subscriber){
        ApiService service = retrofitServerFFlibray.create(ApiService.class);

        JsonObject jsonObject = FfLibraryNet.generateRequestJson(valueData);
        if (valueData.containsKey("time")) {
            valueData.remove("time");
        }
        service.getUserData(FfLibraryNet.getRequestSign(jsonObject, "YOUR_SIGN_KEY"),"1.6.8",valueData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    /**
     * Calls getListRecommend on the service; the sign, version literal and trimmed map are passed
     * in the same order as in the other methods.
     */
    public void getGoldLecutreStory(Map<String,String> valueData,Subscriber subscriber){
        ApiService service = retrofitServerFFlibray.create(ApiService.class);

        JsonObject jsonObject = FfLibraryNet.generateRequestJson(valueData);
        if (valueData.containsKey("time")) {
            valueData.remove("time");
        }
        service.getListRecommend(FfLibraryNet.getRequestSign(jsonObject, "YOUR_SIGN_KEY"),"1.6.8",valueData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    /**
     * Calls addStoryRadioSetPlayCount on the service with the same sign, version literal and
     * trimmed map.
     */
    public void addStoryRadioSetPlayCount(Map<String,String> valueData,Subscriber subscriber){
        ApiService service = retrofitServerFFlibray.create(ApiService.class);

        JsonObject jsonObject = FfLibraryNet.generateRequestJson(valueData);
        if (valueData.containsKey("time")) {
            valueData.remove("time");
        }
        service.addStoryRadioSetPlayCount(FfLibraryNet.getRequestSign(jsonObject, "YOUR_SIGN_KEY"),"1.6.8",valueData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    /**
     * Parameter order is reversed here, subscriber first and map second, unlike the other five
     * methods of this group.
     */
    public void getFFlibrarySystemTime(Subscriber subscriber,Map<String,String> valueData){
        ApiService service = retrofitServerFFlibray.create(ApiService.class);

        JsonObject jsonObject = FfLibraryNet.generateRequestJson(valueData);
        // The removal changes the caller's own map, so after this call that map no longer holds a
        // "time" entry.
        if (valueData.containsKey("time")) {
            valueData.remove("time");
        }
        service.getSystemTime(FfLibraryNet.getRequestSign(jsonObject, "YOUR_SIGN_KEY"),"1.6.8",valueData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}

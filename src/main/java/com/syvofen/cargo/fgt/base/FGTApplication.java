/*
 * Sets up app-wide services in onCreate. It stores the application context and installs a handler
 * that logs uncaught exceptions and kills the process. It then starts the map SDK and a
 * LocationService and configures OkGo with timeouts, persistent cookies and common headers and
 * parameters. Last, it applies face-detection settings and requests OCR access tokens. Static
 * fields carry state shared across screens: the activity stack that BaseActivity pushes and pops,
 * the contact map, and the face settings read by initBaiDuFace.
 */
package com.syvofen.cargo.fgt.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Vibrator;
import android.util.Log;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.DBCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.syvofen.cargo.fgt.base.service.LocationService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class FGTApplication extends Application {

    /**
     * 联系人用户id和联系人头像Set
     */
    private static Map<String, String> sContactUserIdMap = new HashMap<>();

    /**
     * Returns the shared map itself, so changes made by a caller are seen by every other reader.
     */
    public static Map<String, String> getContactUserIdMap() {
        return sContactUserIdMap;
    }

    /**
     * Swaps the whole reference; code still holding the previous map keeps reading the old one.
     */
    public static void setContactUserIdMap(Map<String, String> contactUserIdMap) {
        sContactUserIdMap = contactUserIdMap;
    }

    /**
     * Application context, null until onCreate assigns it; the OCR setup at the end of onCreate
     * reads it.
     */
    private static Context mContext;

    public static Context getContext() {
        return mContext;
    }

    /**
     * 请求超时时长
     */
    public static final long REQ_MILLISECONDS = 10 * 1000;
    /**
     * Filled by BaseActivity.onCreate and emptied by its onDestroy. The top of the stack is the most
     * recently created screen that is not destroyed.
     */
    public static Stack<Activity> activities = new Stack<>();
    /**
     * Installed as the default handler for every thread, so any uncaught exception is logged and
     * ends up in restartApp. restartApp only kills the current process and relaunches nothing itself.
     */
    private Thread.UncaughtExceptionHandler restartHandler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread t, Throwable e) {
            // The thread name goes into the log, so a crash on a background thread can be told
            // apart from one on the main thread.
            Log.e("FGTApplication", "uncaught exception in " + t.getName(), e);
            restartApp();
        }
    };

    /**
     * Ends the current process by its own pid; nothing after this call runs.
     */
    public void restartApp() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 百度地图初始化
     */
    public LocationService locationService;
    public Vibrator mVibrator;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        // Installed right after the context is stored, so failures during the SDK and network
        // setup below also reach restartHandler.
        Thread.setDefaultUncaughtExceptionHandler(restartHandler);
        locationService = new LocationService(this);
        mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        SDKInitializer.initialize(this);
        //百度地图初始化小结束
        initOkGo();
        initAutoLayout();
        initBaiDuFace();
        initAccessTokenWithAkSk();

    }

    /**
     * @Description: 初始化 OKgo
     */
    private void initOkGo() {
        HttpHeaders headers = new HttpHeaders();
        // These headers and params go out with every OkGo request once addCommonHeaders and
        // addCommonParams apply them below.
        headers.put("commonHeaderKey1", "commonHeaderValue1");    //header不支持中文，不允许有特殊字符
        headers.put("commonHeaderKey2", "commonHeaderValue2");
        HttpParams params = new HttpParams();
        params.put("commonParamsKey1", "commonParamsValue1");     //param支持中文,直接传,不要自己编码
        params.put("commonParamsKey2", "这里支持中文参数");
        //===============================init=============================================//

        /**
         * 初始化OkHttpClient
         * 1、初始化日志信息
         * 2、初始化请求时长
         * 3、初始化Cookie
         */
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Created on every launch, but added to the client only in the debuggable branch below.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);        //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setColorLevel(Level.INFO);                               //log颜色级别，决定了log在控制台显示的颜色
        // Bodies and headers carry tokens and personal data, so only a debuggable build logs them.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            builder.addInterceptor(loggingInterceptor);                                   //添加OkGo默认debug日志/*必传:okhttp拦截器,用于打印请求返回日志*/
        }
        // REQ_MILLISECONDS is 10 * 1000 = 10000 ms, so read, write and connect each time out after
        // 10 seconds.
        builder.readTimeout(REQ_MILLISECONDS, TimeUnit.MILLISECONDS);
        builder.writeTimeout(REQ_MILLISECONDS, TimeUnit.MILLISECONDS);
        builder.connectTimeout(REQ_MILLISECONDS, TimeUnit.MILLISECONDS);
        builder.cookieJar(new CookieJarImpl(new DBCookieStore(this)));            //使用数据库保持cookie，如果cookie不过期，则一直有效
        // 使用系统默认的证书校验

        // 其他统一的配置
        OkGo.getInstance().init(this)                      //必须调用初始化
                .setOkHttpClient(builder.build())               //建议设置OkHttpClient，不设置将使用默认的
                .setCacheMode(CacheMode.NO_CACHE)      //全局统一缓存模式，默认不使用缓存，可以不传
                .setCacheTime(-1)                       //全局统一缓存时间，默认永不过期，可以不传
                .setRetryCount(3)                        //全局统一超时重连次数，默认为三次，那么最差的情况会请求4次(一次原始请求，三次重连请求)，不需要可以设置为0
                .addCommonHeaders(headers)                       //设置全局公共头
                .addCommonParams(params);                       //设置全局公共参数
    }

    /**
     * @return the activity
     */
    public static Activity currentActivity() {
        // lastElement throws NoSuchElementException on an empty stack, so call this only while at
        // least one BaseActivity sits between its onCreate and onDestroy.
        return activities.lastElement();
    }

    /**
     * Exit.
     */
    public static void exit() {
        // Only calls finish. Each activity leaves the stack later, in its own onDestroy, so the
        // stack is not changed during this loop.
        for (Activity activity : activities) {
            activity.finish();
        }
    }

    private void initAutoLayout() {
    }

    /**
     * 百度人脸识别
     **/
    public static List<LivenessTypeEnum> livenessList = new ArrayList<>();
    /**
     * Read only when initBaiDuFace runs in onCreate, so changing this or livenessList afterwards
     * does not reach the SDK config unless initBaiDuFace is called again.
     */
    public static boolean isLivenessRandom = false;
    public static String apiKey = "YOUR_FACE_API_KEY";
    public static String secretKey = "YOUR_FACE_SECRET_KEY";
    /**
     * Used together with licenseFileName to initialize the face SDK at the start of initBaiDuFace.
     */
    public static String licenseID = "YOUR_FACE_LICENSE_ID";
    public static String licenseFileName = "idl-license.face-android";

    public void initBaiDuFace() {
        FaceSDKManager.getInstance().initialize(this, licenseID, licenseFileName);
        // Changes below are made on the config fetched here and take effect once setFaceConfig
        // stores it back.
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        // SDK初始化已经设置完默认参数（推荐参数），您也根据实际需求进行数值调整
        config.setLivenessTypeList(livenessList);
        config.setLivenessRandom(isLivenessRandom);

        // 模糊度范围 (0-1) 推荐小于0.7
        config.setBlurnessValue(0.5f);
        // 光照范围 (0-1) 推荐大于40
        config.setBrightnessValue(40f);
        // 裁剪人脸大小
        config.setCropFaceValue(400);
        // 人脸yaw,pitch,row 角度，范围（-45，45），推荐-15-15
        config.setHeadPitchValue(10);
        // Pitch, roll and yaw are each set to 10, inside the recommended -15 to 15 range.
        config.setHeadRollValue(10);
        config.setHeadYawValue(10);
        // 最小检测人脸（在图片人脸能够被检测到最小值）80-200， 越小越耗性能，推荐120-200
        config.setMinFaceSize(200);
        // 人脸置信度 （0-1） 推荐大于0.6
        config.setNotFaceValue(0.6f);
        // 人脸遮挡范围 （0-1） 推荐小于0.5
        config.setOcclusionValue(0.5f);
        // 是否进行质量检测
        config.setCheckFaceQuality(true);
        config.setFaceDecodeNumberOfThreads(2);
        FaceSDKManager.getInstance().setFaceConfig(config);
    }


    /**
     * Issues two asynchronous token requests, one with an API key and secret and one through the
     * overload that takes no keys. onCreate waits for neither, and each outcome is only logged.
     */
    private void initAccessTokenWithAkSk() {
        OCR.getInstance(mContext).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                Log.d("hhhhhhhhhhhh", "eedd MainActivity onResult");
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                Log.e("hhhhhhhhhhhh", "sdddd ttttMainActivity onError: " + error.getMessage());
            }
        }, getApplicationContext(),
                "YOUR_OCR_API_KEY",
                "YOUR_OCR_SECRET_KEY");

        OCR.getInstance(mContext).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                Log.d("hhhhhhhhhhhhh", "dgdssdsonResult");
                Log.d("hhhhhhhhhhh", "gfTTTTTTTTTTTTTTn zonResult");
            }

            @Override
            public void onError(OCRError error) {
                Log.e("hhhhhhhhhhhh", "initAccessToken onError: " + error.getMessage());
            }
        }, getApplicationContext());
    }
}

package com.syvofen.cargo.fgt;

import android.content.Context;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.FreightServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: starts the server stand-in once per JVM on a free port and points the
 * OkGo stand-in at it through the system property fgt.server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @BeforeClass
    public static void startServer() throws IOException {
        // System properties are shared by every Robolectric sandbox, so one server serves the JVM.
        synchronized (System.class) {
            if (System.getProperty("fgt.server") == null) {
                System.setProperty("fgt.server", FreightServer.start(0).getUrl());
            }
        }
    }

    /** FileProvider caches its roots statically, but each Robolectric test has its own storage directories. */
    @Before
    public void forgetFileRoots() {
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /**
     * Runs what ButterKnife's click debouncer and other posts left on the main looper, and waits for
     * the requests still running, so that their answers don't land in the next test.
     */
    @After
    public void settleLastRequests() throws InterruptedException {
        settle();
    }

    /** Idles the main looper until no request is on the way and its answer has been handled. */
    public static void settle() throws InterruptedException {
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        idleMainUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0;
        }, 5000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles the main looper until done holds, so that OkHttp callbacks posted to it run. The time
     * is counted in sleeps, because Robolectric's clock (System.nanoTime in the sandbox) stands still.
     */
    public static void idleMainUntil(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        for (long waited = 0; !done.getAsBoolean(); waited += 10) {
            if (waited > timeoutMs) throw new AssertionError("timed out after " + timeoutMs + " ms");
            shadowOf(Looper.getMainLooper()).idle();
            if (!done.getAsBoolean()) Thread.sleep(10);
        }
    }

    /** A phone number no other test in this JVM has used, for a fresh account. */
    public static String newPhone() {
        synchronized (System.class) {
            long n = Long.getLong("fgt.test.phones", 0) + 1;
            System.setProperty("fgt.test.phones", String.valueOf(n));
            return String.format("139%08d", n);
        }
    }

    /** Posts the form (name, value, name, value...) to the server's path and answers the JSON body. */
    public static String post(String path, String... nameValues) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i + 1 < nameValues.length; i += 2) {
            form.add(nameValues[i], nameValues[i + 1]);
        }
        Request request = new Request.Builder()
                .url(System.getProperty("fgt.server") + path).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /**
     * The back office: sets a review result. kind "user" (id: phone, result: identity_type "0".."3"),
     * "vehicle" (id: vehicle id, result 1 under review, 2 passed, 3 failed) or "goods" (id: goods id,
     * result 0 under review, 1 passed).
     */
    public static String review(String kind, String id, String result) throws IOException {
        return post("/admin/review", "kind", kind, "id", id, "result", result);
    }

    /**
     * A new account on the server with the role ("1" shipper, "2" car owner) and verification
     * ("0".."3") given, saved in the preferences as LoginActivity saves a login. Answers its token;
     * its phone is in User_Phone and its password is "123456".
     */
    public static String signIn(String role, String verification) throws IOException {
        String phone = newPhone();
        post("/api/register", "phone", phone, "password", "123456");
        String token = data(post("/api/login", "phone", phone, "password", "123456")).get("token").getAsString();
        post("/api/v1/user/getIdentity", "token", token, "identity", role);
        review("user", phone, verification);
        JsonObject user = data(post("/api/login", "phone", phone, "password", "123456"));
        RuntimeEnvironment.getApplication().getSharedPreferences("fgt_tran_tex", Context.MODE_PRIVATE).edit()
                .putString("User_Token", user.get("token").getAsString())
                .putString("User_Phone", phone)
                .putString("User_Name", user.get("name").getAsString())
                .putString("User_Avatar", user.get("avatar").getAsString())
                .putString("loginIdentity", role)
                .putString("identityType", verification)
                .commit();
        return user.get("token").getAsString();
    }

    /** The data object of a server answer. */
    public static JsonObject data(String body) {
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
    }
}

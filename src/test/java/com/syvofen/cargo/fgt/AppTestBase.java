package com.syvofen.cargo.fgt;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.FreightServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

    /** A new account with password "123456" and the role given (null: none chosen yet); answers its phone. */
    public static String newAccount(String role) throws IOException {
        String phone = newPhone();
        post("/api/register", "phone", phone, "password", "123456");
        if (role != null) {
            String token = data(post("/api/login", "phone", phone, "password", "123456")).get("token").getAsString();
            post("/api/v1/user/getIdentity", "token", token, "identity", role);
        }
        return phone;
    }

    /**
     * A new account on the server with the role ("1" shipper, "2" car owner) and verification
     * ("0".."3") given, saved in the preferences as LoginActivity saves a login. Answers its token;
     * its phone is in User_Phone and its password is "123456".
     */
    public static String signIn(String role, String verification) throws IOException {
        String phone = newAccount(role);
        review("user", phone, verification);
        JsonObject user = data(post("/api/login", "phone", phone, "password", "123456"));
        prefs().edit()
                .putString("User_Token", user.get("token").getAsString())
                .putString("User_Phone", phone)
                .putString("User_Name", user.get("name").getAsString())
                .putString("User_Avatar", user.get("avatar").getAsString())
                .putString("loginIdentity", role)
                .putString("identityType", verification)
                .commit();
        return user.get("token").getAsString();
    }

    /** The app's saved preferences, where a login is kept. */
    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("fgt_tran_tex", Context.MODE_PRIVATE);
    }

    /** Checks that the six keys of a login were emptied, as signing out does. */
    public static void assertUserCleared() {
        String[] keys = {"User_Token", "User_Phone", "User_Name", "User_Avatar", "loginIdentity", "identityType"};
        for (String key : keys) assertEquals(key, "", prefs().getString(key, null));
    }

    /** Goods of the shipper with the form (name, value...) given, passed by the back office if asked. */
    public static JsonObject addGoods(String token, boolean passed, String... form) throws IOException {
        JsonObject goods = data(post("/api/v1/user/addGoods", join(new String[]{"token", token}, form)));
        if (passed) review("goods", goods.get("id").getAsString(), "1");
        return goods;
    }

    /**
     * A vehicle of the car owner (type 1, 9.6 m, 30 t, plus the form given), passed by the back
     * office if asked, else under review; answers its id.
     */
    public static String addVehicle(String token, String plate, boolean passed, String... form) throws IOException {
        String[] vehicle = {"token", token, "vehicle_number", plate, "vehicle_type", "1", "vehicle_long", "9.6",
                "load_bearing", "30"};
        String id = data(post("/api/v1/user/addVehicle", join(vehicle, form))).get("id").getAsString();
        if (passed) review("vehicle", id, "2");
        return id;
    }

    private static String[] join(String[] first, String[] then) {
        return Stream.concat(Arrays.stream(first), Arrays.stream(then)).toArray(String[]::new);
    }

    /** Uploads a PNG of the given size as the app's uploads do and answers the URL the server serves it at. */
    public static String uploadImage(String token, int width, int height) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", png);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("token", token)
                .addFormDataPart("file", "image.png", RequestBody.create(MediaType.get("image/png"), png.toByteArray()))
                .build();
        Request request = new Request.Builder()
                .url(System.getProperty("fgt.server") + "/api/v1/user/addCredentialsImage").post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("data").getAsString();
        }
    }

    /** The data object of a server answer. */
    public static JsonObject data(String body) {
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
    }

    // ---- the user's steps ----

    /** Clicks, then runs the click debouncer's post so that the next click counts. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the text into the activity's text field id. */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The text of the TextView id in the view, the activity or the dialog. */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    /** The class name of the next activity the activity started, or null. */
    public static String nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Pulls the list up past its end as a user does: scrolls it to its end, then drags a finger
     * up over the layout (DOWN, MOVE, UP), which starts a load-more.
     */
    public static void pullUp(SmartRefreshLayout layout) {
        View list = layout.getChildAt(0);
        for (int i = 0; i < 100 && list.canScrollVertically(1); i++) list.scrollBy(0, list.getHeight());
        assertFalse("the list is at its end", list.canScrollVertically(1));
        float x = layout.getWidth() / 2f;
        float from = layout.getHeight() - 1;
        float to = from - 200 * layout.getResources().getDisplayMetrics().density;
        long down = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int action : actions) {
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x,
                    action == MotionEvent.ACTION_DOWN ? from : to, 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the photo tile and picks the camera or the gallery in its dialog; answers the intent started. */
    public static Intent openPicker(Activity host, View tile, boolean camera) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(tile);
        click(ShadowDialog.getLatestDialog().findViewById(camera ? R.id.tv_camera : R.id.tv_photo));
        Intent pick = shadowOf(host).getNextStartedActivity();
        assertEquals(camera ? MediaStore.ACTION_IMAGE_CAPTURE : Intent.ACTION_PICK, pick.getAction());
        return pick;
    }

    /** Takes a photo for the tile: answers the camera or the gallery, then the crop, with pictures. */
    public static void photo(Activity host, View tile, boolean camera) throws IOException {
        Intent pick = openPicker(host, tile, camera);
        Intent answer = null;
        if (camera) {
            // The camera writes where EXTRA_OUTPUT (a FileProvider uri in the app's cache folder) points.
            Uri out = pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            assertEquals("cache", out.getPathSegments().get(0));
            writeImage(new File(host.getCacheDir(), out.getLastPathSegment()));
        } else {
            // The gallery answers a media content uri whose stream is the picture.
            Uri picked = Uri.parse("content://media/external/images/media/1");
            byte[] image = Files.readAllBytes(writeImage(new File(host.getCacheDir(), "gallery.jpg")).toPath());
            shadowOf(host.getContentResolver())
                    .registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(image));
            answer = new Intent().setData(picked);
        }
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, answer);
        Intent crop = shadowOf(host).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        assertEquals(host.getCacheDir(), cropped.getParentFile());
        writeImage(cropped);
        shadowOf(host).receiveResult(crop, Activity.RESULT_OK, null);
    }

    /** Writes a 64 x 48 JPEG picture to the file and answers it. */
    public static File writeImage(File file) throws IOException {
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }
}

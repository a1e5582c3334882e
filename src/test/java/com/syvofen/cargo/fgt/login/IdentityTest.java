/*
 * Drives the shipper and car owner identity screens end to end: forms are filled, pictures come
 * through the base class photo helper or the OCR camera, and the face capture screen is driven by
 * calling its completion callback directly. Results reach the host through receiveResult, paired
 * with the intent the host started. Outcomes are read from toasts, the view pager step, stored
 * preferences and the server's login answer, whose identity_type reads "3" once material is
 * submitted. The helpers at the end hold the owner steps shared by several tests.
 */
package com.syvofen.cargo.fgt.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.google.gson.JsonObject;
import com.syvofen.cargo.fgt.AppTestBase;
import com.syvofen.cargo.fgt.MainActivity;
import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.home.activity.ReleaseGoodsOrderActivity;
import com.syvofen.cargo.fgt.login.activity.FaceCollectActivity;
import com.syvofen.cargo.fgt.login.activity.IdentityCarOwnersActivity;
import com.syvofen.cargo.fgt.login.activity.IdentityShipperActivity;
import com.syvofen.cargo.fgt.login.activity.LoginActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Identity verification of the shipper and of the car owner (ID card, face, licences). */
public class IdentityTest extends AppTestBase {

    /**
     * A recognizer answer in the shape the licence screen reads: licence number and name under
     * words_result; the refusal test replaces the name with 无.
     */
    private static final String OWNER_LICENCE = "{\"words_result\":{\"证号\":{\"words\":\"440301199001011234\"},"
            + "\"姓名\":{\"words\":\"李四\"}}}";

    @Before
    public void grantPermissions() {
        // Granted before every test so the camera and picture storage paths run instead of
        // stopping at a permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void shipperVerifiesFromHomeAndReleasesGoodsOncePassed() throws Exception {
        signIn("1", "0");
        String phone = prefs().getString("User_Phone", null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.hm_menu_two_lay));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(IdentityShipperActivity.class.getName(), open.getComponent().getClassName());

        IdentityShipperActivity shipper = Robolectric.buildActivity(IdentityShipperActivity.class, open).setup().get();
        View commit = shipper.findViewById(R.id.shp_commit);
        // Each commit toasts the first missing value; filling it lets the next commit name the
        // next one.
        click(commit);
        assertEquals("请输入联系人", ShadowToast.getTextOfLatestToast());
        type(shipper, R.id.shp_contacts, "张三");
        click(commit);
        assertEquals("请输入紧急联系电话", ShadowToast.getTextOfLatestToast());
        type(shipper, R.id.shp_urgent_phone, "13912340000");
        click(commit);
        assertEquals("请输入企业名称", ShadowToast.getTextOfLatestToast());
        type(shipper, R.id.shp_enterprise, "顺达物流");
        // The type is picked before the image checks; the four uploads are then asked for in the
        // order of names.
        click(shipper.findViewById(R.id.shp_type_person));
        int[] imgs = {R.id.shp_license_img, R.id.shp_corp_img, R.id.shp_registrar_img, R.id.shp_power_img};
        String[] names = {"营业执照", "法人身份证", "登记人身份证", "授权委托书"};
        for (int i = 0; i < imgs.length; i++) {
            click(commit);
            assertEquals("请上传" + names[i], ShadowToast.getTextOfLatestToast());
            ImageView img = shipper.findViewById(imgs[i]);
            // Alternates the boolean passed to photo, so both of its ways are used across the four
            // images.
            photo(shipper, img, i % 2 == 0);
            // The drawable appears only after the upload succeeds (the expired token case below
            // leaves it null), so this waits for the upload.
            idleMainUntil(() -> img.getDrawable() != null, 5000);
        }
        click(commit);
        idleMainUntil(shipper::isFinishing, 5000);
        assertEquals("认证资料已提交，等待审核", ShadowToast.getTextOfLatestToast());
        // The server already reports the submitted verification as "3" before any review.
        assertEquals("3", data(post("/api/login", "phone", phone, "password", "123456")).get("identity_type").getAsString());

        // The back office passes it; the next login saves "1" and the home menu releases goods.
        review("user", phone, "1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_pwd, "123456");
        click(login.findViewById(R.id.login_commit));
        idleMainUntil(login::isFinishing, 5000);
        assertEquals("1", prefs().getString("identityType", null));
        assertEquals("张三", prefs().getString("User_Name", null));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.hm_menu_one_lay));
        // With identityType "1" stored, the first home menu entry opens the goods release screen.
        assertEquals(ReleaseGoodsOrderActivity.class.getName(), nextStarted(main));
    }

    @Test
    public void carOwnerVerifiesIdCardFaceAndLicences() throws Exception {
        signIn("2", "0");
        String phone = prefs().getString("User_Phone", null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switches to the mine tab, where the identity entry lives.
        click(main.findViewById(R.id.main_tab_mine));
        click(main.findViewById(R.id.mine_identity));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(IdentityCarOwnersActivity.class.getName(), open.getComponent().getClassName());
        IdentityCarOwnersActivity owner = Robolectric.buildActivity(IdentityCarOwnersActivity.class, open).setup().get();

        Intent faceIntent = fillIdCard(owner, true);
        toStepTwo(owner, faceIntent);

        // Licences: each commit names the first one missing, in order.
        String[] missing = {"请上传驾驶证", "请上传道路运输证", "请上传车头行驶证", "请上传人车合影", "请上传车身照片"};
        // Tiles are what get clicked and imgs where each picture appears; the licence comes first
        // through OCR, so the loop pairs tile i with missing[i + 1].
        int[] tiles = {R.id.div_tra_lic_rel, R.id.div_car_img_tab, R.id.div_user_car_img_tab, R.id.div_car_body_tab};
        int[] imgs = {R.id.div_tra_lic_img, R.id.div_car_img, R.id.div_user_car_img, R.id.div_body_img};
        click(owner.findViewById(R.id.idt_info_commit));
        assertEquals(missing[0], ShadowToast.getTextOfLatestToast());
        ImageView licence = owner.findViewById(R.id.div_lic_img);
        readLicence(owner, OWNER_LICENCE);
        idleMainUntil(() -> licence.getDrawable() != null, 5000);
        for (int i = 0; i < tiles.length; i++) {
            click(owner.findViewById(R.id.idt_info_commit));
            assertEquals(missing[i + 1], ShadowToast.getTextOfLatestToast());
            ImageView img = owner.findViewById(imgs[i]);
            photo(owner, owner.findViewById(tiles[i]), i % 2 == 1);
            idleMainUntil(() -> img.getDrawable() != null, 5000);
        }
        // With semitrailer checked, commit then asks for a remark.
        click(owner.findViewById(R.id.div_semitrailer));
        click(owner.findViewById(R.id.idt_info_commit));
        assertEquals("请填写备注", ShadowToast.getTextOfLatestToast());
        type(owner, R.id.div_remarke, "常跑珠三角");
        click(owner.findViewById(R.id.idt_info_commit));
        // Waits for the button to read the final step's text, which marks the move to page index
        // 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView commit = owner.findViewById(R.id.idt_info_commit);
        idleMainUntil(() -> "确定".contentEquals(commit.getText()), 5000);
        assertEquals(2, ((ViewPager) owner.findViewById(R.id.idt_info_viewpage)).getCurrentItem());
        // The ID card's name went with addVehicleInfo; the verification is under review.
        JsonObject user = data(post("/api/login", "phone", phone, "password", "123456"));
        // The server's user now carries the name typed on the ID card step.
        assertEquals("王五", user.get("name").getAsString());
        assertEquals("3", user.get("identity_type").getAsString());
        // On the last step the button just finishes the screen.
        click(commit);
        assertTrue(owner.isFinishing());
    }

    @Test
    public void faceTimeoutOrNoFaceAndUnreadLicenceAreRefused() throws Exception {
        signIn("2", "0");
        FaceCollectActivity face = Robolectric.buildActivity(FaceCollectActivity.class).setup().get();
        // Calling the callback with a timeout status stands in for the SDK, so no camera is
        // needed.
        face.onDetectCompletion(FaceStatusEnum.Error_Timeout, "timeout", null);
        Dialog timeout = ShadowDialog.getLatestDialog();
        assertEquals("采集超时", text(timeout, R.id.default_message));
        click(timeout.findViewById(R.id.default_button));
        assertEquals("采集失败", ShadowToast.getTextOfLatestToast());
        assertTrue(face.isFinishing());

        // Back from the face screen without a face: the retry text, still step 1.
        IdentityCarOwnersActivity owner = Robolectric.buildActivity(IdentityCarOwnersActivity.class).setup().get();
        Intent faceIntent = fillIdCard(owner, false);
        // A cancelled face screen leaves the owner on page 0 with the retry toast.
        shadowOf(owner).receiveResult(faceIntent, Activity.RESULT_CANCELED, null);
        assertEquals("头像采集失败，请重新进行人脸校验", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewPager) owner.findViewById(R.id.idt_info_viewpage)).getCurrentItem());
        // Committing again starts the face capture anew; the intent it started is handed on to
        // complete step 2.
        click(owner.findViewById(R.id.idt_info_commit));
        toStepTwo(owner, shadowOf(owner).getNextStartedActivity());

        // A licence read as 无, or not read at all, gives the hint and is not uploaded.
        String hint = "驾驶证识别失败，请重新清晰拍摄驾驶证";
        // A name read as 无 is treated like an unread licence.
        readLicence(owner, OWNER_LICENCE.replace("李四", "无"));
        assertEquals(hint, ShadowToast.getTextOfLatestToast());
        readLicence(owner, null);
        assertEquals(hint, ShadowToast.getTextOfLatestToast());
        // Lets any upload run; a null drawable then proves neither answer was uploaded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(((ImageView) owner.findViewById(R.id.div_lic_img)).getDrawable());
        click(owner.findViewById(R.id.idt_info_commit));
        assertEquals("请上传驾驶证", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backBeforeTheLastStepAsksToConfirm() {
        IdentityCarOwnersActivity owner = Robolectric.buildActivity(IdentityCarOwnersActivity.class).setup().get();
        // Both down and up are sent, since a back press is a full key pair.
        owner.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        owner.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Runs the posts that show the reminder dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(owner.isFinishing());
        Dialog remind = ShadowDialog.getLatestDialog();
        assertTrue(remind.isShowing());
        assertEquals("取消身份认证", text(remind, R.id.remind_title));
        click(remind.findViewById(R.id.remind_affirm));
        assertTrue(owner.isFinishing());
    }

    @Test
    public void shipperPhotoWithoutPictureOrRefusedUploadIsNotKept() throws Exception {
        signIn("1", "0");
        IdentityShipperActivity shipper = Robolectric.buildActivity(IdentityShipperActivity.class).setup().get();
        ImageView img = shipper.findViewById(R.id.shp_license_img);
        // A camera result of OK makes the screen start a crop, whose output file is deleted below
        // so the crop returns no picture.
        Intent camera = openPicker(shipper, img, true);
        shadowOf(shipper).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(shipper).getNextStartedActivity();
        new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).delete();
        shadowOf(shipper).receiveResult(crop, Activity.RESULT_OK, null);
        assertEquals("图片未采集到", ShadowToast.getTextOfLatestToast());

        // An expired login: the server refuses the upload and says why.
        prefs().edit().putString("User_Token", "expired").commit();
        shipper = Robolectric.buildActivity(IdentityShipperActivity.class).setup().get();
        photo(shipper, shipper.findViewById(R.id.shp_license_img), false);
        // String.valueOf turns a missing toast into "null", so the wait keeps polling instead of
        // throwing.
        idleMainUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("token无效"), 5000);
        assertNull(((ImageView) shipper.findViewById(R.id.shp_license_img)).getDrawable());
    }

    // ---- the user's steps ----

    /** Step 1 of the owner screen, checking each missing value; answers the face capture intent started. */
    private Intent fillIdCard(IdentityCarOwnersActivity owner, boolean checks) throws Exception {
        // Messages in the order step 1 checks them; each is asserted before its value is supplied.
        String[] missing = {"请输入身份证姓名", "请输入身份证号码", "请上传身份证正面照", "请上传身份证反面照"};
        View commit = owner.findViewById(R.id.idt_info_commit);
        for (int i = 0; i < 4; i++) {
            if (checks) {
                click(commit);
                assertEquals(missing[i], ShadowToast.getTextOfLatestToast());
            }
            if (i == 0) type(owner, R.id.card_name, "王五");
            if (i == 1) type(owner, R.id.card_number, "440301199001015678");
            // Indices 2 and 3 are the front and back photos, the front with true and the back with
            // false.
            if (i >= 2) {
                ImageView img = owner.findViewById(i == 2 ? R.id.card_front_img : R.id.card_back_img);
                photo(owner, img, i == 2);
                idleMainUntil(() -> img.getDrawable() != null, 5000);
            }
        }
        // With all four values present, commit starts face capture instead of toasting.
        click(commit);
        Intent face = shadowOf(owner).getNextStartedActivity();
        assertEquals(FaceCollectActivity.class.getName(), face.getComponent().getClassName());
        return face;
    }

    /** The face SDK completes a capture; confirming uploads it and the owner screen moves to step 2. */
    private void toStepTwo(IdentityCarOwnersActivity owner, Intent faceIntent) throws Exception {
        FaceCollectActivity face = Robolectric.buildActivity(FaceCollectActivity.class, faceIntent).setup().get();
        HashMap<String, String> images = new HashMap<>();
        // The completion map carries a base64 picture under bestImage0, written first to the cache
        // directory.
        images.put("bestImage0", Base64.encodeToString(Files.readAllBytes(writeImage(new File(
                RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg")).toPath()), Base64.DEFAULT));
        face.onDetectCompletion(FaceStatusEnum.OK, "采集成功", images);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("采集成功", text(dialog, R.id.default_message));
        click(dialog.findViewById(R.id.default_button));
        idleMainUntil(face::isFinishing, 5000);
        // The face screen answers with result code 2, not RESULT_OK, and the owner is fed that
        // same code.
        assertEquals(2, shadowOf(face).getResultCode());
        Intent result = shadowOf(face).getResultIntent();
        // protrait_face (spelled as in the code) holds the uploaded picture's path on the server.
        assertTrue(result.getStringExtra("protrait_face").contains("/uploads/"));
        shadowOf(owner).receiveResult(faceIntent, 2, result);
        assertEquals("提交审核", text(owner, R.id.idt_info_commit));
        assertEquals(1, ((ViewPager) owner.findViewById(R.id.idt_info_viewpage)).getCurrentItem());
    }

    /** The driving licence through the OCR camera; the recognizer answers json (null: no answer). */
    private void readLicence(Activity host, String json) throws Exception {
        // The licence tile starts the OCR camera, whose outputFilePath extra says where the
        // picture goes.
        click(host.findViewById(R.id.div_lic_rel));
        Intent camera = shadowOf(host).getNextStartedActivity();
        File picture = writeImage(new File(camera.getStringExtra("outputFilePath")));
        // The recognizer's answer sits beside the picture with .json appended; deleting it first
        // means the null case sees no answer left by an earlier call.
        File answer = new File(picture.getPath() + ".json");
        answer.delete();
        if (json != null) Files.write(answer.toPath(), json.getBytes(StandardCharsets.UTF_8));
        CameraActivity device = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
        // The camera's result code and intent are relayed to the host as the platform would on
        // return.
        shadowOf(host).receiveResult(camera, shadowOf(device).getResultCode(), shadowOf(device).getResultIntent());
        // Half a second for delayed posts, then a full idle to drain what they queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        shadowOf(Looper.getMainLooper()).idle();
    }
}

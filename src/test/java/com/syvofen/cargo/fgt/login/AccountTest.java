/*
 * Drives the welcome, register, login and password reset screens under Robolectric against the
 * server the base class helpers talk to. Assertions cover started intents, toasts, stored
 * preferences and the server's own answers. Each test builds a screen with
 * buildActivity(...).setup(), types into its fields and clicks, then idles the main looper so
 * delayed posts and network callbacks land before anything is asserted. The form helpers at the
 * end all pass through clickForToast, which clears earlier toasts so a returned text belongs to
 * that click alone. Preferences are shared state, and some tests seed or clear them before
 * building a screen.
 */
package com.syvofen.cargo.fgt.login;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.syvofen.cargo.fgt.AppTestBase;
import com.syvofen.cargo.fgt.MainActivity;
import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.base.TranslucentActionBar;
import com.syvofen.cargo.fgt.login.activity.LoginActivity;
import com.syvofen.cargo.fgt.login.activity.NoteWebview;
import com.syvofen.cargo.fgt.login.activity.PassWdActivity;
import com.syvofen.cargo.fgt.login.activity.RegisterActivity;
import com.syvofen.cargo.fgt.login.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch, register, login with role choice and forgot password, through their screens. */
public class AccountTest extends AppTestBase {

    // ---- launch ----

    @Test
    public void agreeOpensLoginFirstAndMainWhenSignedInAndCancelCloses() {
        // First launch with no stored token: agreeing in the consent dialog starts LoginActivity
        // and the welcome screen finishes.
        WelcomeActivity first = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        consentButton(R.id.tv_agree).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(first));
        assertTrue(first.isFinishing());

        // Seeding a token and phone before the next launch is what turns the agree target into
        // MainActivity; commit() writes synchronously, so the new screen reads the values.
        prefs().edit().putString("User_Token", "t0k3n").putString("User_Phone", "13900000000").commit();
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        consentButton(R.id.tv_agree).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(again));

        // Cancel finishes the welcome screen and starts nothing, even though the token from the
        // previous step is still stored.
        WelcomeActivity refused = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        consentButton(R.id.tv_cancel).performClick();
        assertTrue(refused.isFinishing());
        assertNull(shadowOf(refused).getNextStartedActivity());
    }

    @Test
    public void consentLinksOpenPrivacyPolicyAndServiceAgreement() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The consent text sits in the dialog's own window, so it is looked up there and not in
        // the activity.
        TextView text = ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.tv_1);
        Spanned spanned = (Spanned) text.getText();
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        // getSpans gives no order, so the links are sorted by start offset to pair them by index
        // with titles and urls.
        Arrays.sort(links, Comparator.comparingInt(spanned::getSpanStart));
        String[] titles = {"《隐私政策》", "《服务协议》"};
        // The url extra is a key, not an address: the first link (privacy) carries "2" and the
        // second (service) carries "1", which NoteWebview turns into the asset pages checked
        // below.
        String[] urls = {"2", "1"};
        for (int i = 0; i < 2; i++) {
            assertEquals(titles[i], spanned.subSequence(spanned.getSpanStart(links[i]), spanned.getSpanEnd(links[i])).toString());
            links[i].onClick(text);
            // getNextStartedActivity consumes the intent, so each pass of the loop sees only the
            // page its own click started.
            Intent page = shadowOf(welcome).getNextStartedActivity();
            assertEquals(NoteWebview.class.getName(), page.getComponent().getClassName());
            assertEquals(urls[i], page.getStringExtra("url"));
            // Building NoteWebview from the captured intent checks the key all the way to the page
            // the WebView loads.
            WebView web = Robolectric.buildActivity(NoteWebview.class, page).setup().get().findViewById(R.id.lin_web);
            assertEquals(i == 0 ? "file:///android_asset/privacy.html" : "file:///android_asset/service.html",
                    shadowOf(web).getLastLoadedUrl());
        }
    }

    // ---- register ----

    @Test
    public void registerFromLoginThenTheSamePhoneIsRefused() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.login_register));
        Intent toRegister = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), toRegister.getComponent().getClassName());

        // A number unused so far, so the first register succeeds and the second one below hits the
        // duplicate check.
        String phone = newPhone();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, toRegister).setup().get();
        assertEquals("注册成功", fillAndRegister(register, phone, "abc123", "abc123"));
        assertTrue(register.isFinishing());

        // A second screen, built without the login intent, gets the duplicate refusal and stays
        // open.
        RegisterActivity twice = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        assertEquals("该手机号已注册", fillAndRegister(twice, phone, "abc123", "abc123"));
        assertFalse(twice.isFinishing());
    }

    @Test
    public void registerChecksToastTheirTextAndSendNothing() throws Exception {
        String phone = newPhone();
        // Each row is phone, password, repeat and expected toast, ordered so each row breaks one
        // check after the earlier ones pass; "abc12" is five characters, one short of the six
        // required.
        String[][] cases = {
                {"", "abc123", "abc123", "请输入账号"},
                {phone, "", "abc123", "请输入密码"},
                {phone, "abc12", "abc12", "密码请设置6位以上有效字符"},
                {phone, "abc123", "", "请再次输入密码"},
                {phone, "abc123", "abc124", "输入密码不一致，请重新输入"},
        };
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        for (String[] c : cases) {
            assertEquals(c[3], fillAndRegister(register, c[0], c[1], c[2]));
        }
        assertFalse(register.isFinishing());
        // Asking the server directly proves none of the refused forms registered the phone.
        assertEquals("该手机号未注册", message(post("/api/login", "phone", phone, "password", "abc123")));
    }

    @Test
    public void sendCodeCountsDownSixtySecondsOnceThePermissionsAreGranted() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        TextView sendCode = register.findViewById(R.id.rgs_sendCode);
        // Before READ_PHONE_STATE and CALL_PHONE are granted the click leaves the label as it was.
        click(sendCode);
        assertEquals("获取验证码", sendCode.getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        click(sendCode);
        assertEquals("60秒后重新获取", sendCode.getText().toString());
        assertFalse(sendCode.isEnabled());
        // idleFor advances the fake clock: after 30 of the 60 seconds the label reads 30; 31 more
        // seconds (61 in all) pass the end, so the button is reset and enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("30秒后重新获取", sendCode.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("重新获取验证码", sendCode.getText().toString());
        assertTrue(sendCode.isEnabled());
    }

    // ---- login ----

    @Test
    public void loginSavesTheUserUnderTheSixKeysAndOpensMain() throws Exception {
        // The account is created with role "2", which later comes back as loginIdentity.
        String phone = newAccount("2");
        List<String> logged = new ArrayList<>();
        // Collects every message sent to the logger named "OkGo" while logging in, so the token
        // can be searched for afterwards.
        Logger okGo = Logger.getLogger("OkGo");
        java.util.logging.Handler keep = new java.util.logging.Handler() {
            @Override public void publish(LogRecord record) { logged.add(record.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        okGo.addHandler(keep);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // finally removes the handler even if the wait times out, so later tests don't add to this
        // list.
        try {
            fillAndLogin(login, phone, "123456");
            idleMainUntil(login::isFinishing, 5000);
        } finally {
            okGo.removeHandler(keep);
        }
        assertEquals(MainActivity.class.getName(), nextStarted(login));
        String token = prefs().getString("User_Token", "");
        // The stored token has 32 characters, which also proves a server token replaced the empty
        // default.
        assertEquals(32, token.length());
        // A release build writes neither the token nor the answer carrying it to the log.
        for (String line : logged) assertFalse(line, line.contains(token));
        // ShadowLog holds android.util.Log output, a second channel next to java.util.logging.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) assertFalse(item.msg, item.msg.contains(token));
        assertEquals(phone, prefs().getString("User_Phone", null));
        // With a null default these asserts prove name and avatar are stored as empty strings, not
        // left absent.
        assertEquals("", prefs().getString("User_Name", null));
        assertEquals("", prefs().getString("User_Avatar", null));
        assertEquals("2", prefs().getString("loginIdentity", null));
        // A fresh account stores identityType "0"; IdentityTest shows "1" stored once verification
        // passes.
        assertEquals("0", prefs().getString("identityType", null));
    }

    @Test
    public void anAccountWithoutRoleChoosesShipperOrCarOwner() throws Exception {
        // Roles and buttons pair by index: the shipper button gives "1", the owner button "2".
        String[] roles = {"1", "2"};
        int[] buttons = {R.id.login_role_shipper, R.id.login_role_owner};
        for (int i = 0; i < 2; i++) {
            // Cleared on each pass so the second login does not start with the first one's token.
            prefs().edit().clear().commit();
            // An account created with no role makes login show the role picker instead of
            // finishing.
            String phone = newAccount(null);
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            type(login, R.id.login_phone, phone);
            type(login, R.id.login_pwd, "123456");
            click(login.findViewById(R.id.login_commit));
            View roleLay = login.findViewById(R.id.login_role_lay);
            // While the picker is up the form is hidden and no token is stored; the token only
            // comes after a role is chosen.
            idleMainUntil(() -> roleLay.getVisibility() == View.VISIBLE, 5000);
            assertEquals(View.GONE, login.findViewById(R.id.login_form_lay).getVisibility());
            assertEquals("", prefs().getString("User_Token", ""));

            click(login.findViewById(buttons[i]));
            idleMainUntil(login::isFinishing, 5000);
            assertEquals(MainActivity.class.getName(), nextStarted(login));
            assertEquals(roles[i], prefs().getString("loginIdentity", null));
            assertEquals(phone, prefs().getString("User_Phone", null));
            // Logging in again on the server shows the chosen role was saved there, not only in
            // local preferences.
            assertEquals(roles[i], data(post("/api/login", "phone", phone, "password", "123456")).get("identity").getAsString());
        }
    }

    @Test
    public void loginRefusesEmptyOrBadFieldsAndToastsAWrongPassword() throws Exception {
        String phone = newAccount("1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("请输入手机号", fillAndLogin(login, "", "123456"));
        // Ten digits, one short of a full number, so the format check refuses it before anything
        // is sent.
        assertEquals("请输入正确的手机号", fillAndLogin(login, "1390000000", "123456"));
        assertEquals("请输入密码", fillAndLogin(login, phone, ""));
        // Only this case reaches the server; the wrong password toast comes from its answer.
        assertEquals("密码错误", fillAndLogin(login, phone, "654321"));
        assertFalse(login.isFinishing());
        assertEquals("", prefs().getString("User_Token", ""));
    }

    // ---- forgot password ----

    @Test
    public void forgotPasswordResetsItClearsTheUserAndOpensLogin() throws Exception {
        // Signs in first so there is a stored user for the reset to clear.
        signIn("1", "1");
        String phone = prefs().getString("User_Phone", null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.login_forget));
        Intent toFind = shadowOf(login).getNextStartedActivity();
        assertEquals(PassWdActivity.class.getName(), toFind.getComponent().getClassName());
        // Without the changeState extra the screen opens in find password mode: phone row shown
        // and that title.
        assertFalse(toFind.hasExtra("changeState"));

        PassWdActivity find = Robolectric.buildActivity(PassWdActivity.class, toFind).setup().get();
        assertEquals(View.VISIBLE, find.findViewById(R.id.psd_phone_lay).getVisibility());
        assertEquals("找回密码", ((TranslucentActionBar) find.findViewById(R.id.action_bar)).getTvTitle().getText().toString());
        // The helpers' accounts use 123456; the reset changes it to 654321, which the login below
        // relies on.
        fillAndReset(find, phone, "654321", "654321");
        idleMainUntil(find::isFinishing, 5000);
        assertEquals(LoginActivity.class.getName(), nextStarted(find));
        assertUserCleared();

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // After the reset the old password is refused and only the new one finishes login.
        assertEquals("密码错误", fillAndLogin(again, phone, "123456"));
        fillAndLogin(again, phone, "654321");
        idleMainUntil(again::isFinishing, 5000);
        assertEquals(phone, prefs().getString("User_Phone", null));
    }

    @Test
    public void forgotPasswordRefusesBadInputAndAnUnknownPhone() throws Exception {
        signIn("2", "0");
        // Kept so the end can prove the refused resets left the session alone.
        String token = prefs().getString("User_Token", null);
        PassWdActivity find = Robolectric.buildActivity(PassWdActivity.class).setup().get();
        assertEquals("请输入手机号", fillAndReset(find, "", "654321", "654321"));
        // Checks run in order: phone, new password, repeat, match; only the last row, with a valid
        // form, reaches the server.
        assertEquals("请输入新密码", fillAndReset(find, "13900000000", "", "654321"));
        assertEquals("请再次输入新密码", fillAndReset(find, "13900000000", "654321", ""));
        assertEquals("输入的密码不一致，请重新输入", fillAndReset(find, "13900000000", "654321", "654322"));
        assertEquals("该手机号未注册", fillAndReset(find, newPhone(), "654321", "654321"));
        assertFalse(find.isFinishing());
        assertEquals(token, prefs().getString("User_Token", null));
    }

    // ---- helpers ----

    private static View consentButton(int id) {
        // The latest dialog is the consent dialog of the welcome screen built just before, so this
        // must be called right after building it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().findViewById(id);
    }

    private static String message(String body) {
        // Server answers are JSON objects whose message field holds the text shown to the user.
        return com.google.gson.JsonParser.parseString(body).getAsJsonObject().get("message").getAsString();
    }

    /** Clicks, lets delayed posts and the server's answer run, and answers the toast shown (null: none). */
    private static String clickForToast(Activity activity, int id) throws InterruptedException {
        // Reset first so a toast left by an earlier click is never returned for this one.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        // Two seconds run delayed posts; the wait then also stops on finishing, so a click that
        // closes the screen without a toast returns null without waiting the full 5000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        idleMainUntil(() -> ShadowToast.getTextOfLatestToast() != null || activity.isFinishing(), 5000);
        return ShadowToast.getTextOfLatestToast();
    }

    private static String fillAndRegister(RegisterActivity a, String phone, String pwd, String again) throws InterruptedException {
        type(a, R.id.rgs_act_num, phone);
        type(a, R.id.rgs_act_pwd, pwd);
        type(a, R.id.rgs_again_act_pwd, again);
        return clickForToast(a, R.id.rgs_commit);
    }

    private static String fillAndLogin(LoginActivity a, String phone, String pwd) throws InterruptedException {
        type(a, R.id.login_phone, phone);
        type(a, R.id.login_pwd, pwd);
        return clickForToast(a, R.id.login_commit);
    }

    private static String fillAndReset(PassWdActivity a, String phone, String pwd, String again) throws InterruptedException {
        type(a, R.id.psd_phone, phone);
        type(a, R.id.psd_new_pwd, pwd);
        type(a, R.id.psd_again_pwd, again);
        return clickForToast(a, R.id.psd_commit);
    }
}

/*
 * Drives the main screens under Robolectric against the test server. Each test signs in a fresh
 * account with a chosen role and verification state, then builds activities, clicks views, and
 * checks the screens started, toasts, dialogs and saved preferences. The signed-in user lives in
 * shared preferences, so every test signs in before building its screens. Tests that send requests
 * wait with idleMainUntil or settle, so that the answers are handled on the main looper. Helpers
 * at the end find tab fragments by tag, join the menu labels, click and capture the screen
 * started, and read bitmaps.
 */
package com.syvofen.cargo.fgt;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.syvofen.cargo.fgt.base.widget.dialog.RemindDialog;
import com.syvofen.cargo.fgt.deal.DealFragment;
import com.syvofen.cargo.fgt.deal.fragment.CarSourceFragment;
import com.syvofen.cargo.fgt.deal.fragment.GoodsSourceFragment;
import com.syvofen.cargo.fgt.home.HomeFragment;
import com.syvofen.cargo.fgt.home.activity.FreightManagerActivity;
import com.syvofen.cargo.fgt.home.activity.FrightNoteActivity;
import com.syvofen.cargo.fgt.home.activity.OrderReviewActivity;
import com.syvofen.cargo.fgt.home.activity.ReleaseCarDetailActivity;
import com.syvofen.cargo.fgt.home.activity.ReleaseGoodsOrderActivity;
import com.syvofen.cargo.fgt.home.activity.SourceIssueShipperActivity;
import com.syvofen.cargo.fgt.login.activity.IdentityCarOwnersActivity;
import com.syvofen.cargo.fgt.login.activity.IdentityShipperActivity;
import com.syvofen.cargo.fgt.login.activity.LoginActivity;
import com.syvofen.cargo.fgt.login.activity.NoteWebview;
import com.syvofen.cargo.fgt.login.activity.PassWdActivity;
import com.syvofen.cargo.fgt.mine.MineFragment;
import com.syvofen.cargo.fgt.mine.activity.SettingActivity;
import com.syvofen.cargo.fgt.service.ServiceFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Main tabs, home menu, mine, settings, re-login on an expired token. */
public class MainTest extends AppTestBase {

    /**
     * A verified shipper starts on the home tab. Each click, in the order deal, waybills, mine,
     * home, must leave exactly one of the four tagged tab fragments visible, of the expected
     * class.
     */
    @Test
    public void mainTabsShowHomeDealWaybillsAndMine() throws IOException {
        signIn("1", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(tab(main, 0) instanceof HomeFragment);
        int[] ids = {R.id.main_tab_deal, R.id.main_tab_service, R.id.main_tab_mine, R.id.main_tab_home};
        Class<?>[] shown = {DealFragment.class, ServiceFragment.class, MineFragment.class, HomeFragment.class};
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            Fragment visible = null;
            // Scans the tags main_tab0 to main_tab3. A second visible fragment fails the "one tab
            // at a time" check, and if none is visible, visible stays null and getClass throws.
            for (int t = 0; t < 4; t++) {
                Fragment f = tab(main, t);
                if (f != null && f.isVisible()) {
                    assertNull("one tab at a time", visible);
                    visible = f;
                }
            }
            assertEquals(shown[i], visible.getClass());
        }
    }

    /** "1" verified, "0" not verified, "2" failed, "3" under review: the screens, refusals or a question. */
    @Test
    public void homeMenuFollowsTheVerificationState() throws IOException {
        String shipper = IdentityShipperActivity.class.getName();
        String owner = IdentityCarOwnersActivity.class.getName();
        // Each row holds the role, the state, then what each of the four menus gives. That is a
        // started class name, a toast text, or a dialog title plus a space plus the class started
        // after confirming. For example, menu two for a verified shipper asks "已实名认证", and
        // confirming opens IdentityShipperActivity.
        String[][] cases = {
                // role, state, menu one, two, three, four (a screen, a toast, or a question's title and screen)
                {"1", "1", ReleaseGoodsOrderActivity.class.getName(), "已实名认证 " + shipper,
                        OrderReviewActivity.class.getName(), SourceIssueShipperActivity.class.getName()},
                {"1", "0", "未认证，实名认证后才可发布货源信息", shipper, "未实名认证，不可操作",
                        SourceIssueShipperActivity.class.getName()},
                {"1", "2", "身份信息审核失败，请重新认证", shipper, "身份信息审核失败，请重新认证",
                        SourceIssueShipperActivity.class.getName()},
                {"1", "3", "身份信息正在审核中...", "身份信息正在审核中...", "身份信息正在审核中...",
                        SourceIssueShipperActivity.class.getName()},
                {"2", "1", ReleaseCarDetailActivity.class.getName(), "已实名认证 " + owner,
                        FrightNoteActivity.class.getName(), FreightManagerActivity.class.getName()},
                {"2", "0", "未认证，实名认证后才可发布车源信息", owner, "未实名认证，不可操作", "未实名认证，不可操作"},
                {"2", "2", "身份信息审核失败，请重新认证", owner, "身份信息审核失败，请重新认证", "身份信息审核失败，请重新认证"},
                {"2", "3", "身份信息正在审核中...", "身份信息正在审核中...", "身份信息正在审核中...", "身份信息正在审核中..."},
        };
        int[] menus = {R.id.hm_menu_one_lay, R.id.hm_menu_two_lay, R.id.hm_menu_three_lay, R.id.hm_menu_four_lay};
        for (String[] c : cases) {
            // signIn writes new preferences, so a fresh MainActivity is built for each row to read
            // them.
            signIn(c[0], c[1]);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The menu labels depend only on the role, not on the verification state.
            assertEquals(c[0].equals("1") ? "发布货源 实名认证 接单申请审核 发布的货源" : "添加车辆 实名认证 运单管理 车辆管理",
                    menuTexts(main));
            for (int m = 0; m < 4; m++) {
                // Toasts and dialogs are reset before each tap, so only what this tap produced is
                // seen.
                ShadowToast.reset();
                ShadowDialog.reset();
                String started = tap(main, menus[m]);
                // A started screen takes precedence over a toast. The latest dialog counts only
                // when neither is seen, and its confirm button is clicked to find out where it
                // leads.
                String seen = started != null ? started : ShadowToast.getTextOfLatestToast();
                Dialog asked = ShadowDialog.getLatestDialog();
                if (seen == null && asked != null) {
                    seen = text(asked, R.id.remind_title);
                    click(asked.findViewById(R.id.remind_affirm));
                    seen += " " + nextStarted(main);
                }
                // The message names the role, the state and the menu number, such as "2/0 menu 3",
                // to point at the failing cell.
                assertEquals(c[0] + "/" + c[1] + " menu " + (m + 1), c[m + 2], seen);
            }
        }
    }

    @Test
    public void mineShowsTheSavedUserAndOpensItsRows() throws Exception {
        String token = signIn("1", "1");
        String phone = prefs().getString("User_Phone", "");
        // The avatar is uploaded at 7 x 5 so that the loaded image can be recognised by its size.
        String avatar = uploadImage(token, 7, 5);
        prefs().edit().putString("User_Avatar", avatar).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_mine).performClick();
        // The name view masks the phone as the first three digits, six asterisks, then everything
        // from index 9 on. For 13900000001 that gives 139******01.
        assertEquals(phone.substring(0, 3) + "******" + phone.substring(9), text(main, R.id.mine_user_name));
        ImageView img = main.findViewById(R.id.mine_user_img);
        // The avatar loads asynchronously, so the looper is idled until the drawable is a bitmap 7
        // pixels wide. A height of 5 then confirms it is the uploaded image.
        idleMainUntil(() -> bitmap(img.getDrawable()) != null && bitmap(img.getDrawable()).getWidth() == 7, 5000);
        assertEquals(5, bitmap(img.getDrawable()).getHeight());

        assertEquals(IdentityShipperActivity.class.getName(), tap(main, R.id.mine_identity));
        assertEquals(SettingActivity.class.getName(), tap(main, R.id.m_set_tab_rel));
        // click idles the looper after the tap, which clears the click debouncer so that the plain
        // performClick on the next row is not swallowed.
        click(main.findViewById(R.id.m_service_tab_rel));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(NoteWebview.class.getName(), page.getComponent().getClassName());
        // Extra "1" asks NoteWebview for the service page and "2" for the privacy page.
        assertEquals("1", page.getStringExtra("url"));
        main.findViewById(R.id.m_seri_tab_rel).performClick();
        page = shadowOf(main).getNextStartedActivity();
        assertEquals(NoteWebview.class.getName(), page.getComponent().getClassName());
        assertEquals("2", page.getStringExtra("url"));

        // a car owner with a saved name
        signIn("2", "1");
        // A saved name is shown as it stands, instead of the masked phone.
        prefs().edit().putString("User_Name", "王五").commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_mine).performClick();
        assertEquals("王五", text(main, R.id.mine_user_name));
        // For a car owner, the identity row opens the car-owner verification screen.
        assertEquals(IdentityCarOwnersActivity.class.getName(), tap(main, R.id.mine_identity));
    }

    @Test
    public void changePasswordSignsOutAndTheNewPasswordWorks() throws Exception {
        signIn("2", "1");
        String phone = prefs().getString("User_Phone", "");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.set_pwd_tab_rel).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        // The settings row starts the password screen with changeState 2. The same intent is
        // reused to build that screen.
        assertEquals(2, intent.getIntExtra("changeState", 0));

        PassWdActivity pwd = Robolectric.buildActivity(PassWdActivity.class, intent).setup().get();
        type(pwd, R.id.psd_new_pwd, "654321");
        type(pwd, R.id.psd_again_pwd, "654321");
        pwd.findViewById(R.id.psd_commit).performClick();
        // Advances the looper clock by 1.5 s so that delayed posts run, then waits for the real
        // request to finish and the screen to close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        idleMainUntil(pwd::isFinishing, 5000);
        assertEquals(LoginActivity.class.getName(), nextStarted(pwd));
        // A successful change signs the user out: the login screen is started and the six login
        // keys are emptied.
        assertUserCleared();
        // The server now accepts the new password for the same phone.
        assertEquals(phone, data(post("/api/login", "phone", phone, "password", "654321")).get("phone").getAsString());
    }

    /** Change password's checks, and an expired token keeps the user on the screen. */
    @Test
    public void changePasswordChecksAndServerRefusal() throws Exception {
        signIn("1", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PassWdActivity.class).putExtra("changeState", 2);
        PassWdActivity pwd = Robolectric.buildActivity(PassWdActivity.class, intent).setup().get();
        // Each row holds the new password, the repeat and the expected toast. The checks fire in
        // the order empty new password, empty repeat, mismatch.
        String[][] inputs = {{"", "", "请输入新密码"}, {"654321", "", "请再次输入新密码"},
                {"654321", "654320", "输入的密码不一致，请重新输入"}};
        for (String[] in : inputs) {
            type(pwd, R.id.psd_new_pwd, in[0]);
            type(pwd, R.id.psd_again_pwd, in[1]);
            // click is used here so that the debouncer is cleared between the three submits.
            click(pwd.findViewById(R.id.psd_commit));
            assertEquals(in[2], ShadowToast.getTextOfLatestToast());
        }
        // The server rejects an unknown token, and the answer carries a "token无效" message.
        prefs().edit().putString("User_Token", "expired").commit();
        pwd = Robolectric.buildActivity(PassWdActivity.class, intent).setup().get();
        type(pwd, R.id.psd_new_pwd, "654321");
        type(pwd, R.id.psd_again_pwd, "654321");
        pwd.findViewById(R.id.psd_commit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // The toast only needs to contain "token无效". String.valueOf turns a missing toast into
        // "null" instead of throwing.
        idleMainUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("token无效"), 5000);
        // A refusal leaves the screen open and starts nothing.
        assertFalse(pwd.isFinishing());
        assertNull(shadowOf(pwd).getNextStartedActivity());
    }

    @Test
    public void logOutAsksThenClearsTheUser() throws IOException {
        signIn("1", "1");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Cancel must keep the token and the screen. Confirm must empty the login keys, start the
        // login screen and finish settings.
        settings.findViewById(R.id.set_exit_tab_rel).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认退出登录吗", text(dialog, R.id.remind_content));
        // click idles the looper, so the second performClick on the exit row counts.
        click(dialog.findViewById(R.id.remind_cancel));
        assertFalse(prefs().getString("User_Token", "").isEmpty());
        assertFalse(settings.isFinishing());

        settings.findViewById(R.id.set_exit_tab_rel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.remind_affirm).performClick();
        assertUserCleared();
        assertEquals(LoginActivity.class.getName(), nextStarted(settings));
        assertTrue(settings.isFinishing());
    }

    /** Each list answering token无效 shows the re-login dialog once; confirming signs out. */
    @Test
    public void expiredTokenOffersReLoginOnEveryList() throws Exception {
        // The deal tab shows car sources to a shipper and goods sources to a car owner, so the
        // role chosen decides which list loads.
        for (String list : new String[]{"car sources", "goods sources", "order review", "released goods"}) {
            signIn(list.equals("goods sources") ? "2" : "1", "1");
            prefs().edit().putString("User_Token", "expired").commit();
            // Settles first so that requests from the previous loop don't answer into this one,
            // then resets the dialogs.
            settle();
            ShadowDialog.reset();
            FragmentActivity host;
            if (list.endsWith("sources")) {
                host = Robolectric.buildActivity(MainActivity.class).setup().get();
                click(host.findViewById(R.id.main_tab_deal));
                Class<?> shown = list.equals("car sources") ? CarSourceFragment.class : GoodsSourceFragment.class;
                // The deal tab's fragment is tagged main_tab1, and its first child is the list it
                // shows.
                Fragment deal = host.getSupportFragmentManager().findFragmentByTag("main_tab1");
                assertEquals(shown, deal.getChildFragmentManager().getFragments().get(0).getClass());
            } else {
                Class<? extends FragmentActivity> screen = list.equals("order review")
                        ? OrderReviewActivity.class : SourceIssueShipperActivity.class;
                host = Robolectric.buildActivity(screen).setup().get();
            }
            // Waits for the refusal dialog, then settles so that later answers land before
            // counting. There must be exactly one RemindDialog, even if several requests are
            // refused.
            idleMainUntil(() -> ShadowDialog.getLatestDialog() != null, 5000);
            settle();
            assertEquals(list, 1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof RemindDialog).count());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(list, text(dialog, R.id.remind_title).contains("token无效"));
            assertEquals("重新登录", text(dialog, R.id.remind_content));
            // Confirming signs out: the keys are emptied, the login screen is started and the host
            // finishes.
            dialog.findViewById(R.id.remind_affirm).performClick();
            assertUserCleared();
            assertEquals(list, LoginActivity.class.getName(), nextStarted(host));
            assertTrue(list, host.isFinishing());
        }
    }

    // ---- helpers ----

    private static Fragment tab(MainActivity main, int index) {
        // Tab fragments are tagged main_tab0 to main_tab3. Index 0 is home and index 1 is deal, as
        // the tests above check.
        return main.getSupportFragmentManager().findFragmentByTag("main_tab" + index);
    }

    private static String menuTexts(Activity a) {
        int[] ids = {R.id.hm_menu_one_name, R.id.hm_menu_two_name, R.id.hm_menu_three_name, R.id.hm_menu_four_name};
        StringBuilder sb = new StringBuilder();
        for (int id : ids) {
            // Labels are joined with single spaces, such as "发布货源 实名认证 接单申请审核 发布的货源".
            sb.append(sb.length() > 0 ? " " : "").append(text(a, id));
        }
        return sb.toString();
    }

    /** Clicks the view and answers the class of the screen it started, or null. */
    private static String tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // The started screen is read before idling. Idling then runs the click's posts, so the
        // next tap is not treated as a repeat.
        String started = nextStarted(a);
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }

    private static Bitmap bitmap(Drawable d) {
        // Any other kind of drawable, or none, gives null, so a wait that checks for a bitmap
        // keeps going.
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }
}

/*
 * Drives the app's account screens under Robolectric against a live server object, with one test
 * per user job and then tests of the input rules. Each test launches activities, types into
 * fields, clicks views and drains the main looper. It then checks toasts, the next started intent,
 * the user held by DfyhApplication, and what the server returns to a separate HTTP client. SMS
 * codes come from the server's record of the last code sent for a phone and purpose, so a flow
 * must press its send button before it types a code.
 */
package com.kd.dfyh;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrirex.hkfight.global.GlobalParam;
import com.kd.dfyh.user.UserInfo;
import com.kd.dfyh.user.UserSprice;
import com.kd.dfyh.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs: login (consent, phone, password, SMS, WeChat), register, profile edits, phone change, sign-out, cancellation, 401. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AppTestBase {
    /**
     * Number the tests treat as an existing account: routing sends it to SMS login and password
     * login, signIn profiles use it, and cancellation and phone change expect it to be
     * unregistered afterwards.
     */
    private static final String SEED = "13800000001";
    /**
     * Number expected to be unknown at the start of a test: routing sends it to registration and a
     * login code request to it fails, while bind, register and phone change leave it registered.
     */
    private static final String NEW = "13900000009";

    /**
     * Runs every task already queued on the main looper, so handlers posted by a click finish
     * before the next assertion. Work on other threads is not awaited here, which is why checks
     * that depend on a server reply use waitUntil.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View v) {
        // performClick calls the click listener synchronously, and idle then drains whatever that
        // listener posted.
        v.performClick();
        idle();
    }

    /**
     * Sets the text with no click or idle, because the screen only reads the field when its submit
     * button is clicked.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        // The cast also works for EditText and Button fields, since both extend TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void toastIs(String text) {
        // Polls because toasts shown after a server reply appear only once that reply is handled.
        // Only the most recent toast is compared, so each new toast replaces the earlier one.
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static UserInfo user() {
        // Null when no one is signed in, and several tests assert exactly that after sign-out,
        // cancellation or a refused session.
        return DfyhApplication.getInstance().getUserInfo();
    }

    /** Taps the confirm button of the dialog on screen. */
    private static void confirmDialog(String content) {
        // Also requires isShowing, so a dialog that was already dismissed does not count as the
        // one on screen.
        waitUntil("dialog " + content, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        // The body text is checked before the click, so a different dialog on screen fails the
        // test instead of being confirmed.
        assertEquals(content, ((TextView) d.findViewById(R.id.tv_content)).getText().toString());
        click(d.findViewById(R.id.tv_sure));
    }

    /** Sends the SMS code with the screen's button and types the code the server sent. */
    private void sms(Activity a, int button, int field, String phone, String purpose) {
        click(a.findViewById(button));
        // Waiting for the countdown text gives the send request time to reach the server before
        // lastSmsCode looks the code up. The purpose string must match the one the screen sends:
        // login, bind, register, update, updateMobile or cancellation.
        waitUntil("the countdown", () -> text(a, button).endsWith("秒后获取"));
        type(a, field, server.lastSmsCode(phone, purpose));
    }

    /** What another client of the server gets for a GET with the given token. */
    private String get(String pathAndQuery, String token) throws Exception {
        // Goes straight to the server with HttpURLConnection, so the answer shows server state and
        // nothing the app has cached.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + pathAndQuery).openConnection();
        // The token is sent as the raw Authorization value, and a null token sends no header, as
        // the phone lookup needs.
        if (token != null) c.setRequestProperty("Authorization", token);
        // Any status other than 200 comes back as text such as "HTTP 401", which the sign-out test
        // compares, and the error body is never read.
        if (c.getResponseCode() != 200) return "HTTP " + c.getResponseCode();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            // Copies byte by byte until read returns -1 and decodes as UTF-8 only at the end, so
            // multi-byte characters are never split.
            for (int b; (b = in.read()) >= 0; ) out.write(b);
        }
        return out.toString("UTF-8");
    }

    private boolean registered(String phone) throws Exception {
        // A substring check on the JSON reply: true only when the body contains a result of 1, so
        // an HTTP error string counts as not registered.
        return get("user-service/userInfo/queryMobile?mobile=" + phone, null).contains("\"result\":1");
    }

    private String profile() throws Exception {
        // Reads the id and token of the signed-in user, so it must only run while signed in,
        // because user() would be null otherwise.
        return get("user-service/userInfo/user-info?userId=" + user().getUserid(), user().getToken());
    }

    /** A view of the Mine tab. */
    private static View mine(MainActivity main, int id) {
        // Searches the fragments currently attached, so tests click id_tab_mine before calling
        // this so that the Mine fragment and its view exist.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof MineFragment) return f.getView().findViewById(id);
        throw new AssertionError("no Mine tab");
    }

    // ---- jobs ----

    @Test
    public void loginCheckOpensLoginScreenWithPrivacyConsent() {
        MainActivity main = startApp();
        // With no one signed in, tapping the Mine tab starts the login screen.
        click(main.findViewById(R.id.id_tab_mine));
        LoginActivity login = launch(LoginActivity.class, nextStarted("the login screen"));
        // The consent dialog appears here because no consent record is saved yet, and the next
        // test shows that none is saved when the user declines.
        waitUntil("the consent dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("用户协议和隐私政策", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
        click(d.findViewById(R.id.tv_sure));
        // Accepting stores the agreement version 1.1 and privacy version 1.2; registerUnknownPhone
        // saves the same pair before its flow starts.
        assertEquals(1.1f, DfyhApplication.getInstance().getUserSprice().getUser_version(), 0);
        assertEquals(1.2f, DfyhApplication.getInstance().getUserSprice().getPrivate_version(), 0);

        click(login.findViewById(R.id.tv_privacy));
        // Both links start WebViewActivity and pass the page address in the url extra.
        assertEquals("https://app.example/privacy", nextStarted("privacy").getStringExtra("url"));
        click(login.findViewById(R.id.tv_agreement));
        Intent web = nextStarted("agreement");
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://app.example/agreement", web.getStringExtra("url"));
        click(login.findViewById(R.id.view_mobile));
        assertEquals(LoginMobileActivity.class.getName(), nextStarted("phone login").getComponent().getClassName());
    }

    @Test
    public void disagreeingWithConsentExits() {
        LoginActivity login = launch(LoginActivity.class, null);
        waitUntil("the consent dialog", () -> ShadowDialog.getLatestDialog() != null);
        // Cancel finishes the login screen and leaves the consent record null.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        assertTrue(login.isFinishing());
        assertNull(DfyhApplication.getInstance().getUserSprice());
    }

    @Test
    public void registeredPhoneGoesToSmsLogin() {
        LoginMobileActivity a = launch(LoginMobileActivity.class, null);
        type(a, R.id.et_mobile, SEED);
        // SEED is registered, so Next leads to SMS login and forwards the number in the mobile
        // extra.
        click(a.findViewById(R.id.view_next));
        Intent next = nextStarted("the SMS login");
        assertEquals(LoginMobile2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(SEED, next.getStringExtra("mobile"));
    }

    @Test
    public void passwordLoginSavesUserLoadsProfileAndLogsIntoMall() {
        // The login screen is launched first so the test can see that it finishes once the sign-in
        // and profile fetch complete.
        LoginActivity login = launch(LoginActivity.class, null);
        LoginMobile1Activity a = launch(LoginMobile1Activity.class, new Intent().putExtra("mobile", SEED));
        type(a, R.id.et_pwd, "abc12345");
        click(a.findViewById(R.id.view_login));
        toastIs("登录成功");
        assertEquals(MainActivity.class.getName(), nextStarted("main").getComponent().getClassName());
        // After a successful login the application's access token is the one saved on the user.
        assertEquals(user().getToken(), DfyhApplication.getInstance().getAccessToken());
        waitUntil("the profile (event 17)", login::isFinishing);
        assertEquals("官方账号", user().getDescription());
        // The mall sign-in is awaited on its own through GlobalParam.getUserLogin, because it
        // completes after the app's own login.
        waitUntil("the mall login", GlobalParam::getUserLogin);
        assertTrue(a.isFinishing());
    }

    @Test
    public void smsLoginWithCountdown() {
        LoginMobile2Activity a = launch(LoginMobile2Activity.class, new Intent().putExtra("mobile", SEED));
        sms(a, R.id.btn_sendSMS, R.id.editCode, SEED, "login");
        // While the countdown runs, the screen shows the destination with the +86 prefix and keeps
        // its send button disabled.
        assertEquals("验证码已发送至 +86" + SEED, text(a, R.id.textView4));
        assertFalse(a.findViewById(R.id.btn_sendSMS).isEnabled());
        click(a.findViewById(R.id.view_login));
        toastIs("登录成功");
        assertTrue(a.isFinishing());
        waitUntil("the profile", () -> "官方账号".equals(user().getDescription()));
        assertEquals(user().getToken(), DfyhApplication.getInstance().getAccessToken());
    }

    @Test
    public void weChatLoginBindsPhoneThenLogsInBound() throws Exception {
        LoginActivity login = launch(LoginActivity.class, null);
        click(login.findViewById(R.id.view_wechat));
        launch(WXEntryActivity.class, nextStarted("WeChat's answer"));
        // The first WeChat login has no bound phone, so the app opens the bind screen and passes
        // the openId for this WeChat account.
        toastIs("您未绑定手机号，请先绑定手机号!");
        Intent bindIntent = nextStarted("the bind screen");
        String openId = bindIntent.getStringExtra("openId");
        BindMobilleActivity bind = launch(BindMobilleActivity.class, bindIntent);
        type(bind, R.id.et_mobile, NEW);
        sms(bind, R.id.btn_sendSMS_bind, R.id.editCode, NEW, "bind");
        click(bind.findViewById(R.id.view_bind_long));
        toastIs("绑定成功");
        assertEquals(user().getToken(), DfyhApplication.getInstance().getAccessToken());
        waitUntil("the profile", () -> NEW.equals(user().getMobile()));
        // Binding creates the account on the server, so NEW now reports as registered.
        assertTrue(registered(NEW));

        // Second round: after sign-out, the next WeChat authorization uses a code the server
        // issues for the same openId, which is now bound to NEW, so login goes straight to the
        // main screen.
        DfyhApplication.getInstance().logout();
        login = launch(LoginActivity.class, null);
        WXAPIFactory.authCode = server.wxCode(openId, "");
        click(login.findViewById(R.id.view_wechat));
        launch(WXEntryActivity.class, nextStarted("WeChat's answer"));
        toastIs("登录成功");
        assertEquals(MainActivity.class.getName(), nextStarted("main").getComponent().getClassName());
        waitUntil("the profile", () -> user() != null && NEW.equals(user().getMobile()));
        assertEquals(user().getToken(), DfyhApplication.getInstance().getAccessToken());
    }

    @Test
    public void registerUnknownPhone() throws Exception {
        UserSprice accepted = new UserSprice();
        accepted.setUser_version(1.1f);
        accepted.setPrivate_version(1.2f);
        // Saving an accepted consent record first puts the app in the state that accepting the
        // dialog would leave.
        DfyhApplication.getInstance().saveUserSprice(accepted);
        LoginMobileActivity route = launch(LoginMobileActivity.class, null);
        type(route, R.id.et_mobile, NEW);
        // NEW is unknown, so Next leads to registration and the screen shows the number it was
        // given.
        click(route.findViewById(R.id.view_next));
        RegisterUserActivity a = launch(RegisterUserActivity.class, nextStarted("register"));
        assertEquals("手机号：" + NEW, text(a, R.id.textViewMobile));
        sms(a, R.id.btn_reset_pwd_sms, R.id.et_code, NEW, "register");
        // The button whose id mentions reset carries the register label on this screen and submits
        // registration.
        assertEquals("注册", text(a, R.id.btn_reset_pwd));
        type(a, R.id.et_pwd, "pass1234");
        type(a, R.id.et_pwd2, "pass1234");
        click(a.findViewById(R.id.btn_reset_pwd));
        toastIs("登录成功");
        assertEquals(MainActivity.class.getName(), nextStarted("main").getComponent().getClassName());
        waitUntil("the profile (event 17)", route::isFinishing);
        // Registration signs the user in, and the loaded profile carries the new number.
        assertEquals(NEW, user().getMobile());
        assertTrue(registered(NEW));
    }

    @Test
    public void resetPasswordFromSettings() {
        signIn();
        SettingsActivity settings = launch(SettingsActivity.class, null);
        click(settings.findViewById(R.id.ll_set_pwd));
        ResetPwdActivity a = launch(ResetPwdActivity.class, nextStarted("reset password"));
        // No phone is typed on this screen: the update code goes to the signed-in number SEED.
        sms(a, R.id.btn_reset_pwd, R.id.et_code, SEED, "update");
        type(a, R.id.et_pwd, "newpass99");
        type(a, R.id.et_pwd2, "newpass99");
        click(a.findViewById(R.id.btn_update_pwd));
        toastIs("重置密码成功, 请重新登录");
        assertTrue(a.isFinishing());

        // Signing in again with the new password shows the server stored it.
        LoginMobile1Activity login = launch(LoginMobile1Activity.class, new Intent().putExtra("mobile", SEED));
        type(login, R.id.et_pwd, "newpass99");
        click(login.findViewById(R.id.view_login));
        toastIs("登录成功");
    }

    @Test
    public void editNicknameAndSignature() throws Exception {
        // The main screen is started before signIn so its Mine tab can later be checked for the
        // changed nickname.
        MainActivity main = startApp();
        signIn();
        click(main.findViewById(R.id.id_tab_mine));
        SettingsActivity settings = launch(SettingsActivity.class, null);
        click(settings.findViewById(R.id.ll_set_name));
        ResetNameActivity name = launch(ResetNameActivity.class, nextStarted("nickname"));
        assertEquals("小助手", text(name, R.id.tv_old_name));
        click(name.findViewById(R.id.btn_update_name));
        // An empty name is rejected without a request, so the toast is already there right after
        // the click.
        assertEquals("新名称不能为空", ShadowToast.getTextOfLatestToast());
        type(name, R.id.et_new_name, "老王");
        click(name.findViewById(R.id.btn_update_name));
        toastIs("修改昵称成功");
        // The Mine tab behind the settings screen shows the new nickname without being reopened.
        assertEquals("老王", ((TextView) mine(main, R.id.tv_name)).getText().toString());

        click(settings.findViewById(R.id.ll_set_description));
        ResetDescriptionActivity desc = launch(ResetDescriptionActivity.class, nextStarted("signature"));
        click(desc.findViewById(R.id.tv_modify_name));
        assertEquals("新签名不能为空", ShadowToast.getTextOfLatestToast());
        type(desc, R.id.et_new_name, "专业防水");
        click(desc.findViewById(R.id.tv_modify_name));
        toastIs("修改签名成功");
        assertEquals("专业防水", user().getDescription());
        // The profile read from the server shows both edits were saved there, and not only shown
        // in the app.
        String p = profile();
        assertTrue(p, p.contains("\"nickname\":\"老王\"") && p.contains("\"description\":\"专业防水\""));
    }

    @Test
    public void changePhoneSignsOut() throws Exception {
        MainActivity main = startApp();
        signIn();
        click(main.findViewById(R.id.id_tab_mine));
        click(mine(main, R.id.ll_change_mobile));
        ModifyMobileActivity a = launch(ModifyMobileActivity.class, nextStarted("change phone"));
        type(a, R.id.et_mobile, NEW);
        sms(a, R.id.btn_sendSMS_bind, R.id.editCode, NEW, "updateMobile");
        click(a.findViewById(R.id.view_bind_long));
        toastIs("修改手机号, 请重新登录");
        // A successful phone change signs the user out in the app, while the server moves the
        // account from SEED to NEW.
        assertNull(user());
        assertTrue(registered(NEW));
        assertFalse(registered(SEED));
    }

    @Test
    public void signOutFromMineAndFromSettings() throws Exception {
        MainActivity main = startApp();
        String token = signIn().getToken();
        click(main.findViewById(R.id.id_tab_mine));
        assertEquals("小助手", ((TextView) mine(main, R.id.tv_name)).getText().toString());
        awaitRequests(); // the page's own user reply, which saves the user, lands before the sign-out
        awaitRequests();
        click(mine(main, R.id.ll_mine_logout));
        confirmDialog("确定要退出当前账号？");
        waitUntil("the sign-out", () -> user() == null);
        assertEquals(View.VISIBLE, mine(main, R.id.tv_login).getVisibility());
        // The old token is refused afterwards, so signing out also ends the session on the server.
        assertEquals("HTTP 401", get("user-service/userInfo/user-info", token));

        // Second half: signing out from Settings has the same effect and also closes that screen.
        signIn();
        SettingsActivity settings = launch(SettingsActivity.class, null);
        click(settings.findViewById(R.id.ll_mine_logout));
        confirmDialog("确定要退出当前账号？");
        waitUntil("settings to close", settings::isFinishing);
        assertNull(user());
    }

    @Test
    public void cancelAccountFromSettings() throws Exception {
        signIn();
        SettingsActivity settings = launch(SettingsActivity.class, null);
        // The user icon in settings opens the cancellation agreement, and its next button opens
        // the confirm screen.
        click(settings.findViewById(R.id.iv_set_user));
        CancellationAgreementActivity agreement = launch(CancellationAgreementActivity.class, nextStarted("agreement"));
        click(agreement.findViewById(R.id.tv_cancellation_next));
        CancellationConfirmActivity a = launch(CancellationConfirmActivity.class, nextStarted("confirm"));
        sms(a, R.id.btn_sendSMS_cancellation, R.id.editCode_cancellation, SEED, "cancellation");
        click(a.findViewById(R.id.button4_confirm));
        toastIs("注销成功");
        assertNull(user());
        // A successful cancellation signs the user out and finishes the settings screen that
        // started the flow.
        assertTrue(settings.isFinishing());
        // The account is deleted on the server, so SEED is no longer registered.
        assertFalse(registered(SEED));
    }

    @Test
    public void lostSessionSignsOutAndOpensLogin() throws Exception {
        // The next line sends a GET to the login endpoint from another client with the same token,
        // and the assertions below show that the app's next authenticated request is then refused.
        String token = signIn().getToken();
        get("user-service/userLogin/add", token);
        ResetNameActivity a = launch(ResetNameActivity.class, null);
        type(a, R.id.et_new_name, "x");
        // From a screen other than the main one, a refused session signs out, starts the login
        // screen and finishes the current screen.
        click(a.findViewById(R.id.btn_update_name));
        assertEquals(LoginActivity.class.getName(), nextStarted("login").getComponent().getClassName());
        assertNull(user());
        assertTrue(a.isFinishing());

        // on the main screen the app only signs out
        token = signIn().getToken();
        get("user-service/userLogin/add", token);
        // On the main screen the refused session only signs out.
        startApp();
        waitUntil("the sign-out", () -> user() == null);
        // Drains every intent started so far and fails if any of them targets the login screen.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            assertFalse(i.getComponent() != null && i.getComponent().getClassName().equals(LoginActivity.class.getName()));
    }

    // ---- rules ----

    @Test
    public void phoneRulesAndRouting() {
        LoginMobileActivity a = launch(LoginMobileActivity.class, null);
        click(a.findViewById(R.id.view_next));
        // An empty number is rejected before any request, so the toast is checked right after the
        // click.
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        // A ten-digit number starting with 2 fails the format check.
        type(a, R.id.et_mobile, "2380000000");
        click(a.findViewById(R.id.view_password));
        assertEquals("手机号码不能格式不正确,请确认!", ShadowToast.getTextOfLatestToast());
        // The delete icon clears the number field.
        click(a.findViewById(R.id.iv_mobile_del));
        assertEquals("", text(a, R.id.et_mobile));

        type(a, R.id.et_mobile, SEED);
        // A valid number is routed by the server's answer: SEED goes to password login and NEW to
        // registration, carrying the number in the extra.
        click(a.findViewById(R.id.view_password));
        assertEquals(LoginMobile1Activity.class.getName(), nextStarted("password login").getComponent().getClassName());
        type(a, R.id.et_mobile, NEW);
        click(a.findViewById(R.id.view_password));
        Intent reg = nextStarted("register");
        assertEquals(RegisterUserActivity.class.getName(), reg.getComponent().getClassName());
        assertEquals(NEW, reg.getStringExtra("mobile"));

        BindMobilleActivity bind = launch(BindMobilleActivity.class, new Intent().putExtra("openId", "o1"));
        // Each case submits with no code typed; the empty check comes before the format check,
        // which comes before the code check, so only a valid number reaches the code rule.
        String[][] cases = {{"", "手机号码不能为空"}, {"1380000000", "手机号码不能格式不正确,请确认!"}, {NEW, "验证码不能为空"}};
        for (String[] c : cases) {
            type(bind, R.id.et_mobile, c[0]);
            click(bind.findViewById(R.id.view_bind_long));
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void passwordRules() {
        LoginMobile1Activity login = launch(LoginMobile1Activity.class, new Intent().putExtra("mobile", SEED));
        click(login.findViewById(R.id.view_login));
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_pwd, "wrong999");
        click(login.findViewById(R.id.view_login));
        toastIs("密码错误");
        assertNull(user());

        RegisterUserActivity a = launch(RegisterUserActivity.class, new Intent().putExtra("mobile", NEW));
        // Each case passes every earlier rule and fails one: empty, then mismatch, then a length
        // of 8 to 32 (abc1234 has 7 characters), then digits and letters both present, then a
        // missing code.
        String[][] cases = {{"", "", "密码不能为空"}, {"abc12345", "abc12346", "两次输入密码不一致"},
                {"abc1234", "abc1234", "密码长度必须大于等于8位,小于等于32位"}, {"abcdefgh", "abcdefgh", "密码必须包含数字和字母"},
                {"abc12345", "abc12345", "验证码不能为空"}};
        for (String[] c : cases) {
            type(a, R.id.et_pwd, c[0]);
            type(a, R.id.et_pwd2, c[1]);
            click(a.findViewById(R.id.btn_reset_pwd));
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // A code that was never sent passes the local checks but is rejected by the server, and no
        // one is signed in.
        type(a, R.id.et_code, "000000");
        click(a.findViewById(R.id.btn_reset_pwd));
        toastIs("验证码错误");
        assertNull(user());
    }

    @Test
    public void failedSmsSendReenablesButton() {
        LoginMobile2Activity a = launch(LoginMobile2Activity.class, new Intent().putExtra("mobile", NEW));
        // NEW has no account, so the login code request fails, and the button goes back to enabled
        // with its first label instead of counting down.
        click(a.findViewById(R.id.btn_sendSMS));
        toastIs("用户不存在");
        assertTrue(a.findViewById(R.id.btn_sendSMS).isEnabled());
        assertEquals("获取验证码", text(a, R.id.btn_sendSMS));

        ModifyMobileActivity m = launch(ModifyMobileActivity.class, null);
        type(m, R.id.et_mobile, SEED);
        // For a phone change the rule is reversed: sending a code to an already registered number
        // fails and the button is enabled again.
        click(m.findViewById(R.id.btn_sendSMS_bind));
        toastIs("该手机号已注册");
        assertTrue(m.findViewById(R.id.btn_sendSMS_bind).isEnabled());
    }
}

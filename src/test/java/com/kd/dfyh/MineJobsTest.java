/*
 * Robolectric tests of the signed-in user's mine tab and the screens it leads to: the profile, the
 * daily sign-in strip, web pages built with the token, WeChat and mobile binding, settings, cache
 * clearing, updates, avatar, gender, the server address and the fan lists. Most tests begin at
 * openMine. It signs in, starts MainActivity, switches to the mine tab, waits out the page's
 * requests and drains the activities already started, so the next started Intent belongs to the
 * test. Clicks that open a screen are checked through started(), which consumes that Intent and
 * asserts its class; the screen is then launched from it. The back end `server` is queried for
 * stored values and moved forward in days between steps.
 */
package com.kd.dfyh;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garlaren.taxiu.ui.activity.referral.HomepageActivity;
import com.kd.dfyh.activity.FansAttentionListActivity;
import com.kd.dfyh.base.utils.DataCleanManager;
import com.kd.dfyh.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineJobsTest extends AppTestBase {
    /**
     * The signed-in account's mobile number; the expected web URLs and the server's per-user
     * values are keyed by it.
     */
    private static final String ME = "13800000001";

    /** Signed in, MainActivity's mine tab with the profile and the sign strip loaded; returns the tab's view. */
    private View openMine() {
        // Signing in before startApp makes the tab open on the logged-in profile; signed out it
        // shows the login button instead.
        signIn();
        MainActivity main = startApp();
        main.findViewById(R.id.id_tab_mine).performClick();
        // mineFragment returns null until the tab's fragment has been added, so the null check
        // must come before isVisible.
        waitUntil("the mine tab", () -> mineFragment(main) != null && mineFragment(main).isVisible());
        View v = mineFragment(main).getView();
        // An adapter on rc_list is taken as the sign that the page's data has been bound.
        waitUntil("the sign strip", () -> ((RecyclerView) v.findViewById(R.id.rc_list)).getAdapter() != null);
        awaitRequests(); // the page's own count requests, one sent only when the user's reply comes
        // A second wait is needed because the second request does not exist until the first reply
        // arrives, so one wait could return too early.
        awaitRequests();
        while (shadowOf(app()).getNextStartedActivity() != null) ; // the location permission asked at start
        return v;
    }

    /**
     * Scans the activity's fragments for the MineFragment and returns null when the tab has not
     * been created yet.
     */
    private static Fragment mineFragment(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MineFragment) return f;
        return null;
    }

    /**
     * Opens settings through the gear icon, then launches SettingsActivity from the Intent the
     * click recorded.
     */
    private SettingsActivity openSettings() {
        openMine().findViewById(R.id.iv_setting).performClick();
        return launch(SettingsActivity.class, nextStarted("the settings screen"));
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Reads through the activity's decor view, so the id is found anywhere in its window.
     */
    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * A fresh list is passed on every call, so texts from earlier calls cannot carry over.
     */
    private static List<String> texts(View v) {
        return visibleTexts(v, new ArrayList<>());
    }

    /**
     * Only the latest toast is compared, so a toast that is replaced by another before a poll sees
     * it is missed.
     */
    private static void toast(String text) {
        waitUntil("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Consumes the next started Intent and fails unless it targets cls, so a test cannot read an
     * unrelated screen left in the queue.
     */
    private static Intent started(Class<?> cls) {
        Intent i = nextStarted(cls.getSimpleName());
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Runs what the main looper has queued, among it ButterKnife's click guard opening again. */
    private static void idle() {
        // Tests call this between two clicks on the same screen; without it the second click is
        // ignored and started() fails.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Creates the parent folders first, then writes `bytes` zero bytes; for example, 3000 gives a
     * 3000-byte file that counts toward the cache size.
     */
    private static void write(File f, int bytes) throws IOException {
        f.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
    }

    // ---- jobs ----

    @Test
    public void minePageShowsTheProfileSignsInAndShowsLoginWhenSignedOut() {
        View v = openMine();
        // Before any sign-in the page shows the profile badges, a day count of zero and the sign
        // button.
        assertTrue(texts(v).containsAll(Arrays.asList("小助手", "已实名", "金牌经纪人", "官方账号", "0天", "签到")));
        // The strip has seven slots before the first sign-in.
        assertEquals(7, ((RecyclerView) v.findViewById(R.id.rc_list)).getAdapter().getItemCount());

        // One sign-in moves the count from 0 to 1, shows a success toast and switches the button
        // to its signed state.
        v.findViewById(R.id.tv_me_sign).performClick();
        waitUntil("the sign-in", () -> "1天".equals(text(v, R.id.tv_day_count)));
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已签到", text(v, R.id.tv_me_sign));

        // Logging out first asks in a dialog, and tv_sure confirms it.
        v.findViewById(R.id.ll_mine_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // After logout the login button is visible and the logged-in block is gone.
        waitUntil("the login button", () -> v.findViewById(R.id.tv_login).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, v.findViewById(R.id.ll_logined_info).getVisibility());
    }

    @Test
    public void levelRowShowsTheServersExplanation() {
        // The level row opens a dialog whose WebView loads the server's explanation as HTML data;
        // the test waits for that load.
        openMine().findViewById(R.id.tv_level).performClick();
        WebView web = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        waitUntil("the level text", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("经纪人等级说明"));
    }

    @Test
    public void minesWebPagesOpenWithUrlAndToken() {
        View v = openMine();
        String token = DfyhApplication.getInstance().getAccessToken();
        // The token must not be empty, or the URL checks below would pass without proving that it
        // is appended.
        assertTrue(token.length() > 0);
        v.findViewById(R.id.ll_me_news).performClick();
        Intent news = started(WebViewActivity.class);
        // The news URL is the web base, a path ending in the mobile number and the token as a
        // query parameter; the token is also passed as its own extra.
        assertEquals("https://webapp.example/my/newslist/" + ME + "?token=" + token, news.getStringExtra("url"));
        assertEquals(DfyhApplication.getInstance().getUserInfo().getToken(), news.getStringExtra("token"));
        // Lets the click guard reopen; otherwise the next row's click would be swallowed.
        idle();
        v.findViewById(R.id.ll_college).performClick();
        // The college URL appends the WeChat and Alipay app ids after the token.
        assertEquals("https://college.example/college/" + ME + "?token=" + token + "&WeiXinId=YOUR_WECHAT_APP_ID&AliId=YOUR_ALIPAY_APP_ID",
                started(WebViewActivity.class).getStringExtra("url"));
        idle();
        v.findViewById(R.id.ll_share_poster).performClick();
        // The share-poster URL is built from the profile's user id, name, mobile and linker
        // fields.
        assertEquals("https://h5.example/share?userid=10001&name=张伟&mobile=" + ME + "&isLinker=1&linkerid=L10001",
                started(WebViewActivity.class).getStringExtra("url"));
        idle();
        v.findViewById(R.id.ll_mine_about).performClick();
        // The about URL carries both the installed version and the server's version.
        assertEquals("https://h5.example/about?version=1.0.0&server=2.3.0", started(WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void myOrdersOpensTheMallOnItsMineTab() {
        openMine().findViewById(R.id.ll_shopping_order).performClick();
        // Position 1 selects the mall's mine tab; because getIntExtra defaults to 0, a missing
        // extra makes the check fail.
        assertEquals(1, started(com.cyrirex.hkfight.MainActivity.class).getIntExtra("position", 0));
    }

    @Test
    public void bindWeChatGoesOnToTheMobileBindingAndRefusesABoundAccount() {
        openMine().findViewById(R.id.ll_bind_wx).performClick();
        WXBindActivity bind = launch(WXBindActivity.class, started(WXBindActivity.class));
        // The code that WXEntryActivity will exchange is set before the click and is tied on the
        // server to the open id o_me.
        WXAPIFactory.authCode = server.wxCode("o_me", "u_me");
        bind.findViewById(R.id.tv_wx_bind).performClick();
        // WXEntryActivity exchanges the code; an open id that is not yet bound leads on to
        // BindMobilleActivity with an openId extra.
        launch(WXEntryActivity.class, started(WXEntryActivity.class));
        Intent next = started(BindMobilleActivity.class);
        assertEquals("o_me", next.getStringExtra("openId"));

        BindMobilleActivity mobile = launch(BindMobilleActivity.class, next);
        ((EditText) mobile.findViewById(R.id.et_mobile)).setText(ME);
        mobile.findViewById(R.id.btn_sendSMS_bind).performClick();
        // The SMS code is read back from the server once it has been sent, as a user would read it
        // from the message.
        waitUntil("the SMS code", () -> server.lastSmsCode(ME, "bind") != null);
        ((EditText) mobile.findViewById(R.id.editCode)).setText(server.lastSmsCode(ME, "bind"));
        mobile.findViewById(R.id.view_bind_long).performClick();
        // The binding is checked on the server's record, not in the UI.
        waitUntil("the binding", () -> "o_me".equals(server.userValue(ME, "openId")));

        // A second bind with the same open id, which is now tied to ME, ends in a refusal toast
        // instead of a new binding screen.
        WXBindActivity again = launch(WXBindActivity.class, new Intent());
        WXAPIFactory.authCode = server.wxCode("o_me", "u_me");
        again.findViewById(R.id.tv_wx_bind).performClick();
        launch(WXEntryActivity.class, started(WXEntryActivity.class));
        toast("微信已绑定手机号，不能重复绑定!");
    }

    @Test
    public void settingsScreenShowsTheProfileAndFollowsANameChange() {
        SettingsActivity s = openSettings();
        // The settings screen shows the profile's badges, the name and the gender.
        assertTrue(texts(s.getWindow().getDecorView()).containsAll(Arrays.asList("设置", "小助手", "官方账号", "已实名", "张伟", "男")));

        s.findViewById(R.id.ll_set_name).performClick();
        ResetNameActivity rename = launch(ResetNameActivity.class, started(ResetNameActivity.class));
        ((EditText) rename.findViewById(R.id.et_new_name)).setText("新昵称");
        rename.findViewById(R.id.btn_update_name).performClick();
        // The settings screen stays open under the rename screen and shows the new name without
        // being relaunched.
        waitUntil("the new name in settings", () -> "新昵称".equals(text(s, R.id.tv_user_name)));
    }

    @Test
    public void clearCacheEmptiesTheCacheFolders() throws IOException {
        // 3000 bytes go in a nested folder of the internal cache and 1000 in the external cache,
        // so the size shown is not zero.
        write(new File(app().getCacheDir(), "img/a.bin"), 3000);
        write(new File(app().getExternalCacheDir(), "b.bin"), 1000);
        SettingsActivity s = openSettings();
        String before = text(s, R.id.tv_cache_size);
        assertNotEquals("0.0KB", before);
        // This row opens the confirm dialog for clearing the cache.
        s.findViewById(R.id.ll_check_update).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定要清除缓存吗？"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals("0.0KB", text(s, R.id.tv_cache_size));
        // The toast quotes the size that was read before clearing.
        assertEquals("您成功清理" + before + "数据", ShadowToast.getTextOfLatestToast());
        // Both folders are left empty but still exist; list() on a missing folder would return
        // null and fail here.
        assertEquals(0, app().getCacheDir().list().length);
        assertEquals(0, app().getExternalCacheDir().list().length);
    }

    @Test
    public void updateGoesToTheMarketElseDownloadsAndRejectsAForeignPackage() {
        server.releaseAndroid("UAPP", "2.3.0");
        SettingsActivity s = openSettings();
        // tv_code shows the newer version once the reply to the version check has been handled.
        waitUntil("the version check", () -> text(s, R.id.tv_code).startsWith("最新版本"));
        s.findViewById(R.id.ll_set_version).performClick();
        // Robolectric does not check by default whether an Intent resolves, so the market Intent
        // counts as started.
        assertEquals("market://details?id=com.iyuhong.eyuan", nextStarted("the market").getDataString());

        // With resolution checked there is no market app to take the Intent, so the row falls back
        // to asking and downloading.
        shadowOf(app()).checkActivities(true);
        // Lets the click guard reopen before the row is clicked again.
        idle();
        s.findViewById(R.id.ll_set_version).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新版本,是否更新?", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The downloaded file fails the package check: the download toast comes first, then the
        // failure toast, and the file at the line below is deleted.
        toast("安装包校验失败");
        assertTrue(ShadowToast.showedToast("下载完成"));
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Download/app.apk").exists());
    }

    @Test
    public void avatarFromTheCameraIsUploadedAndARefusedPermissionToasts() throws IOException {
        SettingsActivity s = openSettings();
        s.findViewById(R.id.iv_me_avatar).performClick();
        // With no permissions granted, choosing the album only shows a toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.view_album).performClick();
        toast("选择相册需要读取文件权限。");

        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Lets the avatar's click guard reopen after the permissions are granted.
        idle();
        s.findViewById(R.id.iv_me_avatar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.view_camera).performClick();
        // The camera is started for a result from the settings activity, so it is read from the
        // activity's shadow and not the application's.
        waitUntil("the camera", () -> shadowOf(s).peekNextStartedActivityForResult() != null);
        Intent camera = shadowOf(s).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera app writes the photo where the FileProvider URI points (root "external")
        String path = ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath().replaceFirst("^/external", "");
        // Copies the server's sample photo to that path in 8 KB chunks, so the app finds a real
        // image when the result comes back.
        try (InputStream photo = new URL(server.url() + "files/photo.png").openStream();
             OutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), path))) {
            byte[] b = new byte[8192];
            for (int n; (n = photo.read(b)) > 0; ) out.write(b, 0, n);
        }
        // Delivering RESULT_OK makes the app upload the photo and save the new avatar.
        shadowOf(s).receiveResult(camera, Activity.RESULT_OK, null);
        toast("修改头像成功");
        String avatar = server.userValue(ME, "avatar");
        // The stored avatar is a URL under the server's files path and matches the local user
        // info.
        assertTrue(avatar.startsWith(server.url() + "files/"));
        assertEquals(avatar, DfyhApplication.getInstance().getUserInfo().getAvatar());
    }

    @Test
    public void genderIsSavedOnTheServer() {
        openMine().findViewById(R.id.vi_image).performClick();
        UserInfoActivity info = launch(UserInfoActivity.class, started(UserInfoActivity.class));
        // Male starts checked from the profile; clicking femle saves the value "2" on the server.
        assertTrue(((RadioButton) info.findViewById(R.id.male)).isChecked());
        info.findViewById(R.id.femle).performClick();
        toast("修改成功");
        assertEquals("2", server.userValue(ME, "gender"));
    }

    @Test
    public void serverAddressIsCheckedSavedAndUsed() {
        UpdateUrlActivity page = launch(UpdateUrlActivity.class, new Intent());
        EditText json = page.findViewById(R.id.editText);
        // The page opens with the current address JSON, which contains the test server's URL.
        assertTrue(json.getText().toString().contains(server.url()));
        // Each case pairs an input with its expected toast: empty text, JSON that is not an
        // object, a missing appServerUrl, a missing webUrl and an empty appServerUrl.
        String[][] cases = {{"", "地址不能为空"}, {"[1]", "Json格式不正确"}, {"{\"webUrl\":\"https://w.example\"}", "appServerUrl不能为空"},
                {"{\"appServerUrl\":\"http://x.example/\"}", "webUrl不能为空"}, {"{\"appServerUrl\":\"\",\"webUrl\":\"https://w.example\"}", "appServerUrl不能为空"}};
        for (String[] c : cases) {
            json.setText(c[0]);
            page.findViewById(R.id.btn_confirm).performClick();
            // The input doubles as the assertion message, so a failing case names itself.
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
            idle();
        }

        // A second back end replaces the first, which is stopped, so the requests after this
        // succeed only if the saved address is used.
        Backend other = Backend.start();
        server.stop();
        // Reassigning server keeps the helpers that use it pointed at the back end that is still
        // running.
        server = other;
        json.setText("{\"appServerUrl\":\"" + other.url() + "\",\"webUrl\":\"https://w.example\"}");
        page.findViewById(R.id.btn_confirm).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        View v = openMine();
        v.findViewById(R.id.ll_me_news).performClick();
        // The news URL now starts with the saved webUrl instead of the default web base.
        assertTrue(started(WebViewActivity.class).getStringExtra("url").startsWith("https://w.example/my/newslist/"));
    }

    @Test
    public void fansAndFollowingListsOpenTheAuthorsPage() {
        signIn();
        // as the video module's own page opens it (BokeSelfFragment, fans count)
        FansAttentionListActivity list = launch(FansAttentionListActivity.class, new Intent()
                .putExtra("authorId", 10001).putExtra("type", 1).putExtra("boke_name", "小助手"));
        assertEquals("小助手", text(list, R.id.tv_title));
        // The page of type 1 lists the fans and the page of type 0 the followed authors.
        RecyclerView fans = page(list, 1);
        waitUntil("the fans", () -> fans.getChildCount() == 2);
        // Two fans, each showing a name and a description, in server order.
        assertEquals(Arrays.asList("防水达人老李", "二十年防水施工经验", "小美的家", "装修进行中"), texts(fans));
        fans.getChildAt(0).performClick();
        // Clicking a fan opens their home page with their user id, 10002.
        assertEquals(10002, started(HomepageActivity.class).getIntExtra("otherUserId", 0));
        RecyclerView following = page(list, 0);
        waitUntil("the followed authors", () -> following.getAdapter() != null);
        // The following list gets an adapter with zero items rather than no adapter.
        assertEquals(0, following.getAdapter().getItemCount());
    }

    /**
     * Waits until both pages have been added, then returns the list of the page whose TYPE
     * argument matches; it fails if neither matches.
     */
    private static RecyclerView page(FansAttentionListActivity list, int type) {
        waitUntil("the pages", () -> list.getSupportFragmentManager().getFragments().size() == 2);
        for (Fragment f : list.getSupportFragmentManager().getFragments())
            if (f.getArguments().getInt("TYPE") == type) return f.getView().findViewById(R.id.recyclerview);
        throw new AssertionError("no page " + type);
    }

    // ---- rules ----

    @Test
    public void updateIsOfferedOnlyWhenTheServersVersionNameSortsHigher() {
        // This is Robolectric's mutable package record, so changing versionName changes the
        // version the app reads as installed.
        PackageInfo installed = shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName());
        SettingsActivity same = openSettings();
        // Waits for the version-check reply before the click, so the empty tv_code is the final
        // result and not an early read.
        awaitRequests();
        same.findViewById(R.id.ll_set_version).performClick();
        // With the server on the installed version, tv_code stays empty and the row starts
        // nothing.
        assertEquals("", text(same, R.id.tv_code));
        assertEquals(null, shadowOf(app()).getNextStartedActivity());

        // names are compared part by part as numbers: "1.9.0" sorts before "1.10.0"
        installed.versionName = "1.9.0";
        server.releaseAndroid("UAPP", "1.10.0");
        // A fresh SettingsActivity runs the check again: 1.9.0 against 1.10.0 compares 1=1, then
        // 9<10, so the update is offered, where a plain string compare would rank "1.9.0" higher.
        SettingsActivity older = launch(SettingsActivity.class, new Intent());
        waitUntil("the version check", () -> text(older, R.id.tv_code).equals("最新版本:1.10.0"));
    }

    @Test
    public void signStripFillsOneSlotPerDayInARowAndRestartsAfterAGap() {
        View v = openMine();
        RecyclerView strip = v.findViewById(R.id.rc_list);
        // Three sign-ins on consecutive days; after each one the server's clock moves forward a
        // day.
        for (int day = 1; day <= 3; day++) {
            v.findViewById(R.id.tv_me_sign).performClick();
            int n = day;
            waitUntil("day " + n, () -> (n + "天").equals(text(v, R.id.tv_day_count)));
            awaitRequests(); // the second count request that a sign-in sends
            server.shiftDays(1);
        }
        v.findViewById(R.id.tv_me_sign).performClick();
        // A fourth day in a row brings the count to 4.
        waitUntil("the fourth day", () -> "4天".equals(text(v, R.id.tv_day_count)));
        // A second sign-in on the same day is refused with a toast.
        v.findViewById(R.id.tv_me_sign).performClick();
        toast("今日已签到");
        // After four days in a row the strip's visible texts are the three remaining slots.
        assertEquals(Arrays.asList("+5", "+6", "+7"), texts(strip));

        // Moving two days leaves a day out, so the next sign-in starts a new run at 1.
        server.shiftDays(2);
        v.findViewById(R.id.tv_me_sign).performClick();
        waitUntil("a new run", () -> "1天".equals(text(v, R.id.tv_day_count)));
    }

    @Test
    public void cacheSizeCountsBothCacheFoldersAndClearingEmptiesThem() throws Exception {
        // Empty caches report 0.0KB.
        assertEquals("0.0KB", DataCleanManager.getTotalCacheSize(app()));
        write(new File(app().getCacheDir(), "a/b/c.bin"), 1024);
        write(new File(app().getExternalCacheDir(), "d.bin"), 512);
        // 1024 + 512 = 1536 bytes, shown as 1.5KB.
        assertEquals("1.5KB", DataCleanManager.getTotalCacheSize(app()));
        write(new File(app().getCacheDir(), "big.bin"), 3 * 1024 * 1024);
        // 3145728 + 1536 = 3147264 bytes, about 3.0015 MB, shown as 3.0MB with one decimal.
        assertEquals("3.0MB", DataCleanManager.getTotalCacheSize(app()));
        DataCleanManager.clearAllCache(app());
        assertEquals("0.0KB", DataCleanManager.getTotalCacheSize(app()));
        // Clearing removes the contents but keeps the cache folder itself.
        assertTrue(app().getCacheDir().isDirectory());
    }
}

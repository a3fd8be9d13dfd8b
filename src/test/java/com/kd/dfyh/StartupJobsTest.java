/*
 * Robolectric tests of what happens from launch until the main screen settles: the splash and its
 * ad decision, image and video ads, the update prompt, agreement re-consent, location fixes and
 * the city-switch prompt, install wake-ups, the bottom tabs and the double-back exit. The server's
 * advert, release and clause data are set before the screen under test is launched. Results are
 * read from the next recorded Intent, toasts, dialogs or the server.
 * AMapLocationClient.testLocation is a static fix shared by every test; it is saved when the test
 * instance is built and put back after each test, so a test that replaces it leaves the others
 * untouched.
 */
package com.kd.dfyh;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.dueeeke.videoplayer.player.VideoView;
import com.kd.dfyh.base.network.OkHttp3Utils;
import com.kd.dfyh.base.utils.SharedPreferencesManager;
import com.kd.dfyh.user.LocationInfo;
import com.kd.dfyh.user.UserSprice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start-up jobs: splash and its ad, version check, agreement re-consent, location, wake-up, bottom tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartupJobsTest extends AppTestBase {
    private static final String CQ = "重庆市";
    /**
     * JUnit builds one instance per test, so this holds the fix that was present when this test
     * started.
     */
    private final AMapLocation fix = AMapLocationClient.testLocation;

    @After
    public void restoreFix() {
        AMapLocationClient.testLocation = fix;
    }

    @Test
    public void splashOpensTheServersAdAfterTwoSeconds() {
        // t0 is taken before the launch to prove that the splash waits at least two seconds before
        // deciding.
        long t0 = SystemClock.uptimeMillis();
        LaunchActivity splash = launch(LaunchActivity.class, null);
        Intent next = nextStarted("the splash to decide");
        assertTrue(SystemClock.uptimeMillis() - t0 >= 2000);
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        // The default advert's picture and display time are passed to WelcomeActivity as extras;
        // its video extra is empty.
        assertEquals(server.url() + "files/splash.png", next.getStringExtra("pic"));
        assertEquals("", next.getStringExtra("video"));
        assertEquals(1000, next.getIntExtra("showTime", 0));
        // The splash finishes itself after starting the next screen.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void adDecisionBranches() {
        String pic = server.url() + "files/ad.png";
        // Each setAdverts call is followed by a fresh splash run; the first two settings lead
        // straight to MainActivity, and the third, with only a video URL, leads to
        // WelcomeActivity.
        server.setAdverts(2, 0, 3, pic, "");
        assertEquals(MainActivity.class.getName(), splashNext().getComponent().getClassName());
        server.setAdverts(2, 1, 3);
        assertEquals(MainActivity.class.getName(), splashNext().getComponent().getClassName());
        server.setAdverts(2, 1, 5, "", server.url() + "files/ad.mp4");
        Intent welcome = splashNext();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        assertEquals(server.url() + "files/ad.mp4", welcome.getStringExtra("video"));
        // The third setAdverts argument, 5, comes back as a showTime of 5000.
        assertEquals(5000, welcome.getIntExtra("showTime", 0));
    }

    /** Requests reach the replacement back end only through the server-address setting. */
    @Test
    public void aFailedAdRequestToastsAndGoesOn() {
        SharedPreferencesManager prefs = new SharedPreferencesManager(RuntimeEnvironment.getApplication());
        // Port 1 on loopback refuses the connection, so the advert request fails at once.
        prefs.saveString("KEY_APP_SERVER_URL", "http://127.0.0.1:1/");
        assertEquals(MainActivity.class.getName(), splashNext().getComponent().getClassName());
        // The failure's message is shown as a toast, and the splash still moves on to
        // MainActivity.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to connect"));
        // Restoring the address brings back the ad path.
        prefs.saveString("KEY_APP_SERVER_URL", server.url());
        assertEquals(WelcomeActivity.class.getName(), splashNext().getComponent().getClassName());
    }

    @Test
    public void imageAdCountsDownAndMovesOnAfterItsTime() {
        server.setAdverts(2, 1, 2, server.url() + "files/ad.png", "");
        WelcomeActivity welcome = launch(WelcomeActivity.class, splashNext());
        TextView next = welcome.findViewById(R.id.tv_next);
        // The countdown starts at the ad's time of 2 seconds.
        assertEquals("2 | 跳过广告", next.getText().toString());
        // Back is consumed while the ad shows, so the activity stays open.
        assertTrue(welcome.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(welcome.isFinishing());
        // One second of looper time ticks the label down to 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1 | 跳过广告", next.getText().toString());
        assertEquals(MainActivity.class.getName(), nextStarted("the ad's time to end").getComponent().getClassName());
        waitUntil("the ad to close", welcome::isFinishing); // the timer's thread starts MainActivity, then finishes
        // The picture loads asynchronously, so it is checked only after the waits.
        waitUntil("the ad picture", () -> ((ImageView) welcome.findViewById(R.id.image_splash)).getDrawable() != null);
    }

    @Test
    public void videoAdPlaysAndSkipsToMainOnce() throws InterruptedException {
        server.setAdverts(2, 1, 2, "", server.url() + "files/ad.mp4");
        WelcomeActivity welcome = launch(WelcomeActivity.class, splashNext());
        VideoView player = welcome.findViewById(R.id.player);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertTrue(player.isPlaying());
        // Only the skip label is visible over the playing video, showing the 2-second count.
        assertEquals("[2s 跳过]", visibleTexts(player, new ArrayList<>()).toString());
        clickText(player, "2s 跳过");
        assertEquals(MainActivity.class.getName(), nextStarted("the skip").getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        // Sleeping past the 2-second ad time and then idling lets any pending timer fire; no
        // second start of MainActivity shows that the skip cancelled it.
        Thread.sleep(2200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void newerServerVersionShowsTheUpdateDialog() {
        // A release newer than the installed version makes startApp show the update dialog with
        // the version in its title.
        server.releaseAndroid("UAPP", "1.0.1");
        MainActivity main = startApp();
        waitUntil("the update dialog", () -> dialogWith("发现新版本 1.0.1") != null);
        Dialog d = dialogWith("发现新版本 1.0.1");
        assertTrue(visibleTexts(d.getWindow().getDecorView(), new ArrayList<>()).contains("以后再说"));
        // Choosing to update opens the APK URL as an ACTION_VIEW Intent instead of closing the
        // main screen.
        clickText(d.getWindow().getDecorView(), "立即更新");
        Intent update = nextStarted("the download");
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals(Uri.parse(server.url() + "files/app.apk"), update.getData());
        assertFalse(main.isFinishing());
    }

    @Test
    public void versionComparison() {
        launch(MainActivity.class, null);
        // settle lets each launch's version request and its reply finish before dialogs are
        // counted.
        settle();
        server.releaseAndroid("UAPP", "0.9.9");
        launch(MainActivity.class, null);
        settle();
        // versionDialogs counts every dialog since the test began, so this shows that neither the
        // default release nor 0.9.9 prompted.
        assertTrue(versionDialogs().isEmpty());
        server.releaseAndroid("UAPP", "1.10.0");
        launch(MainActivity.class, null);
        settle();
        // 1.10.0 is the only release that prompts, giving exactly one dialog.
        assertEquals("[发现新版本 1.10.0]", versionDialogs().toString());
    }

    @Test
    public void newerAgreementsAskASignedInUserToConsentAgain() {
        signIn();
        DfyhApplication app = DfyhApplication.getInstance();
        // Agreement versions of 1.0 are older than the server's, so a signed-in start asks for
        // consent.
        app.saveUserSprice(sprice(1.0f, 1.0f));
        MainActivity main = launch(MainActivity.class, null);
        waitUntil("the consent dialog", () -> dialogWith("同意并继续使用") != null);
        clickText(dialogWith("同意并继续使用").getWindow().getDecorView(), "同意并继续使用");
        // Consent is recorded on the server under the account, and the local privacy version
        // becomes 1.2.
        waitUntil("the server to record the consent", () -> server.clauseVersion("13800000001").equals("1.11.2"));
        assertEquals(1.2f, app.getUserSprice().getPrivate_version(), 0);
        main.finish();
        launch(MainActivity.class, null);
        // With the saved versions now current, a relaunch shows no consent dialog.
        settle();
        assertNull(dialogWith("同意并继续使用"));

        // An older privacy version again brings the dialog back; refusing finishes the activity.
        app.saveUserSprice(sprice(1.1f, 1.0f));
        MainActivity again = launch(MainActivity.class, null);
        waitUntil("the consent dialog", () -> dialogWith("不同意，退出APP") != null);
        clickText(dialogWith("不同意，退出APP").getWindow().getDecorView(), "不同意，退出APP");
        assertTrue(again.isFinishing());
    }

    @Test
    public void locationFixIsSavedAndShownOnTheHomePage() {
        MainActivity main = startApp();
        shadowOf(Looper.getMainLooper()).idle();
        // No location permission is granted, so the app shows a toast, yet the test fix still
        // reaches the page and both saved locations.
        assertEquals("没有权限,请手动开启定位权限", ShadowToast.getTextOfLatestToast());
        assertEquals(CQ, ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
        assertEquals("500100", DfyhApplication.getInstance().getLocationInfo().getSelectCityCode());
        assertEquals(CQ, DfyhApplication.getInstance().getAutomaticLocationInfo().getSelectCity());
    }

    @Test
    public void locationRefreshRuleAndSwitchCityPrompt() {
        DfyhApplication app = DfyhApplication.getInstance();
        // A fresh fix with automatic false is kept as it is, and no switch prompt appears.
        saveBeijing(System.currentTimeMillis(), false);
        MainActivity main = launch(MainActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("北京市", app.getLocationInfo().getSelectCity());
        assertNull(dialogWith("当前所在城市和系统定位不一致，是否切换为系统定位？"));
        main.finish();

        // The same fresh fix with automatic true brings the switch prompt; cancelling keeps
        // Beijing.
        saveBeijing(System.currentTimeMillis(), true);
        main = launch(MainActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        clickText(dialogWith("当前所在城市和系统定位不一致，是否切换为系统定位？").getWindow().getDecorView(), "取消");
        assertEquals("北京市", app.getAutomaticLocationInfo().getSelectCity());
        main.finish();

        // A fix 11 minutes old brings the prompt even with automatic false; confirming switches to
        // the test fix's city and updates the page.
        saveBeijing(System.currentTimeMillis() - 11 * 60000, false);
        main = launch(MainActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        clickText(dialogWith("当前所在城市和系统定位不一致，是否切换为系统定位？").getWindow().getDecorView(), "确定");
        assertEquals("已切换至重庆市", ShadowToast.getTextOfLatestToast());
        assertEquals(CQ, app.getAutomaticLocationInfo().getSelectCity());
        assertEquals(CQ, ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
    }

    @Test
    public void installWakeUpAndStatisticsRunWithoutHarm() {
        // One wake-up link arrives at launch and a second through onNewIntent; both channel codes
        // must appear in the OpenInstall log.
        MainActivity main = launch(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("dfyh://wakeup?channelCode=ch01&shop=7")));
        main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("dfyh://wakeup?channelCode=ch02")));
        main.findViewById(R.id.id_tab_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String log = ShadowLog.getLogsForTag("OpenInstall").toString();
        assertTrue(log, log.contains("ch01") && log.contains("ch02"));
        // The home tab still shows after the wake-ups.
        assertTrue(isShown(main, HomeFragment.class));
    }

    @Test
    public void bottomTabsOpenTheirScreensForASignedInUser() {
        String token = signIn().getToken();
        // With location and storage granted, the tabs open their pages instead of showing toasts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = startApp();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.id_tab_moment).performClick();
        Intent moments = nextStarted("the moments page");
        assertEquals(WebViewMomentsActivity.class.getName(), moments.getComponent().getClassName());
        // The moments URL carries the account, the fix as longitude,latitude, the token and a
        // height parameter whose value depends on layout, so only the prefix is compared.
        assertTrue(moments.getStringExtra("url").startsWith(
                "https://circle.example/circlefriends/list/13800000001?location=106.551,29.563&token=" + token + "&height="));
        main.findViewById(R.id.id_tab_boke).performClick();
        assertEquals(PodcastActivity.class.getName(), nextStarted("podcasts").getComponent().getClassName());
        main.findViewById(R.id.id_tab_repairs).performClick();
        Intent repairs = nextStarted("the repairs page");
        assertEquals(WebViewActivity.class.getName(), repairs.getComponent().getClassName());
        assertEquals("https://repair.example/loophole/list/13800000001/106.551,29.563?token=" + token,
                repairs.getStringExtra("url"));
        // Mine and home are fragments switched in place, so their visibility is checked instead of
        // started Intents.
        main.findViewById(R.id.id_tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(isShown(main, MineFragment.class) && !isShown(main, HomeFragment.class));
        main.findViewById(R.id.id_tab_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(isShown(main, HomeFragment.class) && !isShown(main, MineFragment.class));
    }

    @Test
    public void tabsAskForLoginAndLocation() {
        // A fix with an empty city counts as a failed location.
        AMapLocation none = new AMapLocation("lbs");
        none.setCity("");
        AMapLocationClient.testLocation = none;
        MainActivity main = launch(MainActivity.class, null);
        // Signed out, every tab except home leads to LoginActivity; started() drains all Intents,
        // and any one of them may be the login screen.
        for (int tab : new int[]{R.id.id_tab_moment, R.id.id_tab_boke, R.id.id_tab_repairs, R.id.id_tab_mine}) {
            main.findViewById(tab).performClick();
            assertTrue(started().stream().anyMatch(i -> i.getComponent() != null
                    && i.getComponent().getClassName().equals(LoginActivity.class.getName())));
        }
        main.finish();
        // Drains whatever is still queued, so the checks after sign-in start empty.
        started();
        signIn();
        main = launch(MainActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("定位失败", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
        main.findViewById(R.id.id_tab_repairs).performClick();
        // Without permission the repairs tab asks for GPS to be enabled; once coarse permission is
        // granted, the empty city gives the failure toast on both web tabs.
        assertTrue(ShadowToast.showedToast("您未开启位置GPS定位权限,请到设置中开启！"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowToast.reset();
        main.findViewById(R.id.id_tab_repairs).performClick();
        assertTrue(ShadowToast.showedToast("您所在位置GPS定位失败！"));
        ShadowToast.reset();
        main.findViewById(R.id.id_tab_moment).performClick();
        assertTrue(ShadowToast.showedToast("您所在位置GPS定位失败！"));
        // No Intent left has a component, so none of the tab clicks opened a named screen.
        for (Intent i : started()) {
            assertNull(i.getComponent());
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws InterruptedException {
        MainActivity main = launch(MainActivity.class, null);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back only shows the exit hint.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(ShadowToast.showedToast("再按一次退出程序"));
        // Waiting 2.1 s lets the two-second window pass, so the next back only shows the hint
        // again; a third within the window finishes.
        Thread.sleep(2100);
        ShadowToast.reset();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(ShadowToast.showedToast("再按一次退出程序"));
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    // ---- helpers ----

    /** Runs the splash and returns the Intent of the screen it opens. */
    private Intent splashNext() {
        // Launches a new splash each call, so its ad decision follows the server data set just
        // before.
        launch(LaunchActivity.class, null);
        return nextStarted("the splash to open the next screen");
    }

    /** The screens the app asked to start so far (consumed). */
    private static List<Intent> started() {
        // Drains the application's queue of started Intents in order until it returns null.
        List<Intent> l = new ArrayList<>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            l.add(i);
        }
        return l;
    }

    /** Waits until the app's requests are answered and their replies handled. */
    private static void settle() {
        // Polls the shared OkHttp dispatcher and returns once four polls in a row find no running
        // or queued call (the count goes 1, 2, 3, 4 and any busy poll resets it), so a reply that
        // triggers a follow-up request is not taken for quiet.
        Dispatcher d = OkHttp3Utils.getOkHttpClient().dispatcher();
        int[] quiet = {0};
        waitUntil("the app's requests", () -> (d.runningCallsCount() + d.queuedCallsCount() == 0 ? ++quiet[0] : (quiet[0] = 0)) > 3);
    }

    /**
     * Returns the first dialog still showing whose visible texts include text exactly, or null;
     * isShowing filters out dismissed dialogs that getShownDialogs still lists.
     */
    private static Dialog dialogWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && visibleTexts(d.getWindow().getDecorView(), new ArrayList<>()).contains(text)) {
                return d;
            }
        }
        return null;
    }

    /**
     * Collects update titles from every dialog shown since the test began, showing or not, so one
     * call counts all the prompts so far.
     */
    private static List<String> versionDialogs() {
        List<String> titles = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            for (String t : visibleTexts(d.getWindow().getDecorView(), new ArrayList<>())) {
                if (t.startsWith("发现新版本")) {
                    titles.add(t);
                }
            }
        }
        return titles;
    }

    /**
     * Clicks every TextView under root whose text matches exactly, asserts that each had a click
     * listener, and idles after each click so its effects run.
     */
    private static void clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            assertTrue(root.performClick());
            shadowOf(Looper.getMainLooper()).idle();
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                clickText(((android.view.ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    private static boolean isShown(MainActivity main, Class<?> fragment) {
        return main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> fragment.isInstance(f) && f.isVisible());
    }

    /**
     * Builds a saved agreement record with the given user-agreement and privacy versions.
     */
    private static UserSprice sprice(float user, float privacy) {
        UserSprice s = new UserSprice();
        s.setUser_version(user);
        s.setPrivate_version(privacy);
        return s;
    }

    /** A Beijing location saved as a fix at the given time; automatic: the user picked the city. */
    private static void saveBeijing(long time, boolean automatic) {
        LocationInfo l = new LocationInfo();
        l.setSelectCity("北京市");
        l.setSelectCityCode("110100");
        l.setCityCode("110100");
        l.setSelectMlat(39.9);
        l.setSelectMlon(116.4);
        l.setTime(time);
        l.setAutomatic(automatic);
        // Saved as both the selected and the automatic location, so both start from the same
        // Beijing state.
        DfyhApplication.getInstance().saveLocationInfo(l);
        DfyhApplication.getInstance().saveAutomaticLocationInfo(l);
    }
}

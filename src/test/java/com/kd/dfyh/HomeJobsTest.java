/*
 * Drives the app's home screen end to end against the replacement back end. Each test signs in or
 * stays signed out, starts the app through startApp, and waits for the eight module cells (plus a
 * score of 120 when signed in). It then taps views and checks the Intent each tap asks to start,
 * or the toast it shows. Most started screens are only inspected. A test launches one when it must
 * act inside it, and feeds picker results back with receiveResult. Some tests replace the location
 * in AMapLocationClient.testLocation, and settle restores the original after each test.
 */
package com.kd.dfyh;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aliyun.apsara.alivclittlevideo.sts.StsInfoManager;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.ui.activity.account.SelectLoginWayActivity;
import com.cyrirex.hkfight.ui.activity.home.SearchActivity;
import com.kd.dfyh.calendarfunction.CalendarSignActivity;
import com.kd.dfyh.user.LocationInfo;
import com.kd.dfyh.user.UserInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TreeMap;

import cn.udesk.activity.UdeskChatActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends AppTestBase {
    /**
     * Captured when the test instance is built, before any test replaces the static location, so
     * settle can put it back.
     */
    private final AMapLocation fix = AMapLocationClient.testLocation;
    private UserInfo user;

    @After
    public void settle() {
        AMapLocationClient.testLocation = fix;
    }

    /** Signs in (unless signedOut), starts the app and waits for the home page's modules (and sign summary). */
    private MainActivity home(boolean signedOut) {
        // The STS token sits in a singleton that outlives a test. Clearing it here makes the
        // signed-in and signed-out checks reflect this run only.
        StsInfoManager.getInstance().setStsToken(null);
        // Sign-in runs before startApp, so the home page loads with the user already present.
        if (!signedOut) user = signIn();
        MainActivity main = startApp();
        // When signed out, the score check is skipped by the short-circuit. A signed-in home must
        // show the seed user's score of 120.
        waitUntil("the home page", () -> count(main, R.id.gv_app_module) == 8
                && (signedOut || text(main, R.id.tv_score).equals("120")));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        return main;
    }

    private static int count(android.app.Activity a, int grid) {
        GridView g = a.findViewById(grid);
        // Before the modules arrive the grid has no adapter, which counts as 0 cells.
        return g.getAdapter() == null ? 0 : g.getAdapter().getCount();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the grid cell showing name. */
    private static void tapModule(android.app.Activity a, int grid, String name) {
        GridView g = a.findViewById(grid);
        for (int i = 0; i < g.getAdapter().getCount(); i++) {
            // Builds a fresh cell from the adapter rather than the one on screen. performClick on
            // it therefore reaches only a listener the adapter set on the cell itself.
            View cell = g.getAdapter().getView(i, null, g);
            if (name.equals(((TextView) cell.findViewById(R.id.text_title)).getText().toString())) {
                cell.performClick();
                return;
            }
        }
        throw new AssertionError("no module " + name);
    }

    private static List<String> texts(android.app.Activity a) {
        return visibleTexts(a.getWindow().getDecorView(), new ArrayList<>());
    }

    private static ViewPager pager(MainActivity main) {
        // Depends on the banner's nesting: its first child's first child is the ViewPager.
        return (ViewPager) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.convenientBanner)).getChildAt(0)).getChildAt(0);
    }

    private static void assertWeb(Intent i, Class<?> cls, String url) {
        assertEquals(cls.getName(), i.getComponent().getClassName());
        assertEquals(url, i.getStringExtra("url"));
    }

    private static void enter(AppModuleSearchActivity s, String key) {
        EditText et = s.findViewById(R.id.et_search);
        et.setText(key);
        // Only the Enter key-down is dispatched. The search screen reacts to that event alone.
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The condition is already true, so this only runs the final idle that carries out the
        // work the search posted.
        waitUntil("the search", () -> true);
    }

    private static AMapLocation fixAt(String city, String adCode) {
        // Copies the current test location, so latitude and longitude stay the same and only the
        // city, adCode and cityCode change.
        AMapLocation l = new AMapLocation(AMapLocationClient.testLocation);
        l.setCity(city);
        l.setAdCode(adCode);
        l.setCityCode("023");
        return l;
    }

    // ---- job 1 ----
    @Test
    public void homeLoadsEverySectionAndRefreshes() {
        MainActivity main = home(false);
        // Sections load by separate requests, so one activity title and one other section text are
        // both awaited.
        waitUntil("the sections", () -> texts(main).contains("卫生间防水免费检测") && texts(main).contains("小美的家"));
        List<String> seen = texts(main);
        assertTrue(seen.containsAll(Arrays.asList("商城", "创造营", "防水报修", "新闻资讯", "学院", "找楼屋", "经纪人", "更多",
                "端午节期间客服服务时间调整通知", "晒出你的装修日记赢好礼", "三分钟看懂卫生间防水 #防水小课堂 #卫生间防水",
                "老房翻新第十天，开始做防水 #装修日记", "今天给客户做完了屋面防水，闭水试验48小时无渗漏！")));
        // These are texts the back end holds that the home page must leave out, such as a module
        // that appears only on the more screen.
        assertFalse(seen.contains("礼物提现") || seen.contains("加盟合作") || seen.contains("闭水试验怎么做？ #防水小课堂"));
        assertEquals("去签到", text(main, R.id.view_sign));
        assertEquals(2, pager(main).getAdapter().getCount());
        View bell = main.findViewById(R.id.tv_home_news);
        // messageNum is a private field of the bell view, read by reflection. The seed data gives
        // 2 unread messages.
        waitUntil("the unread count", () -> (int) ReflectionHelpers.getField(bell, "messageNum") == 2);
        waitUntil("the head image", () -> main.findViewById(R.id.ll_home_head).getBackground() instanceof BitmapDrawable);
        // The STS token is loaded only for a signed-in user, as
        // signedOutHomeSkipsTheUserPartsAndAsksForLogin checks by its null.
        assertTrue(StsInfoManager.getInstance().getStsToken().getAccessKeyId().startsWith("STS."));

        // reading an activity raises its browse count; a pull-to-refresh shows it
        ((ViewGroup) main.findViewById(R.id.layout_activity)).getChildAt(0).findViewById(R.id.ll_activity_item).performClick();
        // The started page is consumed, not launched. What matters is the browse request the tap
        // sends.
        waitUntil("the browse", () -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
        SmartRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        // pulled again (once the last refresh has finished) until the browse has reached the server
        waitUntil("the refreshed count", () -> texts(main).contains("67") || refresh.autoRefresh() && false);
    }

    // ---- job 2 ----
    @Test
    public void choosingACityGeocodesAndSavesIt() {
        MainActivity main = home(true);
        main.findViewById(R.id.tv_city).performClick();
        Intent pick = nextStarted("the city picker");
        // The picker is launched with the same intent, so its result can be handed back to
        // MainActivity as the reply to that request.
        CityPickerActivity picker = launch(CityPickerActivity.class, pick);
        ((EditText) picker.findViewById(R.id.et_city_search)).setText("贵阳");
        ListView list = picker.findViewById(R.id.lv_city);
        // Chooses the first row of the list filtered by the typed city. The picker records its
        // result, and receiveResult delivers it as if the picker had returned.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitUntil("the city", () -> text(main, R.id.tv_city).equals("贵阳市"));
        LocationInfo saved = DfyhApplication.getInstance().getAutomaticLocationInfo();
        // The geocoded city is saved with its code 520100 and latitude 26.647, and is marked
        // automatic.
        assertEquals("520100", saved.getSelectCityCode());
        assertEquals(26.647, saved.getSelectMlat(), 1e-6);
        assertTrue(saved.getAutomatic());

        // a city the geocoder does not know
        main.findViewById(R.id.tv_city).performClick();
        // Bypasses the picker and returns 三沙市 directly. The geocoder cannot resolve this city, so
        // the app shows the error toast.
        shadowOf(main).receiveResult(nextStarted("the city picker"), android.app.Activity.RESULT_OK,
                new Intent().putExtra("city", "三沙市").putExtra("cityId", "460300"));
        waitUntil("the toast", () -> "地址名称错误,获取不到经纬度".equals(getTextOfLatestToast()));
        // A failed geocode leaves the previously chosen city on screen.
        assertEquals("贵阳市", text(main, R.id.tv_city));
    }

    // ---- job 3 ----
    @Test
    public void bannerNoticeAndActivityOpenTheirPages() {
        MainActivity main = home(false);
        waitUntil("the activities", () -> texts(main).contains("卫生间防水免费检测"));
        ViewPager pager = pager(main);
        pager.getChildAt(0).performClick();
        assertWeb(nextStarted("banner 1"), WebViewActivity.class, "https://h5.example/activity/301");
        pager.getChildAt(1).performClick();
        // The second banner's link gets the signed-in user's token appended.
        assertWeb(nextStarted("banner 2"), WebViewActivity.class, "https://h5.example/linker/join?from=banner&token=" + user.getToken());
        main.findViewById(R.id.tv_notice_content).performClick();
        assertWeb(nextStarted("the notice"), WebViewActivity.class, "https://h5.example/notice/1001");
        main.findViewById(R.id.tv_activity_more).performClick();
        assertWeb(nextStarted("more activities"), WebViewActivity.class, "https://aux.service.example/activitymore");

        ((ViewGroup) main.findViewById(R.id.layout_activity)).getChildAt(1).findViewById(R.id.ll_activity_item).performClick();
        Intent page = nextStarted("the activity");
        assertWeb(page, WebViewActivity.class, "https://h5.example/activity/1102");
        WebViewActivity web = launch(WebViewActivity.class, page);
        assertTrue(texts(web).contains("新闻活动"));
        // Confirms the web view loaded exactly the activity URL it received in the intent.
        assertEquals("https://h5.example/activity/1102", shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    // ---- job 4 ----
    @Test
    public void gridAndMoreScreenOpenModules() {
        MainActivity main = home(false);
        tapModule(main, R.id.gv_app_module, "新闻资讯");
        Intent news = nextStarted("the news module");
        assertWeb(news, WebViewActivity.class, "https://webapp.example/news/list/13800000001?token=" + user.getToken());
        // The module's code travels with the page as the number extra.
        assertEquals("UWZ", news.getStringExtra("number"));

        tapModule(main, R.id.gv_app_module, "更多");
        AppModuleMoreActivity more = launch(AppModuleMoreActivity.class, nextStarted("the more screen"));
        // The more screen lists 8 modules, including 礼物提现, which the home grid does not show.
        assertEquals(8, count(more, R.id.gv_app_module_more));
        tapModule(more, R.id.gv_app_module_more, "礼物提现");
        assertWeb(nextStarted("the gift module"), WebViewActivity.class, "https://webapp.example/gift/cash/13800000001?token=" + user.getToken());
    }

    // ---- job 5 ----
    @Test
    public void searchOpensAModuleByItsExactName() {
        MainActivity main = home(false);
        main.findViewById(R.id.ll_home_search).performClick();
        AppModuleSearchActivity search = launch(AppModuleSearchActivity.class, nextStarted("the search"));
        enter(search, "学院");
        assertWeb(nextStarted("the college"), WebViewActivity.class, "https://college.example/college/13800000001?token="
                + user.getToken() + "&WeiXinId=YOUR_WECHAT_APP_ID&AliId=YOUR_ALIPAY_APP_ID");

        // Records the mall token so the test can tell whether opening the mall through search logs
        // in again.
        String mallToken = GlobalParam.getUserToken();
        search = launch(AppModuleSearchActivity.class, new Intent());
        enter(search, "商城");
        assertEquals(com.cyrirex.hkfight.MainActivity.class.getName(), nextStarted("the mall").getComponent().getClassName());
        assertTrue(GlobalParam.getUserLogin());
        // A fresh mall login yields a different token.
        assertFalse(mallToken.equals(GlobalParam.getUserToken()));
    }

    @Test
    public void clearingTheSearchHistoryEmptiesItOnTheMallServer() {
        home(false);
        TreeMap<String, String> q = new TreeMap<>();
        q.put("user_id", GlobalParam.getUserId());
        q.put("keyword", "堵漏王");
        // Seeds the mall server's search history with one keyword through a direct API call, so
        // the mall search page shows one recent entry.
        ApiManager.getService().getGoodsList(q).toBlocking().first();
        SearchActivity mallSearch = launch(SearchActivity.class, new Intent());
        waitUntil("the mall's history", () -> ((ViewGroup) mallSearch.findViewById(R.id.fl_recent)).getChildCount() == 1);

        AppModuleSearchActivity search = launch(AppModuleSearchActivity.class, new Intent());
        search.findViewById(R.id.iv_clear).performClick();
        // Without the keyword, q is the query for the user's search list on the mall server.
        q.remove("keyword");
        // Polls the mall server directly, so the check covers the server's state and not only the
        // app's screen.
        waitUntil("the history cleared", () -> ApiManager.getService().getSearchList(q).toBlocking().first().data.isEmpty());
        SearchActivity again = launch(SearchActivity.class, new Intent());
        // Three hot entries show that the page has finished loading, so the empty recent list that
        // follows is not simply data that has yet to arrive.
        waitUntil("the mall's search page", () -> ((ViewGroup) again.findViewById(R.id.fl_hot)).getChildCount() == 3);
        assertEquals(0, ((ViewGroup) again.findViewById(R.id.fl_recent)).getChildCount());
    }

    // ---- job 6 ----
    @Test
    public void signingInFromHomeThenTheCalendarShowsIt() {
        MainActivity main = home(false);
        main.findViewById(R.id.view_sign).performClick();
        waitUntil("the sign", () -> text(main, R.id.view_sign).equals("已签到"));
        assertEquals("签到成功", getTextOfLatestToast());
        assertFalse(main.findViewById(R.id.view_sign).isEnabled());
        // Signing in raises the score from 120 to 125 and sets the sign count to 1.
        assertEquals("125", text(main, R.id.tv_score));
        assertEquals("1", text(main, R.id.tv_signCount));

        main.findViewById(R.id.view_show_sign_calendar).performClick();
        CalendarSignActivity cal = launch(CalendarSignActivity.class, nextStarted("the calendar"));
        Calendar now = Calendar.getInstance();
        waitUntil("the calendar", () -> text(cal, R.id.rl_sign_k).equals("已签到") && text(cal, R.id.tv_date).length() > 0);
        // Calendar.MONTH counts from zero, so June (5) becomes "6月".
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", text(cal, R.id.tv_date));
        assertFalse(cal.findViewById(R.id.rl_sign_k).isClickable());
        assertTrue(marked(cal, now.get(Calendar.DAY_OF_MONTH)));
    }

    @Test
    public void signingInFromTheCalendarMarksTodayAndUpdatesHome() {
        MainActivity main = home(false);
        main.findViewById(R.id.view_show_sign_calendar).performClick();
        CalendarSignActivity cal = launch(CalendarSignActivity.class, nextStarted("the calendar"));
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Unlike the test above, today has not been signed yet, so the button reads 签到.
        waitUntil("the calendar", () -> text(cal, R.id.rl_sign_k).equals("签到") && text(cal, R.id.tv_date).length() > 0);
        assertFalse(marked(cal, today));
        cal.findViewById(R.id.rl_sign_k).performClick();
        waitUntil("the sign", () -> text(cal, R.id.rl_sign_k).equals("已签到"));
        assertTrue(marked(cal, today));
        // A sign-in made in the calendar also updates the home page still open behind it.
        waitUntil("home updated", () -> text(main, R.id.view_sign).equals("已签到"));
    }

    private static boolean marked(CalendarSignActivity cal, int day) {
        RecyclerView rv = cal.findViewById(R.id.recycle_view);
        // Measures and lays out the list at a fixed 700 by 2000 size, so the RecyclerView creates
        // its day cells without a real window.
        rv.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 700, 2000);
        // Starts at child 7, skipping the first seven children (the weekday header row). The first
        // cell whose text equals the day decides the result, and a non-null background means it is
        // marked.
        for (int i = 7; i < rv.getChildCount(); i++) {
            TextView d = (TextView) rv.getChildAt(i);
            if (d.getText().toString().equals(String.valueOf(day))) return d.getBackground() != null;
        }
        throw new AssertionError("no day " + day);
    }

    // ---- job 7 ----
    @Test
    public void bellOpensMessagesAndServiceOpensTheChat() {
        MainActivity main = home(false);
        main.findViewById(R.id.tv_home_news).performClick();
        Intent news = nextStarted("the messages");
        assertWeb(news, WebViewActivity.class, "https://pub.service.example/my/newslist/13800000001");
        // The token is passed as its own extra, not inside the URL.
        assertEquals(user.getToken(), news.getStringExtra("token"));
        main.findViewById(R.id.view_search).performClick();
        assertEquals(UdeskChatActivity.class.getName(), nextStarted("the chat").getComponent().getClassName());

        // Only the mall session flag changes. The app's own sign-in stays, so the service button
        // asks for the mall login instead of opening the chat.
        GlobalParam.setUserLogin(false); // the mall session has ended
        main.findViewById(R.id.view_search).performClick();
        assertEquals(SelectLoginWayActivity.class.getName(), nextStarted("the mall login").getComponent().getClassName());
    }

    // ---- rules ----
    @Test
    public void signedOutHomeSkipsTheUserPartsAndAsksForLogin() {
        MainActivity main = home(true);
        waitUntil("the sections", () -> texts(main).contains("卫生间防水免费检测"));
        assertEquals("0", text(main, R.id.tv_score));
        assertNull(StsInfoManager.getInstance().getStsToken());
        // Each of these four user-only views sends a signed-out user to LoginActivity.
        for (int id : new int[]{R.id.view_sign, R.id.view_show_sign_calendar, R.id.tv_home_news, R.id.view_search}) {
            main.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(), nextStarted("login").getComponent().getClassName());
        }
        // The mall module also requires the app's own login.
        tapModule(main, R.id.gv_app_module, "商城");
        assertEquals(LoginActivity.class.getName(), nextStarted("login").getComponent().getClassName());
    }

    @Test
    public void modulesRouteByTheirCode() {
        MainActivity main = home(false);
        tapModule(main, R.id.gv_app_module, "商城");
        assertEquals(com.cyrirex.hkfight.MainActivity.class.getName(), nextStarted("USC").getComponent().getClassName());
        tapModule(main, R.id.gv_app_module, "创造营");
        assertEquals(PodcastActivity.class.getName(), nextStarted("UBK").getComponent().getClassName());
        tapModule(main, R.id.gv_app_module, "学院");
        assertWeb(nextStarted("UXY"), WebViewActivity.class, "https://college.example/college/13800000001?token="
                + user.getToken() + "&WeiXinId=YOUR_WEIXIN_APP_ID&AliId=YOUR_ALIPAY_APP_ID");
        tapModule(main, R.id.gv_app_module, "防水报修");
        // The repair link ends with the longitude and latitude of the default test location.
        assertWeb(nextStarted("UBX"), WebViewActivity.class, "https://repair.example/repair/index/13800000001/106.551,29.563?token=" + user.getToken());
    }

    @Test
    public void cityModulesOpenOnlyWhereTheyAreOffered() {
        // a district-level fix in 重庆 (500103): 防水报修 is offered in 500100, 找楼屋 only in 深圳
        AMapLocationClient.testLocation = fixAt("重庆市", "500103");
        MainActivity main = home(false);
        // The city checks need the location to be stored first.
        waitUntil("the fix", () -> DfyhApplication.getInstance().getAutomaticLocationInfo() != null);
        tapModule(main, R.id.gv_app_module, "找楼屋");
        waitUntil("the check", () -> "找楼屋未在您所在的城市开通".equals(getTextOfLatestToast()));
        AppModuleSearchActivity search = launch(AppModuleSearchActivity.class, new Intent());
        enter(search, "防水报修");
        // Under this district-level location, the repair link carries no coordinates, unlike the
        // one in modulesRouteByTheirCode.
        assertWeb(nextStarted("UBX"), WebViewActivity.class, "https://repair.example/repair/index/13800000001?token=" + user.getToken());
        enter(search, "新闻");
        // Search matches whole module names only, so 新闻 does not open 新闻资讯 and produces this
        // toast.
        assertEquals("新闻,未找到相应的模块", getTextOfLatestToast());
        enter(search, " ");
        // A key of only a space counts as empty input.
        assertEquals("请输入关键字", getTextOfLatestToast());

        // after choosing 深圳, 找楼屋 opens full screen from the more screen
        main.findViewById(R.id.tv_city).performClick();
        shadowOf(main).receiveResult(nextStarted("the city picker"), android.app.Activity.RESULT_OK,
                new Intent().putExtra("city", "深圳市").putExtra("cityId", "440300"));
        waitUntil("the city", () -> text(main, R.id.tv_city).equals("深圳市"));
        tapModule(main, R.id.gv_app_module, "更多");
        AppModuleMoreActivity more = launch(AppModuleMoreActivity.class, nextStarted("the more screen"));
        tapModule(more, R.id.gv_app_module_more, "找楼屋");
        Intent upy = nextStarted("UPY");
        assertEquals(WebViewMomentsActivity.class.getName(), upy.getComponent().getClassName());
        // Only the beginning of the URL is checked, because the height value appended at its end
        // is not fixed here.
        assertTrue(upy.getStringExtra("url").startsWith("https://webapp.example/house/list/13800000001?location=114.058,22.543&token=" + user.getToken() + "&height="));
    }

    @Test
    public void cityModulesNeedALocation() {
        // An empty city and adCode make the location fail, so the city label reads 定位失败.
        AMapLocationClient.testLocation = fixAt("", "");
        MainActivity main = home(false);
        waitUntil("the failed fix", () -> text(main, R.id.tv_city).equals("定位失败"));
        tapModule(main, R.id.gv_app_module, "防水报修");
        // With no location, the city module shows a toast instead of starting a page.
        assertEquals("防水报修定位未成功", getTextOfLatestToast());
    }
}

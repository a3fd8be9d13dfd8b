/*
 * Drives the mall screens under Robolectric. Each test launches activities from intents, taps
 * views by id or by their shown text, and waits for asynchronous loads with waitUntil. It then
 * checks, through nextStarted, which activity the app started next and with which extras. Data
 * comes from the server behind ApiManager, whose base URL one test points away and back. The
 * private helpers at the end search only the shown view tree, pick the newest showing dialog that
 * holds a view id, and run the main looper after each tap. Static WeChat flags are shared across
 * tests and are restored after each one.
 */
package com.cyrirex.hkfight;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.net.GoodsDetails;
import com.cyrirex.hkfight.bean.request.SubmitOrder;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.ui.activity.WebViewActivity;
import com.cyrirex.hkfight.ui.activity.account.SelectLoginWayActivity;
import com.cyrirex.hkfight.ui.activity.categroy.BrandActivity;
import com.cyrirex.hkfight.ui.activity.categroy.BrandDetailActivity;
import com.cyrirex.hkfight.ui.activity.categroy.CommentDetailActivity;
import com.cyrirex.hkfight.ui.activity.categroy.GoodsDetailActivity;
import com.cyrirex.hkfight.ui.activity.categroy.GoodsListActivity;
import com.cyrirex.hkfight.ui.activity.home.CouponCenterActivity;
import com.cyrirex.hkfight.ui.activity.home.MerchantDetailForNewActivity;
import com.cyrirex.hkfight.ui.activity.home.MerchantEnlistActivity;
import com.cyrirex.hkfight.ui.activity.home.MerchantSelectionActivity;
import com.cyrirex.hkfight.ui.activity.home.SearchActivity;
import com.cyrirex.hkfight.ui.activity.home.SearchResultActivity;
import com.cyrirex.hkfight.ui.activity.home.SelfLeftActivity;
import com.cyrirex.hkfight.ui.activity.mine.MemberSpecialActivity;
import com.cyrirex.hkfight.ui.activity.mine.NewComerGiftActivity;
import com.cyrirex.hkfight.ui.activity.order.EnsureOrderActivity;
import com.cyrirex.hkfight.ui.fragment.CartFragment;
import com.cyrirex.hkfight.ui.fragment.CategoryFragment;
import com.cyrirex.hkfight.ui.fragment.HomeFragment;
import com.cyrirex.hkfight.ui.fragment.MineFragment;
import com.cyrirex.hkfight.ui.fragment.goods.CommentFragment;
import com.cyrirex.hkfight.ui.fragment.mine.MineCollectShopFragment;
import com.cyrirex.hkfight.util.SignUtil;
import com.google.android.material.tabs.TabLayout;
import com.kd.dfyh.AppTestBase;
import com.kd.dfyh.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import cn.udesk.activity.UdeskChatActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Mall jobs 1-14: open the mall, browse, search, goods detail and what starts from it. A tall
 * screen, so that every list row is laid out and shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class MallBrowseJobsTest extends AppTestBase {
    /**
     * Application context used to build intents, find the database file and reach the clipboard.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * The WeChat flags are static, so they outlive a test; resetting them here means a test that
     * fails after changing them does not leave the next test with no app installed or with an old
     * captured request.
     */
    @After
    public void wechatBack() {
        WXAPIFactory.wxAppInstalled = true;
        WXAPIFactory.lastReq = null;
    }

    // ---- J1 ----

    @Test
    @Config(qualifiers = "w320dp-h470dp") // on a taller screen the splash never stops redrawing (LaunchActivity.scaleImage)
    public void j1OpenTheMallFromTheHomeModuleAndSwitchTabs() {
        signIn();
        grantStorage();
        // startApp returns the host app's own MainActivity, a different class from the mall's
        // MainActivity in this package. Tapping 商城 in its module grid starts the mall, whose
        // intent nextStarted hands to launch.
        com.kd.dfyh.MainActivity kd = startApp();
        waitUntil("the module grid", () -> byText(kd, "商城") != null);
        clickText(kd, "商城");
        MainActivity mall = launch(MainActivity.class, nextStarted("the mall"));
        waitShows(mall, "商城公告");
        // visible is true only for a fragment that is both not hidden and isVisible, so a hidden
        // tab page does not count.
        assertTrue(visible(mall, HomeFragment.class));
        // the new mall user has an unread welcome message
        waitUntil("the message dot", () -> mall.findViewById(R.id.dot_message).isShown());
        TextView tvCategory = mall.findViewById(R.id.tv_category);
        tap(mall, R.id.ll_category);
        waitShows(mall, "匠心防水");
        assertTrue(visible(mall, CategoryFragment.class) && !visible(mall, HomeFragment.class));
        // The selected tab's label takes baseColor; after switching away it returns to grayText,
        // as checked below.
        assertEquals(mall.getResources().getColor(R.color.baseColor), tvCategory.getCurrentTextColor());
        tap(mall, R.id.ll_community);
        waitShows(mall, "好工匠工具店");
        assertEquals(mall.getResources().getColor(R.color.grayText), tvCategory.getCurrentTextColor());
        tap(mall, R.id.ll_cart);
        waitUntil("the cart", () -> visible(mall, CartFragment.class));
        tap(mall, R.id.ll_mine);
        waitUntil("mine", () -> visible(mall, MineFragment.class));
        // storage permission held: the city database is installed
        assertTrue(app.getDatabasePath("city.db").length() > 0);
    }

    @Test
    public void recreatedMallKeepsItsRestoredPagesAndTab() {
        grantStorage();
        // A controller is used rather than launch so the activity can be recreated. c.get() must
        // be read again after recreate, because it then returns the new instance.
        ActivityController<MainActivity> c = controller(MainActivity.class, new Intent(app, MainActivity.class));
        waitShows(c.get(), "商城公告");
        tap(c.get(), R.id.ll_category);
        waitShows(c.get(), "匠心防水");
        c.recreate();
        MainActivity mall = c.get();
        waitShows(mall, "匠心防水");
        // Exactly one HomeFragment after recreation shows the restored fragment was reused, not
        // joined by a second freshly added one.
        long homes = mall.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment).count();
        assertEquals(1, homes);
        // The category tab chosen before recreation is still the one shown afterwards.
        assertTrue(visible(mall, CategoryFragment.class) && !visible(mall, HomeFragment.class));
    }

    @Test
    public void j1PrivacyGateThenGiftPopup() {
        signIn();
        MainActivity mall = mall();
        waitUntil("the privacy dialog", () -> dialogShows("隐私政策"));
        // dialog(R.id.tv_sure) returns the decor view of the newest showing dialog that holds
        // tv_sure, and clickText then finds the button text inside that dialog only.
        clickText(dialog(R.id.tv_sure), "不同意");
        assertTrue(dialogShows("您需要同意本隐私条例才能使用建筑e院"));
        clickText(dialog(R.id.tv_sure), "再次查看");
        assertTrue(dialogShows("隐私政策"));
        clickText(dialog(R.id.tv_sure), "同意");
        // Agreement is kept in GlobalParam, which is why the second mall launch further down shows
        // no privacy dialog.
        assertTrue(GlobalParam.getAgreePrivacy());
        // the version check passes (no newer version), then the newcomer gift popup
        waitUntil("the gift popup", () -> dialog(R.id.iv_image) != null);
        tap(dialog(R.id.iv_image), R.id.iv_image);
        assertEquals(NewComerGiftActivity.class.getName(), nextStarted("gift").getComponent().getClassName());
        mall.finish();
        // agreed once: no dialog the next time
        waitShows(mall(), "商城公告");
        assertFalse(dialogShows("隐私政策"));
    }

    @Test
    public void tabRulesCartNeedsLoginAndMyOrdersOpensMine() {
        MainActivity mall = mall();
        // Without a sign-in, the cart tab starts the login screen and the home page stays
        // selected.
        tap(mall, R.id.ll_cart);
        assertStarted(SelectLoginWayActivity.class);
        assertTrue(visible(mall, HomeFragment.class) && !visible(mall, CartFragment.class));
        // The position extra 1 opens the mall directly on the mine page.
        MainActivity mine = launch(MainActivity.class, new Intent(app, MainActivity.class).putExtra("position", 1));
        assertTrue(visible(mine, MineFragment.class) && !visible(mine, HomeFragment.class));
    }

    // ---- J2 ----

    @Test
    public void j2BrowseTheMallHome() {
        MainActivity mall = mall();
        waitShows(mall, "商城公告", "JS聚合物水泥基防水涂料");
        assertTrue(shows(mall, "防水涂料") && shows(mall, "领券中心") && shows(mall, "施工工具"));
        View head = fragment(mall, HomeFragment.class).getView();
        // While signed out, the newcomer gift entry on the home header is hidden.
        assertEquals(View.GONE, head.findViewById(R.id.iv_gift).getVisibility());
        clickText(mall, "堵漏王");
        assertEquals("堵漏王", assertStarted(SearchResultActivity.class).getStringExtra("keyword"));
        // The banner view's first child is a ViewPager. Moving to item 1 and waiting for more than
        // one child ensures both page views exist before they are clicked by child index.
        ViewPager banner = (ViewPager) ((ViewGroup) head.findViewById(R.id.xbanner)).getChildAt(0);
        banner.setCurrentItem(1);
        waitUntil("banner page", () -> banner.getChildCount() > 1);
        banner.getChildAt(1).performClick();
        assertEquals(1101, assertStarted(GoodsDetailActivity.class).getIntExtra("id", 0));
        banner.getChildAt(0).performClick();
        assertStarted(WebViewActivity.class);
        clickText(mall, "防水材料");
        Intent list = assertStarted(GoodsListActivity.class);
        assertEquals(1, list.getIntExtra("type_id", 0));
        clickText(mall, "每日签到");
        assertStarted(SelectLoginWayActivity.class);
        ((View) byText(mall, "防水材料", 1).getParent()).findViewById(R.id.tv_more).performClick();
        assertEquals("防水材料", assertStarted(GoodsListActivity.class).getStringExtra("title"));
        tap(head, R.id.iv_selflift_trick);
        Intent zone = assertStarted(SelfLeftActivity.class);
        // The self-lift banner opens zone "1" with type 0; the hot-sell banner below opens zone
        // "3".
        assertEquals("1", zone.getStringExtra("zooe_id"));
        assertEquals(0, zone.getIntExtra("type", -1));
        tap(head, R.id.iv_hot_sell);
        assertEquals("3", assertStarted(SelfLeftActivity.class).getStringExtra("zooe_id"));
        tap(head, R.id.tv_notice);
        assertTrue(dialogShows("满199元包邮，会员专享9折"));
        // signing in reloads the page for the user: the newcomer gift entry appears
        signIn();
        // head is the same fragment view captured while signed out, so the gift entry appearing
        // proves the page reloads in place after sign-in.
        waitUntil("the gift entry", () -> head.findViewById(R.id.iv_gift).getVisibility() == View.VISIBLE);
    }

    @Test
    public void homeShortcutCodes() {
        signIn();
        MainActivity mall = mall();
        waitShows(mall, "直播好货", "品牌商家", "设计师之家");
        clickText(mall, "直播好货");
        // The live shortcut only shows this toast and starts nothing.
        assertEquals("功能暂未开放，敬请期待", ShadowToast.getTextOfLatestToast());
        clickText(mall, "品牌商家");
        waitShows(mall, "好工匠工具店");
        // The brand shortcut switches pages inside the mall, to the collected-shops fragment,
        // instead of starting an activity.
        assertTrue(visible(mall, MineCollectShopFragment.class) && !visible(mall, HomeFragment.class));
        // Each in-mall shortcut leaves the home page, so home is tapped again before the next
        // shortcut can be found.
        tap(mall, R.id.ll_home);
        waitShows(mall, "设计师之家");
        clickText(mall, "设计师之家");
        // The designer shortcut shows a different merchant list, the virtual merchants, in place
        // of the shops shown before.
        waitUntil("the virtual merchants", () -> shows(mall, "家装设计") && !shows(mall, "好工匠工具店"));
        tap(mall, R.id.ll_home);
        waitShows(mall, "领券中心");
        clickText(mall, "领券中心");
        assertStarted(CouponCenterActivity.class);
        clickText(mall, "会员专区");
        assertStarted(MemberSpecialActivity.class);
        clickText(mall, "商家入驻");
        assertStarted(MerchantEnlistActivity.class);
        clickText(mall, "商家精选");
        assertStarted(MerchantSelectionActivity.class);
    }

    // ---- J3 ----

    @Test
    public void j3BrowseCategories() {
        MainActivity mall = mall();
        tap(mall, R.id.ll_category);
        waitShows(mall, "匠心防水");
        ViewGroup shops = mall.findViewById(R.id.rv_shop);
        // The shop list has three rows; the tall test screen makes every row laid out so all of
        // them are counted.
        assertEquals(3, shops.getChildCount());
        shops.getChildAt(0).findViewById(R.id.image).performClick();
        // The first shop's image opens merchant 1.
        assertEquals(1, assertStarted(MerchantDetailForNewActivity.class).getIntExtra("merchant_id", 0));
        clickText(mall, "匠心防水");
        assertEquals(1, assertStarted(BrandDetailActivity.class).getIntExtra("brand_id", 0));
        clickText(mall, "堵漏材料");
        assertEquals(12, assertStarted(GoodsListActivity.class).getIntExtra("type_id", 0));
        tap(mall, R.id.tv_more_brand);
        assertStarted(BrandActivity.class);
        clickText(mall, "施工工具");
        // Choosing another top-level type replaces the brand area with that type's sub-types.
        waitUntil("the sub-types", () -> shows(mall, "刷涂工具") && !shows(mall, "匠心防水"));
        clickText(mall, "刷涂工具");
        Intent list = assertStarted(GoodsListActivity.class);
        assertEquals(21, list.getIntExtra("type_id", 0));
        // A sub-type opens the goods list with both its own id, 21, and its parent's id, 2.
        assertEquals(2, list.getIntExtra("parent_id", 0));
    }

    @Test
    public void categoryErrorsShowInThePageWithRetry() {
        MainActivity mall = mall();
        waitShows(mall, "商城公告");
        com.kd.dfyh.base.utils.SharedPreferencesManager setting = new com.kd.dfyh.base.utils.SharedPreferencesManager(app);
        // Port 1 on the loopback address refuses connections, so the category load fails and the
        // page shows its error text.
        setting.saveString("KEY_APP_SERVER_URL", "http://127.0.0.1:1/");
        tap(mall, R.id.ll_category);
        waitShows(mall, "网络连接失败，请稍后重试");
        // The real server address is restored before the retry, so the retry can succeed.
        setting.saveString("KEY_APP_SERVER_URL", server.url());
        // clickText climbs from the error text to its nearest clickable ancestor, which is what
        // triggers the reload.
        clickText(mall, "网络连接失败，请稍后重试");
        waitShows(mall, "推荐", "施工工具", "匠心防水");
        assertFalse(shows(mall, "网络连接失败，请稍后重试"));
    }

    // ---- J4 ----

    @Test
    public void j4SearchGoods() {
        signIn();
        MainActivity mall = mall();
        tap(mall, R.id.ll_search);
        SearchActivity search = launch(SearchActivity.class, assertStarted(SearchActivity.class));
        waitShows(search, "滚筒刷", "刷涂工具");
        // With an empty box, tv_cancel acts as the search button and only shows a toast, so no
        // activity is started.
        tap(search, R.id.tv_cancel);
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.et_search)).setText("防水");
        tap(search, R.id.tv_cancel);
        // The search page stays alive underneath, which lets its history list be checked below.
        SearchResultActivity result = launch(SearchResultActivity.class, assertStarted(SearchResultActivity.class));
        waitShows(result, "JS聚合物水泥基防水涂料", "好工匠防水专用滚筒刷");
        assertFalse(shows(result, "堵漏王速凝型"));
        // the keyword joins the user's history on the server
        ViewGroup recent = search.findViewById(R.id.fl_recent);
        waitUntil("the history", () -> recent.getChildCount() == 1);
        assertEquals("防水", ((TextView) recent.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, search.findViewById(R.id.iv_clear).getVisibility());
        // scope tab: pickup goods only
        tap(result, R.id.tv_water_supply);
        // The pickup scope drops the mailed roller brush and the online design service, leaving
        // only goods that can be picked up.
        waitUntil("pickup results", () -> shows(result, "JS聚合物水泥基防水涂料") && !shows(result, "好工匠防水专用滚筒刷") && !shows(result, "卫生间防水方案设计（在线）"));
        tap(result, R.id.tv_trick_supply); // 屯门: no merchant there sells these for pickup
        waitUntil("no 屯门 results", () -> !shows(result, "JS聚合物水泥基防水涂料"));
        // After the second tap on the same tab, the roller brush is listed again.
        tap(result, R.id.tv_trick_supply);
        waitShows(result, "好工匠防水专用滚筒刷");
        EditText box = result.findViewById(R.id.et_search);
        box.setText("堵漏");
        // Enter in the result page's own box runs a new search in place, and the keyword also
        // joins the history, now two entries.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitUntil("new results", () -> shows(result, "堵漏王速凝型") && !shows(result, "好工匠防水专用滚筒刷"));
        waitUntil("the new history", () -> recent.getChildCount() == 2);
        tap(search, R.id.iv_clear);
        // Clearing empties the history while the other search suggestions stay shown.
        waitUntil("history cleared", () -> recent.getChildCount() == 0 && shows(search, "滚筒刷"));
        assertEquals(View.GONE, search.findViewById(R.id.iv_clear).getVisibility());
    }

    // ---- J5 ----

    @Test
    public void j5GoodsListByCategorySorted() {
        GoodsListActivity list = launch(GoodsListActivity.class, new Intent(app, GoodsListActivity.class)
                .putExtra("title", "防水材料").putExtra("parent_id", 0).putExtra("type_id", 1));
        // names collects card names in screen order; the wait is for all three to be laid out.
        waitUntil("the goods", () -> names(list).size() == 3);
        assertTrue(shows(list, "防水材料"));
        assertEquals("[JS聚合物水泥基防水涂料, 堵漏王速凝型, 卓宝自粘防水卷材]", names(list).toString());
        clickText(list, "价格");
        // The first tap on 价格 sorts by price, cheapest first; the second tap reverses it.
        waitUntil("price order", () -> first(list).equals("堵漏王速凝型"));
        assertEquals("[堵漏王速凝型, 卓宝自粘防水卷材, JS聚合物水泥基防水涂料]", names(list).toString());
        clickText(list, "价格");
        waitUntil("price down", () -> first(list).equals("JS聚合物水泥基防水涂料"));
        clickText(list, "销量");
        // 销量 sorts by sales, highest first.
        waitUntil("sales down", () -> first(list).equals("堵漏王速凝型"));
        assertEquals("[堵漏王速凝型, JS聚合物水泥基防水涂料, 卓宝自粘防水卷材]", names(list).toString());
        clickText(list, "分类");
        waitUntil("the filter", () -> dialogShows("堵漏材料"));
        // The filter dialog lists only the sub-types of type 1, so a sub-type of another type is
        // absent.
        assertTrue(dialogShows("防水涂料") && !dialogShows("刷涂工具"));
    }

    // ---- J6 ----

    @Test
    public void j6GoodsDetailPagesFollowTheTabs() {
        GoodsDetailActivity d = detail(1101);
        waitShows(d, "¥269", "销量 236", "官方旗舰店", "评价(1)");
        TabLayout tabs = d.findViewById(R.id.tablayout);
        ViewPager pager = d.findViewById(R.id.viewpager);
        // Tabs and pager are kept in step both ways: selecting a tab moves the pager, and moving
        // the pager selects the tab.
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        assertEquals(2, tabs.getSelectedTabPosition());
        d.setCurrent(0);
        // From the first page, the view-all link under the comments jumps to the comments tab,
        // index 2.
        clickText(d, "查看全部 >");
        assertEquals(2, tabs.getSelectedTabPosition());
    }

    // ---- J7 ----

    @Test
    public void j7AddToCartFromDetailAndFromHome() {
        signIn();
        MainActivity mall = mall();
        waitShows(mall, "卓宝自粘防水卷材");
        TextView badge = mall.findViewById(R.id.tv_cart_number);
        // The badge is hidden while the cart is empty.
        assertEquals(View.GONE, badge.getVisibility());
        GoodsDetailActivity d = detail(1101);
        tap(d, R.id.tv_add);
        View spec = dialog(R.id.fl_special);
        tap(spec, R.id.iv_add);
        tap(spec, R.id.iv_add);
        // Two increments from the starting quantity of 1 give 3, which the badge then shows.
        tap(spec, R.id.tv_sure);
        waitUntil("added", () -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil("the badge", () -> badge.isShown() && badge.getText().toString().equals("3"));
        View card = (View) byText(mall, "卓宝自粘防水卷材").getParent();
        while (card.findViewById(R.id.iv_add_cart) == null) card = (View) card.getParent();
        tap(card, R.id.iv_add_cart);
        waitUntil("added from home", () -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // Adding from the home card adds one more item, so the badge goes from 3 to 4.
        waitUntil("the badge", () -> badge.getText().toString().equals("4"));
    }

    // ---- J8 and the spec, quantity and delivery rules ----

    @Test
    public void j8BuyNowVirtualGoodsGoStraightToTheOrder() {
        signIn();
        GoodsDetailActivity d = detail(3101);
        // Virtual goods hide add-to-cart, and buying opens the order at once with no spec dialog.
        assertEquals(View.GONE, d.findViewById(R.id.tv_add).getVisibility());
        tap(d, R.id.tv_buy);
        SubmitOrder o = assertStarted(EnsureOrderActivity.class).getParcelableExtra("submitOrder");
        // The joined string reads category 2, product 3101, quantity 1 and delivery type "1".
        assertEquals("2|3101|1|1", o.category + "|" + o.choose_product_id + "|" + o.num + "|" + o.delivery_type);
    }

    @Test
    public void specChoiceAndQuantityReachTheOrder() {
        signIn();
        GoodsDetailActivity d = detail(2101);
        tap(d, R.id.tv_buy);
        View spec = dialog(R.id.fl_special);
        TextView number = spec.findViewById(R.id.tv_number);
        // Reducing at quantity 1 leaves it at 1, the lower bound.
        tap(spec, R.id.iv_reduce);
        assertEquals("1", number.getText().toString());
        ViewGroup chips = spec.findViewById(R.id.fl_special);
        assertEquals(2, chips.getChildCount());
        assertEquals("好工匠防水专用滚筒刷 4寸", ((TextView) chips.getChildAt(1)).getText().toString());
        // Picking the second spec chip switches the ordered product from 2101 to 2102.
        chips.getChildAt(1).performClick();
        assertEquals("已选“4寸”", ((TextView) spec.findViewById(R.id.tv_specification)).getText().toString());
        tap(spec, R.id.iv_add);
        tap(spec, R.id.iv_add);
        tap(spec, R.id.iv_reduce);
        // The quantity goes 1, +1, +1, -1, so it is 2 in the order.
        tap(spec, R.id.tv_sure);
        SubmitOrder o = assertStarted(EnsureOrderActivity.class).getParcelableExtra("submitOrder");
        // goods that can't be picked up are mailed ("1")
        assertEquals("2|2102|2|1", o.category + "|" + o.choose_product_id + "|" + o.num + "|" + o.delivery_type);
    }

    @Test
    public void deliveryCodesForPickupGoods() {
        signIn();
        GoodsDetailActivity d = detail(1101);
        // choice[i] and code[i] pair up: self-lifting gives delivery type "0" and direct mail
        // gives "1".
        int[] choice = {R.id.tv_self_lifting, R.id.tv_direct_mail};
        String[] code = {"0", "1"};
        for (int i = 0; i < 2; i++) {
            tap(d, R.id.tv_buy);
            // At this moment the spec dialog is the newest one with tv_sure. Confirming it opens
            // the delivery dialog, which the next line finds by its self-lifting option.
            tap(dialog(R.id.tv_sure), R.id.tv_sure);
            View way = dialog(R.id.tv_self_lifting);
            way.findViewById(choice[i]).performClick();
            tap(way, R.id.tv_sure);
            SubmitOrder o = assertStarted(EnsureOrderActivity.class).getParcelableExtra("submitOrder");
            assertEquals(code[i], o.delivery_type);
            assertEquals("1101", o.choose_product_id);
        }
    }

    // ---- J9 ----

    @Test
    public void j9CollectAndUncollectGoods() {
        signIn();
        GoodsDetailActivity d = detail(1101);
        // A second page is opened before collecting, so its icon still shows the uncollected
        // state.
        GoodsDetailActivity stale = detail(1101);
        tap(d, R.id.tv_collect);
        waitUntil("collected", () -> collected(d));
        // the other page still thinks it is not collected: the server refuses, the icon stays
        tap(stale, R.id.tv_collect);
        waitUntil("refused", () -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(collected(stale));
        // A freshly loaded page of the same goods shows the server's state, which is collected.
        assertTrue(collected(detail(1101)));
        tap(d, R.id.tv_collect);
        waitUntil("uncollected", () -> !collected(d));
        assertFalse(collected(detail(1101)));
    }

    // ---- J10 ----

    @Test
    public void j10ShareGoods() {
        signIn();
        GoodsDetailActivity d = detail(1101);
        // With the flag off, sharing to a friend stops at this toast and sends no request.
        WXAPIFactory.wxAppInstalled = false;
        tap(d, R.id.iv_share);
        tap(dialog(R.id.ll_weChat_friend), R.id.ll_weChat_friend);
        waitUntil("not installed", () -> "您还没有安装微信".equals(ShadowToast.getTextOfLatestToast()));
        WXAPIFactory.wxAppInstalled = true;
        tap(d, R.id.iv_share);
        tap(dialog(R.id.ll_weChat_Circle), R.id.ll_weChat_Circle);
        waitUntil("shared", () -> WXAPIFactory.lastReq != null);
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastReq;
        // Scene 1 is the timeline scene of SendMessageToWX, chosen by the circle option.
        assertEquals(1, req.scene);
        // The shared web page address ends with the goods id path for 1101.
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.startsWith("https://share.example/product/ipd/1101/"));
        assertEquals("JS聚合物水泥基防水涂料", req.message.title);
        tap(d, R.id.iv_share);
        tap(dialog(R.id.ll_copy_link), R.id.ll_copy_link);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link carries the chosen product id as a query parameter.
        assertTrue(cm.getPrimaryClip().getItemAt(0).getText().toString().contains("choose_product_id=1101"));
        tap(d, R.id.iv_share);
        tap(dialog(R.id.ll_share_poster), R.id.ll_share_poster);
        assertTrue(dialogShows("JS聚合物水泥基防水涂料"));
        // The poster dialog's download button saves the poster and reports it with a toast.
        tap(dialog(R.id.iv_down), R.id.iv_down);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    // ---- J11 ----

    @Test
    public void j11CustomerServiceChat() {
        MainActivity mall = mall();
        // Without a sign-in, the service button starts the login screen.
        tap(mall, R.id.iv_kefu);
        assertStarted(SelectLoginWayActivity.class);
        signIn();
        GoodsDetailActivity d = detail(1101);
        tap(d, R.id.tv_service);
        Intent chat = assertStarted(UdeskChatActivity.class);
        assertEquals("JS聚合物水泥基防水涂料", chat.getStringExtra("gp_name"));
        // The chat SDK token is "yhxs_" followed by the signed-in user's id.
        assertEquals("yhxs_" + com.kd.dfyh.DfyhApplication.getInstance().getUserInfo().getUserid(),
                cn.udesk.UdeskSDKManager.getInstance().getSdkToken());
        // the app user is gone while the mall still counts as signed in: the login screen, no crash
        com.kd.dfyh.DfyhApplication.getInstance().logout();
        tap(mall, R.id.iv_kefu);
        assertStarted(SelectLoginWayActivity.class);
    }

    // ---- J12 ----

    @Test
    public void j12ReadComments() {
        GoodsDetailActivity d = detail(1101);
        ((TabLayout) d.findViewById(R.id.tablayout)).getTabAt(2).select();
        View comments = fragment(d, CommentFragment.class).getView();
        // Commenter names load asynchronously into the comment fragment, so the wait searches only
        // that fragment's view.
        waitUntil("the comments", () -> byText(comments, "王先生", 0) != null);
        clickText(comments, "涂刷方便，闭水试验没问题。");
        // Tapping a comment opens its detail, launched from the intent the app started.
        CommentDetailActivity c = launch(CommentDetailActivity.class, assertStarted(CommentDetailActivity.class));
        waitShows(c, "涂刷方便，闭水试验没问题。", "王先生", "2020-06-10 14:00:00");
        // Goods 1301 has no comments, so its comment tab shows only the empty text.
        GoodsDetailActivity none = detail(1301);
        ((TabLayout) none.findViewById(R.id.tablayout)).getTabAt(2).select();
        waitShows(none, "暂无评价");
    }

    @Test
    public void commentsArePagedFromPageZero() {
        GoodsDetailActivity d = detail(2101);
        ((TabLayout) d.findViewById(R.id.tablayout)).getTabAt(2).select();
        // 12 comments: a page of 10, then the last 2 when the list end is reached
        waitShows(d, "第13次回购", "第4次回购", "第3次回购", "刷子不掉毛，好用。");
        List<String> all = visibleTexts(d.getWindow().getDecorView(), new ArrayList<>());
        // Exactly one 第3次回购 means the second page was appended once and did not repeat the first
        // page.
        assertEquals(1, all.stream().filter("第3次回购"::equals).count());
        // Entries keep the server's order, with the 13th repeat purchase listed before the 3rd.
        assertTrue(all.indexOf("第13次回购") < all.indexOf("第3次回购"));
    }

    @Test
    public void requestsAreSigned() {
        // TreeMap keeps the keys sorted, the order in which SignUtil.getMd5 walks the map.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", "");
        map.put("choose_product_id", "1101");
        map.put("sign", SignUtil.getMd5(map));
        // toBlocking().first() waits for the single response, so no looper idling is needed here.
        assertEquals("JS聚合物水泥基防水涂料", ApiManager.getService().goodsinfo(map).toBlocking().first().data.product_name);
        // Changing a value after signing leaves the old sign in the map, so the server answers
        // with 签名错误 and no data.
        map.put("choose_product_id", "1201");
        BaseResult<GoodsDetails> r = ApiManager.getService().goodsinfo(map).toBlocking().first();
        assertEquals("签名错误", r.msg);
        assertEquals(null, r.data);
    }

    // ---- J13 ----

    @Test
    public void j13Brands() {
        BrandActivity brands = launch(BrandActivity.class, new Intent(app, BrandActivity.class));
        // The brand list shows index letters such as "Z" between its entries.
        waitShows(brands, "匠心防水", "卓宝", "Z");
        EditText box = brands.findViewById(R.id.et_search);
        box.setText("卓");
        // Enter in the brand box filters the list to brands whose names match.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitUntil("found", () -> shows(brands, "卓宝") && !shows(brands, "匠心防水"));
        clickText(brands, "卓宝");
        BrandDetailActivity b = launch(BrandDetailActivity.class, assertStarted(BrandDetailActivity.class));
        // The brand page lists only that brand's goods.
        waitShows(b, "建筑防水专家", "卓宝自粘防水卷材");
        assertFalse(shows(b, "JS聚合物水泥基防水涂料"));
    }

    // ---- J14 ----

    @Test
    public void j14PickupZoneAndHotSellArea() {
        SelfLeftActivity zone = launch(SelfLeftActivity.class, new Intent(app, SelfLeftActivity.class)
                .putExtra("type", 0).putExtra("zooe_id", "1"));
        // The pickup zone shows its title and banner text and only goods that can be picked up.
        waitShows(zone, "屯门自提", "会员价更优惠", "卓宝自粘防水卷材");
        assertFalse(shows(zone, "堵漏王速凝型"));
        clickText(zone, "价格");
        // Sorting by price puts 卓宝自粘防水卷材 first.
        waitUntil("price order", () -> first(zone).equals("卓宝自粘防水卷材"));
        SelfLeftActivity hot = launch(SelfLeftActivity.class, new Intent(app, SelfLeftActivity.class)
                .putExtra("type", 1).putExtra("zooe_id", "3"));
        // The hot-sell area groups goods under category titles and leaves out goods from other
        // groups and the virtual service.
        waitShows(hot, "商品热卖专区", "施工工具", "好工匠防水专用滚筒刷", "堵漏王速凝型");
        assertFalse(shows(hot, "JS聚合物水泥基防水涂料") || shows(hot, "虚拟服务"));
    }

    // ---- helpers ----

    private MainActivity mall() {
        // The permissions are granted before every mall launch, because j1 ties the mall's city
        // database install to holding them.
        grantStorage();
        return launch(MainActivity.class, new Intent(app, MainActivity.class));
    }

    private void grantStorage() {
        // The permissions are granted on the Robolectric shadow of the application, which is where
        // the app's permission checks look.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Waits until every text shows in the activity. */
    private static void waitShows(Activity a, String... texts) {
        // On timeout, the rethrown error lists every shown text, so a failed wait shows what the
        // screen held instead.
        try {
            waitUntil(String.join(", ", texts), () -> {
                for (String t : texts) if (!shows(a, t)) return false;
                return true;
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; shown: " + visibleTexts(a.getWindow().getDecorView(), new ArrayList<>()));
        }
    }

    private GoodsDetailActivity detail(int id) {
        // The page counts as loaded once tv_name exists and is not empty; it fills only after the
        // goods request returns.
        GoodsDetailActivity d = launch(GoodsDetailActivity.class, new Intent(app, GoodsDetailActivity.class).putExtra("id", id));
        waitUntil("goods " + id, () -> d.findViewById(R.id.tv_name) != null && ((TextView) d.findViewById(R.id.tv_name)).length() > 0);
        return d;
    }

    private static boolean collected(GoodsDetailActivity d) {
        // Index 1 of getCompoundDrawables is the top drawable. The shadow records the resource it
        // was created from, and spxqscd marks the collected state.
        return org.robolectric.Shadows.shadowOf(((TextView) d.findViewById(R.id.tv_collect)).getCompoundDrawables()[1])
                .getCreatedFromResId() == R.mipmap.spxqscd;
    }

    private static Intent assertStarted(Class<? extends Activity> cls) {
        // nextStarted consumes one started intent, so assertStarted calls must follow the order in
        // which the app starts activities.
        Intent i = nextStarted(cls.getSimpleName());
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    private static boolean visible(MainActivity mall, Class<? extends Fragment> cls) {
        Fragment f = fragment(mall, cls);
        return f != null && f.isVisible();
    }

    private static Fragment fragment(androidx.fragment.app.FragmentActivity a, Class<? extends Fragment> cls) {
        // Returns the first matching fragment that is not hidden, or null, so a hidden page of the
        // same class is skipped.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f) && !f.isHidden()) return f;
        return null;
    }

    private static boolean shows(Activity a, String text) {
        return byText(a, text) != null;
    }

    /** Product names shown in the activity's goods cards, in order. */
    private static List<String> names(Activity a) {
        List<String> l = new ArrayList<>();
        // Goods card names are the shown texts that begin with a space; other texts do not, and
        // the space is trimmed off.
        for (String s : visibleTexts(a.getWindow().getDecorView(), new ArrayList<>())) if (s.startsWith(" ")) l.add(s.trim());
        return l;
    }

    /** A tap, then the main looper runs (ButterKnife takes the next tap only after that). */
    private static void tap(Activity a, int id) {
        tap(a.getWindow().getDecorView(), id);
    }

    private static void tap(View root, int id) {
        // findViewById returns null when the id is missing, so this throws rather than silently
        // doing nothing.
        root.findViewById(id).performClick();
        // Idling the main looper runs the work posted by the click before the caller checks its
        // effect.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String first(Activity a) {
        List<String> l = names(a);
        // An empty list gives "" instead of throwing, so waitUntil conditions can poll before any
        // card is shown.
        return l.isEmpty() ? "" : l.get(0);
    }

    /** The newest dialog on screen that holds the view id (null if none). */
    private static View dialog(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the end of the shown dialogs, so the newest showing one that holds the id
        // wins.
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i).getWindow().getDecorView();
        return null;
    }

    private static boolean dialogShows(String text) {
        // Unlike dialog, this matches the text in any showing dialog, not only the newest.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && byText(d.getWindow().getDecorView(), text, 0) != null) return true;
        return false;
    }

    private static TextView byText(Activity a, String text) {
        return byText(a.getWindow().getDecorView(), text, 0);
    }

    private static TextView byText(Activity a, String text, int skip) {
        return byText(a.getWindow().getDecorView(), text, skip);
    }

    /** The shown TextView with this text (the skip+1-th one). */
    private static TextView byText(View v, String text, int skip) {
        List<TextView> found = new ArrayList<>();
        collect(v, text, found);
        // skip 0 returns the first match in depth-first order and skip 1 the second; fewer matches
        // give null.
        return found.size() > skip ? found.get(skip) : null;
    }

    private static void collect(View v, String text, List<TextView> out) {
        // A view that is not shown prunes its whole subtree, so texts on hidden pages or gone rows
        // are never found.
        if (!v.isShown()) return;
        // Only exact matches after trimming count, so a text that merely contains the wanted one
        // does not match.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) out.add((TextView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), text, out);
    }

    private static void clickText(Activity a, String text) {
        clickText(a.getWindow().getDecorView(), text, 0);
    }

    private static void clickText(View root, String text) {
        clickText(root, text, 0);
    }

    /** Taps the text where a user would: the nearest view that handles clicks. */
    private static void clickText(View root, String text, int skip) {
        View v = byText(root, text, skip);
        assertNotNull("no \"" + text + "\" shown", v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }
}

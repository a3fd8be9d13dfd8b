/*
 * Robolectric tests that drive the mall's account-side screens through their real views: the mine
 * page, login and logout, daily sign-in, the new-comer gift, messages, coupons, the points shop,
 * merchants, merchant enlisting, membership, addresses, collections, balance, profile data, the
 * wish list and the city data. Each test signs in through the inherited signIn, launches
 * activities with the inherited launch and taps views. Robolectric only records the intents a tap
 * starts, so tap() reads them back from the shadow application and launches the target screen by
 * hand. Results come from the test server, so checks poll with waitUntil instead of reading once.
 * Third-party payments stay pending until a test calls server.confirmPayment.
 */
package com.cyrirex.hkfight;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.ui.activity.BigImageActivity;
import com.cyrirex.hkfight.ui.activity.WebViewTextActivity;
import com.cyrirex.hkfight.ui.activity.account.SelectLoginWayActivity;
import com.cyrirex.hkfight.ui.activity.home.CouponCenterActivity;
import com.cyrirex.hkfight.ui.activity.home.MerchantDetailForNewActivity;
import com.cyrirex.hkfight.ui.activity.home.MerchantEnlistActivity;
import com.cyrirex.hkfight.ui.activity.home.MerchantEnlistProcessActivity;
import com.cyrirex.hkfight.ui.activity.home.MerchantGoodsCategoryActivity;
import com.cyrirex.hkfight.ui.activity.home.MerchantGoodsListActivity;
import com.cyrirex.hkfight.ui.activity.home.MerchantSearchGoodsListActivity;
import com.cyrirex.hkfight.ui.activity.home.MerchantSelectionActivity;
import com.cyrirex.hkfight.ui.activity.integral.ExchangeDetailActivity;
import com.cyrirex.hkfight.ui.activity.integral.ExchangeRecordActivity;
import com.cyrirex.hkfight.ui.activity.integral.IntegralGoodsDetailActivity;
import com.cyrirex.hkfight.ui.activity.integral.IntegralShopActivity;
import com.cyrirex.hkfight.ui.activity.mine.BalanceRechargeActivity;
import com.cyrirex.hkfight.ui.activity.mine.EditAddressActivity;
import com.cyrirex.hkfight.ui.activity.mine.IntegralDetailActivity;
import com.cyrirex.hkfight.ui.activity.mine.MemberSpecialActivity;
import com.cyrirex.hkfight.ui.activity.mine.MessageActivity;
import com.cyrirex.hkfight.ui.activity.mine.MineAddressActivity;
import com.cyrirex.hkfight.ui.activity.mine.MineBalanceActivity;
import com.cyrirex.hkfight.ui.activity.mine.MineCollectActivity;
import com.cyrirex.hkfight.ui.activity.mine.MineCouponActivity;
import com.cyrirex.hkfight.ui.activity.mine.MineDataActivity;
import com.cyrirex.hkfight.ui.activity.mine.NewComerGiftActivity;
import com.cyrirex.hkfight.ui.activity.mine.SettingActivity;
import com.cyrirex.hkfight.ui.activity.mine.SignActivity;
import com.cyrirex.hkfight.ui.activity.mine.WishListActivity;
import com.cyrirex.hkfight.ui.activity.order.PayResultActivity;
import com.cyrirex.hkfight.util.GetJsonDataUtil;
import com.cyrirex.hkfight.util.address.AddressUtil;
import com.cyrirex.hkfight.util.address.CityBean;
import com.cyrirex.hkfight.util.address.CityDao;
import com.cyrirex.hkfight.util.address.CityDataBaseFileUtil;
import com.cyrirex.hkfight.util.address.CityItem;
import com.kd.dfyh.AppTestBase;
import com.kd.dfyh.R;
import com.kd.dfyh.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Declares no fields of its own: the login state, server data, latest toast and latest dialog that
 * each test reads all live in GlobalParam, the inherited server and Robolectric's shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class MallMineJobsTest extends AppTestBase {

    // ---- job 1: the mall mine page ----

    @Test
    public void minePageShowsTheAccountAndItsEntriesAskGuestsToLogIn() {
        // texts() compares whole strings, so each counter must match its TextView exactly, number
        // and label joined by a newline as in "0\n收藏".
        MainActivity guest = mine();
        assertTrue(texts(guest).containsAll(Arrays.asList("登录/注册", "0\n收藏", "0\n优惠券", "0\n余额")));
        // For a guest the tv_number5 counter only yields an intent flagged isBack, while after
        // sign-in the same view opens MineCouponActivity; the address row goes to the login
        // screen.
        assertTrue(tapIntent(guest.findViewById(R.id.tv_number5)).getBooleanExtra("isBack", false));
        assertTrue(tapIntent(guest.findViewById(R.id.ll_address)).getComponent().getClassName().endsWith("SelectLoginWayActivity"));

        // A new MainActivity is launched after signIn because the guest one was drawn for a
        // logged-out user; "小助手" shows only once the signed-in layout has loaded.
        signIn();
        MainActivity m = mine();
        waitFor(m, "小助手");
        assertTrue(texts(m).containsAll(Arrays.asList("v1会员", "开通会员享专属价", "0\n积分")));
        assertEquals(View.GONE, m.findViewById(R.id.tv_login).getVisibility());
        tap(m.findViewById(R.id.tv_number5), MineCouponActivity.class);
        // With cls null, tap returns the started intent without launching anything, so only the
        // toast this entry shows is checked.
        tap(m.findViewById(R.id.ll_earn_money), null);
        assertEquals("功能暂未开放，敬请期待", ShadowToast.getTextOfLatestToast());
    }

    // ---- job 2: sign in to the mall, sign out from its settings ----

    @Test
    public void signOutFromSettingsThenSignInWithTheAppAccount() {
        signIn();
        MainActivity m = mine();
        waitFor(m, "小助手");
        SettingActivity settings = tap(m.findViewById(R.id.iv_setting), SettingActivity.class);
        // press idles the main looper, so the confirmation dialog is showing before click looks it
        // up; click fails through assertNotNull if it is not.
        press(settings.findViewById(R.id.tv_logout));
        click(dialog(), "确定");
        assertFalse(GlobalParam.getUserLogin());
        assertTrue(settings.isFinishing());
        MainActivity out = mine();
        waitFor(out, "登录/注册");

        SelectLoginWayActivity login = tap(out.findViewById(R.id.tv_login), SelectLoginWayActivity.class);
        // The privacy link carries text_type 6, the value textPagesBigImageAndPayResult uses to
        // load the page containing "隐私政策".
        assertEquals(6, tapIntent(login.findViewById(R.id.tv_privacy)).getIntExtra("text_type", 0));
        // The intent of the WeChat button is handed to WXEntryActivity as though it were WeChat's
        // answer; for an account with no binding the test only expects a toast.
        launch(WXEntryActivity.class, tapIntent(login.findViewById(R.id.ll_login_wechat)));
        waitToast("该微信未绑定账号，请先使用手机号登录");
        // The other login path returns to MainActivity, and by the time tap has launched it
        // GlobalParam already reports the user as logged in.
        tap(login.findViewById(R.id.ll_login_other), MainActivity.class);
        assertTrue(GlobalParam.getUserLogin());
        waitFor(mine(), "小助手");
    }

    // ---- job 3: the mall daily sign-in ----

    @Test
    public void dailySignInGivesTheDaysPointsOnce() {
        signIn();
        SignActivity sign = tap(mine().findViewById(R.id.ll_sign), SignActivity.class);
        waitFor(sign, "今天");
        // Before signing, the page lists today's reward "+5", the seventh day of the cycle and a
        // coupon reward.
        assertTrue(texts(sign).containsAll(Arrays.asList("立即签到", "+5", "第7天", "优惠券")));
        press(sign.findViewById(R.id.tv_sign));
        waitFor(sign, "今日已签到");
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        waitFor(sign, "第1天签到");
        // The first history row holds the day's +5 and the total goes from 0 to 5; the disabled
        // button keeps a second sign-in from being sent the same day.
        assertEquals("+5", ((TextView) ((ViewGroup) sign.findViewById(R.id.rv_history)).getChildAt(0).findViewById(R.id.tv_score)).getText().toString());
        assertEquals("5", ((TextView) sign.findViewById(R.id.tv_integral)).getText().toString());
        assertFalse(sign.findViewById(R.id.tv_sign).isEnabled());
    }

    // ---- job 4: the new-comer gift and its start popup ----

    @Test
    public void startPopupLeadsToTheNewComerGiftWhichIsReceivedOnce() {
        signIn();
        // With no extras MainActivity opens on its home tab and shows the privacy dialog first;
        // the gift popup only follows after "同意", so its wait must come after that click.
        MainActivity m = launch(MainActivity.class, new Intent());
        waitUntil("the privacy dialog", () -> dialog() != null);
        click(dialog(), "同意");
        waitUntil("the gift popup", () -> dialog() != null && dialog().findViewById(R.id.iv_image) != null);
        NewComerGiftActivity gift = tap(dialog().findViewById(R.id.iv_image), NewComerGiftActivity.class);
        waitFor(gift, "新人无门槛券");
        assertTrue(texts(gift).contains("共1张优惠券"));
        press(gift.findViewById(R.id.tv_receive));
        // Receiving the gift finishes the activity; the fresh mine page then counts one coupon and
        // hides the gift entry.
        waitUntil("finish", gift::isFinishing);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());

        MainActivity again = mine();
        waitFor(again, "1\n优惠券");
        assertEquals(View.GONE, again.findViewById(R.id.iv_newcomer_gift).getVisibility());
    }

    // ---- job 5: messages and the unread dots ----

    @Test
    public void readingTheMessagesClearsTheUnreadDot() {
        signIn();
        MainActivity m = mine();
        // The dot is polled because the unread count arrives from the server after the page is
        // drawn.
        waitUntil("the unread dot", () -> m.findViewById(R.id.dot_message).getVisibility() == View.VISIBLE);
        MessageActivity msg = tap(m.findViewById(R.id.iv_message), MessageActivity.class);
        waitFor(msg, "欢迎来到商城");
        // The dot is read on a MainActivity launched after the message list loaded, so opening the
        // list is enough to mark the messages read.
        MainActivity again = mine();
        waitFor(again, "小助手");
        assertEquals(View.GONE, again.findViewById(R.id.dot_message).getVisibility());
    }

    // ---- job 6: the coupon center and my coupons ----

    @Test
    public void couponReceivedInTheCenterShowsInMyCoupons() {
        signIn();
        MainActivity home = launch(MainActivity.class, new Intent());
        waitFor(home, "领券中心");
        // find climbs from the matching text to its nearest clickable ancestor, so the entry on
        // the home tab is tapped even when its TextView has no listener.
        CouponCenterActivity center = tap(find(home.getWindow().getDecorView(), "领券中心"), CouponCenterActivity.class);
        waitFor(center, "全场满199减20");
        // Once received, the coupon's button text changes to "立即使用", which is what the next wait
        // looks for.
        click(center, "立即领取");
        waitFor(center, "立即使用");
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());

        MineCouponActivity mine = tap(mine().findViewById(R.id.tv_number5), MineCouponActivity.class);
        waitFor(mine, "全场满199减20");
    }

    // ---- job 7: points: shop, goods detail, exchange, records, points detail ----

    @Test
    public void pointsBuyIntegralGoodsWhichShowInTheExchangeRecords() {
        signIn();
        // recharge500 gives 600 points, and addAddress stores the address the exchange asks for;
        // both must run before the shop is opened.
        recharge500();
        addAddress();
        SignActivity sign = tap(mine().findViewById(R.id.tv_number4), SignActivity.class);
        waitFor(sign, "600");
        IntegralShopActivity shop = tap(sign.findViewById(R.id.tv_integral_shop), IntegralShopActivity.class);
        waitFor(shop, "防水工具套装");
        assertTrue(texts(shop).contains("500积分"));
        IntegralGoodsDetailActivity detail = tap(find(shop.getWindow().getDecorView(), "防水工具套装"), IntegralGoodsDetailActivity.class);
        waitFor(detail, "防水工具套装");
        // Exchanging costs 500 points, so the points detail must show -500, the earlier +600 and a
        // remaining 100 (600 - 500).
        exchangeToTheAddress(detail);
        waitToast("兑换成功");

        // The sign page stays alive under the other screens, so its points-detail and
        // exchange-record entries are tapped directly.
        IntegralDetailActivity points = tap(sign.findViewById(R.id.tv_integral_detail), IntegralDetailActivity.class);
        waitFor(points, "-500");
        assertTrue(texts(points).containsAll(Arrays.asList("100", "兑换商品", "+600")));
        ExchangeRecordActivity records = tap(sign.findViewById(R.id.tv_exchange_record), ExchangeRecordActivity.class);
        waitFor(records, "防水工具套装");
        ExchangeDetailActivity one = tap(find(records.getWindow().getDecorView(), "防水工具套装"), ExchangeDetailActivity.class);
        waitFor(one, "待发货");
    }

    // ---- job 8: merchants ----

    @Test
    public void merchantListOpensTheShopWithItsCouponsCollectAndGoods() {
        signIn();
        MainActivity m = launch(MainActivity.class, new Intent());
        // ll_community switches MainActivity to the merchant list, where both shops appear.
        press(m.findViewById(R.id.ll_community));
        waitFor(m, "好工匠工具店");
        MerchantDetailForNewActivity shop = tap(find(m.getWindow().getDecorView(), "官方旗舰店"), MerchantDetailForNewActivity.class);
        waitFor(shop, "满299可用");
        // texts(shop).toString() is searched as one string, so a goods name matches even inside a
        // longer text, while the intro line must match a whole TextView.
        waitUntil("the shop's goods and intro", () -> texts(shop).toString().contains("JS聚合物水泥基防水涂料") && texts(shop).contains("官方直营 正品保障"));
        MerchantSearchGoodsListActivity search = tap(shop.findViewById(R.id.ll_search), MerchantSearchGoodsListActivity.class);
        waitUntil("the shop's goods to search", () -> texts(search).toString().contains("JS聚合物水泥基防水涂料"));
        type(search, "et_search:堵漏");
        press(search.findViewById(R.id.tv_right));
        // The search keeps "堵漏王速凝型" and drops "JS聚合物水泥基防水涂料"; both halves are polled together
        // because the list reloads after tv_right.
        waitUntil("only the goods found", () -> texts(search).toString().contains("堵漏王速凝型")
                && !texts(search).toString().contains("JS聚合物水泥基防水涂料"));
        // The shop's coupon button prints its label one character per line, hence "领\n取" and, once
        // received, "已\n领\n取".
        click(shop, "领\n取");
        waitFor(shop, "已\n领\n取");
        press(shop.findViewById(R.id.iv_collect));
        MerchantGoodsCategoryActivity cats = tap(shop.findViewById(R.id.ll_category), MerchantGoodsCategoryActivity.class);
        waitFor(cats, "堵漏材料");
        MerchantGoodsListActivity goods = tap(find(cats.getWindow().getDecorView(), "堵漏材料"), MerchantGoodsListActivity.class);
        waitUntil("goods", () -> texts(goods).toString().contains("堵漏王速凝型"));
        assertFalse(texts(goods).contains("JS聚合物水泥基防水涂料"));
        // Collecting the shop with iv_collect raises the collection counter on a fresh mine page
        // to 1.
        waitFor(mine(), "1\n收藏");

        MerchantSelectionActivity selection = launch(MerchantSelectionActivity.class, null);
        waitFor(selection, "官方旗舰店");
    }

    // ---- job 9: merchant enlist ----

    @Test
    public void merchantEnlistChecksEachFieldThenSubmits() throws IOException {
        signIn();
        MerchantEnlistActivity e = launch(MerchantEnlistActivity.class, null);
        tap(e.findViewById(R.id.iv_image), MerchantEnlistProcessActivity.class);
        // Each row is {field to fill or null, toast expected}; fields stay filled, so each press
        // reports the next empty field. The 19-character card number passes the empty check and is
        // rejected for its length only later.
        String[][] steps = {{null, "请输入公司名称"}, {"et_company_name:好防水", "请输入联系人名称"}, {"et_contact_name:张三", "请输入联系人电话"},
                {"et_phone:13800000009", "请输入身份证号"}, {"et_card_no:11010519491231002X1", "请上传身份证正面照"}};
        for (String[] s : steps) {
            if (s[0] != null) type(e, s[0]);
            press(e.findViewById(R.id.tv_login));
            assertEquals(s[1], ShadowToast.getTextOfLatestToast());
        }
        upload(e, R.id.et_card_front);
        // Once uploaded, tapping the front photo opens BigImageActivity to view it.
        assertEquals(BigImageActivity.class.getName(), tapIntent(e.findViewById(R.id.et_card_front)).getComponent().getClassName());
        press(e.findViewById(R.id.tv_login));
        assertEquals("请上传身份证反面照", ShadowToast.getTextOfLatestToast());
        upload(e, R.id.et_card_side);
        press(e.findViewById(R.id.tv_login));
        // With both photos in place the 19-character number fails the length check.
        assertEquals("身份证号位数不对", ShadowToast.getTextOfLatestToast());
        // An 18-character number ending in 0 fails the format check, while the same number ending
        // in X passes and the form is submitted and finished.
        type(e, "et_card_no:110105194912310020");
        press(e.findViewById(R.id.tv_login));
        assertEquals("身份证号格式不对", ShadowToast.getTextOfLatestToast());
        type(e, "et_card_no:11010519491231002X");
        press(e.findViewById(R.id.tv_login));
        waitToast("提交成功");
        assertTrue(e.isFinishing());
    }

    // ---- job 10: member special ----

    @Test
    public void memberPlanBoughtWithAlipayCountsOnceTheGatewayConfirms() {
        signIn();
        MemberSpecialActivity page = tap(mine().findViewById(R.id.tv_open_member), MemberSpecialActivity.class);
        waitFor(page, "您还不是会员");
        assertTrue(texts(page).contains("季度费\n¥80\n立省¥10"));
        // The quarterly plan is chosen first, then tv_renewal_fee opens the pay dialog whose
        // ll_pay_ali row the wait looks for.
        press(page.findViewById(R.id.ll_buymember_season));
        press(page.findViewById(R.id.tv_renewal_fee));
        waitUntil("the pay dialog", () -> dialog() != null && dialog().findViewById(R.id.ll_pay_ali) != null);
        click(dialog(), "确认支付");
        // Confirming in the app only creates one pending Alipay order; the page still reports no
        // membership until server.confirmPayment accepts it.
        waitUntil("the Alipay order", () -> server.pendingPayments().size() == 1);
        waitFor(page, "您还不是会员");
        assertTrue(server.confirmPayment(server.pendingPayments().get(0)));
        MemberSpecialActivity again = tap(mine().findViewById(R.id.rl_member), MemberSpecialActivity.class);
        // "到期" appears only once the page shows a membership with its end date.
        waitUntil("member", () -> texts(again).toString().contains("到期"));
        assertEquals(5, tapIntent(again.findViewById(R.id.tv_explain)).getIntExtra("text_type", 0));
    }

    // ---- job 11: addresses and the city picker ----

    @Test
    public void addressIsAddedWithTheCityPickerEditedAndDeleted() {
        signIn();
        // addAddress returns the address list it saved from, already open on the test recipient's
        // address.
        MineAddressActivity list = addAddress();
        waitFor(list, "13800000009");
        // The list joins province, city, district and detail with no spaces, while the edit
        // screen's area field separates the three parts with spaces.
        assertTrue(texts(list).contains("北京市北京市东城区建国路1号"));
        EditAddressActivity edit = tap(find(list.getWindow().getDecorView(), "编辑"), EditAddressActivity.class);
        assertEquals("北京市 北京市 东城区", ((TextView) edit.findViewById(R.id.tv_area)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_detail)).setText("长安街2号");
        press(edit.findViewById(R.id.tv_save));
        waitFor(list, "北京市北京市东城区长安街2号");
        // Deleting needs the confirmation dialog's "确定", after which the list shows its empty
        // message.
        click(list, "删除");
        click(dialog(), "确定");
        waitFor(list, "暂无收货地址");
    }

    // ---- job 12: my collections ----

    @Test
    public void collectedShopShowsInMyCollectionsAndLeavesWhenRemoved() {
        signIn();
        MineCollectActivity c = tap(mine().findViewById(R.id.tv_number3), MineCollectActivity.class);
        waitFor(c, "暂无收藏");
        // merchant_id 2 opens "好工匠工具店" directly, while the collections screen stays open
        // underneath.
        MerchantDetailForNewActivity shop = launch(MerchantDetailForNewActivity.class, new Intent().putExtra("merchant_id", 2));
        waitFor(shop, "好工匠工具店");
        press(shop.findViewById(R.id.iv_collect));
        // Switching the collections screen to its "店铺" tab reloads it, so the shop collected just
        // before appears.
        click(c, "店铺");
        waitFor(c, "好工匠工具店");
        // A second press on iv_collect removes the collection, and the open list drops the shop
        // without being reopened.
        press(shop.findViewById(R.id.iv_collect));
        waitUntil("removed", () -> !texts(c).contains("好工匠工具店"));
    }

    // ---- job 13: balance and recharge ----

    @Test
    public void rechargeIsUnpaidUntilTheGatewayConfirmsThenShowsInTheBalance() {
        signIn();
        MineBalanceActivity b = tap(mine().findViewById(R.id.tv_number6), MineBalanceActivity.class);
        waitFor(b, "0");
        BalanceRechargeActivity r = tap(b.findViewById(R.id.tv_recharge), BalanceRechargeActivity.class);
        waitFor(r, "¥500");
        press(r.findViewById(R.id.tv_recharge));
        // Pressing recharge before an amount is picked only shows the prompt.
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
        click(r, "¥500");
        press(r.findViewById(R.id.tv_recharge));
        click(dialog(), "确认支付");
        // The in-app payment reports failure and leaves the order pending; the balance only
        // becomes 500 with a +500 record once the gateway confirms.
        waitToast("支付失败");
        assertTrue(server.confirmPayment(server.pendingPayments().get(0)));
        MineBalanceActivity again = tap(mine().findViewById(R.id.tv_number6), MineBalanceActivity.class);
        waitFor(again, "500");
        assertTrue(texts(again).contains("+500"));
    }

    // ---- job 14: my data, wish list, web and text pages, big image, pay result ----

    @Test
    public void myDataSavesNicknameAndUploadedAvatar() throws IOException {
        signIn();
        MineDataActivity d = tap(mine().findViewById(R.id.vi_image), MineDataActivity.class);
        waitFor(d, "13800000001");
        ((EditText) d.findViewById(R.id.et_nickname)).setText("");
        press(d.findViewById(R.id.tv_save));
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        // The avatar row starts a picker, whose result is delivered by hand with a freshly written
        // PNG file.
        Intent pick = tap(d.findViewById(R.id.ll_avatar), null);
        shadowOf(d).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png())));
        ((EditText) d.findViewById(R.id.et_nickname)).setText("新名字");
        // save is pressed again on every poll and the wait ends once the activity finishes after
        // the upload and save.
        waitUntil("the upload", () -> { d.findViewById(R.id.tv_save).performClick(); return d.isFinishing(); });
        waitFor(mine(), "新名字");
    }

    @Test
    public void guestWishListAsksForLoginThenAddsWishes() {
        // A guest's add button opens the login screen instead of validating the form.
        WishListActivity w = tap(mine().findViewById(R.id.rl_wish_list), WishListActivity.class);
        assertEquals(SelectLoginWayActivity.class.getName(), tapIntent(w.findViewById(R.id.tv_add)).getComponent().getClassName());
        // Signing in while the wish list stays open makes the same button validate the form,
        // starting with the goods name.
        signIn();
        press(w.findViewById(R.id.tv_add));
        assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast());
        type(w, "et_title:进口防水涂料");
        type(w, "et_product_no:FS-100");
        press(w.findViewById(R.id.tv_add));
        waitFor(w, "货号：FS-100");
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(w).contains("进口防水涂料"));
    }

    @Test
    public void textPagesBigImageAndPayResult() {
        // text_type 6 makes WebViewTextActivity load the privacy text through loadDataWithBaseURL,
        // which is polled until it is first called.
        WebViewTextActivity privacy = launch(WebViewTextActivity.class, new Intent().putExtra("text_type", 6));
        waitUntil("loaded", () -> shadowOf((android.webkit.WebView) privacy.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf((android.webkit.WebView) privacy.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data.contains("隐私政策"));
        // Two urls with index 1 show the second picture, so the counter reads index + 1 over the
        // count, "2/2".
        BigImageActivity big = launch(BigImageActivity.class, new Intent().putExtra("urls", new String[]{"a.png", "b.png"}).putExtra("index", 1));
        assertTrue(texts(big).contains("2/2"));
        // Without a success extra the result page shows failure, and its look-order button sends
        // tab 1.
        PayResultActivity fail = launch(PayResultActivity.class, new Intent().putExtra("order_id", 1));
        assertTrue(texts(fail).contains("支付失败"));
        assertEquals(1, tapIntent(fail.findViewById(R.id.tv_look_order)).getIntExtra("tab", 0));
    }

    // ---- rules ----

    @Test
    public void cityDataLookupsAndThePickerTree() {
        // The picker tree is built from the city database, so before savaData writes it getData
        // returns an empty list.
        assertTrue(GetJsonDataUtil.getData(RuntimeEnvironment.getApplication()).isEmpty());
        CityDataBaseFileUtil.savaData(RuntimeEnvironment.getApplication());
        CityDao dao = new CityDao(RuntimeEnvironment.getApplication());
        List<CityBean> provinces = dao.getProvince();
        // Provinces come back in database order, Beijing first, with parent id "0".
        assertEquals("北京市", provinces.get(0).name);
        assertEquals("0", provinces.get(0).pid);
        CityBean gd = null;
        for (CityBean p : provinces) if (p.name.equals("广东省")) gd = p;
        List<String> cities = new ArrayList<>();
        // getCity takes the province's id and returns its cities in order; an id with no rows
        // gives an empty list.
        for (CityBean c : dao.getCity(gd.id)) cities.add(c.name);
        assertEquals(Arrays.asList("广州市", "深圳市"), cities);
        assertTrue(dao.getCity("99999").isEmpty());
        List<CityItem> tree = GetJsonDataUtil.getData(RuntimeEnvironment.getApplication());
        // getData builds one entry per province with three levels of RegionList below it; the
        // district level has an empty list.
        assertEquals(provinces.size(), tree.size());
        assertEquals("东城区", tree.get(0).RegionList.get(0).RegionList.get(0).AREA_NAME);
        assertTrue(tree.get(0).RegionList.get(0).RegionList.get(0).RegionList.isEmpty());

        // AddressUtil.getData splits on spaces and pads to three parts with empty strings, so "a"
        // gives ["a", "", ""], and more than three parts give an empty list.
        assertEquals(Arrays.asList("广东省", "深圳市", ""), AddressUtil.getData("广东省 深圳市"));
        assertEquals(Arrays.asList("a", "", ""), AddressUtil.getData("a"));
        assertTrue(AddressUtil.getData("a b c d").isEmpty());
    }

    @Test
    public void addressFormChecksItsFieldsInOrderAndTheServerThePhone() {
        signIn();
        grantStorage();
        launch(MainActivity.class, new Intent());
        EditAddressActivity e = launch(EditAddressActivity.class, new Intent().putExtra("type", 1));
        // Each row is {input, expected toast}, with "area" meaning the city picker; fields stay
        // filled, so each save reports the next gap, and the two-digit phone is only rejected once
        // every other field is set.
        String[][] steps = {{null, "请输入收货人"}, {"et_name:张三", "请输入手机号码"}, {"et_phone:12", "请选择所在地区"}, {"area", "请输入详细地址"},
                {"et_detail:建国路1号", "手机号格式不正确"}};
        for (String[] s : steps) {
            if ("area".equals(s[0])) pickFirstArea(e);
            else if (s[0] != null) type(e, s[0]);
            press(e.findViewById(R.id.tv_save));
            waitToast(s[1]);
        }
    }

    @Test
    public void pointsAndCouponRules() {
        signIn();
        // Product 2 costs more points than a new user has, so the exchange, sent through the same
        // dialog and address flow, ends at "积分不足".
        IntegralGoodsDetailActivity d = launch(IntegralGoodsDetailActivity.class, new Intent().putExtra("integral_product_id", 2));
        waitFor(d, "定制雨伞");
        addAddress();
        exchangeToTheAddress(d);
        waitToast("积分不足");

        MemberSpecialActivity member = launch(MemberSpecialActivity.class, null);
        waitFor(member, "您还不是会员");
        // The member page's points exchange is refused the same way.
        press(member.findViewById(R.id.tv_exchange));
        click(dialog(), "确定兑换");
        waitToast("积分不足");

        CouponCenterActivity center = launch(CouponCenterActivity.class, null);
        waitFor(center, "全场满199减20");
        click(center, "立即领取");
        waitFor(center, "立即使用");
        // After receiving, "立即使用" sends position 0 so MainActivity opens its home tab, and the
        // coupon center finishes.
        Intent home = tap(find(center.getWindow().getDecorView(), "立即使用"), null);
        assertEquals(0, home.getIntExtra("position", -1));
        assertTrue(center.isFinishing());
    }

    // ---- helpers ----

    /** Clicks v and runs what the click posted (ButterKnife's debounce is lifted by a posted runnable). */
    private static void press(View v) {
        // Idling runs whatever the click posted, including the runnable that lifts the debounce,
        // so the next press is not swallowed.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The mall's MainActivity on its mine tab (kd "我的订单" sends position 1). */
    private MainActivity mine() {
        // position 1 selects the mine tab; "猜你喜欢" appears once its content has loaded.
        MainActivity m = launch(MainActivity.class, new Intent().putExtra("position", 1));
        waitFor(m, "猜你喜欢");
        return m;
    }

    /** Recharges 500 through the app and has the gateway confirm it: +500 balance, +600 points, member. */
    private void recharge500() {
        BalanceRechargeActivity r = launch(BalanceRechargeActivity.class, null);
        waitFor(r, "¥500");
        click(r, "¥500");
        press(r.findViewById(R.id.tv_recharge));
        click(dialog(), "确认支付");
        // With the Alipay result not a success the app reports failure and the payment stays
        // pending; get(0) assumes it is the only pending one.
        waitToast("支付失败");
        assertTrue(server.confirmPayment(server.pendingPayments().get(0)));
    }

    /** Adds 张三's address in Beijing through the mine page, the address list and the city picker. */
    private MineAddressActivity addAddress() {
        // Storage permission is granted first so the address screens and city picker can run
        // without a permission prompt.
        grantStorage();
        MineAddressActivity list = tap(mine().findViewById(R.id.ll_address), MineAddressActivity.class);
        waitFor(list, "新增收货地址");
        EditAddressActivity e = tap(list.findViewById(R.id.tv_add), EditAddressActivity.class);
        type(e, "et_name:张三");
        type(e, "et_phone:13800000009");
        type(e, "et_detail:建国路1号");
        pickFirstArea(e);
        press(e.findViewById(R.id.tv_save));
        waitToast("保存成功");
        return list;
    }

    /** Confirms the exchange of the goods shown and picks 张三's address for it. */
    private void exchangeToTheAddress(IntegralGoodsDetailActivity d) {
        // tv_add opens the confirmation dialog, whose tv_sure starts the address picker; its
        // intent is launched by hand, and the picked address comes back through receiveResult with
        // that intent as the request.
        press(d.findViewById(R.id.tv_add));
        Intent pick = tap(dialog().findViewById(R.id.tv_sure), null);
        MineAddressActivity addresses = launch(MineAddressActivity.class, pick);
        waitFor(addresses, "张三");
        click(addresses, "张三");
        shadowOf(d).receiveResult(pick, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
    }

    private static void pickFirstArea(EditAddressActivity e) {
        press(e.findViewById(R.id.tv_area));
        // "确定" is pressed without scrolling, so the picker keeps its first province, city and
        // district.
        click(dialog(), "确定");
        assertEquals("北京市 北京市 东城区", ((TextView) e.findViewById(R.id.tv_area)).getText().toString());
    }

    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Picks a picture from the album for an ID-card slot of the enlist form and waits for its upload. */
    private void upload(MerchantEnlistActivity e, int slot) throws IOException {
        // The slot opens the photo dialog; after "从相册选择" the picker's intent is read with
        // tapIntent(null) and answered with a PNG, and the slot's delete icon becomes visible once
        // the upload completes.
        press(e.findViewById(slot));
        click(dialog(), "从相册选择");
        shadowOf(e).receiveResult(tapIntent(null), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png())));
        View delete = e.findViewById(slot == R.id.et_card_front ? R.id.view_cardfont_delete : R.id.view_cardbackfont_delete);
        waitUntil("the upload", () -> delete.getVisibility() == View.VISIBLE);
    }

    private static File png() throws IOException {
        // Each call overwrites the same 8x8 PNG in the cache directory.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Taps v (when given) and returns the Intent of the screen it started, or null when none was. */
    private static Intent tapIntent(View v) {
        // With v null nothing is tapped; the intent already queued, such as one a dialog click
        // started, is returned.
        if (v == null) return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Clearing first keeps an intent started before this tap from being mistaken for its
        // result.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        press(v);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps v and opens the screen it starts, which must be cls; with cls null returns that screen's Intent. */
    @SuppressWarnings("unchecked")
    private <T> T tap(View v, Class<?> cls) {
        // Both unchecked casts fail only where the caller stores the result, if T does not match
        // what was returned.
        Intent i = tapIntent(v);
        if (cls == null) return (T) i;
        // When the tap started nothing at once, the inherited nextStarted is asked for the intent,
        // labelled with the class's simple name.
        if (i == null) i = nextStarted(cls.getSimpleName());
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return (T) launch((Class<Activity>) cls, i);
    }

    private static void type(Activity a, String idAndText) {
        // The split is limited to two parts, so the text may itself contain colons; the id name is
        // resolved in the activity's own package.
        String[] s = idAndText.split(":", 2);
        ((EditText) a.findViewById(a.getResources().getIdentifier(s[0], "id", a.getPackageName()))).setText(s[1]);
    }

    private static Dialog dialog() {
        // A dialog that was dismissed counts as none, so waitUntil(dialog() != null) waits for one
        // that is actually showing.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private static List<String> texts(Object screen) {
        // screen must be an Activity or a Dialog; anything else fails the cast.
        View root = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : ((Dialog) screen).getWindow().getDecorView();
        return visibleTexts(root, new ArrayList<>());
    }

    private static void waitFor(Activity a, String text) {
        // Polls until a visible TextView's whole text equals this text.
        waitUntil(text, () -> texts(a).contains(text));
    }

    private static void waitToast(String text) {
        // Only the latest toast is compared, so an earlier matching toast followed by another one
        // no longer counts.
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the shown view with this text (or its nearest clickable parent). */
    private static void click(Object screen, String text) {
        View root = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : ((Dialog) screen).getWindow().getDecorView();
        View v = find(root, text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        press(v);
    }

    private static View find(View v, String text) {
        // A hidden view hides its whole subtree; the first match in depth-first order wins and
        // resolves to its nearest clickable ancestor, or to the root when none has a listener.
        if (!v.isShown()) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            View c = v;
            while (!c.hasOnClickListeners() && c.getParent() instanceof View) c = (View) c.getParent();
            return c;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}

/*
 * Robolectric tests of the mall's cart, order confirmation, payment, order list, order detail and
 * refund screens, together with the pricing rules the server applies to child orders. Setup and
 * checks mostly go straight to the mall API through api(), posting as the signed-in user, while
 * the screens under test are launched and tapped through their views. Started activities are
 * recorded by Robolectric, so open() and nextStarted pull their intents and the test launches
 * them, and result() passes finished screens' results back to their callers. Third-party payments
 * stay pending on the inherited server until notifyGateway confirms the latest one. The static
 * WeChat and Alipay switches are shared by all tests and are reset after each.
 */
package com.cyrirex.hkfight;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.cyrirex.hkfight.bean.request.SubmitOrder;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.ui.activity.mine.LogisticsActivity;
import com.cyrirex.hkfight.ui.activity.mine.MineAddressActivity;
import com.cyrirex.hkfight.ui.activity.order.ApplyRetrunActivity;
import com.cyrirex.hkfight.ui.activity.order.CartActivity;
import com.cyrirex.hkfight.ui.activity.order.EnsureOrderActivity;
import com.cyrirex.hkfight.ui.activity.order.MineOrderActivity;
import com.cyrirex.hkfight.ui.activity.order.OrderCommentActivity;
import com.cyrirex.hkfight.ui.activity.order.OrderDetailActivity;
import com.cyrirex.hkfight.ui.activity.order.PayResultActivity;
import com.cyrirex.hkfight.ui.activity.order.RefundActivity;
import com.cyrirex.hkfight.ui.activity.order.RefundDetailActivity;
import com.cyrirex.hkfight.ui.activity.order.SeleteCouponActivity;
import com.cyrirex.hkfight.ui.activity.order.SeletePayWayActivity;
import com.cyrirex.hkfight.ui.fragment.CartGoodsFragment;
import com.cyrirex.hkfight.ui.fragment.order.OrderFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kd.dfyh.AppTestBase;
import com.kd.dfyh.R;
import com.kd.dfyh.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tests share only static pay switches and the inherited server; each builds its cart, address and
 * orders through api() and the signed-in user id.
 */
@RunWith(RobolectricTestRunner.class)
public class MallOrderJobsTest extends AppTestBase {

    @After
    public void resetPayServices() {
        // These switches are static and outlive a single test, so each test starts with WeChat Pay
        // unconfirmed and Alipay reporting status 6001, the unpaid result payWithWeChatAndAlipay's
        // first step relies on.
        WXAPIFactory.payConfirmed = false;
        PayTask.setNextResultStatus("6001");
    }

    // ---- jobs ----

    @Test
    public void viewCart() {
        MainActivity mall = cart();
        // texts here is the list's toString, so contains matches a run of neighbouring texts
        // joined by ", ": merchant, goods, spec, price, minus, quantity, plus for each row.
        String t = texts(mall);
        assertTrue(t, t.contains("官方旗舰店, 堵漏王速凝型, 规格1kg/袋, 25.0, -, 2, +, 好工匠工具店, 好工匠防水专用滚筒刷, 规格9寸, 19.9, -, 1, +"));
        // The badge counts pieces: 2 of 1201 plus 1 of 2101 gives 3; nothing is selected yet, so
        // the total is 0.00.
        assertEquals("3", ((TextView) mall.findViewById(R.id.tv_cart_number)).getText().toString());
        assertTrue(t, t.contains("合计：, 0.00"));
        // Launched with no intent, as from the goods page, the cart hides its title row.
        CartActivity c = launch(CartActivity.class, null); // from the goods page: no title row
        waitUntil("the cart screen", () -> texts(c).contains("规格9寸"));
        assertFalse(c.findViewById(R.id.ll_title).isShown());
    }

    @Test
    public void editCart() {
        MainActivity mall = cart();
        View d = mall.getWindow().getDecorView();
        // Selectors run merchant, row, merchant, row, so index 3 is the brush; the total becomes
        // its 19.90.
        tap(find(d, R.id.iv_selete, 3)); // the brush row
        assertTrue(texts(mall).contains("合计：, 19.90"));
        // Only goods rows have plus and minus buttons, so index 0 is the 1201 row and index 1 the
        // brush.
        tap(find(d, R.id.iv_add, 0)); // the other row: 2 -> 3
        waitUntil("the new quantity", () -> cartNum("1201") == 3);
        tap(find(d, R.id.iv_selete, 0)); // its merchant
        // Selecting the first merchant takes in 1201's three pieces: 3 x 25.0 + 19.9 = 94.90.
        waitUntil("the total", () -> texts(mall).contains("合计：, 94.90"));
        tap(find(d, R.id.iv_reduce, 1)); // the brush stays at 1
        assertEquals(1, cartNum("2101"));
        tap(find(d, R.id.iv_delete, 1));
        waitUntil("the row to go", () -> !texts(mall).contains("规格9寸"));
        // cartLine answers -1 when the server no longer has a line for the product.
        assertEquals(-1, cartNum("2101"));
        // With the brush gone the badge counts only 1201's three pieces.
        waitUntil("the badge", () -> "3".equals(((TextView) mall.findViewById(R.id.tv_cart_number)).getText().toString()));
        EditText quantity = find(d, R.id.tv_number, 0); // a cleared quantity counts up from 0
        quantity.setText("");
        // From an empty field, minus keeps the quantity at 0 and plus then makes it 1.
        tap(find(d, R.id.iv_reduce, 0));
        tap(find(d, R.id.iv_add, 0));
        waitUntil("the quantity from 0", () -> cartNum("1201") == 1);
    }

    @Test
    public void settleCart() {
        MainActivity mall = cart();
        View d = mall.getWindow().getDecorView();
        tap(find(d, R.id.tv_settlement, 0));
        // Settling with nothing selected only shows the prompt.
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        tap(find(d, R.id.iv_selete_all, 0));
        tap(find(d, R.id.tv_settlement, 0));
        SubmitOrder o = open(EnsureOrderActivity.class).getIntent().getParcelableExtra("submitOrder");
        // The cart order carries category 1, the two cart ids joined by a comma in cart order, and
        // delivery type 1.
        assertEquals("1/" + cartId("1201") + "," + cartId("2101") + "/1", o.category + "/" + o.carts + "/" + o.delivery_type);
    }

    @Test
    public void confirmOrder() {
        EnsureOrderActivity e = ensure("1101");
        tap(e.findViewById(R.id.tv_commit));
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        // The missing address stops submission before any order is created.
        assertEquals(0, orders().size());
        // The address is added through the API while the confirmation is open, so the picker's
        // list already contains it.
        address();
        tap(e.findViewById(R.id.ll_selete_address));
        MineAddressActivity a = open(MineAddressActivity.class);
        waitUntil("the addresses", () -> texts(a).contains("张三"));
        tap(find(a.getWindow().getDecorView(), R.id.ll_root, 0));
        result(e, a);
        waitUntil("the address", () -> texts(e).contains("张三   13800000001"));
        String t = texts(e);
        // a new user's member purchase: the member price, the saving shown
        assertTrue(t, t.contains("JS聚合物水泥基防水涂料, 规格：18kg/桶, 269, 数量x1") && t.contains("运费, +¥12") && t.contains("实付款：, ¥281"));
        assertTrue(t, t.contains("此单已为您节省, ¥30, 您还剩3次会员购买资格"));
        tap(e.findViewById(R.id.tv_commit));
        SeletePayWayActivity pay = open(SeletePayWayActivity.class);
        assertTrue(texts(pay).contains("¥ 281"));
        // Submitting uses one member purchase, taking the three left down to 2.
        assertEquals(2, api("app_user/getInfo").getAsJsonObject("data").get("member_num").getAsInt());
        JsonObject o = orders().get(0).getAsJsonObject();
        assertEquals(pay.getIntent().getIntExtra("order_id", 0), o.get("order_id").getAsInt());
        // A new order's child status is 2, and its cart line is removed.
        assertEquals(2, o.get("status").getAsInt());
        assertEquals(-1, cartNum("1101"));
    }

    @Test
    public void chooseCoupon() {
        address();
        // Coupon 1 is received through the API before the confirmation opens, so the coupon picker
        // lists it.
        api("app_coupons/receive", "coupons_id", "1");
        EnsureOrderActivity e = ensure("1101");
        waitUntil("the settlement", () -> texts(e).contains("¥281"));
        tap(e.findViewById(R.id.ll_coupon));
        SeleteCouponActivity c = open(SeleteCouponActivity.class);
        waitUntil("the coupons", () -> texts(c).contains("全场满199减20"));
        tap(((ViewGroup) find(c.getWindow().getDecorView(), R.id.recyclerView, 0)).getChildAt(0));
        result(e, c);
        waitUntil("the coupon", () -> texts(e).contains("优惠券, -¥20"));
        // The 20 coupon brings 281 down to 261, both on screen and in the stored pay_fee.
        assertTrue(texts(e).contains("实付款：, ¥261"));
        tap(e.findViewById(R.id.tv_commit));
        assertTrue(texts(open(SeletePayWayActivity.class)).contains("¥ 261"));
        assertEquals(261, orders().get(0).getAsJsonObject().get("pay_fee").getAsDouble(), 0);
        // The used coupon is gone from the unused coupon list, category 0.
        assertEquals(0, api("app_my_coupons/getList", "category", "0").getAsJsonArray("data").size());
    }

    @Test
    public void payWithWeChatAndAlipay() {
        address();
        // order() buys one piece by mail; for 2101 that is 17.9 + 6 freight = 23.9.
        int order = order("2101");
        SeletePayWayActivity pay = launch(SeletePayWayActivity.class,
                new Intent().putExtra("order_id", order).putExtra("payMoney", "23.9"));
        // Alipay that the user leaves unpaid
        tap(pay.findViewById(R.id.tv_add));
        // With Alipay status 6001 the result page is started with success false.
        assertFalse(open(PayResultActivity.class).getIntent().getBooleanExtra("success", true));
        // WeChat Pay, confirmed by the user and notified to the server by the gateway
        WXAPIFactory.payConfirmed = true;
        tap(pay.findViewById(R.id.ll_pay_wechat));
        tap(pay.findViewById(R.id.tv_add));
        // The intent is taken before the gateway notify, then given to WXPayEntryActivity, so the
        // server already shows the order paid when the app asks.
        Intent wx = nextStarted("WeChat's answer");
        notifyGateway();
        launch(WXPayEntryActivity.class, wx);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        PayResultActivity r = open(PayResultActivity.class);
        waitUntil("the paid amount", () -> texts(r).contains("支付成功, 实付：¥23.9"));
        // The child status after payment is 3.
        assertEquals(3, child(order).get("status").getAsInt());
        // Alipay, paid
        int second = order("2101");
        // 9000 makes the next PayTask call succeed, and the result page is started with success
        // true.
        PayTask.setNextResultStatus("9000");
        SeletePayWayActivity pay2 = launch(SeletePayWayActivity.class, new Intent().putExtra("order_id", second).putExtra("payMoney", "23.9"));
        tap(pay2.findViewById(R.id.tv_add));
        assertTrue(open(PayResultActivity.class).getIntent().getBooleanExtra("success", false));
    }

    @Test
    public void viewOrders() {
        address();
        // Twelve orders are more than the first page of 10, so scrolling to the last row must load
        // the next page.
        for (int i = 0; i < 11; i++) order("2101");
        paid(order("1201"));
        MineOrderActivity a = launch(MineOrderActivity.class, new Intent().putExtra("tab", 0));
        OrderFragment all = list(a, 0);
        // tv_btn2 appears once the first rows are bound, which is when the list can be read.
        waitUntil("the first page", () -> all.getView().findViewById(R.id.tv_btn2) != null);
        assertTrue(texts(all.getView()).contains("备货中"));
        androidx.recyclerview.widget.RecyclerView rv = all.getView().findViewById(R.id.recyclerView);
        assertEquals(10, rv.getAdapter().getItemCount());
        rv.scrollToPosition(9);
        waitUntil("the next page", () -> rv.getAdapter().getItemCount() >= 12);
        ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(2).select();
        // The unsent tab lists only the paid order, so no unpaid status shows there.
        OrderFragment unsent = list(a, 2);
        waitUntil("the unsent orders", () -> texts(unsent.getView()).contains("备货中"));
        assertFalse(texts(unsent.getView()).contains("待付款"));
    }

    @Test
    public void orderDetail() {
        address();
        // shipped pays and ships the order, giving the detail the status "商品邮寄中" with its two
        // buttons.
        int child = shipped(order("1201"));
        OrderDetailActivity d = detail(child);
        String t = texts(d);
        assertTrue(t, t.contains("商品邮寄中") && t.contains("张三\t13800000001") && t.contains("堵漏王速凝型") && t.contains("实付款, ¥30"));
        assertTrue(t, t.contains("查看物流, 确认收货"));
        tap(d.findViewById(R.id.tv_order_no_copy));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        tap(d.findViewById(R.id.tv_btn_bottom2));
        // Confirming receipt asks first; only tv_sure in that dialog sends it.
        assertEquals("确定要收货吗？", dialogText(R.id.tv_content));
        dialogTap(R.id.tv_sure);
        waitUntil("the new status", () -> texts(d).contains("待用户评价"));
        // texts ends with "]" from the list's toString, so this checks that "立即评价" is the last
        // visible text.
        assertTrue(texts(d), texts(d).endsWith("立即评价]"));
        assertEquals("确认成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelAndDeleteOrder() {
        address();
        int order = order("1201");
        OrderDetailActivity d = detail(firstChild(order));
        // An unpaid detail counts down from under 30 minutes and offers cancel and pay.
        assertTrue(texts(d), texts(d).contains("未支付订单将在29分") && texts(d).contains("取消订单, 立即付款"));
        tap(d.findViewById(R.id.tv_btn_bottom1));
        waitUntil("the question", () -> "确定要取消该订单吗？".equals(dialogText(R.id.tv_content)));
        dialogTap(R.id.tv_sure);
        waitUntil("the cancelled order", () -> texts(d).contains("已取消"));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // After cancelling, the same first button deletes; deleting closes the detail and leaves
        // no orders.
        tap(d.findViewById(R.id.tv_btn_bottom1));
        waitUntil("the question", () -> "确定要删除该订单吗？".equals(dialogText(R.id.tv_content)));
        dialogTap(R.id.tv_sure);
        waitUntil("the detail to close", d::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, orders().size());
    }

    @Test
    public void payUnpaidOrder() {
        address();
        // topUp adds 100 to the balance, which the pay dialog shows.
        topUp();
        int first = order("1201"), second = order("1201");
        // from the detail: the dialog shows the balance; Alipay left unpaid fails
        OrderDetailActivity d = detail(firstChild(first));
        tap(d.findViewById(R.id.tv_btn_bottom2));
        waitUntil("the pay dialog", () -> "余额：¥100".equals(dialogText(R.id.tv_balance)));
        dialogTap(R.id.tv_sure);
        // The detail's pay dialog defaults to Alipay, which fails with the reset 6001 status.
        waitUntil("the failure", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // from the unpaid list: WeChat Pay, then the balance
        MineOrderActivity a = launch(MineOrderActivity.class, new Intent().putExtra("tab", 1));
        OrderFragment unpaid = list(a, 1);
        waitUntil("the unpaid orders", () -> all(unpaid.getView(), R.id.tv_btn2).size() == 2);
        WXAPIFactory.payConfirmed = true;
        // The unpaid list shows newest first, so index 1 is the first order.
        tap(find(unpaid.getView(), R.id.tv_btn2, 1)); // the first order
        dialogTap(R.id.ll_pay_wechat);
        dialogTap(R.id.tv_sure);
        Intent wx = nextStarted("WeChat's answer");
        notifyGateway();
        launch(WXPayEntryActivity.class, wx);
        waitUntil("the list to drop it", () -> all(unpaid.getView(), R.id.tv_btn2).size() == 1);
        // Paying from the list also reloads the detail opened earlier.
        waitUntil("the detail to reload", () -> texts(d).contains("商家备货中"));
        tap(find(unpaid.getView(), R.id.tv_btn2, 0));
        dialogTap(R.id.ll_pay_balance);
        dialogTap(R.id.tv_sure);
        waitUntil("the list to drop it", () -> !texts(unpaid.getView()).contains("待付款"));
        assertEquals(3, child(second).get("status").getAsInt());
        // The second order is paid from the balance: 100 - 30 leaves 70.
        assertEquals(70.0, api("app_balance/getList").get("data2").getAsDouble(), 0.001);
    }

    @Test
    public void confirmReceipt() {
        address();
        // Tab 3 lists orders waiting for receipt; confirming drops the order and sets its child
        // status to 6.
        int child = shipped(order("1201"));
        MineOrderActivity a = launch(MineOrderActivity.class, new Intent().putExtra("tab", 3));
        OrderFragment unreceived = list(a, 3);
        waitUntil("the shipped order", () -> texts(unreceived.getView()).contains("待收货"));
        tap(find(unreceived.getView(), R.id.tv_btn2, 0));
        assertEquals("确定要收货吗？", dialogText(R.id.tv_content));
        dialogTap(R.id.tv_sure);
        waitUntil("the list to drop it", () -> !texts(unreceived.getView()).contains("待收货"));
        assertEquals("确认成功", ShadowToast.getTextOfLatestToast());
        assertEquals(6, childInfo(child).get("status").getAsInt());
    }

    @Test
    public void applyForRefundAndViewRefunds() {
        address();
        // On a paid order the first button opens the refund form.
        int child = firstChild(paid(order("1201")));
        OrderDetailActivity d = detail(child);
        tap(d.findViewById(R.id.tv_btn_bottom1));
        ApplyRetrunActivity r = open(ApplyRetrunActivity.class);
        waitUntil("the explanation", () -> texts(r).contains("商品签收后7天内可申请售后"));
        tap(r.findViewById(R.id.tv_login));
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        tap(r.findViewById(R.id.tv_call));
        // tv_call starts a dial intent rather than a new screen.
        assertEquals(Intent.ACTION_DIAL, nextStarted("the dialer").getAction());
        tap(r.findViewById(R.id.ll_reason));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "商品质量问题");
        ((EditText) r.findViewById(R.id.et_reason)).setText("包装破损");
        tap(r.findViewById(R.id.tv_login));
        waitUntil("the success dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_login) != null);
        dialogTap(R.id.tv_login);
        assertTrue(r.isFinishing());
        // Applying sets the child status to 8, and the open detail reloads to show the refund in
        // progress.
        assertEquals(8, childInfo(child).get("status").getAsInt());
        waitUntil("the detail to reload", () -> texts(d).contains("退款中"));

        Activity list = launch(RefundActivity.class, null);
        waitUntil("the refund", () -> texts(list).contains("审核中") && texts(list).contains("退款金额：, ¥30"));
        tap(find(list.getWindow().getDecorView(), R.id.ll_root, 0));
        RefundDetailActivity rd = open(RefundDetailActivity.class);
        waitUntil("the refund detail", () -> texts(rd).contains("退款原因：商品质量问题"));
        assertTrue(texts(rd).contains("包装破损"));
    }

    @Test
    public void viewLogistics() {
        address();
        // The waybill is "SF" plus the child id, so in a fresh server the first child shows "SF1".
        OrderDetailActivity d = detail(shipped(order("1201")));
        tap(d.findViewById(R.id.tv_btn_bottom1));
        LogisticsActivity l = open(LogisticsActivity.class);
        waitUntil("the tracking", () -> texts(l).contains("快件已揽收"));
        assertTrue(texts(l).contains("物流公司：顺丰速运, 运单号：SF1"));
    }

    @Test
    public void commentOnOrder() throws Exception {
        address();
        int child = shipped(order("1201"));
        // Receipt is confirmed through the API so the detail's first button opens the comment
        // form.
        api("app_child_order/confirm", "child_order_id", "" + child);
        OrderDetailActivity d = detail(child);
        tap(d.findViewById(R.id.tv_btn_bottom1));
        OrderCommentActivity c = open(OrderCommentActivity.class);
        waitUntil("the goods", () -> texts(c).contains("堵漏王速凝型"));
        tap(c.findViewById(R.id.tv_commit));
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        // The file only has to exist for the picker result to be uploaded; its three bytes are
        // never checked.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.jpg");
        try (OutputStream o = new FileOutputStream(photo)) {
            o.write(new byte[]{1, 2, 3});
        }
        tap(c.findViewById(R.id.iv_add_image));
        shadowOf(c).receiveResult(nextStarted("the picker"), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The images row grows to two children once the upload has finished.
        waitUntil("the upload", () -> ((ViewGroup) c.findViewById(R.id.ll_images)).getChildCount() == 2);
        ((RatingBar) c.findViewById(R.id.rating_bar)).setRating(4);
        ((EditText) c.findViewById(R.id.et_content)).setText("很好用");
        tap(c.findViewById(R.id.tv_commit));
        waitUntil("the comment", () -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil("the detail to reload", () -> texts(d).contains("交易完成"));
        JsonObject ev = api("app_evaluation/getList", "choose_product_id", "1201").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("4/很好用", ev.get("score").getAsString() + "/" + ev.get("content").getAsString());
        // The stored evaluation keeps score and text, and the picture path the upload returned.
        assertTrue(ev.get("pics").getAsString().contains("/files/"));
    }

    // ---- rules ----

    @Test
    public void pickupOrderNeedsNoAddressAndShowsItsCode() {
        signIn();
        SubmitOrder o = new SubmitOrder();
        o.category = "2";
        o.choose_product_id = "1101";
        o.num = "1";
        // Category 2 with delivery type 0 buys the product for pickup, so no address row is shown
        // and no freight is added: 269 to pay.
        o.delivery_type = "0";
        EnsureOrderActivity e = launch(EnsureOrderActivity.class, new Intent().putExtra("submitOrder", o));
        waitUntil("the settlement", () -> texts(e).contains("实付款：, ¥269"));
        assertFalse(e.findViewById(R.id.ll_address).isShown());
        tap(e.findViewById(R.id.tv_commit));
        int order = open(SeletePayWayActivity.class).getIntent().getIntExtra("order_id", 0);
        OrderDetailActivity d = detail(shipped(order));
        String t = texts(d);
        // The pickup code is 100000 plus the child id, so child 1 gives 100001.
        assertTrue(t, t.contains("待用户提货, 提货码：" + (100000 + firstChild(order))));
        assertFalse(t, t.contains("确认收货") || t.contains("张三"));
    }

    @Test
    public void cartSelectionInPickupAndMailModes() {
        MainActivity mall = cart();
        View d = mall.getWindow().getDecorView();
        // nth -1 also accepts a hidden TabLayout and returns the first one.
        TabLayout tabs = find(d, R.id.tablayout, -1);
        // Tab 1 is selected first so selecting tab 0 is a real change that reaches the listener.
        tabs.getTabAt(1).select();
        tabs.getTabAt(0).select(); // 自提
        tap(find(d, R.id.iv_selete_all, 0));
        assertEquals("购物车中有不支持自提的商品", ShadowToast.getTextOfLatestToast());
        tap(find(d, R.id.iv_selete, 0));
        assertEquals("该店铺有不支持自提的商品", ShadowToast.getTextOfLatestToast());
        tap(find(d, R.id.iv_selete, 1));
        assertEquals("该商品不支持自提", ShadowToast.getTextOfLatestToast());
        // In pickup mode all three selections are refused with their own toasts, leaving the total
        // at 0.00.
        assertTrue(texts(mall).contains("合计：, 0.00"));
        tabs.getTabAt(1).select(); // 直邮
        // The cart fragment sits inside another fragment, so the child fragment managers are
        // searched.
        CartGoodsFragment f = (CartGoodsFragment) mall.getSupportFragmentManager().getFragments().stream()
                .flatMap(x -> x.getChildFragmentManager().getFragments().stream()).filter(x -> x instanceof CartGoodsFragment).findFirst().get();
        assertEquals(CartGoodsFragment.DIRECT_MAIL, f.getType());
        tap(find(d, R.id.iv_selete_all, 0));
        // Direct mail accepts everything: 2 x 25.0 + 19.9 = 69.90.
        assertTrue(texts(mall).contains("合计：, 69.90"));
        // Index 1 is the 1201 row; turning it off also clears select-all and leaves the brush's
        // 19.90.
        tap(find(d, R.id.iv_selete, 1)); // one row off: all off
        assertTrue(texts(mall).contains("合计：, 19.90"));
    }

    @Test
    @Config(qualifiers = "h1500dp")
    public void orderStatusGivesListButtons() {
        address();
        // One cancelled, one unpaid, one paid and one shipped order give the four statuses.
        api("app_child_order/cancel", "order_id", "" + order("2102"));
        order("1201");
        paid(order("1201"));
        shipped(order("1201"));
        MineOrderActivity a = launch(MineOrderActivity.class, new Intent().putExtra("tab", 0));
        OrderFragment all = list(a, 0);
        waitUntil("the orders", () -> texts(all.getView()).contains("已取消"));
        String t = texts(all.getView());
        // each row: 订单编号, status, goods, buttons
        assertTrue(t, t.matches(".*待收货[^订]*退款, 收货.*备货中[^订]*退款, 详情.*待付款[^订]*取消, 付款.*已取消[^订]*删除, 详情.*"));
    }

    @Test
    public void finishedVirtualOrderDownloadsItsFile() {
        address();
        // Paying and evaluating product 3101 through the API puts its order on the finished tab.
        int child = firstChild(paid(order("3101")));
        api("app_evaluation/add", "child_order_id", "" + child, "score", "5", "content", "好");
        MineOrderActivity a = launch(MineOrderActivity.class, new Intent().putExtra("tab", 4));
        OrderFragment finished = list(a, 4);
        waitUntil("the finished order", () -> texts(finished.getView()).contains("已完成"));
        tap(find(finished.getView(), R.id.tv_btn2, 0));
        DownloadManager dm = (DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        DownloadManager.Request r = null;
        // Request ids are scanned from 0 to 8 for the one request recorded.
        for (long id = 0; r == null && id < 9; id++) r = shadowOf(dm).getRequest(id);
        assertEquals(childInfo(child).get("ossUrl").getAsString(), shadowOf(r).getUri().toString());
        assertEquals("是否下载文件?", dialogText(android.R.id.message));
    }

    @Test
    public void refundAmountsFollowTheChildOrder() {
        address();
        // A top-up is confirmed first so the balance can pay the order.
        api("app_balance_order/add", "pet_card_id", "2", "payway", "1");
        notifyGateway();
        int order = submitWithCoupon("1", "1101", "1", "2101", "1");
        api("app_order/pay", "order_id", "" + order, "payway", "5", "category", "1");
        int big = nthChild(order, 0), small = nthChild(order, 1);
        // member prices 269 + 17.9; the coupon's 20 is shared by the goods money (18.75 + 1.25), the freight (12, 6) stays
        assertEquals(262.25, childInfo(big).get("pay_fee").getAsDouble(), 0.001);
        assertEquals(22.65, childInfo(small).get("pay_fee").getAsDouble(), 0.001);
        double before = api("app_balance/getList").get("data2").getAsDouble();
        api("app_refund/refund", "child_order_id", "" + small, "reason", "不想要了", "content", "");
        api("app_refund/refund", "child_order_id", "" + big, "reason", "发错货", "content", "");
        List<Integer> ids = new ArrayList<>();
        for (Object x : api("app_refund/getList").getAsJsonArray("data")) ids.add(((JsonObject) x).get("refund_id").getAsInt());
        // The refund list comes back newest first, so index 1 is the small order refunded first.
        server.reviewRefund(ids.get(1), true); // the small one
        server.reviewRefund(ids.get(0), false);
        // Only the approved refund returns money, 22.65, to the balance; the refused one puts its
        // child back to status 3.
        assertEquals(before + 22.65, api("app_balance/getList").get("data2").getAsDouble(), 0.001);
        Activity list = launch(RefundActivity.class, null);
        waitUntil("the refunds", () -> texts(list).contains("退款失败"));
        String t = texts(list);
        assertTrue(t, t.contains("退款失败, JS聚合物水泥基防水涂料") && t.contains("退款金额：, ¥262.25") && t.contains("已退款, 好工匠防水专用滚筒刷") && t.contains("退款金额：, ¥22.65"));
        tap(find(list.getWindow().getDecorView(), R.id.ll_root, 0));
        RefundDetailActivity rd = open(RefundDetailActivity.class);
        waitUntil("the refund detail", () -> texts(rd).contains("失败原因：不符合退款条件"));
        assertEquals(3, childInfo(big).get("status").getAsInt());
    }

    @Test
    public void aMerchantsCouponCutsOnlyItsOwnChildOrder() {
        address();
        int order = submitWithCoupon("3", "1101", "1", "1201", "2", "2101", "1");
        // member prices: the flagship's 269 + 2 x 22 + freight 12, less its coupon's 30; the tool shop's 17.9 + 6 whole
        assertEquals(295, childInfo(nthChild(order, 0)).get("pay_fee").getAsDouble(), 0.001);
        assertEquals(23.9, childInfo(nthChild(order, 1)).get("pay_fee").getAsDouble(), 0.001);
        // a platform coupon's 20 on 315 + 88.2 of goods: 15.63 to the first order, the rest 4.37 to the last, so they add up to 409.2
        order = submitWithCoupon("1", "1102", "1", "1201", "3", "1301", "1", "2101", "3", "2102", "3");
        double first = childInfo(nthChild(order, 0)).get("pay_fee").getAsDouble(), last = childInfo(nthChild(order, 1)).get("pay_fee").getAsDouble();
        // 20 x 315 / 403.2 = 15.625, rounded to 15.63; the last order takes 409.2 - 319.37 =
        // 89.83.
        assertEquals(319.37, first, 0.001);
        assertEquals(409.2, first + last, 0.001);
    }

    @Test
    public void memberPricesLastForTheMemberPurchasesLeft() {
        address();
        // A cancelled order gives its member purchase back, so three more pay the member price 30
        // and the fourth pays 33.
        api("app_child_order/cancel", "order_id", "" + order("1201")); // gives its purchase back
        for (int i = 0; i < 3; i++) assertEquals(30, child(order("1201")).get("pay_fee").getAsDouble(), 0.001);
        assertEquals(33, child(order("1201")).get("pay_fee").getAsDouble(), 0.001);
    }

    // ---- helpers ----

    /** Signs in, puts two goods of two merchants in the cart and opens the mall's cart tab. */
    private MainActivity cart() {
        // Adds 2 of 1201 and 1 of 2101 through the API, then waits until the cart tab shows the
        // brush row.
        signIn();
        api("app_cart/add", "choose_product_id", "1201", "num", "2");
        api("app_cart/add", "choose_product_id", "2101", "num", "1");
        MainActivity mall = launch(MainActivity.class, new Intent());
        tap(mall.findViewById(R.id.ll_cart));
        waitUntil("the cart", () -> texts(mall).contains("规格9寸"));
        return mall;
    }

    /** The order confirmation for a cart holding one product. */
    private EnsureOrderActivity ensure(String cpid) {
        // User id "0" is treated as not signed in.
        if (GlobalParam.getUserId().equals("0")) signIn();
        api("app_cart/add", "choose_product_id", cpid, "num", "1");
        SubmitOrder o = new SubmitOrder();
        o.category = "1";
        // The cart id only exists once the add above has run.
        o.carts = "" + cartId(cpid);
        o.delivery_type = "1";
        EnsureOrderActivity e = launch(EnsureOrderActivity.class, new Intent().putExtra("submitOrder", o));
        waitUntil("the settlement", () -> texts(e).contains("提交订单"));
        return e;
    }

    private void address() {
        if (GlobalParam.getUserId().equals("0")) signIn();
        // Adds one address so order screens have one to pick.
        api("app_address/add", "truename", "张三", "phone", "13800000001", "prov", "北京市", "city", "北京市", "dist", "朝阳区", "detail", "建国路1号");
    }

    /** 100 in the balance, bought with Alipay. */
    private void topUp() {
        // Top-ups go through Alipay, so the gateway notify must follow to credit the balance.
        api("app_balance_order/add", "pet_card_id", "1", "payway", "1");
        notifyGateway();
    }

    /** Buys one piece at once, by mail: the new order's id. */
    private int order(String cpid) {
        // Category 2 is a single-product order by mail, with no coupon, no deduction and address
        // id 0.
        return api("app_order/testSubmit", "category", "2", "delivery_type", "1", "choose_product_id", cpid, "num", "1",
                "my_coupons_id", "0", "deduction", "0", "address_id", "0").get("data").getAsInt();
    }

    /** Pays the order with Alipay and the gateway's notify. */
    private int paid(int order) {
        // Orders are paid with Alipay, which only counts once notifyGateway confirms it.
        api("app_order/pay", "order_id", "" + order, "payway", "1", "category", "2");
        notifyGateway();
        return order;
    }

    /** The payment gateway's notify for the latest third-party payment. */
    private void notifyGateway() {
        List<String> p = server.pendingPayments();
        // Confirms the last pending payment, the one the call just before created; an empty list
        // fails.
        assertTrue(server.confirmPayment(p.get(p.size() - 1)));
    }

    /** Pays and ships the order: its (only) child order id, waybill "SF" + that id. */
    private int shipped(int order) {
        // The waybill uses the child id, which the logistics test reads back.
        int child = firstChild(paid(order));
        server.shipOrder(child, "SF" + child);
        return child;
    }

    /** Receives the coupon, puts the goods (choose_product_id, num, ...) in the cart and submits them by mail with it: the new order's id. */
    private int submitWithCoupon(String coupon, String... goods) {
        // Goods come in pairs of product id and quantity, and the cart ids are joined with commas
        // in that order.
        api("app_coupons/receive", "coupons_id", coupon);
        StringBuilder carts = new StringBuilder();
        for (int i = 0; i < goods.length; i += 2) {
            api("app_cart/add", "choose_product_id", goods[i], "num", goods[i + 1]);
            carts.append(i > 0 ? "," : "").append(cartId(goods[i]));
        }
        // The first unused coupon is taken as the one just received.
        String mine = api("app_my_coupons/getList", "category", "0").getAsJsonArray("data").get(0).getAsJsonObject().get("my_coupons_id").getAsString();
        return api("app_order/testSubmit", "category", "1", "delivery_type", "1", "carts", carts.toString(),
                "my_coupons_id", mine, "deduction", "0", "address_id", "0").get("data").getAsInt();
    }

    private int firstChild(int order) {
        return nthChild(order, 0);
    }

    private int nthChild(int order, int n) {
        // Child orders follow the order the server lists them in; a missing index throws.
        return api("app_child_order/getChildOrderTitle", "order_id", "" + order).getAsJsonArray("data").get(n).getAsJsonObject().get("child_order_id").getAsInt();
    }

    private JsonObject child(int order) {
        return childInfo(firstChild(order));
    }

    private JsonObject childInfo(int child) {
        return api("app_child_order/getInfo", "child_order_id", "" + child).getAsJsonObject("data");
    }

    private JsonArray orders() {
        // Lists up to 50 child orders of every category from page 0.
        return api("app_child_order/getList", "category", "0", "page", "0", "count", "50").getAsJsonArray("data");
    }

    private OrderDetailActivity detail(int child) {
        OrderDetailActivity d = launch(OrderDetailActivity.class, new Intent().putExtra("child_order_id", child));
        // "订单编号" shows once the detail has loaded.
        waitUntil("the order", () -> texts(d).contains("订单编号"));
        return d;
    }

    private static OrderFragment list(MineOrderActivity a, int tab) {
        // Picks the fragment whose "type" argument equals the tab; one not yet created fails with
        // NoSuchElementException.
        return (OrderFragment) a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OrderFragment && f.getArguments().getInt("type") == tab).findFirst().get();
    }

    /** The cart line of a product: {cart_id, num}, or {-1, -1}. */
    private int[] cartLine(String cpid) {
        // Walks every merchant's cartList and returns the first line for the product.
        for (Object m : api("app_cart/getList").getAsJsonArray("data"))
            for (Object l : ((JsonObject) m).getAsJsonArray("cartList"))
                if (((JsonObject) l).get("choose_product_id").getAsString().equals(cpid))
                    return new int[]{((JsonObject) l).get("cart_id").getAsInt(), ((JsonObject) l).get("num").getAsInt()};
        return new int[]{-1, -1};
    }

    private int cartId(String cpid) {
        return cartLine(cpid)[0];
    }

    private int cartNum(String cpid) {
        return cartLine(cpid)[1];
    }

    /** The mall API as the signed-in user's other device sees it (setup and server state). */
    private JsonObject api(String path, String... kv) {
        try {
            // user_id goes first, then each key and value pair form-encoded; an odd kv count
            // throws.
            StringBuilder b = new StringBuilder("user_id=" + GlobalParam.getUserId());
            for (int i = 0; i < kv.length; i += 2) b.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "yh-mall/api/" + path).openConnection();
            c.setDoOutput(true);
            try (OutputStream o = c.getOutputStream()) {
                o.write(b.toString().getBytes("UTF-8"));
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[4096];
                // read returns -1 at the end of the stream, which ends the loop.
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
            JsonObject r = JsonParser.parseString(out.toString("UTF-8")).getAsJsonObject();
            // Any reply whose code is not 200 fails with the path and the whole reply.
            assertEquals(path + " " + r, 200, r.get("code").getAsInt());
            return r;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Launches the next started activity of class cls, skipping other intents (permission requests). */
    private <T extends Activity> T open(Class<T> cls) {
        while (true) {
            // Intents with no component or another class are skipped until one for cls arrives.
            Intent i = nextStarted(cls.getSimpleName());
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return launch(cls, i);
        }
    }

    /** Hands the result the finished activity set back to the one that started it. */
    private static void result(Activity caller, Activity done) {
        assertTrue(done.isFinishing());
        // The finished screen's own intent is the request, and its result code and intent are
        // delivered; idling runs what the caller posts.
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap; the looper then runs so ButterKnife's debounce lets the next tap through. */
    private static void tap(View v) {
        // Idling lets the debounce's runnable run, so the next tap goes through.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches text containing this string, and the first hit is tapped.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        tap(found.get(0));
    }

    private static void dialogTap(int id) {
        tap(ShadowDialog.getLatestDialog().findViewById(id));
    }

    private static String dialogText(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Answers null when there is no dialog or no view with this id.
        TextView v = d == null ? null : d.findViewById(id);
        return v == null ? null : v.getText().toString();
    }

    /** The nth shown view with this id under root (-1: the first, shown or not). */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id, int nth) {
        List<View> l = new ArrayList<>();
        all(root, id, l, nth < 0);
        // Negative nth searches hidden views as well and takes the first; too few matches throw.
        return (T) l.get(Math.max(nth, 0));
    }

    private static List<View> all(View root, int id) {
        List<View> l = new ArrayList<>();
        all(root, id, l, false);
        return l;
    }

    private static void all(View v, int id, List<View> out, boolean hidden) {
        // hidden false keeps only shown views, while children are still searched.
        if (v.getId() == id && (hidden || v.isShown())) out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), id, out, hidden);
    }

    private static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static String texts(View v) {
        // The list's toString joins texts with ", " inside brackets, which the substring checks
        // depend on.
        return visibleTexts(v, new ArrayList<>()).toString();
    }
}

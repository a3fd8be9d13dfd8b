/*
 * Opens the Udesk customer-service chat for the logged-in mall user and counts that user's unread
 * chat messages. Both openKefu overloads and getMessageNumber derive the same Udesk identity,
 * "yhxs_" plus the user id, so the chat and the unread count refer to the same customer. openKefu
 * builds a UdeskConfig with custom user fields (nickname, member level, member status) and one
 * extra "send order" function; choosing it opens an order picker and sends the chosen order both
 * as a text message and as an order record. Without a logged-in user, openKefu opens the login
 * choice screen and getMessageNumber returns 0.
 */
package com.cyrirex.hkfight.kefu;

import android.app.Activity;
import android.content.Context;

import cn.udesk.JsonUtils;
import cn.udesk.UdeskSDKManager;
import cn.udesk.aac.UdeskViewMode;
import cn.udesk.callback.IFunctionItemClickCallBack;
import cn.udesk.config.UdeskConfig;
import cn.udesk.model.FunctionMode;

import com.cyrirex.hkfight.bean.net.GoodsDetails;
import com.cyrirex.hkfight.bean.net.UserInfo;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.toast.OrderUtil;
import com.cyrirex.hkfight.ui.activity.account.SelectLoginWayActivity;
import com.kd.dfyh.DfyhApplication;
import com.kd.dfyh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import udesk.core.UdeskConst;

public class KeFuUtil {

    /**
     * 打开 客服
     */
    public static void openKefu(Context context){
        // A null product makes the other overload open the chat without a product card.
        openKefu(context, null);
    }

    /**
     * 打开 客服
     * @param bean  商品信息
     */
    public static void openKefu(Context context, GoodsDetails bean){
        // The chat identity comes from the app's user, so without one the mall login is asked for.
        if (!GlobalParam.getUserLogin() || DfyhApplication.getInstance().getUserInfo() == null) {
            // Here the context is cast to Activity, so callers reaching this branch must pass an
            // Activity rather than an Application context.
            SelectLoginWayActivity.launch((Activity) context, true);
        } else {
            String token = String.valueOf(DfyhApplication.getInstance().getUserInfo().getUserid());
            // For user id 1024 this gives "yhxs_1024"; the order callback and getMessageNumber
            // build the same string, so the prefix must change in all three places together.
            String sdk_token = "yhxs_" + token;

            Map<String, String> textFiled = new HashMap<>();
            textFiled.put("sdk_token", sdk_token);
            textFiled.put("nick_name", DfyhApplication.getInstance().getUserInfo().getNickname());

            // Level and member status come from GlobalParam's user bean, not from the
            // application's user info checked above.
            UserInfo userInfo = GlobalParam.getUserBean();
            //添加自定义字段key需要在un.udesk.cn后台自定义字段
            String level = userInfo.getLevel();//会员等级
            textFiled.put("TextField_4130", level);

            boolean vip = userInfo.isVip();//是否会员
            // The boolean is sent as display text, "会员" for members and "非会员" otherwise.
            textFiled.put("TextField_4131", vip ? "会员" : "非会员");

            UdeskConfig.Builder builder = new UdeskConfig.Builder();

            // Voice, album, camera and emoji are enabled while file and map are off; the single
            // extra function comes from getExtraFunctions, and its id is matched in the callback
            // below.
            builder.setUseVoice(true)//是否使用语音功能
                    .setUsephoto(true)//是否选择相册获取图片
                    .setUsecamera(true)//是否使用拍照
                    .setUsefile(false)//是否使用文件
                    .setUseMap(false)//是否使用地图
                    .setUseEmotion(true)//是否使用表情
                    .setScaleMax(1024)//设置图片选择压缩的最大数
                    .setUserForm(true)//设置是否每次进入重置用户信息
                    .setDefinedUserTextField(textFiled)//设置多个用户输入框
                    .setExtreFunctions(getExtraFunctions(), new IFunctionItemClickCallBack() {
                        @Override
                        public void callBack(Context context, final UdeskViewMode udesk, int itemID, String itemTitle) {
                            // 22 is the id given to the "发送订单" item in getExtraFunctions, so the
                            // two must stay equal; taps on any other id do nothing.
                            if (itemID == 22){
                                // The lambda runs with the order picked in the dialog and first
                                // posts its order number as a plain chat message.
                                OrderUtil.showShareDialog(context, order -> {
                                    udesk.sendTxtMessage("订单编号：" + order.child_order_no);

                                    // The token is rebuilt from the current user at the moment an
                                    // order is sent, using the same "yhxs_" prefix as the chat
                                    // identity.
                                    String sdk_token = "yhxs_" + String.valueOf(DfyhApplication.getInstance().getUserInfo().getUserid());

                                    //发送 订单 信息
                                    udesk.core.model.OrderBean orderBean = new udesk.core.model.OrderBean();
                                    // isMention() true labels the order as pickup ("自提"),
                                    // otherwise as direct mail ("直邮").
                                    orderBean.setName(order.isMention() ? "自提" : "直邮");
                                    orderBean.setOrder_no(order.child_order_no);
                                    orderBean.setOrder_at(order.createtime);
                                    orderBean.setPrice(order.pay_fee);

                                    // Status 1 maps to closed and 2 to awaiting payment; any other
                                    // value, e.g. 3, is reported as paid. The last two cases also
                                    // carry the pay time.
                                    if (order.status == 1){
                                        orderBean.setStatus(UdeskConst.OrderStatus.closed);
                                    }else if (order.status == 2){
                                        orderBean.setStatus(UdeskConst.OrderStatus.wait_pay);
                                        orderBean.setPay_at(order.paytime);
                                    }else {
                                        orderBean.setStatus(UdeskConst.OrderStatus.paid);
                                        orderBean.setPay_at(order.paytime);
                                    }

                                    //发送请求客服订单给商户
                                    UdeskSDKManager.getInstance().sendCustomerOrder(
                                            UdeskSDKManager.getInstance().getDomain(context),
                                            UdeskSDKManager.getInstance().getAppkey(context),
                                            sdk_token,
                                            UdeskSDKManager.getInstance().getAppId(context),
                                            JsonUtils.getOrderJson(orderBean));
                                });
                            }
                        }
                    });

            // Both branches open the chat with DfyhApplication.mContext rather than the passed
            // context; with a product, its logo, name and member price are attached.
            if (bean == null) {
                //进入聊天界面
                UdeskSDKManager.getInstance().entryChat(DfyhApplication.mContext, builder.build(), sdk_token);
            } else {
                //带商品信息进入聊天界面
                UdeskSDKManager.getInstance().entryChat(DfyhApplication.mContext, builder.build(), sdk_token,
                        bean.logo, bean.product_name, bean.getVip_price());
            }
        }
    }

    /**
     * Builds the one-item extra menu whose id 22 the click callback checks.
     */
    private static List<FunctionMode> getExtraFunctions(){
        List<FunctionMode> items = new ArrayList<>();
        FunctionMode _order = new FunctionMode("发送订单", 22, R.mipmap.send_order_icon);
        items.add(_order);
        return items;
    }

    /**
     * 获取消息数量
     * @param context   上下文 传activity 或 application
     * @return 未读消息数
     */
    public static int getMessageNumber(Context context){
        // Uses the same login test as openKefu but returns 0 instead of opening a login screen.
        if (!GlobalParam.getUserLogin() || DfyhApplication.getInstance().getUserInfo() == null) {
            return 0;
        } else {
            String token = String.valueOf(DfyhApplication.getInstance().getUserInfo().getUserid());
            String sdk_token = "yhxs_" + token;
            // The count is read for the same "yhxs_" identity that openKefu opens the chat with.
            return UdeskSDKManager.getInstance().getCurrentConnectUnReadMsgCount(context, sdk_token);
        }
    }
}

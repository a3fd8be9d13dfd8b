// Stand-in for the Udesk customer-service SDK (real service can't be had here): opens a local chat screen and keeps each
// customer's (sdkToken's) messages and sent orders in memory. No agent answers here, so nothing is ever unread.
package cn.udesk;

import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.udesk.activity.UdeskChatActivity;
import cn.udesk.callback.IUdeskNewMessage;
import cn.udesk.config.UdeskConfig;

public class UdeskSDKManager {
    private static final UdeskSDKManager INSTANCE = new UdeskSDKManager();

    private final Map<String, List<String>> messages = new HashMap<>();
    private UdeskConfig config;
    private String sdkToken;
    private IUdeskNewMessage newMessage;

    public static UdeskSDKManager getInstance() { return INSTANCE; }

    public void entryChat(Context context, UdeskConfig config, String sdkToken) {
        entryChat(context, config, sdkToken, null, null, null);
    }

    /** Opens the chat with a goods card (extras gp_pic, gp_name, gp_price). */
    public void entryChat(Context context, UdeskConfig config, String sdkToken, String goodsPic, String goodsName, String goodsPrice) {
        this.config = config;
        this.sdkToken = sdkToken;
        Intent intent = new Intent(context, UdeskChatActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (goodsName != null) {
            intent.putExtra("gp_pic", goodsPic).putExtra("gp_name", goodsName).putExtra("gp_price", goodsPrice);
        }
        context.startActivity(intent);
    }

    public UdeskConfig getUdeskConfig() { return config; }

    public String getSdkToken() { return sdkToken; }

    public List<String> getMessages(String sdkToken) {
        List<String> list = messages.get(sdkToken);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(sdkToken, list);
        }
        return list;
    }

    public int getCurrentConnectUnReadMsgCount(Context context, String sdkToken) {
        return 0;
    }

    public void setNewMessage(IUdeskNewMessage newMessage) { this.newMessage = newMessage; }

    public void sendCustomerOrder(String domain, String appKey, String sdkToken, String appId, JSONObject order) {
        getMessages(sdkToken).add("[订单] " + order);
    }

    // The SDK is never initialised with a domain/key/app id in this app.
    public String getDomain(Context context) { return ""; }
    public String getAppkey(Context context) { return ""; }
    public String getAppId(Context context) { return ""; }
}

// Stand-in for the Udesk customer-service SDK (real service can't be had here): extra chat-panel item tapped.
package cn.udesk.callback;

import android.content.Context;

import cn.udesk.aac.UdeskViewMode;

public interface IFunctionItemClickCallBack {
    void callBack(Context context, UdeskViewMode viewMode, int itemID, String itemTitle);
}

// Stand-in for the Udesk customer-service SDK (real service can't be had here): new-message notice listener.
package cn.udesk.callback;

import cn.udesk.model.MsgNotice;

public interface IUdeskNewMessage {
    void onNewMessage(MsgNotice msgNotice);
}

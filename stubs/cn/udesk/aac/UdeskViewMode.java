// Stand-in for the Udesk customer-service SDK (real service can't be had here): the open chat's message sender.
package cn.udesk.aac;

import cn.udesk.UdeskSDKManager;

public class UdeskViewMode {
    private final String sdkToken;
    private final Runnable onChange;

    public UdeskViewMode(String sdkToken, Runnable onChange) {
        this.sdkToken = sdkToken;
        this.onChange = onChange;
    }

    public void sendTxtMessage(String text) {
        // Kept locally; the real SDK delivers it to agents.
        UdeskSDKManager.getInstance().getMessages(sdkToken).add("我: " + text);
        onChange.run();
    }
}

// Stand-in for the Udesk customer-service SDK (real service can't be had here): a new-message notice.
package cn.udesk.model;

public class MsgNotice {
    private final String content;

    public MsgNotice(String content) {
        this.content = content;
    }

    public String getContent() { return content; }
}

// Stand-in for the Udesk customer-service SDK (real service can't be had here): an extra chat-panel item.
package cn.udesk.model;

public class FunctionMode {
    private final String name;
    private final int id;
    private final int iconSrc;

    public FunctionMode(String name, int id, int iconSrc) {
        this.name = name;
        this.id = id;
        this.iconSrc = iconSrc;
    }

    public String getName() { return name; }
    public int getId() { return id; }
    public int getIconSrc() { return iconSrc; }
}

/*
 * Describes one module record as a mutable holder of sixteen fields with matching getters and
 * setters; nothing here validates, sorts or filters, so any rule about which modules are shown or
 * in what order lives in the callers that read these values.
 */
package com.kd.dfyh.bean;

public class AppModuleBean {
    private int id;
    private String modulename;
    private String modulecode;
    /**
     * Kept as a String even though the neighbouring is-prefixed fields are ints, so code reading
     * it must compare text rather than numbers.
     */
    private String isneedpower;
    /**
     * The int fields here default to 0 when never set, so a stored 0 cannot be told apart from a
     * value that was never supplied.
     */
    private int isshow;
    private int isconfigcity;
    /**
     * Only stored; ordering modules by this value, for example placing 1 before 2, is left to
     * whoever reads the records.
     */
    private int showindex;
    private String icon;
    private String routerurl;
    private String appcode;
    private String createUser;
    /**
     * Timestamps are plain Strings with no parsing here, so their format is whatever the setter
     * receives.
     */
    private String createtime;
    private String lastUpdateUser;
    private String updatetime;
    private int tenantid;
    /**
     * Typed as Object, so it accepts any value and readers must check its runtime type before
     * casting.
     */
    private Object opening;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getModulename() {
        return modulename;
    }

    public void setModulename(String modulename) {
        this.modulename = modulename;
    }

    public String getModulecode() {
        return modulecode;
    }

    public void setModulecode(String modulecode) {
        this.modulecode = modulecode;
    }

    public String getIsneedpower() {
        return isneedpower;
    }

    public void setIsneedpower(String isneedpower) {
        this.isneedpower = isneedpower;
    }

    public int getIsshow() {
        return isshow;
    }

    public void setIsshow(int isshow) {
        this.isshow = isshow;
    }

    public int getIsconfigcity() {
        return isconfigcity;
    }

    public void setIsconfigcity(int isconfigcity) {
        this.isconfigcity = isconfigcity;
    }

    public int getShowindex() {
        return showindex;
    }

    public void setShowindex(int showindex) {
        this.showindex = showindex;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getRouterurl() {
        return routerurl;
    }

    public void setRouterurl(String routerurl) {
        this.routerurl = routerurl;
    }

    public String getAppcode() {
        return appcode;
    }

    public void setAppcode(String appcode) {
        this.appcode = appcode;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getLastUpdateUser() {
        return lastUpdateUser;
    }

    public void setLastUpdateUser(String lastUpdateUser) {
        this.lastUpdateUser = lastUpdateUser;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public int getTenantid() {
        return tenantid;
    }

    public void setTenantid(int tenantid) {
        this.tenantid = tenantid;
    }

    public Object getOpening() {
        return opening;
    }

    public void setOpening(Object opening) {
        this.opening = opening;
    }
}

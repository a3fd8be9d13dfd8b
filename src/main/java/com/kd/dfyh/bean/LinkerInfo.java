/*
 * Mutable holder for one record with twenty fields and a getter and setter for each; it does no
 * conversion or checking, so values come back exactly as they were set, and the Object-typed
 * fields need a runtime type check before use.
 */
package com.kd.dfyh.bean;

public class LinkerInfo {
    /**
     * Held as a String while userid below is an int, so the two identifiers cannot be compared
     * directly without converting one of them.
     */
    private String linkerid;
    private int userid;
    private String linkername;
    /**
     * Stored next to linkerlevername; nothing here keeps the number and its name in step, so
     * setting one does not update the other.
     */
    private int linkerlever;
    private String linkerlevername;
    private int linkerscore;
    /**
     * Object rather than String, so a caller reading it must check for null and for the actual
     * type before casting.
     */
    private Object linkerimg;
    private int offlineright;
    private String ascriptionteam;
    private Object serviceambassador;
    private String linkermobile;
    private Object superiorname;
    /**
     * The three superior fields are all Object, unlike linkerid and userid, so matching a record
     * to its superior needs a type check or conversion first.
     */
    private Object superiorlinkerid;
    private Object superioruserid;
    private Object qrcode;
    /**
     * createtime and updatetime are raw Strings with no parsing, so ordering records by them
     * compares text, not time.
     */
    private String createtime;
    private String updatetime;
    /**
     * Defaults to 0 when never set; filtering records by this flag is left to the callers.
     */
    private int delflag;

    /**
     * serviceName and serviceMobile use camel case unlike the other field names, and both are
     * Object, so they take any value.
     */
    private Object serviceName;
    private Object serviceMobile;


    public String getLinkerid() {
        return linkerid;
    }

    public void setLinkerid(String linkerid) {
        this.linkerid = linkerid;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getLinkername() {
        return linkername;
    }

    public void setLinkername(String linkername) {
        this.linkername = linkername;
    }

    public int getLinkerlever() {
        return linkerlever;
    }

    public void setLinkerlever(int linkerlever) {
        this.linkerlever = linkerlever;
    }

    public String getLinkerlevername() {
        return linkerlevername;
    }

    public void setLinkerlevername(String linkerlevername) {
        this.linkerlevername = linkerlevername;
    }

    public int getLinkerscore() {
        return linkerscore;
    }

    public void setLinkerscore(int linkerscore) {
        this.linkerscore = linkerscore;
    }

    public Object getLinkerimg() {
        return linkerimg;
    }

    public void setLinkerimg(Object linkerimg) {
        this.linkerimg = linkerimg;
    }

    public int getOfflineright() {
        return offlineright;
    }

    public void setOfflineright(int offlineright) {
        this.offlineright = offlineright;
    }

    public String getAscriptionteam() {
        return ascriptionteam;
    }

    public void setAscriptionteam(String ascriptionteam) {
        this.ascriptionteam = ascriptionteam;
    }

    public Object getServiceambassador() {
        return serviceambassador;
    }

    public void setServiceambassador(Object serviceambassador) {
        this.serviceambassador = serviceambassador;
    }

    public String getLinkermobile() {
        return linkermobile;
    }

    public void setLinkermobile(String linkermobile) {
        this.linkermobile = linkermobile;
    }

    public Object getSuperiorname() {
        return superiorname;
    }

    public void setSuperiorname(Object superiorname) {
        this.superiorname = superiorname;
    }

    public Object getSuperiorlinkerid() {
        return superiorlinkerid;
    }

    public void setSuperiorlinkerid(Object superiorlinkerid) {
        this.superiorlinkerid = superiorlinkerid;
    }

    public Object getSuperioruserid() {
        return superioruserid;
    }

    public void setSuperioruserid(Object superioruserid) {
        this.superioruserid = superioruserid;
    }

    public Object getQrcode() {
        return qrcode;
    }

    public void setQrcode(Object qrcode) {
        this.qrcode = qrcode;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public int getDelflag() {
        return delflag;
    }

    public void setDelflag(int delflag) {
        this.delflag = delflag;
    }

    public Object getServiceName() {
        return serviceName;
    }

    public void setServiceName(Object serviceName) {
        this.serviceName = serviceName;
    }

    public Object getServiceMobile() {
        return serviceMobile;
    }

    public void setServiceMobile(Object serviceMobile) {
        this.serviceMobile = serviceMobile;
    }
}

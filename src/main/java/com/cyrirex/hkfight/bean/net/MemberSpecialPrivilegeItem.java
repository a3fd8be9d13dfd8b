/*
 * Holds one membership equity: its id, picture, name, creation time and content. The fields are
 * private and reached only through getters and setters. Gson writes fields by reflection, so it
 * still fills these private fields from JSON keys with the same names.
 */
package com.cyrirex.hkfight.bean.net;

public class MemberSpecialPrivilegeItem {

    private int equities_id;
    private String pic;
    private String equities_name;
    private String createtime;
    private String content;

    public int getEquities_id() {
        return equities_id;
    }

    public void setEquities_id(int equities_id) {
        this.equities_id = equities_id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getEquities_name() {
        return equities_name;
    }

    public void setEquities_name(String equities_name) {
        this.equities_name = equities_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}

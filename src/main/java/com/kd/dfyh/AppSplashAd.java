/*
 * Holds one splash advertisement as a Serializable bean with string fields: an id, image URLs for
 * several aspect ratios, a jump URL, display flags, a creation time and a title. Plain getters and
 * setters expose the fields. isShow is the only accessor for the display flag and turns it into a
 * boolean.
 */
package com.kd.dfyh;

import java.io.Serializable;

public class AppSplashAd implements Serializable{
    /**
     * Per the show_type field comment, "1" means the ad is placed many times and "0" means it is
     * placed once.
     */
    public static final String TYPE_SHOW_MORE = "1";
    public static final String TYPE_SHOW_ONE = "0";
    private String id;              // 主键ID
    private String img_url;          //图片链接
    private String img_url_16_9;      //图片链接(16:9)
    private String img_url_18_9;      //图片链接(18:9)
    private String img_url_16_10;  //图片链接(16:10)
    private String img_url_4_3;  //图片链接(4:3)

    private String wap_url; //跳转URL
    private String is_show;//否显示；0不显示1显示
    private String show_type;  //投放方式；0投放一次；1投放多次

    private String create_time;  //添加时间
    private String title;//标题

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getImg_url_16_9() {
        return img_url_16_9;
    }

    public void setImg_url_16_9(String img_url_16_9) {
        this.img_url_16_9 = img_url_16_9;
    }

    public String getImg_url_18_9() {
        return img_url_18_9;
    }

    public void setImg_url_18_9(String img_url_18_9) {
        this.img_url_18_9 = img_url_18_9;
    }

    public String getImg_url_16_10() {
        return img_url_16_10;
    }

    public void setImg_url_16_10(String img_url_16_10) {
        this.img_url_16_10 = img_url_16_10;
    }

    public String getImg_url_4_3() {
        return img_url_4_3;
    }

    public void setImg_url_4_3(String img_url_4_3) {
        this.img_url_4_3 = img_url_4_3;
    }

    public String getWap_url() {
        return wap_url;
    }

    public void setWap_url(String wap_url) {
        this.wap_url = wap_url;
    }

    /**
     * True only when is_show equals "1", the value the field comment gives for shown; null, "0" or
     * any other string gives false. The check reuses TYPE_SHOW_MORE because its value is also "1".
     */
    public boolean isShow() {
        return TYPE_SHOW_MORE.equals(is_show);
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public String getShow_type() {
        return show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

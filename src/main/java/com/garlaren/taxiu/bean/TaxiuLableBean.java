/*
 * Holds one tag entry: its id, its text in TIP, category, sort order, status and creation time.
 */
package com.garlaren.taxiu.bean;

/**
 * 嘟享标签
 */
public class TaxiuLableBean {

    public int CATEGORY;
    public String CREATETIME;
    public int SHOW_TIP_ID;
    public int SORT;
    public int STATUS;
    public String TIP;
}

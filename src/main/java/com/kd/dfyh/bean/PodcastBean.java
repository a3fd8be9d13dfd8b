/*
 * Holds one page of podcast videos; records keeps the concrete ArrayList type and is null when the
 * answer omits it.
 */
package com.kd.dfyh.bean;

import com.garlaren.taxiu.bean.DfyhVideoBean;

import java.util.ArrayList;

/**
 * A page of podcast videos. ArrayList, because the records are handed on as a Serializable extra.
 */
public class PodcastBean {
    private ArrayList<DfyhVideoBean> records;

    public ArrayList<DfyhVideoBean> getRecords() {
        return records;
    }
}

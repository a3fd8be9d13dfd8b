/*
 * Wraps the records of one page. getRecords returns the list as parsed, which is null if the reply
 * had none.
 */
package com.garlaren.taxiu.bean;

import java.util.List;

/**
 * One page of an author's published (type 1) or collected (type 4) videos.
 */
public class SelfVideoListResponse {
    private List<DfyhVideoBean> records;

    public List<DfyhVideoBean> getRecords() {
        return records;
    }
}

/*
 * Reuses AdvBean.AdvertiseListBean for each notice, so its jumpType rules apply to notices too.
 */
package com.kd.dfyh.bean;

import java.util.List;

/**
 * A page of notices (same items as an advert position).
 */
public class NoticeBean {
    private List<AdvBean.AdvertiseListBean> list;

    public List<AdvBean.AdvertiseListBean> getList() {
        return list;
    }
}

/*
 * Logistics tracking result with type, number and expName, plus a list of time and status entries
 * held in ListBean.
 */
package com.cyrirex.hkfight.bean.net;

import java.util.List;

public class IntegralExchangeLogistics {

    public String type;
    public String number;
    public String expName;
    public List<ListBean> list;

    public static class ListBean {

        public String time;
        public String status;
    }
}

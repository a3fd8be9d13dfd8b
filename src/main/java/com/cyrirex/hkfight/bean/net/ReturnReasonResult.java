/*
 * Pairs an explanation text with the list of refund reasons offered.
 */
package com.cyrirex.hkfight.bean.net;

import java.util.List;

public class ReturnReasonResult {

    public String explain;
    public List<ReturnReasonItem> refundTypeList;

}

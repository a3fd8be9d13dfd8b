/*
 * Plain data holder for one refund reason: id, name, and creation and modification times.
 */
package com.cyrirex.hkfight.bean.net;

public class ReturnReasonItem {

    public int refund_type_id;
    public String createtime;
    public String name;
    public String modifytime;

}

/*
 * Plain holder for one pickup branch, with public fields and no logic; merchant_id ties it to its
 * merchant, and status stays a raw int.
 */
package com.cyrirex.hkfight.bean.net;

/**
 * Pickup point / branch of a merchant that hands over an integral order.
 */
public class ChildMerchant {
    public int child_merchant_id;
    public int merchant_id;
    public String child_merchant_name;
    public String detail;
    public String region;
    public String cancat;
    public String cancat_phone;
    public int status;
    public String createtime;
}

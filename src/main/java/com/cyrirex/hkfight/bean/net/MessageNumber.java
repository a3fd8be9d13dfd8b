/*
 * Extends BaseResult with two int counts, order_data and sys_data.
 */
package com.cyrirex.hkfight.bean.net;

import com.cyrirex.hkfight.base.BaseResult;

public class MessageNumber extends BaseResult{

    public int order_data;
    public int sys_data;
    
}

/*
 * Carries integral amounts split by source, the usable and unusable totals, and a list of detail
 * items in data1. Each getter returns its double passed through ArithmeticUtil.convert as text.
 * Gson still fills the raw double fields directly, not through these getters.
 */
package com.cyrirex.hkfight.bean.net;

import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.util.ArithmeticUtil;

import java.util.List;

public class IntegralDetail extends BaseResult<IntegralDetail>{

    public double shopping;
    public double sign;
    public double share;
    public double evaluation;
    public double canUse;
    public double noCanUse;

    public String getCanUse() {
        return  ArithmeticUtil.convert(canUse);
    }

    public String getShopping() {
        return  ArithmeticUtil.convert(shopping);
    }

    public String getSign() {
        return  ArithmeticUtil.convert(sign);
    }

    public String getNoCanUse() {
        return ArithmeticUtil.convert(noCanUse);
    }

    public List<IntegralDetailItem> data1;

    public String getShare() {
        return  ArithmeticUtil.convert(share);
    }

    public String getEvaluation() {
        return  ArithmeticUtil.convert(evaluation);
    }

}

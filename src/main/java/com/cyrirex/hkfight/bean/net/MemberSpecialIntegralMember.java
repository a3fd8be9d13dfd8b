/*
 * Integral member plan that also serves as an XBanner item; its integral getter formats the amount
 * through ArithmeticUtil.convert.
 */
package com.cyrirex.hkfight.bean.net;

import com.cyrirex.hkfight.util.ArithmeticUtil;
import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

public class MemberSpecialIntegralMember extends SimpleBannerInfo {

    public int integral_member_id;
    public double integral;
    public int days;
    public String createtime;

    public String getIntegral() {
        return ArithmeticUtil.convert(integral);
    }

    /**
     * Hands createtime to the banner library as this item's banner value.
     */
    @Override
    public Object getXBannerUrl() {
        return createtime;
    }
}

/*
 * Holds membership data: the user's logo, nickname, level, stop time and spare amount, plus the
 * card, integral-member, member and equities lists.
 */
package com.cyrirex.hkfight.bean.net;

import com.cyrirex.hkfight.bean.StorageBannerBanner;
import com.cyrirex.hkfight.util.ArithmeticUtil;

import java.util.List;

public class MemberSpecial {

    public String logo;
    public String nickname;
    public int level;
    public String stoptime;
    public double spare;
    public int member;
    public List<StorageBannerBanner> petCardList;
    public List<MemberSpecialIntegralMember> integralMemberList;
    public List<MemberSpecialMemberItem> memberList;
    public List<MemberSpecialPrivilegeItem> equitiesList;

    public String getSpare() {
        return  ArithmeticUtil.convert(spare);
    }

    /**
     * Only member == 1 counts as VIP; 0 or any other value gives false.
     */
    public boolean isVip() {
        return member == 1;
    }

    /**
     * Prefixes the level with v, so level 3 gives v3.
     */
    public String getLevel() {
        return "v"+level;
    }

}

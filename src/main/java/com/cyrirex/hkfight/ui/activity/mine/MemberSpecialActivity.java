/*
 * Shows the member area: loadData fetches the user's membership record, and setData fills the
 * header, the privilege grid, three plan boxes and two banners from it. Two fields carry the
 * user's choices between calls. member_id is set by the monthly plan on load and by taps on a plan
 * box. integralMember is set from the points banner's current page. Buying runs onClick,
 * getBalance, the pay dialog and getMember, which either hands an order to Alipay or pays from the
 * balance directly. Exchanging points runs a confirm dialog and then getIntegralExchangeMember. A
 * successful balance payment, Alipay payment or exchange calls loadData again to refresh the page.
 */
package com.cyrirex.hkfight.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyrirex.hkfight.adapter.recycleview.MemberSpecialdapter;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.StorageBannerBanner;
import com.cyrirex.hkfight.bean.eventbus.UpdateMineInfo;
import com.cyrirex.hkfight.bean.net.BalanceList;
import com.cyrirex.hkfight.bean.net.MemberSpecial;
import com.cyrirex.hkfight.bean.net.MemberSpecialIntegralMember;
import com.cyrirex.hkfight.bean.net.MemberSpecialMemberItem;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.toast.CenterDialogUtil;
import com.cyrirex.hkfight.toast.DialogUtil;
import com.cyrirex.hkfight.ui.activity.WebViewTextActivity;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.util.pay.AlipayUtils;
import com.cyrirex.hkfight.weight.CircleImageView;
import com.kd.dfyh.R;
import com.stx.xhb.xbanner.XBanner;

import java.util.List;
import java.util.TreeMap;

/**
 * describe: 会员专场
 */
public class MemberSpecialActivity extends BaseActivity {

    @BindView(R.id.xbanner)
    XBanner xbanner;
    @BindView(R.id.ll_points)
    LinearLayout llPoints;
    @BindView(R.id.rl_buymember_month)
    RelativeLayout rlBuymemberMonth;
    @BindView(R.id.rv_privilege)
    RecyclerView rvPrivilege;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.vi_image)
    CircleImageView viImage;
    @BindView(R.id.ll_buymember_month)
    LinearLayout llBuymemberMonth;
    @BindView(R.id.ll_buymember_month_text)
    TextView llBuymemberMonthText;
    @BindView(R.id.ll_buymember_season)
    LinearLayout llBuymemberSeason;
    @BindView(R.id.ll_buymember_season_text)
    TextView llBuymemberSeasonText;
    @BindView(R.id.ll_buymember_year)
    LinearLayout llBuymemberYear;
    @BindView(R.id.ll_buymember_year_text)
    TextView llBuymemberYearText;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.xbanner1)
    XBanner xbanner1;

    /**
     * Created once in initView and refilled with the privilege list on every setData.
     */
    MemberSpecialdapter memberSpecialdapter;
    @BindView(R.id.tv_renewal_fee)
    TextView tv_renewal_fee;
    @BindView(R.id.tv_money)
    TextView tv_money;
    //选中的会员套餐id
    private int member_id;
    //积分会员
    private MemberSpecialIntegralMember integralMember;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, MemberSpecialActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_special;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("会员专场");
        // Lays out the privilege items four to a row.
        rvPrivilege.setLayoutManager(new GridLayoutManager(mContext, 4));
        memberSpecialdapter = new MemberSpecialdapter();
        rvPrivilege.setAdapter(memberSpecialdapter);

    }

    @Override
    public void loadData() {
        // Keys are kept in sorted order. The sign entry is put in only after getMd5 has run, so
        // the signature covers user_id alone.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("sign", SignUtil.getMd5(map));
        // isLoad is passed through so the base screen can show its loading state. Success swaps in
        // the content view before filling it, and failure shows the error view with the message.
        new RxHttp<BaseResult<MemberSpecial>>().send(ApiManager.getService().getMemberSpecial(map),
                new Response<BaseResult<MemberSpecial>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseResult<MemberSpecial> result) {
                        showContent();
                        setData(result.data);
                    }

                    @Override
                    public void onErrorShow(String msg) {
                        showError(msg);
                    }
                });

    }

    private void setData(MemberSpecial data) {

        // The level text comes first, so the tag reads, for example, "<level>会员".
        tvVip.setText(String.format("%s会员", data.getLevel()));
        if (data.isVip()) {
            tvVip.setTextColor(getResources().getColor(R.color.vip_text_color_deep));
            tvVip.setBackgroundResource(R.mipmap.vip_tag_bg);
        } else {
            tvVip.setTextColor(getResources().getColor(R.color.black_title_color));
            tvVip.setBackgroundResource(R.drawable.shape_vipbg50);
        }
        ImageUtil.loadAvatar(mActivity, viImage, data.logo);
        tvName.setText(data.nickname);

        // Checked a second time so the button text and expiry line follow the same VIP state as
        // the tag style above.
        if (data.isVip()) {
            //vip显示过期时间续费字样
            tv_renewal_fee.setText("续费");
            tvTime.setText(String.format("%s到期", data.stoptime));
        } else {
            //非vip显示充值字样
            tv_renewal_fee.setText("充值");
            tvTime.setText("您还不是会员");
        }

        tv_money.setText(String.format("会员期间已为您节省¥%s", data.getSpare()));
        // Replaces the whole grid content with this response's list.
        memberSpecialdapter.setNewData(data.equitiesList);

        // Plans are routed by category; any category other than 1, 2 or 3 is skipped. Only the
        // monthly plan becomes the default selection. Without one, member_id keeps its previous
        // value, which is 0 on the first load. If two plans share a category, the later one
        // overwrites the tag and text.
        for (MemberSpecialMemberItem vipRule : data.memberList) {
            switch (vipRule.getCategory()) {//分类  1：月费 2：季度费 3：年费
                case 1:
                    // The plan id is kept in the text view's tag, and onClick reads it back with
                    // an int cast; a missing plan leaves a null tag, and onClick ignores that box.
                    llBuymemberMonthText.setTag(vipRule.getMember_id());
                    member_id = vipRule.getMember_id();
                    setType(0);
                    //price
                    llBuymemberMonthText.setText(String.format("月费\n¥%s", vipRule.getMoney()));
                    break;
                case 2:
                    // The season and year boxes also show the saving, for example
                    // "季度费\n¥90\n立省¥30" for money 90 and spare 30.
                    llBuymemberSeasonText.setTag(vipRule.getMember_id());
                    llBuymemberSeasonText.setText(String.format("季度费\n¥%s\n立省¥%s", vipRule.getMoney(), vipRule.getSpare()));
                    break;
                case 3:
                    llBuymemberYearText.setTag(vipRule.getMember_id());
                    llBuymemberYearText.setText(String.format("年费\n¥%s\n立省¥%s", vipRule.getMoney(), vipRule.getSpare()));
                    break;
            }
        }
        initBanner(data.petCardList);
        initBanner1(data.integralMemberList);
    }

    /**
     * Points plans are shown one per page with no autoplay. The selected plan tracks the page the
     * user stops on, so a tap on exchange always refers to the visible card.
     */
    private void initBanner1(List<MemberSpecialIntegralMember> data) {
        // Picks the first integral plan as the default exchange target; an empty list leaves none.
        integralMember = data.isEmpty() ? null : data.get(0);
        xbanner1.setBannerData(R.layout.item_member_banner1, data);
        xbanner1.setAutoPlayAble(false);
        xbanner1.loadImage((banner, model, view, position) -> {
            MemberSpecialIntegralMember data1 = (MemberSpecialIntegralMember) model;
            TextView tv_integral_name = view.findViewById(R.id.tv_integral_name);
            TextView tv_content = view.findViewById(R.id.tv_content);
            tv_integral_name.setText(String.format("%d天", data1.days));
            tv_content.setText(String.format("%s积分可兑换%d天会员", data1.getIntegral(), data1.days));
        });
        xbanner1.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position indexes the same list given to setBannerData, so it stays within its
                // range.
                integralMember = data.get(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    /**
     * Card banner: each page shows the card image, its price and a gift line built from the card's
     * category, and the dot row under it follows the current page.
     */
    private void initBanner(List<StorageBannerBanner> data) {

        xbanner.setBannerData(R.layout.item_member_banner, data);
        xbanner.setAutoPlayAble(false);
        xbanner.loadImage((banner, model, view, position) -> {
            StorageBannerBanner data1 = (StorageBannerBanner) model;
            ImageView iv_image1 = view.findViewById(R.id.iv_image);
            TextView tv_integral_name1 = view.findViewById(R.id.tv_integral_name);
            TextView tv_days = view.findViewById(R.id.tv_days);
            TextView tv_explain = view.findViewById(R.id.tv_explain);
            String content = "";
            // Category 2 builds its text from the member days and the pick count. For member_days
            // 30 and pick_num 2, the text is "送30天会员+1-2人\n两地车单程服务2次". With both at 0, or with any
            // category other than 2 or 3, the text stays empty.
            if (data1.category == 2) {
                if (data1.member_days > 0 && data1.pick_num > 0) {
                    content = "送" + data1.member_days + "天会员+1-2人\n两地车单程服务" + data1.pick_num + "次";
                } else if (data1.member_days > 0 && data1.pick_num == 0) {
                    content = "送" + data1.member_days + "天会员";
                } else if (data1.member_days == 0 && data1.pick_num > 0) {
                    content = "1-2人两地车单程服务" + data1.pick_num + "次";
                }
            } else if (data1.category == 3) {
                content = "送" + data1.integral + "积分";
            }

            ImageUtil.loadNetRound(mContext, iv_image1, data1.getXBannerUrl());
            tv_integral_name1.setText("¥" + data1.getPrice());
            tv_days.setText(content);
        });
        // Draws the dots once with the first page selected, before any page change arrives.
        initPoints(data.size(), 0);

        xbanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                initPoints(data.size(), i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * Rebuilds the dot row from scratch on each call. The selected dot is 20 pixels wide and the
     * others are 10. All dots are 10 pixels high, with a 10 pixel gap before every dot except the
     * first. For size 3 and position 1, the widths are 10, 20 and 10. The layout params are read
     * after addView, because the LinearLayout supplies LinearLayout.LayoutParams only then, and
     * the cast depends on it. A size of 0 leaves the row empty.
     */
    private void initPoints(int size, int position) {
        llPoints.removeAllViews();
        for (int i = 0; i < size; i++) {
            View view = new View(mContext);
            view.setBackgroundResource(i == position ? R.mipmap.hyqh11 : R.mipmap.hyqh22);
            llPoints.addView(view);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            int w = i == position ? 20 : 10;
            if (i != 0) {
                layoutParams.leftMargin = 10;
            }
            layoutParams.width = w;
            layoutParams.height = 10;
            view.setLayoutParams(layoutParams);
        }
    }


    @OnClick({R.id.ll_buymember_month, R.id.ll_buymember_season, R.id.ll_buymember_year, R.id.tv_renewal_fee, R.id.tv_recharge,
    R.id.tv_explain, R.id.tv_exchange})
    public void onClick(View view) {
        switch (view.getId()) {
            // Each plan box copies its plan id into member_id and moves the highlight to the same
            // index that setType uses.
            case R.id.ll_buymember_month:
                // The cast unboxes the tag that setData stored; a box without a tag is ignored.
                if (llBuymemberMonthText.getTag() == null) break;
                member_id = (int) llBuymemberMonthText.getTag();
                setType(0);
                break;
            case R.id.ll_buymember_season:
                if (llBuymemberSeasonText.getTag() == null) break;
                member_id = (int) llBuymemberSeasonText.getTag();
                setType(1);
                break;
            case R.id.ll_buymember_year:
                if (llBuymemberYearText.getTag() == null) break;
                member_id = (int) llBuymemberYearText.getTag();
                setType(2);
                break;
            // Payment starts by fetching the balance, so the pay dialog can offer it.
            case R.id.tv_renewal_fee:
                //获取余额
                getBalance();
                break;
            case R.id.tv_recharge:
                //充值
                BalanceRechargeActivity.launch(mActivity);
                break;
            case R.id.tv_explain:
                WebViewTextActivity.launch(mActivity, 5);
                break;
            case R.id.tv_exchange:
                //积分兑换
                if (integralMember == null) break;
                // The exchange request runs only when the dialog reports 1, that is the confirm
                // button.
                CenterDialogUtil.showTwo(mActivity, "提示",
                        "是否使用" + integralMember.getIntegral() + "积分兑换" + integralMember.days + "会员",
                        "暂不兑换", "确定兑换", anInt -> {
                            if (1 == anInt) getIntegralExchangeMember();
                        });
                break;
        }
    }

    /**
     * Index 0, 1 or 2 gives the red border to the month, season or year box, and the other two get
     * the transparent one.
     */
    private void setType(int i) {
        llBuymemberMonth.setBackgroundResource(i == 0 ? R.drawable.shape_line_red5 : R.drawable.shape_line_trans5);
        llBuymemberSeason.setBackgroundResource(i == 1 ? R.drawable.shape_line_red5 : R.drawable.shape_line_trans5);
        llBuymemberYear.setBackgroundResource(i == 2 ? R.drawable.shape_line_red5 : R.drawable.shape_line_trans5);
    }

    /**
     * Orders the plan held in member_id with the chosen payway, signing the other entries the same
     * way loadData does. The outcome depends on the payway string. For "1" or "2", result.data is
     * taken as the order string and passed to Alipay. "5" refreshes at once. "4" only shows a
     * notice. Any other value does nothing.
     */
    private void getMember(String payway) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("member_id", member_id + "");
        map.put("payway", payway);
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseResult<String>>().send(ApiManager.getService().getMemberAdd(map),
                new Response<BaseResult<String>>(mActivity) {
                    @Override
                    public void onSuccess(BaseResult<String> result) {
                        if (payway.equals("1") || payway.equals("2")) {
                            //微信支付和支付宝调用接口
                            alipay(result.data);
                        } else if (payway.equals("5")) {
                            //余额支付
                            loadData();
                            // Tells other screens that listen for UpdateMineInfo to refresh their
                            // member info.
                            org.greenrobot.eventbus.EventBus.getDefault().post(new UpdateMineInfo());
                            tsg("开通成功");
                        } else if (payway.equals("4")) {
                            //暂不支持微信
                            tsg("暂时不支持微信");
                        }
                    }
                });
    }

    /**
     * Requests the first page with a count of one. The dialog gets result.getData2(), and the
     * payway picked in it starts getMember.
     */
    private void getBalance() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("count", "1");
        map.put("page", "0");
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BalanceList>().send(ApiManager.getService().getBalanceList(map), new Response<BalanceList>(mActivity) {
            @Override
            public void onSuccess(BalanceList result) {
                DialogUtil.showPayDialog(mActivity, result.getData2(), payway -> getMember(payway));
            }
        });
    }

    /**
     * Only a successful payment reloads the page; failure and a pending result leave it unchanged.
     */
    private void alipay(String order_no) {
        AlipayUtils.getInstance().alipay(mActivity, order_no, new AlipayUtils.OnPayListener() {
            @Override
            public void onPaySuccess() {
                loadData();
            }

            @Override
            public void onPayFail() {
            }

            @Override
            public void onPayWait() {
            }
        });
    }

    /**
     * Sends the id of the points plan on the current banner page. onClick checks that
     * integralMember is not null before the dialog can reach this call.
     */
    private void getIntegralExchangeMember() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("integral_member_id", integralMember.integral_member_id + "");
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseResult>().send(ApiManager.getService().getIntegralExchangeMember(map),
                new Response<BaseResult>(mActivity) {
                    @Override
                    public void onSuccess(BaseResult result) {
                        loadData();
                        org.greenrobot.eventbus.EventBus.getDefault().post(new UpdateMineInfo());
                        tsg("兑换成功");
                    }
                });
    }
}

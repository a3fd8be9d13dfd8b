/*
 * Shows the user's account page: a header with profile, counters and order-status badges above a
 * two-column grid of goods loaded page by page. initView builds the grid and header, then loadData
 * either shows the logged-out header through setNoLogin or calls getInfo. A successful getInfo
 * fills the header through setHavaLogin and, the first time, sets mineInfoIsLoad and starts
 * getLoveData, after which loadData fetches only goods. onResume and the login, logout and
 * profile-update events re-enter this path, and every tap on the header or the bound views goes
 * through onClick.
 */
package com.cyrirex.hkfight.ui.fragment;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyrirex.hkfight.adapter.recycleview.HomeGoodsAdapter1;
import com.cyrirex.hkfight.base.BaseListFragment;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.HomeGoods;
import com.cyrirex.hkfight.bean.eventbus.ExitSuccess;
import com.cyrirex.hkfight.bean.eventbus.LoginSuccess;
import com.cyrirex.hkfight.bean.eventbus.UpdateMineInfo;
import com.cyrirex.hkfight.bean.net.MyInfo;
import com.cyrirex.hkfight.bean.net.UserInfo;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.kefu.KeFuUtil;
import com.cyrirex.hkfight.ui.activity.account.SelectLoginWayActivity;
import com.cyrirex.hkfight.ui.activity.home.SelfLeftActivity;
import com.cyrirex.hkfight.ui.activity.mine.BalanceRechargeActivity;
import com.cyrirex.hkfight.ui.activity.mine.MemberSpecialActivity;
import com.cyrirex.hkfight.ui.activity.mine.MessageActivity;
import com.cyrirex.hkfight.ui.activity.mine.MineAddressActivity;
import com.cyrirex.hkfight.ui.activity.mine.MineBalanceActivity;
import com.cyrirex.hkfight.ui.activity.mine.MineCollectActivity;
import com.cyrirex.hkfight.ui.activity.mine.MineCouponActivity;
import com.cyrirex.hkfight.ui.activity.mine.MineDataActivity;
import com.cyrirex.hkfight.ui.activity.mine.NewComerGiftActivity;
import com.cyrirex.hkfight.ui.activity.mine.SettingActivity;
import com.cyrirex.hkfight.ui.activity.mine.SignActivity;
import com.cyrirex.hkfight.ui.activity.mine.WishListActivity;
import com.cyrirex.hkfight.ui.activity.order.MineOrderActivity;
import com.cyrirex.hkfight.ui.activity.order.RefundActivity;
import com.cyrirex.hkfight.util.DpUtil;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.util.net.MessageUtil;
import com.cyrirex.hkfight.weight.CircleImageView;
import com.cyrirex.hkfight.weight.GirdSpace;
import com.iyuhong.eyuan.statistical.StatisticalEvent;
import com.iyuhong.eyuan.statistical.StatisticalHelper;
import com.kd.dfyh.R;

import java.util.TreeMap;

public class MineFragment extends BaseListFragment<HomeGoods> implements View.OnClickListener {
    /**
     * Target for the top margin that reset animates to, used negated; initView sets it from a 0 dp
     * conversion.
     */
    int magin;
    private int deltaY;
    @BindView(R.id.tv_number1)
    TextView tvNumber1;
    @BindView(R.id.tv_number2)
    TextView tvNumber2;
    @BindView(R.id.tv_number3)
    TextView tvNumber3;
    @BindView(R.id.tv_number4)
    TextView tvNumber4;
    @BindView(R.id.tv_number5)
    TextView tvNumber5;
    @BindView(R.id.tv_number6)
    TextView tvNumber6;
    @BindView(R.id.vi_image)
    CircleImageView viImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.tv_open_member)
    TextView tv_open_member;
    @BindView(R.id.tv_str)
    TextView tv_str;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.ll_logined_info)
    LinearLayout llLoginedInfo;
    @BindView(R.id.tv_number_bg)
    ImageView tv_number_bg;

    /**
     * Becomes true after the first successful getInfo; while it is true, loadData requests only
     * the goods page and leaves the header to onResume.
     */
    public boolean mineInfoIsLoad = false;
    @BindView(R.id.dot_message)
    View dot_message;
    @BindView(R.id.dot_message1)
    View dot_message1;


    /**
     * The null check on dot_message lets this run before the views are bound, for example from the
     * message-count callback in initView; both dots are always switched together.
     */
    public void setDotVisible(boolean visiable) {
        if (dot_message != null) {
            dot_message.setVisibility(visiable ? View.VISIBLE : View.GONE);
            dot_message1.setVisibility(visiable ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public int setLayout() {
        return R.layout.fragment_mine_hk;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run before reset, which reads this value as the end of its margin animation.
        magin = DpUtil.dip2px(mActivity, 0);
        mAdapter = new HomeGoodsAdapter1();
        // Two columns; the spacing decoration below is given the same span count of 2 and 8 dp
        // gaps so its spacing matches the grid.
        GridLayoutManager mLayoutManager = new GridLayoutManager(mActivity, 2);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        GirdSpace itemDecoration = new GirdSpace(DpUtil.dip2px(mActivity, 8), 2, LinearLayoutManager.VERTICAL);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(mAdapter);
        // initHeadView calls mAdapter.addHeaderView, so it has to follow the adapter's creation,
        // and it fills the badge fields that setNoLogin and setHavaLogin later use.
        initHeadView();
        reset();
        // The dot shows only for a positive count: 3 makes both dots visible, 0 hides them.
        MessageUtil.getNumber(mActivity, number -> setDotVisible(number > 0));
    }

    /**
     * The header is inflated on its own and added to the adapter so it scrolls with the goods; its
     * views are not covered by the BindView fields, so the ones needed later are kept in fields
     * here.
     */
    private void initHeadView() {
        View headerView = View.inflate(mActivity, R.layout.header_mine, null);
        headerView.findViewById(R.id.ll_address).setOnClickListener(this);
        headerView.findViewById(R.id.rl_wish_list).setOnClickListener(this);
        headerView.findViewById(R.id.rl_member).setOnClickListener(this);
        // Kept so setHavaLogin can show or hide the gift image and its spacer together.
        iv_gift = (ImageView) headerView.findViewById(R.id.iv_newcomer_gift);
        view_gift_space = headerView.findViewById(R.id.view_gift_space);
        iv_gift.setOnClickListener(this);

        headerView.findViewById(R.id.tv_all_order).setOnClickListener(this);

        headerView.findViewById(R.id.ll_earn_money).setOnClickListener(this);//赚钱

        headerView.findViewById(R.id.ll_kefu).setOnClickListener(this);

        headerView.findViewById(R.id.rl_unpay).setOnClickListener(this);
        headerView.findViewById(R.id.rl_unsend).setOnClickListener(this);
        headerView.findViewById(R.id.rl_unreceive).setOnClickListener(this);
        headerView.findViewById(R.id.rl_finish).setOnClickListener(this);
        headerView.findViewById(R.id.rl_return).setOnClickListener(this);
        headerView.findViewById(R.id.ll_sign).setOnClickListener(this);
        headerView.findViewById(R.id.rl_hot_sell).setOnClickListener(this);
        headerView.findViewById(R.id.rl_store_sendmember).setOnClickListener(this);


        // Order-status badges; these fields stay null until this method runs, so setNoLogin and
        // setHavaLogin depend on initView having run first.
        tv_unpay = (TextView) headerView.findViewById(R.id.tv_unpay);
        tv_unsend = (TextView) headerView.findViewById(R.id.tv_unsend);
        tv_unreceive = (TextView) headerView.findViewById(R.id.tv_unreceive);
        tv_finish = (TextView) headerView.findViewById(R.id.tv_finish);
        tv_return = (TextView) headerView.findViewById(R.id.tv_return);

        mAdapter.addHeaderView(headerView);
    }

    @Override
    public void loadData() {
        // Once the profile has loaded, only the current page of goods is requested.
        if (mineInfoIsLoad) {
            getLoveData();
        } else {
            // Logged out: the header is reset locally and no request is sent.
            if (!GlobalParam.getUserLogin()) {
                setNoLogin();
            } else {
                // The base-class load runs before the profile request, and the logged-in layout is
                // shown right away, before getInfo answers.
                super.loadData();
                getInfo();
                tvLogin.setVisibility(View.GONE);
                llLoginedInfo.setVisibility(View.VISIBLE);
            }
        }
    }

    private void getInfo() {
        // TreeMap keeps the parameters in key order for SignUtil.getMd5; sign is put last so it is
        // not part of the map it is computed from.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseResult<MyInfo>>().send(ApiManager.getService().getmyinfo(map), new Response<BaseResult<MyInfo>>(isLoad, mActivity) {
            @Override
            public void onSuccess(BaseResult<MyInfo> result) {
                showContent();
                setHavaLogin(result.data);
                // Only the first success starts the goods list; later successes, such as those
                // from onResume, refresh just the header.
                if (!mineInfoIsLoad) {
                    mineInfoIsLoad = true;
                    getLoveData();
                }
            }

            @Override
            public void onErrorShow(String msg) {
                // A failed profile request shows the error state, and the goods list is then not
                // requested from this path.
                showError(msg);
            }
        });
    }

    /**
     * Requests one page of goods using the base class's page and PageSize; for page 2 with
     * PageSize 10 it sends count "10" and page "2".
     */
    private void getLoveData() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("count", PageSize + "");
        map.put("page", page + "");

        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseListResult<HomeGoods>>().send(ApiManager.getService().getGoodsListForLove(map), new Response<BaseListResult<HomeGoods>>(mActivity, 6) {
            @Override
            public void onSuccess(BaseListResult<HomeGoods> result) {
                // Paging and appending are left to the base class's setData.
                setData(result.data);
            }

            @Override
            public void onError(Throwable e) {
                // Errors go to the base class's onErrorResult instead of a message shown here.
                onErrorResult(e);
            }
        });
    }

    private TextView tv_unpay;
    private TextView tv_unsend;
    private TextView tv_unreceive;
    private TextView tv_finish;
    private TextView tv_return;
    private ImageView iv_gift;
    private View view_gift_space;

    /**
     * Puts the header in its logged-out state: default avatar, login prompt, zero counters and
     * hidden order badges. Counters 3 to 6 carry their label on a second line after the newline,
     * so "0\n收藏" shows 0 above the label.
     */
    private void setNoLogin() {
        viImage.setImageResource(R.mipmap.avatar_default);
        tvLogin.setVisibility(View.VISIBLE);
        llLoginedInfo.setVisibility(View.GONE);
        tvNumber1.setText("0");
        tvNumber2.setText("0");
        tvNumber3.setText("0\n收藏");//收藏
        tvNumber4.setText("0\n积分");//积分
        tvNumber5.setText("0\n优惠券");
        tvNumber6.setText("0\n余额");

        tv_unpay.setVisibility(View.GONE);
        tv_unsend.setVisibility(View.GONE);
        tv_unreceive.setVisibility(View.GONE);
        tv_finish.setVisibility(View.GONE);
        tv_return.setVisibility(View.GONE);

        tv_str.setText("");
        tv_open_member.setText("立即开通");
    }

    private void setHavaLogin(MyInfo data) {
        // Set before anything else; later getInfo calls pass this value into their Response.
        isLoad = true;
        UserInfo userInfo = data.apiUser;
        // The member level text is built as level plus "会员"; VIP users then get the renew text and
        // the deep VIP colour and tag background, others get the open text and the plain style.
        tvVip.setText(userInfo.getLevel() + "会员");

        if (userInfo.isVip()) {
            tv_open_member.setText("立即续费");
            tvVip.setTextColor(getResources().getColor(R.color.vip_text_color_deep));
            tvVip.setBackgroundResource(R.mipmap.vip_tag_bg);
        } else {
            tv_open_member.setText("立即开通");
            tvVip.setTextColor(getResources().getColor(R.color.black_title_color));
            tvVip.setBackgroundResource(R.drawable.shape_vipbg50);
        }

        // The avatar and the counters come from apiUser, while collections, points, coupons and
        // balance come from the MyInfo object itself.
        ImageUtil.loadAvatar(mActivity, viImage, userInfo.logo);
        tvName.setText(userInfo.nickname);
        tvNumber1.setText(userInfo.member_num + "");
        tvNumber2.setText(userInfo.pick_num + "");
        tvNumber3.setText(data.collectionsNum + "\n收藏");//收藏
        tvNumber4.setText(data.getIntegral() + "\n积分");//积分
        tvNumber5.setText(data.myCouponsNum + "\n优惠券");
        tvNumber6.setText(data.getBalance() + "\n余额");

        // Each badge shows only for a positive count: noPayNum 2 shows "2", 0 hides it. Only the
        // unpaid, unsent and unreceived badges are set here; tv_finish and tv_return keep whatever
        // state they already had.
        if (data.noPayNum > 0) {
            tv_unpay.setText(data.noPayNum + "");
            tv_unpay.setVisibility(View.VISIBLE);
        } else {
            tv_unpay.setVisibility(View.GONE);
        }
        if (data.noDeliveryNum > 0) {
            tv_unsend.setText(data.noDeliveryNum + "");
            tv_unsend.setVisibility(View.VISIBLE);
        } else {
            tv_unsend.setVisibility(View.GONE);
        }
        if (data.noTakeNum > 0) {
            tv_unreceive.setText(data.noTakeNum + "");
            tv_unreceive.setVisibility(View.VISIBLE);
        } else {
            tv_unreceive.setVisibility(View.GONE);
        }

        tv_str.setText(data.str);
        ImageUtil.loadNet(mActivity, tv_number_bg, data.gpMemberPic);


        // The gift image and its spacer share one visibility so no empty gap remains when the gift
        // is hidden.
        if (data.isNewUser()) {
            iv_gift.setVisibility(View.VISIBLE);
            view_gift_space.setVisibility(View.VISIBLE);
        } else {
            iv_gift.setVisibility(View.GONE);
            view_gift_space.setVisibility(View.GONE);
        }

        // The gift icon is loaded whether or not the image is visible.
        ImageUtil.load(mActivity, iv_gift, data.gift_icon);
    }


    @Override
    public void initListener() {
        super.initListener();
    }

    /**
     * Animates the list's top margin from its current value to -magin over 300 ms; with a current
     * margin of 40 and magin 0 it runs from 40 down to 0. The cast requires the RecyclerView's
     * parent to be a LinearLayout, and each frame reassigns the params so the new margin is laid
     * out.
     */
    public void reset() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofInt(params.topMargin, -magin);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.topMargin = (Integer) animation.getAnimatedValue();
                mRecyclerView.setLayoutParams(params);
            }
        });
        animator.start();
    }


    @Override
    @OnClick({2131299334, 2131297318, 2131297239, 2131297319, 2131297240, 2131298770, 2131299080, 2131298819,
            2131298820, 2131298821, 2131298822, 2131298826})
    public void onClick(View v) {
        // Clicks from the annotated views and from the header listeners set in initHeadView are
        // all dispatched here by view id.
        switch (v.getId()) {
            case R.id.tv_login:
                SelectLoginWayActivity.launch(mActivity);
                break;
            case R.id.tv_open_member:
            case R.id.rl_member:
                // Most entries follow this pattern: when logged out, the login screen is opened
                // with true, otherwise the target screen.
                if (!GlobalParam.getUserLogin()) {
                    SelectLoginWayActivity.launch(mActivity, true);
                } else {
                    MemberSpecialActivity.launch(mActivity);
                }
                break;
            case R.id.iv_newcomer_gift:
                NewComerGiftActivity.launch(mActivity);
                break;
            case R.id.tv_number4:
            case R.id.ll_sign:
                if (!GlobalParam.getUserLogin()) {
                    SelectLoginWayActivity.launch(mActivity, true);
                } else {
                    //进入签到
                    SignActivity.launch(mActivity);
                }
                break;
            case R.id.tv_number3://我的收藏
                if (!GlobalParam.getUserLogin()) {
                    SelectLoginWayActivity.launch(mActivity, true);
                } else {
                    MineCollectActivity.launch(mActivity);
                }
                break;
            case R.id.tv_number5://优惠券
                if (!GlobalParam.getUserLogin()) {
                    SelectLoginWayActivity.launch(mActivity, true);
                } else {
                    MineCouponActivity.launch(mActivity);
                }
                break;
            case R.id.tv_number6://余额
                if (!GlobalParam.getUserLogin()) {
                    SelectLoginWayActivity.launch(mActivity, true);
                } else {
                    MineBalanceActivity.launch(mActivity);
                }
                break;
            case R.id.rl_wish_list://愿望清单
                // Reversed compared to the other entries: logged-in users go to collections and
                // are tracked, logged-out users open WishListActivity without a login prompt.
                if (GlobalParam.getUserLogin()) {
                    StatisticalHelper.getInstance().trackCustomKVEvent(MineFragment.this.getActivity(), StatisticalEvent.EYUAN012, "wodeshoucang");
                    MineCollectActivity.launch(mActivity);
                } else {
                    WishListActivity.launch(mActivity);
                }
                break;
            case R.id.ll_address://收货地址
                // The tracking event is sent before the login check, so it is recorded even when
                // the login screen opens instead.
                StatisticalHelper.getInstance().trackCustomKVEvent(MineFragment.this.getActivity(), StatisticalEvent.EYUAN012, "shouhuodizhi");
                if (!GlobalParam.getUserLogin()) {
                    SelectLoginWayActivity.launch(mActivity, true);
                } else {
                    MineAddressActivity.launch(mActivity, 1);
                }
                break;
            case R.id.ll_earn_money:
                // Shows only a message; no screen is opened.
                tsg("功能暂未开放，敬请期待");//赚钱
                break;
            case R.id.ll_kefu://客服
                if (!GlobalParam.getUserLogin()) {
                    SelectLoginWayActivity.launch(mActivity, true);
                } else {
                    KeFuUtil.openKefu(mActivity);//打开客服
                }
                break;
            case R.id.rl_unpay:
                StatisticalHelper.getInstance().trackCustomKVEvent(MineFragment.this.getActivity(), StatisticalEvent.EYUAN012, "daifukuan");
                if (!GlobalParam.getUserLogin()) {
                    SelectLoginWayActivity.launch(mActivity, true);
                } else {
                    // The order screen's argument picks the status: 1 unpaid, 2 unsent, 3
                    // unreceived, 4 finished, with 0 for all orders.
                    MineOrderActivity.launch(mActivity, 1);
                }
                break;
            case R.id.rl_unsend:
                StatisticalHelper.getInstance().trackCustomKVEvent(MineFragment.this.getActivity(), StatisticalEvent.EYUAN012, "daifahuo");
                if (!GlobalParam.getUserLogin()) {
                    SelectLoginWayActivity.launch(mActivity, true);
                } else {
                    MineOrderActivity.launch(mActivity, 2);
                }
                break;
            case R.id.rl_unreceive:
                StatisticalHelper.getInstance().trackCustomKVEvent(MineFragment.this.getActivity(), StatisticalEvent.EYUAN012, "daishohuo");
                if (!GlobalParam.getUserLogin()) {
                    SelectLoginWayActivity.launch(mActivity, true);
                } else {
                    MineOrderActivity.launch(mActivity, 3);
                }
                break;
            case R.id.rl_finish:
                StatisticalHelper.getInstance().trackCustomKVEvent(MineFragment.this.getActivity(), StatisticalEvent.EYUAN012, "yiwancheng");
                if (!GlobalParam.getUserLogin()) {
                    SelectLoginWayActivity.launch(mActivity, true);
                } else {
                    MineOrderActivity.launch(mActivity, 4);
                }
                break;
            case R.id.rl_return:
                StatisticalHelper.getInstance().trackCustomKVEvent(MineFragment.this.getActivity(), StatisticalEvent.EYUAN012, "tuikuan");
                if (!GlobalParam.getUserLogin()) {
                    SelectLoginWayActivity.launch(mActivity, true);
                } else {
                    // Refunds open their own screen instead of an order-status index.
                    RefundActivity.launch(mActivity);
                }
                break;
            case R.id.tv_all_order:
                if (!GlobalParam.getUserLogin()) {
                    SelectLoginWayActivity.launch(mActivity, true);
                } else {
                    MineOrderActivity.launch(mActivity, 0);
                }
                break;
            case R.id.rl_hot_sell:
                // The hot-sell, recharge and settings entries open without a login check.
                SelfLeftActivity.launch(mActivity, 1, "3");
                break;
            case R.id.rl_store_sendmember:
                BalanceRechargeActivity.launch(mActivity);
                break;
            case R.id.iv_message:
            // Both message icons share one handler and need a login.
            case R.id.iv_message1:
                boolean isLogin = GlobalParam.getUserLogin();
                if (!isLogin) {
                    SelectLoginWayActivity.launch(mActivity, true);
                } else {
                    MessageActivity.launch(mActivity);
                }
                break;
            case R.id.iv_setting:
            case R.id.iv_setting1:
                SettingActivity.launch(mActivity);
                break;
            case R.id.vi_image:
                if (!GlobalParam.getUserLogin()) {
                    SelectLoginWayActivity.launch(mActivity, true);
                } else {
                    //个人资料
                    MineDataActivity.launch(mActivity);
                }
                break;
        }
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // Each of the three events calls loadData; with mineInfoIsLoad true this reloads only the
        // goods page, so the header's login state is brought up to date by onResume.
        if (event instanceof LoginSuccess) {
            loadData();
        } else if (event instanceof ExitSuccess) {
            loadData();
        } else if (event instanceof UpdateMineInfo) {
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike loadData, this ignores mineInfoIsLoad, so each resume while logged in re-requests
        // the profile and refreshes the header, and each resume while logged out resets it.
        if (!GlobalParam.getUserLogin()) {
            setNoLogin();
        } else {
            super.loadData();
            getInfo();
            tvLogin.setVisibility(View.GONE);
            llLoginedInfo.setVisibility(View.VISIBLE);
        }
    }
}

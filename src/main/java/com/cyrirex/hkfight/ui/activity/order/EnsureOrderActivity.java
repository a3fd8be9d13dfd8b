/*
 * Confirms an order by having the server price it, and then submits it. launch passes a
 * SubmitOrder parcel holding the order inputs. loadData sends those inputs to the settle endpoint,
 * and setData fills in the address, the goods list, the member offer, the money lines, the points
 * row and the coupon from the reply. Choosing an address or a coupon, or toggling points, edits a
 * field of the shared submitOrder and then calls loadData again, so the server reprices the order.
 * commit sends the same fields to the order endpoint, and on success it opens the payment screen
 * and closes this one.
 */
package com.cyrirex.hkfight.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyrirex.hkfight.adapter.listview.EnsureOrderAdapter;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.NetCityBean;
import com.cyrirex.hkfight.bean.eventbus.UpdateCart;
import com.cyrirex.hkfight.bean.net.CouponsBean;
import com.cyrirex.hkfight.bean.net.MyInfo;
import com.cyrirex.hkfight.bean.net.OrderCommitResult;
import com.cyrirex.hkfight.bean.order.OrderSettleResult;
import com.cyrirex.hkfight.bean.request.SubmitOrder;
import com.cyrirex.hkfight.global.Constant;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.toast.CenterDialogUtil;
import com.cyrirex.hkfight.toast.DialogUtil;
import com.cyrirex.hkfight.ui.activity.WebViewActivity;
import com.cyrirex.hkfight.ui.activity.mine.MemberSpecialActivity;
import com.cyrirex.hkfight.ui.activity.mine.MineAddressActivity;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.weight.MyListView;
import com.kd.dfyh.R;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class EnsureOrderActivity extends BaseActivity {

    @BindView(R.id.ll_hava_address)
    LinearLayout llHavaAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_detail_address)
    TextView tvDetailAddress;
    @BindView(R.id.ll_no_address)
    LinearLayout llNoAddress;
    @BindView(R.id.ll_selete_address)
    LinearLayout llSeleteAddress;
    @BindView(R.id.lv_goods)
    MyListView lvGoods;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_taxes)
    TextView tvTaxes;
    @BindView(R.id.tv_goods_money)
    TextView tvGoodsMoney;
    @BindView(R.id.tv_pay_monet)
    TextView tvPayMonet;
    @BindView(R.id.ll_integral)
    LinearLayout llIntegral;
    @BindView(R.id.iv_integral)
    ImageView ivIntegral;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.rl_not_member)
    RelativeLayout rlNotMember;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.tv_coupon_money)
    TextView tvCouponMoney;
    @BindView(R.id.tv_reduce_tip1)
    TextView tvReduceTip1;
    @BindView(R.id.tv_reduce_money)
    TextView tvReduceMoney;
    @BindView(R.id.tv_reduce_tip2)
    TextView tvReduceTip2;
    @BindView(R.id.tv_open_member)
    TextView tvOpenMember;
    @BindView(R.id.ll_taxes)
    LinearLayout llTaxes;
    @BindView(R.id.tv_default_line)
    View tvDefaultLine;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    EnsureOrderAdapter ensureOrderAdapter;
    /**
     * Holds the last settle reply, which getInfo reads for the saving figures it quotes to a user
     * who is not a VIP.
     */
    private OrderSettleResult orderSettleResult;
    /**
     * Holds the order inputs shared by every request. Its string fields are edited in place by the
     * address, coupon and points actions.
     */
    private SubmitOrder submitOrder;
    public static void launch(Context context,SubmitOrder submitOrder) {
        Intent intent = new Intent(context, EnsureOrderActivity.class);
        intent.putExtra("submitOrder",submitOrder);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ensure_order;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        llTaxes.setVisibility(View.GONE);
        setBackTitle("确认订单");
        submitOrder = getIntent().getParcelableExtra("submitOrder");
        // A delivery_type of "0" hides the address section, and any other value shows it. commit
        // requires an address only when delivery_type is "1".
        if(submitOrder.delivery_type.equals("0")){
            ll_address.setVisibility(View.GONE);
        }else{
            ll_address.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("category",submitOrder.category);
        map.put("delivery_type",submitOrder.delivery_type);
        // Category "1" is sent with carts, and the single-product fields are forced to "0". Any
        // other category sends the chosen product id and quantity and leaves carts out.
        if(submitOrder.category.equals("1")){
            map.put("carts",submitOrder.carts);
            map.put("choose_product_id","0");
            map.put("num","0");
        }else{
            map.put("choose_product_id",submitOrder.choose_product_id);
            map.put("num",submitOrder.num);
        }
        map.put("my_coupons_id",submitOrder.my_coupons_id);
        map.put("deduction",submitOrder.deduction);
        map.put("address_id",submitOrder.address_id);
        // The sign must be added last, because it is computed over all the entries above it.
        map.put("sign",SignUtil.getMd5(map));


        new RxHttp().send(ApiManager.getService().getOrderSettle(map), new Response<BaseResult<OrderSettleResult>>(isLoad, mActivity) {
            @Override
            public void onSuccess(BaseResult<OrderSettleResult> result) {
                showContent();
                setData(result.data);
            }

            @Override
            public void onErrorShow(String msg) {
                showError(msg);
            }
        });
    }
    //提交订单之后返回ordercommitresult
    private void commit(){
        // An address_id of "0" counts as no address chosen. setAddress copies the id of any
        // address the settle reply returns, so an address supplied by the server passes this
        // check.
        if(submitOrder.address_id.equals("0") && submitOrder.delivery_type.equals("1")){
            tsg("请选择收货地址");
            return;
        }
        final TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("category",submitOrder.category);
        map.put("delivery_type",submitOrder.delivery_type);
        // Unlike loadData, commit sends carts, choose_product_id and num whatever the category is.
        map.put("carts",submitOrder.carts);
        map.put("choose_product_id",submitOrder.choose_product_id);
        map.put("num",submitOrder.num);
        map.put("my_coupons_id",submitOrder.my_coupons_id);
        map.put("deduction",submitOrder.deduction);
        map.put("address_id",submitOrder.address_id);
        map.put("sign",SignUtil.getMd5(map));

        // The reply is typed directly as OrderCommitResult, not wrapped in BaseResult, and this
        // Response is built without isLoad.
        new RxHttp().send(ApiManager.getService().getOrderCommit(map), new Response<OrderCommitResult>(mActivity) {
            @Override
            public void onSuccess(OrderCommitResult result) {
                EventBus.getDefault().post(new UpdateCart());
                // result.data is unboxed to an int and passed with result.getPayMoney() to the
                // payment screen. UpdateCart is posted before that, and finish removes this screen
                // so that going back does not return to a submitted order.
                SeletePayWayActivity.launch(mActivity,result.data.intValue(),result.getPayMoney());
                finish();
            }
        });
    }

    private void setData(OrderSettleResult orderSettleResult) {
        this.orderSettleResult=orderSettleResult;
        setAddress(orderSettleResult.address);
        // A new adapter is built on every settle reply, and submitOrder.isMention() is passed as
        // its third argument.
        ensureOrderAdapter =new EnsureOrderAdapter(orderSettleResult.cartViewList,mContext,submitOrder.isMention());
        lvGoods.setAdapter(ensureOrderAdapter);
        tvVip.setText(orderSettleResult.getLevel()+"会员");
        // A member sees the saving and a renew label. A non-member sees an open label and a count
        // of remaining member purchases. For example, member_num 3 gives the "already saved on
        // this order" tip and a second tip naming 3 remaining uses. member_num 0 gives the "open
        // membership, save this much on this order" tip instead.
        if (orderSettleResult.isMember()) {
            tvVip.setTextColor(getResources().getColor(R.color.vip_text_color_deep));
            tvVip.setBackgroundResource(R.mipmap.vip_tag_bg);
            tvReduceTip1.setText("此单已为您节省");
            tvReduceTip2.setText("升级会员，可以享受更多优惠哦！");
            tvReduceMoney.setText("¥"+orderSettleResult.getSpare());
            tvOpenMember.setText("续费");
        } else {
            tvVip.setTextColor(getResources().getColor(R.color.black_title_color));
            tvVip.setBackgroundResource(R.drawable.shape_vipbg50);
            if(orderSettleResult.member_num>0){
                tvReduceTip1.setText("此单已为您节省");
            }else{
                tvReduceTip1.setText("开通会员 此单立减");
            }

            tvReduceTip2.setText("您还剩"+orderSettleResult.member_num+"次会员购买资格，可用积分兑换会员");


            tvReduceMoney.setText("¥"+orderSettleResult.getSpare());
            tvOpenMember.setText("开通");
        }
        tvFreight.setText("+¥" + orderSettleResult.getFreight_money());
        tvTaxes.setText("+¥" + orderSettleResult.getTax_money());
        tvGoodsMoney.setText("+¥" + orderSettleResult.getProduct_money());
        tvPayMonet.setText("¥" + orderSettleResult.getPayMoney());
        // Zero points hides the points row, which also removes the tap target for the points
        // toggle.
        if (orderSettleResult.integral == 0) {
            llIntegral.setVisibility(View.GONE);
        } else {
            llIntegral.setVisibility(View.VISIBLE);
            tvIntegral.setText(orderSettleResult.integral + "积分 可抵扣¥" + orderSettleResult.getIntegral_money());
        }
        // The icon follows the server's deduction value, where 1 means on, not the local
        // submitOrder.deduction.
        if (orderSettleResult.deduction == 1) {
            ivIntegral.setImageResource(R.mipmap.gwcxz);
        } else {
            ivIntegral.setImageResource(R.mipmap.gwcmx);
        }
        // A missing coupon, or one without a name, shows an empty amount. Any other coupon shows
        // its sale amount after a minus sign.
        if (orderSettleResult.myCoupons == null || TextUtils.isEmpty(orderSettleResult.myCoupons.coupons_name)) {
            tvCouponMoney.setText("");
        } else {
            tvCouponMoney.setText("-¥" + orderSettleResult.myCoupons.getSale_money());
        }
    }

    private void setAddress(NetCityBean address) {
        // A null address, or one without a phone number, counts as no address, and address_id then
        // keeps its previous value.
        if (address == null || TextUtils.isEmpty(address.phone)) {
            llNoAddress.setVisibility(View.VISIBLE);
            llHavaAddress.setVisibility(View.GONE);
        } else {
            // Copying the id back means that the next commit or reload uses the address the server
            // returned.
            submitOrder.address_id= address.address_id+"";
            llNoAddress.setVisibility(View.GONE);
            llHavaAddress.setVisibility(View.VISIBLE);
            tvName.setText(address.truename + "   " + address.phone);
            tvDetailAddress.setText(address.prov + address.city + address.dist + address.detail);
        }
    }

    @OnClick({R.id.ll_selete_address, R.id.tv_commit, R.id.tv_open_member, R.id.ll_integral,R.id.ll_coupon,R.id.tv_look_quota})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_selete_address:
                // The chosen address comes back through onActivityResult under
                // MineAddressActivity.REQUEST_CODE.
                MineAddressActivity.launch(mActivity,2,submitOrder.address_id);
                break;
            case R.id.tv_commit:
                commit();
                break;
            case R.id.tv_open_member:

                MemberSpecialActivity.launch(mActivity);
                break;
            case R.id.ll_integral:
                // Turning points off reloads at once. Turning them on first fetches the user's
                // info and goes ahead only for a VIP.
                if(submitOrder.deduction.equals("1")){
                    submitOrder.deduction="0";
                    loadData();
                }else{
                    getInfo();
                }
                break;
            case R.id.ll_coupon:

                // onActivityResult treats request code 11 as the coupon result.
                SeleteCouponActivity.launch(mActivity,submitOrder);
                break;
            case R.id.tv_look_quota:
                WebViewActivity.launch(mActivity,"年度额度查询", Constant.H5_QUOTA);
                break;
        }
    }
    private void getInfo() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp().send(ApiManager.getService().getmyinfo(map),
                new Response<BaseResult<MyInfo>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseResult<MyInfo> result) {
                        // For a VIP, deduction becomes "1" and the order is repriced. Otherwise a
                        // two-button dialog quotes the saving and the points value from the last
                        // settle reply, choice 1 opens the membership screen, and deduction stays
                        // unchanged.
                        if (result.data.apiUser.isVip()) {
                            submitOrder.deduction="1";
                            loadData();
                        } else {
                            CenterDialogUtil.showTwo(mContext, "提示", "开通会员，会员购买立省" + orderSettleResult.getSpare() + "港元积分抵扣再省" + orderSettleResult.getIntegral_money() + "港元", "暂不开通", "立即开通", choice -> {
                                if (choice == 1) {
                                    MemberSpecialActivity.launch(mActivity);
                                }
                            });
                        }
                    }

                    @Override
                    public void onErrorShow(String msg) {
                        showError(msg);
                    }
                });
    }
    public void showPoint() {
        DialogUtil.showMailPointDialog(mContext, null);
    }

    private void show() {
        View dialogView = View.inflate(mContext, R.layout.pop_center_bulletin, null);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        params.x = 0;
        params.y = 0;

        params.type = WindowManager.LayoutParams.TYPE_PHONE;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        params.width = 100;
        params.height = 100;

        getWindowManager().addView(dialogView, params);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned address replaces address_id, and the order is repriced with it.
        if(requestCode==MineAddressActivity.REQUEST_CODE && resultCode==RESULT_OK){
            NetCityBean netCityBean=data.getParcelableExtra("netCityBean");
            submitOrder.address_id=netCityBean.address_id+"";
            loadData();
        }else if(requestCode==11 && resultCode==RESULT_OK){
            CouponsBean couponsBean = data.getParcelableExtra("couponsBean");
            // A coupon without a name, or no coupon at all, sets my_coupons_id to an empty string
            // for the next settle request.
            if(couponsBean!=null && !TextUtils.isEmpty(couponsBean.coupons_name)){
                submitOrder.my_coupons_id=couponsBean.my_coupons_id+"";
            }else{
                submitOrder.my_coupons_id="";
            }
            loadData();
        }
    }


}

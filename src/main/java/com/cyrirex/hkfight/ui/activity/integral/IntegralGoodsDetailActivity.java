/*
 * Shows one points product and lets the user exchange it. loadData builds the two pages of the
 * vertical pager, a product page and a graphic page. initListener fetches the product for the id
 * from launch and passes the result to both pages. Tapping the add view asks for confirmation with
 * the points price and, on confirmation, opens the address screen. The address picked there comes
 * back through onActivityResult and triggers the signed order request. Taps on the service view go
 * to KeFuUtil.
 */
package com.cyrirex.hkfight.ui.activity.integral;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyrirex.hkfight.adapter.viewpager.IntegralGoodsDetailPagerAdapter;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.NetCityBean;
import com.cyrirex.hkfight.bean.net.IntegralGoodsInfo;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.kefu.KeFuUtil;
import com.cyrirex.hkfight.toast.CenterDialogUtil;
import com.cyrirex.hkfight.toast.CenterPopUtil;
import com.cyrirex.hkfight.toast.DialogUtil;
import com.cyrirex.hkfight.ui.activity.mine.MineAddressActivity;
import com.cyrirex.hkfight.ui.fragment.Integral.IntegralGoodsDetailFragment;
import com.cyrirex.hkfight.ui.fragment.Integral.IntegralGoodsDetailGraphicFragment;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.weight.VerticalViewPager;
import com.kd.dfyh.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class IntegralGoodsDetailActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    VerticalViewPager viewpager;
    @BindView(R.id.tv_add)
    TextView tv_add;

    /**
     * Pager pages in order: the product page first, then the graphic page.
     */
    private List<Fragment> fragmentList;
    private IntegralGoodsDetailFragment goodsDetailGoodsFragment;
    private IntegralGoodsDetailGraphicFragment graphicFragment;

    /**
     * Holds 0 when the launch intent has no integral_product_id extra, because 0 is the default
     * passed to getIntExtra.
     */
    private int integral_product_id;
    /**
     * Set only by the product request's success callback. The add-view dialog reads its points
     * from here.
     */
    private IntegralGoodsInfo integralGoodsInfo;
    public static void launch(Activity context, int integral_product_id) {
        Intent intent = new Intent(context, IntegralGoodsDetailActivity.class);
        intent.putExtra("integral_product_id", integral_product_id);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("商品详情");
        integral_product_id=getIntent().getIntExtra("integral_product_id",0);


    }

    @Override
    public void loadData() {
        // The two fragment fields set here are the same objects the product request's callback
        // later fills with data.
        fragmentList = new ArrayList<>();

        goodsDetailGoodsFragment=new IntegralGoodsDetailFragment();
        fragmentList.add(goodsDetailGoodsFragment);

        graphicFragment=new IntegralGoodsDetailGraphicFragment();
        fragmentList.add(graphicFragment);

        IntegralGoodsDetailPagerAdapter integralGoodsDetailPagerAdapter = new IntegralGoodsDetailPagerAdapter(getSupportFragmentManager(), mActivity, fragmentList);
        viewpager.setAdapter(integralGoodsDetailPagerAdapter);


    }

    @Override
    public void initListener() {
        // Only integral_product_id is signed here, and sign is put into the map after the hash is
        // taken, so it is not part of its own input.
        TreeMap<String, String> treeMap=new TreeMap<>();
        treeMap.put("integral_product_id", ""+integral_product_id);
        treeMap.put("sign", SignUtil.getMd5(treeMap));


        RxHttp rxHttp = new RxHttp();
        rxHttp.send(ApiManager.getService().getIntegralGoodsInfo(treeMap),
                new Response<BaseResult<IntegralGoodsInfo>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseResult<IntegralGoodsInfo> o) {
                        showContent();
                        integralGoodsInfo=o.data;
                        // Both pages get data from one response: the product page receives the
                        // whole object, and the graphic page receives only its content field.
                        goodsDetailGoodsFragment.setData(integralGoodsInfo);
                        graphicFragment.setData(integralGoodsInfo.content);
                    }

                    @Override
                    public void onErrorShow(String msg) {
                        showError(msg);
                    }
                });


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_integralgoods_detail;
    }

    /**
     * One handler serves both views and branches on the clicked view's id.
     */
    @OnClick({R.id.tv_add, R.id.tv_service})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                CenterDialogUtil.showTwo(mActivity, "确定要兑换商品吗？", "是否使用"+integralGoodsInfo.getIntegral()+"积分兑换该商品？", "暂不兑换", "确定兑换", new CenterPopUtil.ClickListener() {
                    @Override
                    public void commit(int select) {
                        // Only a select value of 1 opens the address screen, launched with the
                        // argument 3. Any other value closes the flow without an order.
                        if (1==select){
                            MineAddressActivity.launch(mActivity,3);
                        }

                    }
                });

                break;
            case R.id.tv_service:
                KeFuUtil.openKefu(mContext);
                break;
        }
    }

    /**
     * Value "1" places the order at once with no address_id. Value "2" opens the address screen.
     * Any other value does nothing.
     */
    private void showDetail() {
        DialogUtil.showBuyWayDialog(mContext, new DialogUtil.onSelectListener() {
            @Override
            public void onFinish(String buyway) {

                switch (buyway){
                    case "1":
                        exchangeGoods("1", null);
                        break;
                    case "2":
                        MineAddressActivity.launch(mActivity,3);
                        break;
                }
            }
        });
    }

    /**
     * Places the exchange order for the current user and this product. The sorted map is signed,
     * and only then is sign added. On success the callback only shows a short message.
     */
    private void exchangeGoods(String type,String address_id) {
        TreeMap<String, String> treeMap=new TreeMap<>();
        treeMap.put("user_id", ""+GlobalParam.getUserId());
        treeMap.put("integral_product_id", ""+integral_product_id);
        // A null or empty address_id leaves the key out of both the request and its signature.
        if (!TextUtils.isEmpty(address_id)){
            treeMap.put("address_id", ""+address_id);
        }
        treeMap.put("sign", SignUtil.getMd5(treeMap));


        RxHttp rxHttp = new RxHttp();
        rxHttp.send(ApiManager.getService().getIntegralOrderAdd(treeMap),
                new Response<BaseResult>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseResult o) {

                        tsg("兑换成功");

                    }


                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // MineAddressActivity returns its pick with its REQUEST_CODE.
        if (requestCode==MineAddressActivity.REQUEST_CODE&&resultCode==RESULT_OK){
            NetCityBean netCityBean=data.getParcelableExtra("netCityBean");

            exchangeGoods("2",netCityBean.address_id+"");

        }

    }
}

/*
 * Fills the summary views of an integral goods from an IntegralGoodsInfo. Both initView and
 * setData call show, which only draws when the views are bound and data is present, so whichever
 * of the two comes second does the drawing.
 */
package com.cyrirex.hkfight.ui.fragment.Integral;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.cyrirex.hkfight.banner.BannerUtil;
import com.cyrirex.hkfight.base.BaseFragment;
import com.cyrirex.hkfight.bean.net.IntegralGoodsInfo;
import com.kd.dfyh.R;
import com.stx.xhb.xbanner.XBanner;

/**
 * First page of an integral goods: pictures, name, points, price and exchanges. setData may come
 * before the view exists, so the goods are kept and shown once it does.
 */
public class IntegralGoodsDetailFragment extends BaseFragment {
    @BindView(R.id.xbanner)
    XBanner xbanner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    /**
     * The last goods passed to setData, kept so initView can draw them if they arrived before the
     * views were bound.
     */
    private IntegralGoodsInfo info;

    @Override
    public int setLayout() {
        return R.layout.fragment_integral_goods_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        show();
    }

    @Override
    public void loadData() {
    }

    public void setData(IntegralGoodsInfo info) {
        this.info = info;
        show();
    }

    private void show() {
        // tvName stands in for all bound views: it is null before binding and again after unbind,
        // so no view is touched then.
        if (tvName == null || info == null) {
            return;
        }
        // The banner is built again from info.pics on every successful show call.
        BannerUtil.initBanner(mActivity, xbanner, info.pics);
        tvName.setText(info.product_name);
        tvIntegral.setText(info.getIntegral() + "积分");
        tvPrice.setText("价值：¥" + info.getPrice());
        tvSales.setText("已兑换" + info.sales + "件");
    }
}

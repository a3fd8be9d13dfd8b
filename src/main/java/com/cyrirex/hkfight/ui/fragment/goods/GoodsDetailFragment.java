/*
 * Fills the first goods-detail page from a GoodsDetails. initView finds the comment and
 * recommendation lists and gives them adapters, strikes through the former price, and wires the
 * taps: all comments and detail switch GoodsDetailActivity to pages 2 and 1, the merchant row
 * opens the merchant, and the coupon row fetches coupons. root and details are the shared state;
 * show only draws when both are set, so setData works before or after initView. The merchant and
 * coupon taps do nothing until details exist.
 */
package com.cyrirex.hkfight.ui.fragment.goods;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrirex.hkfight.adapter.recycleview.GoodCommentInDetailAdapter;
import com.cyrirex.hkfight.adapter.recycleview.GoodRecommentInDetailAdapter;
import com.cyrirex.hkfight.banner.BannerUtil;
import com.cyrirex.hkfight.base.BaseFragment;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.bean.net.CouponsBean;
import com.cyrirex.hkfight.bean.net.GoodsDetails;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.toast.DialogUtil;
import com.cyrirex.hkfight.ui.activity.account.SelectLoginWayActivity;
import com.cyrirex.hkfight.ui.activity.categroy.GoodsDetailActivity;
import com.cyrirex.hkfight.ui.activity.home.MerchantDetailForNewActivity;
import com.cyrirex.hkfight.util.SignUtil;
import com.kd.dfyh.R;

import java.util.TreeMap;

/**
 * First goods-detail page: pictures, prices, coupon, merchant, comment preview and recommended
 * goods. setData may come before the view exists, so the details are kept and shown once it does.
 */
public class GoodsDetailFragment extends BaseFragment {

    /**
     * Set only at the end of initView, after the adapters exist, so show never reaches a null
     * adapter.
     */
    private View root;
    /**
     * The last value passed to setData; the merchant and coupon taps read it too.
     */
    private GoodsDetails details;
    private GoodCommentInDetailAdapter commentAdapter;
    private GoodRecommentInDetailAdapter recommendAdapter;

    @Override
    public int setLayout() {
        return R.layout.fragment_goods_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        View view = getView();
        RecyclerView rvComment = view.findViewById(R.id.rv_comment);
        rvComment.setLayoutManager(new LinearLayoutManager(mActivity));
        commentAdapter = new GoodCommentInDetailAdapter();
        commentAdapter.bindToRecyclerView(rvComment);
        RecyclerView rvRecommend = view.findViewById(R.id.rv_recommend);
        // Recommended goods are laid out three per row.
        rvRecommend.setLayoutManager(new GridLayoutManager(mActivity, 3));
        recommendAdapter = new GoodRecommentInDetailAdapter();
        recommendAdapter.bindToRecyclerView(rvRecommend);
        ((TextView) view.findViewById(R.id.tv_former_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The host must be a GoodsDetailActivity, or the cast fails when the view is tapped.
        view.findViewById(R.id.tv_all_comment).setOnClickListener(v -> ((GoodsDetailActivity) mActivity).setCurrent(2));
        view.findViewById(R.id.tv_detail).setOnClickListener(v -> ((GoodsDetailActivity) mActivity).setCurrent(1));
        view.findViewById(R.id.ll_merchant).setOnClickListener(v -> {
            if (details != null) {
                MerchantDetailForNewActivity.launch(mActivity, details.merchant_id);
            }
        });
        view.findViewById(R.id.ll_coupon).setOnClickListener(v -> getCoupons());
        root = view;
        show();
    }

    public void setData(GoodsDetails details) {
        this.details = details;
        show();
    }

    private void show() {
        if (root == null || details == null) {
            return;
        }
        BannerUtil.initBanner(mActivity, root.findViewById(R.id.xbanner), details.pics);
        setText(R.id.tv_price, "¥" + details.getVip_price());
        setText(R.id.tv_former_price, "¥" + details.getNo_vip_price());
        setText(R.id.tv_sales, "销量 " + details.sales);
        setText(R.id.tv_name, details.product_name);
        setText(R.id.tv_norm, details.norm);
        // The tax part is only appended when isCanTax() is true; if getExpectFreight() gives 5 and
        // getExpectTax() gives 2, the text is "运费 ¥5    税费 ¥2", and with tax disabled it is "运费
        // ¥5".
        setText(R.id.tv_freight, "运费 ¥" + details.getExpectFreight()
                + (details.isCanTax() ? "    税费 ¥" + details.getExpectTax() : ""));
        // The coupon row is hidden when there is no coupon, and its text is only set when one is
        // present.
        root.findViewById(R.id.ll_coupon).setVisibility(details.coupons == null ? View.GONE : View.VISIBLE);
        if (details.coupons != null) {
            setText(R.id.tv_coupon, "满" + details.coupons.getMeet_money() + "减" + details.coupons.getSale_money());
        }
        ImageUtil.loadNetRound(mActivity, root.findViewById(R.id.iv_merchant_logo), details.merchant_logo);
        setText(R.id.tv_merchant_name, details.merchant_name);
        setText(R.id.tv_comment_number, "评价(" + details.evaluation_num + ")");
        // Both lists are replaced on every show, so a second setData shows only the new details.
        commentAdapter.setNewData(details.evaluationList);
        recommendAdapter.setNewData(details.chooseProductViewList);
    }

    /**
     * Only valid once root is set; show checks that before calling it.
     */
    private void setText(int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** The merchant's coupons (goods_coupon) in the receive dialog; login required. */
    private void getCoupons() {
        if (details == null) {
            return;
        }
        if (!GlobalParam.getUserLogin()) {
            SelectLoginWayActivity.launch(mActivity, true);
            return;
        }
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("merchant_id", details.merchant_id + "");
        // The sign is put last, over user_id and merchant_id.
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseListResult<CouponsBean>>().send(ApiManager.getService().getGoodsCoupon(map),
                new Response<BaseListResult<CouponsBean>>(mActivity) {
                    @Override
                    public void onSuccess(BaseListResult<CouponsBean> result) {
                        // The returned list is passed directly to the receive dialog; nothing is
                        // shown if the request fails.
                        DialogUtil.showReceiveCouponDialog(mActivity, result.data);
                    }
                });
    }
}

/*
 * Binds OrderSettleGoods rows on an order confirmation screen with image, title, spec, price and
 * quantity. A self-pickup flag given at construction shows a link that opens DialogUtil's mail
 * point dialog for the item's childMerchant.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.bean.order.OrderSettleGoods;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.toast.DialogUtil;
import com.kd.dfyh.R;

public class EnsureOrderGoodsAdapter extends BaseQuickAdapter<OrderSettleGoods, BaseViewHolder> {

    /**
     * Set in the constructor and read on every bind; when it is false every row hides the pickup
     * link.
     */
    boolean self_lift;

    public EnsureOrderGoodsAdapter(boolean self_lift) {
        super(R.layout.item_ensure_order_goods, null);
        this.self_lift = self_lift;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderSettleGoods item) {
        int position = helper.getAdapterPosition();

        ImageView iv_product = helper.getView(R.id.iv_product);
        TextView tv_order_way = helper.getView(R.id.tv_order_way);

        ImageUtil.loadNetRound(mContext, iv_product, item.logo);

        helper.setText(R.id.tv_title, item.product_name)
                .setText(R.id.tv_specification, "规格：" + item.norm)
                .setText(R.id.tv_price, item.getPrice())
                .setText(R.id.tv_number, "数量x" + item.num);

        // Visibility is set both ways for recycled holders; the listener is attached either way,
        // but a GONE view gets no taps.
        tv_order_way.setVisibility(self_lift ? View.VISIBLE : View.GONE);
        tv_order_way.setOnClickListener(v -> {
            DialogUtil.showMailPointDialog(mContext, item.childMerchant);
        });
    }
}

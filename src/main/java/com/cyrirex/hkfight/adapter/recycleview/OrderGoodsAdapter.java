/*
 * Shows one order's goods as rows with a rounded network image, name, spec, price and quantity.
 * The constructor's flag, fixed for each adapter instance, decides whether every row shows a
 * pickup label. Tapping that label opens a dialog for the item's childMerchant.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.bean.OrderGoodsBean;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.toast.DialogUtil;
import com.kd.dfyh.R;

public class OrderGoodsAdapter extends BaseQuickAdapter<OrderGoodsBean, BaseViewHolder> {

    /**
     * Fixed at construction; the parent adapters pass the order's isMention value.
     */
    boolean self_lift;

    public OrderGoodsAdapter(boolean self_lift) {
        super(R.layout.item_order_goods, null);
        this.self_lift = self_lift;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderGoodsBean s) {
        int adapterPosition = helper.getAdapterPosition();
        TextView tv_order_way = helper.getView(R.id.tv_order_way);
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        ImageView iv_product = helper.getView(R.id.iv_product);
        ImageUtil.loadNetRound(mContext, iv_product, s.logo);
        helper.setText(R.id.tv_title, s.name)
                .setText(R.id.tv_specification, "规格：" + s.norm)
                .setText(R.id.tv_price, s.getPrice())
                .setText(R.id.tv_number, "数量x" + s.num);

        // The icon is hidden on every row.
        iv_icon.setVisibility(View.GONE);
        // Set on every bind so recycled rows follow this adapter's flag rather than a previous
        // state.
        tv_order_way.setVisibility(self_lift ? View.VISIBLE : View.GONE);

        tv_order_way.setOnClickListener(v -> {
            DialogUtil.showMailPointDialog(mContext, s.childMerchant);
        });
    }
}

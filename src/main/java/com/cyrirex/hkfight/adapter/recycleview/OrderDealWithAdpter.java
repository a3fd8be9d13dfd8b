/*
 * Fills each item_order_dealwith row with an OrderDealWithItem's order number, its product count
 * in parentheses and its pay fee after a yuan sign. It sets no listeners, so the rows are
 * display-only.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.bean.OrderDealWithItem;
import com.kd.dfyh.R;

public class OrderDealWithAdpter extends BaseQuickAdapter<OrderDealWithItem, BaseViewHolder> {
    public OrderDealWithAdpter() {
        super(R.layout.item_order_dealwith, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDealWithItem item) {
        int adapterPosition = helper.getAdapterPosition();
        helper.setText(R.id.tv_name, "订单编号：" + item.child_order_no)
                .setText(R.id.tv_number, "（共" + item.product_num + "件）")
                .setText(R.id.tv_price, "¥" + item.getPay_fee());
    }
}

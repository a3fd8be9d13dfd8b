/*
 * Binds one balance record per row: its name, its creation time and a signed amount.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.bean.net.BalanceItem;
import com.kd.dfyh.R;

/**
 * Balance history row: kind, time and amount (refunds and top-ups add, purchases take).
 */
public class MineBalanceAdpter extends BaseQuickAdapter<BalanceItem, BaseViewHolder> {

    public MineBalanceAdpter() {
        super(R.layout.item_balance, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceItem item) {
        // Only balance_type 2 and 4 count as income; every other type, including unknown ones,
        // gets a minus sign. For example, type 4 with balance_money 20 shows +20, while type 1
        // shows -20.
        boolean income = item.balance_type == 2 || item.balance_type == 4;
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_time, item.createtime);
        helper.setText(R.id.tv_money, (income ? "+" : "-") + item.getBalance_money());
    }
}

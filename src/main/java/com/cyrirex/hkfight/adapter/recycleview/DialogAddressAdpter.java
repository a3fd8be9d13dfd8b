/*
 * Lists NetCityBean addresses in a selection dialog, each with name and phone, a joined address
 * line, a check icon taken from isCheck, and an edit button. Tapping a row notifies the
 * OnAddressSeleter callback, then makes that row the only checked one and redraws. The selection
 * lives in the isCheck flags on the beans, so it survives rebinding.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.bean.NetCityBean;
import com.cyrirex.hkfight.ui.activity.mine.EditAddressActivity;
import com.kd.dfyh.R;

public class DialogAddressAdpter extends BaseQuickAdapter<NetCityBean, BaseViewHolder> {

    /**
     * Must not be null: each row tap calls it with no check.
     */
    private OnAddressSeleter onAddressSeleter;

    public DialogAddressAdpter(OnAddressSeleter onAddressSeleter) {
        super(R.layout.item_address_dialog, null);
        this.onAddressSeleter = onAddressSeleter;
    }

    @Override
    protected void convert(BaseViewHolder helper, NetCityBean item) {
        int position = helper.getAdapterPosition();
        ImageView iv_selete = helper.getView(R.id.iv_selete);
        ImageView iv_edit = helper.getView(R.id.iv_edit);

        helper.setText(R.id.tv_name, item.truename + "  " + item.phone);
        // The four parts are joined with no separator, and any null part prints as "null".
        helper.setText(R.id.tv_address, item.prov + item.city + item.dist + item.detail);
        // Edit opens this row's address (mode 2), and needs an Activity context.
        iv_edit.setOnClickListener(v -> EditAddressActivity.launch((Activity) mContext, 2, item));

        // Both branches set an image because holders are recycled.
        if (item.isCheck) {
            iv_selete.setImageResource(R.mipmap.gwcxz);
        } else {
            iv_selete.setImageResource(R.mipmap.zpmzn);
        }

        TextView tv_default_status = helper.getView(R.id.tv_default_status);
        // The first address is the default one.
        if (position == 0) {
            tv_default_status.setVisibility(View.VISIBLE);
        } else {
            tv_default_status.setVisibility(View.GONE);
        }

        helper.getView(R.id.ll_root).setOnClickListener(v -> {
            // The callback runs before the flags change, so a listener that reads mData at that
            // moment still sees the old selection.
            onAddressSeleter.onselete();

            for (int i = 0; i < mData.size(); i++) {
                NetCityBean item1 = mData.get(i);
                // Compares by identity, so only the tapped object is checked even if another bean
                // has equal fields.
                if (item1 == item) {
                    item1.isCheck = true;
                } else {
                    item1.isCheck = false;
                }
            }
            notifyDataSetChanged();
        });
    }

    /**
     * Takes no argument; a listener has to read the selection from the data itself.
     */
    public interface OnAddressSeleter{
        void onselete();
    }
}

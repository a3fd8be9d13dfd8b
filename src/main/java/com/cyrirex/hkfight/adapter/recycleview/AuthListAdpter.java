/*
 * Binds each AuthMessage to an item_auth_list row: the logo is loaded as a round avatar into
 * iv_image, and the name and ID-card text go into tv_name and tv_id_card. The adapter starts with
 * no data and is filled later through the base adapter's data methods.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.bean.local.AuthMessage;
import com.cyrirex.hkfight.global.ImageUtil;
import com.kd.dfyh.R;

public class AuthListAdpter extends BaseQuickAdapter<AuthMessage,BaseViewHolder> {


    public AuthListAdpter() {
        super(R.layout.item_auth_list,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuthMessage item) {
        int position = helper.getAdapterPosition();
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_phone = helper.getView(R.id.tv_phone);
        ImageView iv_image = helper.getView(R.id.iv_image);
        // The avatar loader needs mContext, which the base adapter sets once it is attached to a
        // RecyclerView.
        ImageUtil.loadAvatar(mContext,iv_image,item.logo);
        helper.setText(R.id.tv_name,item.name)
                .setText(R.id.tv_id_card,item.getId_card());



    }
}

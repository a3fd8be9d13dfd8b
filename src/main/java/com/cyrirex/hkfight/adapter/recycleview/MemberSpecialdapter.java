/*
 * Binds each member privilege into the category goods layout, putting its picture into iv_image
 * and its name into tv_title.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.bean.net.MemberSpecialPrivilegeItem;
import com.cyrirex.hkfight.global.ImageUtil;
import com.kd.dfyh.R;

/**
 * Member privileges: icon and name.
 */
public class MemberSpecialdapter extends BaseQuickAdapter<MemberSpecialPrivilegeItem, BaseViewHolder> {

    public MemberSpecialdapter() {
        // Null initial data starts the adapter with no rows until data is set.
        super(R.layout.item_category_goods, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberSpecialPrivilegeItem item) {
        ImageUtil.load(mContext, helper.getView(R.id.iv_image), item.getPic());
        helper.setText(R.id.tv_title, item.getEquities_name());
    }
}

/*
 * Binds review entries on a product page: reviewer avatar, nickname, text, and a thumbnail of the
 * first attached picture with a count of all pictures. Tapping a row opens the full review through
 * its evaluation_id.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.bean.CommentItem;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.ui.activity.categroy.CommentDetailActivity;
import com.cyrirex.hkfight.weight.RoundSquareImageView;
import com.kd.dfyh.R;

public class GoodCommentInDetailAdapter extends BaseQuickAdapter<CommentItem, BaseViewHolder> {

    public GoodCommentInDetailAdapter() {
        super(R.layout.item_goods_comment_indetail, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentItem item) {
        int adapterPosition = helper.getAdapterPosition();
        ImageView ivAvatar = helper.getView(R.id.iv_avater);
        RoundSquareImageView ivImage = helper.getView(R.id.iv_image);
        TextView tvNumber = helper.getView(R.id.tv_number);
        // pics holds picture addresses joined by semicolons; with none, the count label is hidden
        // and a gray shape replaces the thumbnail, which also clears any image left over from a
        // recycled row.
        if (TextUtils.isEmpty(item.pics)) {
            tvNumber.setVisibility(View.GONE);
            ivImage.setImageResource(R.drawable.shape_gray5);
        } else {
            // For example, "a.jpg;b.jpg;c.jpg" splits into three parts, so a.jpg is loaded and the
            // label reads "3张". Java's split drops trailing empty parts, so "a.jpg;b.jpg;" counts
            // as 2.
            String[] split = item.pics.split(";");
            ImageUtil.loadNetRound(mContext, ivImage, split[0]);
            tvNumber.setVisibility(View.VISIBLE);
            tvNumber.setText(split.length + "张");
        }

        ImageUtil.loadAvatar(mContext, ivAvatar, item.logo);
        helper.setText(R.id.tv_name, item.nickname);
        helper.setText(R.id.tv_content, item.content);
        TextView tvFormerPrice = helper.getView(R.id.tv_former_price);
        // The cast needs the adapter to have been built with an Activity context, because
        // CommentDetailActivity.launch takes an Activity.
        helper.getView(R.id.ll_root).setOnClickListener(v -> {
           CommentDetailActivity.launch((Activity) mContext, item.evaluation_id);
        });
    }
}

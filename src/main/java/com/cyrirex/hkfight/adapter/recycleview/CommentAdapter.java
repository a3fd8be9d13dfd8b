/*
 * Binds CommentItem rows of a review list: star score, avatar, nickname and text, plus a cover
 * thumbnail with a picture count when the review has pictures. Tapping the row opens
 * CommentDetailActivity for the item's evaluation_id.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.bean.CommentItem;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.ui.activity.categroy.CommentDetailActivity;
import com.cyrirex.hkfight.weight.RatingBarView;
import com.kd.dfyh.R;

public class CommentAdapter extends BaseQuickAdapter<CommentItem, BaseViewHolder> {

    public CommentAdapter() {
        super(R.layout.item_comment, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentItem item) {
        int position = helper.getAdapterPosition();
        RelativeLayout relativeLayout = helper.getView(R.id.rl_image);
        ImageView topRoundImageSquareView = helper.getView(R.id.iv_image);
        ImageView circleImageView = helper.getView(R.id.iv_avater);
        TextView tv_number = helper.getView(R.id.tv_number);

        RatingBarView ratingBarView = helper.getView(R.id.ratingbar);
        // score is a string parsed to int; a null or non-numeric value makes parseInt throw
        // NumberFormatException and the bind fails. Turning clicks off keeps the bar display-only.
        ratingBarView.setStar(Integer.parseInt(item.score), false);
        ratingBarView.setClickable(false);

        ImageUtil.loadAvatar(mContext, circleImageView, item.logo);

        helper.setText(R.id.tv_name, item.nickname)
                .setText(R.id.tv_content, item.content);
        // Visibility is set in both branches because the holder may come from a row whose pictures
        // state was different.
        if (TextUtils.isEmpty(item.pics)) {
            relativeLayout.setVisibility(View.GONE);
        } else {
            relativeLayout.setVisibility(View.VISIBLE);
            // pics is a ';'-separated list: only the first entry is loaded and the count labels
            // them all, e.g. "a.jpg;b.jpg;c.jpg" shows a.jpg and "3张". A trailing ';' yields no
            // empty entry, since split drops trailing empty strings.
            String[] images = item.pics.split(";");
            ImageUtil.loadNetRound(mContext, topRoundImageSquareView, images[0]);
            tv_number.setVisibility(View.VISIBLE);
            tv_number.setText(images.length + "张");
        }

        // Needs an Activity context for the cast, like the goods adapter.
        helper.getView(R.id.ll_root).setOnClickListener(v -> CommentDetailActivity.launch((Activity) mContext, item.evaluation_id));
    }
}

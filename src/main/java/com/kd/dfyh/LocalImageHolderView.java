/*
 * Supplies banner pages: createView builds a center-cropped RoundImageView for a page, and
 * UpdateUI loads the Banner's img_url into that view with Glide. createView must therefore run
 * before UpdateUI on the same holder.
 */
package com.kd.dfyh;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.cyrirex.hkfight.weight.RoundImageView;

public class LocalImageHolderView implements Holder<Banner> {

    private Context mContext;
    private ImageView imageView;
    private TextView textView;


    @Override
    public View createView(Context context) {
        //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页轮播
        mContext = context;
        imageView = new RoundImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, final int position, Banner data) {
        // position is not used; only the image URL of data decides what is shown.
        Glide.with(context).load(data.img_url).into(imageView);
    }
}

/*
 * Extends the Udesk chat screen with a product card that shows a product's image, name and price,
 * taken from the launching Intent. onCreate binds the card's views, and initGoodsView later fills
 * the card from the extras or hides it.
 */
package com.cyrirex.hkfight.kefu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.udesk.activity.UdeskChatActivity;

import com.cyrirex.hkfight.global.ImageUtil;
import com.kd.dfyh.R;

public class ChatActivity extends UdeskChatActivity {

    private LinearLayout ll_goods;
    private ImageView iv_image;
    private TextView tv_name;
    private TextView tv_price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The card views are looked up only after super.onCreate has run, and these fields stay
        // null until this point.
        ll_goods = findViewById(R.id.ll_goods);
        iv_image = findViewById(R.id.iv_image);
        tv_name = findViewById(R.id.tv_name);
        tv_price = findViewById(R.id.tv_price);
    }

    /**
     * The card is shown only when "gp_name" is non-empty, so an image or price without a name is
     * ignored; the price text is "¥" plus the raw extra, e.g. "12.50" shows "¥12.50".
     */
    private void initGoodsView(){
        Intent intent = getIntent();
        String _name = intent.getStringExtra("gp_name");
        String _pic = intent.getStringExtra("gp_pic");
        String _price = intent.getStringExtra("gp_price");

        if (!TextUtils.isEmpty(_name)){
            ll_goods.setVisibility(View.VISIBLE);
            ImageUtil.loadNet(this, iv_image, _pic);
            tv_name.setText(_name);
            tv_price.setText("¥" + _price);
        }else {
            ll_goods.setVisibility(View.GONE);
        }
    }

}

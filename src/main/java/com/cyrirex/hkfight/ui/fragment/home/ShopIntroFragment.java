/*
 * Displays the merchant description in a single TextView, whichever of view creation and data
 * arrival happens last.
 */
package com.cyrirex.hkfight.ui.fragment.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;


import com.cyrirex.hkfight.base.BaseFragment;
import com.kd.dfyh.R;

/**
 * Merchant "简介" tab. setData comes from the merchant request, possibly before the view exists,
 * so the text is kept and shown once it does.
 */
public class ShopIntroFragment extends BaseFragment {

    private TextView tvExplain;
    private String desc;

    public static ShopIntroFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        ShopIntroFragment fragment = new ShopIntroFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_shop_intro;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        View view = getView();
        tvExplain = view.findViewById(R.id.tv_explain);
        // Covers a description that arrived through setData before the view existed.
        show();
    }

    public void setData(String desc) {
        this.desc = desc;
        show();
    }

    private void show() {
        // Both must be set: before initView tvExplain is null, and before setData desc is null; a
        // null desc leaves the text as it was.
        if (tvExplain != null && desc != null) {
            tvExplain.setText(desc);
        }
    }
}

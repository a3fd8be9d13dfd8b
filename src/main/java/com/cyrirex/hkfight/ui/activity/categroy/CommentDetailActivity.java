/*
 * Fetches one review by the evaluation id passed in the intent and fills the page with its
 * pictures, author, text, star score and time. initView reads the id and sets the title. loadData
 * sends the id with the user id under a sign, and setDate puts the reply into the views.
 */
package com.cyrirex.hkfight.ui.activity.categroy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cyrirex.hkfight.banner.BannerUtil;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.CommentItem;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.weight.RatingBarView;
import com.kd.dfyh.R;
import com.stx.xhb.xbanner.XBanner;

import java.util.TreeMap;

//评价详情
public class CommentDetailActivity extends BaseActivity {
    @BindView(R.id.xbanner)
    XBanner xbanner;

    @BindView(R.id.ratingBar)
    RatingBarView ratingBar;

    @BindView(R.id.view_space)
    View view_space;

    @BindView(R.id.iv_avater)
    ImageView ivAvater;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.tv_time)
    TextView tvTime;

    private int evaluation_id;

    public static void launch(Activity context, int evaluation_id) {
        Intent intent = new Intent(context, CommentDetailActivity.class);
        intent.putExtra("evaluation_id", evaluation_id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_detail;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("评价详情");
        // Becomes -1 when the activity is started without the extra, and the request is still sent
        // with that value.
        evaluation_id = getIntent().getIntExtra("evaluation_id", -1);
    }

    @Override
    public void loadData() {
        super.loadData();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("evaluation_id", evaluation_id + "");
        // The sign covers the sorted map before "sign" itself is added.
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseResult<CommentItem>>().send(ApiManager.getService().getCommentInfo(map),
                new Response<BaseResult<CommentItem>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseResult<CommentItem> result) {
                        showContent();
                        setDate(result.data);
                    }

                    @Override
                    public void onErrorShow(String desc) {
                        showError(desc);
                    }
                });
    }


    private void setDate(CommentItem commentResult) {
        // With no pictures the banner is hidden and the spacer is shown in its place; otherwise
        // BannerUtil builds the banner from the pics string.
        if (TextUtils.isEmpty(commentResult.pics)) {
            xbanner.setVisibility(View.GONE);
            view_space.setVisibility(View.VISIBLE);
        } else {
            BannerUtil.initBanner(mContext, xbanner, commentResult.pics);
        }
        ImageUtil.loadAvatar(mContext, ivAvater, commentResult.logo);
        tvName.setText(commentResult.nickname);
        tvContent.setText(commentResult.content);
        // The score arrives as a string, and a value that is not a plain integer makes parseInt
        // throw NumberFormatException. setClickable(false) below keeps the stars display-only.
        ratingBar.setStar(Integer.parseInt(commentResult.score), false);
        ratingBar.setClickable(false);
        tvTime.setText(commentResult.createtime);
    }

}

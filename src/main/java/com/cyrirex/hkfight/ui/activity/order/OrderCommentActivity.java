/*
 * Lets the user review one child order. loadData fetches that order's goods for display. Each
 * picked picture is uploaded right away, and its URL is kept in images. commit sends the score,
 * the text and the uploaded URLs joined by ";". images and the thumbnail views in llImages are
 * kept in step: adding inserts both, and tapping a thumbnail removes both. When the review is
 * saved, it posts OrderComment with the child order id and closes.
 */
package com.cyrirex.hkfight.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrirex.hkfight.adapter.recycleview.OrderGoodsAdapter;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.OrderCommentImageItemBean;
import com.cyrirex.hkfight.bean.OrderGoodsBean;
import com.cyrirex.hkfight.bean.eventbus.OrderComment;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.ui.activity.mine.MineDataActivity;
import com.cyrirex.hkfight.util.DpUtil;
import com.cyrirex.hkfight.util.SignUtil;
import com.kd.dfyh.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 评价: the goods of a child order (comment_goods_list), a score, a text and up to 3 uploaded
 * pictures sent to evaluation; posts OrderComment.
 */
public class OrderCommentActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code used to match the picker result in onActivityResult.
     */
    private static final int PICK_IMAGE = 1;
    /**
     * The add button is hidden once this many pictures are held.
     */
    private static final int MAX_IMAGE = 3;
    /**
     * Becomes 0 when the launching intent has no extra.
     */
    private int child_order_id;
    private OrderGoodsAdapter adapter;
    private RatingBar ratingBar;
    private EditText etContent;
    private LinearLayout llImages;
    private View ivAddImage;
    /**
     * Each entry holds the local URI string and the uploaded URL. List order is the display order
     * and the order in "pics".
     */
    private final List<OrderCommentImageItemBean> images = new ArrayList<>();

    public static void launch(Context context, int child_order_id) {
        Intent intent = new Intent(context, OrderCommentActivity.class);
        intent.putExtra("child_order_id", child_order_id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_comment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("评价");
        child_order_id = getIntent().getIntExtra("child_order_id", 0);
        RecyclerView rvGoods = findViewById(R.id.rv_goods);
        rvGoods.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new OrderGoodsAdapter(false);
        rvGoods.setAdapter(adapter);
        ratingBar = findViewById(R.id.rating_bar);
        etContent = findViewById(R.id.et_content);
        llImages = findViewById(R.id.ll_images);
        ivAddImage = findViewById(R.id.iv_add_image);
        ivAddImage.setOnClickListener(this);
        findViewById(R.id.tv_commit).setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // super.loadData runs before the request is built.
        super.loadData();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("child_order_id", child_order_id + "");
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseListResult<OrderGoodsBean>>().send(ApiManager.getService().getCommentGoodsList(map),
                new Response<BaseListResult<OrderGoodsBean>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseListResult<OrderGoodsBean> result) {
                        // On success the content view is shown; a failed request shows the error
                        // message through showError.
                        showContent();
                        adapter.setNewData(result.data);
                    }

                    @Override
                    public void onErrorShow(String msg) {
                        showError(msg);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_add_image) {
            // The result arrives in onActivityResult with PICK_IMAGE.
            startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_IMAGE);
        } else if (v.getId() == R.id.tv_commit) {
            commit();
        }
    }

    private void commit() {
        String content = etContent.getText().toString().trim();
        // Only the text is required. The score and the pictures are sent as they are.
        if (TextUtils.isEmpty(content)) {
            tsg("请输入评价内容");
            return;
        }
        StringBuilder pics = new StringBuilder();
        for (OrderCommentImageItemBean image : images) {
            // The separator is added before every URL except the first, so URLs a and b give
            // "a;b", and no pictures give an empty value.
            pics.append(pics.length() == 0 ? "" : ";").append(image.netPath);
        }
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("child_order_id", child_order_id + "");
        // RatingBar returns a float, and Math.round turns it into a whole score: 3.5 gives 4 and
        // 2.4 gives 2.
        map.put("score", Math.round(ratingBar.getRating()) + "");
        map.put("content", content);
        map.put("pics", pics.toString());
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseResult>().send(ApiManager.getService().addEvaluation(map), new Response<BaseResult>(mActivity) {
            @Override
            public void onSuccess(BaseResult result) {
                tsg("评价成功");
                // The event is posted before finish so that listeners learn which child order now
                // has a review.
                EventBus.getDefault().post(new OrderComment(child_order_id));
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without a URI is ignored.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The thumbnail is added only after the upload returns a URL. The local URI is stored
            // alongside it.
            MineDataActivity.uploadImage(mActivity, data.getData(), url -> addImage(data.getData().toString(), url));
        }
    }

    private void addImage(String path, String url) {
        OrderCommentImageItemBean bean = new OrderCommentImageItemBean();
        bean.path = path;
        bean.netPath = url;
        images.add(bean);
        ImageView iv = new ImageView(mContext);
        // Thumbnails are 72dp squares with an 8dp gap on the right.
        int size = DpUtil.dip2px(mContext, 72);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.rightMargin = DpUtil.dip2px(mContext, 8);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Tapping a picture removes it again.
        iv.setOnClickListener(v -> {
            images.remove(bean);
            llImages.removeView(iv);
            ivAddImage.setVisibility(View.VISIBLE);
        });
        // Each image is inserted at the add button's current index, so thumbnails keep pick order
        // and sit before the button. For example, with the button at 0, the first image goes to 0;
        // the button moves to 1, and the second image goes to 1.
        llImages.addView(iv, llImages.indexOfChild(ivAddImage), params);
        ImageUtil.load(mContext, iv, url);
        // After the third picture the size is 3, which is not below MAX_IMAGE, so the button is
        // hidden. Removing a picture shows it again.
        ivAddImage.setVisibility(images.size() < MAX_IMAGE ? View.VISIBLE : View.GONE);
    }
}

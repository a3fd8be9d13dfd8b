/*
 * Shows the logged-in user's wish list and lets them add a wish made of a title and an optional
 * product number. onResume fetches the list each time the screen comes to the front. addWish sends
 * the new wish and then posts AddWishSuccess on EventBus. onEvent reloads the list when that event
 * arrives, so the refresh after adding goes through the bus rather than a direct call. Both
 * requests build a TreeMap of parameters and put "sign", the MD5 from SignUtil, in last.
 */
package com.cyrirex.hkfight.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.net.AddWishSuccess;
import com.cyrirex.hkfight.bean.net.WishBean;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.ui.activity.account.SelectLoginWayActivity;
import com.cyrirex.hkfight.util.SignUtil;
import com.kd.dfyh.R;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 愿望清单: the goods a user wishes the mall had (wish_list), and adding one (wish_add, posts
 * AddWishSuccess). Adding asks a logged-out user to log in first.
 */
public class WishListActivity extends BaseActivity {
    private EditText etTitle;
    private EditText etProductNo;
    private BaseQuickAdapter<WishBean, BaseViewHolder> adapter;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, WishListActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wish_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("愿望清单");
        etTitle = findViewById(R.id.et_title);
        etProductNo = findViewById(R.id.et_product_no);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data until getWishes fills it. A row shows the title, plus
        // "货号：" and the product number only when one is set; otherwise the content line is blank.
        adapter = new BaseQuickAdapter<WishBean, BaseViewHolder>(R.layout.item_message, null) {
            @Override
            protected void convert(BaseViewHolder helper, WishBean item) {
                helper.setText(R.id.tv_title, item.title)
                        .setText(R.id.tv_content, TextUtils.isEmpty(item.product_no) ? "" : "货号：" + item.product_no);
            }
        };
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_add).setOnClickListener(v -> addWish());
    }

    /**
     * Intentionally empty: loading happens in onResume, so returning from the login screen or any
     * other screen refetches the list.
     */
    @Override
    public void loadData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A logged-out user gets no request, and the list keeps whatever it last held, which is
        // empty on first open.
        if (GlobalParam.getUserLogin()) {
            getWishes();
        }
    }

    private void getWishes() {
        // "sign" is put after the other keys, so the map passed to getMd5 does not yet contain it.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        // Only page 0 with up to 100 wishes is requested; there is no paging, so any wishes past
        // the hundredth are never shown.
        map.put("page", "0");
        map.put("count", "100");
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseListResult<WishBean>>().send(ApiManager.getService().getWishList(map), new Response<BaseListResult<WishBean>>(mActivity, 6) {
            @Override
            public void onSuccess(BaseListResult<WishBean> result) {
                // setNewData replaces the whole list rather than appending to it.
                adapter.setNewData(result.data);
            }
        });
    }

    private void addWish() {
        // Login is checked before the fields are read, so a logged-out user's typed text stays in
        // place while they go to log in.
        if (!GlobalParam.getUserLogin()) {
            SelectLoginWayActivity.launch(mActivity, true);
            return;
        }
        String title = etTitle.getText().toString().trim();
        // The title is trimmed first, so input made only of spaces counts as empty and shows a
        // toast instead of a request.
        if (TextUtils.isEmpty(title)) {
            tsg("请输入商品名称");
            return;
        }
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("title", title);
        // The product number is optional and is sent as an empty string when the field is blank.
        map.put("product_no", etProductNo.getText().toString().trim());
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseResult>().send(ApiManager.getService().addWish(map), new Response<BaseResult>(mActivity) {
            @Override
            public void onSuccess(BaseResult result) {
                tsg("添加成功");
                etTitle.setText("");
                etProductNo.setText("");
                // The fields are cleared before the event is posted, and the reload itself is done
                // by onEvent below.
                EventBus.getDefault().post(new AddWishSuccess());
            }
        });
    }

    @Override
    public void onEvent(Object event) {
        // Other events go to the base class unchanged; only AddWishSuccess triggers a refetch.
        super.onEvent(event);
        if (event instanceof AddWishSuccess) {
            getWishes();
        }
    }
}

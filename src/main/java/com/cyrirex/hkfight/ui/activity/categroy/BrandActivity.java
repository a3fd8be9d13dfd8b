/*
 * Shows a brand list grouped by first letter with an A–Z index strip beside it, and fetches the
 * brands from the server filtered by the search keyword. initView sets up both lists and fills the
 * strip with 26 letters. loadData signs and sends the keyword and hands the reply to setData,
 * which flattens the letter groups, puts a header row before each group and records each header's
 * position in mTagMap. The strip's touch listener reads mTagMap to scroll the brand list to the
 * touched letter, and pressing Enter in the search box runs loadData again.
 */
package com.cyrirex.hkfight.ui.activity.categroy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyrirex.hkfight.adapter.SelectCityAdapter;
import com.cyrirex.hkfight.adapter.SelectCityRightAdapter;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.bean.Brand;
import com.cyrirex.hkfight.bean.BrandEntity;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.SignUtil;
import com.jay.widget.StickyHeadersLinearLayoutManager;
import com.kd.dfyh.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public class BrandActivity extends BaseActivity {

    @BindView(R.id.ahsc_left)
    RecyclerView leftRv;

    @BindView(R.id.et_search)
    EditText etSearch;

    private SelectCityAdapter mLeftAdapter;
    private SelectCityRightAdapter mRightAdapter;
    private StickyHeadersLinearLayoutManager<SelectCityAdapter> mLeftManager;
    @BindView(R.id.ahsc_right)
    RecyclerView mRightRv;
    /**
     * Maps a letter to the index of its header row in the left adapter's list; letters with no
     * brands have no entry and are ignored by the strip.
     */
    private HashMap<String, Integer> mTagMap = new HashMap<>();


    public static void launch(Context context) {
        context.startActivity(new Intent(context, BrandActivity.class));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Kept in a field because the index strip scrolls the brand list through this manager
        // directly.
        mLeftManager = new StickyHeadersLinearLayoutManager<>(this);
        leftRv.setLayoutManager(mLeftManager);
        mLeftAdapter = new SelectCityAdapter(mActivity);
        leftRv.setAdapter(mLeftAdapter);

        mRightRv = findViewById(R.id.ahsc_right);
        // With horizontal orientation the 28 spans are rows, so all 26 letters fit in a single
        // column.
        GridLayoutManager manager = new GridLayoutManager(this, 28);
        manager.setOrientation(GridLayoutManager.HORIZONTAL);
        mRightRv.setLayoutManager(manager);
        mRightAdapter = new SelectCityRightAdapter();
        mRightRv.setAdapter(mRightAdapter);
         String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
                "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
        List<String> list = new ArrayList<>();
        list.addAll(Arrays.asList(LETTERS));
        mRightAdapter.setDatas(list);
    }


    @Override
    public void loadData() {
        // Only the first load shows the progress view; setData sets isLoad to true, so later
        // searches reload without it.
        if (!isLoad) {
            showProress();
        }
        String keyword = etSearch.getText().toString().trim();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("keyword",keyword);
        // The sign is computed over the sorted params before "sign" itself is added, so it covers
        // only the keyword.
        params.put("sign", SignUtil.getMd5(params));
        new RxHttp<BaseListResult<Brand>>().send(ApiManager.getService().getBrandList(params),
                new Response<BaseListResult<Brand>>(isLoad,mActivity ) {
                    @Override
                    public void onSuccess(BaseListResult<Brand> result) {
                        showContent();
                        setData(result.data);
                    }
                    @Override
                    public void onErrorShow(String desc) {
                        showError(desc);
                    }
                });
    }

    private void setData(List<Brand> data) {
        isLoad = true;
        // Cleared first so that letters from an earlier search cannot point at rows that no longer
        // exist.
        mTagMap.clear();
        List<BrandEntity> brandEntityList =new ArrayList<>();
        for (Brand brand : data) {
            // Each entity gets its group's letter so the next loop can find group boundaries by
            // comparing neighbours.
            for (BrandEntity brandEntity : brand.brandList) {
                brandEntity.setInitials(brand.letter);
                brandEntityList.add(brandEntity);
            }
        }

        // Example: groups A:[Audi, Acura] and B:[BMW] give [header A, Audi, Acura, header B, BMW]
        // with mTagMap A→0 and B→3; empty data gives an empty list and an empty map.
        List<BrandEntity> result = new ArrayList<>();
        for (int i = 0; i < brandEntityList.size(); i++) {
            BrandEntity taobaoBean = brandEntityList.get(i);
            if (i == 0) {
                // result.size() is read before the header is added, which is exactly the index the
                // header will have.
                mTagMap.put(taobaoBean.getInitials(), result.size());
                result.add(BrandEntity.newInitials(taobaoBean.getName(), taobaoBean.getInitials()));
            } else {
                if (!TextUtils.equals(taobaoBean.getInitials(),
                        brandEntityList.get(i - 1).getInitials())) {
                    mTagMap.put(taobaoBean.getInitials(), result.size());
                    result.add(BrandEntity.newInitials(taobaoBean.getInitials()));
                }
            }
            result.add(taobaoBean);
        }
        mLeftAdapter.setDatas(result, true);
    }

    @Override
    public void initListener() {
        super.initListener();
        mRightRv.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            int oldPosition = -1;

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) { //返回true表示处理事件
                // Runs for every touch the strip sees, moves included, so dragging a finger along
                // the letters scrolls the list letter by letter.
                View view = rv.findChildViewUnder(e.getX(), e.getY());
                if (view != null) {
                    int p = rv.getChildAdapterPosition(view);
                    String data = mRightAdapter.getItem(p);
                    Integer position = mTagMap.get(data);
                    // oldPosition skips repeated scrolls while the finger stays on one letter;
                    // letters missing from mTagMap do nothing.
                    if (position != null && oldPosition != position) {
                        oldPosition = position;
                        // An offset of 0 puts the letter's header at the top of the brand list.
                        mLeftManager.scrollToPositionWithOffset(position, 0);
                    }
                }
                // Returning false leaves the event to the strip itself, so this listener only
                // watches the touches.
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
        etSearch.setOnKeyListener((v, keyCode, event) -> {
            // Only the key-down half of Enter starts a search, so one press sends one request;
            // returning false lets the key event go on to its default handling.
            if(keyCode==KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)
            {
                loadData();
            }
            return false;
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_brand;
    }

    @OnClick({  R.id.iv_back})
    public void onClick() {
        mActivity.finish();
    }

    @Override
    protected int getToolbarLayout() {
        return -1;
    }
}

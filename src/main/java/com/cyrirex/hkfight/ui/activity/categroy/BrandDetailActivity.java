/*
 * Shows one brand's header (logo, name, description) above a two-column product grid that loads in
 * pages and can be re-sorted or filtered. loadData sends the brand id with the current page, page
 * size, sort and category ids. Its reply fills the header and goes to setData, which replaces or
 * appends products depending on whether page is 0. Load-more raises page before fetching, while
 * each filter callback scrolls the layout, sets sort or type_child_ids, resets page to 0 and
 * reloads.
 */
package com.cyrirex.hkfight.ui.activity.categroy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyrirex.hkfight.adapter.recycleview.HomeGoodsAdapter1;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.HomeGoods;
import com.cyrirex.hkfight.bean.net.BrandDetail;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.listener.OnFilterListener;
import com.cyrirex.hkfight.util.DpUtil;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.weight.FilterView;
import com.cyrirex.hkfight.weight.GirdSpace;
import com.cyrirex.hkfight.weight.StickyNestedScrollLayout;
import com.kd.dfyh.R;

import java.util.List;
import java.util.TreeMap;

//品牌详情
public class BrandDetailActivity extends BaseActivity implements OnFilterListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.rootView)
    StickyNestedScrollLayout rootView;

    @BindView(R.id.nestedScrollview)
    NestedScrollView nestedScrollView;

    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.iv_image)
    ImageView ivImage;

    @BindView(R.id.filter_view)
    FilterView filter_view;

    @BindView(R.id.tv_explain)
    TextView tvExplain;

    HomeGoodsAdapter1 goodsAdapter;

    /**
     * Zero-based; page 0 counts as a refresh that replaces the grid.
     */
    private int page = 0;
    /**
     * Page size, sent as "count" and compared against in setData to decide whether more pages
     * exist.
     */
    private int size = 10;
    private String sort = "";
    private String type_child_ids = "";


    /**
     * Read once from the intent in initView, and 0 when the extra is absent.
     */
    private int brand_id;

    public static void launch(Activity context, String titile, int brand_id) {
        Intent intent = new Intent(context, BrandDetailActivity.class);
        intent.putExtra("name", titile);
        intent.putExtra("brand_id", brand_id);
        context.startActivity(intent);
    }

    public static void launch(Activity context, int brandId) {
        Intent intent = new Intent(context, BrandDetailActivity.class);
        intent.putExtra("brand_id", brandId);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_brand_detail;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        brand_id = getIntent().getIntExtra("brand_id", 0);
        filter_view.setFilterCondition("", brand_id + "");

        rootView.setHeaderRetainHeight(DpUtil.dip2px(mActivity, 45));
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        goodsAdapter = new HomeGoodsAdapter1();
        recyclerView.setAdapter(goodsAdapter);

        // The 2 matches the grid's two columns; the 10dp gap is converted to pixels first.
        GirdSpace girdSpace = new GirdSpace(DpUtil.dip2px(mContext, 10), 2, 0, true);
        recyclerView.addItemDecoration(girdSpace);


    }

    @Override
    public void loadData() {
        super.loadData();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", GlobalParam.getUserId());
        params.put("brand_id", brand_id + "");
        params.put("count", size + "");
        params.put("page", page + "");
        params.put("sort", sort + "");
        params.put("type_child_ids", type_child_ids + "");
        // Signed over the sorted params before "sign" itself is added.
        params.put("sign", SignUtil.getMd5(params));
        new RxHttp<BaseResult<BrandDetail>>().send(ApiManager.getService().getBrandInfo(params),
                new Response<BaseResult<BrandDetail>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseResult<BrandDetail> result) {
                        showContent();
                        BrandDetail brandDetail = result.data;
                        ImageUtil.loadNet(mContext, ivImage, brandDetail.logo);
                        tvName.setText(brandDetail.brand_name);
                        setBackTitle(brandDetail.brand_name);
                        tvExplain.setText(brandDetail.desc);
                        // page == 0 marks a refresh, so the first page and any filter change
                        // replace the grid instead of appending to it.
                        setData(page == 0, brandDetail.chooseProductViewList);
                    }

                    @Override
                    public void onErrorShow(String desc) {
                        // A failed first page leaves page at 0 and only shows the error; the
                        // adapter's load-more state is changed only for later pages.
                        if (page > 0) {
                            page--;
                            goodsAdapter.loadMoreFail();
                        }
                        showError(desc);
                    }
                });
    }

    protected void setData(boolean isRefresh, List<HomeGoods> data) {
        // This local counts the items received and hides the field; this.size below is the page
        // size. Null data counts as 0.
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            goodsAdapter.setNewData(data);
        } else {
            if (size > 0) {
                goodsAdapter.addData(data);
            }
        }
        // Example: with a page size of 10, a reply of 7 items ends paging, while exactly 10 keeps
        // load-more enabled even if no further items exist.
        if (size < this.size) {
            goodsAdapter.loadMoreEnd(isRefresh);
        } else {
            goodsAdapter.loadMoreComplete();
        }

        isLoad = true;
    }

    @Override
    public void initListener() {
        filter_view.setOnFilterListener(this);
        goodsAdapter.setOnLoadMoreListener(() -> {
            // page is incremented before the request, and a failed request steps it back.
            page++;
            loadData();
        });
    }


    @Override
    public void onComplex() {
        // The layout is scrolled by ll_root's measured height before reloading, so ll_root must
        // already be laid out for this to move anything.
        rootView.scrollTo(0, ll_root.getMeasuredHeight());
        // Sort codes sent to the server: "0" here, "1" or "2" for sales and "3" or "4" for price,
        // depending on order.
        sort = 0 + "";
        page = 0;
        loadData();
    }

    @Override
    public void onPrice(boolean order) {
        rootView.scrollTo(0, ll_root.getMeasuredHeight());
        if (order) {
            sort = 4 + "";
        } else {
            sort = 3 + "";
        }
        page = 0;
        loadData();
    }

    @Override
    public void onCategray(String ids) {
        rootView.scrollTo(0, ll_root.getMeasuredHeight());
        // The new ids replace the earlier category choice, and the current sort is kept.
        type_child_ids = ids;
        page = 0;
        loadData();
    }

    @Override
    public void onSaleVolume(boolean order) {
        rootView.scrollTo(0, ll_root.getMeasuredHeight());
        if (order) {
            sort = 2 + "";
        } else {
            sort = 1 + "";
        }
        page = 0;
        loadData();
    }

}

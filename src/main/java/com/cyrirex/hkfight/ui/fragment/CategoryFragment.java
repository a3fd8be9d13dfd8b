/*
 * Shows a two-level product category screen: a left list of top-level categories and, on the
 * right, either a recommendation panel or a goods grid. Loading first fetches the top-level list,
 * marks its first entry checked and requests the second level for index 0, which fills the
 * recommendation panel (brands, types, merchants, picks and an advert). Picking another entry
 * through onCategroySelete swaps the right-hand panel and fetches that category's second level
 * into the inherited goods list with its banner header. Both requests send a sorted parameter map
 * signed over its own entries, and each shows its state on its own progress layout.
 */
package com.cyrirex.hkfight.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrirex.hkfight.adapter.recycleview.CategoryAdapter;
import com.cyrirex.hkfight.adapter.recycleview.CategoryGoodsAdapter;
import com.cyrirex.hkfight.adapter.recycleview.CategoryRecommendAdapter;
import com.cyrirex.hkfight.adapter.recycleview.CategoryRecommendShopAdapter;
import com.cyrirex.hkfight.adapter.recycleview.CategoryRecommentAdapter;
import com.cyrirex.hkfight.base.BaseListFragment;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.CategoryGoodsItem;
import com.cyrirex.hkfight.bean.CategoryItem;
import com.cyrirex.hkfight.bean.CategorySecondResult;
import com.cyrirex.hkfight.bean.net.HomeAdvert;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.listener.CategoryClickListener;
import com.cyrirex.hkfight.ui.activity.WebViewActivity;
import com.cyrirex.hkfight.ui.activity.account.SelectLoginWayActivity;
import com.cyrirex.hkfight.ui.activity.categroy.BrandActivity;
import com.cyrirex.hkfight.ui.activity.categroy.GoodsListActivity;
import com.cyrirex.hkfight.ui.activity.home.SearchActivity;
import com.cyrirex.hkfight.ui.activity.mine.MessageActivity;
import com.cyrirex.hkfight.util.DpUtil;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.util.net.MessageUtil;
import com.cyrirex.hkfight.weight.BaseSpace;
import com.cyrirex.hkfight.weight.ProgressLayout;
import com.kd.dfyh.R;

import java.util.List;
import java.util.TreeMap;

public class CategoryFragment extends BaseListFragment<CategoryGoodsItem> implements CategoryClickListener {

    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.rv_category)
    RecyclerView rvCategory;
    @BindView(R.id.rv_recomment)
    public RecyclerView rv_recomment;
    @BindView(R.id.swipeLayout1)
    public SwipeRefreshLayout swipeLayout1;
    @BindView(R.id.dot_message)
    View dot_message;
    @BindView(R.id.progress_bar)
    ProgressLayout progressBar;
    @BindView(R.id.progress_bar1)
    ProgressLayout progressBar1;
    private RecyclerView rv_hot;
    private RecyclerView rv_recent;
    private RecyclerView rv_shop;
    private ImageView xbanner;
    private ImageView iv_advert;
    protected BaseQuickAdapter mCategoryAdapter;
    protected BaseQuickAdapter hotAdapter;
    protected BaseQuickAdapter recentAdapter;
    protected BaseQuickAdapter shopAdapter;
    protected BaseQuickAdapter recommentAdapter;
    private int onePosition = 0;
    CategoryItem categoryItem;

    HomeAdvert advert;

    /**
     * Null-checked because the message-count callback can arrive after the binding has cleared
     * this field.
     */
    public void setDotVisible(boolean isExist) {
        if (dot_message != null) {
            dot_message.setVisibility(isExist ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public int setLayout() {
        return R.layout.fragment_category;
    }


    /**
     * Each adapter is created before its header method runs, because those methods add header
     * views to mAdapter and recommentAdapter and would fail on an unset adapter.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The top-level list is a single column; CategoryAdapter gets this fragment as its click
        // listener so selections reach onCategroySelete.
        rvCategory.setLayoutManager(new LinearLayoutManager(mActivity));
        mCategoryAdapter = new CategoryAdapter(this);
        mCategoryAdapter.bindToRecyclerView(rvCategory);
        mCategoryAdapter.setEnableLoadMore(false);

        // The inherited list shows a category's goods three to a row, below the banner header
        // added by initHeadView.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mAdapter = new CategoryGoodsAdapter();
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEnableLoadMore(false);
        initHeadView();


        rv_recomment.setLayoutManager(new LinearLayoutManager(mActivity));
        recommentAdapter = new CategoryRecommendAdapter();
        recommentAdapter.bindToRecyclerView(rv_recomment);
        recommentAdapter.setEnableLoadMore(false);
        initRecommendHeadView();
        // The red dot shows only for a positive unread count, so a count of 0 hides it.
        MessageUtil.getNumber(mActivity, integer -> setDotVisible(integer > 0));

    }


    /**
     * The banner is wired by hand to onClick because it lives in an inflated header, not in the
     * layout the annotations bind.
     */
    private void initHeadView() {
        View headView = View.inflate(mActivity, R.layout.header_categorygoods, null);
        xbanner = headView.findViewById(R.id.xbanner);
        xbanner.setOnClickListener(this::onClick);
        mAdapter.addHeaderView(headView);
    }

    /**
     * Builds the header of the index-0 recommendation panel: three nested lists plus the advert
     * image and the more-brands link, whose clicks go to onClick.
     */
    private void initRecommendHeadView() {
        View headView = View.inflate(mActivity, R.layout.header_categoryrecommend, null);
        rv_hot = headView.findViewById(R.id.rv_hot);
        rv_recent = headView.findViewById(R.id.rv_recent);
        rv_shop = headView.findViewById(R.id.rv_shop);
        iv_advert = headView.findViewById(R.id.iv_advert);
        iv_advert.setOnClickListener(this::onClick);
        headView.findViewById(R.id.tv_more_brand).setOnClickListener(this::onClick);
        recommentAdapter.addHeaderView(headView);

        rv_hot.setLayoutManager(new GridLayoutManager(mActivity, 3));
        hotAdapter = new CategoryRecommentAdapter();
        hotAdapter.bindToRecyclerView(rv_hot);
        hotAdapter.setEnableLoadMore(false);

        rv_recent.setLayoutManager(new GridLayoutManager(mActivity, 3));
        recentAdapter = new CategoryGoodsAdapter();
        recentAdapter.bindToRecyclerView(rv_recent);
        recentAdapter.setEnableLoadMore(false);

        rv_shop.setLayoutManager(new LinearLayoutManager(mActivity));
        // Spaces merchant rows by 10 dp converted to pixels for the device density.
        rv_shop.addItemDecoration(new BaseSpace(DpUtil.dip2px(mActivity, 10)));
        shopAdapter = new CategoryRecommendShopAdapter();
        shopAdapter.bindToRecyclerView(rv_shop);
        shopAdapter.setEnableLoadMore(false);
    }

    /**
     * Only the top level is requested here; the first second-level request starts from its success
     * handler.
     */
    @Override
    public void loadData() {
        getOneCategory();
    }

    /**
     * Both refresh listeners just stop the spinner, so pulling reloads nothing; the goods list's
     * pull gesture is switched off entirely.
     */
    @Override
    public void initListener() {
        swipeLayout1.setOnRefreshListener(() -> swipeLayout1.setRefreshing(false));
        swipeLayout.setOnRefreshListener(() -> swipeLayout.setRefreshing(false));
        swipeLayout.setEnabled(false);
    }

    /**
     * Serves the two annotation-bound views and also the banner, advert and more-brands views
     * wired by hand in the header methods.
     */
    @OnClick({R.id.ll_search, R.id.iv_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                SearchActivity.launch(mActivity);
                break;
            case R.id.iv_message:
                // A logged-out user is sent to the login chooser instead of the message list.
                if (!GlobalParam.getUserLogin()) {
                    SelectLoginWayActivity.launch(mActivity, true);
                    return;
                }
                MessageActivity.launch(mActivity);
                break;
            case R.id.xbanner:
                // categoryItem is set only when a nonzero index is chosen, so the banner does
                // nothing until then.
                if (categoryItem != null)
                    GoodsListActivity.launch(mActivity, categoryItem.type_name, 0, categoryItem.type_id);
                break;
            case R.id.tv_more_brand:
                BrandActivity.launch(mActivity);
                break;
            case R.id.iv_advert:
                if (advert != null)
                    switch (advert.advert_type) {
                        case 1:
                            WebViewActivity.launch(mActivity, "详情", advert.content);
                            break;
                        case 2:
                            WebViewActivity.launch(mActivity, "详情", advert.content, 2);
                            break;
                    }

                break;
        }
    }

    /**
     * Index 0 shows the recommendation panel and any other index shows the goods list. A fetch
     * happens only for a nonzero index that differs from the last one: choosing 3, then 0, then 3
     * fetches twice, because selecting 0 resets onePosition to 0; choosing 0 again never
     * refetches, so that panel keeps its first load.
     */
    @Override
    public void onCategroySelete(int positon) {
        swipeLayout1.setVisibility(positon == 0 ? View.VISIBLE : View.GONE);
        swipeLayout.setVisibility(positon == 0 ? View.GONE : View.VISIBLE);
        if (positon != 0 && positon != onePosition) {
            // The clicked category is kept for the banner click, which opens that category's goods
            // list.
            categoryItem = (CategoryItem) mCategoryAdapter.getData().get(positon);
            getTwoCategory(positon, categoryItem.type_id);
        }
        onePosition = positon;
    }


    private void getOneCategory() {
        progressBar.showLoading();
        // The signature is computed before the sign entry is added, so it covers only user_id; the
        // TreeMap keeps keys sorted for the signer.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseListResult<CategoryItem>>().send(ApiManager.getService().getOneCategory(map),
                new Response<BaseListResult<CategoryItem>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseListResult<CategoryItem> categoryItemBaseListResult) {
                        progressBar.showContent();
                        List<CategoryItem> categoryItemList = categoryItemBaseListResult.data;
                        // An empty or null list starts no second-level request, and the left list
                        // is still set to it.
                        if (categoryItemList != null && categoryItemList.size() > 0) {
                            CategoryItem temp = categoryItemList.get(0);
                            // Marking entry 0 checked before setNewData makes the first row render
                            // as selected; getTwoCategory runs with index 0, so its result fills
                            // the recommendation panel.
                            temp.isCheck = true;
                            getTwoCategory(0, temp.type_id);
                        }
                        mCategoryAdapter.setNewData(categoryItemList);
                    }

                    @Override
                    public void onErrorShow(String msg) {
                        // The retry action reruns this whole request, including its loading state.
                        progressBar.showError(msg, view -> getOneCategory());
                    }
                });
    }

    private void getTwoCategory(int position, int type_id) {
        progressBar1.showLoading();
        // The keys sort as type_id then user_id, and sign again covers only the entries put before
        // it.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("type_id", type_id + "");
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseResult<CategorySecondResult>>().send(ApiManager.getService().getTwoCategory(map),
                new Response<BaseResult<CategorySecondResult>>(mActivity, 4) {
                    @Override
                    public void onSuccess(BaseResult<CategorySecondResult> categoryItemBaseListResult) {
                        progressBar1.showContent();
                        CategorySecondResult categoryItemList = categoryItemBaseListResult.data;
                        // The index captured at call time, not the current selection, decides
                        // which panel the response fills.
                        if (position == 0) {
                            hotAdapter.setNewData(categoryItemList.brandList);
                            recentAdapter.setNewData(categoryItemList.typeList);
                            shopAdapter.setNewData(categoryItemList.merchantList);
                            recommentAdapter.setNewData(categoryItemList.chooseProductViewList);
                            advert = categoryItemList.advert;
                            ImageUtil.loadNet(mActivity, iv_advert, advert.logo);
                        } else {
                            // An empty or null type_pic hides the banner, so the grid starts at
                            // the top with no blank header image.
                            if (TextUtils.isEmpty(categoryItemList.type_pic))
                                xbanner.setVisibility(View.GONE);
                            else {
                                xbanner.setVisibility(View.VISIBLE);
                                ImageUtil.loadNet(mActivity, xbanner, categoryItemList.type_pic);
                            }
                            // Passes true as the first argument along with the category's type
                            // list, so the inherited list is filled with the new category's goods.
                            setData(true, categoryItemList.typeList);
                        }
                    }

                    @Override
                    public void onErrorShow(String msg) {
                        // Retrying reuses the same index and type id, so the response goes to the
                        // same panel as the failed one.
                        progressBar1.showError(msg, view -> getTwoCategory(position, type_id));
                    }
                });
    }


}

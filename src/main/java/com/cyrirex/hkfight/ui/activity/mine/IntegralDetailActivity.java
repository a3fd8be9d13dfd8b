/*
 * Shows the user's points totals and a two-tab list of point records. initView builds one
 * RecyclerView and adapter per tab title and serves them through a PagerAdapter wired to the
 * TabLayout. loadData fetches up to 100 records from page 0 in one signed request and fills the
 * six total labels. It then sorts each record into a tab with isSpent, which also picks the sign
 * shown on each row.
 */
package com.cyrirex.hkfight.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.bean.net.IntegralDetail;
import com.cyrirex.hkfight.bean.net.IntegralDetailItem;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.weight.StickyNestedScrollLayout;
import com.google.android.material.tabs.TabLayout;
import com.kd.dfyh.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 积分明细 (integral_list): the totals, then the records split into earned (types 1-5) and spent
 * (6 member exchange, 7 goods exchange).
 */
public class IntegralDetailActivity extends BaseActivity {
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.nestedScrollview)
    NestedScrollView nestedScrollview;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.rootView)
    StickyNestedScrollLayout rootView;
    @BindView(R.id.tv_canuse)
    TextView tvCanuse;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_noCanUse)
    TextView tvNoCanUse;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_evaluation)
    TextView tvEvaluation;

    /**
     * Filled in initView in the same order as titles, so index 0 is earned and index 1 is spent.
     * loadData relies on that order, so initView must run before results arrive.
     */
    private final List<ItemAdapter> adapters = new ArrayList<>();

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, IntegralDetailActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("积分明细");
        final String[] titles = {"获得", "消耗"};
        final List<RecyclerView> pages = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            RecyclerView rv = new RecyclerView(mContext);
            rv.setLayoutManager(new LinearLayoutManager(mContext));
            ItemAdapter adapter = new ItemAdapter();
            rv.setAdapter(adapter);
            adapters.add(adapter);
            pages.add(rv);
        }
        // The pager sits inside the scroll view, so it gets the screen height to show its lists.
        viewpager.getLayoutParams().height = getResources().getDisplayMetrics().heightPixels;
        viewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The pages are created once and kept. instantiateItem only attaches the existing
                // view and returns it as its key, which isViewFromObject matches by identity.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // This only detaches the view; pages still holds it for the next attach.
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // The tab labels come from getPageTitle, in titles order.
        tablayout.setupWithViewPager(viewpager);
    }

    @Override
    public void loadData() {
        super.loadData();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("page", "0");
        // Only this first page of up to 100 records is requested, so older records are not shown.
        map.put("count", "100");
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<IntegralDetail>().send(ApiManager.getService().getIntegralList(map), new Response<IntegralDetail>(isLoad, mActivity) {
            @Override
            public void onSuccess(IntegralDetail result) {
                showContent();
                tvCanuse.setText(result.getCanUse());
                tvNoCanUse.setText(result.getNoCanUse());
                tvShop.setText(result.getShopping());
                tvSign.setText(result.getSign());
                tvShare.setText(result.getShare());
                tvEvaluation.setText(result.getEvaluation());
                List<IntegralDetailItem> earned = new ArrayList<>();
                List<IntegralDetailItem> spent = new ArrayList<>();
                // A null data1 leaves both tabs empty.
                if (result.data1 != null) {
                    // Each record lands in exactly one list, so the two tabs together show every
                    // returned record.
                    for (IntegralDetailItem item : result.data1) {
                        (isSpent(item) ? spent : earned).add(item);
                    }
                }
                // setNewData replaces rather than appends, so a reload does not duplicate records.
                adapters.get(0).setNewData(earned);
                adapters.get(1).setNewData(spent);
            }

            @Override
            public void onErrorShow(String msg) {
                showError(msg);
            }
        });
    }

    private static boolean isSpent(IntegralDetailItem item) {
        // Only types 6 and 7 count as spent; every other value, including any outside 1-7, counts
        // as earned.
        return item.integral_type == 6 || item.integral_type == 7;
    }

    private static class ItemAdapter extends BaseQuickAdapter<IntegralDetailItem, BaseViewHolder> {
        ItemAdapter() {
            super(R.layout.item_integral_detail, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, IntegralDetailItem item) {
            // For example, if getIntegral gives 50, a type-6 record shows "-50" and a type-1
            // record "+50".
            helper.setText(R.id.tv_name, item.getIntegral_type())
                    .setText(R.id.tv_time, item.createtime)
                    .setText(R.id.tv_integral, (isSpent(item) ? "-" : "+") + item.getIntegral());
        }
    }
}

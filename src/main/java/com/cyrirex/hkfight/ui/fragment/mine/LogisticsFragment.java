/*
 * Shows the courier name and the tracking steps for one waybill number. newInstance stores
 * post_no, and initView builds a single-column list whose rows show each step's status and time.
 * loadData puts the number into its label, requests the signed logistics query, and on success
 * fills the company label and replaces the list rows. onSuccess uses the adapter, so initView must
 * have run before loadData's response arrives.
 */
package com.cyrirex.hkfight.ui.fragment.mine;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.base.BaseFragment;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.net.IntegralExchangeLogistics;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.SignUtil;
import com.kd.dfyh.R;

import java.util.TreeMap;

/**
 * 物流: courier and tracking steps of a parcel number, from the logistics list endpoint.
 */
public class LogisticsFragment extends BaseFragment {
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in initView; loadData's callback writes into it.
     */
    private BaseQuickAdapter<IntegralExchangeLogistics.ListBean, BaseViewHolder> adapter;

    public static LogisticsFragment newInstance(String post_no) {
        LogisticsFragment fragment = new LogisticsFragment();
        Bundle args = new Bundle();
        args.putString("post_no", post_no);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_logistics;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new BaseQuickAdapter<IntegralExchangeLogistics.ListBean, BaseViewHolder>(R.layout.item_logistics, null) {
            @Override
            protected void convert(BaseViewHolder helper, IntegralExchangeLogistics.ListBean item) {
                // One row per tracking step: its status text and its time.
                helper.setText(R.id.tv_status, item.status).setText(R.id.tv_time, item.time);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        // The label shows post_no as given, while the request sends an empty string when it is
        // null.
        String post_no = getArguments().getString("post_no");
        tvNumber.setText("运单号：" + post_no);
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("post_no", post_no == null ? "" : post_no);
        // Put last so that user_id and post_no are both covered; in key order they sign as
        // "post_no=...&user_id=...".
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseResult<IntegralExchangeLogistics>>().send(ApiManager.getService().getLogistics(map),
                new Response<BaseResult<IntegralExchangeLogistics>>(mActivity) {
                    @Override
                    public void onSuccess(BaseResult<IntegralExchangeLogistics> result) {
                        tvCompany.setText("物流公司：" + result.data.expName);
                        // setNewData replaces any earlier rows rather than appending to them.
                        adapter.setNewData(result.data.list);
                    }
                });
    }
}

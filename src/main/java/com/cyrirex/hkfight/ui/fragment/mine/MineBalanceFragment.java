/*
 * Shows the user's balance list under a header that holds the current balance and a recharge
 * button. initView builds the list and the header, and loadData sends one signed request for the
 * user's page. The response fills the header's balance text and hands the rows to the base class.
 * Taps on the recharge text open BalanceRechargeActivity.
 */
package com.cyrirex.hkfight.ui.fragment.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyrirex.hkfight.adapter.recycleview.MineBalanceAdpter;
import com.cyrirex.hkfight.base.BaseListFragment;
import com.cyrirex.hkfight.bean.net.BalanceItem;
import com.cyrirex.hkfight.bean.net.BalanceList;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.ui.activity.mine.BalanceRechargeActivity;
import com.cyrirex.hkfight.util.SignUtil;
import com.kd.dfyh.R;

import java.util.TreeMap;

public class MineBalanceFragment extends BaseListFragment<BalanceItem> implements View.OnClickListener {
  private TextView tv_balance;
  private TextView tv_recharge;

  @Override
  public void initView(Bundle savedInstanceState) {
    mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    mAdapter = new MineBalanceAdpter();
    mAdapter.bindToRecyclerView(mRecyclerView);

    // The header goes into the adapter, so it scrolls above the rows. Its views are kept in fields
    // so the response can update the balance text later.
    View header = View.inflate(mActivity, R.layout.header_balance, null);
    tv_balance = header.findViewById(R.id.tv_balance);
    tv_recharge = header.findViewById(R.id.tv_recharge);
    tv_recharge.setOnClickListener(this);
    mAdapter.addHeaderView(header);
  }

  @Override
  public void initListener() {
    super.initListener();
    // Paging is off, so the list holds only the rows of the page the request asks for.
    mAdapter.setEnableLoadMore(false);
  }

  @Override
  public void loadData() {
    super.loadData();
    // TreeMap keeps its keys sorted, so the signature is computed over the same order each time.
    // sign is added after hashing, so it is not part of its own input.
    TreeMap<String, String> map = new TreeMap<>();
    map.put("user_id", GlobalParam.getUserId());
    map.put("count", PageSize + "");
    map.put("page", page + "");
    map.put("sign", SignUtil.getMd5(map));
    new RxHttp<BalanceList>().send(ApiManager.getService().getBalanceList(map),
        new Response<BalanceList>(isLoad, mActivity) {
          @Override
          public void onSuccess(BalanceList result) {
            showContent();
            tv_balance.setText(result.getData2());
            setData(result.data);
          }

          @Override
          public void onError(Throwable e) {
            onErrorResult(e);
          }

          @Override
          public void onErrorShow(String msg) {
            showError(msg);
          }
        });
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.tv_recharge) {
      BalanceRechargeActivity.launch(mActivity);
    }
  }
}

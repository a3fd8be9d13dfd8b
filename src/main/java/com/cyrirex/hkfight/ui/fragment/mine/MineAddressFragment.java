/*
 * Lists the user's delivery addresses and lets them be added, edited, deleted or, outside manage
 * mode, picked. mode and the preselected address_id come from the arguments. loadData fetches a
 * signed page, marks the row whose id matches address_id, and hands the rows to the list. Tapping
 * a row outside MineAddressActivity.MANAGE returns it to the caller and closes the screen.
 * Deleting asks for confirmation, calls the remove endpoint and posts UpdateAddress, which onEvent
 * answers with onRefresh, so the list reloads after a deletion and after any other UpdateAddress
 * post.
 */
package com.cyrirex.hkfight.ui.fragment.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.base.BaseListFragment;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.NetCityBean;
import com.cyrirex.hkfight.bean.eventbus.UpdateAddress;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.toast.CenterDialogUtil;
import com.cyrirex.hkfight.ui.activity.mine.EditAddressActivity;
import com.cyrirex.hkfight.ui.activity.mine.MineAddressActivity;
import com.cyrirex.hkfight.util.SignUtil;
import com.kd.dfyh.R;

import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * The user's addresses (address_getList). In the select modes a tapped row goes back to the
 * caller as RESULT_OK with "netCityBean"; rows can be edited or removed in every mode.
 */
public class MineAddressFragment extends BaseListFragment<NetCityBean> {
    @BindView(R.id.tv_add)
    TextView tvAdd;
    private int mode;
    /**
     * Id of the address shown as selected; when it is null, no row is marked.
     */
    private String address_id;

    public static MineAddressFragment newInstance(int mode, String address_id) {
        MineAddressFragment fragment = new MineAddressFragment();
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        args.putString("address_id", address_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_mine_address;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mode = getArguments().getInt("mode");
        // Both are read before the adapter is built, because its rows consult mode every time they
        // bind.
        address_id = getArguments().getString("address_id");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new BaseQuickAdapter<NetCityBean, BaseViewHolder>(R.layout.item_mine_address, null) {
            @Override
            protected void convert(BaseViewHolder helper, NetCityBean item) {
                helper.setText(R.id.tv_name, item.truename)
                        .setText(R.id.tv_phone, item.phone)
                        .setText(R.id.tv_address, item.prov + item.city + item.dist + item.detail);
                // In manage mode the selection icon is hidden; in the other modes it shows filled
                // or empty according to isCheck.
                helper.getView(R.id.iv_selete).setVisibility(mode == MineAddressActivity.MANAGE ? View.GONE : View.VISIBLE);
                ((ImageView) helper.getView(R.id.iv_selete)).setImageResource(item.isCheck ? R.mipmap.gwcxz : R.mipmap.gwcmx);
                // Launch mode 2 with the row's bean opens that address for editing, unlike mode 1
                // from tv_add, which passes no bean.
                helper.getView(R.id.tv_edit).setOnClickListener(v -> EditAddressActivity.launch(mActivity, 2, item));
                // Listeners are set again on every bind, so each click acts on the item the row
                // currently shows.
                helper.getView(R.id.tv_delete).setOnClickListener(v -> MineAddressFragment.this.remove(item));
                helper.getView(R.id.ll_root).setOnClickListener(v -> {
                    // In manage mode a row tap does nothing; only the edit and delete buttons act.
                    if (mode != MineAddressActivity.MANAGE) {
                        Intent intent = new Intent();
                        // The whole bean goes back under "netCityBean", and finishing the activity
                        // delivers it to the caller.
                        intent.putExtra("netCityBean", item);
                        mActivity.setResult(Activity.RESULT_OK, intent);
                        mActivity.finish();
                    }
                });
            }
        };
        mAdapter.bindToRecyclerView(mRecyclerView);
        setEmptyView("暂无收货地址");
    }

    @Override
    public void loadData() {
        super.loadData();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("page", page + "");
        map.put("count", PageSize + "");
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseListResult<NetCityBean>>().send(ApiManager.getService().getAddressList(map),
                new Response<BaseListResult<NetCityBean>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseListResult<NetCityBean> result) {
                        showContent();
                        List<NetCityBean> data = result.data;
                        if (data != null) {
                            for (NetCityBean bean : data) {
                                // The id is compared as text: an id of 12 becomes "12" and is
                                // checked only when the argument is exactly "12"; a null argument
                                // matches nothing.
                                bean.isCheck = (bean.address_id + "").equals(address_id);
                            }
                        }
                        // setData is also reached with null when the response carries no data.
                        setData(data);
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

    private void remove(NetCityBean item) {
        CenterDialogUtil.showTwo(mActivity, "提示", "确定要删除该地址吗？", "取消", "确定", which -> {
            // Only a choice value of 1 goes on; any other value leaves the address in place.
            if (which != 1) {
                return;
            }
            TreeMap<String, String> map = new TreeMap<>();
            map.put("user_id", GlobalParam.getUserId());
            map.put("address_id", item.address_id + "");
            map.put("sign", SignUtil.getMd5(map));
            new RxHttp<BaseResult>().send(ApiManager.getService().removeAddress(map), new Response<BaseResult>(mActivity) {
                @Override
                public void onSuccess(BaseResult result) {
                    tsg("删除成功");
                    // Nothing is removed locally; the list changes only when onEvent reacts to
                    // this post and reloads.
                    EventBus.getDefault().post(new UpdateAddress());
                }
            });
        });
    }

    @OnClick(R.id.tv_add)
    public void onClick() {
        EditAddressActivity.launch(mActivity, 1);
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof UpdateAddress) {
            // Reloads from the server rather than patching the adapter's rows.
            onRefresh();
        }
    }
}

/*
 * Lists users for one author in a RecyclerView with pull-to-refresh and load-more, and the type
 * argument chooses which list. Refresh resets the page counter to 1, while load-more reuses the
 * current value. Both go through requestData, which adds the type, the author id and the current
 * user's id and calls the API. A successful reply goes to loadData, which closes the refresh or
 * load-more indicator, clears the rows on page 1, appends the page, advances mPage and creates or
 * refreshes the adapter. An error only closes the indicator as failed, and tapping a row opens
 * that user's homepage.
 */
package com.kd.dfyh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrirex.hkfight.weight.LineItemDecoration;
import com.garlaren.taxiu.ui.activity.referral.HomepageActivity;
import com.kd.dfyh.DfyhApplication;
import com.kd.dfyh.R;
import com.kd.dfyh.adapter.BokeUserListAdapter;
import com.kd.dfyh.base.network.ApiClient;
import com.kd.dfyh.base.network.BaseObserver;
import com.kd.dfyh.base.network.request.BokeUserListRequest;
import com.kd.dfyh.base.network.response.BaseResponse;
import com.kd.dfyh.base.network.response.BokeUserListResponse;
import com.kd.dfyh.bean.BokeUserInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class BokeUserListFragment extends Fragment implements BokeUserListAdapter.Listener {
    private static final String ARG_TYPE = "TYPE";
    private static final String ARG_AUTHORID = "AUTHORID";
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    /**
     * Next page to request; loadData advances it only after a successful load, so a failed request
     * retries the same page.
     */
    private int mPage = 1;


    private int mType;
    private int mAuthorId;
    private List<BokeUserInfo> mBokeUserInfoList;
    private BokeUserListAdapter mAdapter;

    public BokeUserListFragment() {
        // Required empty public constructor
    }


    /**
     * Arguments go in a Bundle so the type and author id survive the fragment being recreated.
     */
    public static BokeUserListFragment newInstance(int type, int authorId) {
        BokeUserListFragment fragment = new BokeUserListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putInt(ARG_AUTHORID, authorId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both values stay 0.
        if (getArguments() != null) {
            mType = getArguments().getInt(ARG_TYPE);
            mAuthorId = getArguments().getInt(ARG_AUTHORID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_boke_user_list, container, false);
        ButterKnife.bind(this, view);
        initView();
        refreshLayout.autoRefresh();
        mBokeUserInfoList = new ArrayList<>();
        return view;

    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new LineItemDecoration(2, R.color.gray1));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMoreList();
            }
        });
    }

    private void refreshList() {
        // Back to page 1, so loadData clears the old rows before adding the new ones.
        mPage = 1;
        BokeUserListRequest request = new BokeUserListRequest();
        request.pageNo = mPage;
        requestData(request);
    }

    private void loadMoreList() {
        BokeUserListRequest request = new BokeUserListRequest();
        // mPage already points past the last loaded page: after page 1 succeeds it is 2, so this
        // asks for page 2.
        request.pageNo = mPage;
        requestData(request);
    }

    private void requestData(BokeUserListRequest request) {
        request.type = mType;
        request.authorId = mAuthorId;
        request.userId = DfyhApplication.getInstance().getUserInfo().getUserid();
        ApiClient.loadBokeUserList(request, new BaseObserver<BaseResponse<BokeUserListResponse>>(getActivity()) {
            @Override
            protected void onBaseError(Throwable e) {
                // mPage still equals the requested page here, so page 1 ends the refresh as failed
                // and later pages end load-more as failed.
                if (mPage == 1)
                    refreshLayout.finishRefresh(false);
                else
                    refreshLayout.finishLoadMore(false);
            }

            @Override
            protected void onBaseNext(BaseResponse<BokeUserListResponse> response) {
                // Row count of this page, 0 when the reply has no data or an empty list.
                int totalCount = 0;
                if (response.getData() != null && response.getData().list.size() > 0) {
                    totalCount = response.getData().list.size();
                }
                // Compared before this page is appended: with 20 shown, 10 new and count 35, 30 <
                // 35 so more remain; a null getData() means no more and an empty page.
                boolean isHasMore = response.getData() != null
                        && mBokeUserInfoList.size() + totalCount < response.getData().count;
                // A null data block is passed on as an empty list, so loadData still closes the
                // indicator and advances mPage.
                loadData(response.getData() != null ? response.getData().list : new ArrayList<BokeUserInfo>(), isHasMore);
            }

            @Override
            protected String getTitleMsg() {
                return null;
            }

            @Override
            protected boolean isNeedProgressDialog() {
                return false;
            }
        });
    }

    private void loadData(List<BokeUserInfo> data, boolean hasMore) {
        int itemCount = data != null ? data.size() : 0;
        // Page 1 always ends as a plain refresh whatever hasMore is; only later pages can mark the
        // list as having no more data.
        if (mPage == 1) {
            refreshLayout.finishRefresh();
        } else {
            if (hasMore) {
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        if (mPage == 1) {
            if (mBokeUserInfoList == null) {
                mBokeUserInfoList = new ArrayList<>();
            } else {
                mBokeUserInfoList.clear();
            }
        }
        mPage = mPage + 1;
        mBokeUserInfoList.addAll(data);
        // The adapter is built once around mBokeUserInfoList and set on the RecyclerView; later
        // loads only notify it that the data changed.
        if (mAdapter == null) {
            mAdapter = new BokeUserListAdapter(getActivity(), mBokeUserInfoList, this);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onItemClick(BokeUserInfo info, int position) {
        // Opens the tapped user's homepage, passing that user's id as otherUserId.
        Intent intent = new Intent(getActivity(), HomepageActivity.class);
        intent.putExtra("otherUserId",info.userId);
        startActivity(intent);
    }

}

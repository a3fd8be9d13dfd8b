/*
 * Loads a list page by page. getListData fetches through loadListData, asks isNoMoreData how to
 * treat the reply, and lets addData and setOrNotifyAdapter update the list. A refresh, from
 * loadData or a pull, restarts at INIT_PAGE and clears data when the reply arrives, while
 * scrolling to the bottom fetches the next page. mLoading blocks a second load-more while one is
 * running, and mNoMore stops further loads after the last page.
 */
package com.garlaren.taxiu.ui;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garlaren.taxiu.R;
import com.garlaren.taxiu.platform.http.Response;
import com.garlaren.taxiu.platform.http.RxScheduler;

import java.util.ArrayList;

import rx.Observable;

/**
 * Paged list: pull to refresh, next page when scrolled to the end. D is the reply of one page,
 * T a list item. The default content layout also holds the topic search views.
 */
public abstract class ListFragment<D, T> extends BaseUIFragment implements SwipeRefreshLayout.OnRefreshListener {
    public static final int INIT_PAGE = 1;
    /** first page empty: the empty view replaces the list */
    public static final int EMPTY_DATA = 0;
    /** first page empty: the (empty) list stays shown */
    public static final int EMPTY_DATA_NOL = 1;
    public static final int NO_MORE_DATA = 2;
    public static final int NORMAL = 3;

    /**
     * Number of the next page to fetch; it is raised only after a NORMAL page arrives.
     */
    protected int page = INIT_PAGE;
    protected ArrayList<T> data = new ArrayList<>();
    protected RecyclerView recycler_view;
    protected RecyclerView topic_view;
    protected TextView tv_topic_not;
    protected TextView tvTopicQuery;
    protected LinearLayout tvTopicList;
    protected EditText etTopic;
    private SwipeRefreshLayout mRefreshLayout;
    private boolean mLoading;
    private boolean mNoMore;

    protected abstract Observable<D> loadListData();

    /** One of EMPTY_DATA, EMPTY_DATA_NOL, NO_MORE_DATA, NORMAL for the page just loaded. */
    protected abstract int isNoMoreData(D result);

    protected abstract void setOrNotifyAdapter();

    protected abstract void addData(boolean isRefresh, D result);

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_taxiu_list;
    }

    @Override
    protected int getTitleLayout() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recycler_view = mRootView.findViewById(R.id.recycler_view);
        mRefreshLayout = mRootView.findViewById(R.id.taxiu_refresh_layout);
        mRefreshLayout.setOnRefreshListener(this);
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires only while scrolling down with the list unable to scroll further down,
                // that is at its end, and with no load running and none finished.
                if (dy > 0 && !mLoading && !mNoMore && !recyclerView.canScrollVertically(1)) {
                    getListData(false);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        getListData(true);
    }

    @Override
    public void onRefresh() {
        getListData(true);
    }

    /**
     * Shows the loading view while there is nothing to show yet.
     */
    public void checkNeedShowProgress() {
        if (data.isEmpty()) {
            showProgress();
        }
    }

    public void getListData(final boolean isRefresh) {
        if (isRefresh) {
            page = INIT_PAGE;
            mNoMore = false;
            // The loading view appears only when the list is still empty; otherwise the current
            // items stay visible.
            checkNeedShowProgress();
        }
        mLoading = true;
        // The plain Response shows no dialog, and the onError below replaces its toast.
        loadListData().compose(RxScheduler.<D>applyScheduler()).subscribe(new Response<D>() {
            @Override
            protected void _onNext(D result) {
                mLoading = false;
                mRefreshLayout.setRefreshing(false);
                int state = isNoMoreData(result);
                if (isRefresh) {
                    // Cleared before the state is acted on, so an empty refresh also drops the old
                    // items.
                    data.clear();
                }
                // EMPTY_DATA shows the empty view and leaves page and mNoMore unchanged.
                if (state == EMPTY_DATA) {
                    setOrNotifyAdapter();
                    getProgress_layout().showEmpty();
                    return;
                }
                addData(isRefresh, result);
                // EMPTY_DATA_NOL and NO_MORE_DATA both add the items and end paging. For example,
                // a NORMAL page 1 sets page to 2; if page 2 then returns NO_MORE_DATA, its items
                // are added and mNoMore stops the scroll listener.
                if (state == NORMAL) {
                    page++;
                } else {
                    mNoMore = true;
                }
                showContent();
                setOrNotifyAdapter();
            }

            @Override
            public void onError(Throwable e) {
                mLoading = false;
                mRefreshLayout.setRefreshing(false);
                // A failed refresh shows the error view, while a failed load-more only shows a
                // toast. page stays the same, so the next scroll requests the same page again.
                if (isRefresh) {
                    showError();
                } else {
                    toastShow("连接服务器失败");
                }
            }
        });
    }

    /**
     * The topic views are handed in from outside; this class only stores them.
     */
    public void setTopic_view(RecyclerView topic_view) {
        this.topic_view = topic_view;
    }

    public void setTv_topic_not(TextView tv_topic_not) {
        this.tv_topic_not = tv_topic_not;
    }

    public void setTvTopicQuery(TextView tvTopicQuery) {
        this.tvTopicQuery = tvTopicQuery;
    }

    public void setTvTopicList(LinearLayout tvTopicList) {
        this.tvTopicList = tvTopicList;
    }

    public void setEtTopic(EditText etTopic) {
        this.etTopic = etTopic;
    }
}

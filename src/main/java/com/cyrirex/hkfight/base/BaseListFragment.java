/*
 * Base for fragments that show one paged list: it finds the refresh layout and the list, wires
 * pull-to-refresh and load-more to loadData, and routes replies from sendPage into the adapter.
 * page is the only paging state: refresh sets it to 0, load-more increments it before loadData,
 * and a failed next page decrements it again. mAdapter has to be created in initView, because
 * initListener runs next and needs it. loadData here only starts the spinner, so a subclass's
 * override must send the request for page.
 */
package com.cyrirex.hkfight.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.kd.dfyh.R;

import java.util.List;

import rx.Observable;

/**
 * Paged list: the layout holds a SwipeRefreshLayout "swipeLayout" and a RecyclerView
 * "recyclerView" (found before initView). page is 0-based, PageSize items per page; a shorter
 * page ends load-more.
 */
public abstract class BaseListFragment<T> extends BaseFragment {
    protected RecyclerView mRecyclerView;
    protected SwipeRefreshLayout swipeLayout;
    protected BaseQuickAdapter mAdapter;
    protected int page = 0;
    protected int PageSize = 10;
    /**
     * true once a page of data was shown.
     */
    protected boolean isLoad;

    @Override
    public int setLayout() {
        return R.layout.fragment_base_list;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Both are looked up after super inflates and binds the layout. Either may be null when
        // the layout lacks it, and initListener and stopRefresh allow for that.
        mRecyclerView = view.findViewById(R.id.recyclerView);
        swipeLayout = view.findViewById(R.id.swipeLayout);
        return view;
    }

    /**
     * Pull-to-refresh reloads page 0, reaching the list end loads the next page.
     */
    @Override
    public void initListener() {
        if (swipeLayout != null) {
            swipeLayout.setOnRefreshListener(this::onRefresh);
        }
        // mAdapter must already exist, from initView, or load-more is never wired.
        if (mAdapter != null) {
            mAdapter.setOnLoadMoreListener(() -> {
                // The page advances before the load, so loadData always sees the page being
                // fetched.
                page++;
                loadData();
            }, mRecyclerView);
        }
    }

    @Override
    public void loadData() {
        // Only the first load shows the pull spinner; later loads rely on the load-more footer or
        // on the user's own pull.
        if (!isLoad && swipeLayout != null) {
            swipeLayout.setRefreshing(true);
        }
    }

    public void onRefresh() {
        page = 0;
        loadData();
    }

    protected void setData(List<T> data) {
        // Page 0 is treated as a refresh that replaces the rows, and any other page appends.
        setData(page == 0, data);
    }

    @SuppressWarnings("unchecked")
    protected void setData(boolean isRefresh, List<T> data) {
        isLoad = true;
        // The spinner stops before the rows change, whether the reply followed a pull, a first
        // load or a next page.
        stopRefresh();
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
        } else if (size > 0) {
            mAdapter.addData(data);
        }
        if (size < PageSize) {
            // For example, with PageSize 10: a refresh with 3 rows replaces the list and ends
            // load-more with the footer hidden. Page 1 with 10 rows appends and lets load-more
            // fire again. Page 2 with 0 rows appends nothing and shows the end footer.
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * Sends a page request: its rows go to the list, a failure to onErrorResult.
     */
    protected <R extends BaseListResult<T>> void sendPage(Observable<R> call) {
        new RxHttp<R>().send(call, new Response<R>(isLoad, mActivity) {
            @Override
            public void onSuccess(R result) {
                showContent();
                // result.data may be null, and setData treats that as zero rows, which ends
                // load-more.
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

    public void showContent() {
        stopRefresh();
    }

    /**
     * Unlike BaseActivity, there is no error page here: every error stops the spinner and shows a
     * toast.
     */
    public void showError(String msg) {
        stopRefresh();
        tsg(msg);
    }

    /**
     * A failed next page is asked again on the next scroll; a failed first page shows the error.
     */
    public void onErrorResult(Throwable e) {
        // The null check lets an error arrive before any adapter exists; page then stays as it is.
        if (page > 0 && mAdapter != null) {
            page--;
            mAdapter.loadMoreFail();
        }
        showError(Response.errorText(e));
    }

    protected void setEmptyView(String text) {
        setEmptyView(0, text, null, null);
    }

    /**
     * Shown by the adapter while it has no rows: an optional image, the text and an optional
     * button.
     */
    protected void setEmptyView(int imageRes, String text, String button, View.OnClickListener listener) {
        LinearLayout empty = new LinearLayout(mActivity);
        empty.setOrientation(LinearLayout.VERTICAL);
        empty.setGravity(Gravity.CENTER);
        if (imageRes != 0) {
            ImageView image = new ImageView(mActivity);
            image.setImageResource(imageRes);
            empty.addView(image);
        }
        TextView tv = new TextView(mActivity);
        tv.setText(text);
        // The padding is in pixels: 30 above and 30 below the text.
        tv.setPadding(0, 30, 0, 30);
        empty.addView(tv);
        // A null label leaves out the button, even when a listener is given.
        if (button != null) {
            TextView btn = new TextView(mActivity);
            btn.setText(button);
            btn.setOnClickListener(listener);
            empty.addView(btn);
        }
        // mAdapter must exist before this is called.
        mAdapter.setEmptyView(empty);
    }

    private void stopRefresh() {
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
    }
}

/*
 * Base for screens with one paged list: the subclass requests the current page and passes the rows
 * to setData, which replaces or appends them and ends or continues load-more. A failure goes
 * through onErrorResult, which rolls page back.
 */
package com.cyrirex.hkfight.base;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrirex.hkfight.http.Response;

import java.util.List;

/**
 * Screen with one paged list; the subclass binds its own RecyclerView and load-more listener.
 * page is 0-based, PageSize items per page; a shorter page ends load-more.
 */
public abstract class BaseListActivity extends BaseActivity {
    protected BaseQuickAdapter mAdapter;
    protected int page = 0;
    protected int PageSize = 10;

    @SuppressWarnings("unchecked")
    protected void setData(List data) {
        isLoad = true;
        int size = data == null ? 0 : data.size();
        if (page == 0) {
            // Page 0 replaces the rows, and a null or empty page 0 clears them; later pages append
            // only when they have rows.
            mAdapter.setNewData(data);
        } else if (size > 0) {
            mAdapter.addData(data);
        }
        if (size < PageSize) {
            // For example, with PageSize 10, page 0 with 4 rows ends load-more with its footer
            // hidden, while page 2 with 4 rows ends it with the end footer shown.
            mAdapter.loadMoreEnd(page == 0);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * A failed next page is asked again on the next scroll; a failed first page shows the error.
     */
    public void onErrorResult(Throwable e) {
        if (page > 0) {
            // This undoes the increment made before the failed request, so the retry asks for the
            // same page.
            page--;
            mAdapter.loadMoreFail();
        }
        showError(Response.errorText(e));
    }
}

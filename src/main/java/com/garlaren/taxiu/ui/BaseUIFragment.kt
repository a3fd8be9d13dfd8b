/*
 * Fragment counterpart of the shared base frame, built into the root view passed in. A header is
 * inflated only for a positive title layout id, and initTitle then runs as a hook on it. The
 * subclass content is added next, and only afterwards is the progress layout resolved through an
 * overridable lookup. The show methods then switch that layout's state, and one showError overload
 * accepts a custom retry listener instead of loadData.
 */
package com.garlaren.taxiu.ui

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.garlaren.taxiu.R
import com.garlaren.taxiu.widget.ProgressLayout

abstract class BaseUIFragment : BaseFragment() {

    protected lateinit var progress_layout: ProgressLayout
    protected lateinit var mHeaderView: ViewGroup
    lateinit var mContentView: ViewGroup
        protected set

    override fun getBaseLayout(): Int {
        return R.layout.fragment_base
    }

    override fun initBaseLayout(rootView: ViewGroup?) {
        val layout_id = getTitleLayout()
        // With a zero or negative id, mHeaderView stays uninitialised, so initTitle and any other
        // access to it must be avoided.
        if (layout_id > 0) {
            // The !! throws NullPointerException if rootView is null or lacks layout_header.
            mHeaderView = rootView?.findViewById<ViewGroup>(R.id.layout_header)!!
            mHeaderView.run {
                LayoutInflater.from(mActivity).inflate(layout_id, mHeaderView, false)
                    .let { view ->
                        addView(view)
                    }
            }
            initTitle()
        }
        mContentView = rootView?.findViewById<ViewGroup>(R.id.content_container)!!
        LayoutInflater.from(mActivity).inflate(getContentLayout(), mContentView, false)
            .let { view ->
                mContentView.addView(view)
            }
        // This is assigned last, so an override of getProgressLayout can search the content just
        // added.
        progress_layout = getProgressLayout()
    }

    protected open fun getTitleLayout(): Int {
        return R.layout.base_toolbar
    }

    protected open fun initTitle() {
        if (Build.VERSION.SDK_INT >= 21)
            mHeaderView.setOutlineProvider(null)
    }

    protected abstract fun getContentLayout(): Int

    protected open fun getProgressLayout(): ProgressLayout {
        // This searches mRootView rather than the rootView parameter, and !! throws if no
        // progress_layout is found.
        return mRootView?.findViewById<ProgressLayout>(R.id.progress_layout)!!
    }

    protected fun showProgress() {
        progress_layout.showLoading()
    }

    protected fun showError() {
        showError(getString(R.string.loading_error))
    }

    fun showError(errMsg: String) {
        showError(errMsg, object : View.OnClickListener {
            override fun onClick(v: View?) {
                loadData()
            }
        })
    }

    /**
     * Lets callers replace the default loadData retry with their own action.
     */
    protected fun showError(errMsg: String, clickListener: View.OnClickListener) {
        progress_layout.showError(errMsg, clickListener)
    }

    protected fun showContent() {
        progress_layout.showContent()
    }
}

/*
 * Base activity that builds a shared frame: a header holding an inflated toolbar, and a content
 * container holding the subclass's layout. A ProgressLayout switches the frame between loading,
 * error and content states. initBaseLayout fills both containers from the layout ids supplied by
 * subclasses. initToolbar then wires that toolbar as the action bar, with back navigation and a
 * title. Showing the error state offers a retry that calls loadData again.
 */
package com.garlaren.taxiu.ui

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.garlaren.taxiu.R
import com.garlaren.taxiu.widget.ProgressLayout

abstract class BaseUIActivity : BaseActivity() {

    lateinit var mHeaderView: ViewGroup
    lateinit var mContentView: ViewGroup
    /**
     * Lazy lookup runs on first use, so it must not be touched before the base layout containing
     * progress_layout is set.
     */
    val progress_layout by lazy {
        findViewById<ProgressLayout>(
            R.id.progress_layout
        )
    }

    override fun getBaseLayout(): Int {
        return R.layout.activity_basetx
    }

    override fun initBaseLayout() {
        mHeaderView = findViewById(R.id.layout_header)
        // A null outline provider removes the header's elevation shadow. The API 21 check is
        // needed because setOutlineProvider only exists from that level.
        if (Build.VERSION.SDK_INT >= 21)
            mHeaderView.setOutlineProvider(null)
        val toolbarLayout = getToolbarLayout()
        // A subclass returns a negative id to get a header with no toolbar.
        if (toolbarLayout >= 0) {
            // Inflating with attachToRoot false still takes layout params from mHeaderView, and
            // addView then attaches the view explicitly.
            LayoutInflater.from(mActivity).inflate(toolbarLayout, mHeaderView, false)
                .let { view ->
                    mHeaderView.addView(view)
                }
        }

        mContentView = findViewById(R.id.content_container)
        LayoutInflater.from(mActivity).inflate(getContentLayout(), mContentView, false)
            .let { view -> mContentView.addView(view) }
    }

    protected open fun getToolbarLayout(): Int {
        return R.layout.base_toolbar
    }

    protected abstract fun getContentLayout(): Int

    protected open fun getToolbarTitle(): String {
        return ""
    }

    open fun initToolbar() {
        // The safe calls below cover a toolbar layout that has no R.id.toolbar.
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        // The built-in title is hidden so that only tv_title shows getToolbarTitle.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar?.setNavigationIcon(R.mipmap.back_white_hk)
        toolbar?.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
        toolbar?.findViewById<TextView>(R.id.tv_title)?.let { tvTitle ->
            tvTitle.setText(getToolbarTitle())
        }
    }

    fun showProgress() {
        progress_layout.showLoading()
    }

    fun showError() {
        showError(getString(R.string.loading_error))
    }

    fun showError(errMsg: String) {
        // The retry click re-runs the subclass's loadData.
        progress_layout.showError(errMsg, object : View.OnClickListener {
            override fun onClick(v: View?) {
                loadData()
            }
        })
    }

    fun showContent() {
        progress_layout.showContent()
    }
}

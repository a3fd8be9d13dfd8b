/*
 * Shows a user's profile page: a header with avatar, name, tag, follow and fan counts and a follow
 * button, above a paged list of that user's published videos. On refresh, getListData first
 * requests the user info, fills the header, and only then hands off to the base ListFragment
 * paging through getParentListData. The overrides below feed that paging: loadListData requests a
 * page, isNoMoreData classifies it, addData appends its records to the shared data list, and
 * setOrNotifyAdapter shows them. A VideoMeEvent from EventBus triggers a refresh.
 */
package com.garlaren.taxiu.ui.fragment.referral

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.garlaren.jumpbox.jumpboxlibrary.widget.CircleImageView
import com.garlaren.taxiu.R
import com.garlaren.taxiu.adapter.TaxiuNewAdapter
import com.garlaren.taxiu.bean.BaseResult
import com.garlaren.taxiu.bean.DfyhUserInfo
import com.garlaren.taxiu.bean.DfyhVideoBean
import com.garlaren.taxiu.bean.SelfVideoListResponse
import com.garlaren.taxiu.event.VideoMeEvent
import com.garlaren.taxiu.imageload.ImageLoader
import com.garlaren.taxiu.platform.global.GlobalParam
import com.garlaren.taxiu.platform.http.ApiManager
import com.garlaren.taxiu.platform.http.Response
import com.garlaren.taxiu.platform.http.RxScheduler
import com.garlaren.taxiu.ui.ListFragment
import com.garlaren.taxiu.ui.activity.PictureLookActivity
import com.garlaren.taxiu.utils.User
import com.garlaren.taxiu.widget.ProgressLayout

import java.io.Serializable
import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rx.Observable

/**
 *
 *
 * 个人主页  我发布的视频
 *
 */
class HomePagePublishFragment : ListFragment<BaseResult<SelfVideoListResponse>, DfyhVideoBean>() {
    /**
     * Stays null until the first setOrNotifyAdapter call builds it; later calls only notify it of
     * changes.
     */
    private var mAdapter: TaxiuNewAdapter? = null
    /**
     * Read from arguments on first use, so arguments must already be set, as newInstance does, or
     * the !! throws; defaults to 0. It is sent with each page request and to the video player
     * screen.
     */
    private val mType: Int by lazy { arguments!!.getInt("type", 0) }
    /**
     * Id of the profile being shown; compared with the logged-in user to hide the follow button on
     * one's own page.
     */
    private val mOtherUserId: Int by lazy { arguments!!.getInt("otherUserId", 0) }

    companion object {
        @JvmStatic
        fun newInstance(otherUserId: Int, type: Int): HomePagePublishFragment {
            // The two ids go into the arguments Bundle, which the lazy fields above read back
            // later.
            val fragment = HomePagePublishFragment()
            val bundle = Bundle()
            bundle.putInt("otherUserId", otherUserId)
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Works only after mContentView has been inflated, since the !! throws otherwise.
     */
    override fun getProgressLayout(): ProgressLayout = mContentView!!.findViewById(R.id.taxiu_progress_layout)

    override fun getContentLayout(): Int = R.layout.activity_homepage2

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Registration is what lets onEventMainThread below receive posted events.
        EventBus.getDefault().register(this)
        progress_layout.setEmptyViewRes(R.layout.layout_empty_taxiu)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: Any) {
        if (event is VideoMeEvent) {
            onRefresh()
        }
    }

    override fun initListener() {
        super.initListener()
        mContentView!!.findViewById<ImageView>(R.id.iv_back).setOnClickListener { mActivity.finish() }
    }

    override fun getListData(isRefresh: Boolean) {
        // Runs on every load, including load-more, and hides the follow button when the shown user
        // is the logged-in user.
        if (mOtherUserId == GlobalParam.getUserId().toInt())
            mContentView!!.findViewById<LinearLayout>(R.id.ll_attention).visibility = View.GONE
        // Only a refresh refetches the header; load-more goes straight to the base paging.
        if (isRefresh) {
            checkNeedShowProgress()
            ApiManager.getService().selfInfo(mOtherUserId, GlobalParam.getUserIdOrJump())
                    .compose(RxScheduler.applyScheduler())
                    .subscribe(object : Response<BaseResult<DfyhUserInfo>>() {
                        // On a network failure the error is shown and the video list is never
                        // requested.
                        override fun onError(e: Throwable?) {
                            showError("连接服务器失败")
                        }

                        override fun _onNext(t: BaseResult<DfyhUserInfo>?) {
                            // The list loads only after a 200 result, so a failed header leaves
                            // the page showing the server message instead.
                            if (t!!.code == 200) {
                                val data = t.data
                                User.setAttentBtnStyleMySelf(mActivity, data.getIsAttention(), mContentView!!.findViewById<LinearLayout>(R.id.ll_attention))

                                // Each tap sends a follow toggle for this profile through
                                // attention.
                                mContentView!!.findViewById<LinearLayout>(R.id.ll_attention).setOnClickListener {
                                    attention(mOtherUserId)
                                }

                                ImageLoader.loadAvatar(mActivity, data.getUserLogo(), mContentView!!.findViewById<CircleImageView>(R.id.civ_header))
                                mContentView!!.findViewById<CircleImageView>(R.id.civ_header).setOnClickListener {
                                    // The full-size viewer gets a one-item list holding the logo
                                    // path joined to a fixed base URL.
                                    PictureLookActivity.launch(mActivity, arrayListOf("https://media.example/" + data.getUserLogo()))
                                }

                                // Nickname and tag of the viewed author (HomepageActivity shows other authors).
                                mContentView!!.findViewById<TextView>(R.id.tv_friend_nickname).text = data.getUserName()
                                mContentView!!.findViewById<TextView>(R.id.tv_tag).text = data.getTag()
                                // Prepending "" turns the numeric counts into text for the
                                // TextViews.
                                mContentView!!.findViewById<TextView>(R.id.tv_attention_num).text = "" + data.getAuthorCount()
                                mContentView!!.findViewById<TextView>(R.id.tv_fans_num).text = "" + data.getFanCount()
                                getParentListData(isRefresh)
                            } else {
                                showError(t.msg)
                            }
                        }
                    })
        } else {
            super.getListData(isRefresh)
        }
    }

    /**
     * Calls the base class paging for the anonymous Response callback above, where a plain super
     * call would resolve to Response instead of ListFragment.
     */
    fun getParentListData(isRefresh: Boolean) {
        super.getListData(isRefresh)
    }


    /**
     * Sends the logged-in user's follow toggle for attentId; on code 200 the returned int restyles
     * the button, and otherwise the server message is toasted.
     */
    fun attention(attentId: Int) {
        ApiManager.getService().attention(GlobalParam.getUserId(), attentId)
                .compose(RxScheduler.applyScheduler())
                .subscribe(object : Response<BaseResult<Int>>(mActivity, true) {
                    override fun _onNext(t: BaseResult<Int>?) {
                        if (t!!.code == 200) {
                            User.setAttentBtnStyle(mActivity, t.data, mContentView!!.findViewById<LinearLayout>(R.id.ll_attention))
                        } else {
                            toastShow(t.msg)
                        }
                    }

                })
    }

    /**
     * Requests pages of 20 records, using the base class page counter and this profile's type.
     */
    override fun loadListData(): Observable<BaseResult<SelfVideoListResponse>> = ApiManager.getService().selfVideoList(mOtherUserId, page, 20, mType, GlobalParam.getUserId().toInt())

    /**
     * On the first page, a null or empty record list gives EMPTY_DATA and anything else gives
     * NORMAL. On later pages, an empty or null list gives NO_MORE_DATA. For example, page 1 with 0
     * records shows the empty view, while page 3 with 0 records ends paging.
     */
    override fun isNoMoreData(result: BaseResult<SelfVideoListResponse>): Int {
        return if (page == INIT_PAGE) {
            if (result.data.getRecords() == null) {
                EMPTY_DATA
            } else if (result.data.getRecords().isEmpty()) {
                EMPTY_DATA
            } else if (result.data.getRecords() != null && !result.data.getRecords().isEmpty()) {
                NORMAL
            } else {
                NO_MORE_DATA
            }
        } else {
            if (result.data.getRecords() != null && !result.data.getRecords().isEmpty())
                NORMAL else NO_MORE_DATA
        }
    }

    override fun setOrNotifyAdapter() {
        // The adapter wraps the same data list that addData appends to, so notifyDataSetChanged is
        // enough to show new pages.
        if (mAdapter == null) {
            mAdapter = TaxiuNewAdapter(mActivity as Context, data as ArrayList<DfyhVideoBean>, 1) { position, item, isSelf ->
                run {
                    val intent = Intent()
                    // Starts the player activity by class name and passes the tapped index, the
                    // isSelf flag, the type, the author id and the whole loaded list.
                    intent.setClassName(mActivity, "com.kd.dfyh.activity.VideoListActivity")
                    intent.putExtra("index", position)
                    intent.putExtra("isSelf", isSelf)
                    intent.putExtra("type", mType)
                    intent.putExtra("authorId", mOtherUserId)
                    intent.putExtra("VIDEO_LIST", data as Serializable)
                    startActivity(intent)
                }
            }
            mAdapter!!.setIsSelft(true)
            recycler_view.layoutManager = LinearLayoutManager(mActivity)
            recycler_view.adapter = mAdapter
        } else {
            mAdapter!!.notifyDataSetChanged()
        }
    }

    override fun addData(isRefresh: Boolean, result: BaseResult<SelfVideoListResponse>) {
        // A null record list adds nothing, and a null data list is skipped by the safe call.
        data?.addAll(result.data.getRecords() ?: ArrayList())
    }

}

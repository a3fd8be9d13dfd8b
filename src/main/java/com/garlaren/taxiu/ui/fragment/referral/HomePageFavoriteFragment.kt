/*
 * Shows another user's profile header and a paged list of their videos of one type, built on
 * ListFragment. On refresh, getListData first fetches the profile with selfInfo, fills the header
 * views and wires the follow button, and only after a 200 reply hands off to the parent's list
 * loading. The parent's loading uses loadListData, isNoMoreData, addData and setOrNotifyAdapter.
 * Later pages skip the header request, and a VideoCollectEvent from EventBus triggers a full
 * refresh.
 */
package com.garlaren.taxiu.ui.fragment.referral

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.garlaren.jumpbox.jumpboxlibrary.widget.CircleImageView
import com.garlaren.taxiu.R
import com.garlaren.taxiu.adapter.TaxiuAdapter
import com.garlaren.taxiu.bean.BaseResult
import com.garlaren.taxiu.bean.DfyhUserInfo
import com.garlaren.taxiu.bean.DfyhVideoBean
import com.garlaren.taxiu.bean.SelfVideoListResponse
import com.garlaren.taxiu.event.VideoCollectEvent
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

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rx.Observable

class HomePageFavoriteFragment : ListFragment<BaseResult<SelfVideoListResponse>, DfyhVideoBean>() {

    /**
     * Read lazily from the arguments set by newInstance, defaulting to 0 when the key is absent;
     * arguments!! throws if the fragment was created without arguments.
     */
    private val mOtherUserId: Int by lazy { arguments!!.getInt("otherUserId", 0) }
    /**
     * Sent as the list type to selfVideoList and forwarded to the video screen opened from the
     * adapter.
     */
    private val mType: Int by lazy { arguments!!.getInt("type", 0) }


    override fun getProgressLayout(): ProgressLayout {
        return mContentView!!.findViewById(R.id.taxiu_progress_layout)
    }

    override fun getContentLayout(): Int {
        return R.layout.activity_homepage2
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Registration lets the @Subscribe methods below receive posted events on the main thread.
        EventBus.getDefault().register(this)
        progress_layout.setEmptyViewRes(R.layout.layout_empty_taxiu)

    }

    override fun initListener() {
        super.initListener()
        mContentView!!.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            mActivity.finish()
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(o: Any) {
        // Because the parameter is Any, every posted object reaches this method, but only
        // VideoCollectEvent refreshes, which refetches the header and the first page.
        if (o is VideoCollectEvent) {
            onRefresh()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMain(o: Any) {

    }
    override fun getListData(isRefresh: Boolean) {

        // When the profile is the current user's own, the follow button is hidden; the current id
        // is converted to Int for the comparison.
        if (mOtherUserId == GlobalParam.getUserId().toInt()) {
            mContentView!!.findViewById<LinearLayout>(R.id.ll_attention).visibility =View.GONE
        }
        if (isRefresh) {
            checkNeedShowProgress()
            ApiManager.getService().selfInfo(mOtherUserId, GlobalParam.getUserIdOrJump())
                .compose(RxScheduler.applyScheduler())
                .subscribe(object : Response<BaseResult<DfyhUserInfo>>() {
                    override fun _onNext(it: BaseResult<DfyhUserInfo>) {
                        // Any code other than 200 shows the server message and stops here, so the
                        // list is not loaded for that refresh.
                        if (it.code == 200) {
                            val data = it.data
                            User.setAttentBtnStyle(mActivity, data.isAttention, mContentView!!.findViewById(R.id.ll_attention))
                            mContentView!!.findViewById<LinearLayout>(R.id.ll_attention).setOnClickListener {
                                attention(mOtherUserId)
                            }

                            ImageLoader.loadAvatar(
                                mActivity, data!!.userLogo,
                                mContentView!!.findViewById(R.id.civ_header)!!
                            )
                            mContentView!!.findViewById<CircleImageView>(R.id.civ_header)!!.setOnClickListener {
                                // The full image URL is built by prefixing a fixed host to the
                                // stored userLogo path.
                                PictureLookActivity.launch(mActivity, arrayListOf("https://media.example/"+data.userLogo))
                            }
                            mContentView!!.findViewById<TextView>(R.id.tv_friend_nickname)!!.text = data.userName
                            mContentView!!.findViewById<TextView>(R.id.tv_tag)!!.text = data.tag
                            mContentView!!.findViewById<TextView>(R.id.tv_attention_num)!!.text = "" + data.authorCount.toString()
                            mContentView!!.findViewById<TextView>(R.id.tv_fans_num)!!.text = "" + data.fanCount.toString()
                            // Starting the list only after the header is filled keeps the header
                            // and first page in that order.
                            getParentListData(isRefresh)
                        } else {
                            showError(it.msg)
                        }
                    }

                    override fun onError(e: Throwable) {

                        // Network or parsing failures show a fixed connection-failure message
                        // instead of the server's.
                        showError("连接服务器失败")
                    }
                })
        } else {
            // Load-more pages go straight to the parent, leaving the header as it is.
            super.getListData(isRefresh)
        }

    }

    // Lets the header request continue with the list loading of the parent class.
    private fun getParentListData(isRefresh: Boolean) {
        // The response callback is an anonymous object, where plain super would refer to Response,
        // so the parent call is routed through this method.
        super.getListData(isRefresh)
    }

    /**
     * The server's Int reply, not a local flag, decides the new button style.
     */
    private fun attention(attentId: Int) {
        ApiManager.getService().attention(GlobalParam.getUserId(), attentId)
            .compose(RxScheduler.applyScheduler())
            .subscribe(object : Response<BaseResult<Int>>(mActivity, true) {
                override fun _onNext(it: BaseResult<Int>) {
                    if (it.code == 200) {
                        User.setAttentBtnStyle(mActivity, it.data, mContentView!!.findViewById(R.id.ll_attention))
                    } else {
                        toastShow(it.msg)
                    }
                }
            })
    }

    override fun loadListData(): Observable<BaseResult<SelfVideoListResponse>> {
        // Requests pages of 20 using the parent's current page counter.
        return ApiManager.getService().selfVideoList(mOtherUserId, page, 20, mType, GlobalParam.getUserId().toInt())
    }

    override fun isNoMoreData(result: BaseResult<SelfVideoListResponse>): Int {
        // An empty first page means EMPTY_DATA, shown with the empty layout set in initView. An
        // empty later page means NO_MORE_DATA, and any records give NORMAL even if fewer than 20.
        // Example: INIT_PAGE with 0 records gives EMPTY_DATA, page 3 with 0 gives NO_MORE_DATA,
        // and 5 records give NORMAL.
        if (page == INIT_PAGE) {
            if (result.data.records == null || result.data.records.isEmpty()) {
                return EMPTY_DATA
            }
        }
        return if (result.data.records == null || result.data.records.isEmpty()) {
            NO_MORE_DATA
        } else NORMAL
    }

    /**
     * Created once on the first setOrNotifyAdapter call and reused afterwards.
     */
    private var mAdapter: TaxiuAdapter? = null

    override fun setOrNotifyAdapter() {
        if (mAdapter == null) {
            // A tapped item opens VideoListActivity by class name, passing the tapped index and
            // the whole loaded list as a Serializable so that screen can page through it.
            mAdapter = TaxiuAdapter(mActivity, data) { index, dataBean, isSelf ->
                val intent = Intent()
                intent.setClassName(this@HomePageFavoriteFragment.mActivity, "com.kd.dfyh.activity.VideoListActivity");
                intent.putExtra("index", index)
                intent.putExtra("isSelf", isSelf)
                intent.putExtra("type", mType)
                intent.putExtra("authorId", mOtherUserId)
                intent.putExtra("VIDEO_LIST", data as Serializable)
                startActivity(intent)
            }
            mAdapter!!.setIsSelft(true)
            recycler_view.layoutManager = LinearLayoutManager(mActivity)
            recycler_view.adapter = mAdapter
        } else {
            // Later calls redraw the whole list rather than only the newly added rows.
            mAdapter?.notifyDataSetChanged()
        }
    }

    override fun addData(isRefresh: Boolean, result: BaseResult<SelfVideoListResponse>) {
        // A null records list adds nothing, so the list keeps its current items.
        data?.addAll(result.data.records ?: arrayListOf())
    }

    companion object {

        @JvmStatic
        fun newInstance(otherUserId: Int, type: Int): HomePageFavoriteFragment {
            val fragment = HomePageFavoriteFragment()
            val bundle = Bundle()
            bundle.putInt("otherUserId", otherUserId)
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }
}

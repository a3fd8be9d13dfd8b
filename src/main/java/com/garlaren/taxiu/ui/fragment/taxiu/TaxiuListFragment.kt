/*
 * Shows a paged list of videos filtered by a topic string, plus a topic-suggestion list that is
 * rebuilt from the server as the user types. Typing, the query button and the list-toggle button
 * all change the shared `topic` field. `loadListData` reads `topic` on every refresh, and
 * `getHeatTopic` reads it on every suggestion request. Picking a suggestion sets `falg` to 0 so
 * that its own `setText` call does not start another suggestion request. Like and collect events
 * from the EventBus update matching items in place.
 */
package com.garlaren.taxiu.ui.fragment.taxiu

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garlaren.taxiu.R
import com.garlaren.taxiu.adapter.TaxiuAdapter
import com.garlaren.taxiu.adapter.TopicAdapter
import com.garlaren.taxiu.bean.BaseResult
import com.garlaren.taxiu.bean.DfyhVideoBean
import com.garlaren.taxiu.bean.TopicInfo
import com.garlaren.taxiu.bean.TopicInfoRequest
import com.garlaren.taxiu.event.VideoCollectEvent
import com.garlaren.taxiu.event.VideoZanEvent
import com.garlaren.taxiu.model.BaseResponse
import com.garlaren.taxiu.platform.global.GlobalParam
import com.garlaren.taxiu.platform.http.ApiManager
import com.garlaren.taxiu.platform.http.Response
import com.garlaren.taxiu.platform.http.RxScheduler
import com.garlaren.taxiu.ui.ListFragment

import java.io.Serializable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rx.Observable

class TaxiuListFragment : ListFragment<BaseResponse<List<DfyhVideoBean>>, DfyhVideoBean>() {

    private var mAdapterTopic: TopicAdapter? = null
    private var mAdapter: TaxiuAdapter? = null
    /**
     * Reads the value from arguments with a default of 0, but `arguments!!` throws if the fragment
     * was built without a bundle, so create it through `newInstance`.
     */
    private val categoryId: Int by lazy {
        arguments!!.getInt("categoryId",0)
    }
    /**
     * Toggle state for the topic-list button: 1 means the next click fetches suggestions, and 0
     * means the next click clears them.
     */
    protected var tag = 1
    private var topic = ""
    /**
     * Gates `getHeatTopic`: when it is 0, the method returns before making any request.
     */
    protected var falg = 1//标识是否查询
    var list: List<TopicInfo>? = null
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // These setters store the views that the listeners and `setOrNotifyAdapterTopic` use
        // later, and each `!!` throws if the layout lacks the id.
        setTopic_view(getMRootView()?.findViewById<RecyclerView>(R.id.rv_topic_list)!!);
        setTv_topic_not(getMRootView()?.findViewById<TextView>(R.id.tv_topic_not)!!);
        setTvTopicQuery(getMRootView()?.findViewById<TextView>(R.id.tv_topic_query)!!);
        setTvTopicList(getMRootView()?.findViewById<LinearLayout>(R.id.tv_topic_list)!!);
        setEtTopic(getMRootView()?.findViewById<EditText>(R.id.et_content_topic)!!);

        progress_layout.setEmptyViewRes(R.layout.layout_empty_taxiu)
        EventBus.getDefault().register(this)

    }

    override fun loadListData(): Observable<BaseResponse<List<DfyhVideoBean>>> {
        // Requests 20 items per page, filtered by the current `topic`, which is empty when no
        // filter is set.
        return ApiManager.getService().videoList(page, 20, "", topic, GlobalParam.getUserIdOrJump().toInt())
    }

    override fun isNoMoreData(result: BaseResponse<List<DfyhVideoBean>>): Int {
        // If page is INIT_PAGE and the result is empty, it returns EMPTY_DATA_NOL. If a later page
        // is empty, it returns NO_MORE_DATA. Any non-empty page returns NORMAL.
        if (page == INIT_PAGE && (result.data == null || result.data.isEmpty())) {
            return EMPTY_DATA_NOL
        }
        return if (result.data == null || result.data.isEmpty())
            NO_MORE_DATA
        else NORMAL
    }

    override fun setOrNotifyAdapter() {
        // A null `data` gives null != 0, which is true, so the "no topic" view is hidden in that
        // case as well.
        if (data?.size != 0) {
            tv_topic_not!!.visibility = View.GONE
        } else {
            tv_topic_not!!.visibility = View.VISIBLE
        }
        if (mAdapter == null) {
            // The adapter is created only on the first call, and later calls just notify it. The
            // click handler passes the whole current list and the tapped position to the video
            // activity.
            mAdapter = TaxiuAdapter(mActivity, data) { position, bean, isZan ->
                val intent = Intent()
                intent.setClassName(mActivity, "com.kd.dfyh.activity.VideoListActivity")
                intent.putExtra("index", position)
                intent.putExtra("VIDEO_LIST", data as Serializable)
                startActivity(intent)
            }
            recycler_view.layoutManager = LinearLayoutManager(mActivity)
            recycler_view.adapter = mAdapter
        } else {
            mAdapter!!.notifyDataSetChanged()
        }
    }

    override fun addData(isRefresh: Boolean, result: BaseResponse<List<DfyhVideoBean>>) {
        // Appends the page and treats a null payload as empty. `isRefresh` is not consulted here.
        data?.addAll(result.data ?: ArrayList())

    }

    override fun initListener() {
        super.initListener()

        tvTopicQuery.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                var etTopic = etTopic.text.toString();
                topic = etTopic.trim()
                // The toast only warns the user. The refresh below still runs with an empty topic,
                // which loads the unfiltered list.
                if(TextUtils.isEmpty(topic)){
                    toastShow("请输入话题再查询")
                }
                onRefresh()
                list =null
                setOrNotifyAdapterTopic()
            }
        });

        tvTopicList.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if(tag ==1){
                    getHeatTopic()
                    tag =0
                }else{
                    list = null
                    setOrNotifyAdapterTopic()
                    tag =1
                }
            }
        });


        etTopic.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }


            // When the text is non-empty, it becomes `topic` and suggestions are fetched before
            // `falg` is reset to 1. That order lets a suggestion pick, which sets `falg` to 0,
            // skip exactly one fetch.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && "" != s.toString()) {
                    topic = s.toString();
                    getHeatTopic();
                    falg =1
                } else {
                    // Clearing the text also clears the filter and hides the suggestions.
                    list = null;
                    topic = ""
                    setOrNotifyAdapterTopic();

                }
              //搜索响应函数
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }

    /**
     * 获取热搜话题
     */
    fun getHeatTopic(){
        // The request carries the current `topic`, so the suggestions depend on the latest typed
        // or queried text.
        var request = TopicInfoRequest(GlobalParam.getUserIdOrJump().toInt(),topic);
        if(falg== 0){
            return
        }
        ApiManager.getService().getTopicList(request)
                .compose(RxScheduler.applyScheduler())
                .subscribe(object : Response<BaseResult<List<TopicInfo>>>() {
                    override fun _onNext(result: BaseResult<List<TopicInfo>>) {
                        // Only code 200 replaces the list. Any other code shows the server's
                        // message and leaves the list as it was.
                        if (result.code == 200) {
                            list = result.data
                            setOrNotifyAdapterTopic();
                        } else {
                            showError(result.msg)
                        }
                    }
                    override fun onError(e: Throwable?) {
                        showError("连接服务器失败")
                    }

                })
    }

    /**
     * 赋值
     */
    fun setOrNotifyAdapterTopic(){
        // Builds a new adapter on every call. Because a null `list` is passed straight through,
        // callers set `list = null` before calling to clear the suggestions.
        mAdapterTopic = TopicAdapter(mActivity, list) { position, bean ->
            var str = bean.subSequence(1,bean.length);
            // Must be set before `setText`, because `setText` fires `onTextChanged`, and that
            // would otherwise call `getHeatTopic` again.
            falg =0
           etTopic.setText(str)
            etTopic.setSelection(str.length)
            onRefresh()
            list =null
            setOrNotifyAdapterTopic()
        }
        topic_view.layoutManager = LinearLayoutManager(mActivity)
        topic_view.adapter = mAdapterTopic
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: Any) {

        // Updates only the first bean whose `videoId` matches, then refreshes the adapter and
        // stops the loop. If nothing matches, nothing changes.
        if (event is VideoZanEvent) {
            data?.let {
                run {
                    for (bean in data!!) {
                        if (bean.videoId == event.videoId) {
                            bean.isPraise = event.isZan
                            bean.praise = event.praiseCount
                            setOrNotifyAdapter()
                            break
                        }
                    }

                }
            }
        } else if (event is VideoCollectEvent) {
            data?.let {
                run {
                    for (bean in data!!) {
                        if (bean.videoId == event.videoId) {
                            bean.isCollect = event.isCollect
                            bean.collect = event.collect
                            setOrNotifyAdapter()
                            break
                        }
                    }

                }
            }
        }

    }

    /**
     * Reports true to the `ListFragment` lazy-load check.
     */
    override fun needLazyLoad(): Boolean {
        return true
    }

    companion object {
        fun newInstance(categoryId: Int): TaxiuListFragment {
            val fragment = TaxiuListFragment()
            val bundle = Bundle()
            // This is the key the lazy `categoryId` property reads.
            bundle.putInt("categoryId", categoryId)
            fragment.arguments = bundle
            return fragment
        }
    }

}

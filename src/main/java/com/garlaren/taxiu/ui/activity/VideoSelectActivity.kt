package com.garlaren.taxiu.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.garlaren.jumpbox.jumpboxlibrary.utils.ToastCommom
import com.garlaren.taxiu.R
import com.garlaren.taxiu.adapter.VideoAdapter
import com.garlaren.taxiu.bean.BaseResult
import com.garlaren.taxiu.bean.PodcastTimeConfInfo
import com.garlaren.taxiu.platform.global.GlobalApplication
import com.garlaren.taxiu.platform.global.GlobalParam
import com.garlaren.taxiu.platform.http.ApiManager
import com.garlaren.taxiu.platform.http.Response
import com.garlaren.taxiu.platform.http.RxScheduler
import com.garlaren.taxiu.ui.BaseUIActivity
import com.garlaren.taxiu.utils.trimvideo.TrimVideoUtil

// 本地视频
class VideoSelectActivity : BaseUIActivity() {
    override fun getContentLayout(): Int = R.layout.activity_video_select

    override fun initView(savedInstanceState: Bundle?) {
        initToolbar()
    }

    override fun initListener() {

    }

    override fun loadData() {
        ApiManager.getService().getVideoTimeList(GlobalParam.getUserIdOrJump())
            .compose(RxScheduler.applyScheduler())
            .subscribe(object : Response<BaseResult<List<PodcastTimeConfInfo>>>() {
                override fun _onNext(bean: BaseResult<List<PodcastTimeConfInfo>>) {
                    // Any code other than 200 only shows the server message, so the list stays
                    // unloaded.
                    if (bean.code == 200) {
                        val timeConf = bean.data
                        if (timeConf.size > 0) {
                            // The last entry's time becomes the limit; with an empty list the
                            // limit falls back to 60.
                            TrimVideoUtil.VIDEO_MAX_TIME = timeConf[timeConf.size - 1].time
                        } else {
                            TrimVideoUtil.VIDEO_MAX_TIME = 60
                        }
                        // Derived millisecond form of the same limit, e.g. 60 becomes 60000; it
                        // must be set after VIDEO_MAX_TIME.
                        TrimVideoUtil.MAX_SHOOT_DURATION = TrimVideoUtil.VIDEO_MAX_TIME * 1000L
                        // The video list is built only after the limit is known, so a failed
                        // request leaves the list unloaded.
                        initData(TrimVideoUtil.VIDEO_MAX_TIME)
                    } else {
                        ToastCommom.getInstance().show(GlobalApplication.mContext, bean.msg)
                    }
                }
                override fun onError(error: Throwable) {
                    ToastCommom.getInstance().show(
                        GlobalApplication.mContext,
                        "连接服务器失败..."
                    )
                }
            })
    }

    private fun initData(max: Int) {
        showProgress()
        // Callback status: 0 gives the list, 1 means loading failed, 2 means no videos found.
        TrimVideoUtil.loadAllVideoFiles(mActivity) { i, it ->
            when (i) {
                1 -> showError("获取视频失败")
                2 -> showError("暂无视频")
                0 -> {
                    showContent()
                    val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
                    val adapter = VideoAdapter(mActivity, it) { position, info ->
                        if (info.duration > max) {
                            VideoTrimmerActivity.launch(
                                mActivity,
                                TrimVideoUtil.getVideoFilePath(info.videoPath)
                            )
                        } else {
                            VideoCoverActivity.launch(
                                mActivity,
                                TrimVideoUtil.getVideoFilePath(info.videoPath)
                            )
                        }
                    }
                    recyclerView.adapter = adapter
                }
            }
        }
    }

    override fun getToolbarTitle(): String {
        return "本地视频"
    }

    companion object {
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, VideoSelectActivity::class.java))
        }
    }
}

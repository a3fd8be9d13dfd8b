/*
 * Lists the device's local videos and publishes the one the user picks. loadData first fetches the
 * allowed duration list and sets the limits in TrimVideoUtil. initData then loads the video files
 * into a VideoAdapter, which sends each pick to either the trimmer or the cover screen. The
 * finished video comes back through EventBus as a VideoResultEvent, which opens a publish dialog.
 * Confirming that dialog runs a nested chain: cover upload, upload auth, the file upload, then the
 * presenter's publish call, whose result arrives in publishTaxiuSuccess or publishTaxiuFail.
 */
package com.garlaren.taxiu.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.garlaren.jumpbox.jumpboxlibrary.utils.ToastCommom
import com.garlaren.taxiu.R
import com.garlaren.taxiu.adapter.VideoAdapter
import com.garlaren.taxiu.bean.BaseResult
import com.garlaren.taxiu.bean.PodcastTimeConfInfo
import com.garlaren.taxiu.bean.TaxiuLableBean
import com.garlaren.taxiu.bean.UploadVideoAuth
import com.garlaren.taxiu.event.VideoMeEvent
import com.garlaren.taxiu.event.VideoResultEvent
import com.garlaren.taxiu.imageload.ImageLoader
import com.garlaren.taxiu.model.BaseResponse
import com.garlaren.taxiu.platform.global.GlobalApplication
import com.garlaren.taxiu.platform.global.GlobalParam
import com.garlaren.taxiu.platform.http.ApiManager
import com.garlaren.taxiu.platform.http.Response
import com.garlaren.taxiu.platform.http.RxScheduler
import com.garlaren.taxiu.presenter.store.PublishTaxiuPresenter
import com.garlaren.taxiu.ui.BaseUIActivity
import com.garlaren.taxiu.utils.trimvideo.TrimVideoUtil
import com.garlaren.taxiu.widget.TaxiuLableShowLayout
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.kd.dfyh.alioss.UploadOssDialog
import com.tbruyelle.rxpermissions2.RxPermissions
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

// 本地视频; the cover step (or shooting) hands the video back here as a VideoResultEvent, then it is published
class VideoSelectActivity : BaseUIActivity(), PublishTaxiuPresenter.IPublishTaxiuView {
    /**
     * Attached in initView; it reports back through the IPublishTaxiuView callbacks at the bottom
     * of this class.
     */
    private val presenter = PublishTaxiuPresenter()
    /**
     * Replaced each time a publish dialog is inflated, so labels go to the most recent dialog;
     * before any dialog exists the safe call in loadTaxiuLableSuccess drops them.
     */
    private var lableLayout: TaxiuLableShowLayout? = null

    override fun getContentLayout(): Int = R.layout.activity_video_select

    override fun initView(savedInstanceState: Bundle?) {
        initToolbar()
        presenter.attachView(mActivity, this)
        // Without this registration onVideoResult never fires; it is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun initListener() {
        findViewById<TextView>(R.id.tv_shoot).setOnClickListener {
            // With several permissions, request emits a single boolean that is true only when both
            // camera and audio are granted.
            RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).subscribe { granted ->
                if (granted) ShootVideoActivity.launch(mActivity) else ToastCommom.getInstance().show(mActivity, "拍摄需要相机和录音权限")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops event delivery to a destroyed activity, which would otherwise still be reachable
        // from the bus.
        EventBus.getDefault().unregister(this)
    }

    // 发布: title with #topics, then cover upload, upload auth, the video to the cloud, issue-video
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoResult(event: VideoResultEvent) {
        // Inflated with a null parent because the dialog supplies the container; each event builds
        // a fresh form.
        val form = layoutInflater.inflate(R.layout.dialog_publish_video, null)
        ImageLoader.loadNoPlaceHolderImg(mActivity, event.videoCover, form.findViewById(R.id.iv_cover))
        lableLayout = form.findViewById(R.id.taxiu_lable_show_layout)
        val etTitle = form.findViewById<EditText>(R.id.et_title)
        // A null negative listener just dismisses the dialog without uploading anything.
        AlertDialog.Builder(mActivity).setTitle("发布视频").setView(form).setNegativeButton("取消", null)
            .setPositiveButton("发布") { _, _ -> upload(event, etTitle.text.toString().trim()) }.show()
    }

    private fun upload(event: VideoResultEvent, title: String) {
        // Read once and captured by every nested callback in the chain below.
        val userId = GlobalParam.getUserIdOrJump()
        val cover = File(event.videoCover)
        // The cover frame is sent as the multipart field "file" with an image/jpeg body.
        val part = MultipartBody.Part.createFormData("file", cover.name, RequestBody.create(MediaType.parse("image/jpeg"), cover))
        ApiManager.getService().uploadImg(part).compose(RxScheduler.applyScheduler())
            .subscribe(object : Response<BaseResponse<String>>(mActivity, true) {
                override fun _onNext(coverUrl: BaseResponse<String>) {
                    // A non-200 code toasts the server message and stops the chain, so no auth
                    // request is made.
                    if (coverUrl.code != 200) return publishTaxiuFail(coverUrl.message)
                    // The URL returned for the cover goes into the auth request together with the
                    // video's file name, the trimmed title and the user id.
                    ApiManager.getService().getVideoUploadAuth(coverUrl.data, File(event.videoPath).name, "", title, userId)
                        .compose(RxScheduler.applyScheduler())
                        .subscribe(object : Response<BaseResponse<UploadVideoAuth>>(mActivity, true) {
                            override fun _onNext(auth: BaseResponse<UploadVideoAuth>) {
                                if (auth.code != 200) return publishTaxiuFail(auth.message)
                                // The videoId from this auth response is the one later handed to
                                // publishDfyhVideo, so publishing always follows a successful
                                // upload.
                                UploadOssDialog.Builder(mActivity).setUploadFile(event.videoPath).setOnUploadListener(object : UploadOssDialog.OnUploadListener {
                                    // Progress is ignored here.
                                    override fun onProgress(request: PutObjectRequest, currentSize: Long, totalSize: Long) {}

                                    override fun onSuccess(request: PutObjectRequest, result: PutObjectResult, url: String?) {
                                        // runOnUiThread moves the presenter call onto the main
                                        // thread from the upload listener.
                                        runOnUiThread { presenter.publishDfyhVideo(userId, auth.data.videoId, event.videoDuration) }
                                    }

                                    override fun onFailure(request: PutObjectRequest, clientException: ClientException?, serviceException: ServiceException?) {
                                        // Both client and service errors collapse into one fixed
                                        // message.
                                        runOnUiThread { publishTaxiuFail("上传视频失败") }
                                    }
                                }).create().start()
                            }
                        })
                }
            })
    }

    /**
     * Posts VideoMeEvent(1) before finishing, so listeners hear about the new video while this
     * screen closes.
     */
    override fun publishTaxiuSuccess() {
        ToastCommom.getInstance().show(mActivity, "发布成功")
        EventBus.getDefault().post(VideoMeEvent(1))
        finish()
    }

    /**
     * Shared by every failure path in the upload chain and by label loading.
     */
    override fun publishTaxiuFail(errMsg: String) {
        ToastCommom.getInstance().show(mActivity, errMsg)
    }

    override fun loadTaxiuLableSuccess(lables: List<TaxiuLableBean>) {
        lableLayout?.setLableInfo(lables)
    }

    override fun loadTaxiuLableFail(errMsg: String) {
        publishTaxiuFail(errMsg)
    }

    /**
     * Uses the last entry's time as the limit. For example, times [15, 30, 60] give VIDEO_MAX_TIME
     * 60, and an empty list falls back to 60. A non-200 code or a network error only shows a
     * toast, and initData is never called, so the list stays unloaded.
     */
    override fun loadData() {
        ApiManager.getService().getVideoTimeList(GlobalParam.getUserIdOrJump())
            .compose(RxScheduler.applyScheduler())
            .subscribe(object : Response<BaseResult<List<PodcastTimeConfInfo>>>() {
                override fun _onNext(bean: BaseResult<List<PodcastTimeConfInfo>>) {
                    if (bean.code == 200) {
                        val timeConf = bean.data
                        if (timeConf.size > 0) {
                            TrimVideoUtil.VIDEO_MAX_TIME = timeConf[timeConf.size - 1].time
                        } else {
                            TrimVideoUtil.VIDEO_MAX_TIME = 60
                        }
                        // Scaled by 1000 as a Long, so a limit of 30 becomes 30000L.
                        TrimVideoUtil.MAX_SHOOT_DURATION = TrimVideoUtil.VIDEO_MAX_TIME * 1000L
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

    /**
     * Shows progress until TrimVideoUtil reports back: code 1 means loading failed, 2 means no
     * videos were found, and 0 delivers the list.
     */
    private fun initData(max: Int) {
        showProgress()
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
                    // A new adapter replaces any earlier one each time initData delivers a list.
                    recyclerView.adapter = adapter
                }
            }
        }
    }

    override fun getToolbarTitle(): String {
        return "本地视频"
    }

    companion object {
        /**
         * Starts the screen without extras; all its data comes from loadData and later events.
         */
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, VideoSelectActivity::class.java))
        }
    }
}

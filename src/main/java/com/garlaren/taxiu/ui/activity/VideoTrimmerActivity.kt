/*
 * Cuts a window of at most VIDEO_MAX_TIME seconds out of the video passed as the extra path and
 * sends the result to VideoCoverActivity. The seek bar sets startMs, endMs derives the window end
 * from it and the video length, and showFrame displays that range with the frame at its start.
 * trim runs TrimVideoUtil.trim through RxScheduler.applyScheduler with a progress view. On success
 * it opens the cover step and finishes; on error it restores the content and shows a toast.
 */
package com.garlaren.taxiu.ui.activity

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.garlaren.jumpbox.jumpboxlibrary.utils.ToastCommom
import com.garlaren.taxiu.R
import com.garlaren.taxiu.platform.http.RxScheduler
import com.garlaren.taxiu.ui.BaseUIActivity
import com.garlaren.taxiu.utils.DateUtils
import com.garlaren.taxiu.utils.trimvideo.TrimVideoUtil
import rx.Observable
import java.io.File

// 剪辑视频: keeps at most TrimVideoUtil.VIDEO_MAX_TIME seconds from a chosen start, then the cover step
class VideoTrimmerActivity : BaseUIActivity() {
    private val path: String by lazy { intent.getStringExtra("path")!! }
    private val retriever = MediaMetadataRetriever()
    private var durationMs = 0L
    /**
     * Start of the kept window in milliseconds. It is always a whole second because it comes only
     * from the bar progress.
     */
    private var startMs = 0L

    override fun getContentLayout(): Int = R.layout.activity_video_trimmer

    override fun getToolbarTitle(): String = "剪辑视频"

    override fun initView(savedInstanceState: Bundle?) {
        initToolbar()
        retriever.setDataSource(path)
        durationMs = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong()
        // the bar chooses the start second; the kept part runs VIDEO_MAX_TIME seconds from there
        findViewById<SeekBar>(R.id.sb_trim).max =
            Math.max(0L, durationMs / 1000 - TrimVideoUtil.VIDEO_MAX_TIME).toInt()
        showFrame()
    }

    override fun initListener() {
        findViewById<SeekBar>(R.id.sb_trim).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress is the start second, e.g. 12 gives startMs 12 000.
                startMs = progress * 1000L
                showFrame()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        findViewById<TextView>(R.id.tv_next).setOnClickListener { trim() }
    }

    override fun loadData() {
    }

    /**
     * The window ends VIDEO_MAX_TIME seconds after the start, capped at the video length. With 60
     * and a 90 500 ms video, start 30 s gives min(90 500, 90 000) = 90 000. A 40 000 ms video with
     * start 0 gives 40 000.
     */
    private fun endMs(): Long = Math.min(durationMs, startMs + TrimVideoUtil.VIDEO_MAX_TIME * 1000L)

    private fun showFrame() {
        // Both ends are shown in whole seconds through DateUtils.timechange.
        findViewById<TextView>(R.id.tv_trim_range).text =
            DateUtils.timechange((startMs / 1000).toInt()) + " - " + DateUtils.timechange((endMs() / 1000).toInt())
        // Frame at the start point; milliseconds times 1000 gives microseconds, and the nearest
        // key frame is shown.
        findViewById<ImageView>(R.id.iv_frame).setImageBitmap(
            retriever.getFrameAtTime(startMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
        )
    }

    private fun trim() {
        val out = File(externalCacheDir ?: cacheDir, "trim_" + System.currentTimeMillis() + ".mp4").path
        // Start and end are captured before the work begins, so moving the bar during the cut does
        // not change the window.
        val start = startMs
        val end = endMs()
        showProgress()
        // The callable returns the output path so the success handler can pass it on. An
        // IOException from trim goes to the error handler instead.
        Observable.fromCallable {
            TrimVideoUtil.trim(path, out, start, end)
            out
        }
            .compose(RxScheduler.applyScheduler())
            .subscribe({
                VideoCoverActivity.launch(mActivity, it)
                finish()
            }, {
                showContent()
                ToastCommom.getInstance().show(mActivity, "剪辑视频失败")
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        retriever.release()
    }

    companion object {
        fun launch(activity: Activity, path: String) {
            activity.startActivity(Intent(activity, VideoTrimmerActivity::class.java).putExtra("path", path))
        }
    }
}

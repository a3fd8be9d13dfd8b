/*
 * Lets the user pick a cover frame from the video passed as the extra path. The cover is saved as
 * a JPEG in the cache, and a VideoResultEvent carrying the cover path, video path and duration is
 * posted on the default EventBus. One MediaMetadataRetriever is opened on the video in initView,
 * serves every frame lookup while the bar moves, and is released in onDestroy.
 */
package com.garlaren.taxiu.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.garlaren.taxiu.R
import com.garlaren.taxiu.event.VideoResultEvent
import com.garlaren.taxiu.ui.BaseUIActivity
import com.garlaren.taxiu.utils.DateUtils
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.FileOutputStream

// 选择封面: the frame at the chosen second becomes the cover; cover, video and duration go on
// to the publish step as a VideoResultEvent
class VideoCoverActivity : BaseUIActivity() {
    private val path: String by lazy { intent.getStringExtra("path")!! }
    /**
     * Shared by initView and showFrame. Its data source must be set before the first frame
     * request.
     */
    private val retriever = MediaMetadataRetriever()
    /**
     * Video length in milliseconds from the metadata. It sets the seek bar range and the reported
     * duration.
     */
    private var durationMs = 0L
    /**
     * Frame currently on screen, kept so done writes exactly the picture the user sees.
     */
    private var cover: Bitmap? = null

    override fun getContentLayout(): Int = R.layout.activity_video_cover

    override fun getToolbarTitle(): String = "选择封面"

    override fun initView(savedInstanceState: Bundle?) {
        initToolbar()
        retriever.setDataSource(path)
        durationMs = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong()
        // One step per whole second: a 45 800 ms video gives max 45, so the bar runs 0 to 45.
        findViewById<SeekBar>(R.id.sb_cover).max = (durationMs / 1000).toInt()
        // Shows the first frame before the bar is touched.
        showFrame(0)
    }

    override fun initListener() {
        findViewById<SeekBar>(R.id.sb_cover).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                showFrame(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        findViewById<TextView>(R.id.tv_next).setOnClickListener { done() }
    }

    override fun loadData() {
    }

    private fun showFrame(second: Int) {
        findViewById<TextView>(R.id.tv_cover_time).text = DateUtils.timechange(second)
        // Seconds times 1 000 000 gives the microseconds getFrameAtTime takes. OPTION_CLOSEST_SYNC
        // returns the nearest key frame, which can lie a little before or after the chosen second.
        cover = retriever.getFrameAtTime(second * 1000000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
        findViewById<ImageView>(R.id.iv_cover).setImageBitmap(cover)
    }

    private fun done() {
        val file = File(externalCacheDir ?: cacheDir, "cover_" + System.currentTimeMillis() + ".jpg")
        // use closes the stream even when compress throws.
        FileOutputStream(file).use { cover?.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Duration goes out in fractional seconds, e.g. 45 800 ms becomes 45.8.
        EventBus.getDefault().post(VideoResultEvent(file.path, path, durationMs / 1000.0))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        retriever.release()
    }

    companion object {
        fun launch(activity: Activity, path: String) {
            activity.startActivity(Intent(activity, VideoCoverActivity::class.java).putExtra("path", path))
        }
    }
}

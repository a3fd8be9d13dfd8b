/*
 * Records a video from the back camera into the cache and hands the file to VideoCoverActivity.
 * The preview surface sets the camera's lifetime: surfaceCreated opens it through the shared
 * CameraInterface and surfaceDestroyed releases it. One button toggles on path, starting a
 * recording while it is null and stopping otherwise. The time limit callback takes the same stop
 * path.
 */
package com.garlaren.taxiu.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.TextView
import com.garlaren.jumpbox.jumpboxlibrary.utils.ToastCommom
import com.garlaren.taxiu.R
import com.garlaren.taxiu.ui.BaseUIActivity
import com.garlaren.taxiu.utils.trimvideo.TrimVideoUtil
import com.garlaren.taxiu.widget.camera.CameraInterface
import java.io.File

// 拍摄视频: preview in ShootVideoLayout (tap to focus); recording ends on the button or at
// TrimVideoUtil.MAX_SHOOT_DURATION, then the video goes on to the cover step
class ShootVideoActivity : BaseUIActivity(), SurfaceHolder.Callback {
    /**
     * Output file of the running recording. It is set only after startRecord succeeds, which is
     * what the record button tests.
     */
    private var path: String? = null

    override fun getContentLayout(): Int = R.layout.activity_shoot_video

    override fun getToolbarTitle(): String = "拍摄视频"

    override fun initView(savedInstanceState: Bundle?) {
        initToolbar()
        findViewById<SurfaceView>(R.id.sv_preview).holder.addCallback(this)
    }

    override fun initListener() {
        findViewById<TextView>(R.id.tv_record).setOnClickListener { if (path == null) record() else stop() }
    }

    override fun loadData() {
    }

    private fun record() {
        // The name is shoot_ plus the current milliseconds plus .mp4, in the external cache, or
        // the internal cache when externalCacheDir is null.
        val file = File(externalCacheDir ?: cacheDir, "shoot_" + System.currentTimeMillis() + ".mp4").path
        try {
            // runOnUiThread runs stop on the UI thread, whatever thread the limit callback arrives
            // on.
            CameraInterface.getInstance().startRecord(file, TrimVideoUtil.MAX_SHOOT_DURATION.toInt()) { runOnUiThread { stop() } }
        } catch (e: Exception) {
            ToastCommom.getInstance().show(mActivity, "无法拍摄")
            // On failure path stays null, so the next tap tries to record again and the button
            // text is unchanged.
            return
        }
        path = file
        findViewById<TextView>(R.id.tv_record).text = "完成"
    }

    private fun stop() {
        // Both the button and the time limit can call stop. Once finish has run, a later call
        // returns here instead of stopping the recorder twice.
        if (isFinishing) return
        CameraInterface.getInstance().stopRecord()
        VideoCoverActivity.launch(mActivity, path!!)
        finish()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        try {
            CameraInterface.getInstance().doOpenCamera(holder)
        } catch (e: Exception) {
            ToastCommom.getInstance().show(mActivity, "无法打开相机")
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        CameraInterface.getInstance().doDestroyCamera()
    }

    companion object {
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, ShootVideoActivity::class.java))
        }
    }
}

/*
 * Shows the launch screen, choosing a splash drawable by screen aspect ratio. The image is scaled
 * to the screen width and cropped to the root view's height to serve as its background. The screen
 * then requests the type-2 app activity from the server. Whatever the outcome, a 2-second delay
 * follows, and the screen opens either WelcomeActivity, carrying the first advertisement's
 * picture, video and display time, or MainActivity, then finishes itself.
 */
package com.kd.dfyh

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.Toast
import butterknife.BindView
import com.gyf.immersionbar.ImmersionBar
import com.kd.dfyh.base.AppException
import com.kd.dfyh.base.network.ApiClient
import com.kd.dfyh.base.network.BaseObserver
import com.kd.dfyh.base.network.response.BaseResponse
import com.kd.dfyh.bean.AdvBean

/**
 * 开屏页面
 */
class LaunchActivity : BaseActivity() {

    @BindView(R.id.iv_guide_view)
    lateinit var imageView: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launch)
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init()
        var displayMetrics = windowManager.defaultDisplay
        // Height over width picks the drawable: 2340x1080 gives 2.17, which is above 1.8, so the
        // first drawable is used; 1920x1080 gives 1.78, so the second is used.
        var resId = when ((displayMetrics.height / displayMetrics.width.toDouble()) > 1.8) {
            true -> R.drawable.icon_start_xiushan_dfyh
            false -> R.drawable.icon_start_xiushan_dfyh2
        }
        scaleImage(this, findViewById(R.id.rootView), resId)
        getImageSplashUrl()
    }


    /**
     * @description 获取欢迎页面广告内容地址
     */
    private fun getImageSplashUrl() {
        var fromType = 2
        ApiClient.getAppActivity(fromType, object : BaseObserver<BaseResponse<AdvBean>>(this) {
            override fun onBaseNext(data: BaseResponse<AdvBean>) {
                // A null payload reaches openWelcome as null and leads straight to MainActivity.
                openWelcome(data.data as AdvBean?)
            }

            override fun onBaseError(t: Throwable) {
                // Only AppException produces a toast, but every error still calls openWelcome, so
                // startup continues to MainActivity.
                if (t is AppException) {
                    Toast.makeText(this@LaunchActivity, "获取引导页失败", Toast.LENGTH_SHORT).show()
                }
                openWelcome(null)
            }

            override fun getTitleMsg(): String? {
                TODO("Not yet implemented")
            }

            override fun isNeedProgressDialog(): Boolean {
                return false
            }
        })

    }

    private fun openWelcome(advBean: AdvBean?) {
        // The 2-second delay starts when the response or error arrives, not at onCreate, so the
        // splash stays up for the network time plus 2 seconds.
        Handler().postDelayed({
            if (advBean != null) {
                // A status of 0, or a null or empty list, skips the advertisement; otherwise only
                // the first entry is shown.
                if (advBean.status == 0 || advBean.advertiseList.isNullOrEmpty()) {
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                } else {
                    var intent = Intent(this, WelcomeActivity::class.java)
                    intent.putExtra("pic", advBean.advertiseList[0].pic)
                    intent.putExtra("video", advBean.advertiseList[0].video)
                    // duration is multiplied by 1000 before it is passed on, so 5 becomes 5000.
                    intent.putExtra("showTime", advBean.duration * 1000)
                    startActivity(intent)
                    finish()
                }
            } else {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        }, 2000)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * @description
     * 动态计算资源图片缩放后大小，解决开屏图片拉伸问题
     * @param activity 宿主Activity
     * @param view 容器View
     * @param drawableResId 图片资源ID
     */
    fun scaleImage(activity: Activity, view: View, drawableResId: Int) {
        val width: Int
        var height: Int
        val point = Point()
        val display = activity.window.windowManager.defaultDisplay
        display.getSize(point)
        // The width comes from the display size, not from the container view, whose size is
        // unknown until it is measured.
        width = point.x
        // BitmapFactory.decodeResource returns null when decoding fails; in that case no
        // background is set and the view keeps its own.
        val bitmap = BitmapFactory.decodeResource(activity.resources, drawableResId)
        if (bitmap != null) {
            // scale to screen width, keeping the aspect ratio
            height = Math.round(bitmap.height * width * 1.0f / bitmap.width)
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false)
            view.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // The background is built once: the listener removes itself below.
                    if (scaledBitmap.isRecycled) {
                        return true
                    }
                    // crop equally from top and bottom to fit the view's height
                    val measureHeight = view.measuredHeight
                    // Example: a scaled height of 1600 in a 1400-high view gives an offset of 100,
                    // keeping rows 100 to 1499. If the view is taller than the bitmap, the offset
                    // clamps to 0, the full bitmap is kept and the background drawable stretches
                    // it.
                    var offsetY = (scaledBitmap.height - measureHeight) / 2
                    if (offsetY < 0) {
                        offsetY = 0
                    }
                    val newBitmap = Bitmap.createBitmap(scaledBitmap, 0, offsetY, scaledBitmap.width,
                            scaledBitmap.height - offsetY * 2)
                    // With an offset of 0, the whole bitmap is requested and createBitmap may
                    // return the source itself, which must not be recycled while in use.
                    if (newBitmap != scaledBitmap) {
                        scaledBitmap.recycle()
                        System.gc()
                    }
                    view.setBackgroundDrawable(BitmapDrawable(newBitmap))
                    view.viewTreeObserver.removeOnPreDrawListener(this)
                    return true
                }
            })
        }
    }
}

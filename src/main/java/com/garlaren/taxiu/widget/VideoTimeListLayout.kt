/*
 * Binds a DfyhVideoBean into R.layout.item_video_time_list, which is inflated once in the
 * constructor. setData chooses the media list's content from the bean. With no video URL it shows
 * the images split from logo, or hides the list when there are none. Otherwise it shows one video
 * entry. It then fills the author and counter views and clears the collect count.
 */
package com.garlaren.taxiu.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.garlaren.jumpbox.jumpboxlibrary.widget.CircleImageView
import com.garlaren.taxiu.R
import com.garlaren.taxiu.adapter.MediaPictureAdapter
import com.garlaren.taxiu.adapter.MediaVideoAdapter
import com.garlaren.taxiu.bean.DfyhVideoBean
import com.garlaren.taxiu.bean.VideoShowBean
import com.garlaren.taxiu.imageload.ImageLoader
import com.garlaren.taxiu.utils.StringUtils

class VideoTimeListLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without attaching so that init can add it as the FrameLayout's only child.
     */
    private val mContentView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.item_video_time_list, this, false)
    }

    init {
        init()
    }

    private fun init() {
        addView(mContentView)
    }

    fun setData(info: DfyhVideoBean) {
        // 内容
        mContentView.findViewById<TextView>(R.id.tv_taxiu_name).text = info.content

        //内容标签展示
        mContentView.findViewById<TaxiuLableShowLayout>(R.id.taxiu_lable_show_layout).setLableInfo(ArrayList()) //需要传入标签数据

        // TextUtils.isEmpty treats both null and "" as having no video, so either case falls
        // through to the picture path.
        if (TextUtils.isEmpty(info.url)) {
            // 没有视频时展示图片
            val arrLogo = StringUtils.splitImages(info.logo)
            // An empty split result hides the list with GONE rather than showing an empty adapter.
            if (arrLogo.isNotEmpty()) {
                mContentView.findViewById<MediaRecyclerView>(R.id.media_recycler_view).visibility = View.VISIBLE
                mContentView.findViewById<MediaRecyclerView>(R.id.media_recycler_view).adapter =
                    MediaPictureAdapter(context, arrLogo, null)
            } else {
                mContentView.findViewById<MediaRecyclerView>(R.id.media_recycler_view).visibility = View.GONE
            }
        } else {
            // The video path never reads the split images and passes logo unsplit as the video's
            // cover field.
            mContentView.findViewById<MediaRecyclerView>(R.id.media_recycler_view).visibility = View.VISIBLE
            mContentView.findViewById<MediaRecyclerView>(R.id.media_recycler_view).adapter =
                MediaVideoAdapter(
                    context, arrayListOf(VideoShowBean(info.logo, info.url, info.videoDuration)), null //专递单个视频URL链接进去
                )
        }

        // 用户头像
        ImageLoader.loadAvatar(context, info.userLogo, mContentView.findViewById<CircleImageView>(R.id.user_avatar))
        mContentView.findViewById<TextView>(R.id.tv_username).text = info.userName
        mContentView.findViewById<TextView>(R.id.tv_viewers_num).text = info.browse.toString()
        mContentView.findViewById<TextView>(R.id.tv_comment_num).text = info.commentCount.toString()
        // The collect count is always blanked here, so whatever an earlier bind wrote to it is
        // cleared.
        mContentView.findViewById<TextView>(R.id.tv_collect_num).text = ""
    }

}

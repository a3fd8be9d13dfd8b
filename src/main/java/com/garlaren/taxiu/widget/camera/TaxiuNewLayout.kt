/*
 * A card view that inflates one item layout and fills it from a DfyhVideoBean through setData.
 * Every constructor calls init, which attaches the lazily inflated content view, so all later
 * lookups search that single child. setData shows either a picture list or a single-video list,
 * depending on whether the bean carries a video url. It also loads the avatar and writes the
 * counters as text. A status label is shown only when the bean's userId matches the current user
 * from GlobalParam.
 */
package com.garlaren.taxiu.widget.camera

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
import com.garlaren.taxiu.platform.global.GlobalParam
import com.garlaren.taxiu.utils.StringUtils
import com.garlaren.taxiu.widget.MediaRecyclerView
import com.garlaren.taxiu.widget.TaxiuLableShowLayout

class TaxiuNewLayout : FrameLayout {
    /**
     * Inflated without attaching to this layout so that init can add it itself; the first access,
     * in init, is what triggers the inflation.
     */
    private val mContentView: View by lazy {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.item_taxiu, this, false)
    }

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(
            context: Context?,
            attrs: AttributeSet?,
            defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        this.addView(mContentView)
    }

    /**
     * Views are looked up by id on each call and every listed field is overwritten, so the same
     * card can be refilled with another bean.
     */
    fun setData(info: DfyhVideoBean) {
        mContentView.findViewById<TextView>(R.id.tv_taxiu_name).text = info.content
        // The label row is always reset with an empty list, whatever the bean holds.
        mContentView.findViewById<TaxiuLableShowLayout>(R.id.taxiu_lable_show_layout).setLableInfo(
                ArrayList()
        )
        // With no video url, logo is split into image entries; an empty split hides the media list
        // instead of leaving an empty adapter in it.
        if (TextUtils.isEmpty(info.url)) {
            val splitImages = StringUtils.splitImages(info.logo)
            if (splitImages.isNotEmpty()) {
                mContentView.findViewById<MediaRecyclerView>(R.id.media_recycler_view).visibility=View.VISIBLE
                mContentView.findViewById<MediaRecyclerView>(R.id.media_recycler_view).adapter =
                        MediaPictureAdapter(context, splitImages, null)
            }else{
                mContentView.findViewById<MediaRecyclerView>(R.id.media_recycler_view).visibility =View.GONE
            }
        } else {
            mContentView.findViewById<MediaRecyclerView>(R.id.media_recycler_view).visibility =
                    View.VISIBLE
            mContentView.findViewById<MediaRecyclerView>(R.id.media_recycler_view).adapter =
                    MediaVideoAdapter(
                            context,
                            arrayListOf(VideoShowBean(info.logo, info.url, info.videoDuration)),
                            null
                    )
        }
        //头像
        ImageLoader.loadAvatar(
                context,
                info.userLogo,
                mContentView.findViewById<CircleImageView>(R.id.user_avatar)
        )
        mContentView.findViewById<TextView>(R.id.tv_username).text = info.userName
        //浏览数
        mContentView.findViewById<TextView>(R.id.tv_viewers_num).text = info.browse.toString()
        mContentView.findViewById<TextView>(R.id.tv_comment_num).text = info.commentCount.toString()
        //收藏数
        mContentView.findViewById<TextView>(R.id.tv_collect_num).text = info.collect.toString()


        // Only the owner sees the status label. Status 7, 3 or 4, 5 or 6, and 2 each set their own
        // text. Any other value leaves the TextView's earlier text, possibly from a previous
        // setData call, while still making the label visible.
        if (info.userId == GlobalParam.getUserId().toInt()) {
            mContentView.findViewById<TextView>(R.id.tv_taxiu_status).visibility = View.VISIBLE
            if (info.status == 7) {
                mContentView.findViewById<TextView>(R.id.tv_taxiu_status).text = "审核中"
            }
            if (info.status == 3 || info.status == 4) {
                mContentView.findViewById<TextView>(R.id.tv_taxiu_status).text = "审核成功"
            }
            if (info.status == 5 || info.status == 6) {
                mContentView.findViewById<TextView>(R.id.tv_taxiu_status).text = "审核失败"
            }
            if (info.status == 2) {
                mContentView.findViewById<TextView>(R.id.tv_taxiu_status).text = "已发布"
            }
        } else {
            // For other users' items the label is removed from layout entirely.
            mContentView.findViewById<TextView>(R.id.tv_taxiu_status).visibility = View.GONE
        }
    }
}

/*
 * Builds a feed card for one DfyhVideoBean by inflating R.layout.item_taxiu once and filling its
 * child views on each setData call. The content view is inflated lazily but is first touched from
 * init, so inflation and attachment happen during construction. setData always shows the media
 * list with a single video entry and writes the author and counter fields. It switches each
 * counter icon by whether the count is above zero. It shows a status label only to the post's own
 * author.
 */
package com.garlaren.taxiu.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.garlaren.jumpbox.jumpboxlibrary.widget.CircleImageView
import com.garlaren.taxiu.R
import com.garlaren.taxiu.adapter.MediaVideoAdapter
import com.garlaren.taxiu.bean.DfyhVideoBean
import com.garlaren.taxiu.bean.VideoShowBean
import com.garlaren.taxiu.imageload.ImageLoader
import com.garlaren.taxiu.platform.global.GlobalParam
import com.garlaren.taxiu.utils.TopicUtils

class TaxiuLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot false so that init can add it with addView, making it this
     * FrameLayout's only child.
     */
    private val mContentView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.item_taxiu, this, false)
    }

    init {
        init()
    }

    /**
     * Reading mContentView here forces the lazy inflation, so every findViewById in setData runs
     * against an attached, inflated tree.
     */
    private fun init() {
        addView(mContentView)
    }

    /**
     * Each call looks every view up again with findViewById and overwrites its state, so a
     * recycled card shows only the latest bean.
     */
    fun setData(info: DfyhVideoBean) {
        // 内容
        mContentView.findViewById<TextView>(R.id.tv_taxiu_name).text = TopicUtils.setTextTopicColor(info.content)

        //内容标签展示
        mContentView.findViewById<TaxiuLableShowLayout>(R.id.taxiu_lable_show_layout).setLableInfo(ArrayList()) //需要传入标签数据

        // The list is set back to VISIBLE on every bind, which undoes any GONE left by an earlier
        // bind of this card.
        mContentView.findViewById<MediaRecyclerView>(R.id.media_recycler_view).visibility = View.VISIBLE

        // A new adapter is built for each bind, wrapping one VideoShowBean whose cover is
        // info.logo.
        mContentView.findViewById<MediaRecyclerView>(R.id.media_recycler_view).adapter =
            MediaVideoAdapter(
                context, arrayListOf(VideoShowBean(info.logo, info.url, info.videoDuration)), null //专递单个视频URL链接进去
            )

        // 用户头像
        ImageLoader.loadAvatar(context, info.userLogo, mContentView.findViewById<CircleImageView>(R.id.user_avatar))
        // Each counter is shown as its raw integer with toString, so a browse count of 1200
        // appears as "1200".
        mContentView.findViewById<TextView>(R.id.tv_username).text = info.userName
        mContentView.findViewById<TextView>(R.id.tv_viewers_num).text = info.browse.toString()
        mContentView.findViewById<TextView>(R.id.tv_comment_num).text = info.commentCount.toString()
        mContentView.findViewById<TextView>(R.id.tv_collect_num).text = info.praise.toString()

        // A count above zero picks the "red" or "read" icon variant; zero or a negative count
        // keeps the plain icon.
        if (info.browse > 0) {
            mContentView.findViewById<ImageView>(R.id.iv_viewers).setImageResource(R.mipmap.ic_yanjing_red_x)
        } else {
            mContentView.findViewById<ImageView>(R.id.iv_viewers).setImageResource(R.mipmap.ic_yanjing_x)
        }
        if (info.commentCount > 0) {
            mContentView.findViewById<ImageView>(R.id.iv_comment).setImageResource(R.mipmap.ic_message_red_x)
        } else {
            mContentView.findViewById<ImageView>(R.id.iv_comment).setImageResource(R.mipmap.ic_message_x)
        }
        if (info.praise > 0) {
            mContentView.findViewById<ImageView>(R.id.iv_collect).setImageResource(R.mipmap.ic_boke_dianzan_read)
        } else {
            mContentView.findViewById<ImageView>(R.id.iv_collect).setImageResource(R.mipmap.ic_boke_dianzan)
        }

        // 发布状态
        if (info.type == 1 && info.userId == GlobalParam.getUserId().toInt()) {
            // The label appears only when type is 1 and the post's userId equals the logged-in
            // user id parsed to an Int.
            mContentView.findViewById<TextView>(R.id.tv_taxiu_status).visibility = View.VISIBLE

            // The status checks are separate ifs on disjoint values, so at most one label is
            // written. Any other status value leaves the text the view already had.
            if (info.status == 7) { //审核中
                mContentView.findViewById<TextView>(R.id.tv_taxiu_status).text = "审核中"
            }
            if (info.status == 3 || info.status == 4) { //已审核
                mContentView.findViewById<TextView>(R.id.tv_taxiu_status).text = "已审核"

            }
            if (info.status == 5 || info.status == 6) { //审核失败
                mContentView.findViewById<TextView>(R.id.tv_taxiu_status).text = "审核失败"

            }
            if (info.status == 2) { //待审核
                mContentView.findViewById<TextView>(R.id.tv_taxiu_status).text = "待审核"
            }
        } else {
            // Hidden for other users' posts and for any other type, so no earlier label stays
            // visible after rebinding.
            mContentView.findViewById<TextView>(R.id.tv_taxiu_status).visibility = View.GONE
        }
    }

}

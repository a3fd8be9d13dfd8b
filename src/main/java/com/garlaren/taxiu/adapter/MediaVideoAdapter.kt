/*
 * Shows VideoShowBean items as thumbnail rows with a cover image and a duration label. Binding
 * looks up each view by id, loads the cover, and writes the formatted duration. When a callback is
 * given, a tap reports the bean and its index.
 */
package com.garlaren.taxiu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garlaren.taxiu.R
import com.garlaren.taxiu.bean.VideoShowBean
import com.garlaren.taxiu.imageload.ImageLoader
import com.garlaren.taxiu.utils.DateUtils
import com.garlaren.taxiu.widget.RoundImageView

class MediaVideoAdapter(
    val context: Context,
    private val list: List<VideoShowBean>?,
    val itemClick: ((VideoShowBean, Int) -> Unit)?
) :
    RecyclerView.Adapter<MediaVideoAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        // A null list gives zero rows, so binding never runs against it.
        return list?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_video, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = list!![position]
        ImageLoader.loadNoPlaceHolderImg(context, info.videoCover ,holder.itemView.findViewById<RoundImageView>(R.id.iv_image))
        // The listener is set only when a callback exists, so rows without one stay unclickable.
        if (itemClick != null) {
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    itemClick!!.invoke(info, position)
                }
            })
        }
        // videoDuration is cut to an Int before DateUtils.timechange formats it, and the result is
        // shown as returned.
        holder.itemView.findViewById<TextView>(R.id.tv_podcast_time).text = DateUtils.timechange(info.videoDuration.toInt())

    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


    }

}

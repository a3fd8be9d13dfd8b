/*
 * Binds a list of VideoInfo to item_video rows. Each row shows an image loaded from the video path
 * and the duration as text. The list is used as given and never changed here, and a tap calls
 * itemClick with the position and item bound to that row.
 */
package com.garlaren.taxiu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garlaren.taxiu.R
import com.garlaren.taxiu.imageload.ImageLoader
import com.garlaren.taxiu.utils.DateUtils
import com.garlaren.taxiu.utils.trimvideo.VideoInfo
import com.garlaren.taxiu.widget.RoundImageView

/**
 * Local videos with a frame and their duration; a tap hands back the position and the video.
 */
class VideoAdapter(
    val context: Context,
    private val list: List<VideoInfo>,
    private val itemClick: ((Int, VideoInfo) -> Unit)
) :
    RecyclerView.Adapter<VideoAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_video, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = list[position]
        // Glide shows a frame of a local video file.
        ImageLoader.loadNoPlaceHolderImg(context, info.videoPath, holder.itemView.findViewById<RoundImageView>(R.id.iv_image))
        holder.itemView.findViewById<TextView>(R.id.tv_podcast_time).text = DateUtils.timechange(info.duration)
        // The listener is replaced on every bind, so it carries the values of the latest bind.
        holder.itemView.setOnClickListener { itemClick.invoke(position, info) }
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}

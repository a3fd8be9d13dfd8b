/*
 * Binds each VideoShowBean into an inline JzvdStd player row. The cover image goes into the
 * player's thumbnail, and then the player is given its source. No click listener is set on these
 * rows.
 */
package com.garlaren.taxiu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.jzvd.JzvdStd

import com.garlaren.taxiu.R
import com.garlaren.taxiu.bean.VideoShowBean
import com.garlaren.taxiu.imageload.ImageLoader

class MediaVideoPlayAdapter(
    val context: Context,
    private val list: List<VideoShowBean>?,
    val itemClick: ((VideoShowBean, Int) -> Unit)?
) :
    RecyclerView.Adapter<MediaVideoPlayAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        // A null list means zero rows.
        return list?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_video_play, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = list!![position]
        // The cover goes into the player's own thumbImageView, so it shows until playback starts.
        ImageLoader.loadNoPlaceHolderImg(context,bean.videoCover,holder.itemView.findViewById<JzvdStd>(R.id.video_player).thumbImageView)
        // The source is a fixed prefix joined to bean.videoUrl, so videoUrl is used as a path
        // under that prefix. The title is passed as empty.
        holder.itemView.findViewById<JzvdStd>(R.id.video_player).setUp("https://media.example/"+bean.videoUrl,"",1)
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


    }

}

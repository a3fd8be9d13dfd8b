/*
 * Shows a list of picture URLs as image rows in a RecyclerView. Each row loads its URL into a
 * rounded image with no placeholder. When a callback is given, tapping a row passes it the whole
 * list and the tapped index.
 */
package com.garlaren.taxiu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.garlaren.taxiu.R
import com.garlaren.taxiu.imageload.ImageLoader
import com.garlaren.taxiu.widget.RoundImageView

class MediaPictureAdapter(
    val context: Context,
    private val list: List<String>?,
    val itemClick: ((List<String>, Int) -> Unit)?
) :
    RecyclerView.Adapter<MediaPictureAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so RecyclerView never calls onBindViewHolder and its
        // list!! is not reached.
        return list?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_topic_comment_img, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val s = list!![position]
        ImageLoader.loadNoPlaceHolderImg(context,s,holder.itemView.findViewById<RoundImageView>(R.id.iv_topic_comment_image))
        // Without a callback, rows get no click listener at all.
        if (itemClick != null) {
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The full list goes out with the index, so tapping the third of five pictures
                    // reports (list, 2).
                    itemClick!!.invoke(list!!, position)
                }
            })
        }
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


    }

}

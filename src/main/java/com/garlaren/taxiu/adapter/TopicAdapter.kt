/*
 * Shows TopicInfo items as rows with the topic text and its heat count. Tapping a row reports the
 * position and the topic's content string, not the TopicInfo itself.
 */
package com.garlaren.taxiu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garlaren.taxiu.R
import com.garlaren.taxiu.bean.TopicInfo

class TopicAdapter(
    val context: Context,
    private val list: List<TopicInfo>?,
    private val itemClick: ((Int, String) -> Unit)
) :
    RecyclerView.Adapter<TopicAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        // A null list gives zero rows, so list!! in binding is never reached in that case.
        return list?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_list_topic, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = list!![position]
        holder.itemView.findViewById<TextView>(R.id.tv_content).text = info.content
        // heat is turned into a string with a fixed suffix added, so a heat of 12 shows "12"
        // followed by that suffix.
        holder.itemView.findViewById<TextView>(R.id.tv_heat).text = info.heat.toString() + "次"
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Only the content text goes to the callback, so the receiver gets no other
                // TopicInfo fields.
                itemClick.invoke(position, info.content)
            }
        })
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


    }

}

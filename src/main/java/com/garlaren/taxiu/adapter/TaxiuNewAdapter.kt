/*
 * Does the same as the row adapter for DfyhVideoBean, but first writes the adapter's type into
 * each bean. TaxiuLayout renders each row, and touches on its media list are passed up to the row.
 * A tap reports the position, the bean and the current isSelf flag. The last row shows endView.
 */
package com.garlaren.taxiu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.garlaren.taxiu.R
import com.garlaren.taxiu.bean.DfyhVideoBean
import com.garlaren.taxiu.widget.MediaRecyclerView
import com.garlaren.taxiu.widget.TaxiuLayout

class TaxiuNewAdapter(
    val context: Context,
    private val list: List<DfyhVideoBean>?,
    val type: Int,
    private val itemClick: ((Int, DfyhVideoBean, Boolean) -> Unit)
) :
    RecyclerView.Adapter<TaxiuNewAdapter.ViewHolder>() {

    /**
     * isSelf is read when a row is tapped, so changes made through setIsSelft apply to later taps
     * without a rebind.
     */
    var isSelf: Boolean = false
    fun setIsSelft(isSelf: Boolean) {
        this.isSelf = isSelf
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_list_taxiu, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = list!![position]
        // This changes the shared bean before setData, so TaxiuLayout sees this adapter's type.
        // The item in the list keeps that value after binding.
        info.type = type
        holder.itemView.findViewById<TaxiuLayout>(R.id.taxiu_layout).setData(info)
        holder.itemView.findViewById<TaxiuLayout>(R.id.taxiu_layout)
            .findViewById<MediaRecyclerView>(R.id.media_recycler_view).setOnTouchListener(object :
            View.OnTouchListener {
            // Hands touches on the media list to the row so the row click still fires
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                // When the row consumes the event, the nested list's own touch handling is
                // skipped.
                return holder.itemView.onTouchEvent(event)
            }
        })
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                itemClick.invoke(position, info, isSelf)
            }
        })
        // Both branches are needed because recycled rows keep the visibility they had. With three
        // items, only position 2 shows endView.
        if (position == list!!.size - 1) {
            holder.itemView.findViewById<View>(R.id.endView).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<View>(R.id.endView).visibility = View.GONE
        }
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


    }

}

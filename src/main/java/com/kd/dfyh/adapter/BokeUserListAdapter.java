/*
 * Binds a list of blog users to rows showing nickname, description and avatar, and reports row
 * clicks to a Listener. The adapter reads the caller's list directly, so getItemCount and each
 * bind reflect that list's current contents.
 */
package com.kd.dfyh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.kd.dfyh.R;
import com.kd.dfyh.bean.BokeUserInfo;

import java.util.List;

/**
 * 博客用户列表
 */
public class BokeUserListAdapter extends RecyclerView.Adapter<BokeUserListAdapter.ViewHolder>
{
    Context mContext;
    List<BokeUserInfo> mBokeUserList;
    /**
     * Optional. A null listener simply makes row clicks do nothing, as the check in the click
     * handler allows.
     */
    Listener mListener;

    public BokeUserListAdapter(Context context, List<BokeUserInfo> bokeUserList, Listener listener)
    {
        this.mContext = context;
        this.mBokeUserList = bokeUserList;
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {

        // Inflated without a parent, so the layout parameters set on the item layout's root are
        // not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_boke_user, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position)
    {

        // The item and position are captured when the row is bound. A click reports these bound
        // values, even if the list has changed without the row being rebound.
        final BokeUserInfo bokeUserInfo = mBokeUserList.get(position);

        holder.tvName.setText(bokeUserInfo.nickname);
        holder.tvDescription.setText(bokeUserInfo.description);

        // Glide shows the default avatar until the image loads, and keeps it if the load fails.
        Glide.with(mContext).load(bokeUserInfo.avatar).placeholder(R.mipmap.avatar_default).into(holder.roundImageView);

        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (mListener != null) mListener.onItemClick(bokeUserInfo, position);
            }
        });
    }

    @Override
    public int getItemCount()
    {

        return mBokeUserList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Holds the same root view that is passed to super, and the click listener is attached to
         * it.
         */
        public View itemView;
        public TextView tvName;
        public ImageView roundImageView;
        public TextView tvDescription;

        public ViewHolder(View itemView)
        {

            super(itemView);
            this.itemView = itemView;
            this.tvName = (TextView) itemView.findViewById(R.id.tv_nickname);
            this.roundImageView = (ImageView) itemView.findViewById(R.id.roundImageView);
            tvDescription = (TextView) itemView.findViewById(R.id.tv_description);
        }
    }

    /**
     * Callback for row clicks. It receives the bound user and that row's adapter position.
     */
    public interface Listener
    {
        void onItemClick(BokeUserInfo bokeUserInfo, int position);
    }
}

/*
 * Shows MineItem names in a RecyclerView and passes each tap to the Listener given at
 * construction, together with the item and its position. The adapter reads the item list directly,
 * so the count and the contents follow the caller's list. Each bind replaces the row's click
 * listener, so a recycled row reports its newest item.
 */
package com.kd.dfyh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class MineAdapter extends RecyclerView.Adapter<MineAdapter.ViewHolder> {
    Context mContext;
    List<MineItem> mMineItemList;
    Listener mListener;

    public MineAdapter(Context context, List<MineItem> MineItemList, Listener listener) {
        this.mContext = context;
        this.mMineItemList = MineItemList;
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_mine, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MineItem mineItem = mMineItemList.get(position);
        holder.tvName.setText(mineItem.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at the last bind of this holder, not one looked up
                // at tap time.
                mListener.onItemClick(mineItem, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMineItemList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the same view that the inherited itemView field already refers to.
         */
        public View itemView;
        public TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * Implemented by the owner; a null listener throws on the first tap.
     */
    public interface Listener {
        void onItemClick(MineItem item, int position);
    }
}

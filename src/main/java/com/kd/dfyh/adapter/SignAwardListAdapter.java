/*
 * Renders a horizontal-style sign-in reward strip with one cell per day from a list of integer
 * flags. A cell shows "+N" points, where N is its position plus one, unless its flag is 1, in
 * which case it shows the signed background instead. Connector lines appear between cells, and the
 * last cell hides its line.
 */
package com.kd.dfyh.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kd.dfyh.R;

import java.util.List;

/**
 * 签到奖励列表
 */
public class SignAwardListAdapter extends RecyclerView.Adapter<SignAwardListAdapter.ViewHoldX> {
    /**
     * One entry per day, where 1 marks a signed day and any other value an unsigned one. A null
     * list is treated as empty by getItemCount.
     */
    private List<Integer> mList;
    private Context mContext;

    public SignAwardListAdapter(List<Integer> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public ViewHoldX onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sign_award_list,parent,false);

        return new SignAwardListAdapter.ViewHoldX(view);
    }

    @Override
    public void onBindViewHolder(ViewHoldX holder, int position) {
        // Only the final cell hides its connector. The visibility is set in both branches so that
        // a recycled holder never keeps a stale state.
        if(position == mList.size() - 1) {
            holder.tvLine.setVisibility(View.GONE);
        }else {
            holder.tvLine.setVisibility(View.VISIBLE);
        }
        // The reward equals the day number, so position 0 shows "+1" and position 6 shows "+7".
        holder.tvIntegral.setText("+"+(position+1));
        holder.tvIntegral.setTextSize(10);
        holder.tvIntegral.setGravity(Gravity.CENTER);

        // Signed days show the success background and hide the points text. Unsigned days get the
        // layout's original background and visible text back, because holders are recycled.
        if (mList.get(position) == 1) {
            holder.llBg.setBackgroundResource(R.mipmap.ic_qt_sign_succ_2x);
            holder.tvIntegral.setVisibility(View.GONE);
        } else {
            holder.llBg.setBackground(holder.defaultBg);
            holder.tvIntegral.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so no bind ever indexes into it.
        return mList == null ? 0:mList.size();
    }

    class ViewHoldX extends RecyclerView.ViewHolder{
        TextView tvLine;
        ImageView ivGift;
        LinearLayout llBg;
        TextView tvIntegral;
        Drawable defaultBg;

        public ViewHoldX(View view) {
            super(view);
            tvLine = (TextView) view.findViewById(R.id.tv_line);
            ivGift = (ImageView) view.findViewById(R.id.iv_gift);
            llBg = (LinearLayout) view.findViewById(R.id.ll_bg);
            tvIntegral = (TextView) view.findViewById(R.id.tv_integral);
            // Captured at creation, before any bind replaces it, so unsigned days can restore the
            // layout's original background.
            defaultBg = llBg.getBackground();
        }
    }
}

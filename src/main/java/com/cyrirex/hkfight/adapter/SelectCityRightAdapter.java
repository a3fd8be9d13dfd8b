/*
 * Lists index letters, each drawn as a small centred TextView built in code rather than from a
 * layout file. The hosting screen reads letters back through getItem to map a touched position to
 * its letter.
 */
package com.cyrirex.hkfight.adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The A-Z strip beside the brand index; the screen turns touches on it into jumps.
 */
public class SelectCityRightAdapter extends RecyclerView.Adapter<SelectCityRightAdapter.Holder> {
    private List<String> datas = new ArrayList<>();

    public void setDatas(List<String> datas) {
        // The given list is kept as is, and the whole strip redraws at once.
        this.datas = datas;
        notifyDataSetChanged();
    }

    public String getItem(int position) {
        return datas.get(position);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tv = new TextView(parent.getContext());
        tv.setGravity(Gravity.CENTER);
        // The value is in sp, the TextView default unit.
        tv.setTextSize(11);
        // Each letter is only as large as its text, so the strip's height depends on how many
        // letters it holds.
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(tv);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ((TextView) holder.itemView).setText(datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView itemView) {
            super(itemView);
        }
    }
}

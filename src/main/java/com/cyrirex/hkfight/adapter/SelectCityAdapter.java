/*
 * Shows one flat list of BrandEntity rows in which rows with id -1 are letter headers and all
 * other rows are brands. isStickyHeader drives both the view type and the StickyHeaders contract,
 * so one id test decides both the layout and which rows pin at the top. Rows arrive through
 * setDatas. A brand row binds its name and logo and, on tap, opens the brand detail screen with
 * the brand's name and id.
 */
package com.cyrirex.hkfight.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrirex.hkfight.bean.BrandEntity;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.ui.activity.categroy.BrandDetailActivity;
import com.jay.widget.StickyHeaders;
import com.kd.dfyh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Brand index: letter rows (id -1, pinned while their group scrolls) and brand rows, a tap on a
 * brand opens it.
 */
public class SelectCityAdapter extends RecyclerView.Adapter<SelectCityAdapter.Holder> implements StickyHeaders {
    private static final int TYPE_LETTER = 0;
    private static final int TYPE_BRAND = 1;
    private final Activity activity;
    private List<BrandEntity> datas = new ArrayList<>();

    public SelectCityAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Replaces the rows; refresh false leaves redrawing to the caller.
     */
    public void setDatas(List<BrandEntity> datas, boolean refresh) {
        // A null list becomes an empty one, so getItemCount and the position lookups never see
        // null. The given list is kept by reference, so later changes to it appear on the next
        // redraw.
        this.datas = datas == null ? new ArrayList<>() : datas;
        if (refresh) {
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean isStickyHeader(int position) {
        // The id alone decides the row kind: -1 is a letter header, and any other id, including 0,
        // is a brand.
        return datas.get(position).getId() == -1;
    }

    @Override
    public int getItemViewType(int position) {
        return isStickyHeader(position) ? TYPE_LETTER : TYPE_BRAND;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type picks the layout, so headers and brands are never recycled into each
        // other's holders.
        int layout = viewType == TYPE_LETTER ? R.layout.item_brand_letter : R.layout.item_brand;
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        BrandEntity brand = datas.get(position);
        holder.tvName.setText(brand.getName());
        // A holder whose layout has no iv_image gets only its name; the logo and the tap that
        // opens the brand both need the image view.
        if (holder.ivImage != null) {
            ImageUtil.loadNet(activity, holder.ivImage, brand.getLogo());
            holder.itemView.setOnClickListener(v -> BrandDetailActivity.launch(activity, brand.getName(), brand.getId()));
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final ImageView ivImage;

        Holder(View itemView) {
            super(itemView);
            // Each view is looked up once per inflated row. ivImage is null when the layout has no
            // iv_image, which is how onBindViewHolder tells the two kinds apart.
            tvName = itemView.findViewById(R.id.tv_name);
            ivImage = itemView.findViewById(R.id.iv_image);
        }
    }
}

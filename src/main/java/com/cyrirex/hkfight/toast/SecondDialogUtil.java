/*
 * Inflates the poster sheet and fills in the picture, name and price from GoodsDetails. The
 * ll_poster view is rendered to a bitmap only when a target is tapped, so the bitmap holds
 * whatever has loaded by then, including the network image.
 */
package com.cyrirex.hkfight.toast;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.cyrirex.hkfight.bean.net.GoodsDetails;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.util.image.ImgUtils;
import com.kd.dfyh.R;

/**
 * Goods poster (picture, name, price) with share targets: the listener gets "1" (WeChat),
 * "2" (Moments) or "down" (saved to the gallery) together with the poster bitmap.
 */
public class SecondDialogUtil {

    public static void showPosterDialog(Context context, GoodsDetails details, OnPosterListener listener) {
        View contentView = View.inflate(context, R.layout.pop_bottom_poster, null);
        Dialog dialog = DialogUtils.getBottomDialog(context, contentView);
        View poster = contentView.findViewById(R.id.ll_poster);
        ImageUtil.loadNet(context, contentView.findViewById(R.id.iv_image), details.logo);
        ((TextView) contentView.findViewById(R.id.tv_name)).setText(details.product_name);
        ((TextView) contentView.findViewById(R.id.tv_price)).setText("¥" + details.getVip_price());
        // A tap on the root closes the sheet without calling the listener.
        contentView.findViewById(R.id.ll_root).setOnClickListener(v -> dialog.dismiss());
        contentView.findViewById(R.id.ll_weChat_friend).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onResult("1", draw(poster));
        });
        contentView.findViewById(R.id.ll_weChat_Circle).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onResult("2", draw(poster));
        });
        contentView.findViewById(R.id.iv_down).setOnClickListener(v -> {
            Bitmap bitmap = draw(poster);
            // The save to the gallery runs first. If it returns false, the sheet stays open and
            // the listener is not called.
            if (ImgUtils.saveImageToGallery(context, bitmap)) {
                dialog.dismiss();
                listener.onResult("down", bitmap);
            }
        });
    }

    private static Bitmap draw(View view) {
        // Bitmap.createBitmap rejects a zero width or height, so Math.max(1, …) gives a 1×1 bitmap
        // for a view not yet laid out. ARGB_8888 keeps transparency.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public interface OnPosterListener {
        void onResult(String where, Bitmap bitmap);
    }
}

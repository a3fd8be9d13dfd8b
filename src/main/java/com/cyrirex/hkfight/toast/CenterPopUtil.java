/*
 * Shows inflated layouts as PopupWindows through PopupUtils.showViewAtCenter and keeps the
 * returned window in the static popupWindow. Each method wires its tap handlers before the popup
 * exists, so the handlers reach it through a one-element array filled by the final statement. In
 * show, the close and image taps clear popupWindow only while it still refers to their popup, and
 * so does the close tap in showBulletin. The handlers in showCommitSuccess and showTwo dismiss
 * without touching the field. showTwo uses the same two-button layout as
 * CenterDialogUtil.showPrivacy.
 */
package com.cyrirex.hkfight.toast;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrirex.hkfight.global.ImageUtil;
import com.kd.dfyh.R;

public class CenterPopUtil {
    private static PopupWindow popupWindow;
    /**
     * window and view go straight to PopupUtils.showViewAtCenter. listener must be non-null
     * because the image tap calls commit without a check.
     */
    public static void show(Context context, Window window, String url,View view, onSelectListener listener) {
        View v = View.inflate(context, R.layout.pop_center_image, null);
        ImageView ivClose = v.findViewById(R.id.iv_close);
        ImageView ivImage = v.findViewById(R.id.iv_image);

        ImageUtil.load(context,ivImage,url);
        // A lambda can capture only effectively final locals, so the not-yet-created popup reaches
        // the handlers through this array slot.
        final PopupWindow[] pop = new PopupWindow[1];

        ivClose.setOnClickListener(v1 -> {
            // The shared reference is cleared only while it still points at this popup.
            pop[0].dismiss();
            if (popupWindow == pop[0]) popupWindow = null;
        });
        ivImage.setOnClickListener(v1 -> {
            listener.commit();
            pop[0].dismiss();
            if (popupWindow == pop[0]) popupWindow = null;
        });


        // Assigned last, after the handlers are set; they read the holder when tapped, so they see
        // this popup.
        popupWindow = pop[0] = PopupUtils.showViewAtCenter(context, v, window, view);
    }
    /**
     * Called by image taps here and in CenterDialogUtil.show, before the popup or dialog closes.
     */
    public interface onSelectListener {

        void commit();
    }

    public static void showBulletin(Context context, String content, Window window, View view, onSelectListener listener) {
        View v = View.inflate(context, R.layout.pop_center_bulletin, null);
        TextView tvContent = v.findViewById(R.id.tv_content);
        ImageView ivClose = v.findViewById(R.id.iv_close);

        tvContent.setText(content);
        final PopupWindow[] pop = new PopupWindow[1];
        ivClose.setOnClickListener(v1 -> {
            pop[0].dismiss();
            if (popupWindow == pop[0]) popupWindow = null;
        });

        popupWindow = pop[0] = PopupUtils.showViewAtCenter(context, v, window, view);
    }

    public static void showCommitSuccess(Context context, Window window, View view, onSelectListener listener) {
        View v = View.inflate(context, R.layout.pop_commit_success, null);
        TextView tvSure = v.findViewById(R.id.tv_login);
        final PopupWindow[] pop = new PopupWindow[1];
        tvSure.setOnClickListener(v1 -> {
            listener.commit();
            pop[0].dismiss();
        });

        popupWindow = pop[0] = PopupUtils.showViewAtCenter(context, v, window, view);
    }

    public static void showTwo(Context context, Window window, View view, String title, String content, String negative, String positive, ClickListener listener) {
        View v = View.inflate(context, R.layout.pop_one_btn2, null);
        TextView tvTitle = v.findViewById(R.id.tv_title);
        TextView tvContent = v.findViewById(R.id.tv_content);
        TextView tvCancel = v.findViewById(R.id.tv_cancel);
        TextView tvSure = v.findViewById(R.id.tv_sure);
        tvTitle.setText(title);
        tvContent.setText(content);
        tvCancel.setText(negative);
        tvSure.setText(positive);
        final PopupWindow[] pop = new PopupWindow[1];

        tvSure.setOnClickListener(v1 -> {
            listener.commit(1);
            pop[0].dismiss();
        });
        tvCancel.setOnClickListener(v1 -> {
            listener.commit(0);
            pop[0].dismiss();
        });

        popupWindow = pop[0] = PopupUtils.showViewAtCenter(context, v, window, view);
    }
    /**
     * Receives 1 for the positive button and 0 for the negative, both here and in
     * CenterDialogUtil.showTwo and showPrivacy.
     */
    public interface ClickListener {
        void commit(int position);
    }
}

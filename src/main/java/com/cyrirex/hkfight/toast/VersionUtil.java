/*
 * Two entry points map their version record onto show, which fills the shared two-button layout
 * and opens the update url with ACTION_VIEW. The forced flag decides three things together: what
 * getCenterDialog receives, whether the cancel button shows, and whether the update button closes
 * the dialog. compareVersionNames stands apart and returns negative, zero or positive, negative
 * when local is older.
 */
package com.cyrirex.hkfight.toast;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.cyrirex.hkfight.bean.net.VersionBean;
import com.kd.dfyh.bean.VerInfoBean;
import com.kd.dfyh.R;

/**
 * New-version prompt: "立即更新" opens the download page, "以后再说" closes; a forced update has
 * no way to close it.
 */
public class VersionUtil {

    /**
     * Mall version check: the update comes from the app market page of this app.
     */
    public static void showVersionDialog(Context context, VersionBean bean) {
        // The market url is built from this app's own package name.
        show(context, bean.version_no, bean.intro, bean.isModify(), "market://details?id=" + context.getPackageName());
    }

    /**
     * Super-app version check: the update is downloaded from androidUrl.
     */
    public static void showVersionDialogNew(Activity activity, VerInfoBean bean) {
        // Only an isMustAndroid value of exactly 1 counts as forced.
        show(activity, bean.getCodeAndroid(), bean.getDescAndroid(), bean.getIsMustAndroid() == 1, bean.getAndroidUrl());
    }

    /**
     * Compares version names part by part as numbers, so "1.9" sorts before "1.10"; a missing
     * part counts as 0. A null name compares equal.
     */
    public static int compareVersionNames(String local, String remote) {
        if (local == null || remote == null) {
            return 0;
        }
        // split takes a regex, so the dot is escaped; "1.2.3" gives three parts.
        String[] a = local.split("\\.");
        String[] b = remote.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // Shorter names are padded with 0, so "1.2" equals "1.2.0". Comparing "1.9" with
            // "1.10" compares 9 with 10 and returns -1.
            int c = Long.compare(versionPart(a, i), versionPart(b, i));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static long versionPart(String[] parts, int i) {
        // Only leading digits count: "3-beta" gives 3 and "rc1" gives 0. A digit run too large for
        // a long makes Long.parseLong throw NumberFormatException.
        String digits = i < parts.length ? parts[i].trim().replaceFirst("\\D.*", "") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    private static void show(Context context, String version, String intro, boolean forced, String url) {
        View view = View.inflate(context, R.layout.pop_one_btn4, null);
        Dialog dialog = DialogUtils.getCenterDialog(context, view, !forced);
        ((TextView) view.findViewById(R.id.tv_title)).setText("发现新版本 " + version);
        ((TextView) view.findViewById(R.id.tv_content)).setText(intro);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        tvCancel.setText("以后再说");
        // A forced prompt has no cancel button. The !forced passed to getCenterDialog matches
        // that.
        tvCancel.setVisibility(forced ? View.GONE : View.VISIBLE);
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        tvSure.setText("立即更新");
        tvSure.setOnClickListener(v -> {
            // A forced update leaves the dialog up after the store or browser opens, so returning
            // to the app still shows it.
            if (!forced) {
                dialog.dismiss();
            }
            // With no app for the url's scheme, startActivity throws ActivityNotFoundException,
            // which becomes a toast instead of a crash.
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                ToastCommom.createToastConfig().ToastShow(context, "未找到可打开更新的应用");
            }
        });
    }
}

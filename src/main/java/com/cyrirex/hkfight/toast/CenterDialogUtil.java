/*
 * Builds Dialogs from inflated layouts. Each show method inflates a layout, gets a Dialog from
 * DialogUtils.getCenterDialog, records it in lastDialog, fills its texts and wires tap handlers.
 * Where a handler has a caller callback, it runs the callback before closing. Every handler except
 * the one in showWhyRealNameDialog closes through dismiss, which clears lastDialog only while it
 * still refers to that dialog. Two-button dialogs report 1 for the positive button and 0 for the
 * negative. The privacy dialog turns two marker phrases in its content into colored, clickable
 * links that open WebViewActivity.
 */
package com.cyrirex.hkfight.toast;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.listener.OnSureClickListener;
import com.kd.dfyh.R;
import com.kd.dfyh.WebViewActivity;

public class CenterDialogUtil {

    /**
     * Holds the Dialog most recently built here; each button handler dismisses its own dialog and
     * clears this only while it still holds that dialog.
     */
    private static Dialog lastDialog;
    /**
     * Passes false as the third getCenterDialog argument, as showCommitSuccess and showBulletin
     * do. The sure tap calls dialog.dismiss() directly instead of the dismiss helper.
     */
    public static void showWhyRealNameDialog(Context context, onSelectListener listener) {
        View view = View.inflate(context, R.layout.pop_center_why_realname, null);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        Dialog dialog = DialogUtils.getCenterDialog(context, view, false);
        lastDialog = dialog;
        tvSure.setOnClickListener(v -> dialog.dismiss());
    }

    public static void showCommitSuccess(Context context, OnSureClickListener listener) {
        View view = View.inflate(context, R.layout.pop_commit_success, null);
        TextView tvSure = view.findViewById(R.id.tv_login);
        Dialog dialog = DialogUtils.getCenterDialog(context, view, false);
        lastDialog = dialog;
        tvSure.setOnClickListener(v -> {
            // A null listener is allowed here; the dialog still closes on the tap.
            if (listener != null) {
                listener.onSure();
            }
            dismiss(dialog);
        });
    }

    public static void showBulletin(Context context, String content) {
        View view = View.inflate(context, R.layout.pop_center_bulletin, null);
        Dialog dialog = DialogUtils.getCenterDialog(context, view, false);
        lastDialog = dialog;
        TextView tvContent = view.findViewById(R.id.tv_content);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        tvContent.setText(content);
        ivClose.setOnClickListener(v -> {
            dismiss(dialog);
        });
    }

    /**
     * listener must be non-null because the image tap calls commit without a check before closing
     * the dialog. The close icon only closes it.
     */
    public static void show(Context context, String url, CenterPopUtil.onSelectListener listener) {
        View view = View.inflate(context, R.layout.pop_center_image, null);
        Dialog dialog = DialogUtils.getCenterDialog(context, view);
        lastDialog = dialog;
        ImageView ivClose = view.findViewById(R.id.iv_close);
        ImageView ivImage = view.findViewById(R.id.iv_image);

        ImageUtil.load(context, ivImage, url);

        ivClose.setOnClickListener(v -> {
            dismiss(dialog);
        });
        ivImage.setOnClickListener(v -> {
            listener.commit();
            dismiss(dialog);
        });
    }

    public static void showIntegralRule(Context context, String content) {
        View view = View.inflate(context, R.layout.pop_center_integral_rule, null);
        Dialog dialog = DialogUtils.getCenterDialog(context, view);
        lastDialog = dialog;
        ImageView ivClose = view.findViewById(R.id.iv_close);
        TextView tvContent = view.findViewById(R.id.tv_content);
        // Html.fromHtml treats content as HTML markup, so tags become styling instead of literal
        // text.
        tvContent.setText(Html.fromHtml(content));

        ivClose.setOnClickListener(v -> {
            dismiss(dialog);
        });
    }

    public static void showTwo(Context context, String title, String content, String negative, String positive, CenterPopUtil.ClickListener listener) {
        View view = View.inflate(context, R.layout.pop_one_btn4, null);
        Dialog dialog = DialogUtils.getCenterDialog(context, view);
        lastDialog = dialog;

        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvNegative = view.findViewById(R.id.tv_cancel);
        TextView tvPositive = view.findViewById(R.id.tv_sure);
        tvTitle.setText(title);
        tvContent.setText(content);
        tvNegative.setText(negative);
        tvPositive.setText(positive);

        // The callback runs before the dialog closes.
        tvPositive.setOnClickListener(v -> {
            listener.commit(1);
            dismiss(dialog);
        });
        tvNegative.setOnClickListener(v -> {
            listener.commit(0);
            dismiss(dialog);
        });
    }

    /**
     * 显示隐私协议
     */
    public static void showPrivacy(final Context mContext, String title, String content, String negative, String positive, CenterPopUtil.ClickListener listener) {
        View view = View.inflate(mContext, R.layout.pop_one_btn2, null);
        Dialog dialog = DialogUtils.getCenterDialog(mContext, view);
        lastDialog = dialog;

        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvSure = view.findViewById(R.id.tv_sure);

        String userAgreement = "《用户协议》";
        String privacyAgreement = "《隐私政策》";

        // Both markers must appear in content: indexOf returns -1 for a missing one, and setSpan
        // then throws on the negative start. Only the first occurrence of each marker is styled.
        // Each marker is six characters long, so for content beginning with 请阅读 followed by the
        // first marker, userStart is 3 and that marker's spans cover 3 to 9.
        int userStart = content.indexOf(userAgreement);
        int privacyStart = content.indexOf(privacyAgreement);
        SpannableString spannableString = new SpannableString(content);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.curious_blue)); // 指定颜色
        spannableString.setSpan(foregroundColorSpan, userStart, userStart + userAgreement.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.curious_blue)); // 指定颜色
        spannableString.setSpan(foregroundColorSpan2, privacyStart, privacyStart + privacyAgreement.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);


        // The true argument makes 14 a size in dip rather than pixels.
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), userStart, userStart + userAgreement.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), privacyStart, privacyStart + privacyAgreement.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);


        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                // Opens WebViewActivity with the address in the url extra. The privacy span below
                // does the same with its own address.
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", "https://app.example/agreement");
                mContext.startActivity(intent);
            }
        }, userStart, userStart + userAgreement.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", "https://app.example/privacy");
                mContext.startActivity(intent);
            }
        }, privacyStart, privacyStart + privacyAgreement.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // The transparent highlight hides the tint drawn on a pressed link. LinkMovementMethod is
        // what routes taps on the text to the ClickableSpans.
        tvContent.setHighlightColor(Color.TRANSPARENT);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(spannableString);

        tvTitle.setText(title);
        tvCancel.setText(negative);
        tvSure.setText(positive);

        tvSure.setOnClickListener(v -> {
            listener.commit(1);
            dismiss(dialog);
        });
        tvCancel.setOnClickListener(v -> {
            listener.commit(0);
            dismiss(dialog);
        });
    }

    /**
     * Dismisses a dialog built here, and forgets it while it is still the last one.
     */
    private static void dismiss(Dialog dialog) {
        dialog.dismiss();
        // The identity check keeps a dialog built after this one recorded when this one closes.
        if (lastDialog == dialog) {
            lastDialog = null;
        }
    }

    /**
     * Parameter type of showWhyRealNameDialog. show takes the separate
     * CenterPopUtil.onSelectListener instead.
     */
    public interface onSelectListener {
        void onFinish(String result);
    }
}

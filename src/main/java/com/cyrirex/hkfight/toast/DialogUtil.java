/*
 * Builds the app's bottom-sheet dialogs. Each show method inflates a layout, gets a dialog from
 * DialogUtils.getBottomDialog and stores it in the single static dialog field. It then wires click
 * handlers that report a string code to the caller's listener, dismiss through that field and set
 * it to null. Choices made inside a dialog are kept in static fields (tag, payway, way, type) that
 * row handlers write and confirm buttons read, so they outlast the dialog and are shared by every
 * caller. showBuyWayDialog and showAddressDialog both read and write type.
 */
package com.cyrirex.hkfight.toast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrirex.hkfight.adapter.recycleview.CouponReceiveDialogAdapter;
import com.cyrirex.hkfight.adapter.recycleview.DialogAddressAdpter;
import com.cyrirex.hkfight.bean.NetCityBean;
import com.cyrirex.hkfight.bean.OrderMerchantBean;
import com.cyrirex.hkfight.bean.net.CouponsBean;
import com.cyrirex.hkfight.bean.net.GoodsDetails;
import com.cyrirex.hkfight.bean.net.GoodsDetailsNew;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.ui.activity.mine.EditAddressActivity;
import com.cyrirex.hkfight.util.ArithmeticUtil;
import com.cyrirex.hkfight.util.DpUtil;
import com.cyrirex.hkfight.util.image.ImgUtils;
import com.cyrirex.hkfight.weight.FlowLayout;
import com.cyrirex.hkfight.weight.RoundSquareImageView;
import com.kd.dfyh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DialogUtil {
    /**
     * Holds the most recently opened dialog. Every handler here dismisses through this field at
     * click time rather than through a captured local, so a click acts on whichever dialog was
     * opened last. Handlers set it to null after dismissing.
     */
    private static Dialog dialog;

    /**
     * Reports "1" for the WeChat friend entry, "2" for the WeChat Circle entry, "3" for copy link
     * and "4" for the goods poster. The close button reports nothing.
     */
    public static void showShareDialog(Context context, onSelectListener onSelectListener) {
        View contentView = View.inflate(context, R.layout.pop_bottom_share_new, null);
        dialog = DialogUtils.getBottomDialog(context, contentView);
        TextView iv_close = contentView.findViewById(R.id.iv_close);
        // Closing reports nothing to the listener.
        iv_close.setOnClickListener(v -> {
            dialog.dismiss();
            dialog = null;
        });
        View ll_weChat_friend = contentView.findViewById(R.id.ll_weChat_friend);
        ll_weChat_friend.setOnClickListener(v -> {
            // Dismisses before reporting, so the listener runs with the sheet already closing.
            // Codes 2 to 4 below follow the same order.
            dialog.dismiss();
            onSelectListener.onFinish("1");
            dialog = null;
        });
        contentView.findViewById(R.id.ll_weChat_Circle).setOnClickListener(v -> {
            dialog.dismiss();
            onSelectListener.onFinish("2");
            dialog = null;
        });
        contentView.findViewById(R.id.ll_copy_link).setOnClickListener(v -> {
            dialog.dismiss();
            onSelectListener.onFinish("3");
            dialog = null;
        });
        contentView.findViewById(R.id.ll_share_poster).setOnClickListener(v -> {
            dialog.dismiss();
            onSelectListener.onFinish("4");
            dialog = null;
        });
    }

    /**
     * 选择手机号区域
     */
    public static void showSeletePhoneDialog(TextView textView, Context context, onSelectListener onSelectListener) {
        View contentView = View.inflate(context, R.layout.pop_bottom_selete_phone, null);
        dialog = DialogUtils.getBottomDialog(context, contentView);
        TextView close = contentView.findViewById(R.id.tv_close);
        // Closing reports nothing and leaves the caller's TextView unchanged.
        close.setOnClickListener(v -> {
            dialog.dismiss();
            dialog = null;
        });
        contentView.findViewById(R.id.tv_chinese).setOnClickListener(v -> {
            // Writes the region label into the caller's TextView before reporting "1", so the view
            // shows the choice whatever the listener does. The second entry does the same with its
            // own label and "2".
            textView.setText("中国大陆 +86");
            onSelectListener.onFinish("1");
            dialog.dismiss();
            dialog = null;
        });
        contentView.findViewById(R.id.tv_hk).setOnClickListener(v -> {
            textView.setText("中国香港 +852");
            onSelectListener.onFinish("2");
            dialog.dismiss();
            dialog = null;
        });
    }

    /**
     * 选择规格
     */
    public static void showSpeciSpecialDialog(Context context, GoodsDetails vipGoodsDetails, onSelectListener1 onSelectListener) {
        View contentView = View.inflate(context, R.layout.pop_bottom_specification, null);
        dialog = DialogUtils.getBottomDialog(context, contentView);
        ImageView iv_close = contentView.findViewById(R.id.iv_close);
        FlowLayout fl_special = contentView.findViewById(R.id.fl_special);
        View iv_reduce = contentView.findViewById(R.id.iv_reduce);
        EditText tv_number = contentView.findViewById(R.id.tv_number);
        // Quantity restarts at 1 on every open, while the selected variant comes from the static
        // tag and keeps its last value.
        tv_number.setText("1");
        TextView tv_sure = contentView.findViewById(R.id.tv_sure);
        View iv_add = contentView.findViewById(R.id.iv_add);
        RoundSquareImageView iv_image = contentView.findViewById(R.id.iv_image);
        final TextView tv_price = contentView.findViewById(R.id.tv_price);
        TextView tv_former_price = contentView.findViewById(R.id.tv_former_price);
        TextView tv_specification = contentView.findViewById(R.id.tv_specification);
        // tag must be a valid index into this goods' product list before the dialog opens, or
        // get(tag) throws IndexOutOfBoundsException. For example, tag is 3 after a four-variant
        // item, and the next item has only two variants.
        tv_price.setText("¥" + ArithmeticUtil.convert(vipGoodsDetails.getChooseProductList().get(tag).getVip_price()));
        // The non-VIP price is shown as returned, without the ArithmeticUtil.convert formatting
        // the VIP price gets.
        tv_former_price.setText("¥" + (vipGoodsDetails.getNo_vip_price()));
        tv_former_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        tv_specification.setText("已选“" + vipGoodsDetails.getChooseProductList().get(tag).getNorm() + "”");
        ImageUtil.loadNet(context, iv_image, vipGoodsDetails.getChooseProductList().get(tag).getLogo());
        // Decrements to a floor of 1: "3" becomes "2", "1" stays "1", and empty text becomes "0".
        // Text that is not a whole number makes Integer.parseInt throw NumberFormatException.
        iv_reduce.setOnClickListener(v -> {
            String trim = tv_number.getText().toString().trim();
            if (trim.length() > 0) {
                int number = Integer.parseInt(trim);
                if (number <= 1) {
                    return;
                }
                tv_number.setText("" + (number - 1));
            } else {
                tv_number.setText("0");
            }
        });
        // Increments with no upper bound: "4" becomes "5" and empty text becomes "1".
        iv_add.setOnClickListener(v -> {
            String trim = tv_number.getText().toString().trim();
            if (trim.length() > 0) {
                int number = Integer.parseInt(trim);
                tv_number.setText("" + (number + 1));
            } else {
                tv_number.setText("1");
            }
        });
        // Reports the trimmed quantity text as typed, which may be "0" or empty if edited by hand,
        // together with the static tag as the selected index. Closes first: the listener may open
        // the next dialog (delivery choice) in the shared field.
        tv_sure.setOnClickListener(v -> {
            HashMap<Integer, Integer> stringIntegerHashMap = new HashMap<>();//key:商品顺序号,num:选择数量
            int i1 = tag;
            String trim = tv_number.getText().toString().trim();
            dialog.dismiss();
            dialog = null;
            onSelectListener.onFinish(trim, i1);
        });

        // One LayoutParams object, with 12dp left margin and 5dp top and bottom margins, is shared
        // by every chip, so changing it changes all of them.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DpUtil.dip2px(context, 12), DpUtil.dip2px(context, 5), 0, DpUtil.dip2px(context, 5));
        // Clearing first keeps chips from an earlier build from piling up in the FlowLayout.
        if (fl_special != null)
            fl_special.removeAllViews();

        List<TextView> allTextView = new ArrayList<>();
        List<GoodsDetailsNew> chooseProductList = vipGoodsDetails.getChooseProductList();
        // Builds one chip per product, tagged with its list index. That index is what the click
        // handler reads back and stores in tag.
        for (int a = 0; a < chooseProductList.size(); a++) {
            final TextView textView = new TextView(context);
            textView.setPadding(DpUtil.dip2px(context, 15), DpUtil.dip2px(context, 3),
                    DpUtil.dip2px(context, 15), DpUtil.dip2px(context, 3));
            textView.setText(chooseProductList.get(a).getProduct_name());
            textView.setMaxEms(20);
            textView.setSingleLine();
            textView.setTextSize(14f);
            textView.setTag(a);
            textView.setLayoutParams(layoutParams);
            TextView finalTxt = textView;
            finalTxt.setOnClickListener(v -> {
                // Selecting a chip writes its index to the static tag, which the confirm button
                // later reports. It then refreshes the image, VIP price and spec label from that
                // product.
                Integer clickTag = (Integer) v.getTag();
                tag = clickTag;
                textView.setTextColor(context.getResources().getColor(R.color.white));
                textView.setBackgroundResource(R.drawable.shape_red50);
                ImageUtil.loadNet(context, iv_image, chooseProductList.get(clickTag).getLogo());
                tv_price.setText("¥" + ArithmeticUtil.convert(chooseProductList.get(clickTag).getVip_price()));
                tv_specification.setText("已选“" + chooseProductList.get(clickTag).getNorm() + "”");

                // Resets every other chip to black on white. clickTag is unboxed here, so the
                // comparison is by value.
                for (int k = 0; k < allTextView.size(); k++) {
                    if (clickTag != k) {
                        allTextView.get(k).setTextColor(context.getResources().getColor(R.color.black));
                        allTextView.get(k).setBackgroundResource(R.drawable.shape_whilt50);
                    }
                }
            });
            allTextView.add(finalTxt);
            // Initial styling follows tag, so the variant chosen in an earlier dialog is shown
            // highlighted again.
            if (tag == a) {
                finalTxt.setTextColor(context.getResources().getColor(R.color.white));
                finalTxt.setBackgroundResource(R.drawable.shape_red50);

            } else {
                finalTxt.setTextColor(context.getResources().getColor(R.color.black));
                finalTxt.setBackgroundResource(R.drawable.shape_whilt50);
            }
            fl_special.addView(finalTxt, layoutParams);
        }
        // Closing leaves tag at the last clicked index, so the next dialog opens with that variant
        // selected.
        iv_close.setOnClickListener(v -> {
            dialog.dismiss();
            dialog = null;
        });


    }

    /**
     * Index of the selected variant in the goods' choose-product list. Chip clicks write it, and
     * showSpeciSpecialDialog reads it both at open and on confirm. It is public and static, so any
     * caller can read or reset it between goods.
     */
    public static Integer tag = 0;

    /**
     * 动态添加FlowLayout布局中的内容
     */
    private static void addData(Context context, FlowLayout fl_special, List<GoodsDetailsNew> list) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DpUtil.dip2px(context, 12), DpUtil.dip2px(context, 5), 0, DpUtil.dip2px(context, 5));
        if (fl_special != null)
            fl_special.removeAllViews();

        final List<TextView> allTextView = new ArrayList<>();
        // Builds the same chips as showSpeciSpecialDialog, but a click here only restyles chips
        // and stores tag; it does not update the price or image. At build time only the chip
        // matching tag gets a style, and the others keep TextView defaults until a click restyles
        // them.
        for (int a = 0; a < list.size(); a++) {
            final TextView textView = new TextView(context);
            textView.setPadding(DpUtil.dip2px(context, 15), DpUtil.dip2px(context, 3),
                    DpUtil.dip2px(context, 15), DpUtil.dip2px(context, 3));
            textView.setText(list.get(a).getProduct_name());
            textView.setMaxEms(20);
            textView.setSingleLine();
            textView.setTextSize(14f);
            textView.setTag(a);
            textView.setLayoutParams(layoutParams);
            final TextView finalTxt = textView;
            finalTxt.setOnClickListener(v -> {
                Integer clickTag = (Integer) v.getTag();
                tag = clickTag;
                textView.setTextColor(context.getResources().getColor(R.color.white));
                textView.setBackgroundResource(R.drawable.shape_red50);

                for (int k = 0; k < allTextView.size(); k++) {
                    if (clickTag != k) {
                        allTextView.get(k).setTextColor(context.getResources().getColor(R.color.black));
                        allTextView.get(k).setBackgroundResource(R.drawable.shape_whilt50);
                    }
                }
            });
            allTextView.add(finalTxt);
            if (tag == a) {
                finalTxt.setTextColor(context.getResources().getColor(R.color.white));
                finalTxt.setBackgroundResource(R.drawable.shape_red50);
            }
            fl_special.addView(finalTxt, layoutParams);
        }

    }

    /**
     * Reports a text value together with a list position. The variant dialog uses it for the
     * quantity text and the variant index.
     */
    public interface onSelectListener1 {
        void onFinish(String value, Integer position);
    }

    /**
     * Reports a single string code, whose meaning is set by the dialog that calls it.
     */
    public interface onSelectListener {
        void onFinish(String value);
    }

    /**
     * 支付方式
     */
    private static String payway;

    /**
     * Payment codes are "1" for Alipay, "2" for Alipay HK, "3" for WeChat and "5" for the
     * balance, with "1" preselected. Confirm reports the current code and then clears it to null.
     */
    public static void showPayDialog(Context context, String balance, onSelectListener onSelectListene) {
        // Resetting on each open makes "1" the default even if an earlier dialog left another code
        // or null here.
        payway = "1";
        View contentView = View.inflate(context, R.layout.pop_bottom_pay_way, null);
        dialog = DialogUtils.getBottomDialog(context, contentView);
        LinearLayout ll_pay_ali = contentView.findViewById(R.id.ll_pay_ali);
        LinearLayout ll_pay_ali_hk = contentView.findViewById(R.id.ll_pay_ali_hk);
        LinearLayout ll_pay_wechat = contentView.findViewById(R.id.ll_pay_wechat);
        ImageView iv_pay_ali = contentView.findViewById(R.id.iv_pay_ali);
        ImageView iv_pay_ali_hk = contentView.findViewById(R.id.iv_pay_ali_hk);
        ImageView iv_pay_wechat = contentView.findViewById(R.id.iv_pay_wechat);
        ImageView iv_pay_balance = contentView.findViewById(R.id.iv_pay_balance);
        ImageView iv_close = contentView.findViewById(R.id.iv_close);
        TextView tv_sure = contentView.findViewById(R.id.tv_sure);
        TextView tv_balance = contentView.findViewById(R.id.tv_balance);
        tv_balance.setText("余额：¥" + (balance));
        // Closing reports nothing and clears payway.
        iv_close.setOnClickListener(v -> {
            dialog.dismiss();
            dialog = null;
            payway = null;
        });

        // Reports before dismissing and clearing, so the listener sees the code the user picked.
        // For example, tapping the balance row and then confirm reports "5".
        tv_sure.setOnClickListener(v -> {
            onSelectListene.onFinish(payway);
            dialog.dismiss();
            dialog = null;
            payway = null;
        });
        // Each row sets its code and swaps the icons so that only its own shows the selected
        // image. payway and the icon state change together in every row handler.
        ll_pay_ali.setOnClickListener(v -> {
            payway = "1";
            iv_pay_balance.setImageResource(R.mipmap.gwcmx);
            iv_pay_wechat.setImageResource(R.mipmap.gwcmx);
            iv_pay_ali.setImageResource(R.mipmap.gwcxz);
            iv_pay_ali_hk.setImageResource(R.mipmap.gwcmx);
        });
        ll_pay_ali_hk.setOnClickListener(v -> {
            payway = "2";
            iv_pay_balance.setImageResource(R.mipmap.gwcmx);
            iv_pay_wechat.setImageResource(R.mipmap.gwcmx);
            iv_pay_ali.setImageResource(R.mipmap.gwcmx);
            iv_pay_ali_hk.setImageResource(R.mipmap.gwcxz);
        });
        contentView.findViewById(R.id.ll_pay_balance).setOnClickListener(v -> {
            payway = "5";
            iv_pay_balance.setImageResource(R.mipmap.gwcxz);
            iv_pay_wechat.setImageResource(R.mipmap.gwcmx);
            iv_pay_ali.setImageResource(R.mipmap.gwcmx);
            iv_pay_ali_hk.setImageResource(R.mipmap.gwcmx);
        });
        ll_pay_wechat.setOnClickListener(v -> {
            payway = "3";
            iv_pay_wechat.setImageResource(R.mipmap.gwcxz);
            iv_pay_ali.setImageResource(R.mipmap.gwcmx);
            iv_pay_balance.setImageResource(R.mipmap.gwcmx);
            iv_pay_ali_hk.setImageResource(R.mipmap.gwcmx);
        });
    }

    /**
     * 分享海报
     */
    public static void showPosterDialog(Context context, onSelectListener onSelectListene) {
        View contentView = View.inflate(context, R.layout.pop_bottom_poster, null);
        dialog = DialogUtils.getBottomDialog(context, contentView);
        LinearLayout ll_poster = contentView.findViewById(R.id.ll_poster);
        // The drawing cache is enabled and built at open. The bitmap saved on download is read
        // from getDrawingCache when the download is tapped.
        ll_poster.setDrawingCacheEnabled(true);
        ll_poster.buildDrawingCache();
        View rl_root = contentView.findViewById(R.id.ll_root);
        // Tapping the root area closes the sheet without reporting.
        rl_root.setOnClickListener(v -> {
            dialog.dismiss();
            dialog = null;
        });
        contentView.findViewById(R.id.iv_down).setOnClickListener(v -> {
            // Only a successful save reports "down" and closes. If saveImageToGallery returns
            // false, the sheet stays open and nothing is reported.
            if (ImgUtils.saveImageToGallery(context, ll_poster.getDrawingCache())) {
                onSelectListene.onFinish("down");
                dialog.dismiss();
                dialog = null;
            }
        });
    }

    /**
     * Reset to the first option (styled as the default) each time the dialog opens.
     */
    static String way = "1";

    public static void showSince(Context context, onSelectListener onSelectListener) {
        // Each open starts with code "1"; the second option sets "2".
        way = "1";
        View contentView = View.inflate(context, R.layout.pop_bottom_buy_way, null);
        dialog = DialogUtils.getBottomDialog(context, contentView);
        ImageView iv_close = contentView.findViewById(R.id.iv_close);
        TextView tv_sure = contentView.findViewById(R.id.tv_sure);
        TextView tv_self_lifting = contentView.findViewById(R.id.tv_self_lifting);
        TextView tv_direct_mail = contentView.findViewById(R.id.tv_direct_mail);
        tv_self_lifting.setOnClickListener(v -> {
            way = "1";
            tv_self_lifting.setBackgroundResource(R.drawable.shape_basecolor50);
            tv_direct_mail.setBackgroundResource(R.drawable.shape_line_gray50);
            tv_self_lifting.setTextColor(context.getResources().getColor(R.color.white));
            tv_direct_mail.setTextColor(context.getResources().getColor(R.color.grayText));
        });
        tv_direct_mail.setOnClickListener(v -> {
            way = "2";
            tv_self_lifting.setBackgroundResource(R.drawable.shape_line_gray50);
            tv_direct_mail.setBackgroundResource(R.drawable.shape_basecolor50);
            tv_self_lifting.setTextColor(context.getResources().getColor(R.color.grayText));
            tv_direct_mail.setTextColor(context.getResources().getColor(R.color.white));
        });
        iv_close.setOnClickListener(v -> {
            dialog.dismiss();
            dialog = null;
        });
        // The listener is optional here. way is not cleared after confirm, only reset at the next
        // open.
        tv_sure.setOnClickListener(v -> {
            if (onSelectListener != null)
                onSelectListener.onFinish(way);
            dialog.dismiss();
            dialog = null;
        });
    }

    /**
     * Delivery type code shared by showBuyWayDialog and showAddressDialog: "1" for the self-lift
     * option, "2" for the other. It starts as "" and is null after a confirmed showBuyWayDialog.
     */
    public static String type = "";

    /**
     * 配送方式
     *
     * @param context
     * @param onSelectListener
     */
    public static void showBuyWayDialog(Context context, onSelectListener onSelectListener) {
        // Uses the same layout and codes as showSince, but stores the choice in type instead of
        // way. Starts at "1" on each open. Confirm reports the current value and then sets type to
        // null, so later readers see null until the next open.
        type = "1";
        View contentView = View.inflate(context, R.layout.pop_bottom_buy_way, null);
        dialog = DialogUtils.getBottomDialog(context, contentView);
        ImageView iv_close = contentView.findViewById(R.id.iv_close);
        TextView tv_sure = contentView.findViewById(R.id.tv_sure);
        TextView tv_self_lifting = contentView.findViewById(R.id.tv_self_lifting);
        TextView tv_direct_mail = contentView.findViewById(R.id.tv_direct_mail);
        tv_self_lifting.setOnClickListener(v -> {
            type = "1";
            tv_self_lifting.setBackgroundResource(R.drawable.shape_basecolor50);
            tv_direct_mail.setBackgroundResource(R.drawable.shape_line_gray50);
            tv_self_lifting.setTextColor(context.getResources().getColor(R.color.white));
            tv_direct_mail.setTextColor(context.getResources().getColor(R.color.grayText));
        });
        tv_direct_mail.setOnClickListener(v -> {
            type = "2";
            tv_direct_mail.setBackgroundResource(R.drawable.shape_basecolor50);
            tv_self_lifting.setBackgroundResource(R.drawable.shape_line_gray50);
            tv_direct_mail.setTextColor(context.getResources().getColor(R.color.white));
            tv_self_lifting.setTextColor(context.getResources().getColor(R.color.grayText));
        });
        iv_close.setOnClickListener(v -> {
            dialog.dismiss();
            dialog = null;
        });
        tv_sure.setOnClickListener(v -> {
            onSelectListener.onFinish(type);
            dialog.dismiss();
            dialog = null;
            type = null;
        });
    }


    /**
     * Reports "2" for the iv_woman image and "1" for iv_man, and dismisses after reporting. No
     * close handler is set here.
     */
    public static void showSexDialog(Context context, onSelectListener onSelectListener) {
        View contentView = View.inflate(context, R.layout.pop_bottom_sex, null);
        dialog = DialogUtils.getBottomDialog(context, contentView);

        ImageView iv_woman = contentView.findViewById(R.id.iv_woman);
        ImageView iv_man = contentView.findViewById(R.id.iv_man);

        iv_woman.setOnClickListener(v -> {
            onSelectListener.onFinish("2");
            dialog.dismiss();
            dialog = null;
        });
        iv_man.setOnClickListener(v -> {
            onSelectListener.onFinish("1");
            dialog.dismiss();
            dialog = null;
        });
    }

    /**
     * 配送地址列表
     */
    public static void showAddressDialog(Context context, List<NetCityBean> netCityBeanList, onSelectListener onSelectListener) {
        View contentView = View.inflate(context, R.layout.pop_bottom_selete_address, null);
        dialog = DialogUtils.getBottomDialog(context, contentView);
        ImageView iv_close = contentView.findViewById(R.id.iv_close);
        LinearLayout ll_self_lift = contentView.findViewById(R.id.ll_self_lift);
        ImageView iv_self_lift = contentView.findViewById(R.id.iv_self_lift);
        RecyclerView rv_addrress = contentView.findViewById(R.id.rv_addrress);
        rv_addrress.setLayoutManager(new LinearLayoutManager(context));
        // The adapter callback marks an address pick: type becomes "2" and the self-lift icon
        // switches to the unselected image.
        DialogAddressAdpter adpter = new DialogAddressAdpter(() -> {
            type = "2";
            iv_self_lift.setImageResource(R.mipmap.zpmzn);
        });
        rv_addrress.setAdapter(adpter);
        adpter.setNewData(netCityBeanList);
        TextView tv_add = contentView.findViewById(R.id.tv_add);
        // Choosing self-lift sets type to "1", shows the same icon showPayDialog uses for a chosen
        // entry, and clears isCheck on every bean in the caller's list. It then redraws, so no
        // address stays marked.
        ll_self_lift.setOnClickListener(v -> {
            type = "1";
            iv_self_lift.setImageResource(R.mipmap.gwcxz);
            Iterator<NetCityBean> iterator = netCityBeanList.iterator();
            while (iterator.hasNext()) {
                iterator.next().isCheck = false;
            }
            adpter.notifyDataSetChanged();
        });

        tv_add.setOnClickListener(v -> {
            // The cast requires context to be an Activity; any other Context throws
            // ClassCastException. The dialog is not dismissed here.
            EditAddressActivity.launch((Activity) context, 1);
        });

        // Closing hands back the delivery type; the picked address is the checked bean in the list.
        iv_close.setOnClickListener(v -> {
            // type is not set when this dialog opens, so closing without any tap reports its
            // earlier value: "" at first, or null after a confirmed showBuyWayDialog.
            onSelectListener.onFinish(type);
            dialog.dismiss();
            dialog = null;
        });
        // Shown only after every handler is wired.
        dialog.show();
    }

    /**
     * 商户邮寄信息
     *
     * @param context
     * @param bean
     */
    public static void showMailPointDialog(Context context, OrderMerchantBean bean) {
        View contentView = View.inflate(context, R.layout.pop_bottom_mail_point, null);
        dialog = DialogUtils.getBottomDialog(context, contentView);
        ImageView iv_close = contentView.findViewById(R.id.iv_close);
        TextView tv_shop_name = contentView.findViewById(R.id.tv_shop_name);
        TextView tv_name = contentView.findViewById(R.id.tv_name);
        TextView tv_phong = contentView.findViewById(R.id.tv_phone);
        TextView tv_address = contentView.findViewById(R.id.tv_address);
        // Each bean field is concatenated as it is, so a null field prints as "null".
        tv_shop_name.setText("店铺：" + bean.child_merchant_name);
        tv_name.setText("联系人：" + bean.cancat);
        tv_phong.setText("电话：" + bean.cancat_phone);
        tv_address.setText("地址：" + bean.detail);
        iv_close.setOnClickListener(v -> {
            dialog.dismiss();
            dialog = null;
        });
    }

    /**
     * 实名认证
     */
    public static void showRealNameDialog(Context context, onSelectListener onSelectListener) {
        View contentView = View.inflate(context, R.layout.pop_bottom_realname_auth, null);
        dialog = DialogUtils.getBottomDialog(context, contentView);
        ImageView iv_close = contentView.findViewById(R.id.iv_close);
        ImageView iv_wh = contentView.findViewById(R.id.iv_wh);
        EditText et_name = contentView.findViewById(R.id.et_name);
        EditText et_number = contentView.findViewById(R.id.et_number);
        TextView tv_add = contentView.findViewById(R.id.tv_add);
        iv_close.setOnClickListener(v -> {
            dialog.dismiss();
            dialog = null;
        });
        // show runs before the confirm and help handlers are attached. Those handlers still take
        // effect, since clicks are handled after this method returns.
        dialog.show();
        // Requires a name and then an ID number, checked in that order. Confirm reports
        // "name,number".
        tv_add.setOnClickListener(v -> {
            String s_name = et_name.getText().toString().trim();
            String s_number = et_number.getText().toString().trim();
            if (TextUtils.isEmpty(s_name)) {
                ToastCommom.createToastConfig().ToastShow(context, "请输入姓名");
                return;
            }
            if (TextUtils.isEmpty(s_number)) {
                ToastCommom.createToastConfig().ToastShow(context, "请输入身份证号");
                return;
            }
            // Name and number are joined with a comma, so a name that itself contains a comma
            // cannot be split back apart by position alone.
            onSelectListener.onFinish(s_name + "," + s_number);
            dialog.dismiss();
            dialog = null;
        });
        iv_wh.setOnClickListener(v -> {
                    // Opens a centered explanation dialog on top of this one. Its callback is
                    // empty, so nothing here changes when it closes.
                    CenterDialogUtil.showWhyRealNameDialog(context, id -> {

                    });
                }
        );
    }

    /**
     * 领取优惠券弹窗
     */
    public static void showReceiveCouponDialog(Context context, List<CouponsBean> data) {
        View contentView = View.inflate(context, R.layout.pop_bottom_selete_coupon, null);
        dialog = DialogUtils.getBottomDialog(context, contentView);
        ImageView iv_close = contentView.findViewById(R.id.iv_close);
        RecyclerView rv_coupons = contentView.findViewById(R.id.rv_coupon);
        rv_coupons.setLayoutManager(new LinearLayoutManager(context));
        CouponReceiveDialogAdapter adapter = new CouponReceiveDialogAdapter();
        rv_coupons.setAdapter(adapter);
        // Lists the coupons as handed in. The only handler set in this method is close, which
        // reports nothing.
        adapter.setNewData(data);

        iv_close.setOnClickListener(v -> {
            dialog.dismiss();
            dialog = null;
        });
    }
}

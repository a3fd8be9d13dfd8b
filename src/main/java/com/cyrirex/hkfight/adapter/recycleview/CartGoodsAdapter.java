/*
 * Binds one merchant's cart goods: image, title, spec, price, a checkbox, and an editable quantity
 * with minus, plus and delete buttons. Every quantity change goes through the EditText. The
 * buttons only call setText, and the TextWatcher turns each text change into a modifyCart request.
 * The item's num is updated only when that request succeeds. Delete calls deleteCart and, on
 * success, posts UpdateCart on EventBus and removes the row. Results go back through the
 * CartClickListener that CartAdapter supplies: onChildSelete reports whether every good is
 * checked, and onHavaData reports whether any goods remain.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.app.Activity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.CartGoodsItem;
import com.cyrirex.hkfight.bean.eventbus.UpdateCart;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.listener.CartClickListener;
import com.cyrirex.hkfight.toast.ToastCommom;
import com.cyrirex.hkfight.ui.activity.categroy.GoodsDetailActivity;
import com.cyrirex.hkfight.ui.fragment.CartGoodsFragment;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.weight.RoundImageView;
import com.kd.dfyh.R;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class CartGoodsAdapter extends BaseQuickAdapter<CartGoodsItem, BaseViewHolder> {


    private CartClickListener cartClickListener;

    private CartGoodsFragment type;

    public CartGoodsAdapter(CartGoodsFragment type, CartClickListener cartClickListener) {
        super(R.layout.item_cart_goods, null);
        this.cartClickListener = cartClickListener;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, CartGoodsItem item) {
        int position = helper.getAdapterPosition();
        RoundImageView iv_product = helper.getView(R.id.iv_product);
        ImageView iv_selete = helper.getView(R.id.iv_selete);
        EditText tv_number = helper.getView(R.id.tv_number);
        ImageUtil.loadNet(mContext,iv_product,item.logo);
        helper.setText(R.id.tv_title,item.product_name);
        helper.setText(R.id.tv_specification,"规格"+item.norm);
        // The watcher of the item this row showed before is removed first, so setting the quantity
        // here (and later edits) only ever modify this row's item.
        if (tv_number.getTag() instanceof TextWatcher) {
            tv_number.removeTextChangedListener((TextWatcher) tv_number.getTag());
        }
        // The old watcher was removed above and the new one is added only afterwards, so this
        // setText sends no request.
        tv_number.setText(item.num + "");
        helper.setText(R.id.tv_price,item.price + "");
        if(item.isCheck){//打勾
            iv_selete.setImageResource(R.mipmap.gwcxz);
        }else{//未打勾
            iv_selete.setImageResource(R.mipmap.gwcmx);
        }
        // Limits typing to digits with a phone keypad, so the parse below only sees digits.
        tv_number.setKeyListener(listener);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is sent as quantity 0. Otherwise the digits are parsed, e.g. "3"
                // sends "3".
                if(s.toString().length() >0){
                    int num = Integer.parseInt(tv_number.getText().toString().trim());
                    modifyData(item,num+"",tv_number);
                }else{
                    modifyData(item,0+"",tv_number);
                }

            }
        };
        tv_number.setTag(watcher);
        tv_number.addTextChangedListener(watcher);
        iv_selete.setOnClickListener(v -> {
            // When the fragment's type is 0, a good whose isSince() is false cannot be toggled,
            // and the tap only shows a toast.
            if(!item.isSince() && type.getType() == 0){
                ToastCommom.createToastConfig().ToastShow(mContext,"该商品不支持自提");
                return;
            }
            boolean isAllCheck = true;
            // After the toggle, the listener gets true only if every good in this list is checked,
            // and CartAdapter copies that onto the group flag.
            item.isCheck = !item.isCheck;
            for (CartGoodsItem cartItem:mData) {
                if(!cartItem.isCheck){
                    isAllCheck = false;
                    break;
                }
            }
            cartClickListener.onChildSelete(isAllCheck);
            notifyDataSetChanged();

        });
        helper.getView(R.id.iv_reduce).setOnClickListener(v -> {
            String text = tv_number.getText().toString().trim();
            int num = text.isEmpty() ? 0 : Integer.parseInt(text);
            // Minus stops at 1, e.g. 2 goes to 1, and a further tap leaves it at 1. An empty field
            // counts as 0 and is left unchanged.
            if(num>1){

                tv_number.setText((num-1) + "");
            }
        });
        helper.getView(R.id.iv_add).setOnClickListener(v -> {
            String text = tv_number.getText().toString().trim();
            int num = text.isEmpty() ? 0 : Integer.parseInt(text);
            // Plus on an empty field gives 1. Each setText fires the watcher, so each tap sends
            // one modifyCart request.
            tv_number.setText((num+1) +"");

        });
        helper.getView(R.id.iv_delete).setOnClickListener(v -> {
            // The row is located by its item when the server replies.
            delete(item,position);
        });
        helper.getView(R.id.ll_root).setOnClickListener(v -> {
            // The cast requires the RecyclerView's context to be an Activity.
            GoodsDetailActivity.launch((Activity) mContext,item.choose_product_id);
        });
    }

    /**
     * One instance is shared by every row. It accepts only the ten digits and reports the phone
     * input type, so a phone keypad is shown.
     */
    KeyListener listener = new NumberKeyListener() {
        @Override
        protected char[] getAcceptedChars() {
            char[] numberChars = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
            return numberChars;
        }

        @Override
        public int getInputType() {
            return InputType.TYPE_CLASS_PHONE;
        }
    };

    /**
     * 修改
     */
    private void modifyData(CartGoodsItem cartGoodsItem,String num,TextView textView){
        // The TreeMap keeps the parameters ordered by key for SignUtil.getMd5. The signature
        // covers user_id, cart_id and num, and sign is added only afterwards, so it is not part of
        // its own input.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", GlobalParam.getUserId());
        params.put("cart_id", "" + cartGoodsItem.cart_id);
        params.put("num", num);
        String sign = SignUtil.getMd5(params);
        params.put("sign", sign);
        new RxHttp<BaseResult>().send(ApiManager.getService().modifyCart(params),
                new Response<BaseResult>(false,mContext) {
                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        // num changes only on success, so after a failure the item keeps its old
                        // value while the field still shows the typed one. onChildSelete then
                        // fires again with the current all-checked state, so the outer listener
                        // also hears of quantity changes.
                        cartGoodsItem.num = Integer.parseInt(num);
                        boolean isAllCheck = true;
                        for (CartGoodsItem cartItem:mData) {
                            if(!cartItem.isCheck){
                                isAllCheck = false;
                                break;
                            }
                        }
                        cartClickListener.onChildSelete(isAllCheck);
                    }
                });
    }


    private void delete(CartGoodsItem cartGoodsItem,int position) {
        // Signed the same way as modifyData, over user_id and cart_id only.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", GlobalParam.getUserId());
        params.put("cart_id", "" + cartGoodsItem.cart_id);
        String sign = SignUtil.getMd5(params);
        params.put("sign", sign);
        new RxHttp<BaseResult>().send(ApiManager.getService().deleteCart(params),
                new Response<BaseResult>(mContext) {
                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        EventBus.getDefault().post(new UpdateCart());
                        // The index is looked up when the reply arrives, because rows above may
                        // have been removed in the meantime. If the item is already gone, nothing
                        // is removed.
                        int index = mData.indexOf(cartGoodsItem);
                        if (index >= 0) {
                            remove(index);
                        }
                        // false makes CartAdapter drop this whole merchant group.
                        cartClickListener.onHavaData(mData.size()!=0);
                    }
                });

    }
}

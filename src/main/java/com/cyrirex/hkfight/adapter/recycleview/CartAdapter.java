/*
 * Renders the cart grouped by merchant. Each CartItem row shows the merchant name, a group
 * checkbox and a nested list backed by its own CartGoodsAdapter over item.cartList. Selection
 * flows both ways. The group checkbox pushes its state down to every good. The nested adapter
 * reports back through an inner CartClickListener, which updates the group flag and recomputes
 * whether every group is checked before calling the outer listener. The CartGoodsFragment is
 * handed to each nested adapter, and its getType() decides whether goods flagged as not supporting
 * self-pickup can be selected.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.bean.CartGoodsItem;
import com.cyrirex.hkfight.bean.CartItem;
import com.cyrirex.hkfight.listener.CartClickListener;
import com.cyrirex.hkfight.toast.ToastCommom;
import com.cyrirex.hkfight.ui.fragment.CartGoodsFragment;
import com.kd.dfyh.R;

public class CartAdapter extends BaseQuickAdapter<CartItem, BaseViewHolder> {


    private CartClickListener cartClickListener;

    private CartGoodsFragment type;

    public CartAdapter(CartClickListener cartClickListener, CartGoodsFragment type) {
        super(R.layout.item_cart, null);
        this.cartClickListener = cartClickListener;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, CartItem item) {
        int position = helper.getAdapterPosition();
        ImageView iv_selete = helper.getView(R.id.iv_selete);
        RecyclerView rv_goods = helper.getView(R.id.rv_goods);
        helper.setText(R.id.tv_title,item.merchant_name);
        if(item.isCheck){//打勾
            iv_selete.setImageResource(R.mipmap.gwcxz);
        }else{//未打勾
            iv_selete.setImageResource(R.mipmap.gwcmx);
        }
        // A new layout manager and nested adapter are built on every bind, so the inner listener
        // always captures the item currently bound to this row.
        rv_goods.setLayoutManager(new LinearLayoutManager(mContext));
        CartGoodsAdapter cartGoodsAdapter = new CartGoodsAdapter(type,new CartClickListener() {
            @Override
            public void onChildSelete(boolean allIsCheck) {
                // The nested adapter passes whether all of this group's goods are checked. The
                // group mirrors that, and the outer listener receives true only when every group
                // is checked.
                item.isCheck = allIsCheck;
                notifyDataSetChanged();
                boolean isAllCheck = true;
                for (CartItem cartItem:mData) {
                    if(!cartItem.isCheck){
                        isAllCheck = false;
                        break;
                    }
                }
                cartClickListener.onChildSelete(isAllCheck);
            }

            @Override
            public void onHavaData(boolean haveData) {
                // haveData is false when the nested adapter has just removed its last good.
                if(!haveData){
                    // The row's current index is looked up when the reply arrives, and the row is
                    // dropped once its last good is deleted.
                    int index = mData.indexOf(item);
                    if (index >= 0) {
                        remove(index);
                    }
                }

                // After any removal, the outer listener is told whether any merchant group
                // remains.
                cartClickListener.onHavaData(mData.size()!=0);
            }

        });
        rv_goods.setAdapter(cartGoodsAdapter);
        cartGoodsAdapter.setNewData(item.cartList);

        iv_selete.setOnClickListener(v -> {
            if(item.isHavaNoSinceGoods() && type.getType() ==0){
                ToastCommom.createToastConfig().ToastShow(mContext, "该店铺有不支持自提的商品");
                return;
            }
            boolean isAllCheck = true;
            // Toggling the group sets every good in it to the same state. The nested list is then
            // redrawn and the all-groups check is recomputed.
            item.isCheck = !item.isCheck;
            for (CartGoodsItem cartGoodsItem:item.cartList) {
                cartGoodsItem.isCheck = item.isCheck;
            }
            cartGoodsAdapter.notifyDataSetChanged();
            for (CartItem cartItem:mData) {
                if(!cartItem.isCheck){
                    isAllCheck = false;
                    break;
                }
            }
            cartClickListener.onChildSelete(isAllCheck);
            notifyDataSetChanged();

        });

    }
}

/*
 * Shows the user's cart with select-all, a running total and checkout, above a two-column list of
 * suggested goods. A header inside the outer grid holds a nested list of CartItem groups, each
 * with a cartList of CartGoodsItem, plus an empty-state panel. loadData starts the cart request
 * and the suggested-goods request independently. Check flags live on the adapter's data objects,
 * and seleteAll, onChildSelete and calculationMoney keep the select-all flag, its icon and the
 * total text in step. The current type is sent as the delivery type when the checked items go to
 * EnsureOrderActivity.
 */
package com.cyrirex.hkfight.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrirex.hkfight.adapter.recycleview.CartAdapter;
import com.cyrirex.hkfight.adapter.recycleview.HomeGoodsAdapter1;
import com.cyrirex.hkfight.base.BaseListFragment;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.bean.CartGoodsItem;
import com.cyrirex.hkfight.bean.CartItem;
import com.cyrirex.hkfight.bean.HomeGoods;
import com.cyrirex.hkfight.bean.eventbus.SwitchHomeTab;
import com.cyrirex.hkfight.bean.eventbus.UpdateCart;
import com.cyrirex.hkfight.bean.request.SubmitOrder;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.listener.CartClickListener;
import com.cyrirex.hkfight.ui.activity.order.EnsureOrderActivity;
import com.cyrirex.hkfight.util.DpUtil;
import com.cyrirex.hkfight.util.PriceFormat;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.weight.GirdSpace;
import com.kd.dfyh.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class CartGoodsFragment extends BaseListFragment<HomeGoods> implements CartClickListener {

    /**
     * Delivery types. The int itself becomes SubmitOrder.delivery_type, so MENTION sends "0" and
     * DIRECT_MAIL sends "1".
     */
    public static final int MENTION = 0;
    public static final int DIRECT_MAIL = 1;
    @BindView(R.id.iv_selete_all)
    ImageView ivSeleteAll;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_settlement)
    TextView tvSettlement;
    @BindView(R.id.ll_hava_data)
    LinearLayout llHavaData;
    private LinearLayout ll_empty;
    private RecyclerView rl_goods;
    /**
     * Adapter for the nested cart list. Its data is cast to List<CartItem> throughout, so it must
     * hold only CartItem objects.
     */
    protected BaseQuickAdapter goodsAdapter;
    /**
     * Mirrors the select-all icon. It is changed by the icon click, by onChildSelete and by
     * setType.
     */
    private boolean isSeleteAll = false;
    private int type;

    public static CartGoodsFragment newInstance(int type) {
        CartGoodsFragment fragment = new CartGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Switching type clears every check mark and recomputes the total, which then sums to zero. It
     * touches bound views, so it may run only after the view exists.
     */
    public void setType(int type) {
        this.type = type;
        isSeleteAll = false;
        seleteAll();
        tvTotalPrice.setText(calculationMoney());
    }

    public int getType() {
        return this.type;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_cart_goods;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        type = getArguments().getInt("type");
        // The outer grid lists suggested goods two per row; the cart itself lives in the header
        // added below.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRecyclerView.addItemDecoration(new GirdSpace(DpUtil.dip2px(mActivity, 8f), 2, 1));
        mAdapter = new HomeGoodsAdapter1();
        mAdapter.bindToRecyclerView(mRecyclerView);
        View header = View.inflate(mActivity, R.layout.header_empty_view_for_cart, null);
        ll_empty = header.findViewById(R.id.ll_empty);
        rl_goods = header.findViewById(R.id.rl_goods);
        // This button sits in the header, not in the bound layout, so it is wired by hand to the
        // same onClick switch.
        header.findViewById(R.id.tv_go_shop).setOnClickListener(this::onClick);
        mAdapter.addHeaderView(header);
        rl_goods.setLayoutManager(new LinearLayoutManager(mActivity));
        goodsAdapter = new CartAdapter(CartGoodsFragment.this, CartGoodsFragment.this);
        goodsAdapter.bindToRecyclerView(rl_goods);
        goodsAdapter.setEnableLoadMore(false);
    }

    @Override
    public void loadData() {
        super.loadData();
        getData();
        getLoveData();
    }

    private void getData() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        // The sign is computed over the map before it is added, so it covers only user_id; TreeMap
        // keeps the keys sorted when SignUtil reads them.
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseListResult<CartItem>>()
                .send(ApiManager.getService().getCartList(map), new Response<BaseListResult<CartItem>>(mActivity, 6) {
                    @Override
                    public void onSuccess(BaseListResult<CartItem> result) {
                        showContent();
                        goodsAdapter.setNewData(result.data);
                        if (result.data != null && result.data.size() > 0) {
                            onHavaData(true);
                        } else {
                            onHavaData(false);
                        }
                        // Replacing the data resets select-all and recomputes the total from
                        // whatever check flags the new items carry. Errors fall to Response's own
                        // handling, since none are overridden here.
                        onChildSelete(false);
                    }
                });
    }

    private void getLoveData() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("count", PageSize + "");
        // PageSize and page are inherited fields; the result page goes to the inherited setData.
        map.put("page", page + "");
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseListResult<HomeGoods>>()
                .send(ApiManager.getService().getGoodsListForLove(map), new Response<BaseListResult<HomeGoods>>(mActivity, 6) {
                    @Override
                    public void onSuccess(BaseListResult<HomeGoods> result) {
                        showContent();
                        setData(result.data);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        onErrorResult(throwable);
                    }

                    @Override
                    public void onErrorShow(String msg) {
                        showError(msg);
                    }
                });
    }

    private void seleteAll() {
        ivSeleteAll.setImageResource(isSeleteAll ? R.mipmap.gwcxz : R.mipmap.gwcmx);
        // Both levels get the same flag: each group's isCheck and every goods item in its
        // cartList.
        for (CartItem cartItems : (List<CartItem>) goodsAdapter.getData()) {
            cartItems.isCheck = isSeleteAll;
            for (CartGoodsItem cartGoods : cartItems.cartList) {
                cartGoods.isCheck = isSeleteAll;
            }
        }
        goodsAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_selete_all, R.id.tv_settlement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_selete_all:
                // For MENTION, the toggle is refused with a message if any cart group's
                // isHavaNoSinceGoods returns true, and selection and total stay unchanged. The
                // check runs even when the click would deselect.
                if (type == MENTION) {
                    boolean is = false;
                    for (CartItem cartItems : (List<CartItem>) goodsAdapter.getData()) {
                        if (cartItems.isHavaNoSinceGoods()) {
                            is = true;
                            break;
                        }
                    }
                    if (is) {
                        tsg("购物车中有不支持自提的商品");
                        return;
                    }
                }
                isSeleteAll = !isSeleteAll;
                seleteAll();
                tvTotalPrice.setText(calculationMoney());
                break;
            case R.id.tv_go_shop:
                EventBus.getDefault().post(new SwitchHomeTab(0));
                break;
            case R.id.tv_settlement:
                showDialog();
                break;
        }
    }

    private void showDialog() {
        List<CartItem> data = goodsAdapter.getData();
        List<CartGoodsItem> seleteItem = new ArrayList<>();
        // Besides collecting the checked goods, this loop overwrites each group's isCheck with the
        // current select-all flag.
        for (CartItem item : data) {
            item.isCheck = isSeleteAll;
            for (CartGoodsItem item2 : item.cartList) {
                if (item2.isCheck) {
                    seleteItem.add(item2);
                }
            }
        }
        if (seleteItem.size() == 0) {
            tsg("请选择商品");
            return;
        }
        // Joins the ids with commas and no trailing comma; for example, cart_id values 5, 9 and 12
        // give "5,9,12".
        String cartId = "";
        for (int i = 0; i < seleteItem.size(); i++) {
            CartGoodsItem goodsItem = seleteItem.get(i);
            if (i == seleteItem.size() - 1) {
                cartId = cartId + goodsItem.cart_id;
            } else {
                cartId = cartId + goodsItem.cart_id + ",";
            }
        }
        SubmitOrder order = new SubmitOrder();
        order.category = "1";
        order.carts = cartId;
        order.delivery_type = type + "";
        order.deduction = "0";
        order.address_id = "0";
        EnsureOrderActivity.launch(mActivity, order);
    }

    @Override
    public void onChildSelete(boolean checkAll) {
        isSeleteAll = checkAll;
        ivSeleteAll.setImageResource(isSeleteAll ? R.mipmap.gwcxz : R.mipmap.gwcmx);
        tvTotalPrice.setText(calculationMoney());
    }

    /**
     * Sums price times num over checked goods only. For example, 12.5×2 plus 3.0×1 gives 28.0
     * before PriceFormat.getPeice formats it. With nothing checked, or an empty cart, the sum is
     * 0.
     */
    private String calculationMoney() {
        double money = 0;
        for (CartItem cartItems : (List<CartItem>) goodsAdapter.getData()) {
            for (CartGoodsItem cartGoods : cartItems.cartList) {
                if (cartGoods.isCheck) {
                    money = money + cartGoods.price * cartGoods.num;
                }
            }
        }
        return PriceFormat.getPeice(money);
    }

    @Override
    public void onHavaData(boolean isHava) {
        // Exactly one of the nested cart list and the empty panel is visible.
        rl_goods.setVisibility(isHava ? View.VISIBLE : View.GONE);
        ll_empty.setVisibility(isHava ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // Any UpdateCart event triggers the inherited onRefresh; other events reach only the
        // superclass.
        if (event instanceof UpdateCart) {
            onRefresh();
        }
    }
}

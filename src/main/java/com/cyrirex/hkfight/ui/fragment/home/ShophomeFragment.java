/*
 * Reuses MerchantGoodsFragment's grid and paging but swaps the endpoint. Its request signs the
 * shared fields plus a fixed sort and an empty child-type filter, calls merchant_info, and feeds
 * the response's chooseProductViewList into the list.
 */
package com.cyrirex.hkfight.ui.fragment.home;

import android.os.Bundle;

import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.MerchanDetail;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.SignUtil;

import java.util.TreeMap;

/**
 * Merchant "首页" tab: the merchant's goods grid, paged through merchant_info.
 */
public class ShophomeFragment extends MerchantGoodsFragment {

    public static ShophomeFragment newInstance(int merchant_id) {
        Bundle args = new Bundle();
        args.putInt("merchant_id", merchant_id);
        ShophomeFragment fragment = new ShophomeFragment();
        fragment.setArguments(args);
        // No type_id is stored, so the inherited field reads 0; this class's request never sends
        // it anyway.
        return fragment;
    }

    @Override
    protected void request(TreeMap<String, String> map) {
        map.put("sort", "0");
        // The empty value still joins the signed string, for example
        // "...&sort=0&type_child_ids=&user_id=...".
        map.put("type_child_ids", "");
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseResult<MerchanDetail>>().send(ApiManager.getService().getMerchantInfo(map),
                new Response<BaseResult<MerchanDetail>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseResult<MerchanDetail> result) {
                        showContent();
                        setData(result.data.chooseProductViewList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onErrorResult(e);
                    }

                    @Override
                    public void onErrorShow(String msg) {
                        showError(msg);
                    }
                });
    }
}

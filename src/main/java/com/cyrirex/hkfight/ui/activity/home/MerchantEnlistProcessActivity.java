/*
 * Shows the merchant onboarding process picture, which is opened from the banner of
 * MerchantEnlistActivity. On load it requests the image stored under the key "flow_icon", using
 * the same signed request as that screen's banner. It then shows the image in ivImage, or shows
 * the error state with the server message on failure.
 */
package com.cyrirex.hkfight.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.net.MerchantsSettledBean;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.SignUtil;
import com.kd.dfyh.R;

import java.util.TreeMap;

public class MerchantEnlistProcessActivity extends BaseActivity {
    @BindView(R.id.iv_image)
    ImageView ivImage;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, MerchantEnlistProcessActivity.class));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("商家入驻流程");
    }

    @Override
    public void loadData() {
        super.loadData();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("key", "flow_icon");
        // The sign is computed over the key entry and is added after it.
        params.put("sign", SignUtil.getMd5(params));
        new RxHttp<BaseResult<MerchantsSettledBean>>()
                .send(ApiManager.getService().getPic(params),
                        new Response<BaseResult<MerchantsSettledBean>>(isLoad, mContext) {
                            @Override
                            public void onSuccess(BaseResult<MerchantsSettledBean> merchantsSettledBeanBaseResult) {
                                showContent();
                                // The picture URL is taken from data.pic of the response.
                                ImageUtil.load(mContext, ivImage, merchantsSettledBeanBaseResult.data.pic);

                            }

                            @Override
                            public void onErrorShow(String msg) {
                                showError(msg);
                            }
                        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_enlist_process;
    }
}

/*
 * Shows a refund request screen for one child order and sends that request. launch puts the child
 * order id into the intent, and initView reads it back. loadData fetches the refund reasons and an
 * explanation text, and keeps the reason list for the reason picker. The picker fills tvReason,
 * and refund() later reads that text together with the optional free text. Each request is a
 * TreeMap that is signed last with SignUtil.getMd5. A successful refund broadcasts OrderCancel,
 * and the screen closes through a confirmation dialog.
 */
package com.cyrirex.hkfight.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.eventbus.OrderCancel;
import com.cyrirex.hkfight.bean.net.ReturnReasonResult;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.kefu.KeFuUtil;
import com.cyrirex.hkfight.toast.CenterDialogUtil;
import com.cyrirex.hkfight.toast.ReturnUtil;
import com.cyrirex.hkfight.util.CommonUtils;
import com.cyrirex.hkfight.util.SignUtil;
import com.kd.dfyh.R;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class ApplyRetrunActivity extends BaseActivity {

    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_return_explain)
    TextView tv_return_explain;
    @BindView(R.id.et_reason)
    EditText etReason;
    /**
     * Holds the child order the refund targets, or -1 when the launching intent carried no such
     * extra.
     */
    private int child_order_id;
    @BindView(R.id.ll_reason)
    LinearLayout ll_reason;
    /**
     * Stays null until the reason fetch succeeds, and the reason row's click handler checks it
     * before opening the picker.
     */
    private ReturnReasonResult returnReasonResult;
    public static void launch(Context context,int child_order_id) {
        Intent intent = new Intent(context, ApplyRetrunActivity.class);
        intent.putExtra("child_order_id",child_order_id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_apply_return;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        child_order_id = getIntent().getIntExtra("child_order_id",-1);
        setBackTitle("申请退款");
    }
    @Override
    public void loadData() {
        super.loadData();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        // The sign is computed over every key put so far, so it must be the last entry. TreeMap
        // keeps the keys sorted, so they are hashed in a fixed order.
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp().send(ApiManager.getService().getRefundReason(map), new Response<BaseResult<ReturnReasonResult>>(isLoad, mActivity) {
            @Override
            public void onSuccess(BaseResult<ReturnReasonResult> result) {
                showContent();
                // Keeping the whole reply lets the reason row read refundTypeList later, after
                // this callback has returned.
                returnReasonResult = result.data;
                tv_return_explain.setText(result.data.explain);
            }

            @Override
            public void onErrorShow(String msg) {
                showError(msg);
            }
        });
    }
    @OnClick({R.id.tv_login, R.id.tv_call,R.id.ll_kefu,R.id.ll_reason})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                refund();
                break;
            case R.id.tv_call:
                CommonUtils.callKeFu(mContext);
                break;
            case R.id.ll_kefu:
                KeFuUtil.openKefu(mContext);
                break;
            case R.id.ll_reason:
                // A tap before the reasons have loaded does nothing.
                if(returnReasonResult!=null){
                    // The chosen item's name becomes tvReason's text, and refund() sends that text
                    // as the reason.
                    ReturnUtil.showSelectDialog(mContext, returnReasonResult.refundTypeList,
                            item -> tvReason.setText(item.name));
                }
                break;
        }
    }
    //申请退款，此接口只（子订单申请退款）
    private void refund() {
        String reason = tvReason.getText().toString().trim();
        // tvReason is only filled from the picker, so an empty value means no reason was chosen,
        // and no request is sent.
        if(TextUtils.isEmpty(reason)){
            tsg("请选择退款原因");
            return;
        }
        // The free text is optional; when the field is blank, content is sent as an empty string.
        String content = etReason.getText().toString().trim();
        TreeMap<String,String>map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("child_order_id", child_order_id+"");
        map.put("reason", reason);
        map.put("content", content);
        // The sign covers user_id, child_order_id, reason and content, so it has to follow all
        // four puts.
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp().send(ApiManager.getService().getRefund(map), new Response<BaseResult>(isLoad,mActivity) {
            @Override
            public void onSuccess(BaseResult result) {
                // OrderCancel goes out on the default bus as soon as the server accepts the
                // refund. The activity finishes only when the success dialog's callback runs.
                EventBus.getDefault().post(new OrderCancel());
                CenterDialogUtil.showCommitSuccess(mContext, () -> finish());
            }
        });
    }

}

/*
 * Fills a delivery address form and saves it to the server. When the launch carries an address,
 * initView fills the fields and area from it, and save later sends address_id through editAddress
 * instead of addAddress. The type extra only picks the title, so whether the save adds or edits
 * depends solely on whether an address was passed. The area comes from a three-level picker and is
 * kept in prov, city and dist. On success save posts UpdateAddress and closes.
 */
package com.cyrirex.hkfight.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.NetCityBean;
import com.cyrirex.hkfight.bean.eventbus.UpdateAddress;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.util.address.LocalCityUtil3s;
import com.kd.dfyh.R;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Adds (type 1) or edits (type 2 with the address) a delivery address; posts UpdateAddress.
 */
public class EditAddressActivity extends BaseActivity implements View.OnClickListener {
    private NetCityBean address;
    private EditText etName;
    private EditText etPhone;
    private EditText etDetail;
    private TextView tvArea;
    /**
     * These are never null, because setArea turns null parts into empty strings; they can
     * therefore go straight into the request map.
     */
    private String prov = "";
    private String city = "";
    private String dist = "";

    public static void launch(Activity activity, int type) {
        // No address is passed, so the form starts empty and saving adds a new address.
        launch(activity, type, null);
    }

    public static void launch(Activity activity, int type, NetCityBean address) {
        Intent intent = new Intent(activity, EditAddressActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("address", address);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        address = getIntent().getParcelableExtra("address");
        // A missing type defaults to 1, which gives the add title.
        setBackTitle(getIntent().getIntExtra("type", 1) == 2 ? "编辑地址" : "新增地址");
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        etDetail = findViewById(R.id.et_detail);
        tvArea = findViewById(R.id.tv_area);
        tvArea.setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
        if (address != null) {
            etName.setText(address.truename);
            etPhone.setText(address.phone);
            etDetail.setText(address.detail);
            setArea(address.prov, address.city, address.dist);
        }
    }

    /**
     * For example, prov "A", city null and dist "C" store an empty city and display "A  C" with
     * two spaces.
     */
    private void setArea(String prov, String city, String dist) {
        this.prov = prov == null ? "" : prov;
        this.city = city == null ? "" : city;
        this.dist = dist == null ? "" : dist;
        tvArea.setText(this.prov + " " + this.city + " " + this.dist);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_area) {
            // A missing city or county level from the picker becomes an empty string.
            new LocalCityUtil3s().showSelectDialog(mActivity, (province, city, county) ->
                    setArea(province.AREA_NAME, city == null ? "" : city.AREA_NAME, county == null ? "" : county.AREA_NAME));
        } else if (v.getId() == R.id.tv_save) {
            save();
        }
    }

    private void save() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String detail = etDetail.getText().toString().trim();
        // Checks run in form order and stop at the first failure with its own toast. Of the area,
        // only prov is required, so city and dist may be empty.
        if (TextUtils.isEmpty(name)) {
            tsg("请输入收货人");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            tsg("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(prov)) {
            tsg("请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(detail)) {
            tsg("请输入详细地址");
            return;
        }
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        // address_id is added only when editing, and before the sign, so the sign covers it.
        if (address != null) {
            map.put("address_id", address.address_id + "");
        }
        map.put("truename", name);
        map.put("phone", phone);
        map.put("prov", prov);
        map.put("city", city);
        map.put("dist", dist);
        map.put("detail", detail);
        // sign is put last, so it is computed over every field above.
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseResult>().send(address != null ? ApiManager.getService().editAddress(map) : ApiManager.getService().addAddress(map),
                new Response<BaseResult>(mActivity) {
                    @Override
                    public void onSuccess(BaseResult result) {
                        tsg("保存成功");
                        // The event goes out before finish, so listening screens refresh while
                        // this one closes.
                        EventBus.getDefault().post(new UpdateAddress());
                        finish();
                    }
                });
    }
}

/*
 * Lets the user view and edit the profile. loadData fetches the user record, fills the avatar,
 * nickname, sex and phone, and seeds the logo and sex fields that save sends later. Tapping the
 * avatar opens the system image picker; onActivityResult copies the chosen image to a cache file
 * and uploads it, and only the returned URL replaces logo. save posts the nickname, sex and logo
 * in a signed request, then updates the stored nickname, posts UpdateMineInfo for other screens
 * and closes.
 */
package com.cyrirex.hkfight.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.eventbus.UpdateMineInfo;
import com.cyrirex.hkfight.bean.net.UserInfo;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.listener.OnGetStringListener;
import com.cyrirex.hkfight.toast.DialogUtil;
import com.cyrirex.hkfight.util.SignUtil;
import com.kd.dfyh.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人资料: avatar (picked and uploaded), nickname and sex, saved through updateInfo.
 */
public class MineDataActivity extends BaseActivity implements View.OnClickListener {
    private static final int PICK_IMAGE = 1;
    private ImageView ivAvatar;
    private EditText etNickname;
    private TextView tvSex;
    private TextView tvPhone;
    /**
     * Image URL sent on save. It starts empty, then holds either the server value from loadData or
     * the URL of a finished upload.
     */
    private String logo = "";
    /**
     * Sex code sent on save. The dialog sets it from its string value; "1" displays as 男 and any
     * other value as 女.
     */
    private int sex;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, MineDataActivity.class));
    }

    /**
     * Copies the picked image to the cache and uploads it; the listener gets the image URL.
     */
    public static void uploadImage(Activity activity, Uri uri, OnGetStringListener listener) {
        // A timestamped file name keeps separate uploads from overwriting each other in the cache
        // directory.
        File file = new File(activity.getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8192-byte chunks until read returns -1 at the end of the stream.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            // Any failure while opening or copying ends the method without a request, and the
            // listener is never called.
            return;
        }
        // Sent as a multipart form field named "file" with the JPEG media type, whatever the
        // picked image's real format is.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), file));
        new RxHttp<BaseResult<String>>().send(ApiManager.getService().upload(part), new Response<BaseResult<String>>(activity) {
            @Override
            public void onSuccess(BaseResult<String> result) {
                // result.data is the uploaded image's URL. The listener runs only when the upload
                // succeeds.
                listener.getString(result.data);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_data;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("个人资料");
        ivAvatar = findViewById(R.id.iv_avatar);
        etNickname = findViewById(R.id.et_nickname);
        tvSex = findViewById(R.id.tv_sex);
        tvPhone = findViewById(R.id.tv_phone);
        findViewById(R.id.ll_avatar).setOnClickListener(this);
        tvSex.setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
    }

    @Override
    public void loadData() {
        super.loadData();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        // sign is computed over the map after every other key is in, so it must be the last put.
        // TreeMap iterates keys in sorted order, which gives the digest a stable input.
        map.put("sign", SignUtil.getMd5(map));
        // On success the content view is shown; on failure the error view is shown with the
        // message.
        new RxHttp<BaseResult<UserInfo>>().send(ApiManager.getService().getUserInfo(map), new Response<BaseResult<UserInfo>>(isLoad, mActivity) {
            @Override
            public void onSuccess(BaseResult<UserInfo> result) {
                showContent();
                UserInfo user = result.data;
                // Stored so that saving without picking a new image resends the current avatar
                // instead of clearing it.
                logo = user.logo;
                sex = user.sex;
                ImageUtil.loadAvatar(mActivity, ivAvatar, user.logo);
                etNickname.setText(user.nickname);
                tvSex.setText(user.getSex());
                tvPhone.setText(user.phone);
            }

            @Override
            public void onErrorShow(String msg) {
                showError(msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_avatar:
                // The picked image comes back in onActivityResult under PICK_IMAGE.
                startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_IMAGE);
                break;
            case R.id.tv_sex:
                DialogUtil.showSexDialog(mActivity, value -> {
                    // Integer.parseInt expects the dialog to return a numeric string.
                    sex = Integer.parseInt(value);
                    tvSex.setText("1".equals(value) ? "男" : "女");
                });
                break;
            case R.id.tv_save:
                save();
                break;
        }
    }

    private void save() {
        String nickname = etNickname.getText().toString().trim();
        // A blank or whitespace-only nickname stops here with a prompt, and no request is sent.
        if (TextUtils.isEmpty(nickname)) {
            tsg("请输入昵称");
            return;
        }
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("nickname", nickname);
        map.put("sex", sex + "");
        // A null logo is mapped to an empty value, so the text "null" is never signed and sent.
        map.put("logo", logo == null ? "" : logo);
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseResult>().send(ApiManager.getService().updateInfo(map), new Response<BaseResult>(mActivity) {
            @Override
            public void onSuccess(BaseResult result) {
                // The nickname is updated locally because the request returns only success, not
                // the new profile.
                GlobalParam.setNickName(nickname);
                tsg("保存成功");
                EventBus.getDefault().post(new UpdateMineInfo());
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a URI, is ignored and leaves logo unchanged.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // logo changes only after the upload succeeds, so saving before the upload finishes
            // sends the previous URL.
            uploadImage(mActivity, data.getData(), url -> {
                logo = url;
                ImageUtil.loadAvatar(mActivity, ivAvatar, url);
            });
        }
    }
}

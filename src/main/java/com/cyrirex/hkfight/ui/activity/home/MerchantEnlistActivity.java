/*
 * Collects a merchant recruitment application and submits it as one signed request: a banner image
 * from the server, company and contact text fields, a merchant type radio group, and photos of
 * both sides of an ID card. Card photos come from the album or the camera through CameraProxy,
 * which reports a local path to onSuccess. uploadImage then compresses that file, uploads it and
 * stores the returned URL in cardFront or cardSide. The shared tag field is set when a card image
 * is tapped and tells the upload callback which side the URL belongs to, so it must be set before
 * the picker opens. Submission is allowed only once both URLs are present and the ID number passes
 * IdCardUtil.
 */
package com.cyrirex.hkfight.ui.activity.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.udesk.permission.XPermissionUtils;

import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.net.MerchantsSettledBean;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.ui.activity.BigImageActivity;
import com.cyrirex.hkfight.util.SignUtil;
import com.garlaren.taxiu.imageload.ImageLoader;
import com.kd.dfyh.DfyhApplication;
import com.kd.dfyh.LoginActivity;
import com.kd.dfyh.R;
import com.kd.dfyh.base.network.ApiClient;
import com.kd.dfyh.base.network.BaseObserver;
import com.kd.dfyh.base.network.response.BaseResponse;
import com.kd.dfyh.base.utils.IdCardUtil;
import com.kd.dfyh.base.utils.camera.CameraCore;
import com.kd.dfyh.base.utils.camera.CameraProxy;
import com.tencent.bugly.Bugly;

import java.io.File;
import java.util.TreeMap;

import net.bither.util.NativeUtil;

import udesk.core.utils.UdeskUtils;

/**
 * Implements CameraCore.CameraResult so CameraProxy can hand back the path of a picked or captured
 * image.
 */
public class MerchantEnlistActivity extends BaseActivity
        implements CameraCore.CameraResult {
    private static final int REQUEST_PHOTO_CAMERA = 510;
    /**
     * Folder for camera shots, built once at class load from the shared external storage root;
     * each shot is named by the current time in milliseconds.
     */
    private static final String CAMERA_PHOTO_PATH =
            Environment.getExternalStorageDirectory() + "/DFYH/";
    /**
     * Created in initView and used by the add-image dialog and by onActivityResult.
     */
    private CameraProxy cameraProxy;
    /**
     * Banner, filled with the server picture in loadData.
     */
    @BindView(R.id.iv_image)
    ImageView ivImage;

    @BindView(R.id.et_company_name)
    EditText etCompanyName;

    @BindView(R.id.et_brand_name)
    EditText etBrandName;

    @BindView(R.id.et_shop_name)
    EditText etShopName;

    @BindView(R.id.et_url)
    EditText etUrl;

    @BindView(R.id.et_contact_name)
    EditText etContactName;

    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.et_whats)
    EditText etWhats;


    @BindView(R.id.et_wechat)
    EditText etWechat;


    @BindView(R.id.et_card_no)
    EditText etCardNo;


    /**
     * Merchant type choice; the position of the checked button, counted from 1, is sent as
     * tenanttype.
     */
    @BindView(R.id.RadioGroup1)
    RadioGroup radioGroup;

    @BindView(R.id.et_card_front)
    ImageView ivCardFront;

    @BindView(R.id.et_card_side)
    ImageView ivCardSide;

    /**
     * The delete buttons appear once an upload succeeds and are hidden again by the delete
     * handlers.
     */
    @BindView(R.id.view_cardfont_delete)
    View viewCardFontDelete;

    @BindView(R.id.view_cardbackfont_delete)
    View viewCardBackFontDelete;

    /**
     * Server URLs of the uploaded ID card photos; null or empty means no photo yet. They decide
     * whether a tap previews the photo or opens the picker, and both must be set before the form
     * can be submitted.
     */
    private String cardFront;
    private String cardSide;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, MerchantEnlistActivity.class));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // This activity is both the host and the CameraResult receiver, so every pick ends in
        // onSuccess or onFail.
        cameraProxy = new CameraProxy(this, this);

        setBackTitle("商家招募");
        setRightText("");
        // The recruitment banner leads to the enlist process picture.
        ivImage.setOnClickListener(v -> MerchantEnlistProcessActivity.launch(mActivity));
    }


    /**
     * Requests the banner picture stored under the key "tenants_top_icon", with sign computed
     * after the key is in the map. On success it leaves the loading state and loads data.pic into
     * the banner; on failure it shows the error state with the server message.
     */
    @Override
    public void loadData() {
        super.loadData();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("key", "tenants_top_icon");
        params.put("sign", SignUtil.getMd5(params));
        new RxHttp<BaseResult<MerchantsSettledBean>>()
                .send(ApiManager.getService().getPic(params),
                        new Response<BaseResult<MerchantsSettledBean>>(isLoad, mContext) {
                            @Override
                            public void onSuccess(BaseResult<MerchantsSettledBean> merchantsSettledBeanBaseResult) {
                                showContent();
                                ImageUtil.load(mContext, ivImage, merchantsSettledBeanBaseResult.data.pic);

                            }

                            @Override
                            public void onErrorShow(String msg) {
                                showError(msg);
                            }
                        });
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_enlist;
    }

    /**
     * Validates the form and submits it. Checks run in a fixed order and stop at the first failure
     * with a prompt: company name, contact name, phone, ID number, front photo, back photo, then
     * the ID number's length and format. Brand, shop, URL, WhatsApp and WeChat are optional and
     * are sent only when not blank.
     */
    @OnClick(R.id.tv_login)
    public void onClick() {
        String companyName = etCompanyName.getText().toString().trim();
        String brandname = etBrandName.getText().toString().trim();
        String shopName = etShopName.getText().toString().trim();
        String urlAddress = etUrl.getText().toString().trim();
        String contactName = etContactName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String whatsApp = etWhats.getText().toString().trim();
        String wechat = etWechat.getText().toString().trim();
        String cardNo = etCardNo.getText().toString().trim();

        if (TextUtils.isEmpty(companyName)) {
            tsg("请输入公司名称");
            return;
        }

        if (TextUtils.isEmpty(contactName)) {
            tsg("请输入联系人名称");
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            tsg("请输入联系人电话");
            return;
        }

        if (TextUtils.isEmpty(cardNo)) {
            tsg("请输入身份证号");
            return;
        }

        if (TextUtils.isEmpty(cardFront)) {
            tsg("请上传身份证正面照");
            return;
        }

        if (TextUtils.isEmpty(cardSide)) {
            tsg("请上传身份证反面照");
            return;
        }

        // Values longer than 18 characters are rejected here before IdCardUtil runs; shorter ones
        // are left to isCorrect.
        if (cardNo.length() > 18) {
            tsg("身份证号位数不对");
            return;
        }
        IdCardUtil idCardUtil = new IdCardUtil(cardNo);
        // Any result other than 0 counts as an invalid number.
        int stateCode = idCardUtil.isCorrect();
        if (stateCode != 0) {
            tsg("身份证号格式不对");
            return;
        }
        TreeMap<String, String> params = new TreeMap<>();
        // The user id comes from GlobalParam; the TreeMap keeps every entry sorted by key.
        params.put("user_id", GlobalParam.getUserId());

        params.put("company_name", companyName);
        if (!TextUtils.isEmpty(brandname)) {
            params.put("brand_name", brandname);
        }
        if (!TextUtils.isEmpty(shopName)) {
            params.put("merchant_name", shopName);
        }
        if (!TextUtils.isEmpty(urlAddress)) {
            params.put("url", urlAddress);
        }
        if (!TextUtils.isEmpty(whatsApp)) {
            params.put("whatsapp", whatsApp);
        }

        if (!TextUtils.isEmpty(wechat)) {
            params.put("wechat", wechat);
        }


        // Each child is cast to RadioButton, so the group must hold only radio buttons. With the
        // third button checked, i is 2 and tenanttype becomes "3"; if none is checked, the key is
        // left out.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            if (((RadioButton) radioGroup.getChildAt(i)).isChecked()) {
                params.put("tenanttype", (i + 1) + "");
            }
        }

        params.put("truename", contactName);
        params.put("tel", phone);
        params.put("idCard", cardNo);
        params.put("idCardImageFacade", cardFront);
        params.put("idCardImageObverse", cardSide);


        // sign is added last so that getMd5 receives every other entry; a field put after this
        // line would not be part of what it was given.
        params.put("sign", SignUtil.getMd5(params));
        new RxHttp<BaseResult>().send(ApiManager.getService().merchantEnlistCommit(params),
                new Response<BaseResult>(mContext) {
                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        tsg("提交成功");
                        finish();
                    }
                });
    }

    /**
     * Compresses the picked image to a new JPEG in the app's external "compressimg" folder, named
     * by the current time in milliseconds, then uploads that copy with a progress dialog. The
     * returned URL is stored according to tag: 1 fills the front slot, 2 the back slot, and any
     * other value discards it.
     */
    private void uploadImage(String path) {
        //先压缩,后上传
        File saveFile = new File(getExternalFilesDir("compressimg").getPath() + "/" + System.currentTimeMillis() + ".jpg");
        // The upload below reads saveFile after this call returns.
        NativeUtil.compressBitmap(path, saveFile.getPath());
        ApiClient.uploadImg("image/jpg", new File(saveFile.getPath()), new BaseObserver<BaseResponse<String>>(this) {
            @Override
            protected void onBaseError(Throwable e) {
                // A failure only shows the error message; the slot and its image stay as they
                // were.
                Toast.makeText(MerchantEnlistActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void onBaseNext(BaseResponse<String> response) {
                String url = response.getData();
                // An empty URL is ignored, leaving the card slot unchanged.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                // tag is read when the response arrives, not when the upload starts, so it must
                // still name the side that started the pick.
                if (tag == 1) {
                    cardFront = url;
                    ImageLoader.loadNoPlaceHolderImg(MerchantEnlistActivity.this, url, ivCardFront);
                    viewCardFontDelete.setVisibility(View.VISIBLE);
                } else if (tag == 2) {
                    cardSide = url;
                    ImageLoader.loadNoPlaceHolderImg(MerchantEnlistActivity.this, url, ivCardSide);
                    viewCardBackFontDelete.setVisibility(View.VISIBLE);
                }

            }

            @Override
            protected boolean isNeedProgressDialog() {
                return true;
            }

            @Override
            protected String getTitleMsg() {
                return null;
            }
        });
    }

    /**
     * Opens the login screen; onImageClick then finishes this activity.
     */
    private void login() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }


    /**
     * Which card side the next upload fills: 0 before any tap, 1 for the front, 2 for the back.
     */
    private int tag = 0;

    /**
     * Without logged-in user info, opens the login screen and closes this one. Otherwise records
     * the tapped side in tag, then either previews that side's uploaded photo full screen or, if
     * it has no URL yet, offers album or camera.
     */
    @OnClick({R.id.et_card_front, R.id.et_card_side})
    void onImageClick(View view) {

        if (DfyhApplication.getInstance().getUserInfo() == null) {
            login();
            finish();
            return;

        }
        switch (view.getId()) {
            case R.id.et_card_front:
                tag = 1;

                if (!TextUtils.isEmpty(cardFront)) {
                    BigImageActivity.launch(this, new String[]{cardFront}, 0);

                } else {
                    showAddImageDialog();
                }
                break;

            case R.id.et_card_side:
                tag = 2;
                if (!TextUtils.isEmpty(cardSide)) {
                    BigImageActivity.launch(this, new String[]{cardSide}, 0);

                } else {
                    showAddImageDialog();
                }
                break;
        }

    }

    /**
     * Shows a centered dialog as wide as the screen with album and camera choices. Each choice
     * dismisses the dialog before starting its pick, and the chosen image comes back to onSuccess.
     */
    private void showAddImageDialog() {
        Dialog dialog = new Dialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_image, null);
        dialog.setContentView(view);

        Display d = dialog.getWindow().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值

        p.width = d.getWidth() * 1;    //宽度设置为屏幕宽度
        dialog.getWindow().setAttributes(p);//设置生效
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
        view.findViewById(R.id.view_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //相册
                cameraProxy.getPhoto2Album();
            }
        });
        // The camera opens only after both camera and external storage write permissions are
        // granted.
        view.findViewById(R.id.view_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //拍照
                //申请相机权限
                XPermissionUtils.requestPermissions(MerchantEnlistActivity.this, 0,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new XPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                // Each shot gets a new file under CAMERA_PHOTO_PATH, named by the
                                // current time in milliseconds.
                                String filePath = CAMERA_PHOTO_PATH + System.currentTimeMillis() + ".jpg";
                                File cameraFile = new File(filePath);
                                cameraProxy.getPhoto2Camera(cameraFile);
                            }

                            // A denial only shows a toast pointing to the app settings; no pick
                            // starts.
                            @Override
                            public void onPermissionDenied(final String[] deniedPermissions, boolean alwaysDenied) {
                                UdeskUtils.showToast(Bugly.applicationContext,
                                        "拍摄照片需要相机权限。" + "打开应用设置修改应用权限");
                            }
                        });

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The album and camera requests are passed on to CameraProxy, which reports back through
        // onSuccess and onFail. REQUEST_PHOTO_CAMERA is handled here and expects a "filePath" extra.
        if (requestCode == CameraCore.REQUEST_ALBUM || requestCode == CameraCore.REQUEST_CAMERA) {
            cameraProxy.onResult(requestCode, resultCode, data);
        } else if (requestCode == REQUEST_PHOTO_CAMERA && resultCode == Activity.RESULT_OK) {
            //拍摄照片
            String filePath = data.getStringExtra("filePath");
            File cameraFile = new File(filePath);
            // Only a file that exists is uploaded.
            if (cameraFile.exists()) {
                uploadImage(filePath);
            }
        }
    }

    /**
     * Receives the local path from CameraProxy and uploads the file only if it exists.
     */
    @Override
    public void onSuccess(String path) {
        File cameraFile = new File(path);
        if (cameraFile.exists()) {
            uploadImage(path);
        }
    }

    /**
     * A failed pick is only logged; the tip is not shown and the card slot is unchanged.
     */
    @Override
    public void onFail(String tip) {
        Log.d("MerchantEnlistActivity", "onFail: ");
    }

    /**
     * Drops the front URL, restores the placeholder and hides the delete button, so the next tap
     * opens the picker again and submission needs a new upload.
     */
    @OnClick(R.id.view_cardfont_delete)
    void onCardFontDeleteClick(View view) {
        cardFront = null;
        ivCardFront.setImageResource(R.mipmap.add_upload_image);
        viewCardFontDelete.setVisibility(View.GONE);

    }

    /**
     * Same reset for the back photo.
     */
    @OnClick(R.id.view_cardbackfont_delete)
    void onCardBackFontDeleteClick(View view) {
        cardSide = null;
        ivCardSide.setImageResource(R.mipmap.add_upload_image);
        viewCardBackFontDelete.setVisibility(View.GONE);

    }


}

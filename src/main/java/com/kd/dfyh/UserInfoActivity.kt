/*
 * Shows and edits the signed-in user's profile: avatar, nickname, signature, real-name status,
 * gender and local cache size. Profile data is read from the application-wide user info, and
 * `initData` fills the views from it again whenever one of four profile-change events arrives. A
 * new avatar flows from the picker dialog through `CameraProxy`, which reports back via
 * `onActivityResult` and then `onSuccess` or `onFail`. From there the picture is compressed and
 * uploaded, and the returned URL is written to the user record. Gender edits go straight to the
 * server from the radio group listener.
 */
package com.kd.dfyh

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.cyrirex.hkfight.toast.CenterDialogUtil
import com.iyuhong.eyuan.statistical.StatisticalEvent
import com.iyuhong.eyuan.statistical.StatisticalHelper
import com.garlaren.taxiu.platform.global.GlobalParam
import com.kd.dfyh.base.MessageEvent
import com.kd.dfyh.base.network.ApiClient
import com.kd.dfyh.base.network.BaseObserver
import com.kd.dfyh.base.network.request.UpdateUserRequest
import com.kd.dfyh.base.network.response.BaseResponse
import com.kd.dfyh.base.utils.DataCleanManager
import com.kd.dfyh.base.utils.GlideUtils
import com.kd.dfyh.base.utils.ToastCommom
import com.kd.dfyh.base.utils.camera.CameraCore
import com.kd.dfyh.base.utils.camera.CameraProxy
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.functions.Consumer
import java.io.File
import net.bither.util.NativeUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 个人信息页面
 */
class UserInfoActivity : BaseActivity(), CameraCore.CameraResult{
    /**
     * Folder for camera shots under external storage root; the photo's file name is added per shot
     * in the camera click handler.
     */
    private val CAMERA_PHOTO_PATH = Environment.getExternalStorageDirectory().toString() + "/DFYH/"
    @BindView(R.id.iv_me_avatar)
    public lateinit var meAvatar: ImageView
    @BindView(R.id.male)
    public lateinit var male: RadioButton
    @BindView(R.id.femle)
    public lateinit var femle: RadioButton
    @BindView(R.id.tv_vip)
    public lateinit var tvVip: TextView
    @BindView(R.id.tv_user_name)
    public lateinit var nickName: TextView
    @BindView(R.id.tv_description)
    public lateinit var description: TextView
    @BindView(R.id.tv_real_name)
    public lateinit var realName: TextView
    @BindView(R.id.tv_real_state)
    public lateinit var tv_real_state: TextView
    private val TAG: String = "SettingsActivity"
    @BindView(R.id.tv_cache_size)
    public lateinit var cacheSize: TextView
    @BindView(R.id.rg)
    public lateinit var rg: RadioGroup
    /**
     * Last cache size shown to the user; kept so the clear-cache toast can report how much was
     * removed.
     */
    var size: String? = null
    /**
     * Created in onCreate with this activity as both host and result callback; it must exist
     * before any picker result comes back.
     */
    private var cameraProxy: CameraProxy? = null
    override fun getToolbarTitle(): String {
        return "个人信息"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_info)
        ButterKnife.bind(this)
        cameraProxy = CameraProxy(this, this)
        // Filled before the gender listener is attached, so checking the stored gender here does
        // not send a gender update to the server.
        initData()
        // Any checked id other than the male button is treated as female, sending 2; the chosen
        // button turns red and the other black.
        rg.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.male) {
                updateUserGender(1)
                male.setTextColor(Color.RED)
                femle.setTextColor(Color.BLACK)
            } else {
                updateUserGender(2)
                femle.setTextColor(Color.RED)
                male.setTextColor(Color.BLACK)
            }
        }

    }

    /**
     * Fills the views from the stored user info if there is any, and always refreshes the cache
     * size. Also called by onEventMainThread after other screens change the profile.
     */
    private fun initData() {
        if (DfyhApplication.getInstance().getUserInfo() != null) {
            val userInfo = DfyhApplication.getInstance().getUserInfo()
            val avartor = userInfo.getAvatar()
            // An empty avatar URL leaves the current image in place instead of loading nothing.
            if (!TextUtils.isEmpty(avartor)) {
                GlideUtils.LoadCircleImageBy(this, avartor, meAvatar)
            }
            nickName.setText(DfyhApplication.getInstance().getUserInfo().getNickname())
            // A null signature is shown as an empty string rather than the text "null".
            description.setText(if (userInfo.getDescription() == null)  "" else userInfo.getDescription().toString())
            // State 0 shows the not-verified label; any other value shows the verified label and
            // fills in the real name.
            if (DfyhApplication.getInstance().getUserInfo().getState() == 0){
                tv_real_state.setVisibility(View.VISIBLE)
                tv_real_state.setText("未实名")
            }else{
                tvVip.setVisibility(View.VISIBLE)
                tvVip.setText("已实名")
                realName.setText(DfyhApplication.getInstance().getUserInfo().getName())
            }

            val sex = DfyhApplication.getInstance().getUserInfo().getGender()
            // Gender 1 checks male and 2 checks female; any other value leaves both unchecked and
            // black.
            if (sex == 1) {
                male.setChecked(true)
                male.setTextColor(Color.RED)
            } else if (sex == 2) {
                femle.setChecked(true)
                femle.setTextColor(Color.RED)
            }
        }
        size = getCacheSize_2()
        cacheSize.setText(size)
    }


    /**
     * Returns null instead of throwing when the size cannot be computed; the label then gets null
     * text.
     */
    private fun getCacheSize_2(): String? {
        var size: String? = null
        try {
            size = DataCleanManager.getTotalCacheSize(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return size
    }

    /**
     * 修改密码
     */
    @OnClick(R.id.ll_update_pwd)
    fun updatePwd(view: View) {
        startActivity(Intent(this, ResetPwdActivity::class.java))
    }

    /**
     * 修改昵称
     */
    @OnClick(R.id.ll_update_name)
    fun updateName(view: View) {
        startActivity(Intent(this, ResetNameActivity::class.java))
    }

    /**
     * 修改签名
     */
    @OnClick(R.id.ll_update_description)
    fun updateDescription(view: View) {
        startActivity(Intent(this, ResetDescriptionActivity::class.java))
    }

    /**
     * 修改头像
     */
    @OnClick(R.id.civ_me_avatar)
    fun onImageClick(view: View?) {
        // Records the avatar tap as a custom statistics event before opening the picker.
        StatisticalHelper.getInstance().trackCustomKVEvent(this, StatisticalEvent.EYUAN029, "touxiang")
        showAddImageDialog()
    }

    /**
     * 清除缓存
     */
    @OnClick(R.id.ll_clear_cache)
    fun clearCache(view: View) {
        //提示框提示
        CenterDialogUtil.showTwo(this@UserInfoActivity, "提示", "确定要清除缓存吗？", "取消", "确定") { index ->
            if (index == 1) {// 确定
                // Wipes the cache and the stored user preferences once the second button (index 1)
                // is confirmed; index 0 does nothing.
                DataCleanManager.clearAllCache(this@UserInfoActivity)
                DfyhApplication.getInstance().clearUserSprice()
                cacheSize.setText("0.0KB")
                // Uses the old size before it is reset, so with 2.5MB cached the toast says 2.5MB
                // was cleared and the field then reads 0.0KB.
                Toast.makeText(this@UserInfoActivity, "您成功清理" + size + "数据", Toast.LENGTH_SHORT).show()
                size = "0.0KB"
            }
        }
    }

    /**
     * 显示弹出框
     */
    private fun showAddImageDialog() {
        val dialog = Dialog(this)
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_add_image, null)
        dialog.setContentView(view)
        val windowManager = dialog.getWindow().getWindowManager()
        val display = windowManager.getDefaultDisplay()
        val lp = dialog.getWindow().getAttributes()
        // Sets the dialog to the full display width; the 1.00 factor leaves the width as it is.
        lp.width = (display.getWidth() * 1.00).toInt()
        dialog.getWindow().setAttributes(lp)
        dialog.getWindow().setGravity(Gravity.CENTER)
        dialog.show()
        // 相册点击
        view.findViewById<View>(R.id.view_album).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Closes the dialog before asking for permission so the system prompt is not
                // covered.
                dialog.dismiss()
                val rxPermissions = RxPermissions(this@UserInfoActivity)
                rxPermissions
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(Consumer { aBoolean ->
                            if (aBoolean) {
                                Log.d(TAG, "onPermissionGranted: ")
                                // The album result comes back through onActivityResult, which
                                // hands it to the proxy.
                                cameraProxy?.getPhoto2Album()
                            } else {
                                ToastCommom.getInstance().show(this@UserInfoActivity, "选择相册需要读取文件权限。")
                            }
                        })
            }
        })
        // 拍照点击
        view.findViewById<View>(R.id.view_camera
        ).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog.dismiss()
                // The target path is fixed when the button is tapped, as DFYH/<current
                // millis>.jpg, so each shot gets its own file.
                val file = CAMERA_PHOTO_PATH + System.currentTimeMillis() + ".jpg"
                val rxPermissions = RxPermissions(this@UserInfoActivity)
                rxPermissions
                        .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(Consumer { aBoolean ->
                            if (aBoolean) {
                                Log.d(TAG, "onPermissionGranted: ")
                                cameraProxy?.getPhoto2Camera(File(file))
                                // ActivityResult  回调
                            } else {
                                ToastCommom.getInstance().show(this@UserInfoActivity, "拍照需要摄像头在和读取文件权限。")
                            }
                        })
            }

        })
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes every activity result to the proxy, which decides by request code whether it is a
        // picture and then calls onSuccess or onFail.
        cameraProxy!!.onResult(requestCode, resultCode, data)
    }

    override fun onSuccess(filePath: String?) {
        // Uploads only when a path was returned and the file is really on disk; otherwise nothing
        // happens and no message is shown.
        if (filePath != null && File(filePath).exists()) {
            uploadImage(filePath)
        }
    }

    override fun onFail(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    private fun uploadImage(filePath: String?) {
        // Compressed copies go to the app's own compressimg folder, named by current millis so
        // uploads do not overwrite each other.
        val file = File(getExternalFilesDir("compressimg")!!.getPath() + "/" + System.currentTimeMillis() + ".jpg")
        // Writes a compressed version of the picked image to the new path; the upload sends this
        // copy, not the original.
        NativeUtil.compressBitmap(filePath, file.getPath())
        val uploadfile = File(file.getPath())
        ApiClient.uploadAvatar("image/jpg", uploadfile, object : BaseObserver<BaseResponse<String>>(this@UserInfoActivity) {
            override fun getTitleMsg(): String? {
                return null
            }

            override fun isNeedProgressDialog(): Boolean {
                return false
            }

            public override fun onBaseNext(response: BaseResponse<String>?) {
                val imageurl = response?.getData()
                // An empty URL in the response stops the flow, so the user record is not changed.
                if (!TextUtils.isEmpty(imageurl)) {
                    // Clears the cache before saving the new URL so older cached avatar images are
                    // not shown again.
                    DataCleanManager.clearAllCache(this@UserInfoActivity)
                    updateUserAvatar(imageurl)
                }
            }

            override fun onBaseError(e: Throwable) {
                Toast.makeText(this@UserInfoActivity, e.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Sends the uploaded URL as the new avatar and, only on success, updates the view, the global
     * logo and the stored user info together.
     */
    private fun updateUserAvatar(imageUrl: String?) {
        val request = UpdateUserRequest()
        val userInfo = DfyhApplication.getInstance().getUserInfo()
        request.avatar = imageUrl
        request.userid = userInfo.userid
        ApiClient.updateUserAvatar(request, object : BaseObserver<BaseResponse<*>?>(this@UserInfoActivity) {
            override fun getTitleMsg(): String? {
                return null
            }

            override fun isNeedProgressDialog(): Boolean {
                return false
            }

            override fun onBaseNext(response: BaseResponse<*>?) {
                GlideUtils.LoadCircleImage(this@UserInfoActivity, imageUrl, meAvatar)
                userInfo.avatar=imageUrl
                // The URL cannot be null here, because uploadImage passes it only after checking
                // it is non-empty.
                GlobalParam.saveUserLogo(imageUrl!!)
                // Saves the changed user object so later reads of the user info return the new
                // avatar.
                DfyhApplication.getInstance().saveUserInfo(userInfo)
                Toast.makeText(this@UserInfoActivity, "修改头像成功", Toast.LENGTH_SHORT).show()
            }

            override fun onBaseError(e: Throwable) {
                Toast.makeText(this@UserInfoActivity, e.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Sends 1 for male or 2 for female; the radio buttons have already changed colour before the
     * server answers, and an error only shows a toast.
     */
    private fun updateUserGender(sex: Int) {
        val request = UpdateUserRequest()
        val userInfo = DfyhApplication.getInstance().getUserInfo()
        request.sex = sex
        request.userId = userInfo.userid
        ApiClient.updateUserGender(request, object : BaseObserver<BaseResponse<*>?>(this@UserInfoActivity) {
            override fun getTitleMsg(): String? {
                return null
            }

            override fun isNeedProgressDialog(): Boolean {
                return false
            }

            override fun onBaseNext(response: BaseResponse<*>?) {
                Toast.makeText(this@UserInfoActivity, "修改成功", Toast.LENGTH_SHORT).show()
            }

            override fun onBaseError(e: Throwable) {
                Toast.makeText(this@UserInfoActivity, e.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Runs on the main thread because initData touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(data: MessageEvent) {
        // 修改 个人信息，展示更新。
        if (data.tag == 16) {
            this.initData()
        } else if (data.tag == 17) {
            this.initData()
        }else if (data.tag == 21){
            this.initData()
        }else if (data.tag == 24){
            this.initData()
        }
    }
}

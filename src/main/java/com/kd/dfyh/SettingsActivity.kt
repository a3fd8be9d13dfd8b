/*
 * Runs the account settings screen: it fills its views from the application's stored user info,
 * opens the edit screens, and handles cache clearing, the about page and logout. Changing the
 * avatar goes from a picker dialog to cameraProxy, then onActivityResult hands the result to
 * cameraProxy, which calls back onSuccess or onFail. onSuccess compresses and uploads the image,
 * then saves the returned URL to the user profile. Shared state is kept in a few fields:
 * getVersion sets tag to 1 only when the server reports a newer version name, and download does
 * nothing until then. The size field holds the last measured cache text, which the clear-cache
 * toast reports. Event-bus messages can reload the screen or close it.
 */
package com.kd.dfyh

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.aliyun.svideo.base.widget.ProgressDialog
import com.ansen.http.net.HTTPCaller
import com.cyrirex.hkfight.toast.CenterDialogUtil
import com.cyrirex.hkfight.toast.CenterPopUtil
import com.cyrirex.hkfight.toast.VersionUtil
import com.iyuhong.eyuan.statistical.StatisticalEvent
import com.iyuhong.eyuan.statistical.StatisticalHelper
import com.kd.dfyh.base.AppException
import com.kd.dfyh.base.MessageEvent
import com.kd.dfyh.base.network.ApiClient
import com.kd.dfyh.base.network.BaseObserver
import com.kd.dfyh.base.network.request.LogoutRequest
import com.kd.dfyh.base.network.request.UpdateUserRequest
import com.kd.dfyh.base.network.response.BaseResponse
import com.kd.dfyh.base.utils.DataCleanManager
import com.kd.dfyh.base.utils.GlideUtils
import com.kd.dfyh.base.utils.ToastCommom
import com.kd.dfyh.base.utils.camera.CameraCore
import com.kd.dfyh.base.utils.camera.CameraProxy
import com.kd.dfyh.bean.VerInfoBean
import com.garlaren.taxiu.platform.global.GlobalParam
import com.tbruyelle.rxpermissions2.RxPermissions

import io.github.lizhangqu.coreprogress.ProgressUIListener

import java.io.File

import net.bither.util.NativeUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingsActivity : BaseActivity(), CameraCore.CameraResult {

    @BindView(R.id.iv_me_avatar)
    lateinit var meAvatar: ImageView

    @BindView(R.id.tv_user_name)
    lateinit var nickName: TextView

    @BindView(R.id.tv_description)
    lateinit var description: TextView

    @BindView(R.id.tv_real_name)
    lateinit var realName: TextView

    @BindView(R.id.tv_sex)
    lateinit var tvSex: TextView

    @BindView(R.id.tv_vip)
    lateinit var tvVip: TextView

    @BindView(R.id.tv_real_state)
    lateinit var tv_real_state: TextView

    /**
     * Created in onCreate with this activity as both its host and its CameraResult callback, so it
     * stays null until then; every use except onActivityResult goes through a safe call.
     */
    private var cameraProxy: CameraProxy? = null

    /**
     * Built once when the activity is constructed; each camera shot is saved here as a
     * timestamp-named .jpg.
     */
    private val CAMERA_PHOTO_PATH = Environment.getExternalStorageDirectory().toString() + "/DFYH/"

    override fun getToolbarTitle(): String? {
        return "设置"
    }

    @BindView(R.id.tv_cache_size)
    lateinit var cacheSize: TextView
    @BindView(R.id.tv_code)
    lateinit var tvCode: TextView
    /**
     * Text of the cache size from the last initData call; clearCache puts it in its toast before
     * resetting it.
     */
    var size: String? = null
    /**
     * Stays 0 until getVersion finds a server version name greater than the installed one, which
     * sets it to 1; download ignores clicks while it is 0.
     */
    var tag: Int? = 0
    /**
     * ButterKnife.bind must run before initData, because initData writes to the bound views.
     * getVersion runs asynchronously and may change tvCode and tag later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        ButterKnife.bind(this)
        cameraProxy = CameraProxy(this, this)
        initData()
        getVersion()
    }

    /**
     * Called from onCreate and again on reload events. Without stored user info it leaves the
     * profile views unchanged but still refreshes the cache size.
     */
    private fun initData() {
        val dfyhApplication = DfyhApplication.getInstance()
        if (dfyhApplication.userInfo != null) {
            val userInfo = dfyhApplication.userInfo
            val avatar = userInfo.avatar
            if (!TextUtils.isEmpty(avatar)) {
                GlideUtils.LoadCircleImageBy(this, avatar, meAvatar)
            }
            nickName.text = userInfo.nickname
            description.text = if (userInfo.description == null) "" else userInfo.description.toString()
            // State 0 shows the unverified label. Any other value shows the verified label and the
            // real name.
            if (userInfo.state == 0) {
                tv_real_state.visibility = View.VISIBLE
                tv_real_state.text = "未实名"
            } else {
                tvVip.visibility = View.VISIBLE
                tvVip.text = "已实名"
                realName.text = userInfo.name
            }
            val sex = userInfo.gender

            // Gender 0 shows unknown and 1 shows male. Any other value, for example 2 or -1, shows
            // female.
            if (sex == 0) {
                tvSex.text = "未知"
            } else if (sex == 1) {
                tvSex.text = "男"
            } else {
                tvSex.text = "女"
            }
        }
        size = getCacheSize_2()
        cacheSize.setText(size)
    }
    /**
     * Returns null when measuring the cache throws, so the size text and later toast get no value.
     */
    private fun getCacheSize_2(): String? {
        var CacheSize: String? = null
        try {
            CacheSize = DataCleanManager.getTotalCacheSize(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return CacheSize
    }

    @OnClick(R.id.ll_set_pwd)
    fun updatePwd(view: View) {
        startActivity(Intent(this, ResetPwdActivity::class.java))
    }

    @OnClick(R.id.ll_set_name)
    fun updateName(view: View) {
        startActivity(Intent(this, ResetNameActivity::class.java))
    }

    @OnClick(R.id.ll_set_description)
    fun updateDescription(view: View) {
        startActivity(Intent(this, ResetDescriptionActivity::class.java))
    }

    @OnClick(R.id.iv_set_user)
    fun cancellationUser(view: View) {
        startActivity(Intent(this, CancellationAgreementActivity::class.java))
    }


    /**
     * Clears the cache only after the confirm dialog. As the logout handler also notes, position 1
     * means the confirm button. It also clears the application's user preferences through
     * clearUserSprice.
     */
    @OnClick(R.id.ll_check_update)
    fun clearCache(view: View) {
        CenterDialogUtil.showTwo(this@SettingsActivity, "提示", "确定要清除缓存吗？", "取消", "确定", CenterPopUtil.ClickListener { postion ->
            if (postion == 1) {
                DataCleanManager.clearAllCache(this@SettingsActivity)
                DfyhApplication.getInstance().clearUserSprice()
                cacheSize.text = "0.0KB"
                // The toast uses size from before the reset. For example, with "3.2MB" cached it
                // reports 3.2MB, and a second clear right after reports 0.0KB.
                Toast.makeText(this@SettingsActivity, "您成功清理" + size + "数据", Toast.LENGTH_SHORT).show()
                size = "0.0KB"
            }
        })
    }

    @OnClick(R.id.ll_set_version)
    fun download(view: View) {
        // Nothing happens until getVersion has found a newer version, so a click made before the
        // request finishes is ignored.
        if (tag == 0) {
            return
        }

        // Tries an app-store page first. If no activity handles the market link, startActivity
        // throws and the code falls back to downloading the APK directly.
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("market://details?id=com.iyuhong.eyuan")
            startActivity(intent)
        } catch (e: Exception) {
            loadNewVersionAlertDiaLog()
        }
    }

    /**
     * 从服务器获取版本信息
     */
    private fun getVersion() {
        // Asks the server for the app config and compares its Android version name with the
        // installed versionName. It only marks the version row when the server's name is greater.
        ApiClient.checkAppConfig("UAPP", object : BaseObserver<BaseResponse<VerInfoBean?>?>(this) {
            override fun onBaseError(t: Throwable) {
                val b = t is AppException
            }

            override fun getTitleMsg(): String? = null

            override fun isNeedProgressDialog(): Boolean = false

            override fun onBaseNext(objectBaseResponse: BaseResponse<VerInfoBean?>?) {
                var versionName: String? = null
                var versionCode = 0 // 版本号
                try {

                    // 获取软件版本号，对应AndroidManifest.xml下android:versionCode
                    val packageInfo = packageManager.getPackageInfo(packageName, 0)
                    versionName = packageInfo.versionName
                    versionCode = packageInfo.versionCode
                } catch (e: Exception) {
                }
                // A null response or null data leaves tag and tvCode unchanged.
                var verInfoBean: VerInfoBean? = null
                if (objectBaseResponse != null) {
                    verInfoBean = objectBaseResponse.data
                }
                if (verInfoBean != null) {
                    val versionCode1 = verInfoBean.codeAndroid
                    // Version names are compared part by part as numbers. For example, "1.9" vs
                    // "1.10" gives -1, so tag becomes 1. If either name is null, the result is 0.
                    val compareTo = VersionUtil.compareVersionNames(versionName, versionCode1)
                    // A result of 0 or more, meaning equal, older or uncomparable, leaves the row
                    // unmarked.
                    if (compareTo <= -1) {
                        tag = 1
                        tvCode.text = "最新版本:" + verInfoBean.codeAndroid
                        tvCode.setTextColor(Color.RED)
                    }
                }

            }
        })
    }

    /**
     * Not cancelable, so the user must choose update or cancel. Update starts the direct APK
     * download.
     */
    fun loadNewVersionAlertDiaLog() {
        val builder = AlertDialog.Builder(this)
                .setTitle("说明")
                .setMessage("新版本,是否更新?")
        builder.setCancelable(false)
        builder.setPositiveButton("更新",
                DialogInterface.OnClickListener { dialog, which ->
                    startUpload("http://download.example/APP/app.apk")
                })
        builder.setNegativeButton("取消",
                DialogInterface.OnClickListener { dialog, which ->
                })
        builder.create()
        builder.show()
    }

    /**
     * Downloads the APK to the path from getSaveFilePath, shows byte progress, and after the
     * download checks the file before offering to install it.
     */
    private fun startUpload(downloadUrl: String) {
        val progressDialog = ProgressDialog(this)

        progressDialog.setProgressStyle(1) // 水平进度条
        progressDialog.setMessage("正在下载新版本。。。")
        progressDialog.setCancelable(false)
        val fileSavePath = getSaveFilePath(downloadUrl)
        HTTPCaller.getInstance().downloadFile(downloadUrl, fileSavePath, null, object : ProgressUIListener() {
            // The dialog appears only once the total size is known. Its max and progress are byte
            // counts converted to Int.
            override fun onUIProgressStart(totalBytes: Long) { //开始下载
                progressDialog.setMax(totalBytes.toInt())
                progressDialog.show()
            }

            override fun onUIProgressChanged(numBytes: Long, totalBytes: Long, percent: Float, speed: Float) { //下载中
                progressDialog.setProgress(numBytes.toInt())
            }

            //下载完成
            override fun onUIProgressFinish() {
                Toast.makeText(this@SettingsActivity, "下载完成", Toast.LENGTH_LONG).show()
                progressDialog.dismiss()

                // The downloaded file is opened for install only if its package name and signing
                // certificates match this app. Otherwise it is deleted.
                if (isSignedLikeThisApp(fileSavePath)) {
                    openAPK(fileSavePath)
                } else {
                    File(fileSavePath).delete()
                    Toast.makeText(this@SettingsActivity, "安装包校验失败", Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * Returns true only when the archive parses, has this app's package name, and has a non-empty
     * signature set equal to the installed app's. Any exception, or any missing signature array,
     * gives false.
     */
    @Suppress("DEPRECATION")
    private fun isSignedLikeThisApp(apkPath: String): Boolean {
        return try {
            val flags = PackageManager.GET_SIGNATURES
            val archiveInfo = packageManager.getPackageArchiveInfo(apkPath, flags) ?: return false
            if (archiveInfo.packageName != packageName) return false
            val installedInfo = packageManager.getPackageInfo(packageName, flags)
            val archiveSigs = archiveInfo.signatures ?: return false
            val installedSigs = installedInfo.signatures ?: return false
            // The arrays are compared as sets, so the order of the signatures does not matter.
            archiveSigs.isNotEmpty() && archiveSigs.toSet() == installedSigs.toSet()
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Keeps the text after the last slash, so a URL ending in /APP/app.apk is saved as
     * Download/app.apk under the external storage root. A URL with no slash keeps the whole
     * string.
     */
    fun getSaveFilePath(fileUrl: String): String {
        val fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1, fileUrl.length) //得到位置的文件名称
        return Environment.getExternalStorageDirectory().toString() + "/Download/" + fileName
    }

    private fun openAPK(file: String) {
        val file = File(file)
        val intent = Intent(Intent.ACTION_VIEW)
        val data: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            data = FileProvider.getUriForFile(this, "com.iyuhong.eyuan.provider", file)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            data = Uri.fromFile(file)
        }
        intent.setDataAndType(data, "application/vnd.android.package-archive")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }



    @OnClick(R.id.iv_me_avatar)
    fun onImageClick(view: View?) {
        StatisticalHelper.getInstance().trackCustomKVEvent(this@SettingsActivity, StatisticalEvent.EYUAN029, "touxiang")

        showAddImageDialog()
    }

    /**
     * Shows the album and camera picker. Each choice closes the dialog and then asks for
     * permissions before passing the request to cameraProxy.
     */
    private fun showAddImageDialog() {
        val dialog = Dialog(this)
        val root = LayoutInflater.from(this).inflate(R.layout.dialog_add_image, null)
        dialog.setContentView(root)
        val dialogWindow = dialog.window
        val m = dialogWindow!!.windowManager
        val d = m.defaultDisplay // 获取屏幕宽、高
        val p = dialogWindow.attributes // 获取对话框当前的参数值
        // Sets the dialog to the full display width. Multiplying by 1 keeps the width unchanged.
        p.width = (d.width * 1).toInt() // 宽度设置为屏幕宽度

        dialogWindow.attributes = p
        dialogWindow.setGravity(Gravity.CENTER)
        dialog.show()
        root.findViewById<View>(R.id.view_album).setOnClickListener {
            dialog.dismiss()
            RxPermissions(this as FragmentActivity)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe { isGranted ->
                        if (isGranted!!) {
                            Log.d(TAG, "onPermissionGranted: ")
                            cameraProxy?.getPhoto2Album()
                        } else {
                            ToastCommom.getInstance().show(this@SettingsActivity, "选择相册需要读取文件权限。")
                        }
                    }
        }

        root.findViewById<View>(R.id.view_camera).setOnClickListener {
            dialog.dismiss()
            // The file name comes from the current time in milliseconds, so each shot gets a new
            // file in CAMERA_PHOTO_PATH.
            val photoPath = CAMERA_PHOTO_PATH + System.currentTimeMillis() + ".jpg"
            RxPermissions(this as FragmentActivity)
                    .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe { isGranted ->
                                        if (isGranted!!) {
                                            Log.d(TAG, "onPermissionGranted: ")
                                            cameraProxy?.getPhoto2Camera(File(photoPath))
                                        } else {
                                            ToastCommom.getInstance().show(this@SettingsActivity, "拍照需要摄像头在和读取文件权限。")
                                        }
                                    }
                }
    }

    /**
     * Passes every activity result to cameraProxy, which was created in onCreate.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        cameraProxy!!.onResult(requestCode, resultCode, data)
    }

    /**
     * Ignores a null path or a file that does not exist, so no upload starts in those cases.
     */
    override fun onSuccess(filePath: String?) {
        if (filePath != null && File(filePath).exists()) {
            uploadImage(filePath)
        }
    }

    override fun onFail(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
    private val TAG = "SettingsActivity"

    /**
     * Compresses the picked image into a timestamp-named file in the app's compressimg directory,
     * then uploads that compressed copy, not the original.
     */
    private fun uploadImage(imagePath: String) { val path = "${getExternalFilesDir("compressimg")!!.path}/${System.currentTimeMillis()}.jpg"
        var out = File(path)
        NativeUtil.compressBitmap(imagePath,out.path)
        ApiClient.uploadAvatar("image/jpg", File(out.path),object : BaseObserver<BaseResponse<String?>?>(
                this
            ) { override fun getTitleMsg(): String? = null
            override fun isNeedProgressDialog(): Boolean = false

            override fun onBaseNext(objectBaseResponse: BaseResponse<String?>?) {
                var imageUrl: String? = null
                imageUrl = objectBaseResponse?.data
                // A null or empty URL from the server ends the flow silently. Otherwise the cache
                // is cleared before the profile update.
                if (!TextUtils.isEmpty(imageUrl)) {
                    DataCleanManager.clearAllCache(this@SettingsActivity)
                    imageUrl?.let { updateUserAvatar(it) }
                }
            }

            override fun onBaseError(t: Throwable) {
                Toast.makeText(this@SettingsActivity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Expects the stored user info to be non-null, since its userid is read directly. The avatar
     * URL is only applied locally after the server accepts the update.
     */
    private fun updateUserAvatar(imageUrl: String) {

        //请求接口更新头像
        val request = UpdateUserRequest()
        val dfyhApplication = DfyhApplication.getInstance()
        val userInfo = dfyhApplication.userInfo
        request.avatar = imageUrl
        request.userid = userInfo.userid
        ApiClient.updateUserAvatar(request,object : BaseObserver<BaseResponse<*>?>(this) {
                override fun getTitleMsg(): String? = null

                override fun isNeedProgressDialog(): Boolean = false

                // Updates the avatar view, the user object, the global logo and the saved user
                // info, all with the same URL.
                override fun onBaseNext(objectBaseResponse: BaseResponse<*>?) {
                    GlideUtils.LoadCircleImage(this@SettingsActivity, imageUrl, meAvatar)
                    userInfo.avatar = imageUrl
                    GlobalParam.saveUserLogo(imageUrl)
                    dfyhApplication.saveUserInfo(userInfo)
                    Toast.makeText(this@SettingsActivity, "修改头像成功", Toast.LENGTH_SHORT).show()
                }

                override fun onBaseError(t: Throwable) {
                    Toast.makeText(this@SettingsActivity, t.message, Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * EventBus delivers these events on the main thread, so initData and finish can touch views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(data: MessageEvent) {
        // Tags 16, 17, 21 and 24 reload the user fields shown on this screen. Tag 25 closes the
        // screen. Other tags are ignored.
        if (data.tag == 16 || data.tag == 17 || data.tag == 21 || data.tag == 24) {
            initData()
        } else if (data.tag == 25) {
            this.finish()
        }
    }

    /**
     * Opens the about page in WebViewActivity with the installed versionName and a fixed server
     * value of 1.0. If the version lookup fails, Kotlin string concatenation puts the text "null"
     * into the query.
     */
    @OnClick(R.id.ll_mine_about)
    fun onMineAboutClick(view: View?) {
        StatisticalHelper.getInstance().trackCustomKVEvent(this@SettingsActivity, StatisticalEvent.EYUAN029, "guanyu")


        var version: String? = null
        try {

            // 获取软件版本名称
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            version = packageInfo.versionName
        } catch (e: Exception) {
        }
        // For example, versionName "2.3.1" gives the query version=2.3.1&server=1.0.
        val url = "https://about.example/about?version=" + version + "&server=" + "1.0"
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("url", url)
        startActivity(intent)
    }

    /**
     * Logout runs only after the confirm dialog returns position 1.
     */
    @OnClick(R.id.ll_mine_logout)
    fun onBaseViewClick(view: View) {
        if (view.id == R.id.ll_mine_logout) {
            StatisticalHelper.getInstance().trackCustomKVEvent(this@SettingsActivity, StatisticalEvent.EYUAN029, "tuichudenglu")

            CenterDialogUtil.showTwo(this@SettingsActivity, "提示", "确定要退出当前账号？", "取消", "确定", CenterPopUtil.ClickListener { postion -> //                当position为1时表示点击了确定按钮，这个时候应该执行退出动作
                if (postion == 1) {
                    logout()
                }
            })
        }
    }

    /**
     * Sends the logout request for the stored user. Local logout, the event and closing the screen
     * all wait for a successful response. On error the screen stays open with a toast.
     */
    private fun logout() {
        val request = LogoutRequest()
        val dfyhApplication = DfyhApplication.getInstance()
        val userInfo = dfyhApplication.userInfo
        request.userid = userInfo.userid
        ApiClient.logout(request,object : BaseObserver<BaseResponse<*>?>(this) {
                override fun getTitleMsg(): String? = null

                override fun isNeedProgressDialog(): Boolean = false

                override fun onBaseNext(objectBaseResponse: BaseResponse<*>?) {
                    DfyhApplication.getInstance().logout()
                    // Tag 16 is also one of the tags onEventMainThread answers by calling
                    // initData.
                    EventBus.getDefault().post(MessageEvent(16))
                    finish()
                }

                override fun onBaseError(t: Throwable) {
                    Toast.makeText(this@SettingsActivity, t.message, Toast.LENGTH_SHORT).show()
                }
            })
    }
}

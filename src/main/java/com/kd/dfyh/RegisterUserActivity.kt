/*
 * Registers an account for a mobile number passed in through the launching intent. The user enters
 * a password twice and an SMS code, then submits. resetPwd checks the input, sends the
 * registration, and on success stores the token and user record, starts loadUserInfo and
 * updateUserSpriceVersion, opens MainActivity and finishes. sendSMS disables the resend button
 * and, once the code request succeeds, starts a one-second Timer. Its ticks go through
 * mSendMsgHandler, which shows the countdown and re-enables the button at zero, so the timer
 * thread and the handler share mm and mTimer.
 */
package com.kd.dfyh

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.fm.openinstall.OpenInstall
import com.cyrirex.hkfight.global.GlobalParam
import com.iyuhong.eyuan.statistical.StatisticalEvent
import com.iyuhong.eyuan.statistical.StatisticalHelper
import com.kd.dfyh.base.AppException
import com.kd.dfyh.base.MessageEvent
import com.kd.dfyh.base.network.ApiClient
import com.kd.dfyh.base.network.BaseObserver
import com.kd.dfyh.base.network.request.SmsCodeRequest
import com.kd.dfyh.base.network.request.UpdateUserRequest
import com.kd.dfyh.base.network.request.UpdateUserSpriceRequest
import com.kd.dfyh.base.network.response.BaseResponse
import com.kd.dfyh.base.network.response.LoginResponse
import com.kd.dfyh.base.utils.Utils
import com.kd.dfyh.user.UserInfo

import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.EventBus

class RegisterUserActivity : BaseActivity() {
    /**
     * Assigned from the intent extra "mobile" in onCreate and sent with both the SMS and
     * registration requests.
     */
    lateinit var mobile: String

    @BindView(R.id.et_code)
    lateinit var etCode: EditText

    @BindView(R.id.et_pwd)
    lateinit var etpwd: EditText

    @BindView(R.id.et_pwd2)
    lateinit var etpwd2: EditText

    @BindView(R.id.textViewMobile)
    lateinit var tvMobile: TextView

    @BindView(R.id.btn_reset_pwd_sms)
    lateinit var btnResetPwdSMS: TextView

    @BindView(R.id.login_show_nopassword1)
    lateinit var login_show_nopassword1: ImageView

    @BindView(R.id.login_show_nopassword2)
    lateinit var login_show_nopassword2: ImageView

    /**
     * Whether each password field currently shows plain text; each tap on the matching eye icon
     * flips it.
     */
    private var showPassword1 = false
    private var showPassword2 = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_user)
        ButterKnife.bind(this)
        mobile = intent.getStringExtra("mobile")
        tvMobile.text = "手机号：" + mobile
    }

    @OnClick(R.id.btn_reset_pwd)
    fun resetPwd(view: View) {
        // Checks run in a fixed order (empty, mismatch, length, letter/digit rule, empty code),
        // and the first failure shows a toast and stops without any request.
        val pwd = etpwd.text.toString()
        if (pwd.isEmpty()) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show()
            return
        }
        val pwd2 = etpwd2.text.toString()
        if (pwd != pwd2) {
            Toast.makeText(this, "两次输入密码不一致", Toast.LENGTH_SHORT).show()
            return
        }

        // pwd2 equals pwd here, so this bounds both fields: "abc1234" (7 chars) is rejected,
        // "abc12345" (8 chars) passes this check.
        if (pwd2.length < 8||pwd2.length> 32) {
            Toast.makeText(this, "密码长度必须大于等于8位,小于等于32位", Toast.LENGTH_SHORT).show()
            return
        }

        if (!Utils.isLetterDigit(pwd2)) {
            Toast.makeText(this, "密码必须包含数字和字母", Toast.LENGTH_SHORT).show()
            return
        }

        if (etCode.text.toString().isEmpty()) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show()
            return
        }

        val request = UpdateUserRequest()
        request.mobile = mobile
        request.code = etCode.text.toString()
        request.setPassword(pwd2)

        ApiClient.addMobileUser(request, object : BaseObserver<BaseResponse<LoginResponse>>(this) {
            // Runs only after a successful registration response, and its order matters: the token
            // and user are saved before loadUserInfo, which reads the stored user back.
            override fun onBaseNext(data: BaseResponse<LoginResponse>) {

                StatisticalHelper.getInstance().trackCustomKVEvent(this@RegisterUserActivity, StatisticalEvent.EYUAN031, "Regist")

                val data1 = data.data
                val user = UserInfo()
                user.userid = data1.userId
                user.avatar = data1.avatar
                user.token = data1.token
                user.nickname = data1.nickName
                user.mobile = mobile
                OpenInstall.reportRegister()
                DfyhApplication.getInstance().saveAccessToken(user.token)
                GlobalParam.setDFYHUserId(data1.userId.toString())
                // Must happen before loadUserInfo, which returns without a request when no user is
                // stored.
                DfyhApplication.getInstance().saveUserInfo(user)
                Toast.makeText(this@RegisterUserActivity, "登录成功", Toast.LENGTH_SHORT).show()
                loadUserInfo()
                startActivity(Intent(this@RegisterUserActivity, MainActivity::class.java))
                com.kd.dfyh.utils.Utils.hkLogin(this@RegisterUserActivity)
                updateUserSpriceVersion()
                com.kd.dfyh.utils.Utils.multiAccount(this@RegisterUserActivity, mobile)

                // Closes the registration screen after MainActivity has been started, so back
                // navigation does not return here.
                finish()
            }

            override fun onBaseError(t: Throwable) {
                Toast.makeText(this@RegisterUserActivity, t.message, Toast.LENGTH_SHORT).show()
            }

            // Submission runs without a progress dialog, so the button stays tappable while the
            // request is pending.
            override fun isNeedProgressDialog(): Boolean {
                return false
            }

            override fun getTitleMsg(): String? {
                return null
            }
        })
    }

    /**
     * Reports the stored user's version pair to the server. If no userSprice is stored, it returns
     * without a request. The server's response and any errors are ignored.
     */
    private fun updateUserSpriceVersion() {
        val request = UpdateUserSpriceRequest()
        var user = DfyhApplication.getInstance().userInfo
        request.userId = user.userid
        val userSprice = DfyhApplication.getInstance().userSprice ?: return
        // The two versions are joined as text, not added: user_version 3 and private_version 12
        // give "312".
        request.version = userSprice.user_version.toString() + userSprice.private_version.toString()
        ApiClient.updateUserSpriceVersion(request, object : BaseObserver<BaseResponse<*>>(this) {
            override fun onBaseNext(data: BaseResponse<*>) {
            }

            override fun onBaseError(t: Throwable) {

                if (t is AppException) {
                }
            }

            override fun isNeedProgressDialog(): Boolean {
                return false
            }

            override fun getTitleMsg(): String? {
                return null
            }
        })
    }

    private fun loadUserInfo() {
        // Fetches the full server record for the stored user id and makes it the stored user.
        val user: UserInfo = DfyhApplication.getInstance().userInfo ?: return
        ApiClient.getUserInfoById(user.userid.toString(), object : BaseObserver<BaseResponse<UserInfo>>(this) {

            override fun onBaseNext(data: BaseResponse<UserInfo>) {

                // Copies the token from the stored user onto the fetched record, so the saved
                // record keeps the token set at registration.
                data.data.token = user.token
                DfyhApplication.getInstance().saveUserInfo(data.data)
                com.garlaren.taxiu.platform.global.GlobalParam.saveUserName(data.data.nickname)
                com.garlaren.taxiu.platform.global.GlobalParam.saveUserTag(data.data.description)
                com.garlaren.taxiu.platform.global.GlobalParam.saveUserLogo(data.data.avatar)
                // Tells EventBus subscribers that the user info was refreshed, using event code
                // 17.
                EventBus.getDefault().post(MessageEvent(17))
            }

            override fun onBaseError(t: Throwable) {
                // Only AppException failures show a toast; other errors leave the user unaware.
                if (t is AppException) {
                    Toast.makeText(this@RegisterUserActivity, "加载用户信息失败", Toast.LENGTH_SHORT).show()
                }
            }

            override fun isNeedProgressDialog(): Boolean {
                return false
            }

            override fun getTitleMsg(): String? {
                return null
            }
        })
    }

    /**
     * mTimer is replaced on each successful SMS request. mm holds the seconds left and goes back
     * to 60 when a countdown ends.
     */
    var mTimer = Timer()
    var mm = 60

    /**
     * Enabling restores the label and blue text. Disabling greys the text and clears the
     * background but leaves the current label for the countdown to overwrite.
     */
    fun enableResendBtn(enable: Boolean) {
        if (enable) {
            btnResetPwdSMS.text = "获取验证码"
            btnResetPwdSMS.setTextColor(resources.getColor(R.color.blue))
        } else {
            btnResetPwdSMS.setTextColor(Color.parseColor("#BBBBBB"))
            btnResetPwdSMS.setBackgroundColor(Color.TRANSPARENT)
        }
        btnResetPwdSMS.isEnabled = enable
    }

    @OnClick(R.id.btn_reset_pwd_sms)
    fun sendSMS() {
        if (!checkMobileNotNull()) return
        // Disabled before the request so further taps cannot send a second code while this one is
        // pending; the error path enables it again.
        enableResendBtn(false)

        val request = SmsCodeRequest("register")
        request.mobile = mobile
        ApiClient.smsCode(request, object : BaseObserver<BaseResponse<Any>>(this) {
            override fun onBaseNext(data: BaseResponse<Any>) {
                // Disables again on success, then the countdown takes over the button until it
                // ends.
                enableResendBtn(false)

                // Count down once per second until the resend button is enabled again
                mTimer = Timer()
                // First tick runs at once (mm 60 to 59), then one per second. The labels go from
                // 59 to 1, and the tick that reaches 0 ends the countdown about 59 seconds later.
                mTimer.schedule(object : TimerTask() {
                    override fun run() {
                        mm--
                        mSendMsgHandler.sendEmptyMessage(mm)
                    }
                }, 0, 1000)
            }

            override fun onBaseError(t: Throwable) {
                Toast.makeText(this@RegisterUserActivity, t.message, Toast.LENGTH_SHORT).show()
                enableResendBtn(true)
            }

            override fun isNeedProgressDialog(): Boolean {
                // Unlike the other requests, this one shows a progress dialog while the code is
                // being requested.
                return true
            }

            override fun getTitleMsg(): String? {
                return null
            }
        })
    }

    @SuppressLint("HandlerLeak")
    val mSendMsgHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // msg.what is the remaining second count sent by the timer task.
            if (msg.what > 0) {
                btnResetPwdSMS.text = msg.what.toString() + "秒后获取"
            } else {
                mm = 60
                // A cancelled Timer cannot be scheduled again, which is why sendSMS builds a new
                // one each time.
                mTimer.cancel()
                enableResendBtn(true)
            }
        }
    }

    private fun checkMobileNotNull(): Boolean {
        // Only emptiness is checked; the number's format is not validated here.
        if (mobile.isEmpty()) {
            Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    @OnClick(R.id.login_show_nopassword1)
    fun showPwd1(view: View) {
        showPassword1 = !showPassword1
        if (showPassword1) {
            // Switches between visible and masked input and swaps the eye icon to match the new
            // state.
            etpwd!!.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            login_show_nopassword1.setImageDrawable(resources.getDrawable(R.drawable.pwordvisible))
        } else {
            etpwd!!.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            login_show_nopassword1.setImageDrawable(resources.getDrawable(R.drawable.pwordnovisible))
        }
        // Puts the caret back at the end of the text after the input type changes.
        etpwd!!.setSelection(etpwd!!.getText().toString().length)
    }

    @OnClick(R.id.login_show_nopassword2)
    fun showPwd2(view: View) {
        // Same toggle as showPwd1, applied to the confirmation field with its own flag.
        showPassword2 = !showPassword2
        if (showPassword2) {
            etpwd2!!.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            login_show_nopassword2.setImageDrawable(resources.getDrawable(R.drawable.pwordvisible))
        } else {
            etpwd2!!.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            login_show_nopassword2.setImageDrawable(resources.getDrawable(R.drawable.pwordnovisible))
        }
        etpwd2!!.setSelection(etpwd2!!.getText().toString().length)
    }
}

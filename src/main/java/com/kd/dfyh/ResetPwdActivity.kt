/*
 * Resets the signed-in user's password with an SMS code sent to the mobile number held in the
 * application's user info. The user first taps the code button. sendSMS requests a code and, on
 * success, starts a java.util.Timer whose task counts mm down once a second and hands each value
 * to mSendMsgHandler. The handler relabels the button and, at zero, stops the timer and enables
 * the button again. resetPwd then checks both password fields and the code, and sends them with
 * the stored mobile and user id. Two eye icons switch each password field between hidden and
 * shown.
 */
package com.kd.dfyh

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.kd.dfyh.base.network.ApiClient
import com.kd.dfyh.base.network.BaseObserver
import com.kd.dfyh.base.network.request.SmsCodeRequest
import com.kd.dfyh.base.network.request.UpdateUserRequest
import com.kd.dfyh.base.network.response.BaseResponse
import java.util.TimerTask

class ResetPwdActivity : BaseActivity() {

    @BindView(R.id.et_pwd) lateinit var etpwd: EditText
    @BindView(R.id.et_pwd2) lateinit var etpwd2: EditText
    @BindView(R.id.login_show_nopassword1) lateinit var login_show_nopassword1: ImageView
    @BindView(R.id.login_show_nopassword2) lateinit var login_show_nopassword2: ImageView
    @BindView(R.id.btn_reset_pwd) lateinit var btnResetPwdSMS: TextView
    @BindView(R.id.textViewMobile) lateinit var tvMobile: TextView
    @BindView(R.id.et_code) lateinit var etCode: EditText
    private var showPassword1: Boolean = false
    private var showPassword2: Boolean = false



    /**
     * Seconds left in the resend countdown. The timer task decrements it before sending, so the
     * first value shown is 59. The handler puts it back to 60 when it reaches 0.
     */
    var mm = 60
    /**
     * A new Timer is created for each successful code request, because a cancelled java.util.Timer
     * cannot schedule tasks again.
     */
    var mTimer = java.util.Timer()

    // Receives the remaining countdown seconds from the timer task
    private val mSendMsgHandler = object : Handler() {
        // Runs on the Looper of the thread that created the Handler, the main thread here, so the
        // timer thread never touches the views directly.
        override fun handleMessage(msg: Message) {
            if (msg.what > 0) {
                btnResetPwdSMS.text = msg.what.toString() + "秒后获取"
            } else {
                mm = 60
                mTimer.cancel()
                enableResendBtn(true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_pwd)
        ButterKnife.bind(this)
        tvMobile.text = "手机号：" + DfyhApplication.getInstance().userInfo.mobile
    }

    @OnClick(R.id.btn_update_pwd)
    fun resetPwd(view: View) {
        val pwd1 = this.etpwd.text.toString()
        if (pwd1.isEmpty()) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show()
            return
        }
        val pwd2 = this.etpwd2.text.toString()
        // Because both fields must match, sending pwd2 below sends the same text as pwd1. An empty
        // second field is caught here when the first is not empty.
        if (pwd1 != pwd2) {
            Toast.makeText(this, "两次输入密码不一致", Toast.LENGTH_SHORT).show()
            return
        }
        if (etCode.text.toString().isEmpty()) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show()
            return
        }

        val request = UpdateUserRequest()
        val userInfo = DfyhApplication.getInstance().userInfo

        request.mobile = userInfo.mobile
        request.code = etCode.text.toString()
        request.userid = userInfo.userid
        request.password = pwd2
        ApiClient.updateUser(request, object : BaseObserver<BaseResponse<*>>(this) {
            override fun onBaseNext(data: BaseResponse<*>) {
                if (data.code == 200) {
                    Toast.makeText(this@ResetPwdActivity, "重置密码成功, 请重新登录", Toast.LENGTH_SHORT).show()
                    finish()
                } else {
                    Toast.makeText(this@ResetPwdActivity, "重置密码失败", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onBaseError(t: Throwable) {
                Toast.makeText(this@ResetPwdActivity, t.message, Toast.LENGTH_SHORT).show()

            }

            override fun getTitleMsg(): String? {
                return null
            }

            override fun isNeedProgressDialog(): Boolean {
                return false
            }
        })


    }


    /**
     * Only the enabled branch restores the label and text colour. The disabled branch greys the
     * text and clears the background, and leaves the label for the countdown to overwrite.
     */
    private fun enableResendBtn(enable: Boolean) {
        if (enable) {
            btnResetPwdSMS.text = "获取验证码"
            btnResetPwdSMS.setTextColor(resources.getColor(R.color.blue))
        } else {
            btnResetPwdSMS.setTextColor(Color.parseColor("#BBBBBB"))
            btnResetPwdSMS.setBackgroundColor(0)
        }
        btnResetPwdSMS.isEnabled = enable
    }

    @OnClick(R.id.btn_reset_pwd)
    fun sendSMS() {
        if (!checkMobileNotNull()) return
        // The button is disabled before the request, so repeated taps cannot send more codes. On
        // error it is enabled again.
        enableResendBtn(false)
        val request = SmsCodeRequest("update")
        val userInfo = DfyhApplication.getInstance().userInfo
        request.mobile = userInfo.mobile
        ApiClient.smsCode(request, object : BaseObserver<BaseResponse<Any>>(this) {
            override fun onBaseError(t: Throwable) {
                Toast.makeText(this@ResetPwdActivity, t.message, Toast.LENGTH_SHORT).show()
                enableResendBtn(true)
            }

            override fun onBaseNext(data: BaseResponse<Any>) {
                // Keeps the button disabled during the countdown. The delay of 0 makes the first
                // tick run at once, so the label changes right after the reply.
                enableResendBtn(false)
                mTimer = java.util.Timer()
                mTimer.schedule(object : TimerTask() {
                    override fun run() {
                        mm--
                        mSendMsgHandler.sendEmptyMessage(mm)
                    }
                }, 0, 1000)
            }

            override fun getTitleMsg(): String? {
                return null
            }

            override fun isNeedProgressDialog(): Boolean {
                return true
            }
        })
    }

    private fun checkMobileNotNull(): Boolean {
        val user = DfyhApplication.getInstance().userInfo
        // Reads the stored user's mobile, not an input field, so this blocks the request only when
        // the profile has no number.
        if (user.mobile.isEmpty()) {
            Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    @OnClick(R.id.login_show_nopassword1)
    fun showPwd1(view: View) {
        showPassword1 = !showPassword1
        if (showPassword1) {
            etpwd.inputType = 0x00000090
            login_show_nopassword1.setImageDrawable(resources.getDrawable(R.drawable.pwordvisible))
        } else {
            etpwd.inputType = 0x00000081
            login_show_nopassword1.setImageDrawable(resources.getDrawable(R.drawable.pwordnovisible))
        }
        // Places the cursor at the end of the text after the input type changes.
        etpwd.setSelection(etpwd.text.toString().length)
    }

    @OnClick(R.id.login_show_nopassword2)
    fun showPwd2(view: View) {
        showPassword2 = !showPassword2
        if (showPassword2) {
            etpwd2.inputType = 0x00000090
            login_show_nopassword2.setImageDrawable(resources.getDrawable(R.drawable.pwordvisible))
        } else {
            etpwd2.inputType = 0x00000081
            login_show_nopassword2.setImageDrawable(resources.getDrawable(R.drawable.pwordnovisible))
        }

        // Same toggle as showPwd1, with its own flag, for the confirmation field.
        etpwd2.setSelection(etpwd2.text.toString().length)
    }
}

/*
 * Binds a mobile number to the account identified by the openId and unionId intent extras. Sending
 * a code disables the button and, once the server accepts, starts a one-second timer that counts
 * down mm and posts each value to mSendMsgHandler, which updates the button on the main thread and
 * re-enables it at zero. Binding validates the inputs, calls bindMobile, saves the returned user
 * and token, posts event 17, refreshes the profile, runs hkLogin and finishes.
 */
package com.kd.dfyh

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.cyrirex.hkfight.global.GlobalParam
import com.iyuhong.eyuan.statistical.StatisticalEvent
import com.iyuhong.eyuan.statistical.StatisticalHelper
import com.kd.dfyh.base.AppException
import com.kd.dfyh.base.MessageEvent
import com.kd.dfyh.base.network.ApiClient
import com.kd.dfyh.base.network.BaseObserver
import com.kd.dfyh.base.network.request.BindMobileRequest
import com.kd.dfyh.base.network.request.SmsCodeRequest
import com.kd.dfyh.base.network.response.BaseResponse
import com.kd.dfyh.base.network.response.LoginResponse
import com.kd.dfyh.base.utils.Utils
import com.kd.dfyh.user.UserInfo

import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BindMobilleActivity : BaseActivity() {
    @BindView(R.id.et_mobile)
    lateinit var etMobile: EditText
    @BindView(R.id.editCode)
    lateinit var editCode: EditText
    @BindView(R.id.btn_sendSMS_bind)
    lateinit var btnSendSMS: TextView
    @BindView(R.id.textView4)
    lateinit var tvTip: TextView
    @BindView(R.id.view_bind_long)
    lateinit var viewBindLong: View//绑定按钮
    /**
     * Null when the launching intent lacks the extra; both IDs are passed as they are into the
     * bind request.
     */
    var openId: String? = null
    var unionId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_mobile)
        ButterKnife.bind(this)
        openId = intent.getStringExtra("openId")
        unionId = intent.getStringExtra("unionId")
    }

    //绑定登陆
    @OnClick(R.id.view_bind_long)
    fun bindLogin(view: View) {

        val mobile = etMobile!!.text.toString()

        // Checks run in order (empty number, number format, empty code); the first failure shows a
        // toast and returns before any request is sent.
        if (mobile.length == 0) {
            Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show()
            return
        }
        if (!Utils.isMobileNO(mobile)) {
            Toast.makeText(this, "手机号码不能格式不正确,请确认!", Toast.LENGTH_SHORT).show()
            return
        }
        val verifyCode = editCode!!.text.toString()
        if (verifyCode.length == 0) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show()
            return
        }
        val request = BindMobileRequest()
        request.mobile = etMobile!!.text.toString()
        request.code = verifyCode
        request.openId = openId
        request.unionId = unionId
        // The observer shows a progress dialog; onBaseNext receives the successful response and
        // onBaseError only shows the error message.
        ApiClient.bindMobile(request, object : BaseObserver<BaseResponse<LoginResponse>>(this) {
            override fun getTitleMsg(): String? = null

            override fun isNeedProgressDialog(): Boolean = true

            override fun onBaseNext(value: BaseResponse<LoginResponse>) {
                StatisticalHelper.getInstance().trackCustomKVEvent(this@BindMobilleActivity, StatisticalEvent.EYUAN031,
                    "Regist")
                val loginResponse = value.data
                val userInfo = UserInfo()
                userInfo.mobile = etMobile!!.text.toString()
                userInfo.userid = loginResponse.userId
                userInfo.avatar = loginResponse.avatar
                userInfo.token = loginResponse.token
                userInfo.nickname = loginResponse.nickName
                GlobalParam.setDFYHUserId(loginResponse.userId.toString())
                DfyhApplication.getInstance().saveUserInfo(userInfo)
                // The token is stored on its own as well as inside the saved user info.
                DfyhApplication.getInstance().saveAccessToken(userInfo.token)
                // Tag 17 reaches every subscriber handling it, including onEvent below when this
                // activity is registered, which also finishes it.
                EventBus.getDefault().post(MessageEvent(17))
                // Must follow saveUserInfo, because loadUserInfo reads the user that was just
                // saved to get the id and token.
                loadUserInfo()
                Toast.makeText(this@BindMobilleActivity, "绑定成功", Toast.LENGTH_SHORT).show()
                //          登陆中互客
                com.kd.dfyh.utils.Utils.hkLogin(this@BindMobilleActivity)
                finish()
            }

            override fun onBaseError(e: Throwable) {
                Toast.makeText(this@BindMobilleActivity, e.message, Toast.LENGTH_SHORT)
                    .show()
            }
        })

    }

    /**
     * Does nothing when no user is saved; otherwise fetches the full profile by id and replaces
     * the saved user with it.
     */
    private fun loadUserInfo() {
        DfyhApplication.getInstance().userInfo?.let {
            ApiClient.getUserInfoById(it.userid.toString()
                , object : BaseObserver<BaseResponse<UserInfo>>(this) {
                    override fun getTitleMsg(): String? = null

                    override fun isNeedProgressDialog(): Boolean = false

                    override fun onBaseNext(value: BaseResponse<UserInfo>) {
                        // Copies the current token onto the fetched profile, so saving it below
                        // keeps the session token.
                        value.data.token = it.token
                        com.garlaren.taxiu.platform.global.GlobalParam.saveUserTag(value.data.description)
                        com.garlaren.taxiu.platform.global.GlobalParam.saveUserName(value.data.nickname)
                        com.garlaren.taxiu.platform.global.GlobalParam.saveUserLogo(value.data.avatar)
                        DfyhApplication.getInstance().saveUserInfo(value.data)
                    }

                    override fun onBaseError(e: Throwable) {
                        // Only AppException failures show a toast; other errors pass silently.
                        if (e is AppException)
                            Toast.makeText(this@BindMobilleActivity, "加载用户信息失败", Toast.LENGTH_SHORT)
                                .show()
                    }
                })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(messageEvent: MessageEvent) {
        // Tag 17 marks a successful login and closes this screen; other tags are ignored.
        when (messageEvent.tag) {
        //登录成功
            17 ->
                finish()
            else -> {
            }
        }
    }

    @OnClick(R.id.btn_sendSMS_bind)
    fun sendSMS() {
        val mobile = etMobile!!.text.toString()
        if (mobile.length == 0) {
            Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show()
            return
        }

        if (!Utils.isMobileNO(mobile)) {
            Toast.makeText(this, "手机号码不能格式不正确,请确认!", Toast.LENGTH_SHORT).show()
            return
        }
        // Disabled before the request so repeated taps send only one code; onBaseError turns it
        // back on.
        enableResendBtn(false)
        val smsCodeRequest = SmsCodeRequest("bind")
        smsCodeRequest.mobile = etMobile!!.text.toString()
        ApiClient.smsCode(smsCodeRequest, object : BaseObserver<BaseResponse<Any>>(this) {

            override fun getTitleMsg(): String? = null

            override fun isNeedProgressDialog(): Boolean = true

            override fun onBaseError(e: Throwable) {
                Toast.makeText(this@BindMobilleActivity, e.message, Toast.LENGTH_SHORT)
                    .show()
                enableResendBtn(true)
            }

            override fun onBaseNext(value: BaseResponse<Any>) {
                enableResendBtn(false)
                tvTip.text = "验证码"
                // A new Timer is created for each countdown because the previous one is cancelled
                // at zero and a cancelled Timer cannot be scheduled again.
                mTimer = Timer()
                mTimer.schedule(object : TimerTask() {
                    override fun run() {
                        // Runs on the timer thread, so it only decrements and hands the value to
                        // the handler. Starting from 60 with no initial delay, the first message
                        // carries 59, then 58, down to 0.
                        mm--
                        mSendMsgHandler.sendEmptyMessage(mm)
                    }
                }, 0, 1000)


            }
        })
    }

    //    重新发送倒计时
    var mm = 60
    /**
     * Replaced on each successful send and cancelled by the handler when the count reaches zero.
     */
    var mTimer = Timer()

    /**
     * Enabling restores the label and blue text; disabling greys the text and clears the
     * background but keeps the label, which the countdown overwrites.
     */
    fun enableResendBtn(enable: Boolean) {
        if (enable) {
            btnSendSMS!!.text = "获取验证码"
            btnSendSMS!!.setTextColor(resources.getColor(R.color.blue))
        } else {
            btnSendSMS!!.setTextColor(Color.parseColor("#BBBBBB"))
            btnSendSMS!!.setBackgroundColor(Color.TRANSPARENT)
        }
        btnSendSMS!!.isEnabled = enable
    }

    /**
     * Created with the activity on the main thread, so handleMessage can touch views; msg.what
     * carries the seconds left.
     */
    val mSendMsgHandler: Handler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            // A positive count shows "N秒后获取". At 0 the count resets to 60, the timer stops and the
            // button is enabled again, ready for another send.
            if (msg.what > 0) {
                btnSendSMS!!.text = msg.what.toString() + "秒后获取"
            } else {
                mm = 60
                mTimer.cancel()
                enableResendBtn(true)
            }
        }
    }


}

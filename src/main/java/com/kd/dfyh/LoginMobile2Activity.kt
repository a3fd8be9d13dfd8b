/*
 * Second step of phone login: signs the user in with the number from the "mobile" extra and an SMS
 * code typed by the user, and runs the resend countdown. sendSMS asks the server for a code, then
 * starts a Timer whose ticks reach the main thread through mSendMsgHandler, which counts the
 * button label down and re-enables the button at zero. login sends the number and code, saves the
 * returned user and token, then loadUserInfo fetches the full profile, overwrites the saved user
 * and posts event 17 so the number-entry screen closes. next switches to LoginMobile1Activity with
 * the same number.
 */
package com.kd.dfyh

import android.content.Intent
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
import com.kd.dfyh.base.network.request.LoginRequest
import com.kd.dfyh.base.network.request.SmsCodeRequest
import com.kd.dfyh.base.network.response.BaseResponse
import com.kd.dfyh.base.network.response.LoginResponse
import com.kd.dfyh.user.UserInfo
import com.kd.dfyh.utils.Utils

import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.EventBus

class LoginMobile2Activity : BaseActivity() {

    /**
     * Read from the launching Intent in onCreate and may stay null if the extra is missing; it is
     * sent as-is in both the login and SMS requests.
     */
    var mobile: String? = null

    @BindView(R.id.textView4)
    lateinit var tvTip: TextView


    @BindView(R.id.editCode)
    lateinit var editCode: EditText
    @BindView(R.id.btn_sendSMS)
    lateinit var btnSendSMS: TextView

    /**
     * Seconds left on the resend countdown; decremented on the Timer thread and reset to 60 by the
     * handler once a tick reports zero.
     */
    var mm = 60
    /**
     * Replaced by a fresh Timer on each successful SMS send, because a cancelled Timer cannot
     * schedule new tasks.
     */
    var mTimer = Timer()
    /**
     * Created during construction on the main thread, so its messages run there and may touch
     * btnSendSMS; msg.what carries the remaining seconds.
     */
    private val mSendMsgHandler = object : Handler(){
        override fun handleMessage(msg: Message) {
            if (msg.what > 0){ //判断任务完成没有
                btnSendSMS.text = msg.what.toString() + "秒后获取"
            }else{
                // At zero, reset the count for the next send, stop further ticks and restore the
                // button. Example: the ticks send 59, 58 … 1, and then 0 about 59 seconds after
                // the send succeeded.
                mm = 60
                mTimer.cancel()
                enableResendBtn(true)
            }
        }
    }

    override fun getToolbarTitle(): String {
        return "登录"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_mobile2)
        ButterKnife.bind(this)

        mobile = intent.getStringExtra("mobile")
    }

    @OnClick(2131299387)
    fun login(view:View){
        StatisticalHelper.getInstance().trackCustomKVEvent(this,StatisticalEvent.EYUAN030,"logOn1")
        var request = LoginRequest()
        request.mobile = mobile
        // No local check is made on the code, so an empty field is still sent; any failure passed
        // to onBaseError is shown as a toast with its message.
        request.code = editCode.text.toString()

        ApiClient.login(request,object : BaseObserver<BaseResponse<LoginResponse>>(this){
            override fun isNeedProgressDialog(): Boolean {
                return false
            }

            override fun onBaseNext(data: BaseResponse<LoginResponse>) {
                val loginResonse = data.data

                val userInfo = UserInfo()
                userInfo.userid = loginResonse.userId
                userInfo.avatar = loginResonse.avatar
                userInfo.token = loginResonse.token
                userInfo.nickname = loginResonse.nickName
                userInfo.mobile = mobile
                GlobalParam.setDFYHUserId(loginResonse.userId.toString())

                // The user must be saved before loadUserInfo runs, because that method reads it
                // back from DfyhApplication to get the id and token.
                DfyhApplication.getInstance().saveAccessToken(userInfo.token)
                DfyhApplication.getInstance().saveUserInfo(userInfo)

                loadUserInfo()

                Toast.makeText(this@LoginMobile2Activity, "登录成功", Toast.LENGTH_SHORT).show()
                Utils.hkLogin(this@LoginMobile2Activity)
                Utils.multiAccount(this@LoginMobile2Activity, mobile)

                // finish does not wait for the profile request; the screen that opened this one
                // closes later, when event 17 is posted.
                finish()
            }

            override fun onBaseError(t: Throwable) {
                Toast.makeText(this@LoginMobile2Activity,t.message,Toast.LENGTH_SHORT).show()
            }

            override fun getTitleMsg(): String? {
                return null

            }
        })
    }

    /**
     * Fetches the full profile for the user id that was just saved, and does nothing if no user is
     * saved. A failure shows a toast only when it is an AppException; other errors pass silently.
     */
    private fun loadUserInfo(){
        val userInfo = DfyhApplication.getInstance().userInfo
        if (userInfo != null) {
            ApiClient.getUserInfoById(userInfo.userid.toString(), object :
                BaseObserver<BaseResponse<UserInfo>>(this@LoginMobile2Activity) {
                override fun onBaseError(t: Throwable) {
                    if (t is AppException) {
                        Toast.makeText(
                            this@LoginMobile2Activity,
                            "加载用户信息失败",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onBaseNext(data: BaseResponse<UserInfo>) {
                    // The fetched record replaces the saved one, so the login token is copied onto
                    // it first to keep it in storage.
                    data.data.token = userInfo.token
                    com.garlaren.taxiu.platform.global.GlobalParam.saveUserTag(data.data.description)
                    com.garlaren.taxiu.platform.global.GlobalParam.saveUserName(data.data.nickname)
                    com.garlaren.taxiu.platform.global.GlobalParam.saveUserLogo(data.data.avatar)
                    DfyhApplication.getInstance().saveUserInfo(data.data)
                    // Tag 17 is the event LoginMobileActivity.onEvent waits for before finishing
                    // itself.
                    EventBus.getDefault().post(MessageEvent(17))
                }

                override fun isNeedProgressDialog(): Boolean {
                    return false
                }

                override fun getTitleMsg(): String? {
                    return null

                }
            })
        }
    }

    /**
     * Toggles the resend control: enabled shows the get-code label in blue, and disabled greys the
     * text and clears the background. The countdown text is set by the handler, not here.
     */
    fun enableResendBtn(enable : Boolean){
        if (enable){
            btnSendSMS.text = "获取验证码"
            btnSendSMS.setTextColor(resources.getColor(R.color.blue))
        }else{
            btnSendSMS.setTextColor(Color.parseColor("#BBBBBB"))
            btnSendSMS.setBackgroundColor(resources.getColor(android.R.color.transparent))
        }
        btnSendSMS.isEnabled = enable
    }

    /**
     * Validates the number, then switches to LoginMobile1Activity with it and closes this screen
     * so that Back does not return here.
     */
    @OnClick(R.id.view_password)
    fun next(view:View){
        if (!com.kd.dfyh.base.utils.Utils.isMobileNO(mobile)){
            Toast.makeText(this,"手机号码不能格式不正确,请确认!",Toast.LENGTH_SHORT).show()
            return
        }

        var intent = Intent(this@LoginMobile2Activity,LoginMobile1Activity::class.java)
        intent.putExtra("mobile", mobile)
        startActivity(intent)
        finish()
    }

    @OnClick(R.id.btn_sendSMS)
    fun sendSMS(){

        // Disabled before the request so repeated taps cannot ask for several codes; onBaseError
        // turns it back on.
        enableResendBtn(false)

        var request = SmsCodeRequest("login")
        request.mobile = mobile


        ApiClient.smsCode(request,object : BaseObserver<BaseResponse<Any>>(this){
            override fun isNeedProgressDialog(): Boolean {
                return true
            }

            override fun onBaseNext(data: BaseResponse<Any>) {
                enableResendBtn(false)

                tvTip.text = "验证码已发送至 +86" + mobile

                // Period 1000 ms with no initial delay, so the first tick runs at once and shows
                // 59.
                mTimer = Timer()
                mTimer.schedule(object : TimerTask(){
                    override fun run() {
                        mm--
                        mSendMsgHandler.sendEmptyMessage(mm)
                    }
                },0,1000)
            }

            override fun onBaseError(t: Throwable) {
                Toast.makeText(
                    this@LoginMobile2Activity,
                    t.message,
                    Toast.LENGTH_SHORT
                ).show()

                enableResendBtn(true)
            }

            override fun getTitleMsg(): String? {
                return null

            }
        })
    }

}

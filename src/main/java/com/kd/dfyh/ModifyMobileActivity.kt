/*
 * Lets the signed-in user replace their mobile number in two steps: request an SMS code for the
 * entered number, then submit the number together with that code. sendSMS validates the number,
 * disables the send button and, once the code request succeeds, starts a Timer that counts mm down
 * once per second. Each tick goes through mSendMsgHandler, which shows the remaining seconds on
 * the button until the count reaches zero, then resets the counter and re-enables the button.
 * bindLogin submits the change, and on success logs the user out, posts MessageEvent(16) and
 * closes the screen.
 */
package com.kd.dfyh

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.kd.dfyh.base.MessageEvent
import com.kd.dfyh.base.network.ApiClient
import com.kd.dfyh.base.network.BaseObserver
import com.kd.dfyh.base.network.request.ModifyMobileRequest
import com.kd.dfyh.base.network.request.SmsCodeRequest
import com.kd.dfyh.base.network.response.BaseResponse
import com.kd.dfyh.base.utils.Utils

import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 修改手机号
 */
class ModifyMobileActivity : BaseActivity() {
    @BindView(R.id.editCode)
    lateinit var editCode: EditText
    @BindView(R.id.et_mobile)
    lateinit var etMobile: EditText
    @BindView(R.id.view_bind_long)
    lateinit var viewBindLong: View
    @BindView(R.id.btn_sendSMS_bind)
    lateinit var btnSendSMS: Button
    @BindView(R.id.textView4)
    lateinit var tvTip: TextView


    /**
     * Read from the launching intent in onCreate; null when the extra is absent.
     */
    var openId: String? = null
    var unionId: String? = null
    /**
     * Seconds left in the resend countdown. The timer decrements before posting, so the first tick
     * shows 59 and the sixtieth tick posts 0, which ends the countdown.
     */
    var mm = 60
    var mTimer = Timer()
    /**
     * The TimerTask runs on the Timer's own thread, so button updates are passed through this
     * Handler, which is created with the activity, with msg.what carrying the remaining seconds.
     */
    private val mSendMsgHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what > 0) {
                btnSendSMS.text = "${msg.what}秒后获取"
            } else {
                // Resetting to 60 here lets the next sendSMS start a full countdown.
                mm = 60
                mTimer.cancel()
                enableResendBtn(true)

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modify_mobile)
        ButterKnife.bind(this)

        openId = intent.getStringExtra("openId")
        unionId = intent.getStringExtra("unionId")
    }

    @OnClick(R.id.view_bind_long)
    fun bindLogin(view: View) {
        // Shows its own toast when the number is empty or badly formatted.
        if (!checkMobileNotNull()) return

        val verifyCode = editCode.text.toString()
        if (verifyCode.isEmpty()) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show()
            return
        }

        val request = ModifyMobileRequest()
        request.mobile = etMobile.text.toString()
        request.code = verifyCode
        // The change is made for the user currently held by the application.
        request.userid = DfyhApplication.getInstance().userInfo.userid

        ApiClient.modifyMobile(request, object : BaseObserver<BaseResponse<*>>(this@ModifyMobileActivity) {
            override fun isNeedProgressDialog(): Boolean {
                return false
            }

            override fun onBaseError(t: Throwable) {
                Toast.makeText(this@ModifyMobileActivity, t.message, Toast.LENGTH_SHORT).show()
            }

            override fun onBaseNext(data: BaseResponse<*>) {
                // Only code 200 counts as success; any other code leaves the user logged in and
                // shows a failure toast.
                if (data.code == 200) {
                    // Logs out before posting tag 16, so anything reacting to the event already
                    // sees the logged-out state.
                    DfyhApplication.getInstance().logout()
                    EventBus.getDefault().post(MessageEvent(16))
                    Toast.makeText(this@ModifyMobileActivity, "修改手机号, 请重新登录", Toast.LENGTH_SHORT).show()
                    finish()
                } else {
                    Toast.makeText(this@ModifyMobileActivity, "修改手机号失败", Toast.LENGTH_SHORT).show()
                }
            }

            override fun getTitleMsg(): String? {
                return null
            }

        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(messageEvent: MessageEvent) {
        // Tag 17, which ResetDescriptionActivity posts after saving a signature, closes this
        // screen; other tags are ignored.
        when(messageEvent.tag){
            17 -> {
                finish()
            }
        }
    }

    @OnClick(R.id.btn_sendSMS_bind)
    fun sendSMS() {
        if (!checkMobileNotNull()) return
        // Disabled before the request so repeated taps cannot send several codes; onBaseError
        // enables it again.
        enableResendBtn(false)

        val phone = etMobile.text.toString()
        val request = SmsCodeRequest("updateMobile")
        request.mobile = phone
        ApiClient.smsCode(request, object : BaseObserver<BaseResponse<Any>>(this) {
            override fun isNeedProgressDialog(): Boolean {
                return false
            }

            override fun onBaseError(t: Throwable) {
                Toast.makeText(this@ModifyMobileActivity, t.message, Toast.LENGTH_SHORT).show()
                enableResendBtn(true)
            }

            override fun onBaseNext(data: BaseResponse<Any>) {
                // Stays disabled until the countdown reaches zero.
                enableResendBtn(false)
                tvTip.text = "验证码已发送"
                // A new Timer is needed each time because a cancelled java.util.Timer cannot
                // schedule further tasks.
                mTimer = Timer()
                // First run at once, then every 1000 ms.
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
        })

    }

    /**
     * Enabling restores the default label, gray background and white text. Disabling only changes
     * the colours, and the handler supplies the countdown label.
     */
    fun enableResendBtn(enable: Boolean) {
        if (enable) {
            btnSendSMS.text = "获取验证码"
            btnSendSMS.setBackgroundResource(R.drawable.bg_gray_btn)
            btnSendSMS.setTextColor(resources.getColor(R.color.white))
        } else {
            btnSendSMS.setTextColor(resources.getColor(R.color.black))
            btnSendSMS.setBackgroundColor(Color.TRANSPARENT)
        }

        btnSendSMS.isEnabled = enable
    }


    /**
     * The empty case is checked first so it gets its own message before the format check in
     * Utils.isMobileNO.
     */
    private fun checkMobileNotNull(): Boolean {
        val mobile = etMobile.text.toString()
        if (mobile.isEmpty()) {
            Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show()
            return false
        }
        if (!Utils.isMobileNO(mobile)) {
            Toast.makeText(this, "手机号码不能格式不正确,请确认!", Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }
}

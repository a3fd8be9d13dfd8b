/*
 * Confirms cancellation of the signed-in user's account with an SMS code sent to the mobile number
 * held in the application's user info. Tapping the send button disables it and requests a code of
 * type "cancellation". On success, a one-second Timer decrements a shared counter and posts it to
 * a main-thread Handler, which relabels the button until the count reaches zero and then enables
 * it again. Submitting the typed code calls the cancellation API, and only a 200 response logs the
 * user out and closes the screen.
 */
package com.kd.dfyh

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
import com.kd.dfyh.base.MessageEvent
import com.kd.dfyh.base.network.ApiClient
import com.kd.dfyh.base.network.BaseObserver
import com.kd.dfyh.base.network.request.LoginRequest
import com.kd.dfyh.base.network.request.SmsCodeRequest
import com.kd.dfyh.base.network.response.BaseResponse
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus

class CancellationConfirmActivity : BaseActivity() {
    @BindView(R.id.editCode_cancellation)
    lateinit var editCode: EditText

    @BindView(R.id.btn_sendSMS_cancellation)
    lateinit var btnSendSMS: TextView

    @BindView(R.id.textView4_cancellation)
    lateinit var tvTip: TextView

    /**
     * Set once in onCreate and reused unchanged by both the SMS request and the cancellation
     * request.
     */
    var mobile: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cancellation_confirm)
        ButterKnife.bind(this)


        mobile = DfyhApplication.getInstance().userInfo.mobile
        tvTip.text = "验证码将发送至：$mobile"
    }

    override fun getToolbarTitle(): String {
        return "手机验证"
    }

    @OnClick(R.id.button4_confirm)
    fun login(view: View) {
        // Only an empty field is rejected here; any other text, including spaces, is sent for the
        // server to check.
        val code = editCode!!.text.toString()
        if (code.isEmpty()) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show()
            return
        }
        val request = LoginRequest()
        request.setMobile(mobile)
        request.setCode(code)
        // This call shows no progress dialog. Errors delivered to onBaseError only toast their
        // message and leave the screen open, so the user can retry.
        ApiClient.cancellationUser(request, object : BaseObserver<BaseResponse<Any?>>(this) {
            override fun isNeedProgressDialog(): Boolean {
                return false
            }

            override fun getTitleMsg(): String? {
                return null
            }

            protected override fun onBaseError(t: Throwable) {
                Toast.makeText(this@CancellationConfirmActivity,
                    t.message,
                    Toast.LENGTH_SHORT).show()
            }

            protected override fun onBaseNext(data: BaseResponse<Any?>) {
                // Only code 200 counts as success; it logs out, broadcasts event 25 and closes
                // this screen, anything else just shows a failure toast.
                if (data.code == 200) {
                    DfyhApplication.getInstance().logout()
                    EventBus.getDefault().post(MessageEvent(25))
                    Toast.makeText(this@CancellationConfirmActivity,
                        "注销成功",
                        Toast.LENGTH_SHORT).show()
                    finish()
                } else {
                    Toast.makeText(this@CancellationConfirmActivity,
                        "注销失败",
                        Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * Seconds left in the resend countdown, written by the Timer thread and read by the handler.
     * The first tick runs at once and sends 59, so the button reads "59秒后获取". The 60th tick sends
     * 0, which resets this to 60.
     */
    var mm = 60
    /**
     * Only enabling restores the original label; disabling keeps whatever text the countdown last
     * wrote.
     */
    fun enableResendBtn(enable: Boolean) {
        if (enable) {
            btnSendSMS!!.text = "获取验证码"
        }
        btnSendSMS!!.isEnabled = enable
    }

    /**
     * Replaced with a fresh Timer on each successful send, because a cancelled java.util.Timer
     * cannot schedule new tasks.
     */
    var mTimer = Timer()

    /**
     * Handler() without a Looper binds to the thread that builds the activity, so button updates
     * posted from the Timer thread run on the main thread. A message's what carries the remaining
     * seconds.
     */
    private val mSendMsgHandler: Handler = object : Handler() {
        override fun handleMessage(ms: Message) {
            if (ms.what > 0) {
                btnSendSMS!!.text = ms.what.toString() + "秒后获取"
            } else {
                mm = 60
                mTimer.cancel()
                enableResendBtn(true)
            }
        }
    }

    @OnClick(R.id.btn_sendSMS_cancellation)
    fun sendSMS() {
        // Disabling before the request blocks repeat taps while it is in flight; the error path
        // enables the button again.
        enableResendBtn(false)
        val request = SmsCodeRequest("cancellation")
        request.mobile = mobile
        ApiClient.smsCode(request,
            object : BaseObserver<BaseResponse<Any?>>(this) {
                override fun isNeedProgressDialog(): Boolean {
                    return true
                }

                override fun getTitleMsg(): String? {
                    return null
                }

                protected override fun onBaseError(t: Throwable) {
                    Toast.makeText(this@CancellationConfirmActivity, t.message, Toast.LENGTH_SHORT)
                        .show()
                    enableResendBtn(true)
                }

                protected override fun onBaseNext(data: BaseResponse<Any?>) {
                    enableResendBtn(false)
                    mTimer = Timer()
                    // A delay of 0 and a period of 1000 ms make the first decrement immediate,
                    // then one every second until the handler cancels the timer at zero.
                    mTimer.schedule(object : TimerTask() {
                        override fun run() {
                            mm--
                            mSendMsgHandler.sendEmptyMessage(mm)
                        }
                    }, 0, 1000) //延时0s   1s执行一次 run方法
                }
            })
    }
}

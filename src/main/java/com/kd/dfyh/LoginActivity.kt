/*
 * Drives the login screen, which offers phone login, WeChat authorization and links to the privacy
 * and agreement pages. A WeChat login moves through several steps: weChatLogin sends an auth
 * request tagged with a fresh transaction id, onEvent picks up the matching response from the
 * event bus, and getWxToken trades the code for openid and unionid. loginByWeixin then either
 * sends the user to phone binding or saves the user and token, loads the full profile and opens
 * MainActivity. Separately, onCreate fetches the current terms versions so that a consent dialog
 * can be shown until the user has accepted once.
 */
package com.kd.dfyh

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import butterknife.ButterKnife
import butterknife.OnClick
import com.cyrirex.hkfight.global.GlobalParam
import com.cyrirex.hkfight.toast.CenterDialogUtil
import com.cyrirex.hkfight.toast.CenterPopUtil
import com.iyuhong.eyuan.statistical.StatisticalEvent
import com.iyuhong.eyuan.statistical.StatisticalHelper
import com.kd.dfyh.base.AppException
import com.kd.dfyh.base.MessageEvent
import com.kd.dfyh.base.network.ApiClient
import com.kd.dfyh.base.network.BaseObserver
import com.kd.dfyh.base.network.request.LoginByWeixinRequest
import com.kd.dfyh.base.network.response.BaseResponse
import com.kd.dfyh.base.network.response.LoginResponse
import com.kd.dfyh.base.utils.ToastCommom
import com.kd.dfyh.bean.WxResponse
import com.kd.dfyh.user.UserInfo
import com.kd.dfyh.user.UserSprice
import com.kd.dfyh.utils.Utils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.UUID

class LoginActivity : BaseActivity() {
    /**
     * Holds the transaction id of the latest auth request. It is assigned only in weChatLogin, so
     * that method must run before a tag-19 event arrives.
     */
    private lateinit var wxLoginTransaction: String
    /**
     * Created in onCreate and used by weChatLogin to send the auth request.
     */
    lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        ButterKnife.bind(this)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)

        // Fetches the terms versions on every start. The dialog itself appears only when no
        // consent record is stored yet.
        loadUserSprice()
    }

    @OnClick(
        R.id.view_mobile,
        R.id.view_wechat
    )
    /**
     * ButterKnife routes both buttons here. Phone login opens LoginMobileActivity, while WeChat
     * first records a statistics event and then starts authorization.
     */
    fun next(view: View) {
        when (view.id) {
            R.id.view_mobile -> {
                val intent = Intent(this@LoginActivity, LoginMobileActivity::class.java)
                startActivity(intent)
            }
            R.id.view_wechat -> {
                StatisticalHelper.getInstance().trackCustomKVEvent(this, StatisticalEvent.EYUAN030, "logOn2")

                weChatLogin()
            }
        }
    }

    @OnClick(R.id.tv_privacy)
    fun nextWebview(view: View) {
        when (view.id) {
            R.id.tv_privacy -> {
                val intent = Intent(this@LoginActivity, WebViewActivity::class.java)
                intent.putExtra("url", "https://app.example/privacy")
                startActivity(intent)
            }
        }
    }

    @OnClick(R.id.tv_agreement)
    fun agreementWebview(view: View) {
        when (view.id) {
            R.id.tv_agreement -> {
                val intent = Intent(this@LoginActivity, WebViewActivity::class.java)
                intent.putExtra("url", "https://app.example/agreement")
                startActivity(intent)
            }
        }
    }


    /**
     * sendReq only hands the request to WeChat. The result comes back later as a tag-19
     * MessageEvent handled in onEvent, not as a return value.
     */
    fun weChatLogin() {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "示例应用"
        val uuid = UUID.randomUUID().toString()
        // A new UUID on every tap means a response to an earlier tap no longer matches, and
        // onEvent ignores it.
        wxLoginTransaction = "LOGIN_$uuid"
        req.transaction = wxLoginTransaction
        api.sendReq(req)
    }

    /**
     * Runs on the main thread, so the finish and network calls below start from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(messageEvent: MessageEvent) {
        // Tag 17 is the event loginByWeixin posts after a successful login, so this screen closes
        // along with any other subscriber that finishes on it.
        if (messageEvent.tag == 17) {
            finish()
        } else if (messageEvent.tag == 19) {
            val resp = messageEvent.obj as SendAuth.Resp
            // Drops auth responses that were not produced by this screen's latest request.
            if (resp.transaction != wxLoginTransaction) {
                return
            }
            Log.d("LoginActivity", "微信登录 微信授权成功，code：" + resp.code)
            val code = resp.code
            getWxToken(code)
        }
    }

    /**
     * Swaps the auth code for WeChat identifiers, with a progress dialog shown while the call
     * runs.
     */
    private fun getWxToken(code: String) {
        ApiClient.getWxToken(code, object : BaseObserver<WxResponse?>(this) {
            override fun onBaseNext(data: WxResponse?) {
                // Login continues only when the body is present and errcode is 0. A null body or
                // any nonzero errcode ends in the failure toast, and the error is logged only when
                // a body exists.
                if (data != null && data.errcode == 0) {
                    loginByWeixin(data.openid, data.unionid)
                } else {
                    data?.let { Log.d("LoginActivity", "微信登录 getWxToken失败。" + it.errcode + " " + data.errmsg) }
                    Toast.makeText(this@LoginActivity, "微信登录失败", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onBaseError(t: Throwable?) {
                Log.d("LoginActivity", "微信登录 getWxToken失败")
                // A failure toast is shown only when a throwable is supplied.
                if (t != null) {
                    ToastCommom.getInstance()
                        .show(this@LoginActivity, "获取微信Unionid失败。" + t.message)
                }
            }

            override fun isNeedProgressDialog(): Boolean = true

            override fun getTitleMsg(): String? = null
        })
    }


    /**
     * Completes login on the app server with the WeChat ids.
     */
    fun loginByWeixin(openId: String, unionId: String) {
        val request = LoginByWeixinRequest()

        request.openId = openId
        request.unionId = unionId

        ApiClient.loginByWeixin(request, object : BaseObserver<BaseResponse<LoginResponse?>>(this) {
            override fun onBaseNext(data: BaseResponse<LoginResponse?>) {
                val value = data.data

                // If the server asks for a phone number, no user or token is saved. The same
                // request object passes the ids on to bindMobile.
                if (value!!.isNeedBandMobile) {
                    bindMobile(request)
                    Toast.makeText(this@LoginActivity, "您未绑定手机号，请先绑定手机号!", Toast.LENGTH_SHORT).show()
                    return
                }


                val userInfo = UserInfo()

                userInfo.userid = value!!.userId
                userInfo.avatar = value!!.avatar
                userInfo.token = value!!.token
                userInfo.nickname = value!!.nickName

                // Stores the user id as a string in the shared global parameters.
                GlobalParam.setDFYHUserId(value.userId.toString())

                DfyhApplication.getInstance().saveUserInfo(userInfo)
                // The token is saved separately from the user record, read from the UserInfo built
                // just above.
                DfyhApplication.getInstance().saveAccessToken(userInfo!!.token)
                EventBus.getDefault().post(MessageEvent(17))
                // This has to follow saveUserInfo, because loadUserInfo reads the stored record
                // and does nothing when it is null. Its request is asynchronous, so the result can
                // arrive after the finish below.
                loadUserInfo()
                Toast.makeText(this@LoginActivity, "登录成功", Toast.LENGTH_SHORT).show()
                startActivity(Intent(this@LoginActivity,MainActivity::class.java))
                finish()
            }

            override fun onBaseError(t: Throwable) {
                Toast.makeText(this@LoginActivity, t.message, Toast.LENGTH_SHORT).show()
            }

            override fun isNeedProgressDialog(): Boolean = false

            override fun getTitleMsg(): String? = null
        })
    }

    /**
     * Passes the ids to the binding screen under the extras "openId" and "unionId".
     */
    fun bindMobile(request: LoginByWeixinRequest) {
        val intent = Intent(this, BindMobilleActivity::class.java)
        intent.putExtra("openId", request.openId)
        intent.putExtra("unionId", request.unionId)
        startActivity(intent)
    }

    //加载用户信息
    internal fun loadUserInfo() {
        val userInfo = DfyhApplication.getInstance().userInfo
        if (userInfo == null) return

        // Fetches the full profile by the stored user id.
        ApiClient.getUserInfoById(userInfo.userid.toString(), object : BaseObserver<BaseResponse<UserInfo?>>(this) {
            override fun onBaseNext(data: BaseResponse<UserInfo?>) {
                // Copies the stored token onto the fetched record. Without this, the saveUserInfo
                // call below would replace the saved token with whatever the profile response
                // carries.
                data.data!!.token = userInfo.token
                com.garlaren.taxiu.platform.global.GlobalParam.saveUserTag(data.data!!.description)
                com.garlaren.taxiu.platform.global.GlobalParam.saveUserName(data.data!!.nickname)
                com.garlaren.taxiu.platform.global.GlobalParam.saveUserLogo(data.data!!.avatar)
                DfyhApplication.getInstance().saveUserInfo(data.data)
                // Runs only after the refreshed profile and tag, name and logo have been saved.
                Utils.hkLogin(this@LoginActivity)
            }

            override fun onBaseError(t: Throwable) {
                // Only an AppException produces a toast. Other errors pass silently.
                if (t is AppException) {
                    Toast.makeText(this@LoginActivity, "加载用户信息失败", Toast.LENGTH_SHORT).show()
                }
            }

            override fun isNeedProgressDialog(): Boolean = false

            override fun getTitleMsg(): String? = null
        })
    }

    private fun loadUserSprice() {
        ApiClient.getUserSprice(object : BaseObserver<BaseResponse<UserSprice?>>(this) {
            override fun onBaseNext(data: BaseResponse<UserSprice?>) {
                // Hands both version numbers to the dialog so that an acceptance records exactly
                // which versions were agreed to.
                showUserSpricePop(data.data!!.user_version, data.data!!.private_version)
            }
            override fun onBaseError(t: Throwable) {
                if (t is AppException) {
                }
            }

            override fun isNeedProgressDialog(): Boolean = false

            override fun getTitleMsg(): String? = null
        })
    }

    /**
     * Any stored UserSprice hides the dialog, because its versions are not compared with the
     * fetched ones. In the listener, 1 means agree and saves the versions, and every other value
     * exits the app.
     */
    private fun showUserSpricePop(userVersion: Float, privateVersion: Float) {
        if (DfyhApplication.getInstance().userSprice == null) {
            CenterDialogUtil.showPrivacy(
                this, "用户协议和隐私政策",
                "为了保护您的隐私和使用安全，请您务必仔细阅读我们的《用户协议》和《隐私政策》。在确认充分理解并同意后再开始使用此应用。感谢！",
                "不同意，退出APP",
                "同意并继续使用",
                object : CenterPopUtil.ClickListener  {
                    override fun commit(i: Int) {
                        if (i == 1) {
                            val userSprice = UserSprice()
                            userSprice.user_version = userVersion
                            userSprice.private_version = privateVersion
                            DfyhApplication.getInstance().saveUserSprice(userSprice)
                        } else {
                            DfyhApplication.getInstance().exit()
                        }
                    }
                },
            )

        }
    }

}

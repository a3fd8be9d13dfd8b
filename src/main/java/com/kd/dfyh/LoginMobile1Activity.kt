/*
 * Signs a user in with a mobile number passed in the launching Intent and a password typed on this
 * screen, then stores the returned session and profile. login sends the request; on success it
 * saves the token and user info, calls loadUserInfo, opens MainActivity and finishes. loadUserInfo
 * reads back the just-saved user, fetches the full profile, keeps the existing token, saves the
 * result and posts event tag 17, which onEvent answers by finishing.
 */
package com.kd.dfyh

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.ImageView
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
import com.kd.dfyh.base.network.response.BaseResponse
import com.kd.dfyh.base.network.response.LoginResponse
import com.kd.dfyh.user.UserInfo
import com.kd.dfyh.utils.Utils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Second step of mobile login: the number comes from the Intent extra "mobile", the password from
 * etPwd.
 */
class LoginMobile1Activity : BaseActivity() {

    @BindView(R.id.et_pwd)
    lateinit var etPwd: EditText
    @BindView(R.id.iv_pwd_del)
    lateinit var iv_pwd_del: ImageView

    lateinit var mobile: String
    /**
     * Starts false, so the password begins hidden; it must stay in step with the input type and
     * icon set in showPwd1.
     */
    private var showPassword1 = false

    override fun getToolbarTitle(): String {
        return "登录"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_mobile1)
        ButterKnife.bind(this)

        mobile = intent.getStringExtra("mobile")
    }

    @OnClick(R.id.iv_pwd_del)
    fun showPwd1(view: View){
        // The flag is flipped before it is read, so the first tap makes the password visible.
        showPassword1 = !showPassword1
        //改变输入框图片
        if (showPassword1) {
            etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)//显示密码
            iv_pwd_del.setImageDrawable(resources.getDrawable(R.drawable.pwordvisible))
        } else {
            etPwd.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
            iv_pwd_del.setImageDrawable(resources.getDrawable(R.drawable.pwordnovisible))
        }
    }

    @OnClick(R.id.view_login)
    fun login(view: View){
        // Only an empty string is rejected; whitespace-only input is still sent.
        val pwd = etPwd.text.toString()
        if(pwd.isEmpty()){
            Toast.makeText(this,"密码不能为空",Toast.LENGTH_SHORT).show()
            return
        }
        StatisticalHelper.getInstance().trackCustomKVEvent(this, StatisticalEvent.EYUAN030, "logOn1")
        val loginRequest = LoginRequest()
        loginRequest.mobile = mobile
        loginRequest.password = pwd

        ApiClient.login(loginRequest, object : BaseObserver<BaseResponse<LoginResponse>>(this){
            override fun onBaseError(t: Throwable) {
                Toast.makeText(this@LoginMobile1Activity,t.message,Toast.LENGTH_SHORT).show()
            }

            // Order matters here: saveUserInfo must run before loadUserInfo, which reads the
            // stored user back and returns silently if none is found.
            override fun onBaseNext(data: BaseResponse<LoginResponse>) {
                val loginResponse = data.data
                val userInfo = UserInfo()
                userInfo.userid = loginResponse.userId
                userInfo.avatar = loginResponse.avatar
                userInfo.token = loginResponse.token
                userInfo.nickname = loginResponse.nickName
                userInfo.mobile = mobile
                // The token is stored on its own as well as inside userInfo.
                DfyhApplication.getInstance().saveAccessToken(userInfo.token)
                // userId is passed on as its string form, for example 42 becomes "42".
                GlobalParam.setDFYHUserId(loginResponse.userId.toString())
                DfyhApplication.getInstance().saveUserInfo(userInfo)
                Toast.makeText(this@LoginMobile1Activity,"登录成功",Toast.LENGTH_SHORT).show()
                loadUserInfo()
                startActivity(Intent(this@LoginMobile1Activity, MainActivity::class.java))
                Utils.hkLogin(this@LoginMobile1Activity)
                Utils.multiAccount(this@LoginMobile1Activity, mobile)
                // The activity finishes straight after starting MainActivity, while the profile
                // request from loadUserInfo may still be pending.
                finish()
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
     * Fetches the profile by the stored user id; does nothing when no user is stored.
     */
    private fun loadUserInfo() {
        val userInfo = DfyhApplication.getInstance().getUserInfo()
        if (userInfo != null) {
            ApiClient.getUserInfoById(userInfo.userid.toString(), object : BaseObserver<BaseResponse<UserInfo>>(this){
                override fun onBaseError(t: Throwable) {
                    // Only AppException failures show a message; other errors are ignored.
                    if (t is AppException) {
                        Toast.makeText(this@LoginMobile1Activity, "加载用户信息失败", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onBaseNext(data: BaseResponse<UserInfo>) {
                    // The stored token is copied onto the fetched profile so that saving it keeps
                    // the session token.
                    data.data.token = userInfo.token
                    DfyhApplication.getInstance().saveUserInfo(data.data)
                    com.garlaren.taxiu.platform.global.GlobalParam.saveUserName(data.data.nickname)
                    com.garlaren.taxiu.platform.global.GlobalParam.saveUserTag(data.data.description as String?)
                    com.garlaren.taxiu.platform.global.GlobalParam.saveUserLogo(data.data.avatar)
                    // Tag 17 signals that the profile was saved; onEvent uses the same tag.
                    EventBus.getDefault().post(MessageEvent(17))
                }

                override fun getTitleMsg(): String? {
                    return null
                }

                override fun isNeedProgressDialog(): Boolean {
                    return false
                }

            })
        }
    }

    /**
     * Delivered on the main thread; any tag other than 17 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(messageEvent: MessageEvent) {
        if (messageEvent.tag == 17) {
            finish()
        }
    }
}

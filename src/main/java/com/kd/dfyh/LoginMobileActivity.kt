/*
 * First step of phone login: takes a number, asks the server whether it is registered, and routes
 * to the matching screen. Both buttons validate the number the same way and record in tag which
 * login the user chose. checkMobileIsRegister then sends registered numbers to jumpLogin and all
 * others to RegisterUserActivity. The screen stays open until event 17 arrives, which
 * LoginMobile2Activity posts once the profile is stored.
 */
package com.kd.dfyh

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.kd.dfyh.base.MessageEvent
import com.kd.dfyh.base.network.ApiClient
import com.kd.dfyh.base.network.BaseObserver
import com.kd.dfyh.base.network.response.BaseResponse
import com.kd.dfyh.base.utils.Utils
import com.kd.dfyh.bean.CheckMobileResponse

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginMobileActivity : BaseActivity(){

    @BindView(R.id.et_mobile)
    lateinit var etMobile: EditText
    @BindView(R.id.view_next)
    lateinit var viewNext: View

    /**
     * Route chosen by the last button tapped: 1 for SMS-code login (LoginMobile2Activity) and 2
     * for LoginMobile1Activity; it stays 0 until a button is tapped. It is set before validation,
     * so a rejected number still changes it.
     */
    var tag:Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_mobile)

        ButterKnife.bind(this)

    }

    override fun getToolbarTitle(): String? {
        return "登录"
    }

    @OnClick(2131297246)
    fun mobileDel(view : View){
        etMobile.setText("")
    }

    @OnClick(2131299389)
    fun next(view : View){
        tag = 1

        val mobile = etMobile.text.toString()

        // Empty input gets its own message, separate from the format error below.
        if (mobile.isEmpty()){
            Toast.makeText(this,"手机号码不能为空",Toast.LENGTH_SHORT).show()
            return
        }

        if (!Utils.isMobileNO(mobile)){
            Toast.makeText(this,"手机号码不能格式不正确,请确认!",Toast.LENGTH_SHORT).show()
            return
        }

        // Navigation happens later, in the response callback, not here.
        checkMobileIsRegister(mobile)

    }

    @OnClick(R.id.view_password)
    fun passwordLogin(view : View){
        tag = 2

        val mobile = etMobile.text.toString()

        if (mobile.isEmpty()){
            Toast.makeText(this,"手机号码不能为空",Toast.LENGTH_SHORT).show()
            return
        }

        if (!Utils.isMobileNO(mobile)){
            Toast.makeText(this,"手机号码不能格式不正确,请确认!",Toast.LENGTH_SHORT).show()
            return
        }

        checkMobileIsRegister(mobile)

    }


    /**
     * Reads tag when the server answers, and a tag other than 1 or 2 starts nothing. This screen
     * is not finished here.
     */
    fun jumpLogin(mobile:String){
        if (tag == 1){
            var intent = Intent(this@LoginMobileActivity,LoginMobile2Activity::class.java)
            intent.putExtra("mobile", mobile)
            startActivity(intent)
        }else if (tag == 2){
            var intent = Intent(this@LoginMobileActivity,LoginMobile1Activity::class.java)
            intent.putExtra("mobile", mobile)
            startActivity(intent)
        }
    }

    fun jumpRegister(mobile : String){
        var intent = Intent(this, RegisterUserActivity::class.java)
        intent.putExtra("mobile", mobile)
        startActivity(intent)
    }




    fun checkMobileIsRegister(mobile : String){
        ApiClient.checkMobileIsRegister(mobile, object :
            BaseObserver<BaseResponse<CheckMobileResponse>>(this@LoginMobileActivity){
            override fun onBaseError(t: Throwable) {
                Toast.makeText(this@LoginMobileActivity,t.message,Toast.LENGTH_SHORT).show()
            }

            override fun onBaseNext(data: BaseResponse<CheckMobileResponse>) {
                val checkMobileResponse = data.data
                // Only result 1 counts as registered; every other value goes to registration.
                if (checkMobileResponse.result == 1){//已注册
                    jumpLogin(mobile)
                }else{//未注册
                    jumpRegister(mobile)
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(messageEvent: MessageEvent) {
        // 17 matches the event LoginMobile2Activity posts after saving the fetched profile; events
        // with any other tag are ignored.
        if (messageEvent.tag == 17){
            finish()
        }
    }
}

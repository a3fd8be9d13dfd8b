/*
 * Lets the user replace their profile signature, which is held in the cached user info as
 * description. onCreate shows the current signature. updateName rejects empty input, sends an
 * UpdateUserRequest through ApiClient.updateUserName, and on code 200 updates the cached user
 * info, stores the new value through GlobalParam, saves the user info and posts MessageEvent(17)
 * before closing. Any other response code, or an error, leaves the local data unchanged.
 */
package com.kd.dfyh

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.garlaren.taxiu.platform.global.GlobalParam
import com.kd.dfyh.base.MessageEvent
import com.kd.dfyh.base.network.ApiClient
import com.kd.dfyh.base.network.BaseObserver
import com.kd.dfyh.base.network.request.UpdateUserRequest
import com.kd.dfyh.base.network.response.BaseResponse

import org.greenrobot.eventbus.EventBus

class ResetDescriptionActivity : BaseActivity() {

    @BindView(R.id.tv_old_name)
    lateinit var oldName: TextView
    @BindView(R.id.et_new_name)
    lateinit var newName: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_description)
        ButterKnife.bind(this)

        // When there is no description, the label keeps its layout text.
        if (DfyhApplication.getInstance().userInfo.description != null) {
            oldName.text = DfyhApplication.getInstance().userInfo.description.toString()
        }
    }

    @OnClick(R.id.tv_modify_name)
    fun updateName(view: View) {
        val name = newName.text.toString()
        if (name.isEmpty()) {
            Toast.makeText(this, "新签名不能为空", Toast.LENGTH_SHORT).show()
            return
        }

        val request = UpdateUserRequest()
        request.description = name
        request.userId = DfyhApplication.getInstance().userInfo.userid

        ApiClient.updateUserName(request, object : BaseObserver<BaseResponse<*>>(this) {
            override fun isNeedProgressDialog(): Boolean {
                return false;
            }

            override fun onBaseError(t: Throwable) {
                Toast.makeText(this@ResetDescriptionActivity, t.message, Toast.LENGTH_SHORT).show()
            }

            override fun onBaseNext(data: BaseResponse<*>) {
                // The local copy changes only after the server reports success, so a failed
                // request leaves cached and saved data as they were.
                if (data.code == 200) {
                    val userInfo = DfyhApplication.getInstance().userInfo
                    userInfo.description = name
                    GlobalParam.saveUserTag(name)
                    // Saves the modified userInfo object so that the new description is stored.
                    DfyhApplication.getInstance().saveUserInfo(userInfo)


                    // ModifyMobileActivity handles tag 17 by finishing.
                    EventBus.getDefault().post(MessageEvent(17))
                    Toast.makeText(this@ResetDescriptionActivity, "修改签名成功", Toast.LENGTH_SHORT).show()
                    finish()
                } else {
                    Toast.makeText(this@ResetDescriptionActivity, "修改签名失败", Toast.LENGTH_SHORT).show()
                }
            }

            override fun getTitleMsg(): String? {
                return null
            }
        })
    }
}

/*
 * Lets the user change their nickname: onCreate shows the current nickname from the application's
 * user info, and the update button sends the typed text to the server. Only when the server
 * answers with code 200 is the new name written into the shared user info object, saved through
 * GlobalParam and the application, and announced with an EventBus event. The screen then closes.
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

class ResetNameActivity : BaseActivity() {

    @BindView(R.id.tv_old_name) lateinit var oldName: TextView
    @BindView(R.id.et_new_name) lateinit var newName: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_name)
        ButterKnife.bind(this)
        val userInfo = DfyhApplication.getInstance().userInfo
        oldName.text = userInfo.nickname
    }


    @OnClick(R.id.btn_update_name)
    fun updateName(view: View) {
        // This local shadows the EditText field of the same name, so from here on, including
        // inside the callback, newName is the entered string. Only an empty string is rejected;
        // whitespace-only input passes.
        val newName = this.newName.text.toString()
        if (newName.isEmpty()) {
            Toast.makeText(this, "新名称不能为空", Toast.LENGTH_SHORT).show()
            return
        }

        val request = UpdateUserRequest()
        val userInfo = DfyhApplication.getInstance().userInfo
        request.name = newName
        request.userId = userInfo.userid
        ApiClient.updateUserName(request, object : BaseObserver<BaseResponse<*>>(this) {
            override fun onBaseNext(data: BaseResponse<*>) {
                // Local state changes only on code 200. Any other code leaves the stored nickname
                // as it was and keeps the screen open for another try.
                if (data.code == 200) {
                    userInfo.nickname = newName
                    GlobalParam.saveUserName(newName)
                    DfyhApplication.getInstance().saveUserInfo(userInfo)
                    EventBus.getDefault().post(MessageEvent(24))
                    Toast.makeText(this@ResetNameActivity, "修改昵称成功", Toast.LENGTH_SHORT).show()
                    finish()
                } else {
                    Toast.makeText(this@ResetNameActivity, "修改昵称失败", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onBaseError(t: Throwable) {
                Toast.makeText(this@ResetNameActivity, t.message, Toast.LENGTH_SHORT).show()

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

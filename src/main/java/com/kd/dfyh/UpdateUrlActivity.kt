/*
 * Lets the user view and replace two stored addresses, edited together as one JSON object in a
 * text field. onCreate reads the saved values through SharedPreferencesManager and pre-fills the
 * field. On confirm, svaeUrl parses the text and checks that both keys are present, primitive and
 * non-empty. It then stores them under the same preference keys and passes the server address to
 * RetrofitHelper's shared instance. Every failed check shows a toast and returns before anything
 * is saved.
 */
package com.kd.dfyh

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.kd.dfyh.base.network.RetrofitHelper
import com.kd.dfyh.base.utils.SharedPreferencesManager

class UpdateUrlActivity : AppCompatActivity() {

    @BindView(R.id.editText)
    lateinit var etUrl: EditText

    @BindView(R.id.btn_confirm)
    lateinit var btnConfirm: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_url)
        // Binding must follow setContentView so the views exist; touching the lateinit fields
        // before this call throws.
        ButterKnife.bind(this)
        val sharedPreferencesManager = SharedPreferencesManager(this)
        val appServerUrl = sharedPreferencesManager.getString("KEY_APP_SERVER_URL")
        val webUrl = sharedPreferencesManager.getString("KEY_APP_WEB_URL")
        // Pre-fill needs only the server address; a missing webUrl still goes into the JSON, so
        // the field may show it as null.
        if (!appServerUrl.isNullOrEmpty()) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("appServerUrl", appServerUrl)
            jsonObject.addProperty("webUrl", webUrl)
            val string = jsonObject.toString()
            etUrl.setText(string)
        }
    }

    @OnClick(R.id.btn_confirm)
    fun svaeUrl(view: View) {
        var urlText = etUrl.text.toString()
        if (urlText.isEmpty()){
            Toast.makeText(this,"地址不能为空",Toast.LENGTH_SHORT).show()
            return
        }

        val parser = JsonParser()
        val urlJson: JsonObject
        try {
            // A lenient parse of text like abc yields a primitive, not an object, so asJsonObject
            // throws and is caught here too.
            urlJson = parser.parse(urlText).asJsonObject
        }catch (e:Exception){
            Toast.makeText(this,"Json格式不正确",Toast.LENGTH_SHORT).show()
            return
        }

        val serverUrl = urlJson.get("appServerUrl")
        // This rejects JSON null, arrays and objects; numbers and booleans pass, and asString
        // turns 5 into "5".
        if (serverUrl == null || !serverUrl.isJsonPrimitive){
            Toast.makeText(this,"appServerUrl不能为空",Toast.LENGTH_SHORT).show()
            return
        }
        val appServerUrl = serverUrl.asString
        val webViewUrl = urlJson.get("webUrl")
        if (webViewUrl == null || !webViewUrl.isJsonPrimitive){
            Toast.makeText(this,"webUrl不能为空",Toast.LENGTH_SHORT).show()
            return
        }
        val webUrl = webViewUrl.asString
        val sharedPreferencesManager = SharedPreferencesManager(this)
        // An empty string "" passes the primitive check above, so emptiness is tested here.
        if (appServerUrl.isNullOrEmpty()){
            Toast.makeText(this,"appServerUrl不能为空",Toast.LENGTH_SHORT).show()
            return
        }
        if (webUrl.isNullOrEmpty()){
            Toast.makeText(this,"webUrl不能为空",Toast.LENGTH_SHORT).show()
            return
        }
        // These keys match the ones read in onCreate, so the next visit shows what was saved.
        sharedPreferencesManager.saveString("KEY_APP_SERVER_URL", appServerUrl)
        sharedPreferencesManager.saveString("KEY_APP_WEB_URL", webUrl)

        RetrofitHelper.getInstance().setBaseUrl(appServerUrl)
        Toast.makeText(this,"保存成功",Toast.LENGTH_SHORT).show()


    }
}

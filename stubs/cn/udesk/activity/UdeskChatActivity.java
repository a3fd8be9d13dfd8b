// Stand-in for the Udesk customer-service SDK (real service can't be had here): a plain chat screen showing the
// customer's messages, the goods card extras, the configured extra items, and a text box with a send button.
package cn.udesk.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.udesk.UdeskSDKManager;
import cn.udesk.aac.UdeskViewMode;
import cn.udesk.config.UdeskConfig;
import cn.udesk.model.FunctionMode;

public class UdeskChatActivity extends AppCompatActivity {
    private TextView log;
    private String sdkToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UdeskSDKManager manager = UdeskSDKManager.getInstance();
        sdkToken = manager.getSdkToken();
        // Of this config only the extra function items and their callback are used; the voice,
        // photo, camera, file, map, emotion, form and scale switches, which the real chat screen
        // honours, change nothing here.
        final UdeskConfig config = manager.getUdeskConfig();
        final UdeskViewMode viewMode = new UdeskViewMode(sdkToken, new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        String goods = getIntent().getStringExtra("gp_name");
        if (!TextUtils.isEmpty(goods)) {
            TextView card = new TextView(this);
            card.setText(goods + "  ¥" + getIntent().getStringExtra("gp_price"));
            root.addView(card);
        }
        ScrollView scroll = new ScrollView(this);
        log = new TextView(this);
        scroll.addView(log);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        if (config != null && config.extreFunctions != null) {
            for (final FunctionMode f : config.extreFunctions) {
                Button b = new Button(this);
                b.setText(f.getName());
                b.setCompoundDrawablesWithIntrinsicBounds(f.getIconSrc(), 0, 0, 0);
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (config.functionItemClickCallBack != null) {
                            config.functionItemClickCallBack.callBack(UdeskChatActivity.this, viewMode, f.getId(), f.getName());
                        }
                    }
                });
                root.addView(b);
            }
        }
        final EditText input = new EditText(this);
        root.addView(input);
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (!text.isEmpty()) {
                    input.setText("");
                    viewMode.sendTxtMessage(text);
                }
            }
        });
        root.addView(send);
        setContentView(root);
        refresh();
    }

    private void refresh() {
        log.setText(TextUtils.join("\n", UdeskSDKManager.getInstance().getMessages(sdkToken)));
    }
}

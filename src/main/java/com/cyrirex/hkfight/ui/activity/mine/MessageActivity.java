/*
 * Hosts MessageFragment in the shared single-container layout under a back-titled bar. launch is
 * the entry point, and the activity itself loads no data.
 */
package com.cyrirex.hkfight.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.ui.fragment.mine.MessageFragment;
import com.kd.dfyh.R;

/**
 * 消息通知 list.
 */
public class MessageActivity extends BaseActivity {

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, MessageActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_content;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("消息通知");
        // The fragment is added only on first creation. After a restore, the fragment manager
        // re-adds the old fragment, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_container, new MessageFragment()).commit();
        }
    }

    @Override
    public void loadData() {
    }
}

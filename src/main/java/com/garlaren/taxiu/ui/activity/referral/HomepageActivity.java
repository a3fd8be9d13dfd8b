package com.garlaren.taxiu.ui.activity.referral;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garlaren.taxiu.R;
import com.garlaren.taxiu.ui.fragment.referral.HomePagePublishFragment;

/**
 * 个人主页 of the author given as extra "otherUserId": header and published videos.
 */
public class HomepageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, HomePagePublishFragment.newInstance(getIntent().getIntExtra("otherUserId", 0), 1))
                    .commit();
        }
    }
}

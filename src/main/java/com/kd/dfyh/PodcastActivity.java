package com.kd.dfyh;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.garlaren.taxiu.platform.global.GlobalParam;
import com.garlaren.taxiu.ui.activity.VideoSelectActivity;
import com.garlaren.taxiu.ui.fragment.BokeSelfFragment;
import com.garlaren.taxiu.ui.fragment.TaxiuFragment;

/**
 * 播客 section of the video module: the feed (TaxiuFragment), publishing a video
 * (VideoSelectActivity) and the user's own page (BokeSelfFragment).
 */
public class PodcastActivity extends BaseActivity implements BokeSelfFragment.OnFragmentInteractionListener {
    private TaxiuFragment taxiuFragment;
    private BokeSelfFragment bokeSelfFragment;
    private TextView tvFeed;
    private TextView tvMine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_podcast);
        tvFeed = findViewById(R.id.tv_podcast_feed);
        tvMine = findViewById(R.id.tv_podcast_mine);
        tvFeed.setOnClickListener(v -> showTab(0));
        tvMine.setOnClickListener(v -> showTab(1));
        findViewById(R.id.tv_podcast_publish).setOnClickListener(v -> VideoSelectActivity.Companion.launch(this));
        taxiuFragment = (TaxiuFragment) getSupportFragmentManager().findFragmentByTag("podcast_feed");
        bokeSelfFragment = (BokeSelfFragment) getSupportFragmentManager().findFragmentByTag("podcast_mine");
        showTab(0);
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (taxiuFragment != null) {
            transaction.hide(taxiuFragment);
        }
        if (bokeSelfFragment != null) {
            transaction.hide(bokeSelfFragment);
        }
        if (index == 0) {
            if (taxiuFragment == null) {
                taxiuFragment = new TaxiuFragment();
                transaction.add(R.id.fl_podcast_content, taxiuFragment, "podcast_feed");
            } else {
                transaction.show(taxiuFragment);
            }
        } else if (bokeSelfFragment == null) {
            bokeSelfFragment = BokeSelfFragment.newInstance(Integer.parseInt(GlobalParam.getUserId()), "");
            transaction.add(R.id.fl_podcast_content, bokeSelfFragment, "podcast_mine");
        } else {
            transaction.show(bokeSelfFragment);
            // Counts and avatar may have changed while the page was hidden (publish, follow).
            bokeSelfFragment.onFragmentShow();
        }
        transaction.commitAllowingStateLoss();
        tvFeed.setTextColor(index == 0 ? Color.RED : Color.GRAY);
        tvMine.setTextColor(index == 1 ? Color.RED : Color.GRAY);
    }

    @Override
    protected String getToolbarTitle() {
        return "播客";
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
    }
}

/*
 * Shows a full-screen splash, either a video or an image passed in through the launching Intent,
 * and then moves on to MainActivity. onCreate reads the pic, video and showTime extras. It starts
 * the video through a caching proxy, or loads the image with Glide, and then arms a one-shot Timer
 * for showTime milliseconds and starts a once-per-second countdown on the skip label. The Timer,
 * the skip label, the ad control's skip callback and onResume can each reach nextPage, which
 * starts MainActivity and finishes this activity. The skip label, the ad skip and the ad page
 * cancel the shared Timer first, and onDestroy releases the player only when a video was given.
 */
package com.kd.dfyh;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.gyf.immersionbar.ImmersionBar;
import com.kd.dfyh.base.AppException;
import com.kd.dfyh.base.network.ApiClient;
import com.kd.dfyh.base.network.BaseObserver;
import com.kd.dfyh.base.network.response.BaseResponse;
import com.kd.dfyh.base.utils.SharedPreferencesManager;
import com.kd.dfyh.bean.AdvBean;
import com.kd.dfyh.utils.cache.ProxyVideoCacheManager;
import com.kd.dfyh.view.widget.AdControlView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends AppCompatActivity {

    private static final String TAG = WelcomeActivity.class.getSimpleName();
    private static final String SHARE_APP_TAG = "DFYH";
    private final String FIRST_KEY = "V2.0_FIRST";
    private VideoView videoView;
    private StandardVideoController mController;
    /**
     * Default splash length in milliseconds, used when the Intent carries no showTime extra.
     */
    private int SPLASH_TIME = 3000;
    private TextView viewNext;
    private ImageView imageSplash;
    private View viewBottom;
    private SharedPreferencesManager spManager;
    private AppSplashAd mAppSplashAd;
    /**
     * Splash length in milliseconds; it sets both the Timer delay and the second the countdown
     * starts from.
     */
    private int showTime;
    private AdControlView mAdControlView;
    private String pic = null;
    private String video = null;
    private boolean isSeeAds = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);
        ImmersionBar.with(this).init();

        //获取数据
        pic = getIntent().getStringExtra("pic");
        video = getIntent().getStringExtra("video");
        showTime = getIntent().getIntExtra("showTime", SPLASH_TIME);

        viewBottom = findViewById(R.id.view_bottom);
        // Registering even an empty listener makes the view clickable, so taps on it are absorbed
        // instead of passing through to views behind it.
        viewBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        spManager = new SharedPreferencesManager(this);
//       设置 图片 响应事件
        imageSplash = (ImageView) findViewById(R.id.image_splash);
        imageSplash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the ad page only when an ad with a non-empty wap_url is held; otherwise a
                // tap on the image does nothing.
                if (mAppSplashAd != null && !TextUtils.isEmpty(mAppSplashAd.getWap_url())) {
                    showAdsPage();
                }
            }
        });
        videoView = findViewById(R.id.player);
        videoView.setScreenScaleType(5);
        viewNext = (TextView) findViewById(R.id.tv_next);
        viewNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != timer) {
                    timer.cancel();
                }
                nextPage();
            }
        });
        // A non-empty video extra wins over pic; the image is loaded only when there is no video.
        if (!TextUtils.isEmpty(video)) {
            playVideo();
        } else {
            Glide.with(this).load(pic).into(imageSplash);
        }
        showWelcome(showTime);
        // The countdown starts in whole seconds: showTime 3000 gives message 3, and integer
        // division drops any remainder, so 3500 also starts at 3.
        mTimeHandler.sendEmptyMessage(showTime / 1000);
    }

    private void playVideo() {
        videoView.setVisibility(View.VISIBLE);
        videoView.setUrl(video);
        mController = new StandardVideoController(this);
        mAdControlView = new AdControlView(this);
        mAdControlView.setListener(new AdControlView.AdControlListener() {
            @Override
            public void onSkipAd() {
                if (null != timer) {
                    timer.cancel();
                }
                nextPage();
            }

            @Override
            public void onAdClick() {

            }
        });
        mAdControlView.setmShowTime(showTime);
        mController.addControlComponent(mAdControlView);
        // The proxy URL replaces the raw URL set above, so playback is fed through the local video
        // cache.
        String proxyUrl = ProxyVideoCacheManager.getProxy(this).getProxyUrl(video);
        videoView.setUrl(proxyUrl);
        videoView.setVideoController(mController);
        // Lets playback start on a mobile network as well.
        VideoViewManager.instance().setPlayOnMobileNetwork(true);
        videoView.addOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
            }
        });
        videoView.start();
        if (null != timer) {
            timer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When isSeeAds is true, coming back to this activity goes straight on to MainActivity
        // instead of staying on the splash.
        if (isSeeAds) {
            nextPage();
        }
    }

    private void showAds() {
        getImageSplashUrl();
    }

    private void getImageSplashUrl() {


        // Asks for activity type 2 and shows the first advert's picture in the splash image; an
        // empty list or an error leaves the image as it is.
        ApiClient.getAppActivity(2, new BaseObserver<BaseResponse<AdvBean>>(this) {
            @Override
            protected boolean isNeedProgressDialog() {
                return false;
            }

            @Override
            protected void onBaseNext(BaseResponse<AdvBean> response) {
                List<AdvBean.AdvertiseListBean> advertiseList = response.getData().getAdvertiseList();
                if (advertiseList.size() > 0)
                    Glide.with(WelcomeActivity.this).load(advertiseList.get(0).getPic()).into(imageSplash);
                else {

                }

            }

            @Override
            protected void onBaseError(Throwable e) {
                if (e instanceof AppException) {
                    AppException ee = (AppException) e;
                } else {

                }

            }

            @Override
            protected String getTitleMsg() {
                return null;
            }
        });
    }

    /**
     * Shared one-shot timer; cancelling it stops the delayed nextPage from firing after a manual
     * skip or while the ad page is open.
     */
    private Timer timer;

    /**
     * Replaces any pending timer so that only one delayed nextPage is scheduled, then runs
     * nextPage after sh milliseconds on the Timer's own background thread.
     */
    private void showWelcome(final int sh) {
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                nextPage();
            }
        };
        timer = new Timer();
        timer.schedule(timerTask, sh);
    }

    /**
     * Reached from the timer, the skip label, the ad skip and onResume; finish removes the splash,
     * so Back from MainActivity does not return here.
     */
    private void nextPage() {
        Intent intent = new Intent();
        intent.setClass(WelcomeActivity.this, MainActivity.class);
        startActivity(intent);
        WelcomeActivity.this.finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {

        // Swallows the first Back press so the splash can't be left with Back; repeated key events
        // and all other keys get the default handling.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_BACK
                && keyEvent.getRepeatCount() == 0) {
//滤点击事件

            return true;
        } else {
            return super.onKeyDown(keyCode, keyEvent);
        }
    }


    /**
     * Returns true for a new ad whose id differs from the stored KEY_LAST_SHOW_AD_ID; the same ad
     * shows again only when isShow() is true and show_type is "1".
     */
    private boolean isShowAds(AppSplashAd lastSplashAd) {
        SharedPreferencesManager cache = new SharedPreferencesManager(this);
        String lastAdId = cache.getString("KEY_LAST_SHOW_AD_ID");// 记录上次展示的广告id
        if (lastSplashAd.getId().equals(lastAdId)) {
            // 同一个广告，再次请求时判断显示类型
            return lastSplashAd.isShow() && "1".equals(lastSplashAd.getShow_type());

        }
        return true;
    }


    /**
     * 看闪屏广告
     */
    private void showAdsPage() {
        // Stops the auto-advance so the splash doesn't jump to MainActivity while the web page is
        // open.
        if (null != timer) {
            timer.cancel();
        }
        Intent intent = new Intent(WelcomeActivity.this, WebViewActivity.class);
        intent.putExtra("url", mAppSplashAd.getWap_url());
        if (!TextUtils.isEmpty(mAppSplashAd.getTitle())) {
            intent.putExtra("title", mAppSplashAd.getTitle());
        }
        WelcomeActivity.this.startActivity(intent);
    }

    // 用于倒计时关闭
    @SuppressLint("HandlerLeak")
    Handler mTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each message shows its second and posts the next one a second later; with showTime
            // 3000 the label reads 3, 2, 1, 0 and stops once what reaches -1.
            if (msg.what >= 0) {
                viewNext.setText(String.format("%s | 跳过广告", msg.what));
                mTimeHandler.sendEmptyMessageDelayed((msg.what - 1), 1000);
            }
        }
    };

    /**
     * 是否是首次使用应用
     */
    private boolean isFirstOpenAPP() {
        // Mode 0 is Context.MODE_PRIVATE; a missing FIRST_KEY reads as true, so a launch with
        // nothing stored counts as first use.
        SharedPreferences sharedPreferences = this
                .getSharedPreferences(this.SHARE_APP_TAG, 0);
        return sharedPreferences.getBoolean(FIRST_KEY, true);
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the main thread; mController exists only after playVideo has run.
            videoView.release();
            mController.removeAllControlComponent();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Posts the release only when a video was played, since otherwise mController was never
        // created.
        if (!TextUtils.isEmpty(video)) {
            mHandler.sendEmptyMessage(0);
        }
    }
}

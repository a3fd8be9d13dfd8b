/*
 * Plays a list of videos in a vertical pager with a single VideoView and controller. On each page
 * selection, startPlay finds that page's holder among the pager's children and moves the player
 * into its container. It then starts playback through the caching proxy and rebinds that page's
 * share and delete actions. Comments open in a bottom sheet, and each reload also refreshes the
 * count on the page now showing. The activity's pause, resume and destroy are passed to the one
 * player.
 */
package com.kd.dfyh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Consumer;
import androidx.viewpager.widget.ViewPager;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.garlaren.taxiu.bean.DfyhVideoBean;
import com.garlaren.taxiu.event.VideoMeEvent;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.cyrirex.hkfight.weight.VerticalViewPager;
import com.kd.dfyh.DfyhApplication;
import com.kd.dfyh.R;
import com.kd.dfyh.adapter.Tiktok2Adapter;
import com.kd.dfyh.base.network.ApiClient;
import com.kd.dfyh.base.network.BaseObserver;
import com.kd.dfyh.base.network.response.BaseResponse;
import com.kd.dfyh.base.network.response.VideoCommentListResponse;
import com.kd.dfyh.utils.cache.ProxyVideoCacheManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Vertical video pager. Extras: "VIDEO_LIST" (List of DfyhVideoBean), "index" (page to open) and
 * "isSelf" (own videos: the avatar closes the pager). One VideoView moves into the page shown, which
 * also gets 分享 and, for the viewer's own video, delete on a long press.
 */
public class VideoListActivity extends BaseActivity implements Tiktok2Adapter.Listener {
    private VerticalViewPager mViewPager;
    private VideoView mVideoView;
    private List<DfyhVideoBean> mVideoList;
    private StandardVideoController mController;

    /**
     * The cast trusts the sender to put a List of DfyhVideoBean under VIDEO_LIST. Any other
     * element type fails only when an item is read.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        // A missing list becomes an empty one. The adapter then shows no pages, and startPlay
        // never finds a holder.
        mVideoList = (List<DfyhVideoBean>) getIntent().getSerializableExtra("VIDEO_LIST");
        if (mVideoList == null) {
            mVideoList = new ArrayList<>();
        }
        // Defaults to the first page. The same index is used for the jump and for the first
        // startPlay below.
        final int index = getIntent().getIntExtra("index", 0);
        mVideoView = new VideoView(this);
        mController = new StandardVideoController(this);
        mVideoView.setVideoController(mController);
        mViewPager = findViewById(R.id.vvp_video);
        // Keeps two pages built on each side, so a neighbour's holder normally exists by the time
        // it is selected.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new Tiktok2Adapter(mVideoList, getIntent().getBooleanExtra("isSelf", false), this));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                startPlay(position);
            }
        });
        mViewPager.setCurrentItem(index, false);
        // The first page gets no onPageSelected; its view exists only after the first layout.
        mViewPager.post(() -> startPlay(index));
    }

    /**
     * The holder of the page now showing position, or null when that page is not built.
     */
    private Tiktok2Adapter.ViewHolder holder(int position) {
        // Only built pages are children, so a position beyond the offscreen limit gives null. Each
        // child's tag is expected to be the adapter's ViewHolder.
        for (int i = 0; i < mViewPager.getChildCount(); i++) {
            Tiktok2Adapter.ViewHolder holder = (Tiktok2Adapter.ViewHolder) mViewPager.getChildAt(i).getTag();
            if (holder.mPosition == position) {
                return holder;
            }
        }
        return null;
    }

    private void startPlay(int position) {
        // With no holder nothing changes, and the player stays on the previous page. This happens
        // when the page has not been laid out yet.
        Tiktok2Adapter.ViewHolder holder = holder(position);
        if (holder != null) {
            // Playback is released and the view detached first. A View can have only one parent,
            // and the old page's stream must stop before the new url is set.
            mVideoView.release();
            if (mVideoView.getParent() != null) {
                ((ViewGroup) mVideoView.getParent()).removeView(mVideoView);
            }
            String url = mVideoList.get(position).getUrl();
            // Picture posts have no video url; the VideoView then just stays idle under the cover.
            mVideoView.setUrl(TextUtils.isEmpty(url) ? url : ProxyVideoCacheManager.getProxy(this).getProxyUrl(url));
            // The page's TikTokView shows the cover until playback and pauses on a tap.
            mController.removeAllControlComponent();
            // Clearing all components first leaves only the current page's TikTokView attached to
            // the shared controller.
            mController.addControlComponent(holder.mTikTokView);
            // Index 0 draws the player beneath the container's other children.
            holder.mPlayerContainer.addView(mVideoView, 0);
            mVideoView.start();
            // bean is captured by the share and delete lambdas. For another user's video the
            // long-press listener is set to null, which also clears one left from an earlier
            // selection of this page.
            DfyhVideoBean bean = mVideoList.get(position);
            ((View) holder.mPlayerContainer.getParent()).findViewById(R.id.tv_share).setOnClickListener(v -> share(bean));
            // 自己的视频长按删除
            holder.mTikTokView.setOnLongClickListener(bean.getUserId() != userId() ? null : v -> {
                // The delete request runs only after the positive button is pressed. On success it
                // posts VideoMeEvent(-1) on the default bus and closes the pager.
                new AlertDialog.Builder(this).setMessage("确定删除该视频吗？").setNegativeButton("取消", null)
                        .setPositiveButton("删除", (d, w) -> ApiClient.delVideo(userId(), bean.getId(), observer(r -> {
                            Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
                            EventBus.getDefault().post(new VideoMeEvent(-1));
                            finish();
                        }))).show();
                // Returning true consumes the long press, so no click follows it.
                return true;
            });
        }
    }

    private int userId() {
        // Reads the signed-in user from the application on every call. Ownership, delete, share
        // count and comments all rely on it.
        return DfyhApplication.getInstance().getUserInfo().getUserid();
    }

    private void share(DfyhVideoBean bean) {
        // The shared text is the caption and the url joined by one space.
        startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, bean.getContent() + " " + bean.getUrl()), "分享到"));
        // The share is counted when the chooser opens, whether or not anything is sent, and the
        // reply is ignored.
        ApiClient.updateVideoShareCount(bean.getId(), userId(), observer(r -> {
        }));
    }

    /**
     * Observer of the player's calls: no progress dialog, a failure is toasted.
     */
    private <T> BaseObserver<T> observer(Consumer<T> next) {
        // Each call gets its own observer bound to this activity. next runs on the main thread, so
        // it may update views.
        return new BaseObserver<T>(this) {
            @Override
            protected void onBaseNext(T data) {
                next.accept(data);
            }

            @Override
            protected void onBaseError(Throwable error) {
                Toast.makeText(VideoListActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            protected boolean isNeedProgressDialog() {
                return false;
            }

            @Override
            protected String getTitleMsg() {
                return null;
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The single player follows the screen: it resumes when the screen returns, pauses when it
        // leaves, and is released before destroy.
        mVideoView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    @Override
    protected void onDestroy() {
        mVideoView.release();
        super.onDestroy();
    }

    /**
     * Comments of the video in a bottom sheet, with a field to add one.
     */
    @Override
    public void showCommentDialog(DfyhVideoBean videoBean) {
        // A new sheet and a new adapter are built each time, so every open starts empty and loads
        // from the server again.
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_video_comment, null);
        dialog.setContentView(view);
        final TextView tvTitle = view.findViewById(R.id.tv_comment_title);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ((ListView) view.findViewById(R.id.lv_comment)).setAdapter(adapter);
        final EditText etComment = view.findViewById(R.id.et_comment);
        // Read once per sheet and reused for both loading and sending.
        final int userId = userId();
        loadComments(videoBean, userId, tvTitle, adapter);
        view.findViewById(R.id.tv_comment_send).setOnClickListener(v -> {
            String comment = etComment.getText().toString().trim();
            // Input that is only whitespace trims to empty and is rejected before any request is
            // made.
            if (TextUtils.isEmpty(comment)) {
                Toast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show();
                return;
            }
            ApiClient.addVideoComment(comment, videoBean.getId(), userId, observer(data -> {
                etComment.setText("");
                Toast.makeText(VideoListActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                // After a successful add, the first page is fetched again instead of appending
                // locally, so the list, title and counts all come from the server.
                loadComments(videoBean, userId, tvTitle, adapter);
            }));
        });
        dialog.show();
    }

    private void loadComments(DfyhVideoBean videoBean, int userId, final TextView tvTitle, final ArrayAdapter<String> adapter) {
        // Always page 1 with a size of 50, so at most 50 comments are listed.
        ApiClient.videoCoommentList(1, 50, videoBean.getId(), userId, this.<BaseResponse<VideoCommentListResponse>>observer(response -> {
            VideoCommentListResponse data = response.getData();
            // Cleared before the null check. A reply without data therefore leaves the list empty
            // but keeps the old title and counts.
            adapter.clear();
            if (data == null) {
                return;
            }
            tvTitle.setText(data.count + "条评论");
            // the page's count follows the list
            videoBean.setCommentCount(data.count);
            // Uses the pager's current item, not the bean's position, and skips the update when
            // that page is not built.
            Tiktok2Adapter.ViewHolder holder = holder(mViewPager.getCurrentItem());
            if (holder != null) {
                holder.mTvComment.setText(data.count + "");
            }
            if (data.list != null) {
                // Items are JSON objects; the text is under "comment", the add-comment field name.
                for (Object item : data.list) {
                    // For example, an item {comment=Nice} shows as Nice. A non-map item is shown
                    // through String.valueOf.
                    Object text = item instanceof Map ? ((Map<?, ?>) item).get("comment") : item;
                    adapter.add(String.valueOf(text));
                }
            }
        }));
    }
}

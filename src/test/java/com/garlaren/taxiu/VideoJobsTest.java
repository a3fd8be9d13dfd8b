/*
 * Robolectric tests that drive the app's short-video features from the podcast tab: feed listing,
 * paging and topic search, playback in a vertical pager, like, collect, comment, share and delete,
 * author and own pages, publishing from local files or the camera, the full-screen picture viewer
 * and the upload dialog. Each screen is reached by clicking in the previous one, taking the intent
 * it started with nextStarted and launching that intent with launch. Asynchronous results are
 * awaited with waitUntil polling a condition, and server state is checked through server.video.
 * The Media provider gets its MediaStore rows through the static rows field, so localVideos must
 * run before the picker is opened.
 */
package com.garlaren.taxiu;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dueeeke.videoplayer.player.VideoView;
import com.garlaren.taxiu.platform.http.ApiManager;
import com.garlaren.taxiu.ui.activity.PictureLookActivity;
import com.garlaren.taxiu.ui.activity.ShootVideoActivity;
import com.garlaren.taxiu.ui.activity.VideoCoverActivity;
import com.garlaren.taxiu.ui.activity.VideoSelectActivity;
import com.garlaren.taxiu.ui.activity.VideoTrimmerActivity;
import com.garlaren.taxiu.ui.activity.referral.HomepageActivity;
import com.garlaren.taxiu.ui.fragment.BokeSelfFragment;
import com.google.gson.JsonObject;
import com.kd.dfyh.AppTestBase;
import com.kd.dfyh.ImageLookActivity;
import com.kd.dfyh.PodcastActivity;
import com.kd.dfyh.R;
import com.kd.dfyh.activity.VideoListActivity;
import com.kd.dfyh.adapter.Tiktok2Adapter;
import com.kd.dfyh.alioss.UploadOssDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric runs the Android framework on the JVM, and started activities are only recorded,
 * which is why every helper below relaunches the captured intent itself.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest extends AppTestBase {

    /** Signed in, the boke tab of MainActivity opens the podcast screen (feed tab). */
    private PodcastActivity podcast() {
        // The sign-in comes before opening the tab, so the podcast screen and its feed load as the
        // signed-in account.
        signIn();
        return openPodcast();
    }

    /**
     * Opens the podcast screen from the boke tab without signing in, for tests that sign in and
     * prepare server data first.
     */
    private PodcastActivity openPodcast() {
        startApp().findViewById(R.id.id_tab_boke).performClick();
        // a phone-sized screen: the own page shows its lists below two headers
        RuntimeEnvironment.setQualifiers("+h800dp");
        // The height qualifier is set before this launch, so the podcast screen is inflated at the
        // taller size.
        return launch(PodcastActivity.class, nextStarted("the podcast screen"));
    }

    /**
     * Gives 0 while no adapter is attached, so waitUntil conditions can poll a list before it is
     * set up; the view must be a RecyclerView or the cast fails.
     */
    private static int count(View rv) {
        RecyclerView.Adapter<?> a = ((RecyclerView) rv).getAdapter();
        return a == null ? 0 : a.getItemCount();
    }

    private static List<String> texts(Activity a) {
        // Collects the visible texts of the whole window, so assertions need not know which view
        // holds a string.
        return visibleTexts(a.getWindow().getDecorView(), new ArrayList<>());
    }

    /**
     * Returns only once the first page holds at least one row, so callers can safely use child 0.
     */
    private static RecyclerView feed(PodcastActivity p) {
        RecyclerView feed = p.findViewById(R.id.recycler_view);
        waitUntil("the feed", () -> count(feed) > 0);
        return feed;
    }

    /** Taps the first card of the feed and opens the player it starts. */
    private VideoListActivity player(PodcastActivity p) {
        feed(p).getChildAt(0).performClick();
        Intent i = nextStarted("the player");
        // The tapped card is child 0, so the player must be told to start at index 0.
        assertEquals(0, i.getIntExtra("index", -1));
        return launch(VideoListActivity.class, i);
    }

    /**
     * Only pages near the current one are attached to the ViewPager, so this scans the attached
     * children and matches the ViewHolder kept in each child's tag by mPosition. A page that is
     * not attached fails with an AssertionError rather than returning null.
     */
    private static Tiktok2Adapter.ViewHolder page(VideoListActivity v, int position) {
        ViewPager pager = v.findViewById(R.id.vvp_video);
        for (int i = 0; i < pager.getChildCount(); i++) {
            Tiktok2Adapter.ViewHolder h = (Tiktok2Adapter.ViewHolder) pager.getChildAt(i).getTag();
            if (h.mPosition == position) return h;
        }
        throw new AssertionError("no page " + position);
    }

    /**
     * A page counts as playing only when its container's first child is a VideoView that reports
     * playing and the cover thumbnail is hidden; a page whose container is empty counts as not
     * playing.
     */
    private static boolean playing(Tiktok2Adapter.ViewHolder h) {
        View v = h.mPlayerContainer.getChildAt(0);
        return v instanceof VideoView && ((VideoView) v).isPlaying() && h.mThumb.getVisibility() == View.GONE;
    }

    /**
     * A counter key missing from the server record reads as 0, so a video nobody has liked has
     * "praise" 0.
     */
    private static int count(JsonObject video, String key) {
        return video.has(key) ? video.get(key).getAsInt() : 0;
    }

    /**
     * Writes size zero bytes into the app's cache directory; the tests use only the file's path
     * and its length.
     */
    private static File file(String name, int size) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    /** The device's local videos as MediaStore lists them (path, duration in ms). */
    private static void localVideos(Object... pathAndMs) {
        // Arguments alternate path and duration in ms, e.g. (clip, 30000L) is one video of 30 s;
        // with no arguments the picker gets an empty cursor.
        Media.rows = pathAndMs;
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    /**
     * Query answers with a MatrixCursor built on the caller's projection, filling each row with
     * one path and its duration in that order, so the projection must have exactly two columns and
     * rows an even length. The write methods do nothing.
     */
    public static class Media extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself, so the data cannot come
         * through a constructor.
         */
        static Object[] rows;
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor m = new MatrixCursor(p);
            for (int i = 0; i < rows.length; i += 2) m.addRow(new Object[]{rows[i], rows[i + 1]});
            return m;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private VideoSelectActivity videoSelect(PodcastActivity p) {
        // The publish button on the podcast screen is what starts the local video picker.
        p.findViewById(R.id.tv_podcast_publish).performClick();
        return launch(VideoSelectActivity.class, nextStarted("the local videos"));
    }

    @Test
    public void job1_feedListsVideosAndSearchesByTopic() {
        PodcastActivity p = podcast();
        RecyclerView feed = feed(p);
        // The feed holds the server's three videos; the first card shows its title, duration,
        // author and review state.
        assertEquals(3, count(feed));
        assertTrue(texts(p).toString(), texts(p).containsAll(Arrays.asList("闭水试验怎么做？ #防水小课堂", "01:02", "小助手", "已审核")));
        ((EditText) p.findViewById(R.id.et_content_topic)).setText("#装修");
        RecyclerView topics = p.findViewById(R.id.rv_topic_list);
        // Typing a topic with its leading # fills the suggestion list with the one matching topic
        // and its use count.
        waitUntil("topic suggestions", () -> count(topics) == 1);
        assertTrue(texts(p).containsAll(Arrays.asList("#装修日记", "87次")));
        topics.getChildAt(0).performClick();
        // Picking the suggestion filters the feed to that topic's single video and clears the
        // suggestions; the field then holds the topic without the #.
        waitUntil("the feed of the topic", () -> count(feed) == 1 && count(topics) == 0);
        assertEquals("装修日记", ((EditText) p.findViewById(R.id.et_content_topic)).getText().toString());
        assertTrue(texts(p).contains("老房翻新第十天，开始做防水 #装修日记"));
    }

    @Test
    public void feedPagesByTwentyAndShowsEmptyTopics() {
        signIn();
        for (int n = 0; n < 20; n++) {
            // Each pass asks for upload auth to get a videoId and publishes it as user 10001, so
            // with the three existing videos the server holds 23: a first page of 20 and a second
            // of 3.
            String videoId = ApiManager.getService().getVideoUploadAuth("c.jpg", "v.mp4", "", "第" + n + "条", "10001").toBlocking().first().data.videoId;
            assertEquals(200, ApiManager.getService().publishVideo("10001", videoId, 10).toBlocking().first().code);
        }
        PodcastActivity p = openPodcast();
        RecyclerView feed = feed(p);
        assertEquals(20, count(feed));
        // A scroll far past the end reaches the bottom and should trigger loading the next page;
        // the second scroll lays out the last row, position 22, so its end marker can be checked.
        feed.scrollBy(0, 1000000);
        waitUntil("the second page", () -> count(feed) == 23);
        feed.scrollBy(0, 1000000);
        waitUntil("the last row", () -> feed.findViewHolderForAdapterPosition(22) != null);
        assertEquals(View.VISIBLE, feed.findViewHolderForAdapterPosition(22).itemView.findViewById(R.id.endView).getVisibility());
        // Still 23 after reaching the end, so no further page was appended.
        assertEquals(23, count(feed));
        // an empty query toasts and reloads everything; an unknown topic keeps the list with its hint
        p.findViewById(R.id.tv_topic_query).performClick();
        assertEquals("请输入话题再查询", ShadowToast.getTextOfLatestToast());
        // The empty query reloads from the start, so the list drops back to one page of 20.
        waitUntil("the reloaded first page", () -> count(feed) == 20);
        ((EditText) p.findViewById(R.id.et_content_topic)).setText("没有的话题");
        p.findViewById(R.id.tv_topic_query).performClick();
        // A topic with no videos empties the list and shows the tv_topic_not hint instead.
        waitUntil("an empty feed", () -> count(feed) == 0);
        assertEquals(View.VISIBLE, p.findViewById(R.id.tv_topic_not).getVisibility());
    }

    @Test
    public void job2_playsTheFeedInTheVerticalPager() {
        VideoListActivity v = player(podcast());
        // Only page 0 plays at first; page 1 is attached but stays idle.
        waitUntil("the first video to play", () -> playing(page(v, 0)));
        assertEquals("闭水试验怎么做？ #防水小课堂", page(v, 0).mTitle.getText().toString());
        assertFalse(playing(page(v, 1)));
        ((ViewPager) v.findViewById(R.id.vvp_video)).setCurrentItem(1);
        waitUntil("the second video to play", () -> playing(page(v, 1)));
        assertFalse(playing(page(v, 0)));
        assertEquals("老房翻新第十天，开始做防水 #装修日记", page(v, 1).mTitle.getText().toString());
    }

    @Test
    public void job3_likeCollectCommentShareAndDeleteOwnVideo() {
        PodcastActivity p = podcast();
        VideoListActivity v = player(p);
        waitUntil("the first page", () -> playing(page(v, 0)));
        Tiktok2Adapter.ViewHolder h = page(v, 0);
        h.mImgZan.performClick();
        // The count and the selected state both have to change, so the wait covers the server
        // round trip and the UI update.
        waitUntil("the like", () -> "1".equals(h.mTvZan.getText().toString()) && h.mImgZan.isSelected());
        assertEquals(1, count(server.video(103), "praise"));
        // the feed card follows through VideoZanEvent
        waitUntil("the feed card", () -> texts(p).containsAll(Arrays.asList("150", "0", "1")));
        h.mImgCollect.performClick();
        waitUntil("the collect", () -> "1".equals(h.mTvCollect.getText().toString()) && h.mImgCollect.isSelected());
        assertEquals(1, count(server.video(103), "collect"));

        h.mTvComment.performClick();
        // The comment tap shows a dialog, and the latest dialog is that comment sheet.
        Dialog comments = ShadowDialog.getLatestDialog();
        ((EditText) comments.findViewById(R.id.et_comment)).setText("学到了");
        comments.findViewById(R.id.tv_comment_send).performClick();
        waitUntil("the comment", () -> "1".equals(h.mTvComment.getText().toString()));
        assertEquals("1条评论", ((TextView) comments.findViewById(R.id.tv_comment_title)).getText().toString());
        assertEquals(1, count(server.video(103), "commentCount"));

        ((View) h.mPlayerContainer.getParent()).findViewById(R.id.tv_share).performClick();
        // Sharing opens a chooser, while the share counter on the server changes asynchronously,
        // hence the wait.
        assertEquals(Intent.ACTION_CHOOSER, nextStarted("the share sheet").getAction());
        waitUntil("the share count", () -> count(server.video(103), "share") == 1);

        // The long press on an own video shows a confirmation dialog; its positive button deletes
        // the video and closes the player.
        h.mTikTokView.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("the delete", () -> v.isFinishing());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Once deleted, the server no longer has record 103, so video(103) gives null.
        assertEquals(null, server.video(103));
    }

    @Test
    public void likeAndCollectToggleOnTheServerAndOnlyOwnVideosDelete() {
        VideoListActivity v = player(podcast());
        ViewPager pager = v.findViewById(R.id.vvp_video);
        pager.setCurrentItem(1);
        waitUntil("the second page", () -> playing(page(v, 1)));
        Tiktok2Adapter.ViewHolder h = page(v, 1);
        // Two passes: the first likes and collects (1), the second undoes both (0), checking the
        // server each time, so these are toggles and not plain increments.
        for (String want : new String[]{"1", "0"}) {
            h.mImgZan.performClick();
            waitUntil("like " + want, () -> want.equals(h.mTvZan.getText().toString()));
            assertEquals(Integer.parseInt(want), count(server.video(102), "praise"));
            h.mImgCollect.performClick();
            waitUntil("collect " + want, () -> want.equals(h.mTvCollect.getText().toString()));
            assertEquals(Integer.parseInt(want), count(server.video(102), "collect"));
        }
        assertFalse(h.mImgZan.isSelected() || h.mImgCollect.isSelected());
        // another author's video offers no delete
        assertFalse(h.mTikTokView.performLongClick());
    }

    @Test
    public void job4_authorHomepageWithFollow() {
        VideoListActivity v = player(podcast());
        ((ViewPager) v.findViewById(R.id.vvp_video)).setCurrentItem(1);
        waitUntil("the second page", () -> playing(page(v, 1)));
        // The second card's author is user 10002, and tapping the avatar passes that id as
        // otherUserId.
        page(v, 1).mAvatar.performClick();
        Intent i = nextStarted("the author's homepage");
        assertEquals(10002, i.getIntExtra("otherUserId", 0));
        HomepageActivity home = launch(HomepageActivity.class, i);
        waitUntil("the author's videos", () -> count(home.findViewById(R.id.recycler_view)) == 1);
        List<String> t = texts(home);
        assertTrue(t.toString(), t.containsAll(Arrays.asList("发布", "收藏", "防水达人老李", "二十年防水施工经验", "+ 关注", "老房翻新第十天，开始做防水 #装修日记")));
        LinearLayout follow = home.findViewById(R.id.ll_attention);
        // The first tap follows and the second unfollows, and the label of the first child
        // reflects each state.
        follow.performClick();
        waitUntil("following", () -> "已关注".equals(((TextView) follow.getChildAt(0)).getText().toString()));
        follow.performClick();
        waitUntil("not following", () -> "+ 关注".equals(((TextView) follow.getChildAt(0)).getText().toString()));
    }

    @Test
    public void job5_ownPageWithCountsAndFans() {
        PodcastActivity p = podcast();
        p.findViewById(R.id.tv_podcast_mine).performClick();
        waitUntil("own videos and counts", () -> texts(p).containsAll(Arrays.asList("官方账号", "闭水试验怎么做？ #防水小课堂"))
                && "2".equals(((TextView) p.findViewById(R.id.tv_fans_num)).getText().toString()));
        List<String> t = texts(p);
        assertTrue(t.toString(), t.containsAll(Arrays.asList("小助手", "官方账号", "发布", "收藏", "已审核")));
        assertEquals("0", ((TextView) p.findViewById(R.id.tv_attention_num)).getText().toString());
        // The fans block starts the fans list for author 10001 with type 1.
        p.findViewById(R.id.ll_fans_info).performClick();
        Intent fans = nextStarted("the fans list");
        assertEquals("com.kd.dfyh.activity.FansAttentionListActivity", fans.getComponent().getClassName());
        assertEquals(10001, fans.getIntExtra("authorId", 0));
        assertEquals(1, fans.getIntExtra("type", -1));
        // the same page opened for another author lists that author's videos
        BokeSelfFragment other = BokeSelfFragment.newInstance(10002, "");
        // commitNow runs the transaction at once, so other.getView() exists before the wait polls
        // it.
        p.getSupportFragmentManager().beginTransaction().replace(R.id.fl_podcast_content, other).commitNow();
        waitUntil("the author's videos", () -> visibleTexts(other.getView(), new ArrayList<>()).contains("老房翻新第十天，开始做防水 #装修日记"));
    }

    @Test
    public void job6_publishPickedVideoWithTopic() throws IOException {
        PodcastActivity p = podcast();
        // A 50000-byte file listed with 30000 ms: 30000 / 1000 = 30 s, shown in the grid as 00:30.
        String clip = file("clip.mp4", 50000).getPath();
        localVideos(clip, 30000L);
        VideoSelectActivity select = videoSelect(p);
        RecyclerView grid = select.findViewById(R.id.recycler_view);
        waitUntil("the local videos", () -> count(grid) == 1);
        assertTrue(texts(select).contains("00:30"));
        grid.getChildAt(0).performClick();
        Intent cover = nextStarted("the cover step");
        assertEquals(clip, cover.getStringExtra("path"));
        // Duration and a first frame are registered for the clip before the cover step is
        // launched, so it has data to read for that path.
        ShadowMediaMetadataRetriever.addMetadata(clip, MediaMetadataRetriever.METADATA_KEY_DURATION, "30000");
        ShadowMediaMetadataRetriever.addFrame(clip, 0, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        launch(VideoCoverActivity.class, cover).findViewById(R.id.tv_next).performClick();

        // Next on the cover step opens the publish form; its positive button publishes with the
        // typed title and topic and closes the picker.
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.et_title)).setText("新房闭水 #装修日记");
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("the publish", select::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        p.findViewById(R.id.tv_podcast_mine).performClick();
        // The new video appears on the own page with its 00:30 duration and the pending review
        // state.
        waitUntil("the new video on the own page", () -> texts(p).containsAll(Arrays.asList("新房闭水 #装修日记", "00:30", "待审核")));
    }

    @Test
    public void publishStepsFollowTheTimeLimit() throws IOException {
        PodcastActivity p = podcast();
        // No local videos gives an empty cursor, and the picker shows its empty text.
        localVideos();
        VideoSelectActivity none = videoSelect(p);
        waitUntil("no videos", () -> texts(none).contains("暂无视频"));
        // the server's limit is its last entry, 60 s: longer videos are trimmed first
        localVideos(file("long.mp4", 10).getPath(), 90000L, file("short.mp4", 10).getPath(), 60000L);
        VideoSelectActivity select = videoSelect(p);
        RecyclerView grid = select.findViewById(R.id.recycler_view);
        waitUntil("the local videos", () -> count(grid) == 2);
        grid.getChildAt(0).performClick();
        assertEquals(VideoTrimmerActivity.class.getName(), nextStarted("the trimmer").getComponent().getClassName());
        grid.getChildAt(1).performClick();
        assertEquals(VideoCoverActivity.class.getName(), nextStarted("the cover step").getComponent().getClassName());
    }

    @Test
    public void job7_shootVideoGoesToTheCoverStep() {
        VideoSelectActivity select = videoSelect(podcast());
        // Camera and microphone permissions are granted before the shoot tap so the shooting
        // screen opens without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        select.findViewById(R.id.tv_shoot).performClick();
        ShootVideoActivity shoot = launch(ShootVideoActivity.class, nextStarted("the shooting screen"));
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) shoot.findViewById(R.id.sv_preview)).getFakeSurfaceHolder();
        // Robolectric never creates a real surface, so every registered callback is told the
        // preview surface exists before recording starts.
        for (SurfaceHolder.Callback c : holder.getCallbacks()) c.surfaceCreated(holder);
        TextView record = shoot.findViewById(R.id.tv_record);
        // The first tap starts recording and turns the label into the finish text; the second
        // stops, starts the cover step with an .mp4 path and closes the shooting screen.
        record.performClick();
        assertEquals("完成", record.getText().toString());
        record.performClick();
        Intent cover = nextStarted("the cover step");
        assertEquals(VideoCoverActivity.class.getName(), cover.getComponent().getClassName());
        assertTrue(cover.getStringExtra("path").endsWith(".mp4"));
        assertTrue(shoot.isFinishing());
    }

    @Test
    public void job8_authorPictureFullScreen() {
        signIn();
        // The homepage is opened directly for user 10002, without the feed.
        HomepageActivity home = launch(HomepageActivity.class, new Intent().putExtra("otherUserId", 10002));
        waitUntil("the header", () -> "防水达人老李".equals(((TextView) home.findViewById(R.id.tv_friend_nickname)).getText().toString()));
        home.findViewById(R.id.civ_header).performClick();
        Intent look = nextStarted("the picture");
        // The avatar tap passes the avatar address as a one-item picture list.
        assertEquals(Collections.singletonList("https://media.example/files/avatar_10002.png"), look.getStringArrayListExtra("pictures"));
        PictureLookActivity picture = launch(PictureLookActivity.class, look);
        ViewPager pager = picture.findViewById(R.id.vp_picture);
        assertEquals(1, pager.getAdapter().getCount());
        // Tapping the only page closes the viewer.
        pager.getChildAt(0).performClick();
        assertTrue(picture.isFinishing());
    }

    @Test
    public void job9_uploadDialogShowsProgressAndReturnsTheAddress() throws IOException {
        // ImageLookActivity only hosts the dialog here; it is launched without an intent.
        Activity a = launch(ImageLookActivity.class, null);
        File f = file("upload.mp4", 40000);
        // One-element arrays let the anonymous listener store results that the waitUntil lambda
        // then reads.
        String[] url = new String[1];
        long[] sent = new long[1];
        UploadOssDialog dialog = new UploadOssDialog.Builder(a).setUploadFile(f.getPath()).setOnUploadListener(new UploadOssDialog.OnUploadListener() {
            @Override public void onProgress(PutObjectRequest request, long currentSize, long totalSize) { sent[0] = currentSize; }
            @Override public void onSuccess(PutObjectRequest request, PutObjectResult result, String u) { url[0] = u; }
            // A failure writes "failed", which the URL assertion then prints as its message.
            @Override public void onFailure(PutObjectRequest request, ClientException c, ServiceException s) { url[0] = "failed"; }
        }).create();
        dialog.start();
        assertTrue(dialog.isShowing());
        // Waits for a result and for the dialog to close by itself after the upload.
        waitUntil("the upload", () -> url[0] != null && !dialog.isShowing());
        assertTrue(url[0], url[0].startsWith("https://examplebucket.oss.example/mp4/"));
        // The last progress report must equal the whole file, 40000 bytes, and the progress text
        // must read 100%.
        assertEquals(f.length(), sent[0]);
        assertEquals("100%", ((TextView) dialog.findViewById(R.id.alivc_little_tv_progress)).getText().toString());
    }
}

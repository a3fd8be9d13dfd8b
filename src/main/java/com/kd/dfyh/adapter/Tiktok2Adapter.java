/*
 * Feeds a ViewPager with full-screen video pages built from a list of video beans, and recycles
 * page views through a simple pool. instantiateItem takes a pooled view or inflates a new one. It
 * then binds the bean's cover, avatar, text and counters, registers the video URL with
 * PreloadManager and wires the tap handlers. destroyItem removes that preload task and returns the
 * view to the pool. Tapping zan or collect calls the server; only on success does it flip the
 * bean's flag, adjust its counter and post an EventBus event, while comment taps go to the host's
 * Listener.
 */
package com.kd.dfyh.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.garlaren.taxiu.event.VideoCollectEvent;
import com.garlaren.taxiu.event.VideoZanEvent;
import com.bumptech.glide.Glide;
import com.garlaren.taxiu.bean.DfyhVideoBean;
import com.garlaren.taxiu.imageload.ImageLoader;
import com.garlaren.taxiu.ui.activity.referral.HomepageActivity;
import com.iyuhong.eyuan.statistical.StatisticalEvent;
import com.iyuhong.eyuan.statistical.StatisticalHelper;
import com.kd.dfyh.DfyhApplication;
import com.kd.dfyh.R;
import com.kd.dfyh.base.network.ApiClient;
import com.kd.dfyh.base.network.BaseObserver;
import com.kd.dfyh.base.network.response.BaseResponse;
import com.kd.dfyh.utils.cache.PreloadManager;
import com.kd.dfyh.view.widget.component.TikTokView;

import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

public class Tiktok2Adapter extends PagerAdapter {
    /**
     * Held by reference, not copied; null is allowed and yields zero pages.
     */
    private List<DfyhVideoBean> mVideoBeans;
    /**
     * Views detached in destroyItem wait here until instantiateItem reuses them; each carries its
     * ViewHolder as its view tag.
     */
    private List<View> mViewPool = new ArrayList<>();
    /**
     * When true, tapping the avatar finishes the host activity instead of opening a homepage
     * screen.
     */
    private boolean isSelf;//是否自己的信息
    private Listener listener;

    public Tiktok2Adapter(List<DfyhVideoBean> videoBeans, boolean isSelf, Listener listener) {
        mVideoBeans = videoBeans;
        this.isSelf = isSelf;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return mVideoBeans == null ? 0 : mVideoBeans.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();

        View itemView = null;
        ViewHolder viewHolder = null;

        // Reuses the oldest pooled view first; an empty pool falls through to inflating a new view
        // below.
        int cacheSize = mViewPool.size();
        if (cacheSize > 0) {
            itemView = mViewPool.get(0);
            mViewPool.remove(0);
        }

        if (itemView == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_tik_tok, container, false);
            viewHolder = new ViewHolder(itemView);
        } else {
            // Pooled views were inflated by this method earlier, so the ViewHolder constructor
            // already stored the holder as their tag.
            viewHolder = (ViewHolder) itemView.getTag();
        }

        DfyhVideoBean itemData = mVideoBeans.get(position);

        // Paired with removePreloadTask in destroyItem, so preloading follows the pages the pager
        // currently holds.
        PreloadManager.getInstance(context).addPreloadTask(itemData.getUrl(), position);

        Glide.with(context)
                .load(itemData.getLogo())
                .into(viewHolder.mThumb);
        ImageLoader.loadAvatar(context, itemData.getUserLogo(), viewHolder.mAvatar);
        viewHolder.mTitle.setText(itemData.getContent());

        viewHolder.mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        viewHolder.mTvZan.setText(itemData.getPraise() + "");
        viewHolder.mImgZan.setSelected(itemData.getIsPraise() == 1);
        viewHolder.mTvComment.setText(itemData.getCommentCount() + "");
        // viewHolder is assigned twice above and so is not effectively final; this copy lets the
        // anonymous click handlers and their network callbacks capture it.
        ViewHolder finalViewHolder = viewHolder;
        // Handlers are set again on every bind, replacing those left from the view's previous
        // item, because each one captures this position's bean.
        viewHolder.mImgZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiClient.videoZan(itemData.getId(), 4, DfyhApplication.getInstance().getUserInfo().getUserid(), new BaseObserver<BaseResponse>(context) {
                    @Override
                    protected String getTitleMsg() {
                        return null;
                    }

                    @Override
                    protected boolean isNeedProgressDialog() {
                        return false;
                    }

                    @Override
                    protected void onBaseNext(BaseResponse response) {
                        StatisticalHelper.getInstance().trackCustomKVEvent(getContext(), StatisticalEvent.EYUAN027, "dianzan");
                        // State changes only after the server reports success, and the empty
                        // onBaseError leaves bean and UI untouched. Example: praise 5 with
                        // isPraise 0 becomes isPraise 1 and praise 6; a second tap returns to 0
                        // and 5; un-praising at praise 0 gives -1, clamped to 0.
                        itemData.setIsPraise(itemData.getIsPraise() == 1 ? 0 : 1);
                        finalViewHolder.mImgZan.setSelected(itemData.getIsPraise() == 1);//是否点赞
                        int num = itemData.getIsPraise() == 1 ? itemData.getPraise() + 1 : itemData.getPraise() - 1;
                        itemData.setPraise(num >= 0 ? num : 0);
                        finalViewHolder.mTvZan.setText(itemData.getPraise() + "");
                        // Broadcasts the new flag and count keyed by the bean's video id, while
                        // the request above was sent with getId.
                        EventBus.getDefault().post(new VideoZanEvent(itemData.getVideoId(), itemData.getIsPraise(), itemData.getPraise()));
                    }

                    @Override
                    protected void onBaseError(Throwable e) {

                    }
                });
            }
        });

        viewHolder.mTvCollect.setText(itemData.getCollect() + "");
        viewHolder.mImgCollect.setSelected(itemData.getIsCollect() == 1);//是否收藏
        viewHolder.mImgCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiClient.videoCollect(itemData.getId(), DfyhApplication.getInstance().getUserInfo().getUserid(), new BaseObserver<BaseResponse>(context) {
                    @Override
                    protected String getTitleMsg() {
                        return null;
                    }

                    @Override
                    protected boolean isNeedProgressDialog() {
                        return false;
                    }

                    @Override
                    protected void onBaseNext(BaseResponse response) {
                        StatisticalHelper.getInstance().trackCustomKVEvent(getContext(), StatisticalEvent.EYUAN027, "shoucang");
                        itemData.setIsCollect(itemData.getIsCollect() == 1 ? 0 : 1);
                        finalViewHolder.mImgCollect.setSelected(itemData.getIsCollect() == 1);//是否收藏
                        // Same toggle arithmetic as zan: the collect count rises by one when the
                        // flag becomes 1, falls by one otherwise, and is never stored below 0.
                        int num = itemData.getIsCollect() == 1 ? itemData.getCollect() + 1 : itemData.getCollect() - 1;
                        itemData.setCollect(num >= 0 ? num : 0);
                        finalViewHolder.mTvCollect.setText(itemData.getCollect() + "");
                        EventBus.getDefault().post(new VideoCollectEvent(itemData.getVideoId(), itemData.getCollect(), itemData.getIsCollect(), 0));
                    }

                    @Override
                    protected void onBaseError(Throwable e) {

                    }
                });
            }
        });

        viewHolder.mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Relies on the container's context being an Activity; the cast fails otherwise.
                if (isSelf) {
                    ((Activity) context).finish();
                } else {
                    //跳转他人中心
                    Intent intent = new Intent(context, HomepageActivity.class);
                    // Passes the video author's user id under the "otherUserId" key.
                    intent.putExtra("otherUserId", itemData.getUserId());
                    context.startActivity(intent);
                }
            }
        });

        viewHolder.mTvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener supplied, comment taps do nothing.
                if (listener != null) {
                    listener.showCommentDialog(itemData);
                }
            }
        });

        viewHolder.mPosition = position;
        // The view itself is the page key handed back to the pager, which is why isViewFromObject
        // compares by identity.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View itemView = (View) object;
        container.removeView(itemView);

        // Looks the bean up by position to find which URL to stop preloading, so the list must
        // still hold this position when the page is destroyed.
        DfyhVideoBean itemData = mVideoBeans.get(position);
        PreloadManager.getInstance(container.getContext()).removePreloadTask(itemData.getUrl());

        // The pooled view keeps its old content and listeners until the next bind overwrites them.
        mViewPool.add(itemView);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    /**
     * Caches one page's child views; the constructor stores it as the root view's tag so reused
     * views skip the lookups.
     */
    public static class ViewHolder {
        public TikTokView mTikTokView;
        public FrameLayout mPlayerContainer;
        public TextView mTitle;
        public ImageView mThumb;
        public ImageView mAvatar;
        public ImageView mImgZan;//点赞按钮
        public TextView mTvZan;
        public ImageView mImgCollect;//收藏按钮
        public TextView mTvCollect;
        public TextView mTvComment;//评论

        public int mPosition;

        ViewHolder(View rootView) {
            mTikTokView = rootView.findViewById(R.id.tiktok_View);
            // Title, thumbnail and avatar sit inside the TikTokView, so they are looked up from it
            // rather than from the root view.
            mTitle = mTikTokView.findViewById(R.id.tv_title);
            mThumb = mTikTokView.findViewById(R.id.iv_thumb);
            mAvatar = mTikTokView.findViewById(R.id.user_avatar);
            mPlayerContainer = rootView.findViewById(R.id.container);
            mImgZan = rootView.findViewById(R.id.iv_zan);
            mTvZan = rootView.findViewById(R.id.tv_zan);
            mImgCollect = rootView.findViewById(R.id.iv_collect);
            mTvCollect = rootView.findViewById(R.id.tv_collect);
            mTvComment = rootView.findViewById(R.id.tv_comment);
            rootView.setTag(this);
        }
    }

    /**
     * Lets the host show comments for a bean when that page's comment count is tapped.
     */
    public interface Listener {
        void showCommentDialog(DfyhVideoBean videoBean);
    }
}

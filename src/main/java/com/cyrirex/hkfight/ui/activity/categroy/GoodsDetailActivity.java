/*
 * Shows one product in a screen of three vertically paged tabs: goods, detail and comments.
 * initView reads the product id from the intent and builds the pages. loadData then fetches the
 * signed product record into `details`, which it passes to the first two pages and to the bottom
 * bar. `details` stays null until that request succeeds, and most click actions check it before
 * acting. Each bottom-bar action first checks login. Add-to-cart and buy go through a spec dialog
 * into addCart or EnsureOrderActivity. Collect toggles through two endpoints and posts EventBus
 * events. Sharing goes to WeChat either as a web link with a compressed thumbnail (shareWeb) or as
 * a poster image through UMeng (shareImage).
 */
package com.cyrirex.hkfight.ui.activity.categroy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.tabs.TabLayout;
import com.cyrirex.hkfight.adapter.viewpager.GoodsDetailPagerAdapter;
import com.cyrirex.hkfight.base.BaseFragment;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.base.CheckPermissionActivity;
import com.cyrirex.hkfight.bean.eventbus.RemoveCollect;
import com.cyrirex.hkfight.bean.eventbus.UpdateCart;
import com.cyrirex.hkfight.bean.eventbus.UpdateMineInfo;
import com.cyrirex.hkfight.bean.net.GoodsDetails;
import com.cyrirex.hkfight.bean.request.SubmitOrder;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.kefu.KeFuUtil;
import com.cyrirex.hkfight.toast.DialogUtil;
import com.cyrirex.hkfight.toast.SecondDialogUtil;
import com.cyrirex.hkfight.toast.SendWayUtil;
import com.cyrirex.hkfight.ui.activity.account.SelectLoginWayActivity;
import com.cyrirex.hkfight.ui.activity.order.CartActivity;
import com.cyrirex.hkfight.ui.activity.order.EnsureOrderActivity;
import com.cyrirex.hkfight.ui.fragment.Integral.IntegralGoodsDetailGraphicFragment;
import com.cyrirex.hkfight.ui.fragment.goods.CommentFragment;
import com.cyrirex.hkfight.ui.fragment.goods.GoodsDetailFragment;
import com.cyrirex.hkfight.util.KeyBoardUtil;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.util.net.CartNumberUtil;
import com.cyrirex.hkfight.weight.VerticalViewPager;
import com.iyuhong.eyuan.statistical.StatisticalEvent;
import com.iyuhong.eyuan.statistical.StatisticalHelper;
import com.kd.dfyh.R;
import com.kd.dfyh.base.utils.ToastCommom;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品详情
 */
public class GoodsDetailActivity extends CheckPermissionActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    VerticalViewPager viewpager;
    /**
     * Pages in the same order as list_Title, so index i is both tab i and page i. The two
     * page-change listeners in initListener depend on that match.
     */
    private List<BaseFragment> fragmentList;
    private List<String> list_Title;
    /**
     * Product id read from the intent extra "id", or 0 when the extra is missing. It feeds the
     * fragment arguments, the detail request, the virtual-goods order and the copied share link.
     */
    private int id;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.tv_cart_number)
    TextView tv_cart_number;
    /**
     * Null until loadData succeeds. clickCollect later flips its collections flag, so it is the
     * single source of the collect state shown in the bottom bar.
     */
    GoodsDetails details;
    GoodsDetailFragment goodsDetailGoodsFragment;

    IntegralGoodsDetailGraphicFragment integralGoodsDetailGraphicFragment;


    /**
     * Puts the id under the key "id", which initView reads back with getIntExtra.
     */
    public static void launch(Activity activity,int id){
        Intent intent=new Intent(activity,GoodsDetailActivity.class);
        intent.putExtra("id",id);
        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the static DialogUtil.tag every time this screen returns to the foreground.
        DialogUtil.tag=0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected int getToolbarLayout() {
        return -1;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toolbar.setNavigationIcon(R.mipmap.back_hk);
        toolbar.setNavigationOnClickListener(v -> finish());
        Intent intent=getIntent();
        id=intent.getIntExtra("id",0);
        fragmentList=new ArrayList<>();
        list_Title=new ArrayList<>();
        // Only the goods page and the comment page get the id as an argument. The detail page gets
        // its content later, from loadData, through setData.
        goodsDetailGoodsFragment=new GoodsDetailFragment();
        Bundle goodsDefaultBundle=new Bundle();
        goodsDefaultBundle.putInt("id",id);
        goodsDetailGoodsFragment.setArguments(goodsDefaultBundle);
        fragmentList.add(goodsDetailGoodsFragment);
        integralGoodsDetailGraphicFragment = new IntegralGoodsDetailGraphicFragment();
        fragmentList.add(integralGoodsDetailGraphicFragment);
        CommentFragment commentFragment=new CommentFragment();
        Bundle saleRecordBundle=new Bundle();
        saleRecordBundle.putInt("id",id);
        commentFragment.setArguments(saleRecordBundle);
        fragmentList.add(commentFragment);
        list_Title.add("商品");
        list_Title.add("详情");
        list_Title.add("评价");
        // Adds the tabs by hand in title order so that tab i matches adapter page i.
        for (int i = 0; i < list_Title.size(); i++) {//循环加入tablayout标签
            tablayout.addTab(tablayout.newTab());
            tablayout.getTabAt(i).setText(list_Title.get(i));
        }
        GoodsDetailPagerAdapter adapter=new GoodsDetailPagerAdapter(getSupportFragmentManager(),fragmentList,list_Title);
        viewpager.setAdapter(adapter);
        // A limit of 3 covers every other page from any position, so none of the three pages is
        // torn down while swiping.
        viewpager.setOffscreenPageLimit(3);

    }

    @Override
    public void loadData() {
        // The TreeMap keeps keys in ascending order, so the map handed to getMd5 is always ordered
        // the same way. "sign" is added only after the hash is computed, so the hash covers
        // user_id and choose_product_id only.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("choose_product_id", "" + id);
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseResult<GoodsDetails>>().send(ApiManager.getService().goodsinfo(map),
                new Response<BaseResult<GoodsDetails>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseResult<GoodsDetails> result) {
                        showContent();
                        // `details` must be stored before the fragments and the bottom bar are
                        // fed, because the click handlers read this same field.
                        details = result.data;
                        if (goodsDetailGoodsFragment != null) {
                            goodsDetailGoodsFragment.setData(details);
                        }
                        // The detail page receives only the content field, not the whole record.
                        integralGoodsDetailGraphicFragment.setData(details.content);
                        setData(details);
                    }

                    @Override
                    public void onErrorShow(String message) {
                        showError(message);
                    }
                });
    }

    /**
     * Brings the bottom bar in line with the loaded record: the collect icon from collections, and
     * the add-to-cart button from isVirtual.
     */
    private void setData(GoodsDetails details) {
        isCollect(details.collections);
        isVirtual(details.isVirtual);
    }

    /**
     * Only the value 1 hides add-to-cart; any other value leaves the button as the layout made it.
     * The buy path in onClick checks the same flag to skip the spec dialog.
     */
    private void isVirtual(int is) {
        if (is == 1) {
            //虚拟商品
            tv_add.setVisibility(View.GONE);
        }
    }

    /**
     * true shows the spxqscd icon and false shows spxqsc, both drawn above the text. clickCollect
     * calls this again after each successful toggle.
     */
    private void isCollect(boolean is) {
        if (is) {
            Drawable drawable = getResources().getDrawable(R.mipmap.spxqscd);
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.spxqsc);
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }

    }

    @Override
    public void initListener() {
        // A swipe selects the matching tab, and a tab tap moves the pager, so each listener
        // triggers the other. The loop ends because selecting an already-selected tab goes to
        // onTabReselected, and ViewPager does not report onPageSelected when the item is already
        // current.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                tablayout.getTabAt(i).select();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        //tablayout点击事件
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // The cart badge is loaded once, when the listeners are attached.
        CartNumberUtil.getCartNumber(mContext,tv_cart_number);
    }


    /**
     * All six actions check login first: a logged-out user is sent to SelectLoginWayActivity and
     * the action stops. The tracking call in the add, buy, cart, collect and service cases runs
     * before that check, so those taps are counted even without login.
     */
    @OnClick({R.id.tv_service, R.id.tv_collect, R.id.tv_add, R.id.tv_buy, R.id.rv_cart, R.id.iv_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_share://分享
                if (!GlobalParam.getUserLogin()) {
                    SelectLoginWayActivity.launch(mActivity, true);
                    return;
                }
                // The share dialog reports its choice as the strings "1" to "4". Any other value
                // does nothing.
                DialogUtil.showShareDialog(mContext,type->{
                switch (type) {
                    case "1"://微信
                        // The second argument becomes the WeChat scene in shareTextAndImage: 0
                        // sends to a chat and 1 sends to Moments.
                        shareTextAndImage(SHARE_MEDIA.WEIXIN, 0);
                        break;
                    case "2"://朋友圈
                        shareTextAndImage(SHARE_MEDIA.WEIXIN_CIRCLE, 1);
                        break;
                    case "3"://复制链接
                        // The link is built from the page's product id and the current user id, so
                        // it works before `details` has loaded. The poster and WeChat options do
                        // not.
                        String url = "https://store.example/gp/profile/html5/product/goodsDetail.html?choose_product_id=" + id + "&user_id=" + GlobalParam.getUserId();
                        KeyBoardUtil.copy(mActivity, url);//设置粘贴板
                        tsg("复制成功");
                        break;
                    case "4": //商品海报
                        if (details == null) {
                            break;
                        }
                        // The poster dialog returns a destination and the rendered bitmap. For
                        // "down", this screen only shows the toast.
                        SecondDialogUtil.showPosterDialog(mContext, details, (where, bitmap) -> {
                            switch (where){
                                case "1"://微信
                                    shareImage(SHARE_MEDIA.WEIXIN,bitmap);
                                    break;
                                case "2"://朋友圈
                                    shareImage(SHARE_MEDIA.WEIXIN_CIRCLE,bitmap);
                                    break;
                                case "down":
                                    tsg("保存成功");
                                    break;
                            }
                        });
                        break;
                }
                });
                break;
            case R.id.tv_add://加入购物车
                StatisticalHelper.getInstance().trackCustomKVEvent(this, StatisticalEvent.EYUAN009,"jiarugouwuche");

                if (!GlobalParam.getUserLogin()) {
                    SelectLoginWayActivity.launch(mActivity, true);
                    return;
                }
                // Does nothing until details has loaded. The dialog returns the chosen quantity as
                // a string and the index of the chosen spec.
                if (details != null)
                    DialogUtil.showSpeciSpecialDialog(mContext, details, (number, speciSpecialPs) -> addCart(number, speciSpecialPs));
                break;
            case R.id.tv_buy://购买
                StatisticalHelper.getInstance().trackCustomKVEvent(this, StatisticalEvent.EYUAN009,"lijigoumai");
                if (!GlobalParam.getUserLogin()) {
                    SelectLoginWayActivity.launch(mActivity, true);
                    return;
                }
                if (details != null) {
                    // Virtual goods skip the spec dialog: quantity is fixed at 1, the page id is
                    // used directly, and delivery_type is "1".
                    if (details.isVirtual == 1) {
                        //虚拟商品直接下单，不选规格
                        SubmitOrder submitOrder = new SubmitOrder();
                        submitOrder.category = "2";
                        submitOrder.choose_product_id = id + "";
                        submitOrder.num = "1";
                        submitOrder.deduction = "0";
                        submitOrder.address_id = "0";
                        submitOrder.delivery_type = "1";
                        EnsureOrderActivity.launch(mActivity, submitOrder);
                    } else {
                        DialogUtil.showSpeciSpecialDialog(mContext, details, (number, speciSpecialPs) -> {
                            SubmitOrder submitOrder = new SubmitOrder();
                            submitOrder.category = "2";
                            // The spec index from the dialog selects the concrete
                            // choose_product_id. For example, index 2 takes the third entry of
                            // getChooseProductList.
                            submitOrder.choose_product_id = details.getChooseProductList().get(speciSpecialPs)
                                    .getChoose_product_id() + "";
                            submitOrder.num = number + "";
                            submitOrder.deduction = "0";
                            submitOrder.address_id = "0";
                            // When isSince is true, the order page opens only after SendWayUtil
                            // returns the user's delivery choice. Otherwise delivery_type is "1"
                            // and the order page opens at once.
                            if(details.isSince()){
                                SendWayUtil.showSince(mContext, delivery_type->{
                                    submitOrder.delivery_type = delivery_type;
                                    EnsureOrderActivity.launch(mActivity, submitOrder);
                                });
                            }else{
                                submitOrder.delivery_type = "1";
                                EnsureOrderActivity.launch(mActivity, submitOrder);
                            }
                        });
                    }
                }
                break;
            case R.id.rv_cart://购物车
                StatisticalHelper.getInstance().trackCustomKVEvent(this, StatisticalEvent.EYUAN009,"gouwuche");

                if (!GlobalParam.getUserLogin()) {
                    SelectLoginWayActivity.launch(mActivity, true);
                    return;
                }
                CartActivity.launch(mActivity);
                break;
            case R.id.tv_collect://收藏
                StatisticalHelper.getInstance().trackCustomKVEvent(this, StatisticalEvent.EYUAN009,"shoucang");

                if (!GlobalParam.getUserLogin()) {
                    SelectLoginWayActivity.launch(mActivity, true);
                    return;
                }
                // Waits for details, because the add-or-remove decision in clickCollect is read
                // from details.collections.
                if (details != null)
                    clickCollect(details);
                break;
            case R.id.tv_service://客服
                StatisticalHelper.getInstance().trackCustomKVEvent(this, StatisticalEvent.EYUAN009,"kefu");

                if (!GlobalParam.getUserLogin()) {
                    SelectLoginWayActivity.launch(mActivity, true);
                    return;
                }
                KeFuUtil.openKefu(mContext, details);
                break;
        }
    }

    /**
     * Builds the share link from the product id plus an MD5 sign of a map holding only
     * choose_product_id. It then loads the logo as a bitmap and calls shareWeb. The same link and
     * text are used whether the logo loads or not.
     */
    public void shareTextAndImage(SHARE_MEDIA share_media, int type){
        if (details == null) {
            return;
        }
        TreeMap<String, String> map = new TreeMap<>();
        map.put("choose_product_id", details.choose_product_id+"");
        String url = "https://share.example/product/ipd/"+details.choose_product_id+ "/"+ SignUtil.getMd5(map);
        // type 0 gives scene 0. Every other value gives scene 1.
        int scene = type==0?0:1;
        Glide.with(this).asBitmap().load(details.logo).into
                (new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        shareWeb(GoodsDetailActivity.this,"YOUR_WECHAT_APP_ID",url,details.product_name,
                                details.content,resource,scene, details.merchant_id);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // On a failed load the share still goes ahead with a null bitmap, which
                        // compressBitmap turns into a message with no thumbnail.
                        shareWeb(GoodsDetailActivity.this,"YOUR_WECHAT_APP_ID",url,details.product_name,
                                details.content,null,scene, details.merchant_id);
                    }
                });
    }

    //加入购物车
    private void addCart(String number, int speciSpecialPs) {
        // Signs user_id, the spec's choose_product_id and the quantity, then adds "sign" after
        // hashing, as loadData does.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("choose_product_id", details.getChooseProductList().get(speciSpecialPs).getChoose_product_id()+"");
        map.put("num", number);
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseResult>().send(ApiManager.getService().addCart(map),
                new Response<BaseResult>(mContext) {
                    @Override
                    public void onSuccess(BaseResult result) {
                        // UpdateCart is posted only on success, so subscribers never refresh after
                        // a failed add.
                        EventBus.getDefault().post(new UpdateCart());
                        tsg("加入成功");
                    }
                });
    }

    /**
     * Lets other code switch pages. The tab follows through the onPageSelected listener.
     */
    public void setCurrent(int position) {
        viewpager.setCurrentItem(position);
    }

    /**
     * Both branches send the same signed map. Which endpoint is called depends on
     * item.collections. The flag and icon change only in onSuccess, so a failed request leaves the
     * shown state untouched.
     */
    private void clickCollect(GoodsDetails item) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("collections_type", "1");
        map.put("collections_type_id", item.choose_product_id + "");
        map.put("sign", SignUtil.getMd5(map));
        if (item.collections) {//取消收藏
            new RxHttp<BaseResult>().send(ApiManager.getService().removeCollect(map),
                    new Response<BaseResult>(mContext) {
                        @Override
                        public void onSuccess(BaseResult result) {
                            // Removing posts both UpdateMineInfo and RemoveCollect, while adding
                            // posts only UpdateMineInfo.
                            EventBus.getDefault().post(new UpdateMineInfo());
                            EventBus.getDefault().post(new RemoveCollect());
                            item.collections = false;
                            isCollect(false);
                        }
                    });
        } else {//收藏
            new RxHttp<BaseResult>().send(ApiManager.getService().addCollect(map),
                    new Response<BaseResult>(mContext) {
                        @Override
                        public void onSuccess(BaseResult result) {
                            item.collections = true;
                            isCollect(true);
                            EventBus.getDefault().post(new UpdateMineInfo());
                        }
                    });
        }

    }

    /**
     * 微信网页分享
     *
     * @param context
     * @param appId       appId
     * @param url         地址
     * @param title       标题
     * @param description 描述
     * @param Bitmap      图片
     */
    private void shareWeb(Context context, String appId, String url, String title, String description, Bitmap Bitmap,
                          int scene,int merchant_id) {
        // An empty url stops with a toast and nothing is sent to WeChat.
        if (TextUtils.isEmpty(url)) {
            ToastCommom.getInstance().show(context, "本视频不支持分享。");
        } else {
            String webPageUrl = url;
            // Cuts everything after the "mp4" extension, checking lowercase before uppercase. For
            // "v/c.mp4?t=9", indexOf("mp4") is 4, and 4 + 3 = 7 gives "v/c.mp4".
            if (url.contains("mp4?")) {
                webPageUrl = webPageUrl.substring(0, url.indexOf("mp4") + 3);
            } else if (url.contains("MP4?")) {
                webPageUrl = url.substring(0, webPageUrl.indexOf("MP4") + 3);
            }
            // The API object is created on each call, and the message is built only if WeChat is
            // installed.
            IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
            if (api.isWXAppInstalled()) {//检查是否安装微信
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = webPageUrl;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = title;
                msg.description = description;
                // A null bitmap gives null thumbData, so the link is shared without a preview
                // image.
                msg.thumbData = compressBitmap(Bitmap);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // WeChat returns this transaction string in its response to this request.
                req.transaction = "webpage";
                req.message = msg;
                req.scene =scene;
                api.sendReq(req);
            } else {
                ToastCommom.getInstance().show(context, "您还没有安装微信");
            }
        }
    }

    //压缩bitmap
    private byte[] compressBitmap(Bitmap bitmap) {
        // Returning null here lets the no-logo case in shareTextAndImage fall through to a share
        // with no thumbnail.
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Starts at JPEG quality 100 and lowers it by 10 until the output is no more than 32 KB by
        // integer division. For example, 40000 bytes gives 40000/1024 = 39 > 32, so it re-encodes
        // at 90. Anything under 33 × 1024 = 33792 bytes passes, since 33791/1024 = 32.
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos); // 质量压缩方法，把压缩后的数据存放到baos中
        while (baos.toByteArray().length / 1024 > 32) { // 循环判断如果压缩后图片是否大于32kb,大于继续压缩
            baos.reset(); // 重置baos即清空baos
            options -= 10;// 每次都减少10
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
        }
        return baos.toByteArray();
    }


    /**
     * Callback passed to every UMeng ShareAction in shareImage. Each stage of the share shows a
     * toast, and success shows two.
     */
    private UMShareListener shareListener=new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Toast.makeText(GoodsDetailActivity.this,"成功了11",Toast.LENGTH_LONG).show();
        }
        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            tsg("分享成功");
            Toast.makeText(GoodsDetailActivity.this,"成功了",Toast.LENGTH_LONG).show();

        }
        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(GoodsDetailActivity.this,"失败"+t.getMessage(),Toast.LENGTH_LONG).show();
        }
        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(GoodsDetailActivity.this,"取消了",Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Shares one bitmap as both image and thumbnail. mContext must be an Activity because
     * ShareAction is built from the cast.
     */
    public void shareImage(SHARE_MEDIA share_media,Bitmap bitmap) {
        //通过所选平台分享图片
        UMImage image = new UMImage(mContext, bitmap);
        UMImage thumb = new UMImage(mContext, bitmap);
        image.setThumb(thumb);
        Activity activity = (Activity) mContext;
        new ShareAction(activity).withMedia(image).setPlatform(share_media).setCallback(shareListener).share();
    }

    @Override
    public void permissionGranted() {
    }
}

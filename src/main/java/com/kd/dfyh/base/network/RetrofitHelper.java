/*
 * Builds one shared Retrofit client and the typed HTTP API the app calls through it. getInstance
 * returns a lazily created singleton. init must run before anything uses the static service: it
 * builds Retrofit from the OkHttp client, the custom converter and the RxJava2 call adapter, then
 * creates the ApiService proxy. setBaseUrl rebuilds from that same Retrofit, so it only works
 * after init, and it swaps the static service so later calls use the new host. Each ApiService
 * method returns an Observable whose request goes out only when something subscribes to it.
 */
package com.kd.dfyh.base.network;

import android.content.Context;

import com.aliyun.apsara.alivclittlevideo.sts.StsTokenInfo;
import com.garlaren.taxiu.bean.DfyhVideoBean;
import com.garlaren.taxiu.bean.SelfVideoListResponse;
import com.garlaren.taxiu.bean.UploadVideoAuth;
import com.kd.dfyh.base.network.request.AdvertiseRequest;
import com.kd.dfyh.base.network.request.AppModuleRequest;
import com.kd.dfyh.base.network.request.BindMobileRequest;
import com.kd.dfyh.base.network.request.CheckWXIsBindRequest;
import com.kd.dfyh.base.network.request.LoginByWeixinRequest;
import com.kd.dfyh.base.network.request.LoginRequest;
import com.kd.dfyh.base.network.request.LogoutRequest;
import com.kd.dfyh.base.network.request.ModifyMobileRequest;
import com.kd.dfyh.base.network.request.MomentsRequest;
import com.kd.dfyh.base.network.request.NoticeRequest;
import com.kd.dfyh.base.network.request.SignAddRequest;
import com.kd.dfyh.base.network.request.SmsCodeRequest;
import com.kd.dfyh.base.network.request.UpdateUserRequest;
import com.kd.dfyh.base.network.request.UpdateUserSpriceRequest;
import com.kd.dfyh.base.network.response.BaseResponse;
import com.kd.dfyh.base.network.response.BokeUserListResponse;
import com.kd.dfyh.base.network.response.CheckWXIsBindResponse;
import com.kd.dfyh.base.network.response.LoginResponse;
import com.kd.dfyh.base.network.response.VideoCommentListResponse;
import com.kd.dfyh.bean.AdvBean;
import com.kd.dfyh.bean.AppConfigBean;
import com.kd.dfyh.bean.AppIndexInfo;
import com.kd.dfyh.bean.AppModuleBean;
import com.kd.dfyh.bean.CheckMobileResponse;
import com.kd.dfyh.bean.ClauseInfo;
import com.kd.dfyh.bean.LinkerInfo;
import com.kd.dfyh.bean.MomentsBean;
import com.kd.dfyh.bean.MsgCountResponse;
import com.kd.dfyh.bean.NoticeBean;
import com.kd.dfyh.bean.PodcastBean;
import com.kd.dfyh.bean.SignInfo;
import com.kd.dfyh.bean.VerInfoBean;
import com.kd.dfyh.bean.WxResponse;
import com.kd.dfyh.user.UserInfo;
import com.kd.dfyh.user.UserSprice;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Callers reach this through getInstance and then go through the static service field, so every
 * caller shares one proxy and one Retrofit configuration.
 */
public class RetrofitHelper {

    /**
     * Static and package-visible, written only by init and setBaseUrl. It is null until init runs,
     * so a call through it before then throws a NullPointerException.
     */
    static ApiService service;

    private Context mContext;
    private String mServerHost;
    /**
     * Filled from OkHttp3Utils the first time initRetrofit runs and reused afterwards. setBaseUrl
     * keeps this same client because Retrofit.newBuilder carries it over.
     */
    private OkHttpClient mOkHttpClient;
    /**
     * The current Retrofit. initRetrofit returns it unchanged once it is set, and setBaseUrl
     * replaces it with a copy that differs only in base URL.
     */
    private Retrofit mRetrofit;

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed object;
     * without it another thread could see a non-null reference before the constructor's writes are
     * visible.
     */
    private static volatile RetrofitHelper instance;


    public static RetrofitHelper getInstance() {
        // The first check lets every call after creation skip the lock.
        if (instance == null) {
            synchronized (RetrofitHelper.class) {
                // The second check, inside the lock, stops two threads that both passed the first
                // check from each creating an instance.
                if (instance == null) {
                    instance = new RetrofitHelper();
                }
            }
        }
        // Callers still need to call init on the returned object before using service; getInstance
        // itself builds nothing network-related.
        return instance;
    }

    /**
     * Calling this again keeps the existing Retrofit, since initRetrofit only builds when
     * mRetrofit is null, but it still creates a fresh ApiService proxy. A base URL set earlier
     * through setBaseUrl therefore survives a second init.
     */
    public void init(Context context) {
        this.mContext = context;
        mRetrofit = initRetrofit();
        // create returns a dynamic proxy. Retrofit reads each method's annotations lazily, so a
        // malformed declaration in ApiService only fails on that method's first call, not here.
        service = mRetrofit.create(ApiService.class);
    }

    /**
     * Builds Retrofit once and otherwise hands back the cached instance, so the client, converter
     * and adapter chosen here stay fixed for the process.
     */
    private Retrofit initRetrofit() {
        if (mRetrofit == null) {
            if (mOkHttpClient == null) {
                mOkHttpClient = OkHttp3Utils.getOkHttpClient();
            }
            // The base URL is SERVER_URL, and bodies pass through CustomGsonConverterFactory.
            // RxJava2CallAdapterFactory.create() is what lets methods return Observable; it runs
            // each request synchronously on the subscribing thread unless the caller adds
            // subscribeOn.
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(Urls.SERVER_URL)
                    .addConverterFactory(CustomGsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(mOkHttpClient)
                    .build();
        }
        // The same object is also stored in mRetrofit, which is what later calls and setBaseUrl
        // build from.
        return mRetrofit;

    }

    /**
     * 设置base url
     *
     * @param baseUrl
     */
    public void setBaseUrl(String baseUrl) {
        mRetrofit = mRetrofit.newBuilder()
                .baseUrl(baseUrl)
                .build();
        // The old proxy stays bound to the old Retrofit, so the static field must be replaced.
        // Methods declared with a full https URL ignore the new base, and paths starting with "/"
        // replace the base URL's own path.
        service = mRetrofit.create(ApiService.class);

    }

    public interface ApiService {

        /**
         * 微信登陆
         * https://api.weixin.qq.com/sns/oauth2/access_token?appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code
         *
         * @param parameters
         * @return WxResponse
         */
        @GET("https://api.weixin.qq.com/sns/oauth2/access_token")
        Observable<WxResponse> getWxToken(@QueryMap HashMap<String, String> parameters);


        /**
         * 获取AK/SK
         *
         * @return UploadVideoAuth
         */
        @POST(Urls.getMomentsVideoUploadAuth)
        Observable<BaseResponse<UploadVideoAuth>> getMomentsVideoUploadAuth(@Query("coverUrl") String coverUrl, @Query("fileName") String fileName,
                                                                            @Query("tagId") String tagId, @Query("title") String title, @Query("userId") int userId);



        /**
         * 获取阿里云的Ak
         *
         * @param userId
         * @return
         */
        @POST(Urls.GET_STS_SERVICE)
        @FormUrlEncoded
        Observable<BaseResponse<StsTokenInfo>> getStsService(@Field("userId") int userId);

        /**
         * 上传图片
         *
         * @param part
         * @return key for oss
         */
        @Multipart
        @POST(Urls.UPLOAD_IMAGE)
        Observable<BaseResponse<String>> uploadImg(@Part MultipartBody.Part part);


        /**
         * 上传头像
         *
         * @param part
         * @return
         */
        @Multipart
        @POST(Urls.UPLOAD_AVATAR)
        Observable<BaseResponse<String>> uploadAvatar(@Part MultipartBody.Part part);

        /**
         * 首页头部资源位
         * type 1、首页头部 2、推客项目入口
         *
         * @return BaseResponse
         */
        @POST(Urls.APP_IMAGE_HOME_HEAD)
        Observable<BaseResponse<AppConfigBean>> imageHomeHead(@Query("type") Integer type);


        /**
         * 视频集合
         */
        @POST("https://api.service.example/podcast-service/podcast/video-list")
        @FormUrlEncoded
        Observable<BaseResponse<List<DfyhVideoBean>>> videoList(@Field("pageNo") int pageNo, @Field("pageSize") int pageSize,
                                                                @Field("tagIds") String tagIds, @Field("userId") int userId);

        /**
         * 视频参数增加分享数
         */
        @POST(Urls.ADD_VIDEO_SHARE)
        Observable<BaseResponse> updateVideoShareCount(@Query("id") Integer id, @Query("userId") Integer userId);


        /**
         * 资源位列表
         *
         * @return BaseResponse<List<AdvBean>>
         */
        @POST(Urls.ADV_LIST)
        Observable<BaseResponse<List<AdvBean>>> getAdvList(@Query("type") int type);

        /**
         * 资源位-对应活动
         *
         * @return BaseResponse<AdvBean>
         */
        @POST(Urls.ADV_LIST)
        Observable<BaseResponse<AdvBean>> getAppActivity(@Query("id") int id);

        /**
         * 广告-统计
         *
         * @return BaseResponse
         */
        @POST(Urls.ADD_BROWSE)
        Observable<BaseResponse> addBrowse(@Body AdvertiseRequest advertiseRequest);

        /**
         * 获取版本配置信息
         *
         * @return BaseResponse
         */
        @POST(Urls.APP_CONFIG_CHECK)
        Observable<BaseResponse<VerInfoBean>> checkAppConfig(@Query("appCode") String appCode);


        /**
         * 经纪人主页的接口
         *
         * @param id
         * @return
         */
        @POST(Urls.LINKER_INFO)
        Observable<BaseResponse<LinkerInfo>> getLinkerInfo(@Query("userid") int id);


        /**
         * 获取首页信息接口
         *
         * @return
         */
        @POST(Urls.APP_INDEX)
        Observable<BaseResponse<AppIndexInfo>> getAppIndex(@Query("userId") String userId);


        /**
         * 查看用户是否有该功能
         *
         * @return BaseResponse
         */
        @POST(Urls.APP_MODULE_CHECK)
        Observable<BaseResponse<Map<String, Integer>>> checkAppModule(@Body AppModuleRequest advertiseRequest);


        /**
         * 登录-新接口
         *
         * @param loginRequest
         * @return
         */
        @POST(Urls.LOGIN)
        Observable<BaseResponse<LoginResponse>> login(@Body LoginRequest loginRequest);


        /**
         * 登录-微信登录
         *
         * @param loginByWeixinRequest
         * @return
         */
        @POST(Urls.LOGIN)
        Observable<BaseResponse<LoginResponse>> loginByWeixin(@Body LoginByWeixinRequest loginByWeixinRequest);


        /**
         * 登出
         *
         * @param logoutRequest
         * @return
         */
        @POST(Urls.USER_LOGOUT)
        Observable<BaseResponse> logout(@Body LogoutRequest logoutRequest);


        /**
         * 检测手机号是否注册
         *
         * @param phone
         * @return
         */
        @POST(Urls.QUERY_MOBILE)
        Observable<BaseResponse<CheckMobileResponse>> checkMobileIsRegister(@Query("mobile") String phone);


        /**
         * 登录-新接口（已登录状态，绑定手机号）
         *
         * @param bindMobileRequest
         * @return
         */
        @POST(Urls.BIND_MOBILE)
        Observable<BaseResponse<LoginResponse>> bindMobile(@Body BindMobileRequest bindMobileRequest);

        /**
         * 注册信息-经纪人注册时用
         *
         * @param updateUserRequest
         * @return
         */
        @POST(Urls.ADD_MOBILE_USER)
        Observable<BaseResponse<LoginResponse>> addMobileUser(@Body UpdateUserRequest updateUserRequest);

        /**
         * 修改手机号
         *
         * @param modifyMobileRequest
         * @return
         */
        @POST(Urls.MODIFY_MOBILE)
        Observable<BaseResponse> modifyMobile(@Body ModifyMobileRequest modifyMobileRequest);

        /**
         * 发送短信验证码
         *
         * @param smsCodeRequest
         * @return
         */
        @POST(Urls.SMS_CODE)
        Observable<BaseResponse> smsCode(@Body SmsCodeRequest smsCodeRequest);

        /**
         * 更新昵称
         *
         * @param updateUserRequest
         * @return
         */
        @POST(Urls.UPDATE_USER_NAME)
        Observable<BaseResponse> updateUserName(@Body UpdateUserRequest updateUserRequest);

        /**
         * 更新性别
         *
         * @param updateUserRequest
         * @return
         */
        @POST(Urls.UPDATE_USER_GENDER)
        Observable<BaseResponse> updateUserGender(@Body UpdateUserRequest updateUserRequest);

        /**
         * 更新头像
         *
         * @param updateUserRequest
         * @return
         */
        @POST(Urls.UPDATE_USER_AVATAR)
        Observable<BaseResponse> updateUserAvatar(@Body UpdateUserRequest updateUserRequest);

        /**
         * 查询用户信息
         *
         * @return
         */
        @POST(Urls.USER_INFO_BYID)
        Observable<BaseResponse<UserInfo>> getUserInfoById(@Query("userId") String userId);


        /**
         * 更新用户信息
         *
         * @param updateUserRequest
         * @return
         */
        @POST(Urls.UPDATE_USER)
        Observable<BaseResponse> updateUser(@Body UpdateUserRequest updateUserRequest);


        /**
         * 猜你喜欢
         *
         * @param pageNo   int 页码
         * @param pageSize int 分页大小
         * @return
         */
        @POST(Urls.PODCAST_CHOSEN_LIST)
        Observable<BaseResponse<PodcastBean>> getPodcastChosenList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

        /**
         * 视频点赞/取消点赞
         *
         * @param id     int 播客ID
         * @param type
         * @param userId
         * @return
         */
        @FormUrlEncoded
        @POST("https://api.service.example/podcast-service/commonPraise/podcast-praise")
        Observable<BaseResponse> videoZan(@Field("id") int id, @Field("type") int type, @Field("userId") int userId);

        /**
         * 视频收藏
         *
         * @param id     int 播客ID
         * @param userId
         * @return
         */
        @FormUrlEncoded
        @POST("https://api.service.example/podcast-service/commonCollect/video-collect")
        Observable<BaseResponse> videoCollect(@Field("id") int id, @Field("userId") int userId);


        /**
         * 检测是否绑定微信
         * userId	String	用户Id
         * userThirdOpenId	String	微信openId
         * userThirdType	Byte	第三方类型：1、用户名 2、手机号 3、微信openid 4、QQ openid 5、支付宝 6、苹果 7、新浪 8、头条号 9、小程序
         * userThirdUnionId	String	微信unionId
         *
         * @return
         */
        @POST(Urls.WX_IS_BIND)
        Observable<BaseResponse<CheckWXIsBindResponse>> checkIsBindWX(@Body CheckWXIsBindRequest checkWXIsBindRequest);

        /**
         * 获取经纪人级别信息
         *
         * @param level
         * @return
         */
        @POST(Urls.CLAUSE_INFO)
        Observable<BaseResponse<ClauseInfo>> getUserLevelInfo(@Query("type") int level);

        /**
         * 补贴金额
         *
         * @return
         */
        @POST(Urls.CLAUSE_QUERY)
        Observable<BaseResponse<UserSprice>> getUserSprice();


        /**
         * 注销接口
         *
         * @param response
         * @return
         */
        @POST(Urls.CANCELLATION)
        Observable<BaseResponse> cancellationUser(@Body LoginRequest response);

        /**
         * 查询APP模块权限
         *
         * @param code APP包名对应唯一唯一性编码
         * @return
         */
        @POST(Urls.APP_MODULE_LIST)
        Observable<BaseResponse<List<AppModuleBean>>> getAppModule(@Query("appCode") String code);

        /**
         * 查询APP全部模块权限
         *
         * @param code APP包名对应唯一唯一性编码
         * @return
         */
        @POST(Urls.APP_MODULE_ALL_LIST)
        Observable<BaseResponse<List<AppModuleBean>>> getAppModuleAll(@Query("appCode") String code);

        /**
         * 经纪人更新版本
         */
        @POST(Urls.UPDATE_VERSION)
        Observable<BaseResponse> updateUserSpriceVersion(@Body UpdateUserSpriceRequest response);

        /**
         * 公告列表
         */
        @POST(Urls.NOTICE_LIST)
        Observable<BaseResponse<NoticeBean>> getNoticeList(@Body NoticeRequest response);

        /**
         * 头像消息
         */
        @POST(Urls.MSG_COUNT)
        Observable<BaseResponse<MsgCountResponse>> getNewsCount(@Query("userId") int userId);


        /**
         * 创造营的接口
         *
         * @param authorId
         * @param userId
         * @param pageNo
         * @param pageSize
         * @return
         */
        @POST("/podcast-service/podcastAuthor/author-list")
        @FormUrlEncoded
        Observable<BaseResponse<BokeUserListResponse>> bokeAuthorList(@Field("authorId") int authorId, @Field("userId") int userId, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);


        /**
         * 粉丝列表
         *
         * @param authorId
         * @param userId
         * @param pageNo
         * @param pageSize
         * @return
         */
        @POST("/podcast-service/podcastAuthor/fans-list")
        @FormUrlEncoded
        Observable<BaseResponse<BokeUserListResponse>> bokeFansList(@Field("authorId") int authorId, @Field("userId") int userId, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);


        /**
         * 视频列表--自己发布的列表
         */
        @POST("https://api.service.example/podcast-service/podcast/self-video-list")
        @FormUrlEncoded
        Observable<BaseResponse<SelfVideoListResponse>> selfVideoList(@Field("authorId") int authorId, @Field("pageNo") int pageNo,
                                                                      @Field("pageSize") int pageSize, @Field("type") int type, @Field("userId") int userId);

        /**
         * 删除视频
         */
        @POST("https://api.service.example/podcast-service/podcast/del-podcast")
        @FormUrlEncoded
        Observable<BaseResponse> delVideo(@Field("userId")  int userId,@Field("id") int podcastId);

        /**
         * 更新视频浏览数
         */
        @POST("https://api.service.example/podcast-service/podcast/update-browse")
        @FormUrlEncoded
        Observable<BaseResponse> loadVideoBrowse(@Field("id") int id, @Field("userId") int userId);


        /**
         * 视频评论列表
         */
        @POST("https://api.service.example/podcast-service/commonComment/comment-list")
        @FormUrlEncoded
        Observable<BaseResponse<VideoCommentListResponse>> videoCoommentList(@Field("pageNo") int pageNo, @Field("pageSize") int pageSize,
                                                                             @Field("podcastId") int podcastId, @Field("userId") int userId);


        /**
         * 添加评论
         */
        @POST("https://api.service.example/podcast-service/commonComment/add-comment")
        @FormUrlEncoded
        Observable<BaseResponse> addVideoComment(@Field("comment") String comment, @Field("id") int podcastId, @Field("userId") int userId);


        /**
         * 删除评论
         */
        @POST(Urls.DELETE_VIDEO_COMMENT)
        @FormUrlEncoded
        Observable<BaseResponse> deleteVideoComment(@Field("id") int commentId, @Field("userId") int userId);

        /**
         * Sends the MomentsRequest through the converter as the JSON-style body of a POST to
         * MOMENTS_CHOSEN_LIST. Any paging or filter values travel inside that object, not as query
         * or form parameters, and the reply arrives wrapped in BaseResponse<MomentsBean>.
         */
        @POST(Urls.MOMENTS_CHOSEN_LIST)
        Observable<BaseResponse<MomentsBean>> getMomentsChosenList(@Body MomentsRequest response);

        /**
         * 签到一览
         *
         * @param signAddRequest
         * @return
         */
        @POST(Urls.SIGN_LIST)
        Observable<BaseResponse<List<SignInfo>>> signList(@Body SignAddRequest signAddRequest);

        /**
         * 签到
         *
         * @param signAddRequest
         * @return
         */
        @POST(Urls.SIGN_ADD)
        Observable<BaseResponse> signAdd(@Body SignAddRequest signAddRequest);

    }


}

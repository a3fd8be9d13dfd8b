package com.kd.dfyh.base.network;

/**
 * Only static constants live here, so changing a value needs a rebuild. Switching host while the
 * app runs goes through RetrofitHelper.setBaseUrl instead.
 */
public class Urls {

    /**
     * Has no path of its own. URL parsing treats it as path "/", which meets Retrofit's rule that
     * a base URL path end in a slash. Adding a path segment here would also need a trailing slash,
     * or building Retrofit fails.
     */
    public static final String SERVER_URL = "https://api.service.example";

    /**
     * Used by getStsService, which posts userId as a form field to this path.
     */
    public static final String GET_STS_SERVICE = "/podcast-service/podcast/sts-service";

    /**
     * OSS文件上传接口
     */
    public static final String UPLOAD_IMAGE = "/clue-service/cluebaseinfo/upload";

    /**
     * 上传头像
     */
    public static final String UPLOAD_AVATAR = "/user-service/userInfo/upload";

    /**
     * 首页头部图片
     */
    public static final String APP_IMAGE_HOME_HEAD = "/basic-service/appConfig/appConfig";

    /**
     * 资源位列表
     */
    public static final String ADV_LIST = "/market-service/advPos/info";

    /**
     * 广告-点击统计接口
     */
    public static final String ADD_BROWSE = "/market-service/advertise/addBrowse";

    /**
     * 查询APP模块权限
     */
    public static final String APP_MODULE_LIST = "/basic-service/appModule/list";

    /**
     * 查询APP单个模块权限
     */
    public static final String APP_MODULE_CHECK = "/basic-service/appModule/queryModule";

    /**
     * 查询版本配置信息
     */
    public static final String APP_CONFIG_CHECK = "/basic-service/ver/query";

    /**
     * 查询APP全部模块权限
     */
    public static final String APP_MODULE_ALL_LIST = "/basic-service/appModule/appAllList";

    /**
     * 经纪人主页的接口
     */
    public static final String LINKER_INFO = "/linker-service/linker/index";

    /**
     * 获取首页接口
     */
    public static final String APP_INDEX = "/user-service/userInfo/index";

    /**
     * 登录-新接口
     */
    public static final String LOGIN = "/user-service/userInfo/login";

    /**
     * 登出
     */
    public static final String USER_LOGOUT = "/user-service/userLogin/add";

    /**
     * 检测手机号是否注册
     */
    public static final String QUERY_MOBILE = "/user-service/userInfo/queryMobile";

    /**
     * 登录-新接口（已登录状态，绑定手机号）
     */
    public static final String BIND_MOBILE = "/user-service/userInfo/bindMobile";

    /**
     * 修改手机号
     */
    public static final String MODIFY_MOBILE = "/user-service/userInfo/updateMobile";

    /**
     * 发送短信验证码
     */
    public static final String SMS_CODE = "/user-service/userInfo/smsCode";

    /**
     * 注册信息-经纪人注册时用
     */
    public static final String ADD_MOBILE_USER = "/user-service/userInfo/addMobileUser";

    /**
     * 更新昵称
     */
    public static final String UPDATE_USER_NAME = "/user-service/userInfo/update-user";

    /**
     * 更新性别
     */
    public static final String UPDATE_USER_GENDER = "/user-service/userInfo/updateUserSex";

    /**
     * 更新头像
     */
    public static final String UPDATE_USER_AVATAR = "/user-service/userInfo/updateUserAvatar";

    /**
     * 更新用户信息
     */
   public static final String UPDATE_USER = "/user-service/userInfo/updateUser";


    /**
     * 视频参数增加分享数
     */
    public static final String ADD_VIDEO_SHARE= "/podcast-service/podcast/update-share";

    /**
     * 查询用户信息
     */
    public static final String USER_INFO_BYID= "/user-service/userInfo/user-info";

    /**
     * 获取视频鉴权接口
     */
    public static final String getVideoUploadAuth= "/podcast/getVideoUploadAuth";

    /**
     * 检测微信是否绑定
     */
    public static final String WX_IS_BIND= "/user-service/userThirdpart/queryWx";

    /**
     * 获取经纪人级别
     */
    public static final String CLAUSE_INFO= "/linker-service/clause/query";

    /**
     * 补贴信息
     */
    public static final String CLAUSE_QUERY= "/linker-service/clause/queryClause";

    /**
     * 注销
     */
    public static final String CANCELLATION= "/user-service/userInfo/cancellationUser";

    /**
     * 更新版本
     */
    public static final String UPDATE_VERSION= "/user-service/userInfo/updateVersion";

    /**
     * 公告列表
     */
    public static final String NOTICE_LIST= "/market-service/notice/list";

    /**
     * 消息数量
     */
    public static final String MSG_COUNT= "/user-service/msg/msgCount";

    /**
     * 猜你喜欢
     */
    public static final String PODCAST_CHOSEN_LIST= "/podcast-service/podcast/chosen-list";

    /**
     * 创造营-主页列表
     */
    public static final String BOKE_AUTHOR_LIST= "/podcast-service/podcastAuthor/author-list";

    /**
     * 创造营-粉丝界面列表
     */
    public static final String BOKE_FANS_LIST= "/podcast-service/podcastAuthor/fans-list";

    /**
     * 删除评论
     */
    public static final String DELETE_VIDEO_COMMENT = "/podcast-service/commonComment/del-comment";

    /**
     * 系统动态列表
     */
    public static final String MOMENTS_CHOSEN_LIST= "/moments-service/post/getSystemPostList";

    /**
     * 签到获取奖章记录
     */
    public static final String SIGN_LIST= "/user-service/sign/list";

    /**
     * 签到总数
     */
    public static final String signCountAll= "/user-service/sign/signCountAll";

    /**
     * 签到
     */
    public static final String SIGN_ADD= "/user-service/sign/add";

    /**
     * Used by getMomentsVideoUploadAuth. That call sends cover URL, file name, tag id, title and
     * user id as query parameters on a POST, so they appear in the URL rather than in a request
     * body.
     */
    public static final String getMomentsVideoUploadAuth= "/moments-service/post/getVideoUploadAuth";





}

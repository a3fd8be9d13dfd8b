package com.cyrirex.hkfight.http;

/**
 * Fields of an interface are implicitly public static final, and these Strings are compile-time
 * constants, so the compiler copies their values into each class that uses them; after a value
 * changes, those classes must be recompiled before they see it. image_url is derived from
 * server_url, so changing the host changes both.
 */
public interface HttpUrl {

    //服务器地址
    String server_url = "https://mall.example/yh-mall/";

    //图片服务器
    String image_url = server_url + "gp/profile/";

    //获取验证码
    String getCode = "api/app_user/getCode";
    //注册
    String register = "api/app_user/register";
    //normal登录
    String login = "api/app_user/login";

    //outer登录
    String outerLogin = "api/app_user/outerLogin";
    //验证码登录
    String fastlogin = "api/app_user/codeLogin";
    //进入APP 启动页广告位
    String ad = "api/app_open_screen/getInfo";
    //获取用户信息
    String getinfo = "api/app_user/getInfo";
    //新版-获取用户信息
    String getmyinfo = "api/app_user/myInfo";
    //修改用户信息 会员身份录入等
    String updateInfo = "api/app_user/updateInfo";
    //修改密码
    String modifyPass = "api/app_user/modifyPwd";

    //新版-首页APP文本
    String app_text = "api/app_text/getInfo";
    //新版-系统消息
    String message_list = "api/app_info/getList";
    //新版-订单未完成数
    String order_dealwith_list = "api/app_child_order/getChildOrderTitle";
    //新版-搜索
    String merchant_search = "api/app_merchant/search";
    //新版-消息通知数量
    String message_number = "api/app_info/getNoRead";
    //新版-限时特惠列表
    String member_special = "api/app_user/memberSpecial";
    //新版-版本号
    String app_version = "api/app_version/getInfo";
    //新版-删除地址
    String address_remove = "api/app_address/remove";
    //新版-地址详情
    String address_getinfo = "api/app_address/getInfo";
    //新版-编辑地址
    String address_edit = "api/app_address/edit";
    //新版-删除收藏
    String collect_remove = "api/app_collections/remove";
    //新版-添加收藏
    String collect_add = "api/app_collections/add";
    //新版-删除历史搜索
    String search_remove = "api/app_search/remove";
    //新版-获取搜索列表
    String search_list = "api/app_search/getList";
    //积分兑换会员
    String integral_exchange_member = "api/app_member_order/exchange";
    //购买会员 (no path in the tree; named after app_member_order/exchange)
    String member_add = "api/app_member_order/add";

    //新版-根据场景获取图片(分享等)
    String pic_getinfo = "api/app_pic/getInfo";

    //新版-忘记密码
    String forgotpass = "api/app_user/forgot";
    //新版-实名登录
    String realnameauth = "api/app_user/real";
    //新版-验证码是否已绑定
    String veribind = "api/app_user/validCode";
    //新版-微信登录是否绑定
    String wxbind = "api/app_user/wxLogin";

    //新版-签到列表
    String sign_list = "api/app_sign/getList";
    //新版-首页起始页
    String gethome = "api/app_home_page/getInfo";
    //新版-签到
    String sign = "api/app_sign/add";
    //新版-签到提醒
    String sign_remind = "api/app_sign/signRemind";
    //新版-图片上传
    String upload = "api/app_upload/upload";
    //新版-签到info
    String sign_info = "api/app_sign/getInfo";

    //新版-优惠券
    //我的优惠券
    String coupons_list = "api/app_my_coupons/getList";
    //可用优惠券
    String coupon_userable = "api/app_my_coupons/getUsableList";
    //领券中心
    String coupons_center = "api/app_coupons/getList";
    //领券
    String coupons_receive = "api/app_coupons/receive";
    //商品页满赠类优惠券
    String goods_coupon = "api/app_coupons/getMerchantCoupons";


    //商品分类一级
    String type_one = "api/app_type/getList";
    //商品分类二级
    String type_two = "api/app_type/getChildList";

    //商品列表
    String goods_list_category = "api/app_choose_product/getList";
    //商品筛选条件
    String filter = "api/app_choose_product/getFilterList";

    //商品详情
    String goods_info = "api/app_choose_product/getInfo";
    //商品猜你喜欢
    String goods_list_love = "api/app_choose_product/getLoveList";
    //大礼包领取弹窗
    String home_gift_popup = "api/app_home_page/popup";

    //赠品详情
    String home_gift_detail = "api/app_home_page/getPackage";
    //赠品领取
    String home_gift_receive = "api/app_home_page/receive";

    //商品评论列表
    String goods_evaluation_list = "api/app_evaluation/getList";
    //商品添加评论
    String evaluation = "api/app_evaluation/add";
    //商品评论详情
    String goods_evaluation_info = "api/app_evaluation/getInfo";

    //商家列表
    String merchant_list = "api/app_merchant/getList";
    //商家二级分类
    String merchant_category = "api/app_merchant/getTypeList";
    //商家商品列表
    String merchant_goods_list = "api/app_merchant/getProductList";
    //虚拟商品分类筛选列表
    String merchant_virtual_list = "api/app_merchant/getVirtualList";

    //商家详情
    String merchant_info = "api/app_merchant/getInfo";
    //商家-商家入驻
    String merchantenlist_commit = "api/app_tenants/add";


    //购物车

    //购物车添加
    String cart_add = "api/app_cart/add";
    //购物车列表
    String cart_list = "api/app_cart/getList";
    //购物车商品数量
    String cart_number = "api/app_cart/getCount";
    //购物车修改
    String cart_modify = "api/app_cart/modify";
    //购物车删除
    String cart_remove = "api/app_cart/remove";

    //地址

    //地址列表
    String address_getList = "api/app_address/getList";
    //地址添加
    String address_add = "api/app_address/add";

    //支付

    //结算页接口
    String order_settle = "api/app_order/settle";
    //支付授权
    String order_pay = "api/app_order/pay";
    //测试下单
    String order_commit = "api/app_order/testSubmit";
    //支付成功
    String order_pay_success = "api/app_order/paySuccess";

    //订单

    //订单确认收货
    String order_confirm = "api/app_child_order/confirm";
    //订单取消
    String order_cancel = "api/app_child_order/cancel";
    //订单详情
    String order_info = "api/app_child_order/getInfo";
    //子订单列表
    String order_list = "api/app_child_order/getList";
    //余额订单添加
    String balance_add = "api/app_balance_order/add";
    //订单余额明细列表
    String balance_list = "api/app_balance/getList";
    //售后
    String refund = "api/app_refund/refund";
    //售后详情
    String refund_info = "api/app_refund/getInfo";
    //售后列表
    String refund_list = "api/app_refund/getList";
    //售后理由
    String refund_reason = "api/app_refund_type/getList";
    //删除子订单
    String order_remove = "api/app_child_order/remove";

    //储值卡列表
    String storage_card_list = "api/app_pet_card/getList";

    //会员专区商品列表
    String zooe_goods_list = "api/app_zone/getList";
    //评价商品列表
    String comment_goods_list = "api/app_evaluation/getEvaluationProductList";
    //品牌列表
    String brand_list = "api/app_brand/getList";
    //品牌详情
    String brand_info = "api/app_brand/getInfo";




    //获取积分
    String integral_list = "api/app_integral/getList";
    //积分商品列表
    String integral_goods_list = "api/app_integral_product/getList";
    //积分商品详情
    String integral_goods_info = "api/app_integral_product/getInfo";
    //积分兑换
    String integral_order_add = "api/app_integral_order/add";
    //积分订单列表
    String integral_order_list = "api/app_integral_order/getList";
    //积分订单详情
    String integral_order_info = "api/app_integral_order/getInfo";
    //待收货订单物流列表
    String integral_order_logistics = "api/app_integral_order/getFegineList";

    //获取sign
    String getsign = "app_param/getSign";

    //收藏列表
    String collect_list = "api/app_collections/getList";

    //愿望清单
    String wish_list = "api/app_wish/getList";
    //添加愿望
    String wish_add = "api/app_wish/add";

}

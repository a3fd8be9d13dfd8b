/*
 * Declares each call to the mall server as a Retrofit method. ApiManager builds the
 * implementation, and callers pass the returned Observable with a Response to RxHttp.send. Each
 * Observable is cold: nothing is posted until it is subscribed, and every new subscription posts
 * again. The @POST path, not the Java method name, picks the endpoint, and the declared return
 * type tells Gson how to read the reply. Retrofit rejects a null key or value in a @FieldMap, so
 * every entry must be set first.
 */
package com.cyrirex.hkfight.http;

import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.Brand;
import com.cyrirex.hkfight.bean.CartItem;
import com.cyrirex.hkfight.bean.CategoryItem;
import com.cyrirex.hkfight.bean.CategorySecondResult;
import com.cyrirex.hkfight.bean.CommentItem;
import com.cyrirex.hkfight.bean.CommentResult;
import com.cyrirex.hkfight.bean.FilterItem;
import com.cyrirex.hkfight.bean.HomeGoods;
import com.cyrirex.hkfight.bean.MerchanBean;
import com.cyrirex.hkfight.bean.MerchanDetail;
import com.cyrirex.hkfight.bean.NetCityBean;
import com.cyrirex.hkfight.bean.OrderBean;
import com.cyrirex.hkfight.bean.OrderDealWithItem;
import com.cyrirex.hkfight.bean.OrderGoodsBean;
import com.cyrirex.hkfight.bean.OrderInfo;
import com.cyrirex.hkfight.bean.PayInfo;
import com.cyrirex.hkfight.bean.RefundInfo;
import com.cyrirex.hkfight.bean.SearchList;
import com.cyrirex.hkfight.bean.SignHistoryItem;
import com.cyrirex.hkfight.bean.SignInfo;
import com.cyrirex.hkfight.bean.StorageBannerBanner;
import com.cyrirex.hkfight.bean.net.AppText;
import com.cyrirex.hkfight.bean.net.BalanceList;
import com.cyrirex.hkfight.bean.net.BrandDetail;
import com.cyrirex.hkfight.bean.net.CouponsBean;
import com.cyrirex.hkfight.bean.net.GiftDetail;
import com.cyrirex.hkfight.bean.net.GoodsDetails;
import com.cyrirex.hkfight.bean.net.HomeCategory;
import com.cyrirex.hkfight.bean.net.HomeInfo;
import com.cyrirex.hkfight.bean.net.IntegralDetail;
import com.cyrirex.hkfight.bean.net.IntegralExchangeInfo;
import com.cyrirex.hkfight.bean.net.IntegralExchangeItem;
import com.cyrirex.hkfight.bean.net.IntegralExchangeLogistics;
import com.cyrirex.hkfight.bean.net.IntegralGoodsInfo;
import com.cyrirex.hkfight.bean.net.IntegralGoodsItem;
import com.cyrirex.hkfight.bean.net.MemberSpecial;
import com.cyrirex.hkfight.bean.net.MerchantsSettledBean;
import com.cyrirex.hkfight.bean.net.MessageItem;
import com.cyrirex.hkfight.bean.net.MessageNumber;
import com.cyrirex.hkfight.bean.net.MyInfo;
import com.cyrirex.hkfight.bean.net.OrderCommitResult;
import com.cyrirex.hkfight.bean.net.OrderPayResult;
import com.cyrirex.hkfight.bean.net.ReturnReasonResult;
import com.cyrirex.hkfight.bean.net.UserInfo;
import com.cyrirex.hkfight.bean.net.VersionBean;
import com.cyrirex.hkfight.bean.net.WishBean;
import com.cyrirex.hkfight.bean.net.ZooeInfo;
import com.cyrirex.hkfight.bean.order.OrderSettleResult;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;

/**
 * The mall server's calls: each posts the signed parameter map form-encoded to its HttpUrl path.
 */
public interface ApiService {
    /**
     * Shares the UserInfo bean with getUserInfo and getWxLogin, so a field added to it is filled
     * from all three replies wherever the names match.
     */
    @FormUrlEncoded
    @POST(HttpUrl.outerLogin)
    Observable<BaseResult<UserInfo>> getOuterLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.getmyinfo)
    Observable<BaseResult<MyInfo>> getmyinfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.gethome)
    Observable<BaseResult<HomeInfo>> getHomeInfo(@FieldMap Map<String, String> params);

    /**
     * data is a bare Integer. Gson leaves it null when the reply has none, and unboxing that null
     * in a caller throws.
     */
    @FormUrlEncoded
    @POST(HttpUrl.home_gift_popup)
    Observable<BaseResult<Integer>> getHomeGiftPopup(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.app_text)
    Observable<BaseResult<AppText>> getAppText(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.app_version)
    Observable<BaseResult<VersionBean>> getVersion(@FieldMap Map<String, String> params);

    /**
     * Not wrapped in BaseResult: MessageNumber is the whole reply, so Response checks its code
     * only if MessageNumber is itself a BaseStatus.
     */
    @FormUrlEncoded
    @POST(HttpUrl.message_number)
    Observable<MessageNumber> getMessageNumber(@FieldMap Map<String, String> params);

    /**
     * List calls return BaseListResult, whose element type decides what Gson turns each row into.
     */
    @FormUrlEncoded
    @POST(HttpUrl.type_one)
    Observable<BaseListResult<CategoryItem>> getOneCategory(@FieldMap Map<String, String> params);

    /**
     * The second level arrives as one object rather than a list, unlike getOneCategory.
     */
    @FormUrlEncoded
    @POST(HttpUrl.type_two)
    Observable<BaseResult<CategorySecondResult>> getTwoCategory(@FieldMap Map<String, String> params);

    /**
     * Method names are free: this one is lower case, and only the path reaches the server.
     */
    @FormUrlEncoded
    @POST(HttpUrl.goods_info)
    Observable<BaseResult<GoodsDetails>> goodsinfo(@FieldMap Map<String, String> params);

    /**
     * HomeGoods rows also come from the collect, category, merchant goods and merchant search
     * lists, so that bean must fit all five replies.
     */
    @FormUrlEncoded
    @POST(HttpUrl.goods_list_love)
    Observable<BaseListResult<HomeGoods>> getGoodsListForLove(@FieldMap Map<String, String> params);

    /**
     * Returns one CommentItem here, while getCommentList below returns an unwrapped CommentResult
     * instead.
     */
    @FormUrlEncoded
    @POST(HttpUrl.goods_evaluation_info)
    Observable<BaseResult<CommentItem>> getCommentInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.brand_list)
    Observable<BaseListResult<Brand>> getBrandList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.brand_info)
    Observable<BaseResult<BrandDetail>> getBrandInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.merchant_info)
    Observable<BaseResult<MerchanDetail>> getMerchantInfo(@FieldMap Map<String, String> params);

    /**
     * The same MerchanBean rows come from getMerchantVirtualList and getCollectMerchantList, each
     * from its own path.
     */
    @FormUrlEncoded
    @POST(HttpUrl.merchant_list)
    Observable<BaseListResult<MerchanBean>> getMerchantList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.merchant_virtual_list)
    Observable<BaseListResult<MerchanBean>> getMerchantVirtualList(@FieldMap Map<String, String> params);

    /**
     * The Java name says Zone and the path says zooe; only the path is sent.
     */
    @FormUrlEncoded
    @POST(HttpUrl.zooe_goods_list)
    Observable<BaseResult<ZooeInfo>> getZoneInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.pic_getinfo)
    Observable<BaseResult<MerchantsSettledBean>> getPic(@FieldMap Map<String, String> params);

    /**
     * Raw BaseResult: data has no bean type, so Gson reads it into generic maps or lists, and a
     * caller can rely only on the status.
     */
    @FormUrlEncoded
    @POST(HttpUrl.merchantenlist_commit)
    Observable<BaseResult> merchantEnlistCommit(@FieldMap Map<String, String> params);

    /**
     * Also a raw BaseResult, as with the other add, modify and remove calls.
     */
    @FormUrlEncoded
    @POST(HttpUrl.cart_add)
    Observable<BaseResult> addCart(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.cart_list)
    Observable<BaseListResult<CartItem>> getCartList(@FieldMap Map<String, String> params);

    /**
     * Integer count, with the same null case as getHomeGiftPopup.
     */
    @FormUrlEncoded
    @POST(HttpUrl.cart_number)
    Observable<BaseResult<Integer>> getCartNumber(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.cart_modify)
    Observable<BaseResult> modifyCart(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.cart_remove)
    Observable<BaseResult> deleteCart(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.collect_add)
    Observable<BaseResult> addCollect(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.collect_remove)
    Observable<BaseResult> removeCollect(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.collect_list)
    Observable<BaseListResult<HomeGoods>> getCollectList(@FieldMap Map<String, String> params);

    /**
     * Uses the same collect_list path as getCollectList but reads the rows as MerchanBean. Gson
     * fills only fields whose names match, so goods rows read here leave the merchant fields at
     * their defaults.
     */
    @FormUrlEncoded
    @POST(HttpUrl.collect_list)
    Observable<BaseListResult<MerchanBean>> getCollectMerchantList(@FieldMap Map<String, String> params);

    /**
     * Despite the get prefix, it posts to search_remove, and the raw reply carries only a status.
     */
    @FormUrlEncoded
    @POST(HttpUrl.search_remove)
    Observable<BaseResult> getRemoveSearch(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.coupons_receive)
    Observable<BaseResult> getCouponReceive(@FieldMap Map<String, String> params);

    /**
     * CouponsBean lists come from four paths: usable, center, list and goods coupons. A field that
     * one reply omits keeps its default; for example, my_coupons_id stays 0.
     */
    @FormUrlEncoded
    @POST(HttpUrl.coupon_userable)
    Observable<BaseListResult<CouponsBean>> getUserAble(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.order_settle)
    Observable<BaseResult<OrderSettleResult>> getOrderSettle(@FieldMap Map<String, String> params);

    /**
     * Unwrapped OrderCommitResult, unlike the settle and pay calls on either side, so whether the
     * BaseStatus check applies depends on that class.
     */
    @FormUrlEncoded
    @POST(HttpUrl.order_commit)
    Observable<OrderCommitResult> getOrderCommit(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.order_pay)
    Observable<BaseResult<PayInfo>> getOrderPay(@FieldMap Map<String, String> params);

    /**
     * OrderBean rows also come from getRefundList, so one bean serves both orders and refunds.
     */
    @FormUrlEncoded
    @POST(HttpUrl.order_list)
    Observable<BaseListResult<OrderBean>> getOrderList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.order_info)
    Observable<BaseResult<OrderInfo>> getOrderInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.order_dealwith_list)
    Observable<BaseListResult<OrderDealWithItem>> getDealWithOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.order_cancel)
    Observable<BaseResult> cancelOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.order_remove)
    Observable<BaseResult> deleteOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.order_confirm)
    Observable<BaseResult> confirmOrder(@FieldMap Map<String, String> params);

    /**
     * Refund reasons arrive in one ReturnReasonResult object, not in a list.
     */
    @FormUrlEncoded
    @POST(HttpUrl.refund_reason)
    Observable<BaseResult<ReturnReasonResult>> getRefundReason(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.refund)
    Observable<BaseResult> getRefund(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.refund_list)
    Observable<BaseListResult<OrderBean>> getRefundList(@FieldMap Map<String, String> params);

    /**
     * Unwrapped BalanceList. IntegralDetail, CommentResult, OrderPayResult and SearchList below
     * are unwrapped too and get the same conditional code check.
     */
    @FormUrlEncoded
    @POST(HttpUrl.balance_list)
    Observable<BalanceList> getBalanceList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.member_special)
    Observable<BaseResult<MemberSpecial>> getMemberSpecial(@FieldMap Map<String, String> params);

    /**
     * data is a String handed to the caller as is; getBalanceAdd and upload have the same shape.
     */
    @FormUrlEncoded
    @POST(HttpUrl.member_add)
    Observable<BaseResult<String>> getMemberAdd(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.integral_exchange_member)
    Observable<BaseResult> getIntegralExchangeMember(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.integral_goods_list)
    Observable<BaseListResult<IntegralGoodsItem>> getIntegralGoodsList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.integral_goods_info)
    Observable<BaseResult<IntegralGoodsInfo>> getIntegralGoodsInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.integral_order_add)
    Observable<BaseResult> getIntegralOrderAdd(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.integral_order_info)
    Observable<BaseResult<IntegralExchangeInfo>> getIntegralExchangeInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.filter)
    Observable<BaseListResult<FilterItem>> getFilterList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.address_add)
    Observable<BaseResult> addAddress(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.address_edit)
    Observable<BaseResult> editAddress(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.address_remove)
    Observable<BaseResult> removeAddress(@FieldMap Map<String, String> params);

    /**
     * Saved addresses decode into NetCityBean rows, while add, edit and remove return only a
     * status.
     */
    @FormUrlEncoded
    @POST(HttpUrl.address_getList)
    Observable<BaseListResult<NetCityBean>> getAddressList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.evaluation)
    Observable<BaseResult> addEvaluation(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.balance_add)
    Observable<BaseResult<String>> getBalanceAdd(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.comment_goods_list)
    Observable<BaseListResult<OrderGoodsBean>> getCommentGoodsList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.goods_evaluation_list)
    Observable<CommentResult> getCommentList(@FieldMap Map<String, String> params);

    /**
     * Coupon centre rows use CouponsBean, whose isCheck arrives false unless the reply has an
     * isCheck key.
     */
    @FormUrlEncoded
    @POST(HttpUrl.coupons_center)
    Observable<BaseListResult<CouponsBean>> getCouponCenter(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.coupons_list)
    Observable<BaseListResult<CouponsBean>> getCouponList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.goods_coupon)
    Observable<BaseListResult<CouponsBean>> getGoodsCoupon(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.home_gift_detail)
    Observable<BaseResult<GiftDetail>> getGiftDetail(@FieldMap Map<String, String> params);

    /**
     * Gift detail is typed, while receiving the gift returns only a status.
     */
    @FormUrlEncoded
    @POST(HttpUrl.home_gift_receive)
    Observable<BaseResult> getGiftReceive(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.goods_list_category)
    Observable<BaseListResult<HomeGoods>> getGoodsList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.integral_list)
    Observable<IntegralDetail> getIntegralList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.integral_order_list)
    Observable<BaseListResult<IntegralExchangeItem>> getIntegralOrderList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.integral_order_logistics)
    Observable<BaseResult<IntegralExchangeLogistics>> getLogistics(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.merchant_category)
    Observable<BaseListResult<HomeCategory>> getMerchantCategory(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.merchant_goods_list)
    Observable<BaseListResult<HomeGoods>> getMerchantGoodsList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.merchant_search)
    Observable<BaseListResult<HomeGoods>> getMerchantSearch(@FieldMap Map<String, String> params);

    /**
     * Rows decode into MessageItem, whose info_type stays a plain int.
     */
    @FormUrlEncoded
    @POST(HttpUrl.message_list)
    Observable<BaseListResult<MessageItem>> getMessageList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.order_pay_success)
    Observable<OrderPayResult> getOrderPaySuccess(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.refund_info)
    Observable<BaseResult<RefundInfo>> getRefundInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.search_list)
    Observable<SearchList> getSearchList(@FieldMap Map<String, String> params);

    /**
     * The sign calls here are check-in endpoints, separate from the sign entry that each parameter
     * map carries.
     */
    @FormUrlEncoded
    @POST(HttpUrl.sign_info)
    Observable<BaseResult<SignInfo>> getSignInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.sign_list)
    Observable<BaseListResult<SignHistoryItem>> getSignList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.sign)
    Observable<BaseResult> sign(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.sign_remind)
    Observable<BaseResult> signRemind(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.storage_card_list)
    Observable<BaseListResult<StorageBannerBanner>> getStorageCardList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.getinfo)
    Observable<BaseResult<UserInfo>> getUserInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.wxbind)
    Observable<BaseResult<UserInfo>> getWxLogin(@FieldMap Map<String, String> params);

    /**
     * Real-name check and profile update return only a status.
     */
    @FormUrlEncoded
    @POST(HttpUrl.realnameauth)
    Observable<BaseResult> realNameAuth(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.updateInfo)
    Observable<BaseResult> updateInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.wish_list)
    Observable<BaseListResult<WishBean>> getWishList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrl.wish_add)
    Observable<BaseResult> addWish(@FieldMap Map<String, String> params);

    /**
     * The only call without a parameter map: it posts one multipart part, so this method sends no
     * user_id or sign field, and data is a String.
     */
    @Multipart
    @POST(HttpUrl.upload)
    Observable<BaseResult<String>> upload(@Part MultipartBody.Part file);
}

/*
 * Wraps each endpoint of RetrofitHelper.service in a static method that takes the request values
 * plus an observer and starts the call at once. call subscribes on the io scheduler and observes
 * on a scheduler that posts to the main looper, so observers may touch views but must not block.
 * No handle is returned; the Disposable reaches only the observer's onSubscribe. Uploads share
 * filePart, and loadBokeUserList picks one of two endpoints by type.
 */
package com.kd.dfyh.base.network;

import android.os.Handler;
import android.os.Looper;

import com.kd.dfyh.base.common.Constants;
import com.kd.dfyh.base.network.request.AdvertiseRequest;
import com.kd.dfyh.base.network.request.AppModuleRequest;
import com.kd.dfyh.base.network.request.BindMobileRequest;
import com.kd.dfyh.base.network.request.BokeUserListRequest;
import com.kd.dfyh.base.network.request.CheckWXIsBindRequest;
import com.kd.dfyh.base.network.request.LoginByWeixinRequest;
import com.kd.dfyh.base.network.request.LoginRequest;
import com.kd.dfyh.base.network.request.LogoutRequest;
import com.kd.dfyh.base.network.request.ModifyMobileRequest;
import com.kd.dfyh.base.network.request.MomentsRequest;
import com.kd.dfyh.base.network.request.SignAddRequest;
import com.kd.dfyh.base.network.request.SmsCodeRequest;
import com.kd.dfyh.base.network.request.UpdateUserRequest;
import com.kd.dfyh.base.network.request.UpdateUserSpriceRequest;

import java.io.File;
import java.util.HashMap;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * One static call per endpoint: the request runs on the io scheduler and the observer (usually a
 * BaseObserver) is called back on the Android main thread.
 */
public class ApiClient {
    /**
     * A single handler on the main looper, shared by every call.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Schedulers.from takes an Executor, and MAIN_HANDLER::post serves as one. Each result is
     * therefore posted as a message on the main thread's queue.
     */
    private static final Scheduler MAIN_THREAD = Schedulers.from(MAIN_HANDLER::post);

    /**
     * The casts only bypass generics. The observer's item type must match what the endpoint emits,
     * or a ClassCastException appears when an item reaches the observer.
     */
    @SuppressWarnings("unchecked")
    private static void call(Observable<?> observable, Observer<?> observer) {
        ((Observable<Object>) observable).subscribeOn(Schedulers.io())
                .observeOn(MAIN_THREAD)
                .subscribe((Observer<Object>) observer);
    }

    /**
     * Builds a multipart part named file, using the file's own name as the filename and mimeType,
     * for example image/jpeg, as the content type. The file's bytes are read when the request is
     * written, not here.
     */
    private static MultipartBody.Part filePart(String mimeType, File file) {
        return MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse(mimeType), file));
    }

    /**
     * Sends the app id and secret from Constants together with the one-time code from the WeChat
     * auth answer and the authorization_code grant type. A code can only be exchanged once, so
     * calling this again with the same code is not expected to succeed.
     */
    public static void getWxToken(String code, Observer<?> observer) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appid", Constants.WECHAT_APP_ID);
        params.put("secret", Constants.WECHAT_APP_SECRET);
        params.put("code", code);
        params.put("grant_type", "authorization_code");
        call(RetrofitHelper.service.getWxToken(params), observer);
    }

    public static void getStsService(int userId, Observer<?> observer) {
        call(RetrofitHelper.service.getStsService(userId), observer);
    }

    /**
     * uploadImg and uploadAvatar build the same part and differ only in endpoint.
     */
    public static void uploadImg(String mimeType, File file, Observer<?> observer) {
        call(RetrofitHelper.service.uploadImg(filePart(mimeType, file)), observer);
    }

    public static void uploadAvatar(String mimeType, File file, Observer<?> observer) {
        call(RetrofitHelper.service.uploadAvatar(filePart(mimeType, file)), observer);
    }

    public static void imageHomeHead(int type, Observer<?> observer) {
        call(RetrofitHelper.service.imageHomeHead(type), observer);
    }

    public static void getAppActivity(int id, Observer<?> observer) {
        call(RetrofitHelper.service.getAppActivity(id), observer);
    }

    public static void addBrowse(AdvertiseRequest request, Observer<?> observer) {
        call(RetrofitHelper.service.addBrowse(request), observer);
    }

    public static void checkAppConfig(String appCode, Observer<?> observer) {
        call(RetrofitHelper.service.checkAppConfig(appCode), observer);
    }

    public static void getLinkerInfo(int userId, Observer<?> observer) {
        call(RetrofitHelper.service.getLinkerInfo(userId), observer);
    }

    /**
     * Takes the user id as a String, unlike most calls here, which take an int.
     */
    public static void getAppIndex(String userId, Observer<?> observer) {
        call(RetrofitHelper.service.getAppIndex(userId), observer);
    }

    public static void checkAppModule(AppModuleRequest request, Observer<?> observer) {
        call(RetrofitHelper.service.checkAppModule(request), observer);
    }

    public static void login(LoginRequest request, Observer<?> observer) {
        call(RetrofitHelper.service.login(request), observer);
    }

    public static void loginByWeixin(LoginByWeixinRequest request, Observer<?> observer) {
        call(RetrofitHelper.service.loginByWeixin(request), observer);
    }

    public static void logout(LogoutRequest request, Observer<?> observer) {
        call(RetrofitHelper.service.logout(request), observer);
    }

    public static void checkMobileIsRegister(String mobile, Observer<?> observer) {
        call(RetrofitHelper.service.checkMobileIsRegister(mobile), observer);
    }

    public static void bindMobile(BindMobileRequest request, Observer<?> observer) {
        call(RetrofitHelper.service.bindMobile(request), observer);
    }

    public static void addMobileUser(UpdateUserRequest request, Observer<?> observer) {
        call(RetrofitHelper.service.addMobileUser(request), observer);
    }

    public static void modifyMobile(ModifyMobileRequest request, Observer<?> observer) {
        call(RetrofitHelper.service.modifyMobile(request), observer);
    }

    public static void smsCode(SmsCodeRequest request, Observer<?> observer) {
        call(RetrofitHelper.service.smsCode(request), observer);
    }

    public static void updateUserName(UpdateUserRequest request, Observer<?> observer) {
        call(RetrofitHelper.service.updateUserName(request), observer);
    }

    public static void updateUserGender(UpdateUserRequest request, Observer<?> observer) {
        call(RetrofitHelper.service.updateUserGender(request), observer);
    }

    public static void updateUserAvatar(UpdateUserRequest request, Observer<?> observer) {
        call(RetrofitHelper.service.updateUserAvatar(request), observer);
    }

    /**
     * Also takes the user id as a String.
     */
    public static void getUserInfoById(String userId, Observer<?> observer) {
        call(RetrofitHelper.service.getUserInfoById(userId), observer);
    }

    public static void updateUser(UpdateUserRequest request, Observer<?> observer) {
        call(RetrofitHelper.service.updateUser(request), observer);
    }

    /**
     * Paged by pageNo and pageSize as given; no defaults are applied here.
     */
    public static void getPodcastChosenList(int pageNo, int pageSize, Observer<?> observer) {
        call(RetrofitHelper.service.getPodcastChosenList(pageNo, pageSize), observer);
    }

    /**
     * Arguments go in the order id, type, userId; the service signature fixes that order.
     */
    public static void videoZan(int id, int type, int userId, Observer<?> observer) {
        call(RetrofitHelper.service.videoZan(id, type, userId), observer);
    }

    public static void videoCollect(int id, int userId, Observer<?> observer) {
        call(RetrofitHelper.service.videoCollect(id, userId), observer);
    }

    public static void checkIsBindWX(CheckWXIsBindRequest request, Observer<?> observer) {
        call(RetrofitHelper.service.checkIsBindWX(request), observer);
    }

    public static void getUserLevelInfo(int type, Observer<?> observer) {
        call(RetrofitHelper.service.getUserLevelInfo(type), observer);
    }

    public static void getUserSprice(Observer<?> observer) {
        call(RetrofitHelper.service.getUserSprice(), observer);
    }

    /**
     * Account cancellation reuses the login request type.
     */
    public static void cancellationUser(LoginRequest request, Observer<?> observer) {
        call(RetrofitHelper.service.cancellationUser(request), observer);
    }

    public static void getAppModuleAll(String appCode, Observer<?> observer) {
        call(RetrofitHelper.service.getAppModuleAll(appCode), observer);
    }

    public static void updateUserSpriceVersion(UpdateUserSpriceRequest request, Observer<?> observer) {
        call(RetrofitHelper.service.updateUserSpriceVersion(request), observer);
    }

    public static void getNewsCount(int userId, Observer<?> observer) {
        call(RetrofitHelper.service.getNewsCount(userId), observer);
    }

    /**
     * type 0 pages the authors the user follows, type 1 the author's fans.
     */
    public static void loadBokeUserList(BokeUserListRequest request, Observer<?> observer) {
        // Type 0 selects bokeAuthorList and every other value selects bokeFansList. Both endpoints
        // receive the same four fields in the same order.
        call(request.type == 0
                ? RetrofitHelper.service.bokeAuthorList(request.authorId, request.userId, request.pageNo, request.pageSize)
                : RetrofitHelper.service.bokeFansList(request.authorId, request.userId, request.pageNo, request.pageSize), observer);
    }

    public static void getMomentsChosenList(MomentsRequest request, Observer<?> observer) {
        call(RetrofitHelper.service.getMomentsChosenList(request), observer);
    }

    public static void signList(SignAddRequest request, Observer<?> observer) {
        call(RetrofitHelper.service.signList(request), observer);
    }

    public static void signAdd(SignAddRequest request, Observer<?> observer) {
        call(RetrofitHelper.service.signAdd(request), observer);
    }

    /**
     * VideoListActivity calls this with page 1 and size 50. The podcast id comes before the user
     * id here and in addVideoComment.
     */
    public static void videoCoommentList(int pageNo, int pageSize, int podcastId, int userId, Observer<?> observer) {
        call(RetrofitHelper.service.videoCoommentList(pageNo, pageSize, podcastId, userId), observer);
    }

    public static void addVideoComment(String comment, int podcastId, int userId, Observer<?> observer) {
        call(RetrofitHelper.service.addVideoComment(comment, podcastId, userId), observer);
    }

    /**
     * delVideo takes userId before podcastId, the reverse of the comment calls above.
     */
    public static void delVideo(int userId, int podcastId, Observer<?> observer) {
        call(RetrofitHelper.service.delVideo(userId, podcastId), observer);
    }

    /**
     * id is the video's id, followed by the user id. VideoListActivity sends it when the share
     * chooser opens.
     */
    public static void updateVideoShareCount(int id, int userId, Observer<?> observer) {
        call(RetrofitHelper.service.updateVideoShareCount(id, userId), observer);
    }
}

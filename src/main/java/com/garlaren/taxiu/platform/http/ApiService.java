/*
 * Declares the HTTP calls the app makes, each a POST that Retrofit turns into an Observable. Most
 * calls send form fields, two send multipart uploads and two send a JSON body. Paths without a
 * scheme are resolved against the client's base URL, and full URLs replace it. Results come in two
 * envelope types, BaseResult and BaseResponse, so callers must unwrap whichever one the method
 * declares.
 */
package com.garlaren.taxiu.platform.http;

import com.garlaren.taxiu.bean.AuthorInfo;
import com.garlaren.taxiu.bean.AuthorInfoRequest;
import com.garlaren.taxiu.bean.BaseResult;
import com.garlaren.taxiu.bean.DfyhUserInfo;
import com.garlaren.taxiu.bean.DfyhVideoBean;
import com.garlaren.taxiu.bean.PodcastTimeConfInfo;
import com.garlaren.taxiu.bean.PublishVideoResult;
import com.garlaren.taxiu.bean.SelfVideoListResponse;
import com.garlaren.taxiu.bean.TopicInfo;
import com.garlaren.taxiu.bean.TopicInfoRequest;
import com.garlaren.taxiu.bean.UploadResultBean;
import com.garlaren.taxiu.bean.UploadVideoAuth;
import com.garlaren.taxiu.bean.VersionBean;
import com.garlaren.taxiu.model.BaseResponse;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import rx.Observable;

public interface ApiService {

    @FormUrlEncoded
    @POST("app_version/getInfo.do")
    Observable<BaseResult<VersionBean>> versionCheck(@Field("PLATFORM") int PLATFORM, @Field("VERSION_NO") String versionNo);

    /**
     * Every map entry is sent as one multipart part, named by its key.
     */
    @Multipart
    @POST("app_pic/uploadPic.do")
    Observable<UploadResultBean> uploadPicture(@PartMap Map<String, RequestBody> body);

    /**
     * The part carries its own form name and file name, so this method adds none.
     */
    @Multipart
    @POST("https://api.service.example/clue-service/cluebaseinfo/upload")
    Observable<BaseResponse<String>> uploadImg(@Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST("https://api.service.example/podcast-service/podcast/video-list")
    Observable<BaseResponse<List<DfyhVideoBean>>> videoList(@Field("pageNo") int pageNo,
                                                            @Field("pageSize") int pageSize,
                                                            @Field("tagIds") String tagIds,
                                                            @Field("topic") String topic,
                                                            @Field("userId") int userId);

    /**
     * The answer is read as a BaseResult with no type argument, so its payload is left untyped.
     */
    @FormUrlEncoded
    @POST("https://api.service.example/podcast-service/commonPraise/podcast-praise")
    Observable<BaseResult> videoZan(@Field("id") int id,@Field("type") int type,
                                    @Field("userId") int userId);

    /**
     * Unlike most other calls, userId is sent as a String here.
     */
    @FormUrlEncoded
    @POST("https://api.service.example/podcast-service/podcast/getVideoUploadAuth")
    Observable<BaseResponse<UploadVideoAuth>> getVideoUploadAuth(@Field("coverUrl") String coverUrl,
                                                                 @Field("fileName") String fileName,
                                                                 @Field("tagId") String tagId,
                                                                 @Field("title") String title,
                                                                 @Field("userId") String userId);

    /**
     * The duration is written with Java's double-to-string form, so 12 is sent as "12.0" and 12.5
     * as "12.5".
     */
    @FormUrlEncoded
    @POST("https://api.service.example/podcast-service/podcast/issue-video")
    Observable<BaseResponse<PublishVideoResult>> publishVideo(@Field("userId") String userId,
                                                              @Field("videoId") String videoId,
                                                              @Field("videoDuration") double videoDuration);

    /**
     * All five fields are ints, which are always sent because a primitive can't be null.
     */
    @FormUrlEncoded
    @POST("https://api.service.example/podcast-service/podcast/self-video-list")
    Observable<BaseResult<SelfVideoListResponse>> selfVideoList(@Field("authorId") int authorId,
                                                                @Field("pageNo") int pageNo,
                                                                @Field("pageSize") int pageSize,
                                                                @Field("type") int type,
                                                                @Field("userId") int userId);

    /**
     * The author id is sent as an int and the user id as a String.
     */
    @FormUrlEncoded
    @POST("https://api.service.example/podcast-service/podcast/self-info")
    Observable<BaseResult<DfyhUserInfo>> selfInfo(@Field("authorId") int authorId,
                                                  @Field("userId") String userId);

    @POST("https://api.service.example/user-service/userInfo/author-info")
    Observable<BaseResult<AuthorInfo>> authorInfo(@Body AuthorInfoRequest authorInfoRequest);

    /**
     * The result wraps a single Integer.
     */
    @FormUrlEncoded
    @POST("https://api.service.example/podcast-service/podcastAuthor/attention-author")
    Observable<BaseResult<Integer>> attention(@Field("userId") String userId,
                                              @Field("authorId") int authorId);

    /**
     * Only the user id is sent, and the result is a list of PodcastTimeConfInfo.
     */
    @FormUrlEncoded
    @POST("https://api.service.example/podcast-service/podcastTimeConf/client-list")
    Observable<BaseResult<List<PodcastTimeConfInfo>>> getVideoTimeList(@Field("userId") String userId);

    /**
     * It takes the same fields and gives the same result as getVideoUploadAuth, but it goes to the
     * moments service rather than the podcast service.
     */
    @FormUrlEncoded
    @POST("https://api.service.example/moments-service/post/getVideoUploadAuth")
    Observable<BaseResponse<UploadVideoAuth>> getMomentsVideoUploadAuth(@Field("coverUrl") String coverUrl,
                                                                 @Field("fileName") String fileName,
                                                                 @Field("tagId") String tagId,
                                                                 @Field("title") String title,
                                                                 @Field("userId") String userId);

    /**
     * As with authorInfo, the request object is sent as JSON by Gson.
     */
    @POST("https://api.service.example/podcast-service/podcastTopic/heat-list")
    Observable<BaseResult<List<TopicInfo>>> getTopicList(@Body TopicInfoRequest topicInfoRequest);
}

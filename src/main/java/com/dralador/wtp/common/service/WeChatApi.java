/*
 * Retrofit interface for the app's backend and WeChat endpoints. Most methods return RxJava
 * Observables, which send nothing until subscribed. getRecentAppInfoCall, uploadLog, synUserInfo
 * and submitFeedback return Call and are run with execute or enqueue. @FormUrlEncoded methods send
 * their @Field values as a form body; the rest put @Query values in the URL, and a null value
 * leaves that parameter out. Every path is relative, so the base URL the service is created with
 * decides which host answers. The WeChat OAuth calls expect the sns base named below.
 */
package com.dralador.wtp.common.service;

import com.dralador.wtp.model.bean.BaseData;
import com.dralador.wtp.model.bean.CategoryContentList;
import com.dralador.wtp.model.bean.CategoryList;
import com.dralador.wtp.model.bean.ChannelList;
import com.dralador.wtp.model.bean.DetailLiveUrl;
import com.dralador.wtp.model.bean.DetailMutli;
import com.dralador.wtp.model.bean.DetailSingle;
import com.dralador.wtp.model.bean.EquipmentList;
import com.dralador.wtp.model.bean.FeedBackInfo;
import com.dralador.wtp.model.bean.HardwareList;
import com.dralador.wtp.model.bean.LoginBean;
import com.dralador.wtp.model.bean.MainChannel;
import com.dralador.wtp.model.bean.MessageInfo;
import com.dralador.wtp.model.bean.PlayBill;
import com.dralador.wtp.model.bean.ProductList;
import com.dralador.wtp.model.bean.ProgramData;
import com.dralador.wtp.model.bean.RecommecdWords;
import com.dralador.wtp.model.bean.RecommendList;
import com.dralador.wtp.model.bean.RecommendReq;
import com.dralador.wtp.model.bean.RecourcesProviderList;
import com.dralador.wtp.model.bean.ReplayMessage;
import com.dralador.wtp.model.bean.ResultInfo;
import com.dralador.wtp.model.bean.SearchResultList;
import com.dralador.wtp.model.bean.ShareAddress;
import com.dralador.wtp.model.bean.ShareInfo;
import com.dralador.wtp.model.bean.UpdateInfoList;
import com.dralador.wtp.model.bean.UserInfo;
import com.dralador.wtp.model.bean.VoiceInfo;
import com.dralador.wtp.model.bean.VoiceResultList;
import com.dralador.wtp.model.bean.WXAccessToken;
import com.dralador.wtp.model.bean.WXUserInfo;
import com.dralador.wtp.model.bean.WxOrder;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 对外接口
 */
public interface WeChatApi {

    // 查询图文推荐数据
    @GET(value = "recommendPage/homerecommends")
    Observable<RecommendReq> getHomeRecommends(@Query(value = "appCode") String appCode,
                                       @Query(value = "type") int type,
                                       @Query(value = "appType") int appType);

    /**
     * Both ints are sent as decimal text in the form body.
     */
    @FormUrlEncoded
    @POST(value = "appInfo/getAppInfoList")
    Observable<RecommendList> getAppInfoList(@Field(value = "channelId") int channelId,
                                     @Field(value = "type") int type);

    // 版本更新接口
    @GET(value = "php/getRecentAppInfo")
    Observable<UpdateInfoList> getRecentAppInfo(@Query(value = "appKey") String appKey);

    /**
     * Same endpoint as getRecentAppInfo, but returns a Call for callers that want execute or a
     * plain callback instead of an Observable.
     */
    @GET(value = "php/getRecentAppInfo")
    Call<UpdateInfoList> getRecentAppInfoCall(@Query(value = "appKey") String appKey);

    // 日志采集接口
    @FormUrlEncoded
    @POST(value = "wechat/uploadLog")
    Call<String> uploadLog(@Field(value = "objName") String objName,
                           @Field(value = "desc") String desc,
                           @Field(value = "actionName") String actionName);

    //***************************我的设备**********************//

    @GET(value = "wechat/getDevicesByOpenId")
    Observable<EquipmentList> getDevicesByOpenId(@Query(value = "openId") String openId,
                                         @Query(value = "channelId") String channelId,
                                         @Query(value = "unionId") String unionId);

    //用户反馈修改默认投屏设备
    @FormUrlEncoded
    @POST(value = "wechat/updateIsDefault")
    Observable<EquipmentList> updateIsDefault(@Field(value = "id") String id,
                                      @Field(value = "deviceId") String deviceId,
                                      @Field(value = "openId") String openId,
                                      @Field(value = "unionId") String unionId,
                                      @Field(value = "isDefault") String isDefault);

    //用户对投屏设备重命名
    @FormUrlEncoded
    @POST(value = "wechat/updateName")
    Observable<MessageInfo> updateDeviceName(@Field(value = "id") String id,
                                     @Field(value = "deviceName") String deviceName);

    // 删除设备
    @FormUrlEncoded
    @POST(value = "wechat/delDevice")
    Observable<EquipmentList> deleteDevice(@Field(value = "id") String id,
                                   @Field(value = "openId") String openId,
                                   @Field(value = "unionId") String unionId);

    //分享按键
    @FormUrlEncoded
    @POST(value = "eshare/php/review_share.php")
    Observable<ShareAddress> reviewShare(@Field(value = "id") String id,
                                 @Field(value = "userid") String userid,
                                 @Field(value = "text") String text,
                                 @Field(value = "starttime") String starttime,
                                 @Field(value = "offset") String offset,
                                 @Field(value = "channel") String channel,
                                 @Field(value = "titlepic") String titlepic,
                                 @Field(value = "shareurl") String shareurl);

    /**
     * The boolean is written into the query as "true" or "false".
     */
    @GET(value = "php/getChannelsByArea.php")
    Observable<RecourcesProviderList> getChannelsByArea(@Query(value = "areaId") String areaId, @Query(value = "excludeTop") boolean excludeTop);

    //***************************我的设备**********************//


    // 获取推送码和设备列表
    @GET(value = "wechat/synUserInfo")
    Call<MessageInfo> synUserInfo(@Query(value = "openId") String openId,
                                  @Query(value = "unionId") String unionId);

    /**
     * 推送
     * IN openId 微信ID
     * IN deviceId 设备ID
     * IN channelId 联合ID
     * IN unionId 微信统一ID
     *###IN umToken 友盟推送信息
     * 推送HLS源地址
     */
    @GET(value = "wechat/pushByDeviceId")
    Observable<MessageInfo> pushByDeviceId(@Query(value = "openId") String openId,
                                   @Query(value = "deviceId") String deviceId,
                                   @Query(value = "pushUrl") String pushUrl,
                                   @Query(value = "channelId") String channelId,
                                   @Query(value = "unionId") String unionId,
                                   @Query(value = "umToken") String umToken,
                                   @Query(value = "brand") String brand,
                                   @Query(value = "yfyToken") String yfyToken,
                                    @Query(value = "vedioType") String vedioType,
                                   @Query(value = "vedioId") String vedioId,
                                   @Query(value = "vedioName") String vedioName,
                                   @Query(value = "relationUrl") String relationUrl);

    /**
     * 投屏
     * IN openId 微信ID
     * IN deviceId 设备ID
     * IN channelId 联合ID
     * IN unionId 微信统一ID
     * ###IN umToken 友盟推送信息
     * 推送HLS源地址
     */
    @FormUrlEncoded
    @POST(value = "wechat/pushScreen")
    Observable<MessageInfo> pushScreen(@Field(value = "openId") String openId,
                               @Field(value = "deviceId") String deviceId,
                               @Field(value = "pushUrl") String pushUrl,
                               @Field(value = "channelId") String channelId,
                               @Field(value = "unionId") String unionId,
                               @Field(value = "umToken") String umToken,
                               @Field(value = "brand") String brand,
                               @Field(value = "yfyToken") String yfyToken,
                               @Field(value = "vedioType") String vedioType,
                               @Field(value = "vedioId") String vedioId,
                               @Field(value = "vedioName") String vedioName,
                               @Field(value = "relationUrl") String relationUrl,
                               @Field(value = "userId") String userId,
                               @Field(value = "isCountData") boolean isCountData,
                               @Field(value = "special") int special);

    /**
     * A device control request sent as a GET; the int id becomes decimal text in the query.
     */
    @GET(value = "wechat/controlDevices")
    Observable<MessageInfo> controlDevices(@Query(value = "controlType") String controlType,
                                   @Query(value = "id") int id);

    /**
     * The channel string is sent as given in the query.
     */
    @GET(value = "php/getLiveChannelsByChannel.php")
    Observable<ChannelList> getLiveChannelsByChannel(@Query(value = "channel") String channel);

    @POST(value = "eshare/php/getHotWords")
    Observable<RecommecdWords> getHotWords(@Query(value = "type") int type);

    //解析短视频播放串
    @GET(value = "wechat/getLiveUrl")
    Observable<ResultInfo> getLiveUrl(@Query(value = "liveUrl") String liveUrl,
                              @Query(value = "contentId") String contentId,
                              @Query(value = "userId") String userId);


    /**********************视频录制部分接口*********************/
    @GET(value = "eshare/php/getRecentLivePlayBill")
    Observable<PlayBill> getRecentLivePlayBill(@Query(value = "id") String id, @Query(value = "time") long time);

    /**
     * The Java parameter is named tryValue because try is a reserved word; the query key stays
     * "try".
     */
    @GET(value = "php/getShareImage.php")
    Observable<ShareInfo> getShareImage(@Query(value = "url") String url,
                                @Query(value = "starttime") String starttime,
                                @Query(value = "offset") String offset,
                                @Query(value = "try") String tryValue);

    /**
     * Day and channel are passed as strings, so the caller chooses their format.
     */
    @GET(value = "eshare/php/getShareChannelPlayBill.php")
    Observable<ProgramData> getShareChannelPlayBill(@Query(value = "id") String id, @Query(value = "day") String day, @Query(value = "channel") String channel);

    /**********************视频录制部分接口*********************/

    /**
     * 请求电影相关信息
     */
    @GET(value = "movie/movieById")
    Observable<DetailLiveUrl> getMovieById(@Query(value = "id") int id);

    /**
     * Here userId is an int, while most other endpoints take it as a String; both end up as text
     * in the query.
     */
    @GET(value = "series/detail")
    Observable<DetailMutli> getSeriesDetail(@Query(value = "seriesId") int seriesId, @Query(value = "userId") int userId);

    /**
     * All three ids are ints written into the query as decimal text.
     */
    @GET(value = "program/detail")
    Observable<DetailSingle> getProgramDetail(@Query(value = "programId") int programId, @Query(value = "userId") int userId, @Query(value = "sourceType") int sourceType);

    /**
     * Takes userId as a String, unlike the detail calls above.
     */
    @GET(value = "services/getProducts")
    Observable<ProductList> getProducts(@Query(value = "userId") String userId);

    /**
     * Takes no parameters; the result depends only on the base URL.
     */
    @GET(value = "category/getCategoryList")
    Observable<CategoryList> getCategoryList();

    /**
     * Paging is set by currentPage and pageSize; the starting page number is decided by the
     * server, not here.
     */
    @GET(value = "categoryContent/getContentByCategoryId")
    Observable<CategoryContentList> getContentByCategoryId(@Query(value = "categoryId") int categoryId,
                                                   @Query(value = "currentPage") int currentPage,
                                                   @Query(value = "pageSize") int pageSize);

    /**
     * 获取硬件设备
     */
    @GET(value = "hardware/getHardwareList")
    Observable<HardwareList> getHardwareList();

    /**
     * 获取用户资讯
     */
    @GET(value = "wechat/getFeedbackByUserId")
    Observable<ReplayMessage> getFeedbackByUserId(@Query(value = "userId") String userId, @Query(value = "isGetList") boolean isGetList);

    /**
     * The delete is sent as a GET carrying only the feedback id.
     */
    @GET(value = "wechat/delFeedback")
    Observable<ReplayMessage> deleteFeedback(@Query("id") String id);

    /**
     * Sends the feedback id together with the user id.
     */
    @GET(value = "wechat/viewFeedback")
    Observable<ReplayMessage> viewFeedback(@Query("id") String id, @Query("userId") String userId);

    /**
     * 获取用户信息
     */
    @POST(value = "users/login")
    Observable<BaseData<UserInfo>> login(@Body LoginBean info);

    // Relative to https://api.weixin.qq.com/sns/, like access_token, so that wtp.api.base reaches it.
    @GET(value = "userinfo")
    Observable<WXUserInfo> getWxUserInfo(@Query(value = "access_token") String token, @Query(value = "openid") String openid);

    /**
     * Returns the same BaseData wrapper as login, so callers can unwrap both the same way.
     */
    @GET(value = "users/getUserInfo")
    Observable<BaseData<UserInfo>> getUserInfo(@Query(value = "userId") String userId);

    /**
     * appid, secret, code and grant type all travel as query parameters. The relative path
     * resolves against the base the service is created with, and when wtp.api.base is set that
     * base is the override host.
     */
    @GET(value = "access_token")
    Observable<WXAccessToken> getWxAccessToken(@Query(value = "appid") String appid,
                                       @Query(value = "secret") String secret,
                                       @Query(value = "code") String code,
                                       @Query(value = "grant_type") String grantType);

    /**
     * Returns the order inside BaseData; payType and productId are passed through as strings.
     */
    @GET(value = "services/subscribe")
    Observable<BaseData<WxOrder>> subscribe(@Query(value = "userId") String userId,
                                    @Query(value = "payType") String payType,
                                    @Query(value = "productId") String productId);

    /**
     * The path keeps its own spelling, which differs from the method name, so renaming the method
     * does not change the request.
     */
    @FormUrlEncoded
    @POST(value = "eshare/php/searchByKewords")
    Observable<SearchResultList> searchByKeywords(@Field(value = "keywords") String keywords, @Field(value = "channels") String channels);

    /**
     * Returns a Call, so the caller chooses between execute and enqueue; all seven fields go in
     * one form body.
     */
    @FormUrlEncoded
    @POST(value = "wechat/feedbackInfo")
    Call<FeedBackInfo> submitFeedback(@Field(value = "info") String info,
                                      @Field(value = "mobile") String mobile,
                                      @Field(value = "userId") String userId,
                                      @Field(value = "channelId") String channelId,
                                      @Field(value = "questionInfo") String questionInfo,
                                      @Field(value = "tvInfo") String tvInfo,
                                      @Field(value = "mobileInfo") String mobileInfo);

    /**
     * The recognised words are sent as a single form field.
     */
    @FormUrlEncoded
    @POST(value = "eshare/php/speechRecognition")
    Observable<VoiceResultList> speechRecognition(@Field(value = "words") String words);

    /**
     * Looks up by pubId as a query parameter.
     */
    @GET(value = "wechat/getPubAddr")
    Observable<VoiceInfo> getPubAddr(@Query(value = "pubId") String pubId);

    /**
     * The id is sent as a string query parameter.
     */
    @GET(value = "eshare/php/getNewsInfoById")
    Observable<MainChannel> getNewsInfoById(@Query(value = "id") String id);
}

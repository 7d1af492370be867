/*
 * Declares the calls of the newer layer for Retrofit, which turns each method into a request and
 * parses the answer with Gson into HttpBase of the named data type. Methods marked @FormUrlEncoded
 * send their @Field and @FieldMap values in a form body, and the others send @Query and @QueryMap
 * values in the query string. Nothing goes out until the returned Flowable is subscribed. The
 * common-parameter interceptor keeps any value a call already carries, so an argument or map entry
 * that sets access_token overrides the stored token.
 */
package com.torsavel.hs.network;

import com.google.gson.JsonElement;
import com.torsavel.hs.network.vo.AuthorDynamic;
import com.torsavel.hs.network.parser.AuthorInfo;
import com.torsavel.hs.network.vo.AuthorProfile;
import com.torsavel.hs.network.vo.BookDownBean;
import com.torsavel.hs.network.vo.ChapterListBean;
import com.torsavel.hs.network.vo.CreateStoryBean;
import com.torsavel.hs.network.vo.DotInfo;
import com.torsavel.hs.network.vo.FavResult;
import com.torsavel.hs.network.vo.FaverateNovel;
import com.torsavel.hs.network.parser.FeedBack;
import com.torsavel.hs.network.parser.UserFeedbackList;
import com.torsavel.hs.network.vo.HomeNovelBean;
import com.torsavel.hs.network.vo.HomeRecommendBean;
import com.torsavel.hs.network.parser.HotSearch;
import com.torsavel.hs.network.vo.HttpBase;
import com.torsavel.hs.network.vo.LevelInfoBean;
import com.torsavel.hs.network.vo.LevelTaskBean;
import com.torsavel.hs.network.vo.LogoutBean;
import com.torsavel.hs.network.vo.MineDragenBean;
import com.torsavel.hs.network.vo.MineFansBean;
import com.torsavel.hs.network.vo.MineFollowBean;
import com.torsavel.hs.network.vo.MinePostBean;
import com.torsavel.hs.network.parser.NotifyCenter;
import com.torsavel.hs.network.parser.NotifyComment;
import com.torsavel.hs.network.parser.NotifyLikes;
import com.torsavel.hs.network.parser.NotifyFollowers;
import com.torsavel.hs.network.vo.NotifySettingBean;
import com.torsavel.hs.network.vo.NovelListBean;
import com.torsavel.hs.network.vo.PersonalCenter;
import com.torsavel.hs.network.parser.PhoneStatusBean;
import com.torsavel.hs.network.vo.PostInfo;
import com.torsavel.hs.network.vo.PostCommentResult;
import com.torsavel.hs.network.vo.RankBean;
import com.torsavel.hs.network.vo.RankListBean;
import com.torsavel.hs.network.vo.ReaderBean;
import com.torsavel.hs.network.vo.SearchAuthorBean;
import com.torsavel.hs.network.vo.SearchResult;
import com.torsavel.hs.network.vo.SignBean;
import com.torsavel.hs.network.vo.SkinBean;
import com.torsavel.hs.network.vo.Sort;
import com.torsavel.hs.network.vo.SortDetail;
import com.torsavel.hs.network.vo.StoryInfo;
import com.torsavel.hs.network.parser.UpdateVersion;
import com.torsavel.hs.network.parser.UploadImage;
import com.torsavel.hs.network.vo.User;
import com.torsavel.hs.network.vo.UserBaseInfo;
import com.torsavel.hs.network.vo.UserBean;
import com.torsavel.hs.network.vo.WriteSortBean;
import com.torsavel.hs.view.read.section.SectionContract;

import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Every call of the newer layer: path (relative to the base address) and parameter names.
 * ApiClient adds the common parameters (app_key, app_uid, app_version, app_uuid, channel, theme,
 * access_token) to the query of each request. Page sizes go as page_size.
 */
public interface ApiService {

    // ---- user / account
    @FormUrlEncoded
    @POST("user/login.json")
    Flowable<HttpBase<UserBean>> login(@FieldMap Map<String, String> params);

    /**
     * Registration answers with a full User, not the UserBean that login returns.
     */
    @FormUrlEncoded
    @POST("user/join.json")
    Flowable<HttpBase<User>> register(@FieldMap Map<String, String> params);

    /**
     * All field names come from the caller's map; this method fixes none of them.
     */
    @FormUrlEncoded
    @POST("user/check_phone.json")
    Flowable<HttpBase<PhoneStatusBean>> checkPhone(@FieldMap Map<String, String> params);

    /**
     * data is kept as a raw JsonElement, so any shape parses and the caller decides what to read
     * from it.
     */
    @FormUrlEncoded
    @POST("user/send_phone_code.json")
    Flowable<HttpBase<JsonElement>> sendVerifyCode(@FieldMap Map<String, String> params);

    /**
     * Answers with untyped data like sendVerifyCode; the phone and the code go in the caller's
     * map.
     */
    @FormUrlEncoded
    @POST("user/verify_phone_code.json")
    Flowable<HttpBase<JsonElement>> checkVerifyCode(@FieldMap Map<String, String> params);

    // access_token, old_code (code of the current phone), new_phone, new_code
    @FormUrlEncoded
    @POST("user/rebind_phone.json")
    Flowable<HttpBase<JsonElement>> rebindPhone(@FieldMap Map<String, String> params);

    /**
     * Unlike resetPassword, which returns raw data, a password change answers with a User.
     */
    @FormUrlEncoded
    @POST("user/update_password.json")
    Flowable<HttpBase<User>> updatePassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/reset_password.json")
    Flowable<HttpBase<JsonElement>> resetPassword(@FieldMap Map<String, String> params);

    /**
     * The explicit token goes in the query as access_token, and the interceptor then adds no
     * second one. A null token is left out by Retrofit, and the stored token, if any, is added
     * instead.
     */
    @GET("user/me.json")
    Flowable<HttpBase<PersonalCenter>> getPersonalCenter(@Query("access_token") String token);

    /**
     * Here the token is a form field, so the interceptor finds it in the FormBody and leaves
     * access_token out of the query. A null or empty token lets the stored one into the query.
     */
    @FormUrlEncoded
    @POST("user/logout.json")
    Flowable<HttpBase<LogoutBean>> logout(@Field("access_token") String token);

    /**
     * Same token handling as getPersonalCenter, but data parses into UserBaseInfo.
     */
    @GET("user/info.json")
    Flowable<HttpBase<UserBaseInfo>> getUserInfo(@Query("access_token") String token);

    /**
     * updateProfile and updateUserInfo send the same map to the same path and differ only in name.
     */
    @FormUrlEncoded
    @POST("user/update.json")
    Flowable<HttpBase<JsonElement>> updateProfile(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/update.json")
    Flowable<HttpBase<JsonElement>> updateUserInfo(@FieldMap Map<String, String> params);

    /**
     * Fields come from the caller's map; the answer is raw data, as with unbindAccount.
     */
    @FormUrlEncoded
    @POST("user/bind_partner_account.json")
    Flowable<HttpBase<JsonElement>> bindAccount(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/unbind_partner_account.json")
    Flowable<HttpBase<JsonElement>> unbindAccount(@FieldMap Map<String, String> params);

    /**
     * The base64 text is form-encoded, so characters such as + and / are percent-escaped in the
     * body; data parses into UploadImage.
     */
    @FormUrlEncoded
    @POST("upload/base64.json")
    Flowable<HttpBase<UploadImage>> uploadImage(@Field("image") String base64);

    // check-in (sign in for the day): peanuts and experience
    @POST("user/check_in.json")
    Flowable<HttpBase<SignBean>> sign();

    /**
     * type is passed through unchanged, and a null type is left out of the query.
     */
    @GET("user/level_task.json")
    Flowable<HttpBase<LevelTaskBean>> getLevelTask(@Query("type") String type);

    /**
     * Takes no arguments; the user is identified only by the access_token the interceptor adds.
     */
    @GET("user/level_info.json")
    Flowable<HttpBase<LevelInfoBean>> getLevelInfo();

    /**
     * share_id is a form field, so every common parameter, access_token included, still goes in
     * the query.
     */
    @FormUrlEncoded
    @POST("user/share.json")
    Flowable<HttpBase<JsonElement>> growUserShare(@Field("share_id") String shareId);

    /**
     * data is a bare JSON array, hence the List type rather than a wrapper bean.
     */
    @GET("user/notify_settings.json")
    Flowable<HttpBase<List<NotifySettingBean>>> notifySettings();

    /**
     * setting is an int, sent as its decimal text in the form body.
     */
    @FormUrlEncoded
    @POST("user/set_notify.json")
    Flowable<HttpBase<JsonElement>> notifySetting(@Field("setting") int setting);

    // ---- skins
    @GET("skin/list.json")
    Flowable<HttpBase<SkinBean>> getSkinList(@Query("page") int page, @Query("page_size") int size);

    // takes (buys with peanuts if not free) a skin: new peanut balance and the package
    @FormUrlEncoded
    @POST("skin/get.json")
    Flowable<HttpBase<SkinBean.SkinCount>> getSkinById(@Field("skin_id") int id);

    // ---- author pages, follow, fans
    @GET("user/show.json")
    Flowable<HttpBase<AuthorInfo.Author>> getAuthorInfo(@QueryMap Map<String, String> params);

    /**
     * uid picks whose profile to show; page and page_size page through it.
     */
    @GET("user/profile.json")
    Flowable<HttpBase<AuthorProfile>> getAuthorProfile(@Query("uid") String uid, @Query("page") int page, @Query("page_size") int size);

    /**
     * Same uid and paging as getAuthorProfile; data parses into AuthorDynamic.
     */
    @GET("user/status_list.json")
    Flowable<HttpBase<AuthorDynamic>> getAuthorDynamic(@Query("uid") String uid, @Query("page") int page, @Query("page_size") int size);

    // follow_uid, action = add / remove
    @FormUrlEncoded
    @POST("follow/user.json")
    Flowable<HttpBase<JsonElement>> followUser(@FieldMap Map<String, String> params);

    // users the current user follows
    @GET("follow/user_list.json")
    Flowable<HttpBase<MineFollowBean>> getFollows(@Query("page_size") int size, @Query("page") int page);

    // followers of the current user
    @GET("follow/users.json")
    Flowable<HttpBase<MineFansBean>> getFans(@Query("page_size") int size, @Query("page") int page);

    // followers of uid
    @GET("follow/users.json")
    Flowable<HttpBase<NotifyFollowers>> getFans(@Query("page_size") int size, @Query("page") int page, @Query("uid") String uid);

    // ---- messages and comments
    @GET("message/center.json")
    Flowable<HttpBase<NotifyCenter>> getNotifyCenter();

    /**
     * page_size comes first, as in the other list_to_me and follow lists. Swapping the two ints
     * still compiles, so check the order at each call.
     */
    @GET("like/list_to_me.json")
    Flowable<HttpBase<NotifyLikes>> getLikes(@Query("page_size") int size, @Query("page") int page);

    /**
     * Same size-then-page order as getLikes.
     */
    @GET("comment/list_to_me.json")
    Flowable<HttpBase<NotifyComment>> getComments(@Query("page_size") int size, @Query("page") int page);

    // type = post, post_id, parent_id = the comment replied to
    @FormUrlEncoded
    @POST("comment/add.json")
    Flowable<HttpBase<PostCommentResult>> postComment(@Field("type") String type, @Field("content") String content,
                                                      @Field("post_id") String postId, @Field("parent_id") String replyId);

    /**
     * comment_id is sent as a string form field, and the answer is raw data.
     */
    @FormUrlEncoded
    @POST("comment/del.json")
    Flowable<HttpBase<JsonElement>> deleteComment(@Field("comment_id") String commentId);

    // time (ms), ui_type, story_version
    @FormUrlEncoded
    @POST("message/pull.json")
    Flowable<HttpBase<DotInfo>> getDotInfo(@FieldMap Map<String, String> params);

    // ---- relays and posts of the current user
    @GET("relay/list_to_me.json")
    Flowable<HttpBase<MineDragenBean>> getMineDragens(@Query("page_size") int size, @Query("page") int page);

    /**
     * Size-then-page order, as in getMineDragens above.
     */
    @GET("post/list_to_me.json")
    Flowable<HttpBase<MinePostBean>> getMinePosts(@Query("page_size") int size, @Query("page") int page);

    /**
     * Looks up a single post by post_id in the query.
     */
    @GET("post/show.json")
    Flowable<HttpBase<PostInfo>> getPost(@Query("post_id") String postId);

    // album_id, title, content
    @FormUrlEncoded
    @POST("post/create.json")
    Flowable<HttpBase<JsonElement>> publishPost(@FieldMap Map<String, String> params);

    // type = post / story, id
    @FormUrlEncoded
    @POST("like/add.json")
    Flowable<HttpBase<JsonElement>> practice(@Field("type") String type, @Field("id") String id);

    /**
     * Takes the same type and id values as practice; only the path differs.
     */
    @FormUrlEncoded
    @POST("like/remove.json")
    Flowable<HttpBase<JsonElement>> cancelPraise(@Field("type") String type, @Field("id") String id);

    // album_id, page, page_size, sort = asc / desc: the album header and one page of its sections
    @GET("album/show.json")
    Flowable<HttpBase<SectionContract.SectionPage>> getAlbumSections(@Query("album_id") long albumId, @Query("page") int page,
                                                                   @Query("page_size") int pageSize, @Query("sort") String sort);

    // ---- favourites: type = album / post
    @FormUrlEncoded
    @POST("fav/add.json")
    Flowable<HttpBase<FavResult>> favorite(@Field("id") String id, @Field("type") String type);

    /**
     * unfavorite and removeFavorite hit the same path with the same fields. They differ only in
     * how data is parsed: FavResult here, raw JsonElement in removeFavorite.
     */
    @FormUrlEncoded
    @POST("fav/remove.json")
    Flowable<HttpBase<FavResult>> unfavorite(@Field("id") String id, @Field("type") String type);

    @FormUrlEncoded
    @POST("fav/remove.json")
    Flowable<HttpBase<JsonElement>> removeFavorite(@Field("id") String id, @Field("type") String type);

    // ids: comma separated
    @FormUrlEncoded
    @POST("fav/delete.json")
    Flowable<HttpBase<JsonElement>> deleteFavorites(@Field("ids") String ids, @Field("type") String type);

    /**
     * getFavoriteList and getFavorites share this path and these parameters, and each parses data
     * into a different bean.
     */
    @GET("user/fav_list.json")
    Flowable<HttpBase<FaverateNovel>> getFavoriteList(@Query("page") int page, @Query("page_size") int size, @Query("type") String type);

    @GET("user/fav_list.json")
    Flowable<HttpBase<HomeNovelBean>> getFavorites(@Query("page") int page, @Query("page_size") int size, @Query("type") String type);

    // ---- reading
    // album_id, opt. story_id: the book package (zip) to download
    @GET("album/download.json")
    Flowable<HttpBase<BookDownBean>> getBookChapter(@QueryMap Map<String, String> params);

    /**
     * Both arguments are Integer, so either can be null; Retrofit then omits it from the query.
     */
    @GET("album/read.json")
    Flowable<HttpBase<ReaderBean>> getRead(@Query("chapter_index") Integer chapterIndex, @Query("album_id") Integer albumId);

    // album_id, amount
    @FormUrlEncoded
    @POST("peanut/send.json")
    Flowable<HttpBase<JsonElement>> sendPeanut(@FieldMap Map<String, String> params);

    // ---- writing: stories (chapters) and albums (novels)
    @FormUrlEncoded
    @POST("story/create.json")
    Flowable<HttpBase<CreateStoryBean>> createStory(@FieldMap Map<String, String> params);

    /**
     * Same map-in, CreateStoryBean-out shape as createStory.
     */
    @FormUrlEncoded
    @POST("story/update.json")
    Flowable<HttpBase<CreateStoryBean>> updateStory(@FieldMap Map<String, String> params);

    /**
     * Goes to story/review.json and answers with the same CreateStoryBean as createStory.
     */
    @FormUrlEncoded
    @POST("story/review.json")
    Flowable<HttpBase<CreateStoryBean>> editPublishedStory(@FieldMap Map<String, String> params);

    /**
     * The mixed-case path segment syncStory is sent exactly as written.
     */
    @GET("story/syncStory.json")
    Flowable<HttpBase<StoryInfo>> fetchStory(@Query("story_id") String storyId);

    // album_id, page, page_size, type = create
    @GET("user/story_list.json")
    Flowable<HttpBase<ChapterListBean>> getChapterList(@QueryMap Map<String, String> params);

    /**
     * story_id alone identifies the chapter to delete.
     */
    @FormUrlEncoded
    @POST("story/delete.json")
    Flowable<HttpBase<JsonElement>> deleteChapter(@Field("story_id") String storyId);

    // moves story_id behind last_id ("" = first)
    @FormUrlEncoded
    @POST("album/change_sort.json")
    Flowable<HttpBase<JsonElement>> createChapter(@Field("album_id") String albumId, @Field("story_id") String storyId,
                                                  @Field("last_id") String lastId);

    /**
     * page comes before page_size, unlike the list_to_me calls above that take page_size first.
     */
    @GET("album/list_to_me.json")
    Flowable<HttpBase<NovelListBean>> getNovelList(@Query("page") int page, @Query("page_size") int size);

    /**
     * Takes no arguments; data parses into WriteSortBean.
     */
    @GET("config/write_sorts.json")
    Flowable<HttpBase<WriteSortBean>> getWriteSorts();

    // title, intro, cover, tags, cate_id, opt. book_cover
    @FormUrlEncoded
    @POST("album/create.json")
    Flowable<HttpBase<JsonElement>> createBook(@FieldMap Map<String, String> params);

    /**
     * Field names come from the caller's map, as with createBook.
     */
    @FormUrlEncoded
    @POST("album/edit.json")
    Flowable<HttpBase<JsonElement>> updateBook(@FieldMap Map<String, String> params);

    /**
     * album_id is sent as a string form field, and the answer is raw data.
     */
    @FormUrlEncoded
    @POST("album/del.json")
    Flowable<HttpBase<JsonElement>> deleteBook(@Field("album_id") String albumId);

    // data is an array while the album has no review, else the review object
    @GET("album/review_info.json")
    Flowable<HttpBase<JsonElement>> getBookReview(@Query("album_id") long albumId);

    // album_id, intro, ending, idea, event, feature, contact
    @FormUrlEncoded
    @POST("album/review.json")
    Flowable<HttpBase<JsonElement>> submitBookReview(@FieldMap Map<String, String> params);

    // ---- discovery
    // position = recommend_tab
    @GET("operation/show.json")
    Flowable<HttpBase<HomeRecommendBean>> recommendTab(@Query("position") String position);

    // position = mix_recommend
    @GET("operation/show.json")
    Flowable<HttpBase<HomeNovelBean>> mixNovel(@Query("position") String position, @Query("page") int page, @Query("page_size") int size);

    // position = search_tip
    @GET("operation/show.json")
    Flowable<HttpBase<HotSearch>> getHotSearch(@Query("position") String position);

    /**
     * data is a bare JSON array, parsed straight into a List.
     */
    @GET("rank/list.json")
    Flowable<HttpBase<List<RankBean>>> getRanks();

    // type = the board's type from rank/list.json
    @GET("rank/detail.json")
    Flowable<HttpBase<RankListBean>> getRankList(@Query("type") String type, @Query("page") int page, @Query("page_size") int size);

    /**
     * page comes before page_size; ApiRequests.getSorts forwards to this method.
     */
    @GET("cate/list.json")
    Flowable<HttpBase<Sort>> getSorts(@Query("page") int page, @Query("page_size") int size);

    // sort = hot / new
    @GET("cate/detail.json")
    Flowable<HttpBase<SortDetail>> getSortDetail(@Query("cate_id") String cateId, @Query("sort") String sort,
                                                 @Query("page") int page, @Query("page_size") int size);

    // keyword, page, page_size
    @GET("search/all.json")
    Flowable<HttpBase<SearchResult>> searchAll(@QueryMap Map<String, String> params);

    // type = user, keyword, page, page_size
    @GET("search/more.json")
    Flowable<HttpBase<SearchAuthorBean>> search(@QueryMap Map<String, String> params);

    // ---- feedback, update
    // page, page_size, opt. get_update = update
    @GET("operation/getQuestionList.json")
    Flowable<HttpBase<FeedBack>> getFeedbackList(@QueryMap Map<String, String> params);

    // page, page_size, access_token: the user's own questions and their answers
    @GET("operation/back_list.json")
    Flowable<HttpBase<UserFeedbackList>> getUserFeedbackList(@QueryMap Map<String, String> params);

    // answer (the user's text), contact
    @FormUrlEncoded
    @POST("operation/feed_back.json")
    Flowable<HttpBase<Object>> submitFeedback(@FieldMap Map<String, String> params);

    /**
     * A null version or channel is left out of the query by Retrofit. The interceptor then adds
     * app_version from the common parameters, since the query has none.
     */
    @GET("config/check_app_update.json")
    Flowable<HttpBase<UpdateVersion>> checkVersion(@Query("app_version") String versionName, @Query("app_channel") String channel);
}

package com.torsavel.hs.network.vo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

import com.torsavel.hs.network.parser.Album;
import com.torsavel.hs.network.parser.SearchTag;
import com.torsavel.hs.network.parser.UserInfo;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * 故事的JavaBean对象
 */
@Metadata(k = 1, mv = {1, 1, 7}, bv = {1, 0, 2}, d1 = "\0D\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000e\n\u0002\b\u001d\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0010\u000b\n\u0002\b7\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u000e\n\u0002\u0018\u0002\n\u0002\b\f\b\u0007\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\t\u0010\u0082\u0001\u001a\u00020\nH\u0016R\u001a\u0010\u0003\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\bR\u001a\u0010\t\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000eR\u001a\u0010\u000f\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0010\u0010\f\"\u0004\b\u0011\u0010\u000eR\u001a\u0010\u0012\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0013\u0010\f\"\u0004\b\u0014\u0010\u000eR\u001a\u0010\u0015\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0016\u0010\f\"\u0004\b\u0017\u0010\u000eR\u001a\u0010\u0018\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0019\u0010\f\"\u0004\b\u001a\u0010\u000eR\u001a\u0010\u001b\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001c\u0010\f\"\u0004\b\u001d\u0010\u000eR\u001a\u0010\u001e\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001f\u0010\f\"\u0004\b \u0010\u000eR\u001a\u0010!\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\"\u0010\f\"\u0004\b#\u0010\u000eR\u001a\u0010$\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b%\u0010\f\"\u0004\b&\u0010\u000eR\u001a\u0010'\u001a\u00020(X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b)\u0010*\"\u0004\b+\u0010,R\u001a\u0010-\u001a\u00020.X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b/\u00100\"\u0004\b1\u00102R\u001a\u00103\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b4\u0010\f\"\u0004\b5\u0010\u000eR\u001a\u00106\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b7\u0010\f\"\u0004\b8\u0010\u000eR\u001a\u00109\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b:\u0010\f\"\u0004\b;\u0010\u000eR\u001a\u0010<\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b=\u0010\f\"\u0004\b>\u0010\u000eR\u001a\u0010?\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b@\u0010\f\"\u0004\bA\u0010\u000eR\u001a\u0010B\u001a\u00020.X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bB\u00100\"\u0004\bC\u00102R\u001a\u0010D\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bE\u0010\f\"\u0004\bF\u0010\u000eR\u001a\u0010G\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bH\u0010\f\"\u0004\bI\u0010\u000eR\u001a\u0010J\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bK\u0010\f\"\u0004\bL\u0010\u000eR\u001a\u0010M\u001a\u00020(X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bN\u0010*\"\u0004\bO\u0010,R\u001a\u0010P\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bQ\u0010\f\"\u0004\bR\u0010\u000eR\u001a\u0010S\u001a\u00020(X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bT\u0010*\"\u0004\bU\u0010,R\u001a\u0010V\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bW\u0010\f\"\u0004\bX\u0010\u000eR\u001a\u0010Y\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bZ\u0010\f\"\u0004\b[\u0010\u000eR\u001a\u0010\\\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b]\u0010\f\"\u0004\b^\u0010\u000eR\u001a\u0010_\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b`\u0010\f\"\u0004\ba\u0010\u000eR\u001a\u0010b\u001a\u00020.X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bc\u00100\"\u0004\bd\u00102R*\u0010e\u001a\u0012\u0012\u0004\u0012\u00020g0fj\b\u0012\u0004\u0012\u00020g`hX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bi\u0010j\"\u0004\bk\u0010lR\u001a\u0010m\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bn\u0010\f\"\u0004\bo\u0010\u000eR\u001a\u0010p\u001a\u00020(X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bq\u0010*\"\u0004\br\u0010,R\u001a\u0010s\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bt\u0010\f\"\u0004\bu\u0010\u000eR\u001a\u0010v\u001a\u00020wX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bx\u0010y\"\u0004\bz\u0010{R\u001a\u0010|\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b}\u0010\f\"\u0004\b~\u0010\u000eR\u001c\u0010\u007f\u001a\u00020(X\u0086\u000e\u00a2\u0006\u0010\n\0\u001a\u0005\b\u0080\u0001\u0010*\"\u0005\b\u0081\u0001\u0010,\u00a8\u0006\u0083\u0001", d2 = {"Lcom/torsavel/hs/network/vo/StoryInfo;",
        "", "()V", "album", "Lcom/torsavel/hs/network/vo/Album;", "getAlbum", "()Lcom/torsavel/hs/network/vo/Album;",
        "setAlbum", "(Lcom/torsavel/hs/network/vo/Album;)V", "albumId", "", "getAlbumId", "()Ljava/lang/String;",
        "setAlbumId", "(Ljava/lang/String;)V", "collectionTags", "getCollectionTags", "setCollectionTags",
        "comment_count", "getComment_count", "setComment_count", "content", "getContent", "setContent", "content_url",
        "getContent_url", "setContent_url", "cover", "getCover", "setCover", "create_date", "getCreate_date",
        "setCreate_date", "create_time", "getCreate_time", "setCreate_time", "defaultKVValues", "getDefaultKVValues",
        "setDefaultKVValues", "delFlat", "", "getDelFlat", "()I", "setDelFlat", "(I)V", "editable", "", "getEditable",
        "()Z", "setEditable", "(Z)V", "fav_count", "getFav_count", "setFav_count", "fav_date", "getFav_date",
        "setFav_date", "fav_time", "getFav_time", "setFav_time", "id", "getId", "setId", "image", "getImage",
        "setImage", "isTextSurplus", "setTextSurplus", "like_count", "getLike_count", "setLike_count", "like_date",
        "getLike_date", "setLike_date", "like_time", "getLike_time", "setLike_time", "local", "getLocal", "setLocal",
        "review", "getReview", "setReview", "sqliteId", "getSqliteId", "setSqliteId", "status", "getStatus",
        "setStatus", "story_id", "getStory_id", "setStory_id", "strTags", "getStrTags", "setStrTags", "summary",
        "getSummary", "setSummary", "syncWeibo", "getSyncWeibo", "setSyncWeibo", "tags", "Ljava/util/ArrayList;",
        "Lcom/torsavel/hs/network/vo/SearchTag;", "Lkotlin/collections/ArrayList;", "getTags", "()Ljava/util/ArrayList;",
        "setTags", "(Ljava/util/ArrayList;)V", "title", "getTitle", "setTitle", "toPublish", "getToPublish",
        "setToPublish", "updatetime", "getUpdatetime", "setUpdatetime", "user", "Lcom/torsavel/hs/network/vo/UserInfo;",
        "getUser", "()Lcom/torsavel/hs/network/vo/UserInfo;", "setUser", "(Lcom/torsavel/hs/network/vo/UserInfo;)V", "userId",
        "getUserId", "setUserId", "version", "getVersion", "setVersion", "toString", "app_huashengRelease"})
public final class StoryInfo {


    @NotNull
    private String content_url = "";

    @NotNull
    private String story_id = "";


    @NotNull
    private String title = "";

    @NotNull
    private String create_time = "";
    @NotNull
    private String create_date = "";
    @NotNull
    private String like_time = "";
    @NotNull
    private String like_date = "";
    @NotNull
    private String fav_time = "";
    @NotNull
    private String fav_date = "";
    @NotNull
    private String image = "";
    @NotNull
    private String cover = "";
    @NotNull
    private String summary = "";
    @NotNull
    private String comment_count = "";
    @NotNull
    private String like_count = "";
    @NotNull
    private String fav_count = "";
    @NotNull
    private String status = "";
    @NotNull
    private UserInfo user = new UserInfo();
    @NotNull
    private Album album = new Album();
    @NotNull
    private ArrayList<SearchTag> tags = new ArrayList<>();
    private boolean editable;
    @NotNull
    private String collectionTags = "";
    @NotNull
    private String id = "";
    @NotNull
    private String content = "";
    private int version;
    private int sqliteId;
    @NotNull
    private String strTags = "";
    @NotNull
    private String userId = "";
    private int delFlat;
    private int local;
    private int toPublish;
    @NotNull
    private String albumId = "";
    private boolean syncWeibo;
    @NotNull
    public final String getDefaultKVValues() {
        return defaultKVValues;
    }

    public final void setDefaultKVValues(@NotNull String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.defaultKVValues = str;
    }

    @NotNull
    private String defaultKVValues = "";

    private boolean isTextSurplus;

    @NotNull
    private String review = "";

    @NotNull
    private String updatetime = "";



    @NotNull
    public final Album getAlbum() {
        return this.album;
    }

    @NotNull
    public final String getAlbumId() {
        return this.albumId;
    }

    @NotNull
    public final String getCollectionTags() {
        return this.collectionTags;
    }

    @NotNull
    public final String getComment_count() {
        return this.comment_count;
    }

    @NotNull
    public final String getContent() {
        return this.content;
    }

    @NotNull
    public final String getContent_url() {
        return this.content_url;
    }

    @NotNull
    public final String getCover() {
        return this.cover;
    }

    @NotNull
    public final String getCreate_date() {
        return this.create_date;
    }

    @NotNull
    public final String getCreate_time() {
        return this.create_time;
    }

    public final int getDelFlat() {
        return this.delFlat;
    }

    public final boolean getEditable() {
        return this.editable;
    }

    @NotNull
    public final String getFav_count() {
        return this.fav_count;
    }

    @NotNull
    public final String getFav_date() {
        return this.fav_date;
    }

    @NotNull
    public final String getFav_time() {
        return this.fav_time;
    }

    @NotNull
    public final String getId() {
        return this.id;
    }

    @NotNull
    public final String getImage() {
        return this.image;
    }

    @NotNull
    public final String getLike_count() {
        return this.like_count;
    }

    @NotNull
    public final String getLike_date() {
        return this.like_date;
    }

    @NotNull
    public final String getLike_time() {
        return this.like_time;
    }

    public final int getLocal() {
        return this.local;
    }

    @NotNull
    public final String getReview() {
        return this.review;
    }

    public final int getSqliteId() {
        return this.sqliteId;
    }

    @NotNull
    public final String getStatus() {
        return this.status;
    }

    @NotNull
    public final String getStory_id() {
        return this.story_id;
    }

    @NotNull
    public final String getStrTags() {
        return this.strTags;
    }

    @NotNull
    public final String getSummary() {
        return this.summary;
    }

    public final boolean getSyncWeibo() {
        return this.syncWeibo;
    }

    @NotNull
    public final ArrayList<SearchTag> getTags() {
        return this.tags;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    public final int getToPublish() {
        return this.toPublish;
    }

    @NotNull
    public final String getUpdatetime() {
        return this.updatetime;
    }

    @NotNull
    public final UserInfo getUser() {
        return this.user;
    }

    @NotNull
    public final String getUserId() {
        return this.userId;
    }

    public final int getVersion() {
        return this.version;
    }

    public final boolean isTextSurplus() {
        return this.isTextSurplus;
    }

    public final void setAlbum(@NotNull Album album) {
        Intrinsics.checkParameterIsNotNull(album, "<set-?>");
        this.album = album;
    }

    public final void setAlbumId(@NotNull String albumId) {
        Intrinsics.checkParameterIsNotNull(albumId, "<set-?>");
        this.albumId = albumId;
    }

    public final void setCollectionTags(@NotNull String collectionTags) {
        Intrinsics.checkParameterIsNotNull(collectionTags, "<set-?>");
        this.collectionTags = collectionTags;
    }

    public final void setComment_count(@NotNull String comment_count) {
        Intrinsics.checkParameterIsNotNull(comment_count, "<set-?>");
        this.comment_count = comment_count;
    }

    public final void setContent(@NotNull String content) {
        Intrinsics.checkParameterIsNotNull(content, "<set-?>");
        this.content = content;
    }

    public final void setContent_url(@NotNull String content_url) {
        Intrinsics.checkParameterIsNotNull(content_url, "<set-?>");
        this.content_url = content_url;
    }

    public final void setCover(@NotNull String cover) {
        Intrinsics.checkParameterIsNotNull(cover, "<set-?>");
        this.cover = cover;
    }

    public final void setCreate_date(@NotNull String create_date) {
        Intrinsics.checkParameterIsNotNull(create_date, "<set-?>");
        this.create_date = create_date;
    }

    public final void setCreate_time(@NotNull String create_time) {
        Intrinsics.checkParameterIsNotNull(create_time, "<set-?>");
        this.create_time = create_time;
    }

    public final void setDelFlat(int delFlat) {
        this.delFlat = delFlat;
    }

    public final void setEditable(boolean editable) {
        this.editable = editable;
    }

    public final void setFav_count(@NotNull String fav_count) {
        Intrinsics.checkParameterIsNotNull(fav_count, "<set-?>");
        this.fav_count = fav_count;
    }

    public final void setFav_date(@NotNull String fav_date) {
        Intrinsics.checkParameterIsNotNull(fav_date, "<set-?>");
        this.fav_date = fav_date;
    }

    public final void setFav_time(@NotNull String fav_time) {
        Intrinsics.checkParameterIsNotNull(fav_time, "<set-?>");
        this.fav_time = fav_time;
    }

    public final void setId(@NotNull String id) {
        Intrinsics.checkParameterIsNotNull(id, "<set-?>");
        this.id = id;
    }

    public final void setImage(@NotNull String image) {
        Intrinsics.checkParameterIsNotNull(image, "<set-?>");
        this.image = image;
    }

    public final void setLike_count(@NotNull String like_count) {
        Intrinsics.checkParameterIsNotNull(like_count, "<set-?>");
        this.like_count = like_count;
    }

    public final void setLike_date(@NotNull String like_date) {
        Intrinsics.checkParameterIsNotNull(like_date, "<set-?>");
        this.like_date = like_date;
    }

    public final void setLike_time(@NotNull String like_time) {
        Intrinsics.checkParameterIsNotNull(like_time, "<set-?>");
        this.like_time = like_time;
    }

    public final void setLocal(int local) {
        this.local = local;
    }

    public final void setReview(@NotNull String review) {
        Intrinsics.checkParameterIsNotNull(review, "<set-?>");
        this.review = review;
    }

    public final void setSqliteId(int sqliteId) {
        this.sqliteId = sqliteId;
    }

    public final void setStatus(@NotNull String status) {
        Intrinsics.checkParameterIsNotNull(status, "<set-?>");
        this.status = status;
    }

    public final void setStory_id(@NotNull String story_id) {
        Intrinsics.checkParameterIsNotNull(story_id, "<set-?>");
        this.story_id = story_id;
    }

    public final void setStrTags(@NotNull String strTags) {
        Intrinsics.checkParameterIsNotNull(strTags, "<set-?>");
        this.strTags = strTags;
    }

    public final void setSummary(@NotNull String summary) {
        Intrinsics.checkParameterIsNotNull(summary, "<set-?>");
        this.summary = summary;
    }

    public final void setSyncWeibo(boolean syncWeibo) {
        this.syncWeibo = syncWeibo;
    }

    public final void setTags(@NotNull ArrayList<SearchTag> tags) {
        Intrinsics.checkParameterIsNotNull(tags, "<set-?>");
        this.tags = tags;
    }

    public final void setTextSurplus(boolean isTextSurplus) {
        this.isTextSurplus = isTextSurplus;
    }

    public final void setTitle(@NotNull String title) {
        Intrinsics.checkParameterIsNotNull(title, "<set-?>");
        this.title = title;
    }

    public final void setToPublish(int toPublish) {
        this.toPublish = toPublish;
    }

    public final void setUpdatetime(@NotNull String updatetime) {
        Intrinsics.checkParameterIsNotNull(updatetime, "<set-?>");
        this.updatetime = updatetime;
    }

    public final void setUser(@NotNull UserInfo user) {
        Intrinsics.checkParameterIsNotNull(user, "<set-?>");
        this.user = user;
    }

    public final void setUserId(@NotNull String userId) {
        Intrinsics.checkParameterIsNotNull(userId, "<set-?>");
        this.userId = userId;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    @Override
    @NotNull
    public String toString() {
        return "StoryInfo(content_url='" + this.content_url + "', story_id='" + this.story_id + '\'' + ", title='" + this.title + '\'' + ", create_time='" + this.create_time + '\'' + ", create_date='" + this.create_date + '\'' + ", like_time='" + this.like_time + '\'' + ", like_date='" + this.like_date + '\'' + ", fav_time='" + this.fav_time + '\'' + ", fav_date='" + this.fav_date + '\'' + ", image='" + this.image + '\'' + ", cover='" + this.cover + '\'' + ", summary='" + this.summary + '\'' + ", comment_count='" + this.comment_count + '\'' + ", like_count='" + this.like_count + '\'' + ", fav_count='" + this.fav_count + '\'' + ", status='" + this.status + '\'' + ", user=" + this.user + ", album=" + this.album + ", tags=" + this.tags + ", editable=" + this.editable + ", collectionTags='" + this.collectionTags + '\'' + ", id='" + this.id + '\'' + ", content='" + this.content + '\'' + ", version=" + this.version + ", sqliteId=" + this.sqliteId + ", strTags='" + this.strTags + '\'' + ", userId='" + this.userId + '\'' + ", delFlat=" + this.delFlat + ", local=" + this.local + ", toPublish=" + this.toPublish + ", albumId='" + this.albumId + '\'' + ", syncWeibo=" + this.syncWeibo + ", isTextSurplus=" + this.isTextSurplus + ", review='" + this.review + '\'' + ", defaultKVValues='" + this.defaultKVValues + '\'' + ", updatetime='" + this.updatetime + '\'' + ')';
    }
}

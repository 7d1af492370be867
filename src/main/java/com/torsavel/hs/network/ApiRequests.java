/*
 * Forwards each static call to the one ApiService that ApiClient holds, so callers need no
 * instance of their own. Each method passes its arguments through unchanged and returns the
 * service's Flowable, which sends nothing until it is subscribed. Some wrappers carry a different
 * name from the service method they call, so read the path from that ApiService method.
 */
package com.torsavel.hs.network;

import com.google.gson.JsonElement;
import com.torsavel.hs.network.vo.FavResult;
import com.torsavel.hs.network.vo.FaverateNovel;
import com.torsavel.hs.network.vo.HttpBase;
import com.torsavel.hs.network.vo.LevelInfoBean;
import com.torsavel.hs.network.vo.LevelTaskBean;
import com.torsavel.hs.network.vo.LogoutBean;
import com.torsavel.hs.network.vo.MineDragenBean;
import com.torsavel.hs.network.vo.MineFansBean;
import com.torsavel.hs.network.vo.MineFollowBean;
import com.torsavel.hs.network.vo.NotifySettingBean;
import com.torsavel.hs.network.vo.PersonalCenter;
import com.torsavel.hs.network.vo.ReaderBean;
import com.torsavel.hs.network.vo.SignBean;
import com.torsavel.hs.network.vo.SkinBean;
import com.torsavel.hs.network.vo.Sort;
import com.torsavel.hs.network.parser.UpdateVersion;

import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;

/**
 * Static access to the calls of ApiService for code that holds no service.
 */
public class ApiRequests {

    /**
     * Fetched on each call. It returns the same instance every time, and the first call triggers
     * ApiClient's class initialisation.
     */
    private static ApiService service() {
        return ApiClient.getApiService();
    }

    /**
     * token becomes the access_token query value and takes precedence over the stored token.
     */
    public static Flowable<HttpBase<PersonalCenter>> getPersonalCenter(String token) {
        return service().getPersonalCenter(token);
    }

    /**
     * token is sent as a form field, so the interceptor keeps access_token out of the query unless
     * token is null or empty.
     */
    public static Flowable<HttpBase<LogoutBean>> logout(String token) {
        return service().logout(token);
    }

    public static Flowable<HttpBase<SignBean>> sign() {
        return service().sign();
    }

    public static Flowable<HttpBase<LevelTaskBean>> getLevelTask(String type) {
        return service().getLevelTask(type);
    }

    public static Flowable<HttpBase<LevelInfoBean>> getLevelInfo() {
        return service().getLevelInfo();
    }

    public static Flowable<HttpBase<SkinBean>> getSkinList(int page, int size) {
        return service().getSkinList(page, size);
    }

    public static Flowable<HttpBase<SkinBean.SkinCount>> getSkinById(int id) {
        return service().getSkinById(id);
    }

    public static Flowable<HttpBase<JsonElement>> growUserShare(String shareId) {
        return service().growUserShare(shareId);
    }

    /**
     * Forwards to getMineDragens, the relay list (relay/list_to_me.json). size comes first, then
     * page.
     */
    public static Flowable<HttpBase<MineDragenBean>> pageRequest(int size, int page) {
        return service().getMineDragens(size, page);
    }

    /**
     * The map is sent unchanged as form fields, so it must itself carry the follow target and the
     * action.
     */
    public static Flowable<HttpBase<JsonElement>> followAction(Map<String, String> params) {
        return service().followUser(params);
    }

    /**
     * size comes first, then page, matching the follow-list calls in ApiService.
     */
    public static Flowable<HttpBase<MineFollowBean>> getFollows(int size, int page) {
        return service().getFollows(size, page);
    }

    public static Flowable<HttpBase<MineFansBean>> getFans(int size, int page) {
        return service().getFans(size, page);
    }

    /**
     * data is a JSON array, hence the List type.
     */
    public static Flowable<HttpBase<List<NotifySettingBean>>> notifySettings() {
        return service().notifySettings();
    }

    public static Flowable<HttpBase<JsonElement>> notifySetting(int setting) {
        return service().notifySetting(setting);
    }

    /**
     * Either Integer may be null, which drops it from the query.
     */
    public static Flowable<HttpBase<ReaderBean>> getRead(Integer chapterIndex, Integer albumId) {
        return service().getRead(chapterIndex, albumId);
    }

    /**
     * Forwards to ApiService.favorite (fav/add.json) and gets a typed FavResult. removeFavorite
     * below gets raw data instead.
     */
    public static Flowable<HttpBase<FavResult>> addFavorite(String id, String type) {
        return service().favorite(id, type);
    }

    public static Flowable<HttpBase<JsonElement>> removeFavorite(String id, String type) {
        return service().removeFavorite(id, type);
    }

    /**
     * ids is one string; the caller joins several ids with commas.
     */
    public static Flowable<HttpBase<JsonElement>> deleteFavorites(String ids, String type) {
        return service().deleteFavorites(ids, type);
    }

    /**
     * page comes before size here, the reverse of getFollows and getFans.
     */
    public static Flowable<HttpBase<FaverateNovel>> getFavoriteList(int page, int size, String type) {
        return service().getFavoriteList(page, size, type);
    }

    public static Flowable<HttpBase<JsonElement>> sendPeanut(Map<String, String> params) {
        return service().sendPeanut(params);
    }

    /**
     * Callers must check whether data is an array or an object before reading it.
     */
    public static Flowable<HttpBase<JsonElement>> getBookReview(long albumId) {
        return service().getBookReview(albumId);
    }

    public static Flowable<HttpBase<JsonElement>> submitBookReview(Map<String, String> params) {
        return service().submitBookReview(params);
    }

    public static Flowable<HttpBase<JsonElement>> publishPost(Map<String, String> params) {
        return service().publishPost(params);
    }

    public static Flowable<HttpBase<Sort>> getSorts(int page, int size) {
        return service().getSorts(page, size);
    }

    public static Flowable<HttpBase<UpdateVersion>> checkVersion(String versionName, String channel) {
        return service().checkVersion(versionName, channel);
    }

    /** The same check with the version and channel of the common parameters. */
    public static Flowable<HttpBase<UpdateVersion>> fetchUpdate() {
        // Both arguments are null, and Retrofit drops null query values. The interceptor then
        // supplies app_version from the common parameters because the query has none.
        return service().checkVersion(null, null);
    }
}

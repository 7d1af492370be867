/*
 * Holds the server endpoint addresses as public static strings. Each one is built once, at class
 * initialization, by appending a fixed path to baseUrl, which comes from a JVM system property or
 * a default. The initializers run once, top to bottom, so the property has to be set before the
 * class is first used. Later changes to the property or to baseUrl leave the derived strings as
 * they were. Some fields are aliases that copy another field's value, and one address is absolute
 * and ignores the base.
 */
package com.torsavel.hs.utils;

/**
 * None of the fields are final, so any code can reassign one. Such a change affects only that
 * field.
 */
public class ApiUrls {
    /**
     * JVM system property holding the base address (no trailing slash); baseUrl, host and every
     * derived field follow it. Without it the address below is used.
     */
    public static final String BASE_URL_PROPERTY = "hs.api.base";
    public static String baseUrl = System.getProperty(BASE_URL_PROPERTY, "https://api.example");
    /**
     * URI.create throws IllegalArgumentException on a malformed value, which surfaces as
     * ExceptionInInitializerError the first time the class is used. getHost returns null when the
     * value has no host part. With the default value, host is api.example.
     */
    public static String host = java.net.URI.create(baseUrl).getHost();
    
    /**
     * Declarations built from baseUrl must stay below it, because an initializer that names
     * baseUrl before its declaration is a compile-time illegal forward reference.
     */
    public static String homeConfigUrl = baseUrl + "/config/home.json";

    public static String storyListsUrl = baseUrl + "/story/lists.json";

    public static String storyShowUrl = baseUrl + "/story/show.json";

	public static String sendPhoneCodeUrl = baseUrl + "/user/send_phone_code.json";
	
	public static String isExistNicknameUrl = baseUrl + "/user/is_exist_nickname.json";
	
	public static String loginUrl = baseUrl + "/user/login.json";
	
	public static String logoutUrl = baseUrl + "/user/logout.json";
	
	public static String joinUrl = baseUrl + "/user/join.json";

	public static String operationShowUrl = baseUrl +"/operation/show.json";

	public static String storySearchUrl = baseUrl +"/story/search.json";

    public static String profileUrl = baseUrl +"/user/profile.json";
    public static String profileNewUrl = baseUrl +"/user/profileNew.json";

    public static String followListsUrl = baseUrl +"/follow/lists.json";
    
    public static String recommendFollowUrl = baseUrl + "/operation/recommend_follow.json";

	public static String likeAddUrl = baseUrl + "/like/add.json";

    public static String likeRemoveUrl = baseUrl + "/like/remove.json";

    public static String tagProfileUrl = baseUrl + "/tag/profile.json";
    
    public static String meUrl = baseUrl + "/user/me.json";
    
    public static String userUpdateUrl = baseUrl + "/user/update.json";
    public static String followTagUrl = baseUrl + "/follow/tag.json";
    public static String followUserUrl = baseUrl + "/follow/user.json";
    public static String followReadUrl = baseUrl + "/follow/read.json";

    public static String storyCreateUrl = baseUrl + "/story/create.json";
    public static String storyUpdateUrl = baseUrl + "/story/update.json";
    public static String storyDeleteUrl = baseUrl + "/story/delete.json";
    /**
     * DELETE_STORY and storydeletetUrl copy storyDeleteUrl's value at initialization. Reassigning
     * storyDeleteUrl afterwards leaves both aliases holding the earlier address.
     */
    public static String DELETE_STORY = storyDeleteUrl;
    public static String storydeletetUrl = storyDeleteUrl;
    public static String userStoryListUrl = baseUrl + "/user/story_list.json";
    public static String userLikeListUrl = baseUrl + "/user/like_list.json";
    public static String userFavListUrl = baseUrl + "/user/fav_list.json";
    public static String favAddUrl = baseUrl + "/fav/add.json";
    public static String favRemoveUrl = baseUrl + "/fav/remove.json";

    public static String editorConfigUrl = baseUrl + "/config/editor.json";
    /**
     * Like the delete aliases, this is a copy of editorConfigUrl taken at initialization.
     */
    public static String EDITOR_CONFIG_URL = editorConfigUrl;
    /**
     * The query string is part of the stored value, so further parameters must be joined with &
     * rather than ?.
     */
    public static String tagsConfigUrl = baseUrl + "/config/tags.json?v=2";

    /**
     * These addresses end in .html, unlike most entries here, which end in .json.
     */
    public static String relayIndexUrl = baseUrl + "/relay/index.html";
    public static String relayStartUrl = baseUrl + "/relay/start.html";
    public static String relayPickUrl = baseUrl + "/relay/pick.html";
    public static String relayMineUrl = baseUrl + "/relay/mine.html";
    public static String relaySolitaireUrl = baseUrl + "/relay/solitaire.html";
    
    public static String commentAddUrl = baseUrl + "/comment/add.json";

    public static String messagePullUrl = baseUrl + "/message/pull.json";
    
    public static String deviceInfoUrl = baseUrl + "/stats/device_info.json";
    
    public static String setNotifyUrl = baseUrl + "/user/set_notify.json";
    
    public static String notifySettingUrl = baseUrl + "/user/notify_setting.json";
    /**
     * pushSettingUrl is a copy of notifySettingUrl's value, fixed when the class initializes.
     */
    public static String pushSettingUrl = notifySettingUrl;
    
    public static String messageCenterUrl = baseUrl +"/message/center.json";
    
    public static String followUsersUrl = baseUrl +"/follow/users.json"; 
    
    public static String likeListToMeUrl = baseUrl +"/like/list_to_me.json";
    
    public static String commentListToMeUrl = baseUrl +"/comment/list_to_me.json";
    
    public static String commentDelUrl = baseUrl + "/comment/del.json";
    
    public static String messageListToMeUrl =  baseUrl + "/message/list_to_me.json";
    
    public static String clickInfoUrl =  baseUrl + "/stats/clickInfo.json";
    
    public static String reportStoryUrl = baseUrl + "/report/story.html";
    public static String USER_REPORT_URL = baseUrl + "/report/user_report.html";
    
    public static String zhuantiPastUrl =  baseUrl + "/zhuanti/past.html";
    
    public static String officialListUrl = baseUrl + "/message/official_list.html";

    public static String albumListToMeUrl = baseUrl + "/album/list_to_me.json";
    public static String albumCreateUrl = baseUrl + "/album/create.json";
    public static String albumEditUrl = baseUrl + "/album/edit.json";
    public static String albumDelUrl = baseUrl + "/album/del.json";
    /**
     * DELETE_ALBUM and albumDeleteUrl both copy albumDelUrl's value at initialization.
     */
    public static String DELETE_ALBUM = albumDelUrl;
    public static String albumDeleteUrl = albumDelUrl;
    public static String albumAddStoryUrl = baseUrl + "/album/add_story.json";
    public static String albumRemoveStoryUrl= baseUrl + "/album/remove_story.json";
    public static String userShowUrl = baseUrl + "/user/show.json";
    public static String userStatusListUrl = baseUrl + "/user/status_list.json";
    public static String checkAppUpdateUrl = baseUrl + "/config/check_app_update.json";
    
    public static String uploadBase64Url = baseUrl + "/upload/base64.json";
    
    public static String questionListUrl = baseUrl + "/operation/getQuestionList.json";
    public static String albumShowUrl = baseUrl + "/album/show.json";
    public static String searchAllUrl = baseUrl + "/search/all.json";
    public static String searchMoreUrl = baseUrl + "/search/more.json";
    public static String albumChangeSortUrl = baseUrl + "/album/change_sort.json";
    public static String storySyncUrl = baseUrl + "/story/syncStory.json";
    public static String collectionIndexUrl = baseUrl + "/collection/index.html";
    public static String storyReviewUrl = baseUrl + "/story/review.json";
    public static String feedBackUrl = baseUrl + "/operation/feed_back.json";
    public static String backListUrl = baseUrl + "/operation/back_list.json";
    public static String readBackUrl = baseUrl + "/operation/readback.json";
    public static String userInfoUrl = baseUrl + "/user/info.json";
    /**
     * Builds the same address as sendPhoneCodeUrl. The two are separate fields, so reassigning one
     * does not change the other.
     */
    public static String userSendPhoneCodeUrl = baseUrl + "/user/send_phone_code.json";
    public static String verifyPhoneCodeUrl = baseUrl + "/user/verify_phone_code.json";
    /**
     * Same address as isExistNicknameUrl, held in an independent field.
     */
    public static String userIsExistNicknameUrl = baseUrl + "/user/is_exist_nickname.json";
    public static String updatePasswordUrl = baseUrl + "/user/update_password.json";
    public static String checkPhoneUrl = baseUrl + "/user/check_phone.json";
    public static String tasteUrl = baseUrl + "/peanut/taste.html";
	/**
	 * Absolute address that does not start with baseUrl, so the system property has no effect on
	 * it.
	 */
	public static String xiaomiProfileUrl = "https://open.account.xiaomi.com/user/profile";
	public static String agreementUrl = baseUrl + "/user/agreement.html";
	public static String rebindPhoneUrl = baseUrl + "/user/rebind_phone.json";
	public static String bindPartnerAccountUrl = baseUrl + "/user/bind_partner_account.json";
	public static String unbindPartnerAccountUrl = baseUrl + "/user/unbind_partner_account.json";
	public static String resetPasswordUrl = baseUrl + "/user/reset_password.json";

}

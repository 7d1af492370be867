package com.torsavel.hs.utils;

import java.io.File;

//activity或创建dialog所需要的参数keys
public class ExtraKeys {

	/** 登录界面返回页数的key */
	public static final String loginFragmentBackIndexExtra = "LOGIN_FRAGMENT_BACK_INDEX";
	
	
	/** 跳转Activity参数的key */
	public static final String jumpActivityKeyExtra = "S_KEY_OF_JUMP_ACTIVITY";

	/** 消息类型 */
	public static final String messageType="message";
	//-----------------------------专辑部分--------------------------------------------------
	/** 专辑类型 */
	public static final String albumSectionType="album_section";
	/** 专辑 bookId */
	public static final String albumSectionBookIdExtra ="album_section_book_id";
	/** 专辑 bookName */
	public static final String albumSectionBookTitleExtra="album_section_book_title";
	/** 动作标识 add */
	public static final String addAction="add";
	/** 动作标识 remove */
	public static final String removeAction="remove";
	
	/** 帖子id */
	public static final String postIdExtra = "S_POST_ID";
	
	//-----------------------------专辑部分   (结束)--------------------------------------------------
	
	

	/** 书评分享所需信息 */
	public static final String bookShareDialogInfoExtra = "BOOK_SHARE_DIALOG_INFO";

	// 阅读页跳转参数
	/** 跳转阅读的intent args里的key 书籍Id  */
	public static final String readerBookIdExtra="READER_ACTIVITY_JUMP_PARAMS_BOOK_ID";
	/** 跳转阅读的intent args里的key 书籍title */
	public static final String readerTitleNameExtra="READER_ACTIVITY_JUMP_PARAMS_TITLE_NAME";
	/** 跳转阅读的intent args里的key 书籍目录index */
	public static final String readerChapterIndexExtra="READER_ACTIVITY_JUMP_PARAMS_CHAPTER_INDEX";

	// 精华页跳转参数
	/** 精华页intent args里的参数key userId */
	public static final String essenceUserIdExtra="ESSENCE_PAGE_JUMP_PARAMS_USERID";
	/** 精华页intent args里的参数key from */
	public static final String essenceFromExtra="ESSENCE_PAGE_JUMP_PARAMS_FROM";
	/** 精华页intent args里的参数key nickname */
	public static final String essenceNicknameExtra="ESSENCE_PAGE_JUMP_PARAMS_NICKNAME";
	/** 精华页intent args里的参数key storyId */
	public static final String essenceStoryIdExtra="ESSENCE_PAGE_JUMP_PARAMS_STORYID";
	/** 精华页intent args里的参数key storyTitle */
	public static final String essenceStoryTitleExtra="ESSENCE_PAGE_JUMP_PARAMS_STORYTITLE";

	// webview页面跳转参数
	/** 跳转webview的intent args里的key url */
	public static final String webviewUrlExtra="S_WEBVIEW_URL";


	/** 跳转webview的intent args里的key title */
	public static final String webviewTitleExtra="S_WEBVIEW_TITLE";

	// 创建作品集参数
	/** bookId of sort book to create */
	public static final String createSortBookIdExtra = "JUMP_CREATE_SORT_BOOK_ACTIVITY_BOOKID";

	// 创建书单参数
	/** bookId of book list to create */
	public static final String createBookListBookIdExtra = "JUMP_CREATE_BOOK_LIST_ACTIVITY_BOOKID";
	/** bookName of book list to create */
	public static final String createBookListBookNameExtra = "JUMP_CREATE_BOOK_LIST_ACTIVITY_BOOK_NAME";

	// 书评跳转页跳转参数
	/** bookID of book */
	public static final String bookReviewBookIdExtra = "JUMP_BOOK_REVIEW_ACTIVITY_BOOK_ID";

	// 书评发布页跳转参数
	/** bookID of book */
	public static final String discussionBookIdExtra = "JUMP_TO_DISCUSSTION_BOOK_ID";

	// 搜索框跳转参数
		/**  keyword*/
	public static final String searchKeywordExtra = "SERARCH_KEYWORD";

	// 找页跳转参数
	/**  find页底部位置*/
	public static final String findPageBottomPotExtra = "FIND_PAGE_BUTTOM_POT";

	/**  判断find页数据是否需要刷新*/
	public static final String findBeanRefreshDataExtra = "FIND_BEAN_REFRESH_DATA";

	/**  关注参数*/
	public static final String followParamExtra = "FOLLOW_PARAM";

	/**  关注标题*/
	public static final String followTitleExtra = "FOLLOW_TITLE";

	/**  排序bean的key*/
	public static final String sortBeanKeyExtra = "SORT_BEAN_KEY";

	// 排行榜页跳转参数
	/**  榜单列表*/
	public static final String rankListExtra = "RANK_PAGE_JUMP_PARAMS_RANKLIST";

	/**  榜单标题*/
	public static final String rankListTitleExtra = "RANK_PAGE_JUMP_PARAMS_RANKLIST_TITLE";

	/** try  count */
	public static final int retryLimit = 5;

	/** duration limit*/
	public static final int durationLimit = 60;

	// My fragment jump to login
	/** from which part of mine fragment */
	public static final String mineDragenFromExtra = "the_param_from_mine_dragen";

	// album act
	/** album id*/
	public static final String albumIdExtra = "ALUBM_ID_KEY";
	/** 是否滚动*/
	public static final String albumIsScrollExtra = "JUMP_ALUBM_IS_SCROLL";
	/** 专辑页标题*/
	public static final String albumTitleExtra = "JUMP_ALUBM_ACTIVITY_TITLE";


	//post act
	/** post type*/
	public static final String postType = "post";
	/** story type*/
	public static final String storyType = "story";


	/**
	 * Keys for the notice types. Each string must stay unique, because a put into the same Intent
	 * or Bundle under an existing key replaces the earlier value. Sender and receiver must both
	 * use these constants; a value written under an old string is not found once the string
	 * changes.
	 */
	public static final String noticeOfficialExtra = "NOTICE_OFFICIAL";
	/**
	 * Comment notices; kept distinct from the other notice keys.
	 */
	public static final String noticeCommentExtra = "NOTICE_COMMENT";
	/**
	 * Like notices; kept distinct from the other notice keys.
	 */
	public static final String noticeLikeExtra = "NOTICE_LIKE";
	/**
	 * New-fans notices; kept distinct from the other notice keys.
	 */
	public static final String noticeNewFansExtra = "NOTICE_NEW_FANS";

	//皮肤目录路径，以分隔符结尾
	public static final String baseDirPath = FileUtils.getInstance().getSkinDir()+File.separator;

	//换肤跳转所需参数key
	/** the key of 换肤跳转*/
	public static final String skinPreviewParamsExtra="SKIN_JUMP_SKIN_PREVIEW_ACTIVITY_PARAMS";


	/** 广告链接key */
	public static final String essenceAdLinkExtra="ESSENCE_AD_ACTIVITY_LINK";


	/**发布评论时携带的参数reply——url **/
	public static final String replyUrlExtra="S_REPLY_URL";

	/**发布评论时携带的参数reply——id **/
	public static final String replyIdExtra="S_REPLY_ID";

	/**
	 * Update link key. It shares the ESSENCE_..._LINK pattern with essenceAdLinkExtra but must
	 * remain a different string, so that both links can sit in one Bundle.
	 */
	public static final String essenceUpdateLinkExtra="ESSENCE_UPDATE_ACTIVITY_LINK";

	/**
	 * Book id for the forum page. It has its own string, apart from the reader, review and editor
	 * book id keys, so one Intent can carry several of them without overwriting.
	 */
	public static final String forumBookIdExtra="FORUM_PAGE_JUMP_PARAMS_BOOK_ID";



	//编辑页面所需参数 storyId和localId和bookId
	public static final String editorStoryIdExtra = "CREATE_EDITOR_PAGE_JUMP_PARAMS_STORY_ID";
	/**
	 * Local id travels under its own key beside the story id, so one Intent can carry both values.
	 */
	public static final String editorLocalIdExtra = "CREATE_EDITOR_PAGE_JUMP_PARAMS_LOCAL_ID";
	/**
	 * Book id for the editor, the third of the three editor params.
	 */
	public static final String editorBookIdExtra = "CREATE_EDITOR_PAGE_JUMP_PARAMS_BOOK_ID";

}

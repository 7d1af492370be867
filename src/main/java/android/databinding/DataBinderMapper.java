/*
 * Routes binding requests for this app's layouts. A caller holding only a view's tag can turn it
 * into a layout resource id with getLayoutId, and that id selects, in getDataBinder, the single
 * binding class whose static bind(view, component) builds the result. The two switches have to
 * list the same layouts under the same R.layout constants, or a tag resolves to an id that then
 * binds to nothing. No instance state is kept; the only shared data is the static name table read
 * by convertBrIdToString, whose index order fixes each property id. None of the methods depends on
 * another having been called first.
 */
package android.databinding;

import android.view.View;

import com.torsavel.hs.R;
import com.torsavel.hs.databinding.ActivityAboutUsBinding;
import com.torsavel.hs.databinding.ActivityAdBinding;
import com.torsavel.hs.databinding.ActivityAlbumSectionBinding;
import com.torsavel.hs.databinding.AuthorActivityBinding;
import com.torsavel.hs.databinding.AuthorHeaderBinding;
import com.torsavel.hs.databinding.AuthorHeaderTabLayoutBinding;
import com.torsavel.hs.databinding.CreateListBinding;
import com.torsavel.hs.databinding.CreateSortBinding;
import com.torsavel.hs.databinding.DiscussionBinding;
import com.torsavel.hs.databinding.EditorBinding;
import com.torsavel.hs.databinding.FeedbackBinding;
import com.torsavel.hs.databinding.ForumBinding;
import com.torsavel.hs.databinding.JielongBinding;
import com.torsavel.hs.databinding.LevelBinding;
import com.torsavel.hs.databinding.LoginBinding2;
import com.torsavel.hs.databinding.MainBinding;
import com.torsavel.hs.databinding.MessageActivityBinding;
import com.torsavel.hs.databinding.MessageDetailActivityBinding;
import com.torsavel.hs.databinding.MineFansActivityBinding;
import com.torsavel.hs.databinding.MineFollowActivityBinding;
import com.torsavel.hs.databinding.MinePostBinding;
import com.torsavel.hs.databinding.MyJlBinding;
import com.torsavel.hs.databinding.NotificationBinding;
import com.torsavel.hs.databinding.OfficialMessageBinding;
import com.torsavel.hs.databinding.PeanutBinding;
import com.torsavel.hs.databinding.PostBinding;
import com.torsavel.hs.databinding.ActivityProfileBinding;
import com.torsavel.hs.databinding.ActivityProfileEditBinding;
import com.torsavel.hs.databinding.RankListBinding;
import com.torsavel.hs.databinding.ReplyBinding;
import com.torsavel.hs.databinding.ReviewBinding;
import com.torsavel.hs.databinding.SearchBinding;
import com.torsavel.hs.databinding.ActivitySearchDetailAuthorBinding;
import com.torsavel.hs.databinding.ActivitySearchResultBinding;
import com.torsavel.hs.databinding.ActivitySettingBinding;
import com.torsavel.hs.databinding.ActivitySkinBinding;
import com.torsavel.hs.databinding.ActivitySkinPreviewBinding;
import com.torsavel.hs.databinding.SortDetailBinding;
import com.torsavel.hs.databinding.SplashAdBinding;
import com.torsavel.hs.databinding.SplashBinding;
import com.torsavel.hs.databinding.WebBinding;
import com.torsavel.hs.databinding.BaseTitleSearchBinding;
import com.torsavel.hs.databinding.AddImageDialogBinding;
import com.torsavel.hs.databinding.CommentItemBinding;
import com.torsavel.hs.databinding.ConfirmDialogBinding;
import com.torsavel.hs.databinding.DialogShareLayoutBinding;
import com.torsavel.hs.databinding.FavoriteFollowButtonBinding;
import com.torsavel.hs.databinding.FragmentAuthorBinding;
import com.torsavel.hs.databinding.FragmentCreateBinding;
import com.torsavel.hs.databinding.FragmentEnergyBinding;
import com.torsavel.hs.databinding.FragmentFavPostBinding;
import com.torsavel.hs.databinding.FragmentFavoriteBinding;
import com.torsavel.hs.databinding.FeedbackHistoryBinding;
import com.torsavel.hs.databinding.FeedbackSubmitBinding;
import com.torsavel.hs.databinding.FindBinding;
import com.torsavel.hs.databinding.HomeBinding;
import com.torsavel.hs.databinding.LoginBinding;
import com.torsavel.hs.databinding.RankBinding;
import com.torsavel.hs.databinding.ReaderSendPeanutBinding;
import com.torsavel.hs.databinding.FragmentRecommendBinding;
import com.torsavel.hs.databinding.FragmentRecommendHomeBinding;
import com.torsavel.hs.databinding.FragmentRegisterBinding;
import com.torsavel.hs.databinding.FragmentRegisterInfoBinding;
import com.torsavel.hs.databinding.FragmentResetBinding;
import com.torsavel.hs.databinding.FragmentResetpwdBinding;
import com.torsavel.hs.databinding.FragmentSearchResultBinding;
import com.torsavel.hs.databinding.FragmentSortBinding;
import com.torsavel.hs.databinding.FragmentSortDetailBinding;
import com.torsavel.hs.databinding.FragmentUserBinding;
import com.torsavel.hs.databinding.IncludeLevelInfoItemBinding;
import com.torsavel.hs.databinding.IncludeSettingsArrowItemBinding;
import com.torsavel.hs.databinding.IncludeSettingsDetailItemBinding;
import com.torsavel.hs.databinding.ItemAlbumSectionBinding;
import com.torsavel.hs.databinding.ItemAuthorDynamicBinding;
import com.torsavel.hs.databinding.ItemAuthorStoryBinding;
import com.torsavel.hs.databinding.ItemChangeSkinBinding;
import com.torsavel.hs.databinding.ItemCreateFragmentBinding;
import com.torsavel.hs.databinding.ItemCreateShowBookBinding;
import com.torsavel.hs.databinding.ItemEditorButtonBinding;
import com.torsavel.hs.databinding.ItemFavLightNovelBinding;
import com.torsavel.hs.databinding.ItemFeedbackSubmitBinding;
import com.torsavel.hs.databinding.ItemFeedbackSystemBinding;
import com.torsavel.hs.databinding.FeedbackUserItemBinding;
import com.torsavel.hs.databinding.FindLightNovelItemBinding;
import com.torsavel.hs.databinding.HomeRecommendNoImageItemBinding;
import com.torsavel.hs.databinding.HomeRecommendOneImageItemBinding;
import com.torsavel.hs.databinding.ThreeImageItemBinding;
import com.torsavel.hs.databinding.TwoImageItemBinding;
import com.torsavel.hs.databinding.RecommendHeaderBinding;
import com.torsavel.hs.databinding.RecommendImageNotipBinding;
import com.torsavel.hs.databinding.RecommendImageTipBinding;
import com.torsavel.hs.databinding.RecommendNoimageNotipBinding;
import com.torsavel.hs.databinding.HomeRecommendNoImageTipBinding;
import com.torsavel.hs.databinding.MessageCellBinding;
import com.torsavel.hs.databinding.MineFansBinding;
import com.torsavel.hs.databinding.MineFollowBinding;
import com.torsavel.hs.databinding.ItemMyJielongBinding;
import com.torsavel.hs.databinding.ItemPostBinding;
import com.torsavel.hs.databinding.ItemRankLayoutBinding;
import com.torsavel.hs.databinding.ItemRankListBinding;
import com.torsavel.hs.databinding.SearchAuthorItemBinding;
import com.torsavel.hs.databinding.SearchHistoryItemBinding;
import com.torsavel.hs.databinding.SearchStoryItemBinding;
import com.torsavel.hs.databinding.SettingSwitchItemBinding;
import com.torsavel.hs.databinding.SortItemBinding;
import com.torsavel.hs.databinding.SortDetailItemBinding;
import com.torsavel.hs.databinding.ListviewFooterBinding;
import com.torsavel.hs.databinding.SearchResultHeaderItemBinding;
import com.torsavel.hs.databinding.SearchTagItemBinding;
import com.torsavel.hs.databinding.SearchUsersItemBinding;
import com.torsavel.hs.databinding.AlbumSectionHeaderBinding;
import com.torsavel.hs.databinding.CommonLoadingFailureBinding;
import com.torsavel.hs.databinding.CommonNoContentBinding;
import com.torsavel.hs.databinding.CommonNoNetworkBinding;
import com.torsavel.hs.databinding.CommonNoStoryBinding;
import com.torsavel.hs.databinding.NoFindPageBinding;
import com.torsavel.hs.databinding.CreateEmptyBinding;
import com.torsavel.hs.databinding.InsertLinkBinding;
import com.torsavel.hs.databinding.EditorSaveSuccessBinding;
import com.torsavel.hs.databinding.InputCommentBinding;
import com.torsavel.hs.databinding.LevelInfoBackBinding;
import com.torsavel.hs.databinding.LevelInfoFrontBinding;
import com.torsavel.hs.databinding.LevelLayoutBinding;
import com.torsavel.hs.databinding.LevelProgressBinding;
import com.torsavel.hs.databinding.MainBottomTabLayoutBinding;
import com.torsavel.hs.databinding.NeedLoginBinding;
import com.torsavel.hs.databinding.NoCollectBinding;
import com.torsavel.hs.databinding.ProfileSexChangeBinding;
import com.torsavel.hs.databinding.ReaderActionBarBinding;
import com.torsavel.hs.databinding.ReaderBottomSettingsBinding;
import com.torsavel.hs.databinding.ViewReaderMoreMenuBinding;
import com.torsavel.hs.databinding.ViewReaderPeanutCenterBinding;
import com.torsavel.hs.databinding.ViewReaderSettingMenuBinding;

/**
 * Maps layout resource ids to binding instances, layout tags to layout resource ids, and numeric
 * property ids to property names. Each lookup answers an unknown key with null or 0 rather than
 * throwing.
 */
class DataBinderMapper {
  /**
   * A static final int with a constant initializer is a compile-time constant, so any class that
   * reads it has the value 14 copied in when that class is compiled. Changing it here does not
   * reach such readers until they are recompiled too.
   */
  static final int TARGET_MIN_SDK = 14;

  //region Property name lookup
  private static class a_2 {
    /**
     * A property's id is its position in this array, so the order is the contract. Inserting or
     * removing a name shifts the id of every name after it. The names are kept in ascending
     * character-code order, which is why "_all" takes index 0 and "nickName" sits before
     * "nickname". Near-identical names such as "avatar" and "avater", or "peanuCount" and
     * "peanutCount", are separate entries with separate ids. Merging either pair would renumber
     * every later name.
     */
    static String[] a = {"_all", "activity", "albumTitle", "author", "avatar", "avater", "background", "bookCount", "bookName", "bottomTip", "chapterCount", "character", "collection", "collectionCount", "commentCount", "contacts", "content", "context", "count", "cover", "create", "createTime", "data", "date", "description", "detail", "draft", "dynamicCount", "end", "extra", "fansCount", "follow", "followCount", "forumCount", "gender", "have", "hint", "iconType", "image", "images", "inputText", "intro", "introduction", "isCheck", "isFine", "isFollow", "isTop", "leftFoucs", "leftNumber", "level", "link", "link1", "meaning", "model", "name", "nickName", "nickname", "novelCount", "officialMessageCount", "peanuCount", "peanutCount", "phone", "presenter", "publishEvent", "qq", "range", "rank", "rankImageFirst", "rankImageSecond", "rankImageThird", "rankNameFirst", "rankNameSecond", "rankNameThird", "readCount", "rightFoucs", "rightNumber", "sex", "showHideButtomTip", "showInput", "sign", "size", "sizeLimited", "sortTemp", "status", "storyName", "subtitle", "textCount", "tips", "title", "type", "uid", "userName", "weibo", "xiaomi"};
  }
  //endregion Property name lookup

  public DataBinderMapper() {
  }

  //region Binding lookup
  // Creates the binding for the given layout resource id, or null if the layout has none.
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Binding class names do not follow one fixed rule from the layout name, so each case must be
    // read rather than derived. For example, activity_login maps to LoginBinding2, fragment_login
    // to LoginBinding, and activity_author to AuthorActivityBinding. Each case passes the view and
    // component on unchanged, so a null component reaches bind as given.
    switch(layoutId) {
      // Case labels must be constant expressions, so this switch relies on the R.layout fields
      // being compile-time constants. Each resource id may appear in only one case, because
      // duplicate labels do not compile.
      case R.layout.activity_about_us: {
        // Each case body is a block that ends in return, so control never falls through to the
        // next label even though no case has a break. A case added without its return would run
        // straight into whichever case body follows it in this listing.
        return ActivityAboutUsBinding.bind(view, component);
      }
      case R.layout.activity_ad: {
        // Only the id chooses the class; nothing here checks that the view really came from that
        // layout. activity_ad and activity_splash_ad are separate ids, bound by ActivityAdBinding
        // here and SplashAdBinding further down.
        return ActivityAdBinding.bind(view, component);
      }
      case R.layout.activity_album_section: {
        // Three album layouts bind to three unrelated class names: this one to
        // ActivityAlbumSectionBinding, item_album_section to ItemAlbumSectionBinding and
        // view_album_section_header to AlbumSectionHeaderBinding, which loses its View prefix. A
        // search for one of these names will not turn up the others.
        return ActivityAlbumSectionBinding.bind(view, component);
      }
      // The author screen is bound as three separate layouts: the main one, the header and the
      // header tab layout. Their classes drop the Activity prefix the other activity layouts keep.
      // A binding for one of them does not cover the others.
      case R.layout.activity_author: {
        // Other layouts with author in the name resolve elsewhere in this switch, each to its own
        // class: fragment_author to FragmentAuthorBinding, item_author_dynamic and
        // item_author_story to Item-prefixed classes, item_search_author to
        // SearchAuthorItemBinding and activity_search_detail_author to
        // ActivitySearchDetailAuthorBinding.
        return AuthorActivityBinding.bind(view, component);
      }
      case R.layout.activity_author_header: {
        return AuthorHeaderBinding.bind(view, component);
      }
      case R.layout.activity_author_header_tab_layout: {
        return AuthorHeaderTabLayoutBinding.bind(view, component);
      }
      case R.layout.activity_create_list: {
        // Both create activities drop the Activity prefix, as CreateListBinding and
        // CreateSortBinding. fragment_create keeps its prefix as FragmentCreateBinding, and
        // view_create_empty drops View to become CreateEmptyBinding.
        return CreateListBinding.bind(view, component);
      }
      case R.layout.activity_create_sort: {
        return CreateSortBinding.bind(view, component);
      }
      case R.layout.activity_discussion: {
        return DiscussionBinding.bind(view, component);
      }
      case R.layout.activity_editor: {
        // The editor layouts follow three different patterns. activity_editor gives EditorBinding,
        // item_editor_button keeps its prefix as ItemEditorButtonBinding, view_editor_insert_link
        // loses both View and Editor as InsertLinkBinding, and view_editor_save_success keeps
        // Editor as EditorSaveSuccessBinding.
        return EditorBinding.bind(view, component);
      }
      case R.layout.activity_feedback: {
        // FeedbackBinding belongs only to activity_feedback. The similar FeedbackSubmitBinding
        // belongs to fragment_feedback_submit, not to item_feedback_submit, which has its own
        // ItemFeedbackSubmitBinding. Picking a class by the words feedback and submit alone
        // therefore gives an ambiguous answer.
        return FeedbackBinding.bind(view, component);
      }
      case R.layout.activity_forum: {
        return ForumBinding.bind(view, component);
      }
      case R.layout.activity_jielong: {
        // The jielong layouts map to JielongBinding here, MyJlBinding for activity_my_jl and
        // ItemMyJielongBinding for item_my_jielong. The short and long spellings stay as they are
        // in both the layout names and the class names.
        return JielongBinding.bind(view, component);
      }
      case R.layout.activity_level: {
        // LevelBinding covers only activity_level. The five other level layouts,
        // include_level_info_item, view_level_info_back, view_level_info_front, view_level_layout
        // and view_level_progress, each have their own class further down.
        return LevelBinding.bind(view, component);
      }
      // Login layouts appear twice. This activity layout uses LoginBinding2, while fragment_login
      // below uses LoginBinding, so the two classes are not interchangeable.
      case R.layout.activity_login: {
        return LoginBinding2.bind(view, component);
      }
      case R.layout.activity_main: {
        // MainBinding binds only activity_main. The bottom tab bar is the separate id
        // view_main_bottom_tab_layout, bound by MainBottomTabLayoutBinding, so binding the
        // activity root does not produce the tab bar's class.
        return MainBinding.bind(view, component);
      }
      case R.layout.activity_message: {
        // Here Activity moves from the front to the end of the name, giving MessageActivityBinding
        // and MessageDetailActivityBinding, while activity_profile keeps it in front as
        // ActivityProfileBinding. Because the word can sit in either place, neither position
        // reliably marks an activity layout.
        return MessageActivityBinding.bind(view, component);
      }
      case R.layout.activity_message_detail: {
        return MessageDetailActivityBinding.bind(view, component);
      }
      case R.layout.activity_mine_fans: {
        // The Activity suffix is what separates these two from the list item layouts.
        // activity_mine_fans binds to MineFansActivityBinding, while item_mine_fans binds to the
        // shorter MineFansBinding. The same split holds for MineFollowActivityBinding and
        // MineFollowBinding, so the shorter names belong to the items.
        return MineFansActivityBinding.bind(view, component);
      }
      case R.layout.activity_mine_follow: {
        return MineFollowActivityBinding.bind(view, component);
      }
      case R.layout.activity_mine_post: {
        // The three post layouts give three classes: activity_mine_post binds to MinePostBinding,
        // activity_post to PostBinding and item_post to ItemPostBinding.
        return MinePostBinding.bind(view, component);
      }
      case R.layout.activity_my_jl: {
        return MyJlBinding.bind(view, component);
      }
      case R.layout.activity_notification: {
        return NotificationBinding.bind(view, component);
      }
      case R.layout.activity_official_message: {
        return OfficialMessageBinding.bind(view, component);
      }
      case R.layout.activity_peanut: {
        // PeanutBinding is for activity_peanut only. fragment_reader_send_peanut maps to
        // ReaderSendPeanutBinding without the Fragment prefix, and view_reader_peanut_center maps
        // to ViewReaderPeanutCenterBinding with the View prefix kept.
        return PeanutBinding.bind(view, component);
      }
      case R.layout.activity_post: {
        return PostBinding.bind(view, component);
      }
      case R.layout.activity_profile: {
        return ActivityProfileBinding.bind(view, component);
      }
      case R.layout.activity_profile_edit: {
        // Both profile activities keep the Activity prefix, unlike most activity layouts here.
        // view_profile_sex_change drops View and becomes ProfileSexChangeBinding.
        return ActivityProfileEditBinding.bind(view, component);
      }
      case R.layout.activity_rank_list: {
        // The rank layouts spread over four classes. activity_rank_list gives RankListBinding,
        // fragment_rank gives RankBinding, item_rank_list gives ItemRankListBinding and
        // item_rank_layout gives ItemRankLayoutBinding. RankListBinding and ItemRankListBinding
        // differ only by the Item prefix.
        return RankListBinding.bind(view, component);
      }
      case R.layout.activity_reply: {
        return ReplyBinding.bind(view, component);
      }
      case R.layout.activity_review: {
        return ReviewBinding.bind(view, component);
      }
      case R.layout.activity_search: {
        // SearchBinding belongs to activity_search alone. The other search screens keep the
        // Activity prefix, as ActivitySearchResultBinding and ActivitySearchDetailAuthorBinding,
        // while fragment_search_result uses FragmentSearchResultBinding and
        // base_title_search_layout uses BaseTitleSearchBinding.
        return SearchBinding.bind(view, component);
      }
      case R.layout.activity_search_detail_author: {
        return ActivitySearchDetailAuthorBinding.bind(view, component);
      }
      case R.layout.activity_search_result: {
        return ActivitySearchResultBinding.bind(view, component);
      }
      case R.layout.activity_setting: {
        // The settings layouts differ in both prefix and number. activity_setting keeps Activity,
        // item_setting_switch becomes SettingSwitchItemBinding with Item moved to the end, and the
        // two include_settings layouts keep Include together with the plural Settings.
        return ActivitySettingBinding.bind(view, component);
      }
      case R.layout.activity_skin: {
        // Both skin activities keep their Activity prefix. The skin list row, item_change_skin,
        // binds to ItemChangeSkinBinding.
        return ActivitySkinBinding.bind(view, component);
      }
      case R.layout.activity_skin_preview: {
        return ActivitySkinPreviewBinding.bind(view, component);
      }
      case R.layout.activity_sort_detail: {
        // Three sort detail layouts give three classes. activity_sort_detail maps to
        // SortDetailBinding, fragment_sort_detail to FragmentSortDetailBinding and
        // item_sort_detail to SortDetailItemBinding, so SortDetailBinding is the activity's class
        // and not the item's.
        return SortDetailBinding.bind(view, component);
      }
      case R.layout.activity_splash: {
        // activity_splash and activity_splash_ad are separate ids, bound by SplashBinding and
        // SplashAdBinding. The Activity prefix is dropped for both, while activity_ad above keeps
        // it.
        return SplashBinding.bind(view, component);
      }
      case R.layout.activity_splash_ad: {
        return SplashAdBinding.bind(view, component);
      }
      case R.layout.activity_web: {
        return WebBinding.bind(view, component);
      }
      case R.layout.base_title_search_layout: {
        // The trailing word Layout is dropped here, so base_title_search_layout binds to
        // BaseTitleSearchBinding. dialog_share_layout below keeps it as DialogShareLayoutBinding.
        return BaseTitleSearchBinding.bind(view, component);
      }
      case R.layout.dialog_add_image: {
        // The dialog layouts are named in four ways. dialog_add_image and dialog_confirm move
        // Dialog to the end, dialog_comment_item drops it as CommentItemBinding, and
        // dialog_share_layout keeps it in front as DialogShareLayoutBinding.
        return AddImageDialogBinding.bind(view, component);
      }
      case R.layout.dialog_comment_item: {
        return CommentItemBinding.bind(view, component);
      }
      case R.layout.dialog_confirm: {
        return ConfirmDialogBinding.bind(view, component);
      }
      // Whatever that bind call returns has to be assignable to ViewDataBinding, as in every other
      // case, or this method would not compile.
      case R.layout.dialog_net_progress: {
        // This binding class belongs to another package and is not imported, hence the fully
        // qualified name. The layout id it is keyed on still comes from this app's R.
        return org.record.tiny.huashenglibrary.databinding.DialogNetProgressBinding.bind(view, component);
      }
      case R.layout.dialog_share_layout: {
        return DialogShareLayoutBinding.bind(view, component);
      }
      case R.layout.favorite_follow_button: {
        // favorite_follow_button has no prefix word, so its class is simply
        // FavoriteFollowButtonBinding. The other favorite layouts are fragment_favorite,
        // fragment_fav_post and item_fav_light_novel, which use the short fav in two of their
        // names.
        return FavoriteFollowButtonBinding.bind(view, component);
      }
      // Most fragment layouts bind to Fragment-prefixed classes, but several do not. These are
      // fragment_feedback_history, fragment_feedback_submit, fragment_find, fragment_home,
      // fragment_login, fragment_rank and fragment_reader_send_peanut, which map to
      // FeedbackHistoryBinding, FeedbackSubmitBinding, FindBinding, HomeBinding, LoginBinding,
      // RankBinding and ReaderSendPeanutBinding.
      case R.layout.fragment_author: {
        return FragmentAuthorBinding.bind(view, component);
      }
      case R.layout.fragment_create: {
        return FragmentCreateBinding.bind(view, component);
      }
      case R.layout.fragment_energy: {
        return FragmentEnergyBinding.bind(view, component);
      }
      case R.layout.fragment_fav_post: {
        return FragmentFavPostBinding.bind(view, component);
      }
      case R.layout.fragment_favorite: {
        return FragmentFavoriteBinding.bind(view, component);
      }
      case R.layout.fragment_feedback_history: {
        return FeedbackHistoryBinding.bind(view, component);
      }
      case R.layout.fragment_feedback_submit: {
        return FeedbackSubmitBinding.bind(view, component);
      }
      case R.layout.fragment_find: {
        // FindBinding covers fragment_find only. Its list row item_find_light_novel moves Item to
        // the end as FindLightNovelItemBinding, while the similar item_fav_light_novel keeps it in
        // front as ItemFavLightNovelBinding.
        return FindBinding.bind(view, component);
      }
      case R.layout.fragment_home: {
        // HomeBinding belongs to fragment_home alone. fragment_recommend_home keeps Fragment as
        // FragmentRecommendHomeBinding, and the HomeRecommend classes further down belong to item
        // layouts, not to this fragment.
        return HomeBinding.bind(view, component);
      }
      case R.layout.fragment_login: {
        return LoginBinding.bind(view, component);
      }
      case R.layout.fragment_rank: {
        return RankBinding.bind(view, component);
      }
      case R.layout.fragment_reader_send_peanut: {
        return ReaderSendPeanutBinding.bind(view, component);
      }
      case R.layout.fragment_recommend: {
        return FragmentRecommendBinding.bind(view, component);
      }
      case R.layout.fragment_recommend_home: {
        return FragmentRecommendHomeBinding.bind(view, component);
      }
      case R.layout.fragment_register: {
        // Both register fragments keep the Fragment prefix, so fragment_register and
        // fragment_register_info map to FragmentRegisterBinding and FragmentRegisterInfoBinding.
        return FragmentRegisterBinding.bind(view, component);
      }
      case R.layout.fragment_register_info: {
        return FragmentRegisterInfoBinding.bind(view, component);
      }
      case R.layout.fragment_reset: {
        // fragment_reset and fragment_resetpwd differ only by the trailing pwd, yet they are
        // separate ids bound by FragmentResetBinding and FragmentResetpwdBinding. Swapping the two
        // returns would give each view the other's class.
        return FragmentResetBinding.bind(view, component);
      }
      case R.layout.fragment_resetpwd: {
        return FragmentResetpwdBinding.bind(view, component);
      }
      case R.layout.fragment_search_result: {
        // Three search result layouts stay apart: this fragment, activity_search_result with
        // ActivitySearchResultBinding, and search_result_header_item with
        // SearchResultHeaderItemBinding.
        return FragmentSearchResultBinding.bind(view, component);
      }
      case R.layout.fragment_sort: {
        return FragmentSortBinding.bind(view, component);
      }
      case R.layout.fragment_sort_detail: {
        return FragmentSortDetailBinding.bind(view, component);
      }
      case R.layout.fragment_user: {
        return FragmentUserBinding.bind(view, component);
      }
      case R.layout.include_level_info_item: {
        // All three include layouts keep their Include prefix. The view_ layouts below mostly drop
        // their View prefix, apart from three reader menus.
        return IncludeLevelInfoItemBinding.bind(view, component);
      }
      case R.layout.include_settings_arrow_item: {
        return IncludeSettingsArrowItemBinding.bind(view, component);
      }
      case R.layout.include_settings_detail_item: {
        return IncludeSettingsDetailItemBinding.bind(view, component);
      }
      case R.layout.item_album_section: {
        return ItemAlbumSectionBinding.bind(view, component);
      }
      case R.layout.item_author_dynamic: {
        return ItemAuthorDynamicBinding.bind(view, component);
      }
      case R.layout.item_author_story: {
        return ItemAuthorStoryBinding.bind(view, component);
      }
      case R.layout.item_change_skin: {
        return ItemChangeSkinBinding.bind(view, component);
      }
      case R.layout.item_create_fragment: {
        // The create items keep the Item prefix, giving ItemCreateFragmentBinding and
        // ItemCreateShowBookBinding. The word Fragment inside the first name is part of the layout
        // name, not a marker for a fragment layout.
        return ItemCreateFragmentBinding.bind(view, component);
      }
      case R.layout.item_create_show_book: {
        return ItemCreateShowBookBinding.bind(view, component);
      }
      case R.layout.item_editor_button: {
        return ItemEditorButtonBinding.bind(view, component);
      }
      case R.layout.item_fav_light_novel: {
        return ItemFavLightNovelBinding.bind(view, component);
      }
      case R.layout.item_feedback_submit: {
        return ItemFeedbackSubmitBinding.bind(view, component);
      }
      case R.layout.item_feedback_system: {
        return ItemFeedbackSystemBinding.bind(view, component);
      }
      // This item layout binds to FeedbackUserItemBinding, while the two feedback item layouts
      // above keep the Item prefix. All three are distinct classes.
      case R.layout.item_feedback_user: {
        return FeedbackUserItemBinding.bind(view, component);
      }
      case R.layout.item_find_light_novel: {
        return FindLightNovelItemBinding.bind(view, component);
      }
      // The nine home recommend item layouts bind to classes with mixed prefixes and casing.
      // Examples are HomeRecommendNoImageItemBinding, ThreeImageItemBinding,
      // RecommendNoimageNotipBinding and HomeRecommendNoImageTipBinding. A layout in this group
      // cannot be matched to its class by pattern.
      case R.layout.item_home_recommend_common_noimage: {
        // The four common item layouts split in two. noimage and oneimage keep HomeRecommend and
        // add Item, while threeimage and twoimage drop HomeRecommend, giving ThreeImageItemBinding
        // and TwoImageItemBinding.
        return HomeRecommendNoImageItemBinding.bind(view, component);
      }
      case R.layout.item_home_recommend_common_oneimage: {
        return HomeRecommendOneImageItemBinding.bind(view, component);
      }
      case R.layout.item_home_recommend_common_threeimage: {
        return ThreeImageItemBinding.bind(view, component);
      }
      case R.layout.item_home_recommend_common_twoimage: {
        return TwoImageItemBinding.bind(view, component);
      }
      case R.layout.item_home_recommend_header: {
        // The header and the three image or noimage notip and tip layouts drop Home, while
        // item_home_recommend_noimage_tip keeps it. Because of that, noimage_notip and noimage_tip
        // end up with differently cased class names: RecommendNoimageNotipBinding and
        // HomeRecommendNoImageTipBinding.
        return RecommendHeaderBinding.bind(view, component);
      }
      case R.layout.item_home_recommend_image_notip: {
        return RecommendImageNotipBinding.bind(view, component);
      }
      case R.layout.item_home_recommend_image_tip: {
        return RecommendImageTipBinding.bind(view, component);
      }
      case R.layout.item_home_recommend_noimage_notip: {
        return RecommendNoimageNotipBinding.bind(view, component);
      }
      case R.layout.item_home_recommend_noimage_tip: {
        return HomeRecommendNoImageTipBinding.bind(view, component);
      }
      case R.layout.item_message_cell: {
        // item_message_cell loses its Item prefix as MessageCellBinding, so it does not line up
        // with MessageActivityBinding or MessageDetailActivityBinding above.
        return MessageCellBinding.bind(view, component);
      }
      case R.layout.item_mine_fans: {
        return MineFansBinding.bind(view, component);
      }
      case R.layout.item_mine_follow: {
        return MineFollowBinding.bind(view, component);
      }
      case R.layout.item_my_jielong: {
        return ItemMyJielongBinding.bind(view, component);
      }
      case R.layout.item_post: {
        return ItemPostBinding.bind(view, component);
      }
      case R.layout.item_rank_layout: {
        return ItemRankLayoutBinding.bind(view, component);
      }
      case R.layout.item_rank_list: {
        return ItemRankListBinding.bind(view, component);
      }
      case R.layout.item_search_author: {
        // The search item layouts move Item to the end. item_search_story_layout also drops
        // Layout, giving SearchStoryItemBinding. The three search_ layouts further down already
        // end in item and keep their names as they are.
        return SearchAuthorItemBinding.bind(view, component);
      }
      case R.layout.item_search_history: {
        return SearchHistoryItemBinding.bind(view, component);
      }
      case R.layout.item_search_story_layout: {
        return SearchStoryItemBinding.bind(view, component);
      }
      case R.layout.item_setting_switch: {
        return SettingSwitchItemBinding.bind(view, component);
      }
      case R.layout.item_sort: {
        // item_sort and fragment_sort give SortItemBinding and FragmentSortBinding.
        // SortItemBinding is not a shorter form of SortDetailItemBinding; they are separate ids
        // and classes.
        return SortItemBinding.bind(view, component);
      }
      case R.layout.item_sort_detail: {
        return SortDetailItemBinding.bind(view, component);
      }
      case R.layout.listview_footer: {
        // The class keeps the layout's casing, ListviewFooterBinding with a lower-case v, so a
        // lookup by the spelling ListView will not find it.
        return ListviewFooterBinding.bind(view, component);
      }
      case R.layout.search_result_header_item: {
        return SearchResultHeaderItemBinding.bind(view, component);
      }
      case R.layout.search_tag_item: {
        return SearchTagItemBinding.bind(view, component);
      }
      case R.layout.search_users_item: {
        return SearchUsersItemBinding.bind(view, component);
      }
      case R.layout.view_album_section_header: {
        // view_common layouts drop both View and nothing else, so view_common_no_content becomes
        // CommonNoContentBinding. The exception is view_common_page_no_find, whose class reorders
        // the words.
        return AlbumSectionHeaderBinding.bind(view, component);
      }
      case R.layout.view_common_loading_failure: {
        return CommonLoadingFailureBinding.bind(view, component);
      }
      case R.layout.view_common_no_content: {
        return CommonNoContentBinding.bind(view, component);
      }
      case R.layout.view_common_no_network: {
        return CommonNoNetworkBinding.bind(view, component);
      }
      case R.layout.view_common_no_story: {
        return CommonNoStoryBinding.bind(view, component);
      }
      case R.layout.view_common_page_no_find: {
        // The words are reordered here, so view_common_page_no_find binds to NoFindPageBinding,
        // which has no Common in it.
        return NoFindPageBinding.bind(view, component);
      }
      case R.layout.view_create_empty: {
        return CreateEmptyBinding.bind(view, component);
      }
      case R.layout.view_editor_insert_link: {
        // Both editor views drop View. insert_link also drops Editor, so this is
        // InsertLinkBinding, while the save success view keeps Editor.
        return InsertLinkBinding.bind(view, component);
      }
      case R.layout.view_editor_save_success: {
        return EditorSaveSuccessBinding.bind(view, component);
      }
      case R.layout.view_input_comment_layout: {
        // View and Layout are both dropped, giving InputCommentBinding. It is a different class
        // from CommentItemBinding, which belongs to dialog_comment_item.
        return InputCommentBinding.bind(view, component);
      }
      case R.layout.view_level_info_back: {
        return LevelInfoBackBinding.bind(view, component);
      }
      case R.layout.view_level_info_front: {
        return LevelInfoFrontBinding.bind(view, component);
      }
      case R.layout.view_level_layout: {
        return LevelLayoutBinding.bind(view, component);
      }
      case R.layout.view_level_progress: {
        return LevelProgressBinding.bind(view, component);
      }
      case R.layout.view_main_bottom_tab_layout: {
        // The tab bar's class keeps Layout, MainBottomTabLayoutBinding, even though
        // base_title_search_layout above drops the same word.
        return MainBottomTabLayoutBinding.bind(view, component);
      }
      case R.layout.view_need_login: {
        // view_need_login and view_no_collect drop View, as NeedLoginBinding and NoCollectBinding.
        return NeedLoginBinding.bind(view, component);
      }
      case R.layout.view_no_collect: {
        return NoCollectBinding.bind(view, component);
      }
      case R.layout.view_profile_sex_change: {
        // ProfileSexChangeBinding is the only class here that comes from a view_profile layout.
        return ProfileSexChangeBinding.bind(view, component);
      }
      // Among the reader views, action bar and bottom settings map to classes without the View
      // prefix. More menu, peanut center and setting menu keep it, as ViewReaderMoreMenuBinding,
      // ViewReaderPeanutCenterBinding and ViewReaderSettingMenuBinding.
      case R.layout.view_reader_action_bar: {
        return ReaderActionBarBinding.bind(view, component);
      }
      case R.layout.view_reader_bottom_settings: {
        return ReaderBottomSettingsBinding.bind(view, component);
      }
      case R.layout.view_reader_more_menu: {
        return ViewReaderMoreMenuBinding.bind(view, component);
      }
      case R.layout.view_reader_peanut_center: {
        return ViewReaderPeanutCenterBinding.bind(view, component);
      }
      case R.layout.view_reader_setting_menu: {
        return ViewReaderSettingMenuBinding.bind(view, component);
      }
    }
    // Any id without a case ends here, including the 0 the tag lookup returns for an unknown tag.
    // Callers must read null as "this layout has no binding", since nothing is thrown here.
    return null;
  }

  /**
   * This overload takes several root views and always returns null. Every layout id asked for this
   * way gets no binding, whether or not the single-view lookup above knows it.
   */
  ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of the three arguments is read, so a null array, an empty one or a known layout id all
    // give the same null, and no bind call is made. This overload is package-private, while the
    // single-view one is public.
    return null;
  }
  //endregion Binding lookup

  //region Layout id lookup
  // Maps a layout tag to its layout resource id, or 0 if the tag is unknown.
  int getLayoutId(String tag) {
    // A Java switch on a null String throws NullPointerException. A null tag is therefore turned
    // into the same 0 an unknown tag gets, before the switch is reached.
    if (tag == null) {
      // Following the zero through: passing this result straight to getDataBinder as the id lands
      // on its final return null. A missing tag therefore ends as no binding, with no exception
      // raised anywhere in this class.
      return 0;
    }
    // A tag matches only in the exact form "layout/", then the layout file name, then "_0". The
    // same name with any other suffix or prefix falls through to 0. Case order has no effect on
    // the result. The layouts listed here are the same set the binding switch above handles. A new
    // layout needs an entry in both, using the same R.layout constant.
    switch(tag) {
      // The cases are in no particular order and need not match the binding switch's order, since
      // a String switch compares by hash code and then by equals. For example,
      // "layout/fragment_feedback_submit_0" returns R.layout.fragment_feedback_submit, which
      // getDataBinder turns into FeedbackSubmitBinding.
      case "layout/fragment_feedback_submit_0": {
        return R.layout.fragment_feedback_submit;
      }
      case "layout/item_home_recommend_common_twoimage_0": {
        return R.layout.item_home_recommend_common_twoimage;
      }
      case "layout/item_setting_switch_0": {
        return R.layout.item_setting_switch;
      }
      case "layout/item_mine_follow_0": {
        return R.layout.item_mine_follow;
      }
      case "layout/dialog_share_layout_0": {
        return R.layout.dialog_share_layout;
      }
      case "layout/activity_ad_0": {
        return R.layout.activity_ad;
      }
      // Worked example: "layout/item_home_recommend_common_threeimage_0" returns
      // R.layout.item_home_recommend_common_threeimage, and passing that id to getDataBinder
      // selects ThreeImageItemBinding.
      case "layout/item_home_recommend_common_threeimage_0": {
        return R.layout.item_home_recommend_common_threeimage;
      }
      case "layout/item_fav_light_novel_0": {
        return R.layout.item_fav_light_novel;
      }
      case "layout/view_reader_action_bar_0": {
        return R.layout.view_reader_action_bar;
      }
      case "layout/fragment_recommend_home_0": {
        return R.layout.fragment_recommend_home;
      }
      case "layout/view_level_progress_0": {
        return R.layout.view_level_progress;
      }
      case "layout/activity_notification_0": {
        return R.layout.activity_notification;
      }
      case "layout/activity_web_0": {
        return R.layout.activity_web;
      }
      case "layout/item_message_cell_0": {
        return R.layout.item_message_cell;
      }
      case "layout/activity_mine_fans_0": {
        return R.layout.activity_mine_fans;
      }
      case "layout/view_reader_bottom_settings_0": {
        return R.layout.view_reader_bottom_settings;
      }
      case "layout/activity_create_list_0": {
        return R.layout.activity_create_list;
      }
      case "layout/item_album_section_0": {
        return R.layout.item_album_section;
      }
      case "layout/item_rank_list_0": {
        return R.layout.item_rank_list;
      }
      case "layout/search_users_item_0": {
        return R.layout.search_users_item;
      }
      case "layout/view_common_no_story_0": {
        return R.layout.view_common_no_story;
      }
      case "layout/activity_setting_0": {
        return R.layout.activity_setting;
      }
      // equals is case-sensitive, so "Layout/item_post_0" with a capital L matches nothing and
      // returns 0. Only the lower-case form reaches R.layout.item_post.
      case "layout/item_post_0": {
        return R.layout.item_post;
      }
      case "layout/view_create_empty_0": {
        return R.layout.view_create_empty;
      }
      case "layout/activity_search_result_0": {
        return R.layout.activity_search_result;
      }
      case "layout/item_sort_0": {
        return R.layout.item_sort;
      }
      case "layout/activity_album_section_0": {
        return R.layout.activity_album_section;
      }
      case "layout/activity_create_sort_0": {
        return R.layout.activity_create_sort;
      }
      case "layout/activity_forum_0": {
        return R.layout.activity_forum;
      }
      case "layout/item_editor_button_0": {
        return R.layout.item_editor_button;
      }
      case "layout/activity_mine_post_0": {
        return R.layout.activity_mine_post;
      }
      case "layout/fragment_find_0": {
        return R.layout.fragment_find;
      }
      case "layout/activity_message_detail_0": {
        return R.layout.activity_message_detail;
      }
      case "layout/fragment_home_0": {
        return R.layout.fragment_home;
      }
      case "layout/fragment_author_0": {
        return R.layout.fragment_author;
      }
      // This tag resolves to an id from this app's R, although getDataBinder binds that id with a
      // class from another package.
      case "layout/dialog_net_progress_0": {
        return R.layout.dialog_net_progress;
      }
      case "layout/activity_review_0": {
        return R.layout.activity_review;
      }
      case "layout/view_level_layout_0": {
        return R.layout.view_level_layout;
      }
      case "layout/base_title_search_layout_0": {
        return R.layout.base_title_search_layout;
      }
      // "layout/fragment_login_0" and "layout/activity_login_0" return different ids.
      // getDataBinder then binds them with LoginBinding and LoginBinding2 respectively.
      case "layout/fragment_login_0": {
        return R.layout.fragment_login;
      }
      case "layout/item_home_recommend_noimage_notip_0": {
        return R.layout.item_home_recommend_noimage_notip;
      }
      case "layout/view_reader_more_menu_0": {
        return R.layout.view_reader_more_menu;
      }
      case "layout/item_feedback_system_0": {
        return R.layout.item_feedback_system;
      }
      case "layout/include_level_info_item_0": {
        return R.layout.include_level_info_item;
      }
      case "layout/dialog_comment_item_0": {
        return R.layout.dialog_comment_item;
      }
      case "layout/fragment_rank_0": {
        return R.layout.fragment_rank;
      }
      case "layout/activity_peanut_0": {
        return R.layout.activity_peanut;
      }
      case "layout/fragment_sort_0": {
        return R.layout.fragment_sort;
      }
      case "layout/item_home_recommend_image_tip_0": {
        return R.layout.item_home_recommend_image_tip;
      }
      case "layout/item_home_recommend_header_0": {
        return R.layout.item_home_recommend_header;
      }
      case "layout/fragment_energy_0": {
        return R.layout.fragment_energy;
      }
      case "layout/fragment_register_0": {
        return R.layout.fragment_register;
      }
      case "layout/fragment_user_0": {
        return R.layout.fragment_user;
      }
      case "layout/fragment_create_0": {
        return R.layout.fragment_create;
      }
      case "layout/item_feedback_submit_0": {
        return R.layout.item_feedback_submit;
      }
      case "layout/fragment_resetpwd_0": {
        return R.layout.fragment_resetpwd;
      }
      case "layout/view_common_page_no_find_0": {
        return R.layout.view_common_page_no_find;
      }
      case "layout/dialog_add_image_0": {
        return R.layout.dialog_add_image;
      }
      case "layout/activity_level_0": {
        return R.layout.activity_level;
      }
      case "layout/activity_sort_detail_0": {
        return R.layout.activity_sort_detail;
      }
      case "layout/favorite_follow_button_0": {
        return R.layout.favorite_follow_button;
      }
      case "layout/view_common_no_content_0": {
        return R.layout.view_common_no_content;
      }
      // Worked example: "layout/item_mine_fans_0" returns R.layout.item_mine_fans, which binds to
      // MineFansBinding, not to MineFansActivityBinding. That class needs the tag
      // "layout/activity_mine_fans_0".
      case "layout/item_mine_fans_0": {
        return R.layout.item_mine_fans;
      }
      case "layout/activity_jielong_0": {
        return R.layout.activity_jielong;
      }
      case "layout/view_editor_save_success_0": {
        return R.layout.view_editor_save_success;
      }
      // Worked example: this tag gives R.layout.activity_login, which getDataBinder binds with
      // LoginBinding2.
      case "layout/activity_login_0": {
        return R.layout.activity_login;
      }
      case "layout/fragment_reset_0": {
        return R.layout.fragment_reset;
      }
      case "layout/item_my_jielong_0": {
        return R.layout.item_my_jielong;
      }
      case "layout/view_reader_peanut_center_0": {
        return R.layout.view_reader_peanut_center;
      }
      case "layout/fragment_feedback_history_0": {
        return R.layout.fragment_feedback_history;
      }
      case "layout/item_search_history_0": {
        return R.layout.item_search_history;
      }
      case "layout/activity_message_0": {
        return R.layout.activity_message;
      }
      case "layout/search_result_header_item_0": {
        return R.layout.search_result_header_item;
      }
      case "layout/activity_search_0": {
        return R.layout.activity_search;
      }
      case "layout/activity_discussion_0": {
        return R.layout.activity_discussion;
      }
      case "layout/item_search_story_layout_0": {
        return R.layout.item_search_story_layout;
      }
      case "layout/activity_official_message_0": {
        return R.layout.activity_official_message;
      }
      case "layout/activity_feedback_0": {
        return R.layout.activity_feedback;
      }
      case "layout/fragment_fav_post_0": {
        return R.layout.fragment_fav_post;
      }
      case "layout/item_search_author_0": {
        return R.layout.item_search_author;
      }
      case "layout/activity_profile_0": {
        return R.layout.activity_profile;
      }
      case "layout/include_settings_arrow_item_0": {
        return R.layout.include_settings_arrow_item;
      }
      case "layout/activity_main_0": {
        return R.layout.activity_main;
      }
      case "layout/view_level_info_front_0": {
        return R.layout.view_level_info_front;
      }
      case "layout/view_main_bottom_tab_layout_0": {
        return R.layout.view_main_bottom_tab_layout;
      }
      case "layout/item_sort_detail_0": {
        return R.layout.item_sort_detail;
      }
      case "layout/search_tag_item_0": {
        return R.layout.search_tag_item;
      }
      case "layout/activity_reply_0": {
        return R.layout.activity_reply;
      }
      case "layout/activity_post_0": {
        return R.layout.activity_post;
      }
      case "layout/item_author_story_0": {
        return R.layout.item_author_story;
      }
      case "layout/activity_skin_0": {
        return R.layout.activity_skin;
      }
      // "layout/activity_author_0" and "layout/activity_author_header_0" begin the same way, but
      // matching uses the whole text. Neither tag reaches the other's case, and neither reaches
      // the tab layout's case near the end.
      case "layout/activity_author_0": {
        return R.layout.activity_author;
      }
      case "layout/activity_profile_edit_0": {
        return R.layout.activity_profile_edit;
      }
      case "layout/activity_skin_preview_0": {
        return R.layout.activity_skin_preview;
      }
      case "layout/view_editor_insert_link_0": {
        return R.layout.view_editor_insert_link;
      }
      case "layout/view_profile_sex_change_0": {
        return R.layout.view_profile_sex_change;
      }
      case "layout/item_change_skin_0": {
        return R.layout.item_change_skin;
      }
      case "layout/activity_splash_ad_0": {
        return R.layout.activity_splash_ad;
      }
      case "layout/activity_editor_0": {
        return R.layout.activity_editor;
      }
      case "layout/activity_my_jl_0": {
        return R.layout.activity_my_jl;
      }
      case "layout/item_create_show_book_0": {
        return R.layout.item_create_show_book;
      }
      case "layout/view_reader_setting_menu_0": {
        return R.layout.view_reader_setting_menu;
      }
      case "layout/view_no_collect_0": {
        return R.layout.view_no_collect;
      }
      case "layout/fragment_register_info_0": {
        return R.layout.fragment_register_info;
      }
      case "layout/activity_author_header_0": {
        return R.layout.activity_author_header;
      }
      case "layout/activity_about_us_0": {
        return R.layout.activity_about_us;
      }
      case "layout/fragment_sort_detail_0": {
        return R.layout.fragment_sort_detail;
      }
      case "layout/view_need_login_0": {
        return R.layout.view_need_login;
      }
      case "layout/include_settings_detail_item_0": {
        return R.layout.include_settings_detail_item;
      }
      case "layout/activity_mine_follow_0": {
        return R.layout.activity_mine_follow;
      }
      case "layout/item_rank_layout_0": {
        return R.layout.item_rank_layout;
      }
      case "layout/item_home_recommend_common_noimage_0": {
        return R.layout.item_home_recommend_common_noimage;
      }
      case "layout/item_find_light_novel_0": {
        return R.layout.item_find_light_novel;
      }
      case "layout/activity_search_detail_author_0": {
        return R.layout.activity_search_detail_author;
      }
      case "layout/fragment_search_result_0": {
        return R.layout.fragment_search_result;
      }
      case "layout/view_common_loading_failure_0": {
        return R.layout.view_common_loading_failure;
      }
      case "layout/activity_splash_0": {
        return R.layout.activity_splash;
      }
      case "layout/item_create_fragment_0": {
        return R.layout.item_create_fragment;
      }
      case "layout/fragment_favorite_0": {
        return R.layout.fragment_favorite;
      }
      case "layout/item_author_dynamic_0": {
        return R.layout.item_author_dynamic;
      }
      case "layout/item_feedback_user_0": {
        return R.layout.item_feedback_user;
      }
      case "layout/view_album_section_header_0": {
        return R.layout.view_album_section_header;
      }
      case "layout/listview_footer_0": {
        return R.layout.listview_footer;
      }
      case "layout/fragment_reader_send_peanut_0": {
        return R.layout.fragment_reader_send_peanut;
      }
      case "layout/view_level_info_back_0": {
        // view_level_info_back and view_level_info_front are separate tags with separate ids, so a
        // back view tagged as the front resolves to the front's id.
        return R.layout.view_level_info_back;
      }
      case "layout/activity_rank_list_0": {
        return R.layout.activity_rank_list;
      }
      case "layout/dialog_confirm_0": {
        return R.layout.dialog_confirm;
      }
      case "layout/item_home_recommend_image_notip_0": {
        return R.layout.item_home_recommend_image_notip;
      }
      case "layout/view_input_comment_layout_0": {
        return R.layout.view_input_comment_layout;
      }
      case "layout/fragment_recommend_0": {
        return R.layout.fragment_recommend;
      }
      case "layout/item_home_recommend_common_oneimage_0": {
        return R.layout.item_home_recommend_common_oneimage;
      }
      case "layout/view_common_no_network_0": {
        return R.layout.view_common_no_network;
      }
      case "layout/item_home_recommend_noimage_tip_0": {
        return R.layout.item_home_recommend_noimage_tip;
      }
      // Like every case here, this one returns a constant taken from R.layout, so the value always
      // equals the label of the matching case in getDataBinder.
      case "layout/activity_author_header_tab_layout_0": {
        return R.layout.activity_author_header_tab_layout;
      }
    }
    // Android never hands out 0 as a resource id, so 0 is an unambiguous "no such layout" result
    // for callers.
    return 0;
  }
  //endregion Layout id lookup

  // Returns the property name for the given id, or null if the id is out of range.
  String convertBrIdToString(int localId) {
    // Only ids from 0 up to one less than the table length resolve. A negative id, or one at or
    // past the end, returns null instead of throwing. For example, 0 gives "_all", 1 gives
    // "activity" and 2 gives "albumTitle".
    return localId >= 0 && localId < a_2.a.length ? a_2.a[localId] : null;
  }
}

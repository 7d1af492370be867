/*
 * Holds the app's day/night theme choice and a large set of public static int and String fields
 * whose values are swapped as a group when the mode changes. setMode keeps everything in step: it
 * records CURRENT_MODE, refills the fields through setDayMode or setNightMode, saves the choice
 * through PreferenceHelper under MODE_MODIFY, and sends a broadcast with the MODE_MODIFY_RECEIVER
 * action. init restores the saved choice at start-up, and isNightMode, getCurMode and
 * getCurHtmlMode report the current mode to readers. The fields are process-wide state with no
 * locking, and each holds its Java default (0 or null) until a fill method assigns it. getColor,
 * getDrawable and the divider-height methods resolve ids through a context's Resources, falling
 * back to the application context when given null.
 */
package com.torsavel.hs.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;

import com.torsavel.hs.HSApplication;

/**
 * 模式管理器<br/>
 * 用于管理日夜间模式的变更<br/>
 */
public class ModeManager {

    /**
     * Compared against CURRENT_MODE and saved as the preference value. setMode ignores any other
     * integer, so only these two values are meaningful modes.
     */
    public static final int MODE_DAY = 0;
    /**
     * setMode saves the literals 0 and 1 rather than these constants, so the constants must keep
     * these values for init to read back a mode that setMode accepts.
     */
    public static final int MODE_NIGHT = 1;
    
    /**
     * Used as the PreferenceHelper key under which the mode (0 or 1) is saved and later read back
     * in init.
     */
    public static final String MODE_MODIFY = "MODE_MODIFY";
    /**
     * Action string of the Intent sent after every accepted setMode call. The Intent carries no
     * extras, so a receiver has to call isNightMode or getCurMode, or read the fields, to learn
     * the new mode.
     */
    public static final String MODE_MODIFY_RECEIVER = "com.torsavel.hs.MODE_MODIFY";

    /**
     * Starts as MODE_DAY and is written only in setMode. setDayMode and setNightMode leave it
     * alone, so calling them directly can make isNightMode disagree with the field values.
     */
    private static int CURRENT_MODE = MODE_DAY;
    
    /**
     * Each field holds one int value for the current mode and is filled by setDayMode or
     * setNightMode. Several are copies of another field made inside the same fill method, so they
     * follow their source whenever it changes. Until a fill method runs, every field is 0.
     */
    public static int color_window_bg,
    color_function_window_bg,//我的界面背景颜色
    color_titlebar_bg,
    color_titlebar_text,
    drawable_icon_titlebar_back,
    drawable_icon_titlebar_back_bg,
    color_top_tab_group_bg,
    color_top_tab_group_text,
    color_top_tab_group_text_selected,
    color_top_tab_group_indicator_line,
    color_top_tab_group_text_selector,
    color_bottom_tab_group_bg,
    color_bottom_tab_group_text_selector,
    drawable_list_item_bg_selector,
    color_list_item_title_text,
    color_list_item_subtitle_text,
    color_list_item_nickname_text,
    color_list_item_content_text,
    color_list_item_like_text,
    color_list_item_comment_text,
    color_list_item_time,
    color_list_item_titel_text_story,//我写的故事title字体颜色
    color_search_divider,
    color_divider_normal,
    color_divider_special,
    drawable_divider_normal,
    drawable_divider_special,
    drawable_icon_list_item_delete,
    drawable_list_view_praise_icon,
    drawable_list_view_praise_icon_null,
    drawable_list_view_comment_icon,
    color_list_read,
    drawable_author_list_bg,
    color_shade_bg,
    color_shade_bg_brfore,
    drawable_loading_avator_small,
    drawable_loading_avator_middle,
    drawable_loading_avator_large,
    drawable_img_holder_common_loading,
    drawable_img_holder_common_erro,
    drawable_img_holder_common_mobile,
    drawable_recommentd_follow_img_holder_loading,
    drawable_recommentd_follow_img_holder_erro,
    drawable_recommentd_follow_img_holder_mobile,
    drawable_recomment_follow_banner_divider,
    drawable_recomment_follow_banner_holder_loading,
    drawable_recomment_follow_banner_holder_erro,
    drawable_recomment_follow_banner_holder_mobile,
    color_pull_refresh_bg,//下拉刷新和上拉加载更多的背景色
    color_pull_more_text,
    color_user_story_sort_read_comment,
    color_function_item_text,//我的界面的2列类型的item
    drawable_function_item_divider,//我的item之间的分隔
    drawable_function_item_bg_selector,
    drawable_function_divider_padding,//我的item之间的paddingTop
    color_yellow_button_text,
    color_header_layout_text,//上拉等提示的文字
    color_empty_layout_text,//加载失败，点击重新加载页面的字体颜色
    
    drawable_dialog_common_bg,
    drawable_icon_dialog_common_close,
    color_dialog_common_title_text,
    drawable_comment_dialog_item_top,
    drawable_comment_dialog_item_center,
    drawable_comment_dialog_item_bottom,
    drawable_comment_dialog_item_single,
    
    drawable_edit_bg,
    color_edit_content_text,
    color_edit_hint_text,
    
    color_pick_tag_tip_text,
    
    drawable_home_index_essence_selector,
    drawable_home_index_favorite_selector,//第三个tab图标变色
    drawable_home_index_huasheng_selector,
    drawable_home_index_find_selector,
    drawable_home_index_user_selector,
    
    drawable_img_holder_banner_loading,
    drawable_img_holder_banner_erro,
    drawable_img_holder_banner_erro_mobile,
    drawable_banner_indicator_bg,
    color_banner_indicator_text,
    
    drawable_essence_img_holder_loading,
    drawable_essence_img_holder_erro,
    drawable_essence_img_holder_mobile,
    
    color_essence_click_refresh_bg,
    color_essence_refresh_txt,
    
    drawable_follow_item_bg,
    drawable_icon_recomment_follow_search,
    drawable_icon_author_detail_follow,
    
    drawable_dynamic_index_normal_img,//精华页面最后动图到顶部后
    drawable_dynamic_index_create_img,//创作页面最后动图到顶部后
    drawable_dynamic_index_comment_img, //动态页面最后动图到顶部后
    color_dynamic_title, //动态页面故事标题颜色
    
    drawable_dynamic_context, //评论最新评论背景图
    
    color_write_story_card_bg,
    color_write_story_card_top_text,
    color_write_story_card_button_text,
    drawable_write_story_card_button_bg,
    drawable_wirte_story_img_loading,
    drawable_wirte_story_img_erro,
    drawable_wirte_story_img_mobile,
    
    color_write_story_tip_text,
    drawable_write_story_tip_bg,
    drawable_icon_write_story_tip_close,
    icon_write_story_add,
    
    color_editor_webview_bg,
    color_editor_tools_bg,
    drawable_editor_tag_select_bg,
    drawable_editor_tag_disable_bg,
    drawable_editor_tag_unselect_bg,
    drawable_editor_tag_close,
    color_editor_tag_select_text,
    color_editor_tag_disable_text,
    color_editor_tag_unselect_text,
    color_editor_tag_syncweibo_text,
    
    drawable_editor_cursor_left_selector,
    drawable_editor_cursor_right_selector,
    drawable_editor_font_selector,
    drawable_editor_line_selector,
    drawable_editor_link_selector,
    drawable_editor_photo_selector,
    drawable_editor_refer_selector,
    
    
    drawable_my_story_item_tag_bg,
    drawable_my_story_edit_bg,
    drawable_my_story_edit,
    drawable_my_story_delete_bg,
    drawable_my_story_add_series_bg,
    color_my_story_sort_type_cover,
    color_my_story_sort_bg,
    
    drawable_create_story_fabu_bg,
    drawable_create_story_fabu,
    drawable_create_story_edit_bg,
    drawable_create_story_delete_bg,
    drawable_create_story_cancal_bg,
    drawable_create_story_lianzai_bg,
    drawable_create_story_preview_bg,
    drawable_create_story_read_bg,
    drawable_create_story_showtip_bg,
    color_create_story_bg,
    drawable_icon_add_story,
    tv_icon_add_story_color,
    drawable_create_story_bg,
    color_create_storylist_bg,
    drawable_divider_bg,
    drawable_icon_draft,
    drawable_icon_pedding_submit,
    
    text_creative_title,
    color_creative_show_nodata_1,
    color_creative_show_nodata_2,
            
    color_tag_detail_sort_tab_text_unselected,
    color_tag_detail_sort_tab_text_selected,
    drawable_tag_detail_share_selector,
    drawable_tag_detail_favorite_selector,
    drawable_tag_detail_share_to_friend_selector,//分享到feed

    drawable_search_bar,
    color_search_bar_text,
    drawable_search_tag,
    color_search_tag_text,
    color_search_hot_text,
    color_search_type_text,
    drawable_search_list_item_bg_selector,
    drawable_search_show_more_bg,
    
    drawable_html_reafresh,
    icon_content_tab_menu,
    icon_content_tab_collect,
    icon_content_tab_praise,
    icon_content_tab_share,
    
    icon_content_menu_report,
    icon_content_menu_series,
    icon_content_menu_share,
    icon_content_menu_mode,
    
    drawable_comment_text_bg,
    color_comment_text,
    color_comment_text_hint,
    color_comment_text_send,
    
    drawable_share_dialog_bg,
    color_share_dialog_bg,
    drawable_icon_share_dialog_cancel,
    
    color_series_bg,
    color_series_name,
    color_series_tips,
    color_series_text_create,
    color_series_text_hint;

    /**
     * Both hold HTML fragments. text_creative_show_tip is a complete tip that uses a font tag,
     * while color_editor_show_suplus_text holds only an opening font tag with a colour and no
     * closing tag. Both are null until a fill method has run.
     */
    public static String text_creative_show_tip;
    public static String color_editor_show_suplus_text;
   
    /**
     * More per-mode int fields, filled alongside the first block. drawable_series_create_intro is
     * copied from drawable_series_create_title in both modes, and drawable_series_add_series is
     * given the same value as drawable_icon_add_story in each mode.
     */
    public static int drawable_series_add_one,
    drawable_editor_tag_create_series_bg,
    drawable_series_create_title,
    drawable_series_create_intro,
    drawable_series_add_series,
    color_editor_tag_create_series_text,
    drawable_album_cover,
    drawable_album_cover_edit,
    drawable_item_album_story_drag,
    color_album_intro_edt_header_bg,
    color_album_intro_edt_header_text,
    color_album_intro_edt_content_bg,
    color_album_intro_edt_title_text,
    color_album_intro_edt_summary_text,
    icon_album_detail_edit,
    icon_album_detail_delete,
    color_album_item_drag_bg,
    drawable_album_add,
    color_tv_album_add,
    text_content_menu_mode;
    
    /**
     * Same pattern. The four color_series_text name and intro fields copy color_edit_content_text
     * and color_edit_hint_text in both modes, so through those they follow the list-item title and
     * content colours.
     */
    public static int color_series_text_name,
    color_series_text_name_hint,
    color_series_text_intro,
    color_series_text_intro_hint,
    color_launch_weibo_text,
    color_pick_tag_window_bg,
    color_pick_tag_story_type_selected_text,
    color_pick_tag_story_type_unselected_text,
    drawable_pick_tag_story_type_bg,
    drawable_pick_tag_edt_tag_bg,
    drawable_feedback_tab_left_bg,
    drawable_feedback_tab_right_bg,
    drawable_divider_special_feedback,
    drawable_edt_nocorner_bg,
    drawable_feedback_history_user_bg,
    drawable_feedback_Q_enter,
    drawable_feedback_Q_detail,
    color_item_feedback_Q_text,
    color_item_detail_bg,
    drawable_register_back,
    drawable_register_phone,
    drawable_register_password,
    drawable_register_verification,
    color_register_title,
    color_register_divider,
    color_register_text,
    color_register_text_hint,
    drawable_makeup_edt,
    color_makeup_text,
    color_makeup_sex_title,
    color_login_bg,
    color_login_et_hint_text,
    drawable_login_et_bg,
    drawable_login_register_btn,
    drawable_login_phone_left,
    drawable_login_pwd_left,
    drawable_reset_repeat,
    drawable_reset_verification;
    
    /**
     * Private constructor, so the class is used only through its static members.
     */
    private ModeManager() {

    }

    /**
     * Restores the saved mode at start-up. With a null context it only fills the fields with day
     * values: CURRENT_MODE is not touched, nothing is saved and no broadcast is sent.
     */
    public static void init(Context context) {
        if (context == null) {
            setDayMode();
        } else {
            // Reads the saved value, defaulting to MODE_DAY when none was stored. setMode then
            // writes the same value back and broadcasts, so init also notifies any registered
            // receiver.
            int cur = PreferenceHelper.getInt(MODE_MODIFY, MODE_DAY);
            // If the stored value were neither 0 nor 1, setMode would change nothing, and the
            // fields would keep 0 or whatever values they held before.
            setMode(context, cur);
        }
    }

    /**
     * @return 是否是夜间模式
     */
    public static boolean isNightMode() {
        // True only when CURRENT_MODE is MODE_NIGHT. This reflects the last accepted setMode call,
        // not which fill method ran last.
        return CURRENT_MODE == MODE_NIGHT;
    }
    /**
     * Returns the mode last accepted by setMode, or MODE_DAY if setMode has never accepted one.
     */
    public static int getCurMode() {
    	return CURRENT_MODE;
    }
    /**
     * Maps the current mode to a string for HTML content: "black" in night mode and "normal"
     * otherwise, including before any mode has been set.
     */
    public static String getCurHtmlMode(){
        String mode="normal";
        if(CURRENT_MODE == MODE_NIGHT){
            mode="black";
    	}
        return mode;
    }

    /**
     * The only method that changes the mode as a whole. A null context returns at once without
     * touching any state, because the broadcast needs a context. A newMode other than MODE_DAY or
     * MODE_NIGHT is also ignored without any signal.
     */
    public static void setMode(Context context, int newMode) {
        if (context == null) {
            return;
        }
        if (newMode == MODE_DAY) {
            // CURRENT_MODE is set before the fields are filled, and the broadcast comes last. A
            // receiver woken by it therefore finds both the new mode and the new field values
            // already in place.
            CURRENT_MODE = newMode;
            setDayMode();
            // Saves 0, the value of MODE_DAY, so that init takes this same branch on the next
            // start.
            PreferenceHelper.putInt(MODE_MODIFY, 0);
            // Sent even when the mode was already day, so repeating the call still notifies
            // receivers.
            context.sendBroadcast(new Intent(MODE_MODIFY_RECEIVER));
        } else if (newMode == MODE_NIGHT) {
            CURRENT_MODE = newMode;
            setNightMode();
            // Saves 1, the value of MODE_NIGHT.
            PreferenceHelper.putInt(MODE_MODIFY, 1);
            context.sendBroadcast(new Intent(MODE_MODIFY_RECEIVER));
        }
    }    
    
    /**
     * Resolves a colour id through the given context's Resources, or through
     * HSApplication.appContext when the context is null. Resources.getColor throws
     * Resources.NotFoundException for an id it does not know, such as a field still at 0 because
     * no fill method has run.
     */
    public static int getColor(Context context, @ColorRes int id) {
	    if (context == null) {
	        context = HSApplication.appContext;
	    }
	    Resources res = context.getResources();
	    // The one-argument Resources.getColor returns the resolved colour as an ARGB int, without
	    // applying a theme.
	    int color = res.getColor(id);
	    return color;
	}
    
    /**
     * Same context fallback as getColor, but returns a Drawable for the id. The call throws
     * Resources.NotFoundException when the id is unknown.
     */
    public static Drawable getDrawable(Context context, @DrawableRes int id) {
	    if (context == null) {
	        context = HSApplication.appContext;
	    }
	    Resources res = context.getResources();
	    Drawable drawable = res.getDrawable(id);
	    return drawable;
	}
    
    /**
     * Looks up a fixed dimension id and returns it as whole pixels for the context's display
     * metrics, using the application context when none is given.
     */
    public static int getDividerHeight(Context context) {
        if (context == null) {
            context = HSApplication.appContext;
        }
        Resources res = context.getResources();
        // The id is a literal rather than a per-mode field, so the result is the same in day and
        // night mode.
        int dividerHeight = res.getDimensionPixelSize(2131296454);
        return dividerHeight;
    }
    
    /**
     * Performs exactly the same lookup with the same id as getDividerHeight, so both return the
     * same value for the same context.
     */
    public static int getDividerHeight1(Context context) {
        if (context == null) {
            context = HSApplication.appContext;
        }
        Resources res = context.getResources();
        int dividerHeight = res.getDimensionPixelSize(2131296454);
        return dividerHeight;
    }
    

    /**
     * Fills the themed fields with their day values. It does not change CURRENT_MODE, save
     * anything or broadcast; setMode and init handle those steps. Copied fields read a value
     * assigned a few statements earlier, so each copy must stay after its source, or it would pick
     * up the previous mode's value.
     */
    public static void setDayMode() {
        
        color_window_bg = 2131493003;
        color_function_window_bg = 2131492992;
        
    	color_titlebar_bg = 2131492911;
        color_titlebar_text = 2131493003;
        drawable_icon_titlebar_back = 2130837827;
        drawable_icon_titlebar_back_bg = 2130837575;
    
        color_top_tab_group_bg = 2131492911;
        color_top_tab_group_text = 2131493003;
        color_top_tab_group_text_selected = 2131493002;
        color_top_tab_group_text_selector = 2131493101;
        // Copies the selected-text value just assigned, so in day mode the indicator line and the
        // selected text share 2131493002.
        color_top_tab_group_indicator_line = color_top_tab_group_text_selected;
        // The bottom tab background follows the top tab background set above.
        color_bottom_tab_group_bg = color_top_tab_group_bg;
        color_bottom_tab_group_text_selector = 2131493101;
        
        drawable_list_item_bg_selector = 2130838009;
        
        color_list_item_title_text = 2131492916;
        color_list_item_subtitle_text = 2131492945;
        // Chain of copies: nickname takes the title value (2131492916 here) and content takes the
        // subtitle value. Like and comment take the nickname value, so all three end at 2131492916
        // in day mode.
        color_list_item_nickname_text = color_list_item_title_text;
        color_list_item_content_text = color_list_item_subtitle_text;
        color_list_item_like_text = color_list_item_nickname_text;
        color_list_item_comment_text = color_list_item_nickname_text;
        color_list_item_titel_text_story = 2131492905;
        color_list_item_time = 2131492959;
        
        color_divider_normal = 2131492989;
        color_divider_special = 2131492972;
        drawable_divider_normal = 2130837659;
        drawable_divider_special = 2130837661;
        
        drawable_icon_list_item_delete = 2130837835;
        
        drawable_list_view_praise_icon = 2130837769;
        drawable_list_view_praise_icon_null = 2130837767;
        drawable_list_view_comment_icon = 2130837763;
        
        color_list_read = 2131492959;
        
        color_user_story_sort_read_comment=2131492959;
        
        color_shade_bg = 2131492971;
        color_shade_bg_brfore = 2131492960;
        
        drawable_author_list_bg = 2131492979;
        
        drawable_loading_avator_small = 2130837826;
        drawable_loading_avator_middle = 2130837825;
        drawable_loading_avator_large = 2130838121;
        
        drawable_img_holder_common_loading = 2130838037;
        drawable_img_holder_common_erro = 2130838038;
        drawable_img_holder_common_mobile = 2130838041;
        
        drawable_recommentd_follow_img_holder_loading = 2130838025;
        drawable_recommentd_follow_img_holder_erro = 2130838026;
        drawable_recommentd_follow_img_holder_mobile = 2130838029;
        
        color_pull_refresh_bg = 2131493003;
        // Copies color_list_item_content_text, which was itself copied from the subtitle value
        // 2131492945 above.
        color_pull_more_text = color_list_item_content_text;
        
        color_function_item_text = 2131492936;
        // The item divider and the padding entry both get 2130837661, the same value as
        // drawable_divider_special in day mode.
        drawable_function_item_divider = 2130837661;
        drawable_function_item_bg_selector = 2130837798;
        drawable_function_divider_padding = 2130837661;
        
        color_yellow_button_text = 2131492938;
        
        color_header_layout_text = 2131493003;
        color_empty_layout_text = 2131492936;
        
        drawable_dialog_common_bg = 2130837642;
        drawable_icon_dialog_common_close = 2130837640;
        color_dialog_common_title_text = 2131493003;
        drawable_comment_dialog_item_top = 2130837615;
        drawable_comment_dialog_item_center = 2130837614;
        drawable_comment_dialog_item_bottom = 2130837613;
        drawable_comment_dialog_item_single = 2130837612;

        drawable_edit_bg = 2130838126;
        // The edit colours follow the list-item title and content colours. The comment and series
        // fields below copy these in turn, so a change to the list-item values spreads to all of
        // them.
        color_edit_content_text = color_list_item_title_text;
        color_edit_hint_text = color_list_item_content_text;
        
        drawable_home_index_essence_selector = 2130838090;
        drawable_home_index_favorite_selector = 2130838095;
        drawable_home_index_huasheng_selector = 2130838099;
        drawable_home_index_find_selector = 2130838097;
        drawable_home_index_user_selector = 2130838105;
        
        drawable_img_holder_banner_loading = 2130838013;
        drawable_img_holder_banner_erro = 2130838014;
        drawable_img_holder_banner_erro_mobile = 2130838017;
        drawable_banner_indicator_bg = 2130837793;
        color_banner_indicator_text = 2131492938;
        
        drawable_essence_img_holder_loading = 2130838019;
        drawable_essence_img_holder_erro = 2130838020;
        drawable_essence_img_holder_mobile = 2130838023;
        
        color_essence_click_refresh_bg = 2131492992;
        color_essence_refresh_txt = 2131492968;
        
        drawable_follow_item_bg = 2130837616;
        drawable_icon_recomment_follow_search = 2130837806;
        
        drawable_recomment_follow_banner_divider = 2130838072;
        drawable_recomment_follow_banner_holder_loading = 2130838031;
        drawable_recomment_follow_banner_holder_erro = 2130838032;
        drawable_recomment_follow_banner_holder_mobile = 2130838035;
        
        drawable_icon_author_detail_follow = 2130837775;
        
        drawable_dynamic_index_normal_img = 2130837875;
        drawable_dynamic_index_create_img = 2130837877;
        drawable_dynamic_index_comment_img = 2130837873;
        color_dynamic_title =2131493094;
        drawable_dynamic_context =2130837580;
        
        color_write_story_card_bg = 2131492995;
        color_write_story_card_top_text = 2131492936;
        color_write_story_card_button_text = 2131492936;
        drawable_write_story_card_button_bg = 2130837791;
        drawable_wirte_story_img_loading = 2130837617;
        drawable_wirte_story_img_erro = 2130837618;
        drawable_wirte_story_img_mobile = 2130837621;
        
        color_write_story_tip_text = 2131493003;
        drawable_write_story_tip_bg = 2130838051;
        drawable_icon_write_story_tip_close = 2130837640;
        
        
        icon_write_story_add = 2130837629;
        color_editor_webview_bg = 2131492983;
        color_editor_tools_bg = 2131493003;
        drawable_editor_tag_select_bg = 2130837655;
        drawable_editor_tag_disable_bg = 2130837646;
        drawable_editor_tag_unselect_bg = 2130838005;
        drawable_editor_tag_close = 2130838074;
        color_editor_tag_select_text = 2131492928;
        color_editor_tag_disable_text = 2131492928;
        color_editor_tag_unselect_text = 2131492928;
        color_editor_tag_syncweibo_text = 2131492959;
        
        drawable_editor_cursor_left_selector = 2130837706;
        drawable_editor_cursor_right_selector = 2130837712;
        drawable_editor_font_selector = 2130837718;
        drawable_editor_line_selector = 2130837724;
        drawable_editor_link_selector = 2130837730;
        drawable_editor_photo_selector = 2130837736;
        drawable_editor_refer_selector = 2130837742;
        
        
        drawable_my_story_item_tag_bg = 2130838007;
        drawable_my_story_edit_bg = 2130837595;
        drawable_my_story_edit = 2130837904;
        drawable_my_story_delete_bg = 2130837593;
        drawable_my_story_add_series_bg = 2130837601;
        color_my_story_sort_type_cover = 2131492967;
        color_my_story_sort_bg = 2131492995;
        
        drawable_create_story_fabu_bg = 2130837586;
        drawable_create_story_edit_bg = 2130837584;
        drawable_create_story_delete_bg = 2130837582;
        drawable_create_story_cancal_bg = 2130837591;
        drawable_create_story_lianzai_bg = 2130837588;
        drawable_create_story_preview_bg = 2130837597;
        drawable_create_story_read_bg = 2130837599;
        drawable_create_story_showtip_bg = 2130837846;
        color_create_story_bg = 2131492995;
        drawable_icon_add_story = 2130837808;
        tv_icon_add_story_color = 2131492915;
        drawable_create_story_bg = 2130837610;
        color_create_storylist_bg = 2131493003;
        drawable_divider_bg = 2130838003;
        drawable_icon_draft = 2130837848;
        drawable_icon_pedding_submit = 2130837913;
        
        text_creative_title = 2131492916;
        // A tip rendered as HTML: a plain line, a br tag, then a second line wrapped in a coloured
        // font tag. The night version puts the colour on the first line instead.
        text_creative_show_tip = "花生故事网页版，让写作更轻而易举<br/>" +
                "<font color='#fdc22e'>网址:http://stories.example</font>";
        
        color_creative_show_nodata_1=2131492936;
        color_creative_show_nodata_2=2131493001;
        // Only an opening font tag with a grey colour; no closing tag is included.
        color_editor_show_suplus_text = "<font color='#737373'>";
        
        color_tag_detail_sort_tab_text_unselected = 2131493014;
        color_tag_detail_sort_tab_text_selected = 2131493103;
        drawable_tag_detail_share_selector = 2130838113;
        drawable_tag_detail_favorite_selector = 2130838108;
        drawable_tag_detail_share_to_friend_selector = 2130838111;
        
        color_search_bar_text = 2131492940;
        color_search_type_text = 2131492945;
        // Hot-search and tag text copy the search bar value 2131492940 set just above.
        color_search_hot_text = color_search_bar_text;
        color_search_tag_text = color_search_bar_text;
        drawable_search_bar = 2130838058;
        drawable_search_tag = 2130838062;
        drawable_search_list_item_bg_selector = 2130838011;
        drawable_search_show_more_bg = 2130837959;
        color_search_divider = 2131492973;
        
        drawable_html_reafresh = 2130837864;
        icon_content_tab_menu = 2130837627;
        icon_content_tab_collect = 2130838092;
        icon_content_tab_praise = 2130838101;
        icon_content_tab_share = 2130838103;
        
        icon_content_menu_report=2130837895;
        icon_content_menu_series=2130837948;
        icon_content_menu_share=2130837956;
        icon_content_menu_mode=2130837893;
        text_content_menu_mode=2131165356;
        
        drawable_comment_text_bg = 2130837625;
        // Comment text and hint follow the edit colours, and the send colour follows the title-bar
        // text. In day mode color_comment_text therefore resolves through color_edit_content_text
        // to 2131492916.
        color_comment_text = color_edit_content_text;
        color_comment_text_hint = color_edit_hint_text;
        color_comment_text_send = color_titlebar_text;
        
        drawable_share_dialog_bg = 2130837650;
        color_share_dialog_bg =  2131493020;
        drawable_icon_share_dialog_cancel = 2130838075;
        
        color_series_bg = 2131492996;
        // The series name takes the subtitle value. The hint, name and intro fields below copy the
        // edit colours set earlier in this method.
        color_series_name = color_list_item_subtitle_text;
        color_series_tips = 2131492916;
        // Copies color_series_tips, so both are 2131492916 in day mode; the night version gives
        // this field its own value instead.
        color_series_text_create = color_series_tips;
        color_series_text_hint = color_edit_hint_text;
        color_series_text_name = color_edit_content_text;
        color_series_text_name_hint = color_edit_hint_text;
        color_series_text_intro = color_edit_content_text;
        color_series_text_intro_hint = color_edit_hint_text;
        
        drawable_series_add_one = 2130838067;
        drawable_editor_tag_create_series_bg = 2130838067;
        drawable_series_create_title = 2130837577;
        // The intro background copies the title background in both modes.
        drawable_series_create_intro = drawable_series_create_title;
        drawable_series_add_series = 2130837808;
        color_editor_tag_create_series_text = 2131492916;
        
        drawable_album_cover = 2130837666;
        drawable_album_cover_edit = 2130837812;
        drawable_item_album_story_drag = 2130837670;
        color_album_intro_edt_header_bg = 2131493003;
        color_album_intro_edt_header_text = 2131492916;
        color_album_intro_edt_content_bg = 2131492995;
        color_album_intro_edt_title_text = 2131492890;
        color_album_intro_edt_summary_text = 2131492936;
        icon_album_detail_edit = 2130837817;
        icon_album_detail_delete = 2130837841;
        color_album_item_drag_bg = 2131492997;
        drawable_album_add = 2130837813;
        color_tv_album_add = 2131493003;
        
        color_launch_weibo_text = 2131492938;
        color_pick_tag_window_bg = 2131492995;
        color_pick_tag_tip_text = 2131492890;
        color_pick_tag_story_type_selected_text = 2131492916;
        color_pick_tag_story_type_unselected_text = 2131492959;
        drawable_pick_tag_story_type_bg = 2130837673;
        drawable_pick_tag_edt_tag_bg = 2130837675;
        
        drawable_feedback_tab_left_bg = 2130837684;
        drawable_feedback_tab_right_bg = 2130837686;
        drawable_divider_special_feedback = 2130837662;
        drawable_edt_nocorner_bg = 2130837681;
        
        drawable_feedback_history_user_bg = 2130837855;
        drawable_feedback_Q_enter = 2130837822;
        drawable_feedback_Q_detail = 2130837819;
        color_item_feedback_Q_text = 2131492916;
        
        color_item_detail_bg = 2131492894;
        
        drawable_register_back = 2130837940;
        drawable_register_phone = 2130837898;
        drawable_register_password = 2130837911;
        drawable_register_verification = 2130837993;
    
        color_register_title = 2131492916;
        color_register_divider = 2131492902;
        color_register_text = 2131492916;
        color_register_text_hint = 2131492959;
        
        drawable_makeup_edt = 2130837690;
        color_makeup_text = 2131492916;
        color_makeup_sex_title = 2131492936;
        
        color_login_bg = 2131493003;
        color_login_et_hint_text = 2131492959;
        drawable_login_et_bg = 2130837679;
        drawable_login_register_btn = 2130837696;
        // The phone icon shares the value of drawable_register_phone in both modes. Likewise, the
        // reset verification value below matches drawable_register_verification in each mode.
        drawable_login_phone_left = 2130837898;
        drawable_login_pwd_left = 2130837885;
        drawable_reset_repeat = 2130837942;
        drawable_reset_verification = 2130837993;
    }
    
    /**
     * Night counterpart of setDayMode, with the same side-effect rules: only fields change. Its
     * assignments are not the same set. color_divider_special is not assigned here, so it keeps
     * the value setDayMode last gave it, or 0. drawable_create_story_fabu is assigned only here,
     * so after a switch back to day it keeps this night value.
     */
    public static void setNightMode() {
        color_window_bg = 2131492907;
        color_function_window_bg = 2131492907;
        
    	color_titlebar_bg = 2131492899;
    	color_titlebar_text = 2131492959;
        drawable_icon_titlebar_back = 2130837828;
        drawable_icon_titlebar_back_bg = 2130837575;
    
        color_top_tab_group_bg = 2131492899;
        color_top_tab_group_text = 2131492959;
        color_top_tab_group_text_selected = 2131493002;
        color_top_tab_group_text_selector = 2131493102;
        // Same copy as in day mode. It must stay after the selected-text assignment above, or it
        // would take the previous mode's value.
        color_top_tab_group_indicator_line = color_top_tab_group_text_selected;
        color_bottom_tab_group_bg = color_top_tab_group_bg;
        color_bottom_tab_group_text_selector = 2131493102;
        
        drawable_list_item_bg_selector = 2130838010;
        
        color_list_item_title_text = 2131492964;
        color_list_item_subtitle_text = 2131492936;
        color_list_item_nickname_text = color_list_item_title_text;
        color_list_item_content_text = color_list_item_subtitle_text;
        // Unlike day mode, like text gets its own value here instead of copying nickname; comment
        // text still copies nickname.
        color_list_item_like_text = 2131492972;
        color_list_item_comment_text = color_list_item_nickname_text;
        color_list_item_titel_text_story = 2131492964;
        color_list_item_time = 2131492929;
        
        
        color_divider_normal = 2131492916;
        drawable_divider_normal = 2130837660;
        drawable_divider_special = 2130837664;
        
        drawable_icon_list_item_delete = 2130837836;
        
        // The praise and comment icons keep their day values; only the empty-praise icon differs
        // between modes.
        drawable_list_view_praise_icon = 2130837769;
        drawable_list_view_praise_icon_null = 2130837768;
        drawable_list_view_comment_icon = 2130837763;
        
        color_list_read = 2131492920;
        
        drawable_author_list_bg = 2131492905;
        color_user_story_sort_read_comment = 2131492959;
        
        // Both shade fields get the same value here, which is also the value given to
        // color_share_dialog_bg later in this method.
        color_shade_bg = 2131493021;
        color_shade_bg_brfore = 2131493021;
        
        // The loading avatars use the same values in both modes.
        drawable_loading_avator_small = 2130837826;
        drawable_loading_avator_middle = 2130837825;
        drawable_loading_avator_large = 2130838121;
        
        drawable_img_holder_common_loading = 2130838040;
        drawable_img_holder_common_erro = 2130838039;
        drawable_img_holder_common_mobile = 2130838042;
        
        drawable_recommentd_follow_img_holder_loading = 2130838028;
        drawable_recommentd_follow_img_holder_erro = 2130838027;
        drawable_recommentd_follow_img_holder_mobile = 2130838030;
        
        color_pull_refresh_bg = 2131492907;
        // Copies content text, which in night mode comes from the subtitle value 2131492936.
        color_pull_more_text = color_list_item_content_text;
        
        color_function_item_text = 2131492959;
        drawable_function_item_divider = 2130837664;
        drawable_function_item_bg_selector = 2130837799;
        drawable_function_divider_padding = 2130837664;
        
        color_yellow_button_text = 2131492916;
        
        // Header and empty-layout text keep their day values in night mode.
        color_header_layout_text = 2131493003;
        color_empty_layout_text = 2131492936;
        
        // The dialog background and the four comment-dialog items keep their day values; only the
        // close icon and title colour change.
        drawable_dialog_common_bg = 2130837642;
        drawable_icon_dialog_common_close = 2130837641;
        color_dialog_common_title_text = 2131492959;
        drawable_comment_dialog_item_top = 2130837615;
        drawable_comment_dialog_item_center = 2130837614;
        drawable_comment_dialog_item_bottom = 2130837613;
        drawable_comment_dialog_item_single = 2130837612;

        drawable_edit_bg = 2130838127;
        // The edit colours follow the night list-item title 2131492964 and subtitle 2131492936,
        // and the comment and series fields below inherit those.
        color_edit_content_text = color_list_item_title_text;
        color_edit_hint_text = color_list_item_content_text;
        
        drawable_home_index_essence_selector = 2130838091;
        drawable_home_index_favorite_selector = 2130838096;
        drawable_home_index_huasheng_selector = 2130838100;
        drawable_home_index_find_selector = 2130838098;
        drawable_home_index_user_selector = 2130838106;
        
        drawable_img_holder_banner_loading = 2130838016;
        drawable_img_holder_banner_erro = 2130838015;
        drawable_img_holder_banner_erro_mobile = 2130838018;
        drawable_banner_indicator_bg = 2130837793;
        color_banner_indicator_text = 2131492938;
        
        drawable_essence_img_holder_loading = 2130838022;
        drawable_essence_img_holder_erro = 2130838021;
        drawable_essence_img_holder_mobile = 2130838024;
        
        color_essence_click_refresh_bg = 2131492917;
        color_essence_refresh_txt = 2131492959;
        
        drawable_follow_item_bg = 2130838116;
        drawable_icon_recomment_follow_search = 2130837807;
        
        drawable_recomment_follow_banner_divider = 2130838073;
        drawable_recomment_follow_banner_holder_loading = 2130838034;
        drawable_recomment_follow_banner_holder_erro = 2130838033;
        drawable_recomment_follow_banner_holder_mobile = 2130838036;
        
        drawable_icon_author_detail_follow = 2130837776;
        
        drawable_dynamic_index_normal_img = 2130837874;
        drawable_dynamic_index_create_img = 2130837876;
        drawable_dynamic_index_comment_img = 2130837872;
        color_dynamic_title =2131493095;
        drawable_dynamic_context =2130837581;
        
        
        color_write_story_card_bg = 2131492916;
        color_write_story_card_top_text = 2131492959;
        color_write_story_card_button_text = 2131492959;
        drawable_write_story_card_button_bg = 2130837792;
        drawable_wirte_story_img_loading = 2130837620;
        drawable_wirte_story_img_erro = 2130837619;
        drawable_wirte_story_img_mobile = 2130837622;
        
        color_write_story_tip_text = 2131492916;
        drawable_write_story_tip_bg = 2130838052;
        drawable_icon_write_story_tip_close = 2130837785;
        
        color_editor_webview_bg = 2131492907;
        color_editor_tools_bg = 2131492897;
        drawable_editor_tag_select_bg = 2130837655;
        drawable_editor_tag_disable_bg = 2130838065;
        drawable_editor_tag_unselect_bg = 2130837653;
        drawable_editor_tag_close = 2130837744;
        color_editor_tag_select_text = 2131492928;
        color_editor_tag_disable_text = 2131492959;
        color_editor_tag_unselect_text = 2131492959;
        color_editor_tag_syncweibo_text = 2131492936;

        drawable_create_story_fabu_bg = 2130837587;
        drawable_create_story_preview_bg = 2130837598;
        drawable_create_story_fabu = 2130837880;
        drawable_create_story_edit_bg = 2130837585;
        drawable_create_story_delete_bg = 2130837583;
        drawable_create_story_cancal_bg = 2130837592;
        drawable_create_story_lianzai_bg = 2130837589;
        drawable_create_story_read_bg = 2130837600;
        drawable_create_story_showtip_bg = 2130837847;
        color_create_story_bg = 2131492906;
        drawable_icon_add_story = 2130837810;
        tv_icon_add_story_color= 2131492999;
        drawable_create_story_bg=2130837611;
        color_create_storylist_bg = 2131492911;
        drawable_divider_bg = 2130838004;
        drawable_icon_draft = 2130837849;
        drawable_icon_pedding_submit = 2130837914;
        text_creative_title=2131492959;
        // Here the colour tag wraps the first line, the reverse of the day text.
        text_creative_show_tip ="<font color='#cccccc'>花生故事网页版，让写作更轻而易举</font><br/>" +
    			"网址:https://stories.example/";
        color_creative_show_nodata_1=2131492964;
        color_creative_show_nodata_2=2131493002;
        // Only an opening font tag, with a darker grey than the day value.
        color_editor_show_suplus_text = "<font color='#666666'>";

        //编辑器按钮
        drawable_editor_cursor_left_selector = 2130837707;
        drawable_editor_cursor_right_selector = 2130837713;
        drawable_editor_font_selector = 2130837719;
        drawable_editor_line_selector = 2130837725;
        drawable_editor_link_selector = 2130837731;
        drawable_editor_photo_selector = 2130837737;
        drawable_editor_refer_selector = 2130837743;
        // Assigned after the editor buttons in this method. Order does not matter here, because
        // nothing in this method copies it.
        icon_write_story_add = 2130837630;

        
        drawable_my_story_item_tag_bg = 2130838008;
        drawable_my_story_edit_bg = 2130837596;
        drawable_my_story_edit = 2130837905;
        drawable_my_story_delete_bg = 2130837594;
        drawable_my_story_add_series_bg = 2130837602;
        color_my_story_sort_type_cover = 2131492950;
        color_my_story_sort_bg = 2131492906;

        color_tag_detail_sort_tab_text_unselected = 2131492959;
        color_tag_detail_sort_tab_text_selected = 2131493104;
        drawable_tag_detail_share_selector = 2130838114;
        drawable_tag_detail_favorite_selector = 2130838109;
        drawable_tag_detail_share_to_friend_selector = 2130838112;
        

        color_search_bar_text = 2131492959;
        color_search_type_text = 2131492929;
        color_search_hot_text = color_search_bar_text;
        color_search_tag_text = color_search_bar_text;
        drawable_search_bar = 2130838059;
        drawable_search_tag = 2130838063;
        drawable_search_list_item_bg_selector = 2130838012;
        drawable_search_show_more_bg = 2130837960;
        color_search_divider = 2131492913;
        
        drawable_html_reafresh = 2130837865;
        icon_content_tab_menu = 2130837628;
        icon_content_tab_collect = 2130838093;
        icon_content_tab_praise = 2130838102;
        icon_content_tab_share = 2130838104;
        
        icon_content_menu_mode=2130837892;
        text_content_menu_mode=2131165355;
        icon_content_menu_report=2130837896;
        icon_content_menu_series=2130837950;
        icon_content_menu_share=2130837957;
        
        drawable_comment_text_bg = 2130837626;
        // Same copies as in day mode. color_comment_text ends at 2131492964 through
        // color_edit_content_text and color_list_item_title_text, and color_comment_text_send
        // follows the night title-bar text 2131492959.
        color_comment_text = color_edit_content_text;
        color_comment_text_hint = color_edit_hint_text;
        color_comment_text_send = color_titlebar_text;
        
        drawable_share_dialog_bg = 2130837651;
        color_share_dialog_bg = 2131493021;
        drawable_icon_share_dialog_cancel = 2130838074;
        
        color_series_bg = 2131492907;
        color_series_name = color_list_item_subtitle_text;
        // Series tips copy color_list_read (2131492920) here, rather than sharing a value with the
        // create text as in day mode. color_series_text_create gets its own value on the next
        // line.
        color_series_tips = color_list_read;
        color_series_text_create = 2131493002;
        color_series_text_hint = color_edit_hint_text;
        color_series_text_name = color_edit_content_text;
        color_series_text_name_hint = color_edit_hint_text;
        color_series_text_intro = color_edit_content_text;
        color_series_text_intro_hint = color_edit_hint_text;
        
        drawable_series_add_one = 2130838068;
        drawable_editor_tag_create_series_bg = 2130838070;
        drawable_series_create_title = 2130837578;
        drawable_series_create_intro = drawable_series_create_title;
        drawable_series_add_series = 2130837810;
        color_editor_tag_create_series_text = 2131492936;
        
        drawable_album_cover = 2130837667;
        drawable_album_cover_edit = 2130837812;
        drawable_item_album_story_drag = 2130837671;
        color_album_intro_edt_header_bg = 2131492907;
        color_album_intro_edt_header_text = 2131492972;
        color_album_intro_edt_content_bg = 2131492900;
        color_album_intro_edt_title_text = 2131492964;
        color_album_intro_edt_summary_text = 2131492959;
        icon_album_detail_edit = 2130837818;
        icon_album_detail_delete = 2130837842;
        color_album_item_drag_bg = 2131492916;
        drawable_album_add = 2130837814;
        color_tv_album_add = 2131492972;
        
        color_launch_weibo_text = 2131492959;
        color_pick_tag_window_bg = 2131492907;
        color_pick_tag_tip_text = 2131492959;
        color_pick_tag_story_type_selected_text = 2131493002;
        color_pick_tag_story_type_unselected_text = 2131492959;
        drawable_pick_tag_story_type_bg = 2130837674;
        drawable_pick_tag_edt_tag_bg = 2130837676;
        
        drawable_feedback_tab_left_bg = 2130837685;
        drawable_feedback_tab_right_bg = 2130837687;
        drawable_divider_special_feedback = 2130837663;
        drawable_edt_nocorner_bg = 2130837682;
        
        drawable_feedback_history_user_bg = 2130837856;
        drawable_feedback_Q_enter = 2130837823;
        drawable_feedback_Q_detail = 2130837820;
        color_item_feedback_Q_text = 2131492959;
        
        color_item_detail_bg = 2131492917;
        
        drawable_register_back = 2130837941;
        drawable_register_phone = 2130837899;
        drawable_register_password = 2130837912;
        drawable_register_verification = 2130837994;
    
        color_register_title = 2131492972;
        color_register_divider = 2131492927;
        color_register_text = 2131492959;
        color_register_text_hint = 2131492936;
        
        drawable_makeup_edt = 2130837691;
        color_makeup_text = 2131492959;
        color_makeup_sex_title = 2131492959;
        
        color_login_bg = 2131492907;
        color_login_et_hint_text = 2131492936;
        drawable_login_et_bg = 2130837680;
        drawable_login_register_btn = 2130837697;
        drawable_login_phone_left = 2130837899;
        drawable_login_pwd_left = 2130837886;
        drawable_reset_repeat = 2130837943;
        drawable_reset_verification = 2130837994;
    }
}

/*
 * Maps each color resource name of the com.torsavel.hs package to the int ID that Android's
 * resource lookup takes, as 241 static final int fields in a final class with no methods. Every ID
 * starts with 0x7f0c, so only the low 16 bits vary, from 0x0000 to 0x00f0. Fields are listed in
 * name order, but their IDs fall into two runs. Most names count up from 0x0000 to 0x00db, while
 * 21 names take 0x00dc to 0x00f0, each run in name order. The fields are compile-time constants,
 * so Java copies their values into every class that reads them.
 */
package com.torsavel.hs;

/**
 * <p>Class: R.color</p>
 * <p>Description: R.color defined in the package com.torsavel.hs.</p>
 */
public final class R$color {
    /**
     * This is the first field of the upper run, at entry 0x00dc, even though it is first by name.
     * Its neighbour abc_input_method_navigation_guard holds 0x0000, so a field's place in the
     * listing says nothing about its ID. Any code that walks IDs numerically will meet the 21
     * upper-run names only after all 220 lower-run ones.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f0c00dc;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f0c00dd;
    public static final int abc_color_highlight_material = 0x7f0c00de;
    /**
     * This is the lowest entry of all, 0x0000, and it starts the lower run. From here the
     * lower-run names take consecutive IDs in name order, skipping over the upper-run fields mixed
     * between them.
     */
    public static final int abc_input_method_navigation_guard = 0x7f0c0000;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f0c00df;
    public static final int abc_primary_text_disable_only_material_light = 0x7f0c00e0;
    public static final int abc_primary_text_material_dark = 0x7f0c00e1;
    public static final int abc_primary_text_material_light = 0x7f0c00e2;
    /**
     * This name sits in the upper run at 0x00e3, while the three abc_search_url_text_* fields
     * below it take 0x0001 to 0x0003. The shared prefix therefore does not keep related names next
     * to each other numerically.
     */
    public static final int abc_search_url_text = 0x7f0c00e3;
    public static final int abc_search_url_text_normal = 0x7f0c0001;
    public static final int abc_search_url_text_pressed = 0x7f0c0002;
    public static final int abc_search_url_text_selected = 0x7f0c0003;
    public static final int abc_secondary_text_material_dark = 0x7f0c00e4;
    public static final int abc_secondary_text_material_light = 0x7f0c00e5;
    /**
     * This field continues the lower run with no gap: the three abc_search_url_text_* fields end
     * at 0x0003 and this one takes 0x0004, because the upper-run abc_secondary_text_* fields
     * between them do not use lower-run numbers.
     */
    public static final int accent_material_dark = 0x7f0c0004;
    public static final int accent_material_light = 0x7f0c0005;
    public static final int background_floating_material_dark = 0x7f0c0006;
    public static final int background_floating_material_light = 0x7f0c0007;
    public static final int background_material_dark = 0x7f0c0008;
    public static final int background_material_light = 0x7f0c0009;
    public static final int bright_foreground_disabled_material_dark = 0x7f0c000a;
    public static final int bright_foreground_disabled_material_light = 0x7f0c000b;
    public static final int bright_foreground_inverse_material_dark = 0x7f0c000c;
    public static final int bright_foreground_inverse_material_light = 0x7f0c000d;
    public static final int bright_foreground_material_dark = 0x7f0c000e;
    public static final int bright_foreground_material_light = 0x7f0c000f;
    public static final int button_material_dark = 0x7f0c0010;
    public static final int button_material_light = 0x7f0c0011;
    public static final int cardview_background = 0x7f0c0012;
    public static final int cardview_dark_background = 0x7f0c0013;
    public static final int cardview_light_background = 0x7f0c0014;
    public static final int cardview_shadow_end_color = 0x7f0c0015;
    public static final int cardview_shadow_start_color = 0x7f0c0016;
    /**
     * These names sort before color_000000 because ordering is by character code. At the sixth
     * character, 'A' (65) comes before '_' (95). That places colorAccent, colorPrimary and
     * colorPrimaryDark at 0x0017 to 0x0019, ahead of color_000000 at 0x001a.
     */
    public static final int colorAccent = 0x7f0c0017;
    public static final int colorPrimary = 0x7f0c0018;
    public static final int colorPrimaryDark = 0x7f0c0019;
    /**
     * The color_ block runs in plain character order, with digits before letters. That is why
     * every color_0… to color_9… name comes before color_a2a1a1.
     */
    public static final int color_000000 = 0x7f0c001a;
    public static final int color_00000000 = 0x7f0c001b;
    public static final int color_010101 = 0x7f0c001c;
    public static final int color_0b0b0b = 0x7f0c001d;
    public static final int color_0d999999 = 0x7f0c001e;
    public static final int color_111111 = 0x7f0c001f;
    public static final int color_131313 = 0x7f0c0020;
    public static final int color_141414 = 0x7f0c0021;
    public static final int color_151515 = 0x7f0c0022;
    public static final int color_161616 = 0x7f0c0023;
    public static final int color_181818 = 0x7f0c0024;
    public static final int color_191919 = 0x7f0c0025;
    /**
     * An eight-character suffix is ordered like any other string. color_1a000000 falls between
     * color_191919 and color_1d1d1d because '9' < 'a' < 'd' at the eighth character, so it takes
     * 0x0026.
     */
    public static final int color_1a000000 = 0x7f0c0026;
    public static final int color_1d1d1d = 0x7f0c0027;
    public static final int color_1d241d = 0x7f0c0028;
    public static final int color_1e1e1e = 0x7f0c0029;
    public static final int color_212121 = 0x7f0c002a;
    public static final int color_222222 = 0x7f0c002b;
    public static final int color_252525 = 0x7f0c002c;
    public static final int color_262626 = 0x7f0c002d;
    public static final int color_282828 = 0x7f0c002e;
    public static final int color_292929 = 0x7f0c002f;
    public static final int color_2a2a2a = 0x7f0c0030;
    public static final int color_2d2d2d = 0x7f0c0031;
    public static final int color_302f2f = 0x7f0c0032;
    public static final int color_323232 = 0x7f0c0033;
    public static final int color_333333 = 0x7f0c0034;
    public static final int color_343434 = 0x7f0c0035;
    public static final int color_373737 = 0x7f0c0036;
    public static final int color_383838 = 0x7f0c0037;
    public static final int color_414141 = 0x7f0c0038;
    public static final int color_424242 = 0x7f0c0039;
    public static final int color_444444 = 0x7f0c003a;
    public static final int color_454545 = 0x7f0c003b;
    public static final int color_455a64 = 0x7f0c003c;
    public static final int color_474121 = 0x7f0c003d;
    public static final int color_4b4b4b = 0x7f0c003e;
    public static final int color_4dffffff = 0x7f0c003f;
    public static final int color_535353 = 0x7f0c0040;
    public static final int color_555555 = 0x7f0c0041;
    public static final int color_585858 = 0x7f0c0042;
    public static final int color_5c5c5c = 0x7f0c0043;
    public static final int color_5d5d5d = 0x7f0c0044;
    public static final int color_5e5e5e = 0x7f0c0045;
    public static final int color_5f5f5f = 0x7f0c0046;
    public static final int color_606060 = 0x7f0c0047;
    public static final int color_666666 = 0x7f0c0048;
    public static final int color_676767 = 0x7f0c0049;
    public static final int color_694b37 = 0x7f0c004a;
    public static final int color_696969 = 0x7f0c004b;
    public static final int color_6a6a6a = 0x7f0c004c;
    public static final int color_6c4d36 = 0x7f0c004d;
    public static final int color_6d6d6d = 0x7f0c004e;
    public static final int color_6f5035 = 0x7f0c004f;
    public static final int color_715134 = 0x7f0c0050;
    public static final int color_737373 = 0x7f0c0051;
    public static final int color_745433 = 0x7f0c0052;
    public static final int color_747474 = 0x7f0c0053;
    public static final int color_787878 = 0x7f0c0054;
    public static final int color_7a5931 = 0x7f0c0055;
    public static final int color_7f000000 = 0x7f0c0056;
    public static final int color_808080 = 0x7f0c0057;
    public static final int color_828282 = 0x7f0c0058;
    public static final int color_868686 = 0x7f0c0059;
    public static final int color_898989 = 0x7f0c005a;
    public static final int color_8c6b00 = 0x7f0c005b;
    public static final int color_8c8c8c = 0x7f0c005c;
    public static final int color_919191 = 0x7f0c005d;
    public static final int color_929292 = 0x7f0c005e;
    public static final int color_999999 = 0x7f0c005f;
    /**
     * A name that extends another sorts right after it. color_999999 (0x005f) is a prefix of
     * color_99999999, so the longer name follows at 0x0060.
     */
    public static final int color_99999999 = 0x7f0c0060;
    public static final int color_9b9b9b = 0x7f0c0061;
    public static final int color_a2a1a1 = 0x7f0c0062;
    public static final int color_a7a7a7 = 0x7f0c0063;
    public static final int color_aaaaaa = 0x7f0c0064;
    public static final int color_ababab = 0x7f0c0065;
    public static final int color_aeaeae = 0x7f0c0066;
    public static final int color_b2000000 = 0x7f0c0067;
    public static final int color_b2b2b2 = 0x7f0c0068;
    public static final int color_b8b8b8 = 0x7f0c0069;
    /**
     * Word-style names interleave with the hex-style ones by character order. color_badge_bg and
     * color_bg fall between color_b8b8b8 and color_cccccc because 'a' and 'g' both sort after '8'
     * and before 'c'.
     */
    public static final int color_badge_bg = 0x7f0c006a;
    public static final int color_bg = 0x7f0c006b;
    public static final int color_cccccc = 0x7f0c006c;
    public static final int color_dddddd = 0x7f0c006d;
    public static final int color_e0e0e0 = 0x7f0c006e;
    public static final int color_e14123 = 0x7f0c006f;
    public static final int color_e6e6e6 = 0x7f0c0070;
    public static final int color_e8e8e8 = 0x7f0c0071;
    public static final int color_eaeaea = 0x7f0c0072;
    public static final int color_ebebeb = 0x7f0c0073;
    public static final int color_ececec = 0x7f0c0074;
    public static final int color_ededed = 0x7f0c0075;
    /**
     * Alphabetical order puts color_ededed (0x0075) just ahead of these, since 'e' < 'i' at the
     * third suffix character. color_eeeeec then follows the color_editor_ group at 0x007c.
     */
    public static final int color_editor_btn_text = 0x7f0c0076;
    public static final int color_editor_client_bg = 0x7f0c0077;
    public static final int color_editor_dialog_cancel_text = 0x7f0c0078;
    public static final int color_editor_dialog_photo_text = 0x7f0c0079;
    public static final int color_editor_dialog_save_text = 0x7f0c007a;
    public static final int color_editor_dialog_send_disable_text = 0x7f0c007b;
    public static final int color_eeeeec = 0x7f0c007c;
    public static final int color_eeeeee = 0x7f0c007d;
    public static final int color_f04644 = 0x7f0c007e;
    public static final int color_f0f0f0 = 0x7f0c007f;
    public static final int color_f2f2f2 = 0x7f0c0080;
    public static final int color_f5f5f5 = 0x7f0c0081;
    public static final int color_f76120 = 0x7f0c0082;
    public static final int color_f7f7f7 = 0x7f0c0083;
    public static final int color_f9f9f8 = 0x7f0c0084;
    public static final int color_fafafa = 0x7f0c0085;
    public static final int color_fcfcfc = 0x7f0c0086;
    public static final int color_fdc22e = 0x7f0c0087;
    public static final int color_fefefe = 0x7f0c0088;
    public static final int color_ff6000 = 0x7f0c0089;
    public static final int color_ffc300 = 0x7f0c008a;
    public static final int color_ffffff = 0x7f0c008b;
    public static final int color_item_author = 0x7f0c008c;
    public static final int color_item_bg = 0x7f0c008d;
    public static final int color_item_bg_select = 0x7f0c008e;
    public static final int color_item_content = 0x7f0c008f;
    public static final int color_item_divider = 0x7f0c0090;
    public static final int color_item_normal = 0x7f0c0091;
    public static final int color_item_parent_bg = 0x7f0c0092;
    public static final int color_item_tag_bg = 0x7f0c0093;
    public static final int color_item_text = 0x7f0c0094;
    public static final int color_item_time = 0x7f0c0095;
    public static final int color_item_title = 0x7f0c0096;
    public static final int color_login_agreement = 0x7f0c0097;
    public static final int color_main_bottom_point = 0x7f0c0098;
    public static final int color_normal_text = 0x7f0c0099;
    public static final int color_notify_num_bg = 0x7f0c009a;
    public static final int color_search_tip_divider = 0x7f0c009b;
    public static final int color_share_dialog_bg = 0x7f0c009c;
    public static final int color_share_dialog_bg_night = 0x7f0c009d;
    public static final int color_tab_text = 0x7f0c009e;
    public static final int color_tab_text_select = 0x7f0c009f;
    public static final int color_title_bar = 0x7f0c00a0;
    public static final int color_title_text = 0x7f0c00a1;
    /**
     * These fields are listed in name order, just like the color_ block. Changing any lower-run
     * name would shift the IDs of the fields after it only if the whole table were numbered again.
     * Fields compiled elsewhere keep their old values until that code is compiled again.
     */
    public static final int comment_dialog_item_text_color = 0x7f0c00a2;
    public static final int design_fab_shadow_end_color = 0x7f0c00a3;
    public static final int design_fab_shadow_mid_color = 0x7f0c00a4;
    public static final int design_fab_shadow_start_color = 0x7f0c00a5;
    public static final int design_fab_stroke_end_inner_color = 0x7f0c00a6;
    public static final int design_fab_stroke_end_outer_color = 0x7f0c00a7;
    public static final int design_fab_stroke_top_inner_color = 0x7f0c00a8;
    public static final int design_fab_stroke_top_outer_color = 0x7f0c00a9;
    public static final int design_snackbar_background_color = 0x7f0c00aa;
    public static final int design_textinput_error_color = 0x7f0c00ab;
    public static final int dim_foreground_disabled_material_dark = 0x7f0c00ac;
    public static final int dim_foreground_disabled_material_light = 0x7f0c00ad;
    public static final int dim_foreground_material_dark = 0x7f0c00ae;
    public static final int dim_foreground_material_light = 0x7f0c00af;
    public static final int favorite_card_story_color = 0x7f0c00b0;
    public static final int favorite_card_subtitle = 0x7f0c00b1;
    public static final int favorite_card_title = 0x7f0c00b2;
    public static final int foreground_material_dark = 0x7f0c00b3;
    public static final int foreground_material_light = 0x7f0c00b4;
    public static final int fragment_creative_choiceitem_text_color = 0x7f0c00b5;
    public static final int fragment_creative_choiceitem_tvstroke_color = 0x7f0c00b6;
    public static final int fragment_listview_divider_color = 0x7f0c00b7;
    public static final int highlighted_text_material_dark = 0x7f0c00b8;
    public static final int highlighted_text_material_light = 0x7f0c00b9;
    public static final int hint_foreground_material_dark = 0x7f0c00ba;
    public static final int hint_foreground_material_light = 0x7f0c00bb;
    /**
     * This field and item_dynamic_night_selector belong to the upper run (0x00e6, 0x00e7). So
     * hint_foreground_material_light at 0x00bb and material_blue_grey_800 at 0x00bc stay one apart
     * across them.
     */
    public static final int item_dynamic_day_selector = 0x7f0c00e6;
    public static final int item_dynamic_night_selector = 0x7f0c00e7;
    public static final int material_blue_grey_800 = 0x7f0c00bc;
    public static final int material_blue_grey_900 = 0x7f0c00bd;
    public static final int material_blue_grey_950 = 0x7f0c00be;
    public static final int material_deep_teal_200 = 0x7f0c00bf;
    public static final int material_deep_teal_500 = 0x7f0c00c0;
    /**
     * Names sort as strings, not as numbers, so material_grey_50 (0x00c3) comes after
     * material_grey_300 (0x00c2): '3' < '5' at the first differing character.
     */
    public static final int material_grey_100 = 0x7f0c00c1;
    public static final int material_grey_300 = 0x7f0c00c2;
    public static final int material_grey_50 = 0x7f0c00c3;
    public static final int material_grey_600 = 0x7f0c00c4;
    public static final int material_grey_800 = 0x7f0c00c5;
    public static final int material_grey_850 = 0x7f0c00c6;
    public static final int material_grey_900 = 0x7f0c00c7;
    public static final int primary_dark_material_dark = 0x7f0c00c8;
    public static final int primary_dark_material_light = 0x7f0c00c9;
    public static final int primary_material_dark = 0x7f0c00ca;
    public static final int primary_material_light = 0x7f0c00cb;
    public static final int primary_text_default_material_dark = 0x7f0c00cc;
    public static final int primary_text_default_material_light = 0x7f0c00cd;
    public static final int primary_text_disabled_material_dark = 0x7f0c00ce;
    public static final int primary_text_disabled_material_light = 0x7f0c00cf;
    public static final int ripple_material_dark = 0x7f0c00d0;
    public static final int ripple_material_light = 0x7f0c00d1;
    public static final int secondary_text_default_material_dark = 0x7f0c00d2;
    public static final int secondary_text_default_material_light = 0x7f0c00d3;
    public static final int secondary_text_disabled_material_dark = 0x7f0c00d4;
    public static final int secondary_text_disabled_material_light = 0x7f0c00d5;
    /**
     * This field takes 0x00e8 in the upper run, between item_dynamic_night_selector (0x00e7) and
     * switch_thumb_material_dark (0x00e9). Those are its upper-run neighbours by name, not its
     * neighbours in this listing.
     */
    public static final int sort_text_color_selector = 0x7f0c00e8;
    /**
     * The lower run continues straight from secondary_text_disabled_material_light at 0x00d5. This
     * field takes 0x00d6 because sort_text_color_selector, listed between them, belongs to the
     * upper run.
     */
    public static final int story_item_type_jielong = 0x7f0c00d6;
    public static final int switch_thumb_disabled_material_dark = 0x7f0c00d7;
    public static final int switch_thumb_disabled_material_light = 0x7f0c00d8;
    /**
     * The switch_thumb_* names split between runs. The two plain ones take 0x00e9 and 0x00ea,
     * while the _disabled_ and _normal_ forms around them take 0x00d7, 0x00d8, 0x00d9 and 0x00da
     * in the lower run.
     */
    public static final int switch_thumb_material_dark = 0x7f0c00e9;
    public static final int switch_thumb_material_light = 0x7f0c00ea;
    public static final int switch_thumb_normal_material_dark = 0x7f0c00d9;
    public static final int switch_thumb_normal_material_light = 0x7f0c00da;
    /**
     * The four tab_text_* fields and the two tag_sort_* fields below them fill the top of the
     * upper run, 0x00eb to 0x00f0. tag_sort_selector_night holds 0x00f0, the highest ID in the
     * class.
     */
    public static final int tab_text_day_selector = 0x7f0c00eb;
    public static final int tab_text_night_selector = 0x7f0c00ec;
    public static final int tab_text_selector = 0x7f0c00ed;
    public static final int tab_text_selector_night = 0x7f0c00ee;
    public static final int tag_sort_selector = 0x7f0c00ef;
    public static final int tag_sort_selector_night = 0x7f0c00f0;
    /**
     * This is the last field by name but not the highest ID. At 0x00db it closes the lower run,
     * one below the 0x00dc where abc_background_cache_hint_selector_material_dark opens the upper
     * run. Together the two runs leave no number unused from 0x0000 to 0x00f0.
     */
    public static final int tag_story_violation_color = 0x7f0c00db;
}

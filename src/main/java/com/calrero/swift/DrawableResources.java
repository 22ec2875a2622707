/*
 * Holds a fixed table of named int constants and nothing else: there are no methods and no
 * instance state, and every member is public, static and final. Most constants get their value in
 * the declaration, which makes them compile-time constants whose values Java copies into each
 * class that reads them when that class is compiled. Ten are blank finals that the static block
 * assigns once, when this class is initialized, so readers fetch those from this class at run
 * time. No two constants in this class share a value.
 */
package com.calrero.swift;

/**
 * Being final, the class cannot be subclassed, and because every field is static, callers read
 * values as DrawableResources.name without making an instance.
 */
public final class DrawableResources {
	/**
	 * The abs__ constants form one unbroken run. Their 112 names, down to abs__toast_frame, take
	 * every value from 2130837505 to 2130837616 in the same order as their alphabetical names. A
	 * name added in the middle can keep that order only if every value after it shifts.
	 */
	public static final int abs__ab_bottom_solid_dark_holo = 2130837505;
	public static final int abs__ab_bottom_solid_inverse_holo = 2130837506;
	public static final int abs__ab_bottom_solid_light_holo = 2130837507;
	public static final int abs__ab_bottom_transparent_dark_holo = 2130837508;
	public static final int abs__ab_bottom_transparent_light_holo = 2130837509;
	public static final int abs__ab_share_pack_holo_dark = 2130837510;
	public static final int abs__ab_share_pack_holo_light = 2130837511;
	public static final int abs__ab_solid_dark_holo = 2130837512;
	public static final int abs__ab_solid_light_holo = 2130837513;
	public static final int abs__ab_solid_shadow_holo = 2130837514;
	public static final int abs__ab_stacked_solid_dark_holo = 2130837515;
	public static final int abs__ab_stacked_solid_light_holo = 2130837516;
	public static final int abs__ab_stacked_transparent_dark_holo = 2130837517;
	public static final int abs__ab_stacked_transparent_light_holo = 2130837518;
	public static final int abs__ab_transparent_dark_holo = 2130837519;
	public static final int abs__ab_transparent_light_holo = 2130837520;
	public static final int abs__activated_background_holo_dark = 2130837521;
	public static final int abs__activated_background_holo_light = 2130837522;
	public static final int abs__btn_cab_done_default_holo_dark = 2130837523;
	public static final int abs__btn_cab_done_default_holo_light = 2130837524;
	public static final int abs__btn_cab_done_focused_holo_dark = 2130837525;
	public static final int abs__btn_cab_done_focused_holo_light = 2130837526;
	public static final int abs__btn_cab_done_holo_dark = 2130837527;
	public static final int abs__btn_cab_done_holo_light = 2130837528;
	public static final int abs__btn_cab_done_pressed_holo_dark = 2130837529;
	public static final int abs__btn_cab_done_pressed_holo_light = 2130837530;
	public static final int abs__cab_background_bottom_holo_dark = 2130837531;
	public static final int abs__cab_background_bottom_holo_light = 2130837532;
	public static final int abs__cab_background_top_holo_dark = 2130837533;
	public static final int abs__cab_background_top_holo_light = 2130837534;
	public static final int abs__ic_ab_back_holo_dark = 2130837535;
	public static final int abs__ic_ab_back_holo_light = 2130837536;
	public static final int abs__ic_cab_done_holo_dark = 2130837537;
	public static final int abs__ic_cab_done_holo_light = 2130837538;
	/**
	 * The four abs__ic_clear names take four consecutive values, 2130837539 to 2130837542, because
	 * the run above follows name order.
	 */
	public static final int abs__ic_clear = 2130837539;
	public static final int abs__ic_clear_disabled = 2130837540;
	public static final int abs__ic_clear_holo_light = 2130837541;
	public static final int abs__ic_clear_normal = 2130837542;
	public static final int abs__ic_clear_search_api_disabled_holo_light = 2130837543;
	public static final int abs__ic_clear_search_api_holo_light = 2130837544;
	public static final int abs__ic_commit_search_api_holo_dark = 2130837545;
	public static final int abs__ic_commit_search_api_holo_light = 2130837546;
	public static final int abs__ic_go = 2130837547;
	public static final int abs__ic_go_search_api_holo_light = 2130837548;
	public static final int abs__ic_menu_moreoverflow_holo_dark = 2130837549;
	public static final int abs__ic_menu_moreoverflow_holo_light = 2130837550;
	public static final int abs__ic_menu_moreoverflow_normal_holo_dark = 2130837551;
	public static final int abs__ic_menu_moreoverflow_normal_holo_light = 2130837552;
	public static final int abs__ic_menu_share_holo_dark = 2130837553;
	public static final int abs__ic_menu_share_holo_light = 2130837554;
	public static final int abs__ic_search = 2130837555;
	public static final int abs__ic_search_api_holo_light = 2130837556;
	public static final int abs__ic_voice_search = 2130837557;
	public static final int abs__ic_voice_search_api_holo_light = 2130837558;
	public static final int abs__item_background_holo_dark = 2130837559;
	public static final int abs__item_background_holo_light = 2130837560;
	public static final int abs__list_activated_holo = 2130837561;
	public static final int abs__list_divider_holo_dark = 2130837562;
	public static final int abs__list_divider_holo_light = 2130837563;
	public static final int abs__list_focused_holo = 2130837564;
	public static final int abs__list_longpressed_holo = 2130837565;
	public static final int abs__list_pressed_holo_dark = 2130837566;
	public static final int abs__list_pressed_holo_light = 2130837567;
	/**
	 * The two list_selector_background_transition names come just before the disabled and plain
	 * list_selector names, 2130837568 to 2130837573, because underscore-led suffixes sort in this
	 * order by name.
	 */
	public static final int abs__list_selector_background_transition_holo_dark = 2130837568;
	public static final int abs__list_selector_background_transition_holo_light = 2130837569;
	public static final int abs__list_selector_disabled_holo_dark = 2130837570;
	public static final int abs__list_selector_disabled_holo_light = 2130837571;
	public static final int abs__list_selector_holo_dark = 2130837572;
	public static final int abs__list_selector_holo_light = 2130837573;
	public static final int abs__menu_dropdown_panel_holo_dark = 2130837574;
	public static final int abs__menu_dropdown_panel_holo_light = 2130837575;
	public static final int abs__progress_bg_holo_dark = 2130837576;
	public static final int abs__progress_bg_holo_light = 2130837577;
	public static final int abs__progress_horizontal_holo_dark = 2130837578;
	public static final int abs__progress_horizontal_holo_light = 2130837579;
	public static final int abs__progress_medium_holo = 2130837580;
	public static final int abs__progress_primary_holo_dark = 2130837581;
	public static final int abs__progress_primary_holo_light = 2130837582;
	public static final int abs__progress_secondary_holo_dark = 2130837583;
	public static final int abs__progress_secondary_holo_light = 2130837584;
	public static final int abs__search_dropdown_dark = 2130837585;
	public static final int abs__search_dropdown_light = 2130837586;
	public static final int abs__spinner_48_inner_holo = 2130837587;
	public static final int abs__spinner_48_outer_holo = 2130837588;
	public static final int abs__spinner_ab_default_holo_dark = 2130837589;
	public static final int abs__spinner_ab_default_holo_light = 2130837590;
	public static final int abs__spinner_ab_disabled_holo_dark = 2130837591;
	public static final int abs__spinner_ab_disabled_holo_light = 2130837592;
	public static final int abs__spinner_ab_focused_holo_dark = 2130837593;
	public static final int abs__spinner_ab_focused_holo_light = 2130837594;
	public static final int abs__spinner_ab_holo_dark = 2130837595;
	public static final int abs__spinner_ab_holo_light = 2130837596;
	public static final int abs__spinner_ab_pressed_holo_dark = 2130837597;
	public static final int abs__spinner_ab_pressed_holo_light = 2130837598;
	public static final int abs__tab_indicator_ab_holo = 2130837599;
	public static final int abs__tab_selected_focused_holo = 2130837600;
	public static final int abs__tab_selected_holo = 2130837601;
	public static final int abs__tab_selected_pressed_holo = 2130837602;
	public static final int abs__tab_unselected_pressed_holo = 2130837603;
	public static final int abs__textfield_search_default_holo_dark = 2130837604;
	public static final int abs__textfield_search_default_holo_light = 2130837605;
	public static final int abs__textfield_search_right_default_holo_dark = 2130837606;
	public static final int abs__textfield_search_right_default_holo_light = 2130837607;
	public static final int abs__textfield_search_right_selected_holo_dark = 2130837608;
	public static final int abs__textfield_search_right_selected_holo_light = 2130837609;
	public static final int abs__textfield_search_selected_holo_dark = 2130837610;
	public static final int abs__textfield_search_selected_holo_light = 2130837611;
	public static final int abs__textfield_searchview_holo_dark = 2130837612;
	public static final int abs__textfield_searchview_holo_light = 2130837613;
	public static final int abs__textfield_searchview_right_holo_dark = 2130837614;
	public static final int abs__textfield_searchview_right_holo_light = 2130837615;
	/**
	 * abs__toast_frame closes the contiguous run at 2130837616. The next value used in this class,
	 * default_ptr_flip at 2130837725 in the static block, is 109 higher, so no constant here takes
	 * any of the 108 values in between.
	 */
	public static final int abs__toast_frame = 2130837616;
	/**
	 * This is a blank final: with no initializer it is not a compile-time constant, so it cannot
	 * be a switch case label or an annotation value. The static block must assign it exactly once,
	 * or the class does not compile.
	 */
	public static final int default_ptr_flip;
	public static final int default_ptr_rotate;
	/**
	 * From here the inline values are no longer contiguous. dialog_background, at 2130837729, sits
	 * just above default_ptr_rotate, which the static block sets to 2130837726, and
	 * frame_default_loading then jumps to 2130837840.
	 */
	public static final int dialog_background = 2130837729;
	public static final int frame_default_loading = 2130837840;
	/**
	 * ic_load_empty, ic_load_error and ic_no_network take three consecutive values, 2130837864 to
	 * 2130837866.
	 */
	public static final int ic_load_empty = 2130837864;
	public static final int ic_load_error = 2130837865;
	public static final int ic_no_network = 2130837866;
	/**
	 * The three indicator_ blank finals get 2130837904 to 2130837906 in the static block, ten
	 * below loading_rotate_icon at 2130837916.
	 */
	public static final int indicator_arrow;
	public static final int indicator_bg_bottom;
	public static final int indicator_bg_top;
	public static final int loading_rotate_icon = 2130837916;
	/**
	 * loading_tab_01 through loading_tab_07 take seven consecutive values, 2130837917 to
	 * 2130837923, in the order of their suffixes. For example, loading_tab_01 + 3 equals
	 * loading_tab_04 at 2130837920, but only while the run stays unbroken.
	 */
	public static final int loading_tab_01 = 2130837917;
	public static final int loading_tab_02 = 2130837918;
	public static final int loading_tab_03 = 2130837919;
	public static final int loading_tab_04 = 2130837920;
	public static final int loading_tab_05 = 2130837921;
	public static final int loading_tab_06 = 2130837922;
	public static final int loading_tab_07 = 2130837923;
	public static final int ptr_rotate_arrow = 2130837994;
	public static final int rotate_loading = 2130838004;
	/**
	 * round_button_normal, round_button_pressed and round_button_selector follow rotate_loading
	 * (2130838004) at 2130838005 to 2130838007.
	 */
	public static final int round_button_normal = 2130838005;
	public static final int round_button_pressed = 2130838006;
	public static final int round_button_selector = 2130838007;
	/**
	 * The last five names are blank finals again, so each depends on the static block for its
	 * value.
	 */
	public static final int scan_qr_code;
	public static final int scan_qr_code_line;
	public static final int shadow_bottom;
	public static final int shadow_left;
	public static final int shadow_right;

	static {
		default_ptr_flip = 2130837725;
		default_ptr_rotate = 2130837726;
		indicator_arrow = 2130837904;
		indicator_bg_bottom = 2130837905;
		indicator_bg_top = 2130837906;
		// scan_qr_code and scan_qr_code_line take 2130838009 and 2130838010. That leaves
		// 2130838008, between them and round_button_selector, unused in this class.
		scan_qr_code = 2130838009;
		scan_qr_code_line = 2130838010;
		// The three shadow_ constants take 2130838019 to 2130838021, the highest values in this
		// class.
		shadow_bottom = 2130838019;
		shadow_left = 2130838020;
		shadow_right = 2130838021;
	}
}

/*
 * Holds named int constants with no behaviour. The 21 abs__ names are initialized in place with
 * consecutive values 2130903040 to 2130903060, in name order. The eight other blank finals are set
 * once in the static block when the class is initialized.
 */
package com.calrero.swift;

/**
 * Final with only static fields, so it is used as LayoutResources.name.
 */
public final class LayoutResources {
	public static final int abs__action_bar_home = 2130903040;
	public static final int abs__action_bar_tab = 2130903041;
	public static final int abs__action_bar_tab_bar_view = 2130903042;
	public static final int abs__action_bar_title_item = 2130903043;
	public static final int abs__action_menu_item_layout = 2130903044;
	public static final int abs__action_menu_layout = 2130903045;
	public static final int abs__action_mode_bar = 2130903046;
	public static final int abs__action_mode_close_item = 2130903047;
	public static final int abs__activity_chooser_view = 2130903048;
	public static final int abs__activity_chooser_view_list_item = 2130903049;
	public static final int abs__list_menu_item_checkbox = 2130903050;
	public static final int abs__list_menu_item_icon = 2130903051;
	public static final int abs__list_menu_item_radio = 2130903052;
	public static final int abs__popup_menu_item_layout = 2130903053;
	public static final int abs__screen_action_bar = 2130903054;
	public static final int abs__screen_action_bar_overlay = 2130903055;
	public static final int abs__screen_simple = 2130903056;
	public static final int abs__screen_simple_overlay_action_mode = 2130903057;
	public static final int abs__search_dropdown_item_icons_2line = 2130903058;
	public static final int abs__search_view = 2130903059;
	public static final int abs__simple_dropdown_hint = 2130903060;
	/**
	 * The six names from ptr_default_footer to pull_to_refresh_header_vertical get consecutive
	 * values 2130903261 to 2130903266. reverse_listview_headview then skips to 2130903268.
	 */
	public static final int ptr_default_footer;
	public static final int ptr_default_header;
	public static final int ptr_main_layout;
	public static final int ptr_status_layout;
	public static final int pull_to_refresh_header_horizontal;
	public static final int pull_to_refresh_header_vertical;
	public static final int reverse_listview_headview;
	/**
	 * The two inline sherlock_ names take 2130903274 and 2130903275. Neither 2130903276 nor
	 * 2130903267 is used in this class.
	 */
	public static final int sherlock_spinner_dropdown_item = 2130903274;
	public static final int sherlock_spinner_item = 2130903275;
	public static final int status_empty_error_nonet_layout = 2130903277;
	public static final int status_loading_layout = 2130903278;
	/**
	 * swipeback_layout, at 2130903279, is a blank final even though the inline status_ constants
	 * just before it end at 2130903278.
	 */
	public static final int swipeback_layout;

	static {
		ptr_default_footer = 2130903261;
		ptr_default_header = 2130903262;
		ptr_main_layout = 2130903263;
		ptr_status_layout = 2130903264;
		pull_to_refresh_header_horizontal = 2130903265;
		pull_to_refresh_header_vertical = 2130903266;
		reverse_listview_headview = 2130903268;
		swipeback_layout = 2130903279;
	}
}

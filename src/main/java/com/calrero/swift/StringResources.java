/*
 * Holds named int constants and nothing else. Some are compile-time constants initialized in
 * place; the rest are blank finals that the static block assigns once during class initialization,
 * so only the inline ones can serve as switch case labels or annotation values.
 */
package com.calrero.swift;

/**
 * Final with static members only, so callers read StringResources.name directly.
 */
public final class StringResources {
	/**
	 * The 13 abs__ constants take every value from 2131558402 to 2131558414, in name order.
	 */
	public static final int abs__action_bar_home_description = 2131558402;
	public static final int abs__action_bar_up_description = 2131558403;
	public static final int abs__action_menu_overflow_description = 2131558404;
	public static final int abs__action_mode_done = 2131558405;
	public static final int abs__activity_chooser_view_see_all = 2131558406;
	public static final int abs__activitychooserview_choose_application = 2131558407;
	public static final int abs__searchview_description_clear = 2131558408;
	public static final int abs__searchview_description_query = 2131558409;
	public static final int abs__searchview_description_search = 2131558410;
	public static final int abs__searchview_description_submit = 2131558411;
	public static final int abs__searchview_description_voice = 2131558412;
	public static final int abs__shareactionprovider_share_with = 2131558413;
	public static final int abs__shareactionprovider_share_with_application = 2131558414;
	/**
	 * app_name is 2131558426, and the four common_ constants take consecutive values 2131558444 to
	 * 2131558447.
	 */
	public static final int app_name = 2131558426;
	public static final int common_loading_error = 2131558444;
	public static final int common_network_setting_bt = 2131558445;
	public static final int common_not_network_message = 2131558446;
	public static final int common_reload_bt = 2131558447;
	/**
	 * The cube_ run covers 2131558460 to 2131558473 without gaps but mixes the two kinds of field.
	 * The nine cube_ptr_ names, click_to_load_more and loading are blank finals, while
	 * load_more_error, loaded_empty and loaded_no_more (2131558470 to 2131558472) are inline.
	 */
	public static final int cube_ptr_hours_ago;
	public static final int cube_ptr_last_update;
	public static final int cube_ptr_minutes_ago;
	public static final int cube_ptr_pull_down;
	public static final int cube_ptr_pull_down_to_refresh;
	public static final int cube_ptr_refresh_complete;
	public static final int cube_ptr_refreshing;
	public static final int cube_ptr_release_to_refresh;
	public static final int cube_ptr_seconds_ago;
	public static final int cube_views_load_more_click_to_load_more;
	public static final int cube_views_load_more_error = 2131558470;
	public static final int cube_views_load_more_loaded_empty = 2131558471;
	public static final int cube_views_load_more_loaded_no_more = 2131558472;
	public static final int cube_views_load_more_loading;
	public static final int empty_data = 2131558486;
	/**
	 * The six pull_to_refresh_ blank finals get 2131558602 to 2131558607: first the three
	 * from_bottom labels, then the three plain ones.
	 */
	public static final int pull_to_refresh_from_bottom_pull_label;
	public static final int pull_to_refresh_from_bottom_refreshing_label;
	public static final int pull_to_refresh_from_bottom_release_label;
	public static final int pull_to_refresh_pull_label;
	public static final int pull_to_refresh_refreshing_label;
	public static final int pull_to_refresh_release_label;

	static {
		cube_ptr_hours_ago = 2131558460;
		cube_ptr_last_update = 2131558461;
		cube_ptr_minutes_ago = 2131558462;
		cube_ptr_pull_down = 2131558463;
		cube_ptr_pull_down_to_refresh = 2131558464;
		cube_ptr_refresh_complete = 2131558465;
		cube_ptr_refreshing = 2131558466;
		cube_ptr_release_to_refresh = 2131558467;
		cube_ptr_seconds_ago = 2131558468;
		cube_views_load_more_click_to_load_more = 2131558469;
		cube_views_load_more_loading = 2131558473;
		pull_to_refresh_from_bottom_pull_label = 2131558602;
		pull_to_refresh_from_bottom_refreshing_label = 2131558603;
		pull_to_refresh_from_bottom_release_label = 2131558604;
		pull_to_refresh_pull_label = 2131558605;
		pull_to_refresh_refreshing_label = 2131558606;
		pull_to_refresh_release_label = 2131558607;
	}
}

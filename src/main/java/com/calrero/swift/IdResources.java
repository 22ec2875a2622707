/*
 * Holds a fixed table of named int constants with no methods and no instance state. Most constants
 * are initialized in place and so are compile-time constants; the rest are blank finals that the
 * static block assigns when the class is initialized. Values range from 2131492864 (left) up to
 * 2131493887 (swipe).
 */
package com.calrero.swift;

/**
 * Final, with static members only, so callers read IdResources.name directly.
 */
public final class IdResources {
	/**
	 * Values do not follow name order. abs__action_bar is 2131492935, while
	 * abs__action_bar_container, listed after it, is 2131492934, so no code should rely on the
	 * order of names matching the order of values.
	 */
	public static final int abs__action_bar = 2131492935;
	public static final int abs__action_bar_container = 2131492934;
	public static final int abs__action_bar_subtitle = 2131492920;
	public static final int abs__action_bar_title = 2131492919;
	public static final int abs__action_context_bar = 2131492936;
	public static final int abs__action_menu_divider = 2131492892;
	public static final int abs__action_menu_presenter = 2131492893;
	public static final int abs__action_mode_bar = 2131492940;
	public static final int abs__action_mode_bar_stub = 2131492939;
	public static final int abs__action_mode_close_button = 2131492923;
	public static final int abs__activity_chooser_view_content = 2131492924;
	/**
	 * abs__checkbox, abs__radio and abs__shortcut take consecutive values 2131492931 to
	 * 2131492933, even though other names sit between them in this list.
	 */
	public static final int abs__checkbox = 2131492931;
	public static final int abs__content = 2131492937;
	public static final int abs__default_activity_button = 2131492927;
	public static final int abs__expand_activities_button = 2131492925;
	public static final int abs__home = 2131492894;
	public static final int abs__icon = 2131492929;
	public static final int abs__image = 2131492926;
	public static final int abs__imageButton = 2131492921;
	public static final int abs__list_item = 2131492928;
	public static final int abs__progress_circular = 2131492895;
	public static final int abs__progress_horizontal = 2131492896;
	public static final int abs__radio = 2131492932;
	/**
	 * The abs__search_ group and abs__submit_area fill 2131492942 to 2131492952 without gaps, but
	 * not in name order. search_bar is 942, badge 943, button 944, edit_frame 945, mag_icon 946,
	 * plate 947, src_text 948, close_btn 949, submit_area 950, go_btn 951 and voice_btn 952.
	 */
	public static final int abs__search_badge = 2131492943;
	public static final int abs__search_bar = 2131492942;
	public static final int abs__search_button = 2131492944;
	public static final int abs__search_close_btn = 2131492949;
	public static final int abs__search_edit_frame = 2131492945;
	public static final int abs__search_go_btn = 2131492951;
	public static final int abs__search_mag_icon = 2131492946;
	public static final int abs__search_plate = 2131492947;
	public static final int abs__search_src_text = 2131492948;
	public static final int abs__search_voice_btn = 2131492952;
	public static final int abs__shortcut = 2131492933;
	public static final int abs__split_action_bar = 2131492938;
	public static final int abs__submit_area = 2131492950;
	public static final int abs__textButton = 2131492922;
	public static final int abs__title = 2131492930;
	public static final int abs__up = 2131492897;
	public static final int all = 2131492891;
	/**
	 * auto_focus is a blank final, so reading it makes the static block run if the class has not
	 * yet been initialized. Reading an inline constant such as both does not.
	 */
	public static final int auto_focus;
	public static final int both = 2131492869;
	public static final int bottom = 2131492890;
	public static final int chatting_load_progress = 2131493868;
	/**
	 * decode, decode_failed and decode_succeeded get 2131492903 to 2131492905 in the static block.
	 * The inline encode_failed and encode_succeeded continue at 2131492906 and 2131492907, so one
	 * run of values spans both ways of setting them.
	 */
	public static final int decode;
	public static final int decode_failed;
	public static final int decode_succeeded;
	/**
	 * The _0 and _1 sets interleave in reverse. progress_view_1, progress_bar_1 and dialog_msg_1
	 * are 2131493881 to 2131493883, and progress_view_0, progress_bar_0 and dialog_msg_0 are
	 * 2131493884 to 2131493886, so a 0 suffix gets the higher value.
	 */
	public static final int dialog_msg_0 = 2131493886;
	public static final int dialog_msg_1 = 2131493883;
	public static final int disableHome = 2131492888;
	public static final int disabled = 2131492866;
	public static final int edit_query = 2131492941;
	public static final int encode_failed = 2131492906;
	public static final int encode_succeeded = 2131492907;
	public static final int fl_inner;
	public static final int flip = 2131492874;
	public static final int gridview;
	public static final int homeAsUp = 2131492885;
	public static final int iv_setting;
	public static final int iv_title_image;
	public static final int launch_product_query;
	public static final int left = 2131492864;
	public static final int listMode = 2131492881;
	public static final int ll_content = 2131493821;
	public static final int load_more_list_view_container;
	public static final int manualOnly = 2131492870;
	public static final int more_default_footer_text_view;
	public static final int normal = 2131492880;
	public static final int progress_bar_0 = 2131493885;
	public static final int progress_bar_1 = 2131493882;
	public static final int progress_view_0 = 2131493884;
	public static final int progress_view_1 = 2131493881;
	public static final int ptr_classic_header_rotate_view;
	public static final int ptr_classic_header_rotate_view_header_last_update;
	/**
	 * Only header_text, among the ptr_classic_header_rotate_view names, is initialized in place
	 * (2131493641). Its siblings are blank finals set to 2131493642 to 2131493645, so only this
	 * one can be a switch case label.
	 */
	public static final int ptr_classic_header_rotate_view_header_text = 2131493641;
	public static final int ptr_classic_header_rotate_view_header_title;
	public static final int ptr_classic_header_rotate_view_progressbar;
	public static final int pullDownFromTop = 2131492871;
	public static final int pullFromEnd = 2131492868;
	public static final int pullFromStart = 2131492867;
	public static final int pullUpFromBottom = 2131492872;
	public static final int pull_to_refresh_image;
	public static final int pull_to_refresh_progress;
	public static final int pull_to_refresh_sub_text;
	public static final int pull_to_refresh_text;
	public static final int pull_to_refresh_text_layout = 2131493862;
	public static final int quit;
	public static final int restart_preview;
	public static final int return_scan_result;
	public static final int right = 2131492865;
	public static final int rl_content_view_layout = 2131493879;
	public static final int rotate = 2131492873;
	public static final int rotate_header_list_view;
	public static final int rotate_header_list_view_frame;
	public static final int scrollview;
	public static final int search_book_contents_failed = 2131492914;
	public static final int search_book_contents_succeeded = 2131492915;
	public static final int showCustom = 2131492887;
	public static final int showHome = 2131492884;
	public static final int showTitle = 2131492886;
	public static final int status_view = 2131493880;
	/**
	 * swipe, at 2131493887, is the highest value in the class.
	 */
	public static final int swipe = 2131493887;
	public static final int tabMode = 2131492882;
	public static final int tv_message;
	public static final int useLogo = 2131492883;
	public static final int view_more_progressbar;
	public static final int viewpager = 2131492917;
	public static final int webview;
	public static final int wrap_content = 2131492889;

	static {
		auto_focus = 2131492898;
		decode = 2131492903;
		decode_failed = 2131492904;
		decode_succeeded = 2131492905;
		fl_inner = 2131493859;
		gridview = 2131492908;
		iv_setting = 2131493639;
		iv_title_image = 2131493637;
		launch_product_query = 2131492909;
		load_more_list_view_container = 2131493857;
		more_default_footer_text_view = 2131493647;
		ptr_classic_header_rotate_view = 2131493644;
		ptr_classic_header_rotate_view_header_last_update = 2131493643;
		ptr_classic_header_rotate_view_header_title = 2131493642;
		ptr_classic_header_rotate_view_progressbar = 2131493645;
		pull_to_refresh_image = 2131493860;
		pull_to_refresh_progress = 2131493861;
		pull_to_refresh_sub_text = 2131493864;
		pull_to_refresh_text = 2131493863;
		quit = 2131492910;
		restart_preview = 2131492911;
		return_scan_result = 2131492912;
		rotate_header_list_view = 2131493858;
		rotate_header_list_view_frame = 2131493856;
		scrollview = 2131492913;
		tv_message = 2131493638;
		view_more_progressbar = 2131493646;
		webview = 2131492918;
	}
}

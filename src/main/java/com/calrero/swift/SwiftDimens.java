/*
 * Collects named int constants written as literals, grouped by name prefix such as indicator,
 * image, dim_, text_, register, resume, abs__ and wheel. No two constants share a value; the
 * lowest is abs__action_bar_default_height at 2131099648 and the highest zxing_height at
 * 2131099809, with several unused values between groups.
 */
package com.calrero.swift;

public final class SwiftDimens {
	/**
	 * The indicator trio and the image trio below count down by one per line, from
	 * indicator_right_padding at 2131099736 to image_detail_pager_margin at 2131099731.
	 */
	public static final int indicator_right_padding = 2131099736;
	public static final int indicator_internal_padding = 2131099735;
	public static final int indicator_corner_radius = 2131099734;
	
	public static final int image_thumbnail_spacing = 2131099733;
	public static final int image_thumbnail_size = 2131099732;
	public static final int image_detail_pager_margin = 2131099731;
	
	public static final int dp_160px = 2131099725;
	/**
	 * The dim_ constants fill 2131099678 through 2131099722 with no gap, ordered by their names
	 * read as text with dim_1_5 right after dim_1, not by the number in the name: dim_115 is
	 * 2131099684, dim_12 2131099685, dim_120 2131099686.
	 */
	public static final int dim_1 = 2131099678;
	public static final int dim_1_5 = 2131099679;
	public static final int dim_3 = 2131099703;
	public static final int dim_4 = 2131099709;
	public static final int dim_6 = 2131099713;
	public static final int dim_8 = 2131099718;
	public static final int dim_10 = 2131099680;
	public static final int dim_12 = 2131099685;
	public static final int dim_15 = 2131099690;
	public static final int dim_18 = 2131099695;
	public static final int dim_21 = 2131099698;
	public static final int dim_24 = 2131099701;
	public static final int dim_30 = 2131099704;
	public static final int dim_34 = 2131099706;
	public static final int dim_40 = 2131099710;
	public static final int dim_44 = 2131099711;

	public static final int dim_50 = 2131099712;
	public static final int dim_60 = 2131099714;
	public static final int dim_66 = 2131099715;
	public static final int dim_72 = 2131099716;
	public static final int dim_75 = 2131099717;
	public static final int dim_80 = 2131099719;
	public static final int dim_81 = 2131099720;
	public static final int dim_94 = 2131099721;
	public static final int dim_96 = 2131099722;
	public static final int dim_100 = 2131099681;

	public static final int dim_110 = 2131099682;
	public static final int dim_113= 2131099683;
	public static final int dim_115= 2131099684;
	public static final int dim_120 = 2131099686;
	public static final int dim_130 = 2131099687;
	public static final int dim_135 = 2131099688;
	public static final int dim_140 = 2131099689;
	/**
	 * Declared in this block, yet its value 2131099702 sits between dim_24 at 2131099701 and dim_3
	 * at 2131099703.
	 */
	public static final int dim_274 = 2131099702;

	public static final int dim_150 = 2131099691;
	public static final int dim_160 = 2131099692;
	public static final int dim_165 = 2131099693;
	public static final int dim_170 = 2131099694;
	public static final int dim_180 = 2131099696;
	public static final int dim_183 = 2131099697;

	public static final int dim_210 = 2131099699;
	public static final int dim_215 = 2131099700;
	public static final int dim_330 = 2131099705;
	public static final int dim_345 = 2131099707;
	public static final int dim_355 = 2131099708;
	
	/**
	 * The two avatar values are consecutive at 2131099757 and 2131099758; 2131099759 is not used
	 * in this class before text_12.
	 */
	public static final int size_avatar=2131099757;
	public static final int size_small_avatar=2131099758;
	
	public static final int head_text_size=2131099726;
	/**
	 * The text_ entries run from 2131099760 to 2131099768 in step with the rising number in each
	 * name.
	 */
	public static final int text_12=2131099760;
	public static final int text_14=2131099761;
	public static final int text_15=2131099762;
	public static final int text_18=2131099763;
	public static final int text_19=2131099764;
	public static final int text_20=2131099765;
	public static final int text_22=2131099766;
	public static final int text_24=2131099767;
	public static final int text_26=2131099768;
	
	/**
	 * The register_ values fill 2131099743 through 2131099749 in alphabetical order of the names,
	 * so register_agree_margintop is lowest although it is declared sixth.
	 */
	public static final int register_first_line_margintop=2131099746;
	public static final int register_second_line_margintop=2131099747;
	public static final int register_email_margintop=2131099745;
	public static final int register_sex_margintop=2131099748;
	public static final int register_year_margintop=2131099749;
	public static final int register_agree_margintop=2131099743;
	public static final int register_btn_register=2131099744;
	/**
	 * The additional_ trio spans 2131099665 to 2131099667 out of declaration order, with
	 * additional_username_margintop highest.
	 */
	public static final int additional_username_margintop=2131099667;
	public static final int additional_margintop=2131099665;
	public static final int additional_submit_margintop=2131099666;
	
	public static final int resume_list_popup_ymargin=2131099750;
	
	/**
	 * resume_normal_size at 2131099753 sits below resume_small_size at 2131099754 although it is
	 * declared after it.
	 */
	public static final int resume_modify_item_height=2131099751;
	public static final int resume_modify_item_left_width=2131099752;
	public static final int resume_small_size=2131099754;
	public static final int resume_normal_size=2131099753;
	
	/**
	 * 2131099755 is left unused between the resume entries and share_size at 2131099756.
	 */
	public static final int share_size=2131099756;
	
    /** Action bar **/
    public static final int abs__action_bar_default_height = 2131099648;
    /**
     * The abs__ entries span 2131099648 to 2131099663 with 2131099655 unused;
     * abs__config_prefDialogWidth at 2131099658 lies above both dialog widths declared before it.
     */
    public static final int abs__action_bar_icon_vertical_padding = 2131099649;
    public static final int abs__action_bar_title_text_size = 2131099653;
    public static final int abs__action_bar_subtitle_text_size = 2131099651;
    public static final int abs__action_bar_subtitle_top_margin = 2131099652;
    public static final int abs__action_bar_subtitle_bottom_margin = 2131099650;
    public static final int abs__action_button_min_width = 2131099654;
    public static final int abs__dialog_min_width_major = 2131099656;
    public static final int abs__dialog_min_width_minor = 2131099657;
    public static final int abs__config_prefDialogWidth = 2131099658;

    public static final int abs__dropdownitem_text_padding_left = 2131099660;
    public static final int abs__dropdownitem_text_padding_right = 2131099661;
    public static final int abs__dropdownitem_icon_width = 2131099659;

    public static final int abs__search_view_preferred_width = 2131099662;
    public static final int abs__search_view_text_min_width = 2131099663;
    /**
     * Follows the wheel values 2131099806 to 2131099808 directly and is the highest value in the
     * class.
     */
    public static final int zxing_height=  2131099809;
    
    public static final int header_footer_top_bottom_padding=2131099728;
    public static final int header_footer_left_right_padding=2131099727;
    
    /**
     * 2131099730 is unused between this value, 2131099729, and image_detail_pager_margin.
     */
    public static final int height_top_bar = 2131099729;
    
    public static final int wheel_item_height = 2131099806;
    public static final int wheel_item_space = 2131099807;
    public static final int wheel_text_size = 2131099808;
    
    public static final int publish_feeds_btm_img = 2131099740;
    public static final int publish_feeds_btm_img_left = 2131099741;
    public static final int publish_feeds_btm_padd = 2131099742;
    public static final int margin_chat_activity = 2131099738;
    public static final int margin_chat_content = 2131099739;
    /**
     * This and dim_item_chat_list_min_width below, 2131099724 and 2131099723, continue right after
     * the last plain dim_ value, dim_96 at 2131099722.
     */
    public static final int dim_tab_float_img_w = 2131099724;
    /** 谁看过我中人力资源专家icon大小*/
    public static final int item_who_see_me_hr_icon_height = 2131099737;
    public static final int dim_item_chat_list_min_width = 2131099723;
    
}

/*
 * Collects named int constants written as literals and grouped by name prefix: ptr entries, error
 * entries, action bar, search and window styles, and edge, border and shadow entries. No value
 * appears twice in the class and each group keeps to its own numeric range, so a new constant must
 * take a value none of the others uses.
 */
package com.calrero.swift;

public final class SwiftAttrs {
	/** 头部旋转请求时间 */
	public static final int ptr_rotate_ani_time = 2130772018;
	/** 展示容器div */
    public static final int ptr_header = 2130772019;
    /** 具体的内容div */
    public static final int ptr_content = 2130772020;
    /**
     * The ptr block, from ptr_rotate_ani_time at 2130772018 down to ptrDrawableBottom at
     * 2130772045, rises by exactly one per line with no gap.
     */
    public static final int ptr_resistance = 2130772021;
    public static final int ptr_ratio_of_header_height_to_refresh = 2130772022;
    /** 刷新的时候headerview停留的时长 */
    public static final int ptr_duration_to_close = 2130772023;
    /** 刷新的时候以head_height的高度停留的时长 */
    public static final int ptr_duration_to_close_header = 2130772024;
    public static final int ptr_pull_to_fresh = 2130772025;
    public static final int ptr_keep_header_when_refresh = 2130772026;
    /**
     * Names switch from underscores to camelCase here while the values keep counting up by one,
     * ptrRefreshableViewBackground being 2130772027.
     */
    public static final int ptrRefreshableViewBackground = 2130772027;
    public static final int ptrHeaderBackground = 2130772028;
    public static final int ptrHeaderTextColor = 2130772029;
    public static final int ptrHeaderSubTextColor = 2130772030;
    public static final int ptrMode = 2130772031;
    public static final int ptrShowIndicator = 2130772032;
    public static final int ptrDrawable = 2130772033;
    public static final int ptrDrawableStart = 2130772034;
    public static final int ptrDrawableEnd = 2130772035;
    public static final int ptrOverScroll = 2130772036;
    public static final int ptrHeaderTextAppearance = 2130772037;
    public static final int ptrSubHeaderTextAppearance = 2130772038;
    public static final int ptrAnimationStyle = 2130772039;
    public static final int ptrScrollingWhileRefreshingEnabled = 2130772040;
    public static final int ptrListViewExtrasEnabled = 2130772041;
    public static final int ptrRotateDrawableWhilePulling = 2130772042;
    public static final int ptrAdapterViewBackground = 2130772043;
    public static final int ptrDrawableTop = 2130772044;
    public static final int ptrDrawableBottom = 2130772045;
    // 错误图片
    public static final int iv_error_image = 2130771994;
    /**
     * This trio is numbered out of declaration order: tv_error_msg is 2130771992,
     * tv_error_msg_color 2130771993 and iv_error_image 2130771994.
     */
    public static final int tv_error_msg = 2130771992;
    public static final int tv_error_msg_color = 2130771993;

    // ActionBar样式
    public static final int actionDropDownStyle = 2130772131;
    /**
     * Apart from the seven values near 2130771968 below, the rest of the class is declared out of
     * numeric order yet fills every value from 2130772055 to 2130772153 once, as with
     * actionDropDownStyle at 2130772131 beside homeAsUpIndicator at 2130772133.
     */
    public static final int homeAsUpIndicator = 2130772133;
    public static final int dropdownListPreferredItemHeight = 2130772136;
    public static final int spinnerItemStyle = 2130772108;
    public static final int spinnerDropDownItemStyle = 2130772109;
    public static final int searchAutoCompleteTextView = 2130772110;
    public static final int searchDropdownBackground = 2130772111;
    public static final int searchViewCloseIcon = 2130772112;
    public static final int searchViewGoIcon = 2130772113;
    public static final int searchViewSearchIcon = 2130772114;
    public static final int searchViewVoiceIcon = 2130772115;
    public static final int selectableItemBackground = 2130772100;
    public static final int buttonStyleSmall = 2130772099;
    public static final int textAppearanceLargePopupMenu = 2130772102;
    public static final int textAppearanceSmallPopupMenu = 2130772103;
    public static final int textAppearanceSmall = 2130772104;
    public static final int actionMenuTextAppearance = 2130772090;
    public static final int actionMenuTextColor = 2130772091;
    public static final int textColorPrimaryDisableOnly = 2130772106;

    /**
     * The three listPreferred entries are consecutive, 2130772124 to 2130772126, while
     * searchViewEditQueryBackground at 2130772117 belongs numerically to the search run.
     */
    public static final int listPreferredItemHeightSmall = 2130772124;
    public static final int listPreferredItemPaddingLeft = 2130772125;
    public static final int listPreferredItemPaddingRight = 2130772126;
    public static final int searchViewEditQueryBackground = 2130772117;

    /**
     * SwipeBackLayoutStyle, background, backgroundSplit, divider, height, subtitleTextStyle and
     * titleTextStyle take 2130771968 through 2130771974, one value each, the lowest values in the
     * class.
     */
    public static final int SwipeBackLayoutStyle = 2130771968;
    public static final int background = 2130771969;
    public static final int backgroundSplit = 2130771970;
    public static final int divider = 2130771971;
    public static final int height = 2130771972;
    /**
     * navigationMode at 2130772055 is the lowest value of the large scattered run.
     */
    public static final int navigationMode = 2130772055;
    public static final int displayOptions = 2130772056;
    public static final int subtitle = 2130772058;
    public static final int subtitleTextStyle = 2130771973;
    public static final int title = 2130772057;
    public static final int titleTextStyle = 2130771974;
    public static final int icon = 2130772059;
    public static final int logo = 2130772060;
    public static final int backgroundStacked = 2130772061;
    public static final int customNavigationLayout = 2130772062;
    public static final int homeLayout = 2130772063;
    public static final int progressBarStyle = 2130772064;
    public static final int indeterminateProgressStyle = 2130772065;
    public static final int progressBarPadding = 2130772066;
    public static final int itemPadding = 2130772067;
    public static final int expandActivityOverflowButtonDrawable = 2130772069;
    public static final int initialActivityCount = 2130772068;
    public static final int horizontalDivider = 2130772071;
    public static final int verticalDivider = 2130772072;
    public static final int headerBackground = 2130772073;
    public static final int itemBackground = 2130772074;
    public static final int windowAnimationStyle = 2130772075;
    public static final int itemIconDisabledAlpha = 2130772076;
    public static final int preserveIconSpacing = 2130772077;
    public static final int actionBarTabStyle = 2130772080;
    public static final int actionBarTabBarStyle = 2130772081;
    public static final int actionBarTabTextStyle = 2130772082;
    public static final int actionOverflowButtonStyle = 2130772083;
    public static final int actionBarStyle = 2130772084;
    public static final int actionBarSplitStyle = 2130772085;
    public static final int actionBarWidgetTheme = 2130772086;
    public static final int actionBarSize = 2130772087;
    public static final int actionBarDivider = 2130772088;
    public static final int actionBarItemBackground = 2130772089;
    public static final int iconifiedByDefault = 2130772078;
    public static final int queryHint = 2130772079;
    public static final int windowActionBar = 2130772139;
    public static final int windowNoTitle = 2130772138;
    public static final int windowActionBarOverlay = 2130772140;
    public static final int windowActionModeOverlay = 2130772141;
    public static final int popupMenuStyle = 2130772135;
    public static final int actionButtonStyle = 2130772132;
    public static final int dividerVertical = 2130772130;
    public static final int dropDownListViewStyle = 2130772134;
    public static final int actionSpinnerItemStyle = 2130772137;
    public static final int activityChooserViewStyle = 2130772144;
    public static final int listPopupWindowStyle = 2130772143;
    public static final int windowSplitActionBar = 2130772142;
    public static final int activatedBackgroundIndicator = 2130772145;
    public static final int dropDownHintAppearance = 2130772146;
    /**
     * edge_size is 2130772149 and edge_flag 2130772150, so the border pair at 2130772147 and
     * 2130772148 sits numerically between dropDownHintAppearance and edge_size.
     */
    public static final int edge_size = 2130772149;
    public static final int swift_border_width = 2130772147;
    public static final int swift_border_color = 2130772148;
    public static final int edge_flag = 2130772150;
    public static final int shadow_left = 2130772151;
    public static final int shadow_right = 2130772152;
    public static final int shadow_bottom = 2130772153;
    /**
     * The actionMode entries are declared out of order but fill 2130772092 through 2130772098
     * without a gap, actionModeStyle lowest.
     */
    public static final int actionModeBackground = 2130772094;
    public static final int actionModeCloseButtonStyle = 2130772093;
    public static final int actionModeCloseDrawable = 2130772096;
    public static final int actionModePopupWindowStyle = 2130772098;
    public static final int actionModeShareDrawable = 2130772097;
    public static final int actionModeSplitBackground = 2130772095;
    public static final int actionModeStyle = 2130772092;
    /**
     * itemTextAppearance at 2130772070 falls between expandActivityOverflowButtonDrawable at
     * 2130772069 and horizontalDivider at 2130772071.
     */
    public static final int itemTextAppearance = 2130772070;
    public static final int searchResultListItemHeight = 2130772121;
    public static final int searchViewEditQuery = 2130772116;
    public static final int searchViewTextField = 2130772118;
    public static final int searchViewTextFieldRight = 2130772119;
    public static final int textAppearanceListItemSmall = 2130772127;
    /**
     * The search result pair is numbered in reverse of its declaration: title 2130772122, subtitle
     * 2130772123.
     */
    public static final int textAppearanceSearchResultSubtitle = 2130772123;
    public static final int textAppearanceSearchResultTitle = 2130772122;
    public static final int textColorPrimary = 2130772105;
    public static final int textColorPrimaryInverse = 2130772107;
    public static final int textColorSearchUrl = 2130772120;
    public static final int windowContentOverlay = 2130772101;
    public static final int windowMinWidthMajor = 2130772128;
    public static final int windowMinWidthMinor = 2130772129;
}

/*
 * Holds twelve int constants named for slide motions, written as literals. Their values fill
 * 2130968585 through 2130968596 with no gap or repeat and rise with the alphabetical order of the
 * names, slide_down_out lowest and slide_up_in2 highest.
 */
package com.calrero.swift;

/**
 * 屏幕跳转动画资源
 */
public final class SlideAnimRes {

	/** 从底部到上部 */
	public static final int slide_in_from_bottom = 2130968589;

	/** 从顶部到底部 */
	public static final int slide_in_from_top = 2130968590;

	/** 从底部滚动 */
	public static final int slide_in_bottom = 2130968588;

	public static final int slide_in = 2130968587;

	/** 向底部消失 */
	public static final int slide_out_bottom = 2130968592;

	/** 向底部消失 */
	public static final int slide_down_out = 2130968585;

	/** 向底部消失 */
	public static final int slide_down_out2 = 2130968586;

	/** 向上滑出 */
	public static final int slide_out_to_top = 2130968594;

	public static final int slide_out_to_bottom = 2130968593;

	public static final int slide_out = 2130968591;

	/** 从底部升起 */
	public static final int slide_up_in = 2130968595;

	/** 从底部升起 */
	public static final int slide_up_in2 = 2130968596;

}

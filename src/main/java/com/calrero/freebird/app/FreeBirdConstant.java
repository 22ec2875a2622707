package com.calrero.freebird.app;

/**
 * @class FreeBirdConstant
 * @desc 全局常量
 */
public class FreeBirdConstant {

	/** Handler消息: 网络请求成功 */
	public static final int NET_REQUES_SUCEES = 1000;
	/** Handler消息: 网络请求失败 */
	public static final int NET_REQUES_FAIL = 1001;
}

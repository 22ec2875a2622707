package com.calrero.freebird.constant.shebao;

/**
 * @class HospitalConstants
 * @desc 社保定点医院的默认选择
 */
public class HospitalConstants {

	/**
	 * 默认定点医院: [0] 第四家, [1] 第一家, [2] 第三家, [3] 第二家
	 */
	public static final String[] names = new String[] { "体育馆路社区卫生服务中心", "北京同仁医院",
			"北京朝阳医院", "北京大学人民医院" };
}

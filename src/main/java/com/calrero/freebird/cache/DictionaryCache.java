/*
 * Static holder, shared by every screen for the life of the process, of the dictionary lists that
 * the option menus read. Each list has a plain getter and setter with no copying or checks.
 * Whoever loads the dictionary calls the setters, and isCurrent decides by comparing the stored
 * MD5 with the server's whether that load can be skipped.
 */
package com.calrero.freebird.cache;

import com.calrero.freebird.modle.DicWordForm;
import com.calrero.freebird.request.result.DictionaryAndMD5Result.DictionaryAndMD5.DqForm;
import com.calrero.freebird.request.result.MD5Result;
import com.calrero.freebird.util.PrefUtil;

import java.util.List;

/**
 * @class DictionaryCache
 * @desc 字典数据(国籍、学历、民族、省市等)的内存缓存, 供各选项菜单使用
 */
public class DictionaryCache {

	/**
	 * All lists start null and stay so until their setter runs; the getters return whatever was
	 * set, null included.
	 */
	private static List<DicWordForm> country;
	private static List<DicWordForm> degree;
	private static List<DicWordForm> gongjj;
	private static List<DicWordForm> household;
	private static List<DicWordForm> marriage;
	private static List<DicWordForm> national;
	private static List<DicWordForm> shebao;
	private static List<DicWordForm> userKind;
	private static List<DicWordForm> userStatus;
	private static List<DicWordForm> shengyu;
	private static List<DicWordForm> jobTitle;
	private static List<DicWordForm> sex;
	/**
	 * The province list uses the server's DqForm type rather than DicWordForm.
	 */
	private static List<DqForm> provinceList;

	/**
	 * Whether the dictionary held here is the one the server's checksum names: an unchanged MD5
	 * keeps it, a changed one fetches it again.
	 */
	public static boolean isCurrent(MD5Result result) {
		// country alone stands for the loaded state, so it must be set whenever the lists are
		// filled, and a null data part means not current. Stored "x" with server "x" and country
		// set gives true; in a new process country is null, so the result is false even when the
		// MD5 matches.
		return country != null && result.getData() != null
				&& PrefUtil.getString(PrefUtil.DICTIONARY_MD5_KEY, "").equals(result.getData().getMd5());
	}

	public static List<DicWordForm> getCountry() {
		return country;
	}

	public static void setCountry(List<DicWordForm> country) {
		// Stored as given, so later changes the caller makes to the list show through the getter.
		DictionaryCache.country = country;
	}

	public static List<DicWordForm> getDegree() {
		return degree;
	}

	public static void setDegree(List<DicWordForm> degree) {
		DictionaryCache.degree = degree;
	}

	public static List<DicWordForm> getGongjj() {
		return gongjj;
	}

	public static void setGongjj(List<DicWordForm> gongjj) {
		DictionaryCache.gongjj = gongjj;
	}

	public static List<DicWordForm> getHousehold() {
		return household;
	}

	public static void setHousehold(List<DicWordForm> household) {
		DictionaryCache.household = household;
	}

	public static List<DicWordForm> getMarriage() {
		return marriage;
	}

	public static void setMarriage(List<DicWordForm> marriage) {
		DictionaryCache.marriage = marriage;
	}

	public static List<DicWordForm> getNational() {
		return national;
	}

	public static void setNational(List<DicWordForm> national) {
		DictionaryCache.national = national;
	}

	public static List<DicWordForm> getShebao() {
		return shebao;
	}

	public static void setShebao(List<DicWordForm> shebao) {
		DictionaryCache.shebao = shebao;
	}

	public static List<DicWordForm> getUserKind() {
		return userKind;
	}

	public static void setUserKind(List<DicWordForm> userKind) {
		DictionaryCache.userKind = userKind;
	}

	public static List<DicWordForm> getUserStatus() {
		return userStatus;
	}

	public static void setUserStatus(List<DicWordForm> userStatus) {
		DictionaryCache.userStatus = userStatus;
	}

	public static List<DicWordForm> getShengyu() {
		return shengyu;
	}

	public static void setShengyu(List<DicWordForm> shengyu) {
		DictionaryCache.shengyu = shengyu;
	}

	public static List<DicWordForm> getJobTitle() {
		return jobTitle;
	}

	public static void setJobTitle(List<DicWordForm> jobTitle) {
		DictionaryCache.jobTitle = jobTitle;
	}

	public static List<DicWordForm> getSex() {
		return sex;
	}

	public static void setSex(List<DicWordForm> sex) {
		DictionaryCache.sex = sex;
	}

	public static List<DqForm> getProvinceList() {
		return provinceList;
	}

	public static void setProvinceList(List<DqForm> provinceList) {
		DictionaryCache.provinceList = provinceList;
	}
}

/*
 * Holds a record of plain string fields plus DicWordForm dictionary entries, including a list of
 * them for hospital, and inherits _id from BasePo. Besides the ordinary getters and setters,
 * setKey and getKey let callers write and read most fields through a key string equal to the field
 * name. setKey converts each value to the field's type. getKey turns any field back into a String
 * and uses a flag to choose between a dictionary entry's code and its name. A key that matches no
 * branch is ignored on write and reads back as an empty string.
 */
package com.calrero.freebird.modle;

import com.calrero.swift.util.StringUtil;

import java.util.List;

public class ShebaoInfoPo extends BasePo {
	
	
	private String name;

	private String idcard;

	/**
	 * This field, marriageKind, nation, degree, shengyuKind and jobTitle hold DicWordForm values.
	 * getKey returns the code when flag is true and the name otherwise, or an empty string when
	 * the field is null.
	 */
	private DicWordForm householdKind;

	private DicWordForm marriageKind;
	
	private String spouseIdcard; 

	private DicWordForm nation; 

	private DicWordForm degree; 

	private String mobile; 

	private DicWordForm shengyuKind; 

	/**
	 * Dates are stored as strings exactly as set; this class checks no format.
	 */
	private String entryDate; 

	private String joinWorkDate; 

	private String workContractDate; 

	private String householdCounty; 

	private String householdStreet; 
	
	private String homeAddress; 

	private String wuxAccount; 

	private String gjjAccount; 

	private String companyName; 

	private DicWordForm jobTitle; 

	private String gjjRegisterNo; 

	/**
	 * jobName has no branch in setKey or getKey, so it is reached only through setJobName and
	 * getJobName.
	 */
	private String jobName; 

	private String zzmmName; 

	/**
	 * Several DicWordForm values. getKey either joins their codes or reports how many there are.
	 */
	private List<DicWordForm> hospital; 

	private String frontIdcardPhoto; 

	private String backIdcardPhoto; 

	private String selfPhoto; 
	
	private String zipcode;
	// 离线预览url
	private String offlineUrl;
	
	
	

	public String getName() {
		return name;
	}
	
	public DicWordForm getShengyuKind() {
		return shengyuKind;
	}

	public void setShengyuKind(DicWordForm shengyuKind) {
		this.shengyuKind = shengyuKind;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	public String getOfflineUrl() {
		return offlineUrl;
	}

	public void setOfflineUrl(String offlineUrl) {
		this.offlineUrl = offlineUrl;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIdcard() {
		return idcard;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}
 
	public String getSpouseIdcard() {
		return spouseIdcard;
	}

	public void setSpouseIdcard(String spouseIdcard) {
		this.spouseIdcard = spouseIdcard;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getJoinWorkDate() {
		return joinWorkDate;
	}

	public void setJoinWorkDate(String joinWorkDate) {
		this.joinWorkDate = joinWorkDate;
	}

	public String getWorkContractDate() {
		return workContractDate;
	}

	public void setWorkContractDate(String workContractDate) {
		this.workContractDate = workContractDate;
	}

	public String getHouseholdCounty() {
		return householdCounty;
	}

	public void setHouseholdCounty(String householdCounty) {
		this.householdCounty = householdCounty;
	}

	public String getHouseholdStreet() {
		return householdStreet;
	}

	public void setHouseholdStreet(String householdStreet) {
		this.householdStreet = householdStreet;
	}

	public String getHomeAddress() {
		return homeAddress;
	}

	public void setHomeAddress(String homeAddress) {
		this.homeAddress = homeAddress;
	}

	public String getWuxAccount() {
		return wuxAccount;
	}

	public void setWuxAccount(String wuxAccount) {
		this.wuxAccount = wuxAccount;
	}

	public String getGjjAccount() {
		return gjjAccount;
	}

	public void setGjjAccount(String gjjAccount) {
		this.gjjAccount = gjjAccount;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
 
	public String getGjjRegisterNo() {
		return gjjRegisterNo;
	}

	public void setGjjRegisterNo(String gjjRegisterNo) {
		this.gjjRegisterNo = gjjRegisterNo;
	}
  
	public String getFrontIdcardPhoto() {
		return frontIdcardPhoto;
	}

	public void setFrontIdcardPhoto(String frontIdcardPhoto) {
		this.frontIdcardPhoto = frontIdcardPhoto;
	}

	public String getBackIdcardPhoto() {
		return backIdcardPhoto;
	}

	public void setBackIdcardPhoto(String backIdcardPhoto) {
		this.backIdcardPhoto = backIdcardPhoto;
	}

	public String getSelfPhoto() {
		return selfPhoto;
	}

	public void setSelfPhoto(String selfPhoto) {
		this.selfPhoto = selfPhoto;
	}

	public DicWordForm getHouseholdKind() {
		return householdKind; 
	}

	public void setHouseholdKind(DicWordForm householdKind) {
		this.householdKind = householdKind;
	}

	public DicWordForm getMarriageKind() {
		return marriageKind;
	}

	public void setMarriageKind(DicWordForm marriageKind) {
		this.marriageKind = marriageKind;
	}

	public DicWordForm getNation() {
		return nation;
	}

	public void setNation(DicWordForm nation) {
		this.nation = nation;
	}

	public DicWordForm getDegree() {
		return degree;
	}

	public void setDegree(DicWordForm degree) {
		this.degree = degree;
	}

	public List<DicWordForm> getHospital() {
		return hospital;
	}

	public void setHospital(List<DicWordForm> hospital) {
		this.hospital = hospital;
	}

	public String getEntryDate() {
		return entryDate;
	}

	public void setEntryDate(String entryDate) {
		this.entryDate = entryDate;
	}

	public DicWordForm getJobTitle() {
		return jobTitle;
	}

	public void setJobTitle(DicWordForm jobTitle) {
		this.jobTitle = jobTitle;
	}

	public String getJobName() {
		return jobName;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	public String getZzmmName() {
		return zzmmName;
	}

	public void setZzmmName(String zzmmName) {
		this.zzmmName = zzmmName;
	}
	
	
	/**
	 * Writes the field named by key; a blank key or a key with no branch does nothing. String
	 * fields take value.toString(), so an Integer 42 is stored as "42", and a null value clears
	 * the field. Dictionary fields accept only a DicWordForm and are set to null for anything
	 * else, so a value of the wrong type erases the old value instead of failing.
	 */
	public void setKey(String key, Object value) {
		if (!StringUtil.isBlank(key)) {
			// Keys are compared with equals, so matching is case-sensitive: "Name" matches no
			// branch.
			if (key.equals("name")) {
				setName(value != null ? value.toString() : null);
			} else if (key.equals("backIdcardPhoto")) {
				setBackIdcardPhoto(value != null ? value.toString() : null);
			} else if (key.equals("companyName")) {
				setCompanyName(value != null ? value.toString() : null);
			} else if (key.equals("degree")) {
				if (value != null && value instanceof DicWordForm) {
					setDegree((DicWordForm) value);
				} else {
					setDegree(null);
				}
			} else if (key.equals("shengyuKind")) {
				if (value != null && value instanceof DicWordForm) {
					setShengyuKind((DicWordForm) value);
				} else {
					setShengyuKind(null);
				}
			} else if (key.equals("frontIdcardPhoto")) {
				setFrontIdcardPhoto(value != null ? value.toString() : null);
			} else if (key.equals("gjjAccount")) {
				setGjjAccount(value != null ? value.toString() : null);
			} else if (key.equals("gjjRegisterNo")) {
				setGjjRegisterNo(value != null ? value.toString() : null);
			} else if (key.equals("homeAddress")) {
				setHomeAddress(value != null ? value.toString() : null);
			} else if (key.equals("householdCounty")) {
				setHouseholdCounty(value != null ? value.toString() : null);
			} else if (key.equals("hospital")) {
				// Only the outer type is checked and the cast is unchecked, so list elements that
				// are not DicWordForm are stored as they are. They throw ClassCastException later,
				// when getKey calls getCode on them with flag true.
				if (value != null && value instanceof List) {
					setHospital((List<DicWordForm>) value);
				} else {
					setHospital(null);
				}
			} else if (key.equals("householdKind")) {
				if (value != null && value instanceof DicWordForm) {
					setHouseholdKind((DicWordForm) value);
				} else {
					setHouseholdKind(null);
				}
			} else if (key.equals("householdStreet")) {
				setHouseholdStreet(value != null ? value.toString() : null);
			} else if (key.equals("idcard")) {
				setIdcard(value != null ? value.toString() : null);
			} else if (key.equals("jobTitle")) {
				if (value != null && value instanceof DicWordForm) {
					setJobTitle((DicWordForm) value);
				} else {
					setJobTitle(null);
				}
			} else if (key.equals("joinWorkDate")) {
				setJoinWorkDate(value != null ? value.toString() : null);
			} else if (key.equals("marriageKind")) {
				if (value != null && value instanceof DicWordForm) {
					setMarriageKind((DicWordForm) value);
				} else {
					setMarriageKind(null);
				}
			} else if (key.equals("mobile")) {
				setMobile(value != null ? value.toString() : null);
			} else if (key.equals("nation")) {
				// Unlike the other dictionary keys, nation is cast without an instanceof test. A
				// non-null value of another type throws ClassCastException and leaves the previous
				// nation in place.
				setNation(value != null ? (DicWordForm) value : null); 
			} else if (key.equals("selfPhoto")) {
				setSelfPhoto(value != null ? value.toString() : null);
			} else if (key.equals("spouseIdcard")) {
				setSpouseIdcard(value != null ? value.toString() : null);
			} else if (key.equals("workContractDate")) {
				setWorkContractDate(value != null ? value.toString() : null);
			} else if (key.equals("wuxAccount")) {
				setWuxAccount(value != null ? value.toString() : null);
			} else if (key.equals("zipcode")) {
				setZipcode(value != null ? value.toString() : null);
			} else if (key.equals("offlineUrl")) {
				setOfflineUrl(value != null ? value.toString() : null);
			} else if (key.equals("entryDate")) {
				setEntryDate(value != null ? value.toString() : null);
			} else if (key.equals("zzmmName")) {
				setZzmmName(value != null ? value.toString() : null);
			}
		}
	}
	
	/**
	 * Reads the field named by key as a String. flag chooses the form of dictionary fields (true
	 * gives getCode(), false gives getName()); plain string fields ignore it. A blank or unknown
	 * key yields an empty string, but a known string field that was never set returns null, so the
	 * result can be null.
	 */
	public String getKey(String key, boolean flag) {
		
		// Unknown keys fall through every branch and return this starting value.
		String value = "";
		if (StringUtil.isBlank(key)) {
			value = "";
		} else if (key.equals("name")) {
			value = getName();
		} else if (key.equals("backIdcardPhoto")) {
			value = getBackIdcardPhoto();
		} else if (key.equals("companyName")) {
			value = getCompanyName();
		} else if (key.equals("degree")) {
			// With degree holding an entry whose code is "02" and name is "N", flag true gives
			// "02" and flag false gives "N"; a null degree gives an empty string for either flag.
			value =  getDegree() == null ? "" : (flag == true ? getDegree().getCode() : getDegree().getName());
		} else if (key.equals("shengyuKind")) {
			value =  getShengyuKind() == null ? "" : (flag == true ? getShengyuKind().getCode() : getShengyuKind().getName());
		} else if (key.equals("frontIdcardPhoto")) {
			value =  getFrontIdcardPhoto();
		} else if (key.equals("gjjAccount")) {
			value =  getGjjAccount();
		} else if (key.equals("gjjRegisterNo")) {
			value = getGjjRegisterNo();
		} else if (key.equals("homeAddress")) {
			value =  getHomeAddress();
		} else if (key.equals("householdCounty")) {
			value =getHouseholdCounty();
		} else if (key.equals("hospital")) {
			// With flag true the codes are joined by commas: codes "01" and "03" build "01,03,",
			// and the trailing comma is then removed to give "01,03".
			if (flag == true) {
				if (getHospital() != null && getHospital().size() > 0) {
					StringBuffer sb = new StringBuffer();
					for (int i = 0; i < getHospital().size(); i++) {
						// A null element in the list throws NullPointerException here.
						sb.append(getHospital().get(i).getCode()).append(",");
					}
					// This depends on the non-empty check above: an empty buffer would make this
					// deleteCharAt(-1), which throws StringIndexOutOfBoundsException.
					value =sb.deleteCharAt(sb.length() - 1).toString();
				} else {
					value = ""; 
				}
			} else {
				// With flag false only the count is returned, e.g. three entries give "3". A null
				// list and an empty list both give an empty string.
				if (getHospital() == null || getHospital().size() == 0) {
					value = "";
				} else {
					value =getHospital().size() + "";
				}
			}
		} else if (key.equals("householdKind")) {
			value = getHouseholdKind() == null ? "" : (flag == true ? getHouseholdKind().getCode() : getHouseholdKind().getName() );
		} else if (key.equals("householdStreet")) {
			value =getHouseholdStreet();
		} else if (key.equals("idcard")) {
			value = getIdcard();
		} else if (key.equals("jobTitle")) {
			value = getJobTitle() == null ? "" : (flag == true ? getJobTitle().getCode() : getJobTitle().getName() );
		} else if (key.equals("joinWorkDate")) {
			value = getJoinWorkDate();
		} else if (key.equals("marriageKind")) {
			value = getMarriageKind() == null ? "" : (flag == true ? getMarriageKind().getCode() : getMarriageKind().getName() );
		} else if (key.equals("mobile")) {
			value =getMobile();
		} else if (key.equals("nation")) {
			value = getNation() == null ? "" : (flag == true ? getNation().getCode() : getNation().getName() ); 
		} else if (key.equals("selfPhoto")) {
			value = getSelfPhoto();
		} else if (key.equals("spouseIdcard")) {
			value = getSpouseIdcard();
		} else if (key.equals("workContractDate")) {
			value =getWorkContractDate();
		} else if (key.equals("wuxAccount")) {
			value = getWuxAccount();
		} else if (key.equals("zipcode")) {
			value =getZipcode();
		} else if (key.equals("offlineUrl")) {
			value =getOfflineUrl();
		} else if (key.equals("entryDate")) {
			value = getEntryDate();
		} else if (key.equals("zzmmName")) {
			value = getZzmmName();
		}
		return value;
	}
	
	/**
	 * Uses flag false, so dictionary fields come back as names and hospital as its entry count.
	 */
	public String getKey(String key) {
		return getKey(key, false);
	}

	/**
	 * Lists every field declared here but not the inherited _id; dictionary values print through
	 * DicWordForm's own toString.
	 */
	@Override
	public String toString() {
		return "ShebaoInfoPo{" +
				"name='" + name + '\'' +
				", idcard='" + idcard + '\'' +
				", householdKind=" + householdKind +
				", marriageKind=" + marriageKind +
				", spouseIdcard='" + spouseIdcard + '\'' +
				", nation=" + nation +
				", degree=" + degree +
				", mobile='" + mobile + '\'' +
				", shengyuKind=" + shengyuKind +
				", entryDate='" + entryDate + '\'' +
				", joinWorkDate='" + joinWorkDate + '\'' +
				", workContractDate='" + workContractDate + '\'' +
				", householdCounty='" + householdCounty + '\'' +
				", householdStreet='" + householdStreet + '\'' +
				", homeAddress='" + homeAddress + '\'' +
				", wuxAccount='" + wuxAccount + '\'' +
				", gjjAccount='" + gjjAccount + '\'' +
				", companyName='" + companyName + '\'' +
				", jobTitle=" + jobTitle +
				", gjjRegisterNo='" + gjjRegisterNo + '\'' +
				", jobName='" + jobName + '\'' +
				", zzmmName='" + zzmmName + '\'' +
				", hospital=" + hospital +
				", frontIdcardPhoto='" + frontIdcardPhoto + '\'' +
				", backIdcardPhoto='" + backIdcardPhoto + '\'' +
				", selfPhoto='" + selfPhoto + '\'' +
				", zipcode='" + zipcode + '\'' +
				", offlineUrl='" + offlineUrl + '\'' +
				'}';
	}
}

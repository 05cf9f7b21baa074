/*
 * A mutable data holder with one getter and one setter per field and no checks. Unset fields stay
 * 0, 0.0 or null.
 */
package com.garberia.sleepaid.util.model;

/**
 * One family member of the account, as the family table (MX_Family.db) and the server's family
 * list hold it.
 */
public class FamilyMember {
	private int familyId;
	/**
	 * An int here, while SyncResult and the Config member id carry member ids as String, so
	 * converting between them is up to the caller.
	 */
	private int memberId;
	private String name;
	private String realName;
	private int gender;
	private String birthday;
	private int height;
	/**
	 * The only fractional measurement; the other body sizes are whole numbers.
	 */
	private float weight;
	private int waistline;
	private int hipline;
	private String avatar;
	private String phone;
	private int flag;
	private String createdDate;
	/**
	 * Kept as text, like createdDate, and the class never parses it.
	 */
	private String updatedDate;

	public int getFamilyId() {
		return familyId;
	}

	public void setFamilyId(int familyId) {
		this.familyId = familyId;
	}

	public int getMemberId() {
		return memberId;
	}

	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public float getWeight() {
		return weight;
	}

	public void setWeight(float weight) {
		this.weight = weight;
	}

	public int getWaistline() {
		return waistline;
	}

	public void setWaistline(int waistline) {
		this.waistline = waistline;
	}

	public int getHipline() {
		return hipline;
	}

	public void setHipline(int hipline) {
		this.hipline = hipline;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public String getUpdatedDate() {
		return updatedDate;
	}

	public void setUpdatedDate(String updatedDate) {
		this.updatedDate = updatedDate;
	}
}

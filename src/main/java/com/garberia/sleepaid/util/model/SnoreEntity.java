/*
 * Plain data holder for one snore record: sleep and snore ids, a member id, a decibel reading,
 * sample and snore counts, three date strings and a deleted flag. No setter validates or converts
 * its input.
 */
package com.garberia.sleepaid.util.model;

public class SnoreEntity {
	private String sleepId;
	private String snoreId;

	private int memberId;
	/**
	 * Decibels and all the dates are kept as Strings, so whatever format the producer supplies is
	 * stored unchanged and any comparison on them is textual.
	 */
	private String decibels;
	private int sampleCount;
	private int snoreCount;
	private String recordDate;
	private String createdDate;
	private String updateDate;
	/**
	 * Stored as an int with no range check; toString prints it under the label isDeleted.
	 */
	private int deleted;

	public String getSleepId() {
		return sleepId;
	}

	public void setSleepId(String sleepId) {
		this.sleepId = sleepId;
	}

	public String getSnoreId() {
		return snoreId;
	}

	public void setSnoreId(String snoreId) {
		this.snoreId = snoreId;
	}

	public int getMemberId() {
		return memberId;
	}

	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}

	public String getDecibels() {
		return decibels;
	}

	public void setDecibels(String decibels) {
		this.decibels = decibels;
	}

	public int getSampleCount() {
		return sampleCount;
	}
	public void setSampleCount(int sampleCount) {
		this.sampleCount = sampleCount;
	}
	
	public int getSnoreCount() {
		return snoreCount;
	}
	public void setSnoreCount(int snoreCount) {
		this.snoreCount = snoreCount;
	}
	
	public String getRecordDate() {
		return recordDate;
	}
	public void setRecordDate(String recordDate) {
		this.recordDate = recordDate;
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public int getDeleted() {
		return deleted;
	}

	public void setDeleted(int deleted) {
		this.deleted = deleted;
	}

	/**
	 * The labels in the output use capitalised ID and Date forms that differ from the field names.
	 */
	@Override
	public String toString() {
		return "SnoreEntity [SleepID=" + sleepId + ", SnoreID=" + snoreId
				+ ", MemberID=" + memberId + ", Decibels=" + decibels
				+ ", SampleCount=" + sampleCount + ", SnoreCount=" + snoreCount
				+ ", RecordDate=" + recordDate + ", CreatedDate=" + createdDate + ", UpdateDate="
				+ updateDate + ", isDeleted=" + deleted + "]";
	}
}

/*
 * Plain data holder for one task entry: an id and name, experience and gold amounts each paired
 * with a times count, and a general count. Setters store values as given.
 */
package com.garberia.sleepaid.util.model;

public class Task {
	private int id;
	private String name;
	private int exp;
	private int expTimes;
	private int gold;
	private int goldTimes;
	/**
	 * Nothing here enforces any relation between count and the two times fields.
	 */
	private int count;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getExp() {
		return exp;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}

	public int getExpTimes() {
		return expTimes;
	}

	public void setExpTimes(int expTimes) {
		this.expTimes = expTimes;
	}

	public int getGold() {
		return gold;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public int getGoldTimes() {
		return goldTimes;
	}

	public void setGoldTimes(int goldTimes) {
		this.goldTimes = goldTimes;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * The labels exp_times and gold_times use underscores, unlike the field names.
	 */
	@Override
	public String toString() {
		return "Task [id=" + id + ", name=" + name + ", exp=" + exp
				+ ", exp_times=" + expTimes + ", gold=" + gold + ", gold_times="
				+ goldTimes + ", count=" + count + "]";
	}
}
